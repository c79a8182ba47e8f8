/*
 * Shows the worker (miner) list of the current mining account for the selected coin and group. The
 * list has status tabs for all, online, offline and inactive, plus search, sorting, group popups
 * and multi-select move and delete. onCreate builds a WorkerListPresenter2, and onCreateView hands
 * that presenter the same workerList, groupsList and accountList objects the adapters and popups
 * display, so the presenter fills them and then calls back through the IMinersView methods such as
 * refreshList, hideProgress and showStatistics. User actions arrive through onClick and the many
 * listener callbacks. These update SettingsPrefs keys such as "current_coin" and "sort_type". They
 * then ask the presenter to reload, either one page when "miners_pagination_is_open" is set or
 * through loadTags / refreshWorkerList otherwise. Selection lives in each MinerWorker's checked
 * and swiped flags plus workerAdapter.selectedCount, which toggleMoveButtons reads to slide the
 * move/delete bar in or out.
 */
package com.midalix.midalix.miners;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.pullview.PullLayout;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.leftdrawer.WorkerAccountChangedListener;
import com.midalix.midalix.leftdrawer.WorkerTransBackListener;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;
import com.midalix.midalix.miners.dialog.AddGroupDialog;
import com.midalix.midalix.miners.group.GroupAdapter;
import com.midalix.midalix.miners.group.GroupDialog;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;
import com.midalix.midalix.miners.move.MoveAdapter;
import com.midalix.midalix.miners.move.MoveGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AccountItem;
import unnamed.AccountListAdapter;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackAdapter2;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.DrawerOpenListener;
import unnamed.EditorActionHandler;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.GroupItem;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.MinerWorker;
import unnamed.MinersAnimatorListener;
import unnamed.MinersSortListener;
import unnamed.MinersUpdateTask;
import unnamed.MultiHolder;
import unnamed.NoticeDialog;
import unnamed.PushMessageHandler;
import unnamed.ResourceUtils;
import unnamed.ScrollStateHandler;
import unnamed.SettingsPrefs;
import unnamed.SortPopupWindow;
import unnamed.StringUtils;
import unnamed.SwitchedCallback;
import unnamed.TagRequestCallback;
import unnamed.ViewAnimatorListener;
import unnamed.ViewUtils;
import unnamed.WorkerListAdapter;
import unnamed.WorkerListPresenter2;

/**
 * Implements the adapter, dialog, drawer and pull-layout listener interfaces itself, so each of
 * those components calls straight back into this fragment instead of through separate listener
 * objects.
 */
public class MinersFragment extends BaseFragment implements View.OnClickListener, WorkerAdapter.WorkerSelectedListener, WorkerTransBackListener, WorkerAccountChangedListener, CurrencyAdapter.OnCurrencyItemClickedListener, GroupDialog.GroupDialogClickedListener, PullLayout.RefreshListener, IMinersView, AddGroupDialog.OnAddGroupListener, GroupAdapter.OnDeleteTagListener, MoveAdapter.OnMoveGroupListener {
    public View rootView;
    public FragmentActivity activity;
    public DrawerRootLayout drawerRootLayout;
    /**
     * The group popup's own list, also given to the presenter as presenter.tags; element 0 is
     * taken as the default group by hideProgress and showEmpty, and in pagination mode its counts
     * decide which empty view refreshList shows.
     */
    public ArrayList groupsList;
    public RecyclerView recyclerView;
    public LinearLayout moveButtonsLayout;
    public RelativeLayout.LayoutParams moveButtonsLayoutParams;
    /**
     * The left drawer's account list, shared with the presenter as presenter.unusedList; showError
     * and showProgress only act on it when it is non-empty.
     */
    public List accountList;
    public AccountListAdapter drawerAdapter;
    public AccountItem currentAccount;
    public WorkerListPresenter2 presenter;
    public CurrencyDialog currencyDialog;
    public PullLayout pullLayout;
    public RelativeLayout.LayoutParams searchLayoutParams;
    public TTFTextView lastShareTitle;
    /**
     * Localised header texts loaded once in onCreateView; code compares lastShareTitle's current
     * text against them to tell which column the header shows.
     */
    public String lastShareLabel;
    public String delayRateLabel;
    public ImageView checkboxIcon;
    /**
     * Select-all state of the header checkbox; refreshList forces it back to false every time the
     * list is reloaded.
     */
    public boolean checkboxSelected;
    public RelativeLayout checkboxLayout;
    /**
     * Set only through setFilters; when true and the tab is All or Online, the header can switch
     * between rejected rate and delay rate.
     */
    public boolean delayRateDisplay;

    public View searchLayout;
    /**
     * 60dp in pixels; animateSearchBar moves the search bar's top margin between 0 and minus this
     * value.
     */
    public int searchLayoutHeight;
    /**
     * The move/delete bar animates between -moveButtonsHeight (80dp, off-screen) and
     * scrollOpenedOffset (0dp) in toggleMoveButtons.
     */
    public int scrollOpenedOffset, moveButtonsHeight;

    /**
     * Created by MapBuilder.setupRecyclerView and shared with workerAdapter and presenter.workers,
     * so rows the presenter writes here are what the adapter shows after notifyDataSetChanged.
     */
    public ArrayList workerList;

    public TTFTextView accountNameTop;

    public TTFTextView accountNameTopDescription;
    // 组名
    public TTFTextView groupNameText;

    public ArrayList currencyList;
    public CurrencyAdapter currencyAdapter;
    public WorkerListAdapter workerAdapter;
    public TTFTextView currencyNameText;
    public ImageView currencyIcon;
    public AddGroupDialog addGroupDialog;
    public GroupAdapter groupTagAdapter;
    public GroupDialog groupPopup;
    public TTFEditText searchWorkerEdit;
    public TTFTextView paginationSearchButton;

    public MoveAdapter moveGroupAdapter;
    public SortPopupWindow sortDialog;
    public TTFTextView sortNameText;
    public ArrayList groupList;
    public MoveGroupDialog moveGroupDialog;
    /**
     * Destination chosen in the move dialog, kept until the user answers moveTipDialog.
     */
    public GroupItem pendingMoveGroup;
    public CommonTextDialog deleteTipDialog, moveTipDialog;
    /**
     * Group whose workers are shown; starts as the -99 placeholder and is replaced by
     * hideProgress, showEmpty or onGroupPicked.
     */
    public GroupItem selectedGroup;
    public ForceDialog pageHelper;
    public HelpBtnsView helpButtonsView;
    public NoticeDialog profitSwitchNoticeDialog;
    public LinearLayout titlesLayout;

    public View topHelperBack;
    public RelativeLayout deleteButtonLayout;
    /**
     * Mirrors the hidden flag last passed to onHiddenChanged.
     */
    public boolean refreshEnabled = false;
    /**
     * False until hideProgress has auto-selected the first group; onCurrencyClicked clears it so a
     * coin change reselects the first group once.
     */
    public boolean pendingLoad = false;
    public String coinCode, userName;
    /**
     * Flags copied from setFilters and showWorkerInfo and forwarded to the detail and landscape
     * screens.
     */
    public boolean hashRateVisible, workerOnlineTimeSupported, minerEventSupported;
    public String rejectedLabel;

    // 总计 在线 离线 未激活
    public TTFTextView allCount, onLineCount, offLineCount, inActiveCount;
    public TTFTextView allTitle, onLineTitle, offLineTitle, inActiveTitle;

    /**
     * Tracks whether the move bar is on screen so toggleMoveButtons only animates on a real change
     * of state.
     */
    public boolean moveButtonsShown;

    // 颜色常量
    public int textColorNormal, textColorSelected;
    public String hashUnitText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        presenter = new WorkerListPresenter2(activity);
        presenter.view = this;
        presenter.loadingDialog = getLoadingDialog();

        presenter.currencyCode = SettingsPrefs.getString("current_coin");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.miners_fragment, container, false);

        // Assumes the host is MainActivity; any other host fails this cast.
        drawerRootLayout = ((MainActivity) hostActivity).drawerRootLayout;
        drawerRootLayout.setWorkerTransBackListener(this);

        drawerAdapter = drawerRootLayout.getLeftDrawer().getAdapter();
        // Gives the drawer adapter a back-reference so drawer events can reach this fragment.
        drawerAdapter.minersFragment = this;
        accountList = drawerRootLayout.getLeftDrawer().getList();

        // Installs the drawer-open listener only when none exists, so a re-created view does not
        // replace one already set.
        if (drawerRootLayout.getOnOpenDrawerListener() == null) {
            drawerRootLayout.setOnOpenDrawerListener(new DrawerOpenListener(this));
        }

        DensityUtils.adaptToStatusBar(rootView.findViewById(R.id.statusBarFit));


        RelativeLayout openAccountButton = (RelativeLayout) rootView.findViewById(R.id.openAccountButton);
        openAccountButton.setOnClickListener(this);

        RelativeLayout changeCoinButton = (RelativeLayout) rootView.findViewById(R.id.changeCoinButton);
        changeCoinButton.setOnClickListener(this);


        RelativeLayout changeGroupButton = (RelativeLayout) rootView.findViewById(R.id.changeGroupButton);
        changeGroupButton.setOnClickListener(this);

        RelativeLayout sortButton = (RelativeLayout) rootView.findViewById(R.id.sortButton);
        sortButton.setOnClickListener(this);

        topHelperBack = rootView.findViewById(R.id.topHelperBack);
        topHelperBack.setOnClickListener(this);


        // 移动按钮
        RelativeLayout moveButton = (RelativeLayout) rootView.findViewById(R.id.buttonMove);
        moveButton.setOnClickListener(this);
        // 删除按钮
        deleteButtonLayout = (RelativeLayout) rootView.findViewById(R.id.buttonDelete);
        deleteButtonLayout.setOnClickListener(this);


        ImageView searchButtonImage = (ImageView) rootView.findViewById(R.id.searchButton);
        searchWorkerEdit = (TTFEditText) rootView.findViewById(R.id.searchWorkerEdit);
        searchWorkerEdit.setOnEditorActionListener(new EditorActionHandler(this, 13));
        searchWorkerEdit.addTextChangedListener(new ListenerTextWatcher(this, 27));

        searchLayout = rootView.findViewById(R.id.searchLayout);
        searchLayoutHeight = DensityUtils.dpToPx(activity, 60.0f);
        searchLayoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();

        paginationSearchButton = (TTFTextView) rootView.findViewById(R.id.paginationSearchButton);
        // The pagination search button is only visible while pagination mode is switched on in
        // settings.
        paginationSearchButton.setVisibility(SettingsPrefs.getBoolean("miners_pagination_is_open") ? View.VISIBLE : View.GONE);
        paginationSearchButton.setOnClickListener(this);

        searchButtonImage.setOnClickListener(this);

        rootView.findViewById(R.id.btnLandscape).setOnClickListener(this);

        moveButtonsLayout = (LinearLayout) rootView.findViewById(R.id.moveButtonsLayout);
        moveButtonsLayoutParams = (RelativeLayout.LayoutParams) moveButtonsLayout.getLayoutParams();
        moveButtonsHeight = DensityUtils.dpToPx(activity, 80.0f);
        scrollOpenedOffset = DensityUtils.dpToPx(activity, 0.0f);

        currencyIcon = (ImageView) rootView.findViewById(R.id.currencyIcon);
        currencyNameText = (TTFTextView) rootView.findViewById(R.id.currencyName);
        pullLayout = (PullLayout) rootView.findViewById(R.id.pullLayout);
        pullLayout.setReadonly(false);
        pullLayout.setRefreshListener(this);
        recyclerView = pullLayout.getRecyclerView();
        // The same list instance goes to the adapter here and to the presenter further down;
        // replacing it in only one place would desynchronise them.
        workerList = MapBuilder.setupRecyclerView(recyclerView, 1);
        workerAdapter = new WorkerListAdapter(activity, workerList);
        workerAdapter.listener = this;
        recyclerView.setAdapter(workerAdapter);

        currencyDialog = new CurrencyDialog(activity);
        // currencyList and currencyAdapter are the currency dialog's own objects, so the entries
        // appended below also appear in that dialog.
        currencyList = currencyDialog.currencies;
        currencyAdapter = currencyDialog.adapter;
        currencyAdapter.setOnCurrencyItemClickedListener(this);

        groupPopup = new GroupDialog(activity);
        // groupsList aliases the popup's list rather than copying it, so presenter updates show up
        // directly in the group popup.
        groupsList = (ArrayList) groupPopup.getGroups();
        groupTagAdapter = groupPopup.getAdapter();
        groupTagAdapter.setOnDeleteTagListener(this);
        groupPopup.setOnGroupDialogClickedListener(this);

        sortNameText = (TTFTextView) rootView.findViewById(R.id.sortName);
        sortDialog = new SortPopupWindow(activity);
        // The sort popup writes its selected option's text into sortNameText itself;
        // applySortFilter also overwrites that text when it remaps the sort type.
        sortDialog.bindSelectedText(sortNameText);
        sortDialog.setOnSortDialogClickedListener(new MinersSortListener(this));


        moveGroupDialog = new MoveGroupDialog(activity);
        // groupList is the move dialog's list; hideProgress rebuilds it with every group the
        // selection can be moved to.
        groupList = moveGroupDialog.groups;
        moveGroupAdapter = moveGroupDialog.adapter;
        moveGroupAdapter.setOnMoveGroupListener(this);

        addGroupDialog = new AddGroupDialog(activity);
        addGroupDialog.setOnAddGroupListener(this);

        deleteTipDialog = new CommonTextDialog(activity);
        deleteTipDialog.setOnCommonTextDialogListener(new CallbackAdapter2(this, 21));
        moveTipDialog = new CommonTextDialog(activity);
        moveTipDialog.setOnCommonTextDialogListener(new PushMessageHandler(this, 24));

        accountNameTop = (TTFTextView) rootView.findViewById(R.id.accountNameTop);
        accountNameTopDescription = (TTFTextView) rootView.findViewById(R.id.accountNameTopDescription);
        groupNameText = (TTFTextView) rootView.findViewById(R.id.groupName);

        rootView.findViewById(R.id.allLayout).setOnClickListener(this);
        rootView.findViewById(R.id.onlineLayout).setOnClickListener(this);
        rootView.findViewById(R.id.offLineLayout).setOnClickListener(this);
        rootView.findViewById(R.id.inActiveLayout).setOnClickListener(this);

        allTitle = (TTFTextView) rootView.findViewById(R.id.allTitle);
        allCount = (TTFTextView) rootView.findViewById(R.id.allCount);

        onLineTitle = (TTFTextView) rootView.findViewById(R.id.onLineTitle);
        onLineCount = (TTFTextView) rootView.findViewById(R.id.onLineCount);

        offLineTitle = (TTFTextView) rootView.findViewById(R.id.offLineTitle);
        offLineCount = (TTFTextView) rootView.findViewById(R.id.offLineCount);

        inActiveTitle = (TTFTextView) rootView.findViewById(R.id.inActiveTitle);
        inActiveCount = (TTFTextView) rootView.findViewById(R.id.inActiveCount);
        lastShareTitle = (TTFTextView) rootView.findViewById(R.id.listTitleLastShare);
        lastShareTitle.setOnClickListener(this);
        // Gives the adapter the header view so rows can follow whether the header shows rejected
        // rate or delay rate.
        workerAdapter.delayRateLabel = lastShareTitle;
        lastShareLabel = ResourceUtils.getString(getContext(), R.string.Last_Share);
        rejectedLabel = ResourceUtils.getString(getContext(), R.string.Rejected);
        delayRateLabel = ResourceUtils.getString(activity, R.string.Delay_Rate);
        checkboxSelected = false;
        checkboxLayout = (RelativeLayout) rootView.findViewById(R.id.checkboxLayout);
        checkboxLayout.setOnClickListener(this);
        checkboxIcon = (ImageView) rootView.findViewById(R.id.checkboxIcon);

        pageHelper = new ForceDialog(hostActivity);

        helpButtonsView = (HelpBtnsView) rootView.findViewById(R.id.helpBtnsView);
        helpButtonsView.setOnHelpButtonsListener(new MinersHelpButtonsListener(this));

        recyclerView.addOnScrollListener(new ScrollStateHandler(this, 3));

        // Placeholder all group with id -99 until the real group list arrives. refreshList and
        // hideProgress compare against this id.
        selectedGroup = new GroupItem();
        selectedGroup.setName(ResourceUtils.getString(getContext(), R.string.Workers_Tag_All));
        selectedGroup.setId(-99L);
        // The presenter works directly on these shared lists and the selected group rather than on
        // copies.
        presenter.selectedTag = selectedGroup;
        presenter.workers = workerList;
        presenter.tags = groupsList;
        presenter.unusedList = accountList;

        // These hold color resource IDs, not resolved colors; they are passed to setTextColorById.
        textColorNormal = R.color.pool_text_color_light;
        textColorSelected = R.color.pool_text_color_select;

        // The loading dialog stays up until hideLoading or refreshList dismisses it.
        showLoadingDialog();

        // 币种列表末尾追加"其他币种"
        Context context = presenter.context;
        ViewUtils.loadCurrencies(currencyList, null);
        // "Other coins" is appended after loadCurrencies, so it is always the last entry of the
        // currency list.
        currencyList.add(new CurrencyItem("coin_others", "", ResourceUtils.getString(context, R.string.Coin_Others), "", "", ""));
        profitSwitchNoticeDialog = new NoticeDialog(hostActivity);
        profitSwitchNoticeDialog.listener = new MinersSortListener(this);
        // Goes through the presenter's view reference to call this fragment's showError, which
        // picks the saved or default coin and starts the first load, either via onCurrencyClicked
        // or by requesting "mininguser" when no accounts are loaded yet.
        presenter.view.showError();

        titlesLayout = (LinearLayout) rootView.findViewById(R.id.titlesLayout);

        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by the change-coin button. The
        // returned currency extra is expected to be present when data is.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            CurrencyItem currency = (CurrencyItem) data.getSerializableExtra("currency");
            // Passes the returned item's own index as its position; onCurrencyClicked still does
            // nothing when this coin is already the one displayed.
            onCurrencyClicked(currency, currency.getIndex());
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Runs on every visibility change; only the transition to visible posts the 100ms-delayed
        // update task.
        this.refreshEnabled = hidden;
        if (!hidden) {
            Handler handler = new Handler();
            handler.postDelayed(new MinersUpdateTask(this, 2), 100L);
        }
    }

    @Override
    public final void hideLoading() {
        // Resets all feature flags to false, which also puts the header back to the rejected label
        // on the All and Online tabs.
        setFilters(false, false, false);

        pullLayout.collapse();
        pullLayout.setMinerListTitleStatus(View.GONE);// 隐藏标签名字
        toggleMoveButtons(0);
        dismissLoadingDialog();

        // The drawer mask is only removed when the group popup is closed and the drawer is slid
        // off-screen (x < 0).
        if (groupPopup != null && !groupPopup.isShowing()) {
            if (drawerRootLayout.getLeftDrawer().getX() < 0) {
                drawerRootLayout.hideMask();
            }
        }
    }

    @Override
    public final void showHashrate(double today, double all, String todayText, String allText) {
        // formatHashrate returns the number in [0] and a unit prefix in [1]. For example, {"12.5",
        // "T"} with the saved unit "hash" gives "12.5 TH" followed by the rate suffix.
        String[] howMuch1 = HashrateFormatter.formatHashrate(today);
        String[] howMuch2 = HashrateFormatter.formatHashrate(all);
        String unit = SettingsPrefs.getString("unit");

        // An empty or "hash" unit setting is shown as "H".
        if (TextUtils.isEmpty(unit) || unit.equals("hash")) {
            unit = "H";
        }

        String sumValueA = howMuch1[0] + " " + howMuch1[1] + unit + ImageLoader.getRateSuffix();
        String sumValueB = howMuch2[0] + " " + howMuch2[1] + unit + ImageLoader.getRateSuffix();

        pullLayout.setSummary(sumValueA, sumValueB, todayText, allText);

        // Picks which summary value feeds rejectedText by the header's current label, the same
        // choice the header click handler makes.
        if (lastShareTitle != null && lastShareTitle.getText().equals(ResourceUtils.getString(activity, R.string.Delay_Rate))) {
            pullLayout.rejectedText.setText(pullLayout.sumValueB);
        } else {
            pullLayout.rejectedText.setText(pullLayout.sumValueA);
        }
    }

    @Override
    public final void showStatistics(long totalOnline, long online, long offline, long inactive) {
        // totalOnline is shown in the All tab count.
        allCount.setText(String.valueOf(totalOnline));
        onLineCount.setText(String.valueOf(online));
        offLineCount.setText(String.valueOf(offline));
        inActiveCount.setText(String.valueOf(inactive));
    }

    @Override
    public final void showPageCount(int pageCount) {
        // A non-empty page result jumps the list back to its first row.
        if (pageCount > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * filterMode is -1 for All, 0 Online, 1 Offline and 2 Inactive, matching the tab clicks in
     * onClick. With forOnce the new tab is only recorded on the presenter; otherwise the list is
     * reloaded.
     */
    public final void applySortFilter(int filterMode, boolean forOnce) {
        // Every tab is first reset to the normal style and color, so only the case below leaves
        // one tab highlighted.
        allTitle.applyNormalStyle();
        allCount.applyNormalStyle();
        onLineTitle.applyNormalStyle();
        onLineCount.applyNormalStyle();
        offLineTitle.applyNormalStyle();
        offLineCount.applyNormalStyle();
        inActiveTitle.applyNormalStyle();
        inActiveCount.applyNormalStyle();
        allTitle.setTextColorById(textColorNormal);
        allCount.setTextColorById(textColorNormal);
        onLineTitle.setTextColorById(textColorNormal);
        onLineCount.setTextColorById(textColorNormal);
        offLineTitle.setTextColorById(textColorNormal);
        offLineCount.setTextColorById(textColorNormal);
        inActiveTitle.setTextColorById(textColorNormal);
        inActiveCount.setTextColorById(textColorNormal);
        // Sort types 6 and 7 are labelled as rejected-rate sorts and 8 and 9 as last-share sorts;
        // each tab below remaps the saved type so it matches the column it shows.
        int sortType = SettingsPrefs.getInt("sort_type");

        switch (filterMode) {
            case -1:
                allTitle.applySelectedStyle();
                allCount.applySelectedStyle();

                allTitle.setTextColorById(textColorSelected);
                allCount.setTextColorById(textColorSelected);

                // The All and Online tabs show the switch icon when delay rate is available and
                // pick the label from the header's tag; without it they always show the rejected
                // label.
                if (delayRateDisplay) {
                    lastShareTitle.setDrawableRes(0, R.drawable.mine_board_icon_switch);

                    if (lastShareTitle.getTag() != null && lastShareTitle.getTag().equals("delay_rate")) {
                        lastShareTitle.setText(delayRateLabel);
                    } else {
                        lastShareTitle.setText(rejectedLabel);
                    }
                } else {
                    lastShareTitle.setDrawableRes(0, 0);
                    lastShareTitle.setText(rejectedLabel);
                }

                // On All, both 7 and 8 become 7 and both 6 and 9 become 6, with the label
                // rewritten. For example, a saved 8 ("last share, positive") turns into 7
                // ("rejected, low to high").
                if (sortType == 8 || sortType == 7) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Rejected_Low_To_High));
                    sortType = 7;
                } else if (sortType == 9 || sortType == 6) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Rejected_High_To_Low));
                    sortType = 6;
                }
                break;
            case 0:
                onLineTitle.applySelectedStyle();
                onLineCount.applySelectedStyle();

                onLineTitle.setTextColorById(textColorSelected);
                onLineCount.setTextColorById(textColorSelected);

                if (delayRateDisplay) {
                    lastShareTitle.setDrawableRes(0, R.drawable.mine_board_icon_switch);

                    if (lastShareTitle.getTag() != null && lastShareTitle.getTag().equals("delay_rate")) {
                        lastShareTitle.setText(delayRateLabel);
                    } else {
                        lastShareTitle.setText(rejectedLabel);
                    }
                } else {
                    lastShareTitle.setDrawableRes(0, 0);
                    lastShareTitle.setText(rejectedLabel);
                }

                // On Online only 8 and 9 are remapped, so a saved 7 or 6 keeps the text the sort
                // popup already set.
                if (sortType == 8) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Rejected_Low_To_High));
                    sortType = 7;
                } else if (sortType == 9) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Rejected_High_To_Low));
                    sortType = 6;
                }
                break;
            case 1:
                offLineTitle.applySelectedStyle();
                offLineCount.applySelectedStyle();

                offLineTitle.setTextColorById(textColorSelected);
                offLineCount.setTextColorById(textColorSelected);

                // Offline and Inactive always show the last-share column with no switch icon.
                lastShareTitle.setDrawableRes(0, 0);
                lastShareTitle.setText(lastShareLabel);

                // Here the mapping runs the other way: 7 becomes 8 and 6 becomes 9; any other sort
                // type is left as it is.
                if (sortType == 7) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Last_Share_Positive));
                    sortType = 8;
                } else if (sortType == 6) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Last_Share_Inverted));
                    sortType = 9;
                }
                break;
            case 2:
                inActiveTitle.applySelectedStyle();
                inActiveCount.applySelectedStyle();

                inActiveTitle.setTextColorById(textColorSelected);
                inActiveCount.setTextColorById(textColorSelected);

                lastShareTitle.setDrawableRes(0, 0);
                lastShareTitle.setText(lastShareLabel);

                if (sortType == 7) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Last_Share_Positive));
                    sortType = 8;
                } else if (sortType == 6) {
                    sortNameText.setText(ResourceUtils.getString(getContext(), R.string.Sort_By_Last_Share_Inverted));
                    sortType = 9;
                }
                break;
            default:
                break;
        }
        // The sort type is written back even when no case changed it.
        SettingsPrefs.putInt(sortType, "sort_type");

        workerAdapter.filterMode = filterMode;
        // hideProgress passes forOnce to set the All tab without starting a second load.
        if (forOnce) {
            presenter.tabFilter = filterMode;
        } else {
            if (SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                presenter.tabFilter = filterMode;
                // In pagination mode the tab change reloads the worker page; otherwise it goes
                // through loadTags.
                presenter.loadWorkerPage(-2, 0, true);
            } else {
                presenter.tabFilter = filterMode;
                presenter.loadTags();
            }
        }
    }

    @Override
    public final void showWorkerInfo(String coinCode, String workerName, String unit, boolean hashRateVisible) {
        this.coinCode = coinCode;
        this.userName = workerName;
        this.hashUnitText = unit;
        this.hashRateVisible = hashRateVisible;
        String accountName = SettingsPrefs.getString("account_name");
        String currentCoin = SettingsPrefs.getString("current_coin");

        // The add-worker view also receives the account name and coin code currently saved in
        // settings, alongside the values passed in.
        pullLayout.addWorkerView.bindData(currentCoin, coinCode, accountName, workerName, unit, hashRateVisible);
    }

    /**
     * Resolves the saved "account_name", or a default derived from "userName" when none is saved,
     * to a position in accountList.
     */
    public final int findSelectedAccountIndex() {

        String selectedWorker;
        if (TextUtils.isEmpty(SettingsPrefs.getString("account_name"))) {
            selectedWorker = ViewUtils.defaultAccountName(SettingsPrefs.getString("userName"));
        } else {
            selectedWorker = SettingsPrefs.getString("account_name");
        }

        int index = 0;

        if (!TextUtils.isEmpty(selectedWorker)) {
            for (int i = 0; i < accountList.size(); i++) {
                // 如果名字相同 则定为第i个AccountItem
                if (selectedWorker.equals(((AccountItem) accountList.get(i)).name)) {
                    index = i;
                    break;
                }
            }
        }

        // 没找到选中的account
        if (index == 0) {
            if (SettingsPrefs.getBoolean("is_hide_none_hash_account")) {
                for (int i = 1; i < accountList.size(); i++) {
                    // 如果隐藏无算力的账户,而且此账户有算力
                    if (((AccountItem) accountList.get(i)).hashrate24h > 0.0) {
                        return i;
                    }
                }
            }
            index = 1;
        }
        return index;
    }

    @Override
    public final void toggleMoveButtons(int status) {
        if (status == 0) {
            deleteButtonLayout.setAlpha(1.0f);
        } else {
            // 选中的矿工中有在线矿工时删除按钮置灰
            float alpha = 1.0f;
            for (int i = 0; i < workerList.size(); i++) {
                // A checked worker with status 0 dims the delete button to 0.4; the delete click
                // handler reads that alpha to refuse with the online-miner tip.
                if (((MinerWorker) workerList.get(i)).isChecked() && ((MinerWorker) workerList.get(i)).getStatus() == 0) {
                    alpha = 0.4f;
                    break;
                }
            }
            deleteButtonLayout.setAlpha(alpha);
        }

        ValueAnimator valueAnimator;
        // Hiding the bar also resets the adapter's selected count to 0.
        if (status == 0 && moveButtonsShown) {
            valueAnimator = ValueAnimator.ofInt(scrollOpenedOffset, -moveButtonsHeight);
            moveButtonsShown = false;
            workerAdapter.selectedCount = 0;
        } else if (status > 0 && !moveButtonsShown) {
            valueAnimator = ValueAnimator.ofInt(-moveButtonsHeight, scrollOpenedOffset);
            moveButtonsShown = true;
        } else {
            return;
        }

        // The update listener receives each animated value from the bar's start offset to its end
        // offset over 200ms.
        valueAnimator.addUpdateListener(new MinersAnimatorListener(this, 1));
        valueAnimator.setDuration(200L);
        valueAnimator.start();
    }

    /**
     * Joins the names of checked workers, each followed by a comma, for example "w1,w2,". Returns
     * an empty string when nothing is checked.
     */
    public final String getSelectedWorkerNames() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < workerList.size(); i++) {
            MinerWorker row = ((MinerWorker) workerList.get(i));
            if (row.isChecked()) {
                sb.append(row.getWorker_name());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public final void onRefreshTop() {
        // Pull-to-refresh at the top reloads through the page loader in pagination mode and
        // through the full-list refresh otherwise.
        boolean pagination = SettingsPrefs.getBoolean("miners_pagination_is_open");
        if (pagination) {
            presenter.loadWorkerPage(-1, 0, false);
        } else {
            presenter.refreshWorkerList(false, true);
        }
    }

    @Override
    public final void onRefreshBottom() {
        // Loading more at the bottom always uses the page loader, whatever the pagination setting.
        presenter.loadWorkerPage(1, 0, false);
    }

    @Override
    public final void clearWorkers() {
        drawerAdapter.filterAccounts();
    }

    @Override
    public final void refreshList() {
        boolean pagination = SettingsPrefs.getBoolean("miners_pagination_is_open");

        pullLayout.collapse();
        toggleMoveButtons(0);
        workerAdapter.notifyDataSetChanged();
        // Scroll reset and status-count reload happen only outside pagination; in pagination mode
        // showPageCount and the page loader handle position and counts.
        if (!pagination) {
            recyclerView.scrollToPosition(0);
        }

        dismissLoadingDialog();
        if (!pagination) {
            presenter.loadStatusCounts();
        }

        if (groupPopup != null && !groupPopup.isShowing()) {
            if (drawerRootLayout.getLeftDrawer().getX() < 0) {
                drawerRootLayout.hideMask();
            }
        }


        // A reload always clears select-all, although the rows' own checked flags are not touched
        // here.
        checkboxSelected = false;
        checkboxIcon.setVisibility(View.GONE);

        // 当选择默认币种为XCH时隐藏全选反选
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlesLayout.getLayoutParams();
        // For the XCH coin the select-all box is hidden, and the titles row gets side margins so
        // it keeps its inset without the box.
        if ("xch".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))) {
            checkboxLayout.setVisibility(View.GONE);
            layoutParams.setMargins(
                    (int) ResourceUtils.getDimen(hostActivity, R.dimen.both_side_margin),
                    0,
                    (int) ResourceUtils.getDimen(hostActivity, R.dimen.both_side_margin),
                    0);
            titlesLayout.setLayoutParams(layoutParams);
        } else {
            // 添加选取框
            checkboxLayout.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, 0, 0, 0);
            titlesLayout.setLayoutParams(layoutParams);

            // With no rows the box stays in the layout but becomes invisible and unclickable.
            if (workerList.size() == 0) {
                checkboxLayout.setAlpha(0.0f);
                checkboxLayout.setClickable(false);
            } else {
                checkboxLayout.setAlpha(1.0f);
                checkboxLayout.setClickable(true);
            }
        }

        // 当前没有矿工
        if (workerList.size() == 0) {
            // 有矿工但是总的数量可能为0
            long count;
            if (!pagination) {
                if (presenter.database.tableExists(presenter.workerListCacheKey)) {
                    Cursor cursor = presenter.database.rawQueryTable("SELECT COUNT(*) FROM table_name_site", presenter.workerListCacheKey);
                    if (cursor.moveToNext()) {
                        count = cursor.getLong(0);
                    } else {
                        count = 0L;
                    }
                    cursor.close();
                } else {
                    count = 0L;
                }
            } else {
                if (groupsList != null && groupsList.size() > 0) {
                    GroupItem group = (GroupItem) groupsList.get(0);
                    count = group.getWorkerCount() + group.getWorkerInactiveCount();
                } else {
                    count = 0L;
                }
            }

            // A zero count shows the add-worker view and hides the empty view and title; a
            // non-zero count shows the filtered-empty state.
            if (count == 0L) {
                pullLayout.addWorkerView.setVisibility(View.VISIBLE);
                pullLayout.emptyView.setVisibility(View.GONE);
                pullLayout.titleView.setVisibility(View.GONE);
            } else {
                pullLayout.showEmptyState();
            }
        } else {
            pullLayout.showMinerList();

            // The list title is shown only on the All tab with the -99 placeholder group and when
            // StringUtils.hasText reports text in the search box.
            if (workerAdapter.filterMode == -1 && selectedGroup.getId() == -99L && StringUtils.hasText(searchWorkerEdit)) {
                pullLayout.setMinerListTitleStatus(View.VISIBLE);// 显示状态和标签
            } else {
                pullLayout.setMinerListTitleStatus(View.GONE);// 隐藏标签名字
            }
        }
    }

    @Override
    public final void showContent() {
        pullLayout.collapse();
        toggleMoveButtons(0);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.searchButton) {
            if (dismissAnyPopup()) {
                return;
            }

            // Passes true when the top margin is 0, which slides the bar from 0 up to minus its
            // height; otherwise the bar slides back down to 0.
            animateSearchBar(!(searchLayoutParams.topMargin != 0));
        } else if (view.getId() == R.id.btnLandscape) {
            openLandscapeList();
        } else if (view.getId() == R.id.openAccountButton) {
            boolean have = dismissAnyPopup();

            if (have) {
                return;
            }

            if (drawerAdapter != null) {
                // Collapses the drawer's account list before opening the drawer.
                drawerAdapter.setExpanded(false);
            }

            drawerRootLayout.openDrawer();
        } else if (view.getId() == R.id.changeCoinButton) {
            if (dismissAnyPopup()) {
                return;
            }
            Intent intent = new Intent(hostActivity, CurrenciesActivity.class);
            // Request code 1000 is handled in onActivityResult, which applies the chosen coin.
            startActivityForResultWithAnim(intent, 1000);
        } else if (view.getId() == R.id.changeGroupButton) {
            // The group button works as a toggle: it closes the sort popup and, if the group popup
            // is already open, only closes that.
            if (sortDialog != null && sortDialog.isShowing()) {
                sortDialog.dismiss();
            }
            if (groupPopup != null && groupPopup.isShowing()) {
                groupPopup.dismiss();
                return;
            }
            if (groupPopup != null) {
                groupPopup.showForGroup(view, selectedGroup);
            }
        } else if (view.getId() == R.id.sortButton) {
            if (groupPopup != null && groupPopup.isShowing()) {
                groupPopup.dismiss();
            }

            if (sortDialog != null) {
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                    return;
                }

                // Opens the sort popup with -101 when the header shows the last-share column and
                // -100 otherwise, so it can offer the matching options.
                if (lastShareTitle.getText().equals(lastShareLabel)) {
                    sortDialog.showAtAnchor(view, -101);
                } else {
                    sortDialog.showAtAnchor(view, -100);
                }
            }
        } else if (view.getId() == R.id.topHelperBack) {
            if (groupPopup != null && groupPopup.isShowing()) {
                groupPopup.dismiss();
            }
            if (sortDialog != null && sortDialog.isShowing()) {
                sortDialog.dismiss();
            }
            topHelperBack.setVisibility(View.GONE);
        } else if (view.getId() == R.id.buttonMove) {
            // groupList is filled by hideProgress; when it is empty there is nowhere to move
            // workers, so only a toast is shown.
            if (groupList.size() <= 0) {
                AppUtil.showShortToast(activity, ResourceUtils.getString(getContext(), R.string.No_Movable_Group));
                return;
            }
            int screenHeight = DensityUtils.getScreenSize(hostActivity)[1];
            int width = moveButtonsLayout.getWidth();
            View contentView = moveGroupDialog.contentView;
            if (contentView != null) {
                // 三角箭头对准移动按钮
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int bottomMargin = screenHeight - location[1] - DensityUtils.dpToPx(moveGroupDialog.context, 10.0f);
                ImageView triangle = (ImageView) contentView.findViewById(R.id.triangle);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) triangle.getLayoutParams();
                // Places the arrow at a quarter of the move bar's width and above the button. For
                // example, a width of 1080 gives leftMargin 270; with screen height 2340, button
                // top 2100 and 10dp = 30px, bottomMargin is 2340 - 2100 - 30 = 210.
                layoutParams.leftMargin = (int) (width * 1.0 / 4.0);
                layoutParams.bottomMargin = bottomMargin;
                triangle.setLayoutParams(layoutParams);
                moveGroupDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else if (view.getId() == R.id.buttonDelete) {
            // An alpha below 1 comes from toggleMoveButtons and means an online worker is among
            // the selected ones.
            if (deleteButtonLayout.getAlpha() < 1.0) {
                AppUtil.showShortToast(activity, ResourceUtils.getString(getContext(), R.string.Online_Miner_Delete_Tips));
                return;
            }
            // "#" in the confirmation text is replaced with the number of selected workers.
            deleteTipDialog.showMessage(ResourceUtils.getString(getContext(), R.string.Tips)
                    , ResourceUtils.getString(getContext(), R.string.Remove_Workers_Tips).replace("#", String.valueOf(workerAdapter.selectedCount)));

        } else if (view.getId() == R.id.allLayout) {
            applySortFilter(-1, false);
        } else if (view.getId() == R.id.onlineLayout) {
            applySortFilter(0, false);
        } else if (view.getId() == R.id.offLineLayout) {
            applySortFilter(1, false);
        } else if (view.getId() == R.id.inActiveLayout) {
            applySortFilter(2, false);
        } else if (view.getId() == R.id.checkboxLayout) {
            // Select-all toggles every row's checked flag and sets selectedCount to 0 or to the
            // row count, then shows or hides the move bar to match.
            if (checkboxSelected) {
                checkboxIcon.setVisibility(View.GONE);
                for (int i = 0; i < workerList.size(); i++) {
                    MinerWorker row = ((MinerWorker) workerList.get(i));
                    row.setChecked(false);
                }
                checkboxSelected = false;
                workerAdapter.selectedCount = 0;
            } else {
                checkboxIcon.setVisibility(View.VISIBLE);
                for (int i = 0; i < workerList.size(); i++) {
                    MinerWorker row = ((MinerWorker) workerList.get(i));
                    row.setChecked(true);
                }
                checkboxSelected = true;
                workerAdapter.selectedCount = workerList.size();
            }
            workerAdapter.notifyDataSetChanged();
            toggleMoveButtons(workerAdapter.selectedCount);
        } else if (view.getId() == R.id.listTitleLastShare) {
            // The header switch only works when delay rate is available and the tab is All or
            // Online. It flips the tag and label, redraws the rows and picks the matching summary
            // value.
            if (delayRateDisplay && workerAdapter.filterMode <= 0) {
                if (lastShareTitle.getTag() != null && lastShareTitle.getTag().equals("delay_rate")) {
                    lastShareTitle.setTag("rejected");
                    lastShareTitle.setText(rejectedLabel);
                } else {
                    lastShareTitle.setTag("delay_rate");
                    lastShareTitle.setText(delayRateLabel);
                }
                workerAdapter.notifyDataSetChanged();

                if (lastShareTitle != null && lastShareTitle.getText().equals(ResourceUtils.getString(activity, R.string.Delay_Rate))) {
                    pullLayout.rejectedText.setText(pullLayout.sumValueB);
                } else {
                    pullLayout.rejectedText.setText(pullLayout.sumValueA);
                }
            }
        } else if (view.getId() == R.id.paginationSearchButton) {
            // 关闭键盘
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Closes the keyboard before reloading, so the search result is not covered.
            presenter.loadWorkerPage(-2, 0, true);
        }


    }

    public final void showCurrency(CurrencyItem currency) {
        // 更换货币图标和代码
        if (currency.getResourceID() == -1) {
            ImageLoader.load(activity, currency.getImageUrl(), currencyIcon);
        } else {
            currencyIcon.setImageResource(currency.getResourceID());
        }
        currencyNameText.setText(currency.getDisplay_code());
    }

    /**
     * Closes at most one popup per call, the group popup first. Returns true when it closed one,
     * so callers can treat that tap as "dismiss only".
     */
    public final boolean dismissAnyPopup() {
        if (groupPopup != null && groupPopup.isShowing()) {
            groupPopup.dismiss();
            return true;
        }

        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.dismiss();
            return true;
        }

        return false;
    }

    /**
     * Closes the given popup if it is showing. The drawer mask is removed only when something was
     * closed and the drawer is off-screen.
     */
    public final void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            if (drawerRootLayout.getLeftDrawer().getX() < 0) {
                drawerRootLayout.hideMask();
            }
        }
    }

    public final void animateSearchBar(final boolean show) {
        ValueAnimator valueAnimator;

        // A true argument does nothing if the margin is already at minus the height; a false
        // argument always animates from minus the height to 0.
        if (show) {
            if (searchLayoutParams.topMargin == -searchLayoutHeight) {
                return;
            }

            valueAnimator = ValueAnimator.ofInt(0, -searchLayoutHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(-searchLayoutHeight, 0);
        }

        valueAnimator.addUpdateListener(new MinersAnimatorListener(this, 0));
        ViewAnimatorListener listener = new ViewAnimatorListener(this, show, 1);
        valueAnimator.addListener(listener);
        valueAnimator.setDuration(200L);
        valueAnimator.start();
    }

    @Override
    public final void onSelectMove(int swipeStart, int swipeEnd, int left, int right) {
        int start, end;
        if (swipeStart > swipeEnd) {
            start = swipeEnd;
            end = swipeStart;
        } else {
            start = swipeStart;
            end = swipeEnd;
        }

        workerAdapter.swipeStart = start;
        workerAdapter.swipeEnd = end;

        boolean selected = !((MinerWorker) workerList.get(swipeStart)).isChecked();
        // Only rows in the visible range left..right are touched. Those inside the drag get the
        // target swiped state, and the others fall back to their checked state. For example,
        // dragging from 5 to 2 over rows 0..9 with row 5 unchecked marks rows 2..5 swiped and rows
        // 0, 1 and 6..9 follow their checked flag.
        for (int i = left; i <= right; i++) {
            if (i >= start && i <= end) {
                ((MinerWorker) workerList.get(i)).setSwiped(selected);
            } else {
                ((MinerWorker) workerList.get(i)).setSwiped(((MinerWorker) workerList.get(i)).isChecked());
            }
        }
        workerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onSelectEnd(int swipeStart, int swipeEnd, int left, int right) {
        int start, end;
        if (swipeStart > swipeEnd) {
            start = swipeEnd;
            end = swipeStart;
        } else {
            start = swipeStart;
            end = swipeEnd;
        }

        workerAdapter.swipeStart = -1;
        workerAdapter.swipeEnd = -1;

        // unchangedCount counts checked visible rows before the commit and changedCount counts
        // them after. For example, 3 before and 5 after adds 2 to selectedCount.
        int changedCount = 0, unchangedCount = 0;
        for (int i = left; i <= right; i++) {
            if (((MinerWorker) workerList.get(i)).isChecked()) {
                unchangedCount++;
            }
            if (i >= start && i <= end) {
                ((MinerWorker) workerList.get(i)).setChecked(((MinerWorker) workerList.get(i)).isSwiped());
            }
            if (((MinerWorker) workerList.get(i)).isChecked()) {
                changedCount++;
            }

            ((MinerWorker) workerList.get(i)).setSwiped(false);
        }

        workerAdapter.notifyDataSetChanged();
        workerAdapter.selectedCount = workerAdapter.selectedCount + changedCount - unchangedCount;
        toggleMoveButtons(workerAdapter.selectedCount);

    }

    @Override
    public final void openWorkerDetail(MinerWorker row) {
        Context context = activity;
        boolean delayRateDisplay = this.delayRateDisplay;
        boolean minerEventSupported = this.minerEventSupported;
        // The flag is set on the row before it is put into the intent, so the detail screen
        // receives it with the worker.
        row.setDelayrate_display(delayRateDisplay);
        Intent intent = new Intent(context, WorkerDetailActivity.class);
        intent.putExtra("worker", row);
        intent.putExtra("support_miner_event", minerEventSupported);
        context.startActivity(intent);
    }


    @Override
    public final void showCoinInfo(GroupItem tag) {
        // Updates the label only when the changed group is the selected one, for example after a
        // rename.
        if (selectedGroup.getId() == tag.getId()) {
            groupNameText.setText(tag.getName());
        }
    }

    @Override
    public final void showEmpty() {
        // Falls back to the first group and reloads; groupsList must not be empty here or get(0)
        // throws.
        selectedGroup = (GroupItem) groupsList.get(0);
        groupNameText.setText(selectedGroup.getName());
        presenter.selectedTag = selectedGroup;
        boolean pagination = SettingsPrefs.getBoolean("miners_pagination_is_open");
        if (pagination) {
            presenter.loadWorkerPage(-2, 0, true);
        } else {
            presenter.refreshWorkerList(true, true);
        }
    }

    @Override
    public final void showProgress() {
        // With accounts loaded, collapses the drawer list and reruns the coin selection in
        // showError.
        if (accountList != null && accountList.size() > 0) {
            drawerAdapter.setExpanded(false);
            showError();
        }
    }

    @Override
    public final void showError() {
        if (currencyList != null && currencyList.size() > 0) {
            currencyAdapter.notifyDataSetChanged();

            String selectedCoin;
            if (TextUtils.isEmpty(SettingsPrefs.getString("current_coin"))) {
                selectedCoin = ViewUtils.defaultCoinName(SettingsPrefs.getString("userName"));
            } else {
                selectedCoin = SettingsPrefs.getString("current_coin");
            }

            // 选择Coin列表中默认选中的一项
            int index = 0;

            if (!TextUtils.isEmpty(selectedCoin)) {
                for (int i = 0; i < currencyList.size(); i++) {
                    if (selectedCoin.equals(((CurrencyItem) currencyList.get(i)).getCurrency())) {
                        index = i;
                        break;
                    }
                }
            }

            SettingsPrefs.putInt(index, "current_coin_index");

            CurrencyItem currency = (CurrencyItem) currencyList.get(index);

            String coinCode = currency.getCurrency().toLowerCase(Locale.ENGLISH);
            presenter.currencyCode = coinCode;
            SettingsPrefs.putString("current_coin", coinCode);
            SettingsPrefs.putString("current_coin_display_name", currency.getDisplay_code());
            SettingsPrefs.putInt(index, "current_coin_index");

            SettingsPrefs.putString("unit", currency.getUnit());
            SettingsPrefs.putString("scale", currency.getScale());

            // With accounts present, the coin is applied through onCurrencyClicked, which skips
            // reloading when the same coin is already displayed. With an empty account list the
            // accounts are requested first; a null list stops after the settings are saved.
            if (accountList != null) {
                if (accountList.size() > 0) {
                    onCurrencyClicked((CurrencyItem) currencyList.get(index), index);
                } else {
                    ApiClient.request(presenter.context, "mininguser", null, new SwitchedCallback(presenter, 23));
                }
            }
        }
    }

    @Override
    public final void onGroupSelected(GroupItem group) {
        dismissPopup(moveGroupDialog);
        pendingMoveGroup = group;
        moveTipDialog.showMessage(ResourceUtils.getString(getContext(), R.string.Tips)
                , ResourceUtils.getString(getContext(), R.string.Move_Workers_Tips)
                        .replace("#", String.valueOf(workerAdapter.selectedCount)).replace("*", group.getName()));
    }

    @Override
    public final void onDeleteRequested() {
        dismissPopup(groupPopup);
    }

    @Override
    public final void onCurrencyClicked(CurrencyItem currency, int index) {

        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }

        if (drawerRootLayout.getLeftDrawer().getX() < 0) {
            drawerRootLayout.hideMask();
        }

        // Auto-switch equihash is only applied when "enable_auto_switch" is on; otherwise the
        // notice dialog keeps the item and this method returns without switching.
        if ("auto-equihash".equalsIgnoreCase(currency.getCurrency().toLowerCase(Locale.ENGLISH))
                && !SettingsPrefs.getBoolean("enable_auto_switch")) {
            profitSwitchNoticeDialog.currencyItem = currency;
            profitSwitchNoticeDialog.show();
            return;
        }

        // Compares the coin code with the displayed text, which showCurrency sets from the display
        // code, so nothing reloads when they already match.
        if (!currency.getCurrency().equalsIgnoreCase(currencyNameText.getText().toString())) {
            showCurrency(currency);
            SettingsPrefs.putString("current_coin", currency.getCurrency().toLowerCase(Locale.ENGLISH));
            SettingsPrefs.putString("current_coin_display_name", currency.getDisplay_code());
            SettingsPrefs.putInt(index, "current_coin_index");

            SettingsPrefs.putString("unit", currency.getUnit());
            SettingsPrefs.putString("scale", currency.getScale());

            // Lets hideProgress select the first group again for the new coin.
            pendingLoad = false;
            // Pagination filters are reset so the new coin starts from fresh paging state.
            if (SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                presenter.resetFilters();
            }
            presenter.currencyCode = currency.getCurrency().toLowerCase(Locale.ENGLISH);
            // Slides the search bar up before the 300ms-delayed update task runs.
            animateSearchBar(true);
            new Handler().postDelayed(new MinersUpdateTask(this, 0), 300L);
        }
    }

    @Override
    public final void onConfirm(String name, Dialog dialog) {
        GroupItem group = addGroupDialog.getGroup();

        if (group == null) {
            Context context = presenter.context;
            if (name.length() == 0) {
                AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Group_Name_Placeholder));
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("currency_code", presenter.currencyCode);
            map.put("user_name", presenter.accountName);
            map.put("tag", name);
            ApiClient.request(context, "workeraddtag", map, new TagRequestCallback(presenter, dialog, 0));
            return;
        }

        group.setName(name);
        Context context = presenter.context;
        HashMap<String, Object> map = new HashMap<>();
        map.put("currency_code", presenter.currencyCode);
        map.put("user_name", presenter.accountName);
        map.put("tag_name", group.getName());
        map.put("tagid", group.getId());
        ApiClient.request(context, "updatetagname", map, new MultiHolder(presenter, group, dialog, 1));
    }

    @Override
    public final void hideProgress() {
        groupTagAdapter.notifyDataSetChanged();

        // 首次加载分组时默认选中第一个
        if (!pendingLoad && groupsList.size() > 0) {
            GroupItem first = (GroupItem) groupsList.get(0);
            selectedGroup = first;
            presenter.selectedTag = first;
            groupNameText.setText(first.getName());
            groupTagAdapter.setSelectedPosition(0);
            applySortFilter(-1, true);
            pendingLoad = true;
        }

        // 可移动的分组: 排除当前分组、全部和未分组
        groupList.clear();
        for (int i = 0; i < groupsList.size(); i++) {
            if (((GroupItem) groupsList.get(i)).getId() != selectedGroup.getId() && ((GroupItem) groupsList.get(i)).getId() != -99L
                    && ((GroupItem) groupsList.get(i)).getId() != 0L) {
                groupList.add((GroupItem) groupsList.get(i));
            }
        }
        moveGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onGroupAction(GroupItem group) {
    }

    @Override
    public final void onEditGroup(GroupItem group) {
        // Opening the editor waits 200ms, until the group popup has been dismissed.
        dismissPopup(groupPopup);

        Handler handler = new Handler();
        handler.postDelayed(new BindAndDispatchTask(21, this, group), 200L);
    }

    @Override
    public final void onGroupPicked(GroupItem group) {
        dismissPopup(groupPopup);

        groupNameText.setText(group.getName());
        selectedGroup = group;

        boolean pagination = SettingsPrefs.getBoolean("miners_pagination_is_open");
        if (!pagination) {
            presenter.selectedTag = group;
            presenter.loadTags();
        } else {
            presenter.selectedTag = group;
            presenter.loadWorkerPage(-2, 0, true);
        }
    }

    @Override
    public final void onBackdropClicked() {
        dismissPopup(groupPopup);

        Handler handler = new Handler();
        // After the group popup closes, the update task runs 200ms later.
        handler.postDelayed(new MinersUpdateTask(this, 1), 200L);
    }

    @Override
    public final void onDeleteConfirmed(long tagId, Dialog dialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_name", presenter.accountName);
        map.put("tagid", tagId);
        ApiClient.request(presenter.context, "workerdeletetag", map, new TagRequestCallback(presenter, dialog, 1));
    }

    @Override
    public final void setPagination(int page, int pageCount) {
        helpButtonsView.updatePagination(page, pageCount);
    }

    @Override
    public final void setFilters(boolean delayRateDisplay, boolean workerOnlineTimeSupported, boolean minerEventSupported) {
        this.delayRateDisplay = delayRateDisplay;
        this.workerOnlineTimeSupported = workerOnlineTimeSupported;
        this.minerEventSupported = minerEventSupported;

        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            if (delayRateDisplay) {
                lastShareTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(activity, R.dimen.text_size_smaller));
            } else {
                lastShareTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(activity, R.dimen.text_size_small));
            }
        }

        // Only the All and Online tabs (filterMode ≤ 0) have their header touched. Turning delay
        // rate off also resets the tag to "rejected", so turning it back on starts from the
        // rejected label.
        if (workerAdapter.filterMode <= 0) {
            if (delayRateDisplay) {
                lastShareTitle.setDrawableRes(0, R.drawable.mine_board_icon_switch);

                if (lastShareTitle.getTag() != null && lastShareTitle.getTag().equals("delay_rate")) {
                    lastShareTitle.setText(delayRateLabel);
                } else {
                    lastShareTitle.setText(rejectedLabel);
                }
            } else {
                lastShareTitle.setDrawableRes(0, 0);
                lastShareTitle.setTag("rejected");
                lastShareTitle.setText(rejectedLabel);
            }
        }
    }

    /**
     * Passes the current coin, group, search key, tab, feature flags and paging offset, so the
     * landscape list opens in the same state. The host's pending transition is then set to no
     * animation.
     */
    public final void openLandscapeList() {
        Intent intent = new Intent(activity, WorkerListLandscapeActivity.class);
        intent.putExtra("currency", presenter.currencyCode);
        intent.putExtra("group", presenter.selectedTag);
        intent.putExtra("search_key", presenter.workerNameFilter);
        intent.putExtra("status", workerAdapter.filterMode);
        intent.putExtra("delayrate_display", delayRateDisplay);
        intent.putExtra("support_worker_online_time", workerOnlineTimeSupported);
        intent.putExtra("support_miner_event", minerEventSupported);
        intent.putExtra("offset", presenter.offset);
        startActivityWithAnim(intent);
        hostActivity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onTransBack() {
        dismissPopup(currencyDialog);
        dismissPopup(groupPopup);
        dismissPopup(sortDialog);
        dismissPopup(moveGroupDialog);

        if (drawerRootLayout.getLeftDrawer().getX() < 0) {
            drawerRootLayout.hideMask();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Popups and dialogs are closed on pause only when the drawer is not open.
        if (!drawerRootLayout.getLeftDrawer().open) {
            onTransBack();

            if (addGroupDialog != null && addGroupDialog.isShowing()) {
                addGroupDialog.dismiss();
            }

            if (moveTipDialog != null && moveTipDialog.isShowing()) {
                moveTipDialog.dismiss();
            }

            if (deleteTipDialog != null && deleteTipDialog.isShowing()) {
                deleteTipDialog.dismiss();
            }
        }
    }
}
