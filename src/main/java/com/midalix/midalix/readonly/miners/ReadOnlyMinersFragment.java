/*
 * Drives a read-only miners screen: it builds the worker list, status tabs, group and sort popups,
 * currency switch and search bar, then hands loading to a WorkerListPresenter. The presenter
 * reports back through the IMinersView methods below, such as refreshList, showHashrate,
 * showStatistics and hideProgress. The fragment and presenter share the worker list, the group
 * list and the selected group by reference. Both also read SettingsPrefs keys such as
 * current_coin, sort_type and miners_pagination_is_open. A non-empty wallet_address switches to a
 * wallet mode that hides the group, coin and account pickers. onCreate must run before
 * onCreateView, which hands the lists to the presenter and starts the first load.
 */
package com.midalix.midalix.readonly.miners;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.pullview.PullLayout;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.miners.IMinersView;
import com.midalix.midalix.miners.WorkerAdapter;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;
import com.midalix.midalix.miners.dialog.AddGroupDialog;
import com.midalix.midalix.miners.group.GroupAdapter;
import com.midalix.midalix.miners.group.GroupDialog;
import com.midalix.midalix.miners.move.MoveAdapter;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.leftdrawer.DrawerRootLayout;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ScrollStateHandler;
import unnamed.EditorActionHandler;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ImageLoader;
import unnamed.SortPopupWindow;
import unnamed.ReadOnlyMinersMarginListener;
import unnamed.EditTextWatcher;
import unnamed.DelayedRefreshRunnable;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.StringUtils;
import unnamed.CurrencyItem;
import unnamed.ReadOnlyMinersHelpListener;
import unnamed.DelegatingListener;
import unnamed.WorkerListPresenter;
import unnamed.GroupItem;
import unnamed.CallbackRouter;
import unnamed.CallbackDispatcher;
import unnamed.SwitchClickListener;
import unnamed.AccountItem;
import unnamed.ViewUtils;
import unnamed.ViewAnimatorListener;
import unnamed.MinerWorker;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.WorkerListAdapter;
import unnamed.HashrateFormatter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import unnamed.AccountInfo2;
import unnamed.MapBuilder;

/**
 * Listens to its own views, adapters, dialogs and the PullLayout, and serves as the view the
 * presenter reports to. Most behaviour therefore arrives through the overridden callbacks below
 * rather than through calls made from this class.
 */
public class ReadOnlyMinersFragment extends BaseFragment implements View.OnClickListener, WorkerAdapter.WorkerSelectedListener, CurrencyAdapter.OnCurrencyItemClickedListener, GroupDialog.GroupDialogClickedListener, PullLayout.RefreshListener, IMinersView, AddGroupDialog.OnAddGroupListener, GroupAdapter.OnDeleteTagListener, MoveAdapter.OnMoveGroupListener {
    public WorkerListAdapter workerAdapter;
    public PullLayout pullLayout;
    public TTFTextView lastShareTitle;
    public TTFTextView sortNameText;
    public HelpBtnsView helpBtnsView;
    public TTFEditText searchEdit;
    public FrameLayout searchLayout;
    /**
     * Last values passed to showWorkerInfo, kept on the fragment after they are bound to the pull
     * layout's add-worker view.
     */
    public String statHashrate, statHashrateUnit, statEarnings;
    public boolean statShowAll;
    public SelectMiningUserDialog selectUserDialog;
    public TTFTextView paginationSearchButton;
    /**
     * 60 dp converted to pixels in onCreateView; animateSearchLayout slides the search bar between
     * a margin of 0 and minus this value.
     */
    public int searchLayoutHeight;
    /**
     * 80 dp in pixels; toggleMoveButtons animates between 0 and minus this value.
     */
    public int moveButtonsHeight;
    public RelativeLayout.LayoutParams moveButtonsParams;
    public RelativeLayout.LayoutParams searchLayoutParams;
    public View menuButton;
    public FragmentActivity hostActivity2;
    public LinearLayout moveButtonsLayout;
    /**
     * Whether the move bar is out, so toggleMoveButtons only animates when the state actually
     * changes.
     */
    public boolean moveButtonsShown;
    /**
     * False until hideProgress has selected the first group from a freshly loaded group list.
     * onCurrencyClicked and the account branch of onActivityResult reset it, so the next group
     * load selects the first group again.
     */
    public boolean groupsLoaded = false;
    public ImageView currencyIcon;
    public TTFTextView currencyName;
    public View rootView;
    /**
     * Starts as a synthetic all-workers group with id -99, built in onCreateView; refreshList
     * checks that id to decide whether the list title shows.
     */
    public GroupItem selectedGroup;
    public TTFTextView groupName;
    public TTFTextView accountNameTop;
    public TTFTextView topAccountDescription;
    public TTFTextView allTitle;
    public TTFTextView allCount;
    public TTFTextView onLineTitle;
    public TTFTextView onLineCount;
    public TTFTextView offLineTitle;
    public TTFTextView offLineCount;
    public TTFTextView inActiveTitle;
    public TTFTextView inActiveCount;
    public RelativeLayout changeCoinButton;
    public ImageView changeCoinArrow;
    public WorkerListPresenter presenter;

    /**
     * Localised column titles. The title's current text is compared with these to pick the sort
     * popup mode and to decide which summary value to show.
     */
    public String lastShareLabel;
    public String rejectedLabel;
    public String delayRateLabel;
    /**
     * Feature flags stored by setFilters; they are forwarded to the detail and landscape screens
     * and gate the rejected/delay-rate column switch.
     */
    public boolean delayRateDisplay;
    public boolean workerOnlineTimeSupported;
    public boolean supportMinerEvent;
    public RecyclerView workerRecyclerView;
    public CommonTextDialog commonTextDialog;
    public SortPopupWindow sortDialog;
    /**
     * Taken from the group dialog and assigned to presenter.tags in onCreateView, so the presenter
     * fills the same list this fragment reads in hideProgress and refreshList.
     */
    public ArrayList groupList;
    public GroupAdapter groupListAdapter;
    public GroupDialog groupDialog;
    public CurrencyDialog currencyDialog;
    public CurrencyAdapter currencyAdapter;
    /**
     * Taken from the currency dialog; onCreateView fills it through ViewUtils.loadCurrencies, and
     * showError searches it for the stored coin.
     */
    public ArrayList currencies;
    /**
     * Also assigned to presenter.workers, so refreshList reads the size of the list the presenter
     * has just filled.
     */
    public ArrayList workerList;
    public ForceDialog readOnlyHintHelper;
    public View readonlyChangeAccountLayout;
    public TTFTextView readonlyAccountName;
    public TTFTextView readonlyAccountDescription;
    /**
     * Read once in onCreateView; an empty value means API-key account mode, a non-empty one means
     * wallet mode.
     */
    public String walletAddress;

    /**
     * Does nothing when the popup was never created or is already hidden, so lifecycle code can
     * call it for every popup without checks.
     */
    public static void dismissPopup(final PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Creates the presenter before any view exists, because onCreateView relies on it. The
     * presenter is pointed back at this fragment as its view, given the loading dialog, and seeded
     * with the stored coin.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws an IllegalStateException if the fragment is not attached, so this
        // must run while attached.
        this.hostActivity2 = this.requireActivity();
        this.presenter = new WorkerListPresenter(this.hostActivity2);
        this.presenter.view = this;
        this.presenter.loadingDialog = getLoadingDialog();
        this.presenter.currency = SettingsPrefs.getString("current_coin");
    }

    /**
     * Finds the views and creates the dialogs and adapters, then shares the lists with the
     * presenter. Next it sets up either the API-key account header or the wallet header. It ends
     * by starting the first worker load, which relies on everything set above it.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.read_only_miners_fragment, container, false);
        DensityUtils.fitStatusBar(this.rootView.findViewById(R.id.statusBarFit));
        // Casts the host to ReadOnlyMainActivity, so this fragment only works inside that
        // activity; any other host fails with a ClassCastException.
        this.menuButton = ((ReadOnlyMainActivity) this.hostActivity).transBackMinersView;
        this.menuButton.setOnClickListener(new SwitchClickListener(this, 22));

        final RelativeLayout openAccountButton = this.rootView.findViewById(R.id.openAccountButton);
        openAccountButton.setOnClickListener(this);

        changeCoinArrow = this.rootView.findViewById(R.id.changeCoinArrow);
        changeCoinButton = this.rootView.findViewById(R.id.changeCoinButton);
        // In wallet mode the coin can't be changed: the arrow is hidden and the button gets no
        // click listener. Otherwise a tap reaches onClick, which opens the currency screen.
        if(!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))){
            changeCoinArrow.setVisibility(View.GONE);
        }else{
            changeCoinButton.setOnClickListener(this);
        }
        RelativeLayout changeGroupButton = this.rootView.findViewById(R.id.changeGroupButton);
        // In wallet mode the group picker is removed from the layout entirely, so onClick never
        // receives changeGroupButton.
        if(!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))){
            changeGroupButton.setVisibility(View.GONE);
        }else{
            changeGroupButton.setOnClickListener(this);
        }
        final RelativeLayout sortButton = this.rootView.findViewById(R.id.sortButton);
        sortButton.setOnClickListener(this);

        this.topHelperView = this.rootView.findViewById(R.id.topHelperBack);
        this.topHelperView.setOnClickListener(this);

        final RelativeLayout moveButton = this.rootView.findViewById(R.id.buttonMove);
        moveButton.setOnClickListener(this);
        final RelativeLayout deleteButton = this.rootView.findViewById(R.id.buttonDelete);
        deleteButton.setOnClickListener(this);

        final ImageView searchButton = this.rootView.findViewById(R.id.searchButton);
        this.searchEdit = this.rootView.findViewById(R.id.searchWorkerEdit);
        this.searchEdit.setOnEditorActionListener(new EditorActionHandler(this, 18));
        this.searchEdit.addTextChangedListener(new EditTextWatcher(this, 4));

        this.searchLayout = this.rootView.findViewById(R.id.searchLayout);
        // Stored in pixels so animateSearchLayout can use it directly as a margin offset.
        this.searchLayoutHeight = DensityUtils.dpToPx(this.hostActivity2, 60.0f);
        this.searchLayoutParams = (RelativeLayout.LayoutParams) this.searchLayout.getLayoutParams();


        this.paginationSearchButton = this.rootView.findViewById(R.id.paginationSearchButton);
        // The pagination search button exists only when paginated loading is switched on in the
        // settings; without it, search runs through the editor action and text watcher set above.
        this.paginationSearchButton.setVisibility(SettingsPrefs.getBoolean("miners_pagination_is_open") ? View.VISIBLE : View.GONE);
        this.paginationSearchButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        this.rootView.findViewById(R.id.btnLandscape).setOnClickListener(this);

        this.moveButtonsLayout = this.rootView.findViewById(R.id.moveButtonsLayout);
        this.moveButtonsParams = (RelativeLayout.LayoutParams) this.moveButtonsLayout.getLayoutParams();
        this.moveButtonsHeight = DensityUtils.dpToPx(this.hostActivity2, 80.0f);

        this.currencyIcon = this.rootView.findViewById(R.id.currencyIcon);
        this.currencyName = this.rootView.findViewById(R.id.currencyName);

        this.pullLayout = this.rootView.findViewById(R.id.pullLayout);
        // Puts the pull layout into its read-only variant; the fragment receives both top and
        // bottom refresh callbacks through onRefreshTop and onRefreshBottom.
        this.pullLayout.setReadonly(true);
        this.pullLayout.setRefreshListener(this);
        this.workerRecyclerView = this.pullLayout.getRecyclerView();
        this.workerList = MapBuilder.setupRecyclerView(this.workerRecyclerView, 1);
        this.workerAdapter = new WorkerListAdapter(this.hostActivity2, this.workerList);
        // Selection checkboxes are switched off for this read-only list, and row events come back
        // to this fragment as the WorkerSelectedListener.
        this.workerAdapter.hideCheckBox = true;
        this.workerAdapter.listener = this;
        this.workerRecyclerView.setAdapter(this.workerAdapter);

        readOnlyHintHelper = new ForceDialog(hostActivity);

        this.helpBtnsView = this.rootView.findViewById(R.id.helpBtnsView);
        this.helpBtnsView.setOnHelpButtonsListener(new ReadOnlyMinersHelpListener(this));
        this.workerRecyclerView.addOnScrollListener(new ScrollStateHandler(this, 7));
        this.currencyDialog = new CurrencyDialog(this.hostActivity2);
        // The dialog's own list and adapter are reused, so showError's notifyDataSetChanged
        // refreshes what the dialog shows.
        this.currencies = this.currencyDialog.currencyList;
        this.currencyAdapter = this.currencyDialog.getAdapter();
        this.currencyAdapter.setOnCurrencyItemClickedListener(this);
        this.groupDialog = new GroupDialog(this.hostActivity2);
        this.groupList = (ArrayList) this.groupDialog.getGroups();
        this.groupListAdapter = this.groupDialog.getAdapter();
        this.groupListAdapter.setOnDeleteTagListener(this);
        this.groupDialog.setOnGroupDialogClickedListener(this);
        // Groups can only be picked here, not managed.
        this.groupDialog.setHideManage(true);

        this.sortNameText = this.rootView.findViewById(R.id.sortName);
        (this.sortDialog = new SortPopupWindow(this.hostActivity2)).bindSelectedText(this.sortNameText);
        this.sortDialog.setOnSortDialogClickedListener(new DelegatingListener(this, 12));

        final AddGroupDialog addGroupDialog = new AddGroupDialog(this.hostActivity2);
        addGroupDialog.setOnAddGroupListener(this);

        this.commonTextDialog = new CommonTextDialog(this.hostActivity2);
        this.commonTextDialog.setOnCommonTextDialogListener(new CallbackRouter(this, 13));

        this.accountNameTop = this.rootView.findViewById(R.id.accountNameTop);
        this.topAccountDescription = this.rootView.findViewById(R.id.accountNameTopDescription);
        this.groupName = this.rootView.findViewById(R.id.groupName);

        this.rootView.findViewById(R.id.allLayout).setOnClickListener(this);
        this.rootView.findViewById(R.id.onlineLayout).setOnClickListener(this);
        this.rootView.findViewById(R.id.offLineLayout).setOnClickListener(this);
        final View inAciveLayout = this.rootView.findViewById(R.id.inActiveLayout);
        final View separateView = this.rootView.findViewById(R.id.inActiveSeparateLine);
        inAciveLayout.setOnClickListener(this);
        this.allTitle = this.rootView.findViewById(R.id.allTitle);
        this.allCount = this.rootView.findViewById(R.id.allCount);
        this.onLineTitle = this.rootView.findViewById(R.id.onLineTitle);
        this.onLineCount = this.rootView.findViewById(R.id.onLineCount);
        this.offLineTitle = this.rootView.findViewById(R.id.offLineTitle);
        this.offLineCount = this.rootView.findViewById(R.id.offLineCount);
        this.inActiveTitle = this.rootView.findViewById(R.id.inActiveTitle);
        this.inActiveCount = this.rootView.findViewById(R.id.inActiveCount);
        this.lastShareTitle = this.rootView.findViewById(R.id.listTitleLastShare);
        this.lastShareTitle.setOnClickListener(this);
        // The adapter is handed the column title view; onClick rebinds every row after changing
        // that title.
        this.workerAdapter.delayRateLabel = this.lastShareTitle;
        this.lastShareLabel = ResourceUtils.getString(this.requireContext(), R.string.Last_Share);
        this.rejectedLabel = ResourceUtils.getString(this.requireContext(), R.string.Rejected);
        this.delayRateLabel = ResourceUtils.getString(this.requireContext(), R.string.Delay_Rate);
        (this.selectedGroup = new GroupItem()).setName(ResourceUtils.getString(this.requireContext(), R.string.Workers_Tag_All));
        this.selectedGroup.setId(-99L);
        // Gives the presenter the same selected group and list objects, so its loads fill the
        // lists that the adapters and refreshList read.
        this.presenter.selectedTag = this.selectedGroup;
        this.presenter.workers = this.workerList;
        this.presenter.tags = this.groupList;

        String accountName = SettingsPrefs.getString("account_name");
        walletAddress = SettingsPrefs.getString("wallet_address");
        // Without a wallet the header shows a blank name and the page title. With a wallet it
        // shows the address, plus the stored description or the address again when no description
        // exists.
        if (TextUtils.isEmpty(walletAddress)) {
            accountNameTop.setText("");
            topAccountDescription.setText(ResourceUtils.getString(requireContext(), R.string.Readonly_Main_Page_Title));
        } else {
            accountNameTop.setText(walletAddress);
            String accountDescription = SettingsPrefs.getString("account_description");
            if(!StringUtils2.isEmpty(accountDescription)){
                topAccountDescription.setText(accountDescription);
            }else{
                topAccountDescription.setText(walletAddress);
            }
            // Wallet mode has no inactive tab: the tab and its separator are hidden, and the help
            // button is relabelled Mining_Details.
            inAciveLayout.setVisibility(View.GONE);
            separateView.setVisibility(View.GONE);
            helpBtnsView.setBtnAddWorkerHelpText(ResourceUtils.getString(requireContext(), R.string.Mining_Details));
        }

        //select mining user
        readonlyChangeAccountLayout = this.rootView.findViewById(R.id.readonlyChangeAccountButtonLayout);
        readonlyAccountName = this.rootView.findViewById(R.id.readonlyChangeAccountButtonText);
        readonlyAccountDescription = this.rootView.findViewById(R.id.readonlyChangeAccountButtonTextDes);
        selectUserDialog = new SelectMiningUserDialog(hostActivity);
        selectUserDialog.setOnSelectMiningUserDialogListener(new CallbackDispatcher(this, 13));
        // API-key mode shows the change-account button with the stored account and its
        // description, then loads the currencies for that api_key.
        if (TextUtils.isEmpty(walletAddress)) {
            readonlyChangeAccountLayout.setVisibility(View.VISIBLE);
            readonlyChangeAccountLayout.setOnClickListener(this);
            readonlyAccountName.setText(accountName);
            String key = SettingsPrefs.getString("api_key");
            String description = ViewUtils.getAccountDescription(key, accountName);
            readonlyAccountDescription.setText(AccountItem.formatAccount(hostActivity, accountName, description));

            ViewUtils.loadCurrencies(SettingsPrefs.getString("api_key"), currencies);
            if (currencies.size() > 0) {
                String currentCoin = SettingsPrefs.getString("current_coin");
                int pos = 0;
                // Finds the stored coin case-insensitively; an empty or unmatched value keeps pos
                // 0. For example, stored "B" with currencies [a, b] gives pos 1, while stored "z"
                // falls back to pos 0.
                if (!TextUtils.isEmpty(currentCoin)) {
                    for (int i = 0; i < currencies.size(); i++) {
                        if (currentCoin.equalsIgnoreCase(((CurrencyItem) currencies.get(i)).getCurrency())) {
                            pos = i;
                            break;
                        }
                    }
                }

                CurrencyItem ci = (CurrencyItem) currencies.get(pos);
                // The chosen code is stored lower-cased with an English locale, matching the
                // lower-cased comparison in onCurrencyClicked whatever the device locale.
                currentCoin = ci.getCurrency().toLowerCase(Locale.ENGLISH);
                presenter.currency = currentCoin;
                SettingsPrefs.putString("current_coin", currentCoin);
                String current_coin_display_name = ci.getDisplay_code();
                SettingsPrefs.putString("current_coin_display_name", current_coin_display_name);
                // presenter.view is this fragment, so this calls showError below, which refreshes
                // the currency list and shows the icon and name of the coin just stored.
                presenter.view.showError();
            }

        } else {
            // Wallet mode never loads a currency list; the icon is loaded from the coin's URL and
            // the name from the stored display name.
            readonlyChangeAccountLayout.setVisibility(View.GONE);
            String currentCoin = SettingsPrefs.getString("current_coin");
            String current_coin_display_name = SettingsPrefs.getString("current_coin_display_name");
            ImageLoader.load(hostActivity2, ImageLoader.getCoinIconUrl(currentCoin), currencyIcon);
            currencyName.setText(current_coin_display_name);
        }

        presenter.accountName = accountName;
        // Paginated mode resets the presenter's filter and requests a fresh page, otherwise the
        // whole list loads; onActivityResult repeats this same choice after an account change.
        boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        if (paginationOpen) {
            presenter.resetFilter();
            presenter.requestWorkerPage(-2, 0, true);
        } else {
            presenter.loadWorkers(true, true);
        }
        return this.rootView;
    }

    /**
     * Called by the presenter with the account's feature flags. They are stored for the detail and
     * landscape screens and decide whether the column title may switch between rejected and delay
     * rate.
     */
    @Override
    public final void setFilters(final boolean delayRateDisplay, final boolean workerOnlineTimeSupported, final boolean supportMinerEvent) {
        this.delayRateDisplay = delayRateDisplay;
        this.workerOnlineTimeSupported = workerOnlineTimeSupported;
        this.supportMinerEvent = supportMinerEvent;

        // Only for the en-US language tag, the title shrinks when the delay-rate switch icon has
        // to fit beside it; the size unit 0 is TypedValue.COMPLEX_UNIT_PX.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            final TTFTextView titleView = this.lastShareTitle;
            final FragmentActivity hostActivity2 = this.hostActivity2;
            if (delayRateDisplay) {
                titleView.setTextSize(0, ResourceUtils.getDimension(hostActivity2, R.dimen.text_size_smaller));
            } else {
                titleView.setTextSize(0, ResourceUtils.getDimension(hostActivity2, R.dimen.text_size_small));
            }
        }
        // Only the All (-1) and Online (0) tabs show the rejected/delay column, so offline and
        // inactive keep their last-share title. With the switch on, the tag keeps the user's last
        // choice; with it off, the tag is forced to "rejected".
        if (this.workerAdapter.filterMode <= 0) {
            if (delayRateDisplay) {
                this.lastShareTitle.setDrawableIds(0, R.drawable.mine_board_icon_switch);
                if (this.lastShareTitle.getTag() == null || !this.lastShareTitle.getTag().equals("delay_rate")) {
                    this.lastShareTitle.setText(this.rejectedLabel);
                } else {
                    this.lastShareTitle.setText(this.delayRateLabel);
                }
            } else {
                this.lastShareTitle.setDrawableIds(0, 0);
                this.lastShareTitle.setTag("rejected");
                this.lastShareTitle.setText(this.rejectedLabel);
            }
        }
    }

    /**
     * Binds the values with the coin and account name read fresh from the settings, so a coin
     * change is reflected on the next call.
     */
    @Override
    public final void showWorkerInfo(final String hashrate, final String hashrateUnit, final String earnings, final boolean showAll) {
        this.statHashrate = hashrate;
        this.statHashrateUnit = hashrateUnit;
        this.statEarnings = earnings;
        this.statShowAll = showAll;
        String accountName = SettingsPrefs.getString("account_name");
        final String currentCoin = SettingsPrefs.getString("current_coin");
        this.pullLayout.addWorkerView.bindData(currentCoin, hashrate, accountName, hashrateUnit, earnings, showAll);
    }

    /**
     * Jumps to the top only when the new page has rows; an empty result leaves the scroll position
     * alone.
     */
    @Override
    public final void showPageCount(final int size) {
        if (size > 0) {
            workerRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Request 1000 is the currency screen started from onClick, and 1001 carries a "mining_user"
     * result. A resultCode of -1 is Activity.RESULT_OK, so cancelled or empty results do nothing.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == -1) {
            if (data != null) {
                final CurrencyItem currencyItem = (CurrencyItem) data.getSerializableExtra("currency");
                // Reuses the currency-dialog path, so picking a coin from the screen or from the
                // dialog switches coins the same way.
                onCurrencyClicked(currencyItem, currencyItem.getIndex());
                return;
            }
        } else if (requestCode == 1001 && resultCode == -1 && data != null) {
            // Shows the new account, stores its name, and records it with its description under
            // the current api_key through ViewUtils.saveAccount before reloading.
            final AccountInfo2 walletItem = (AccountInfo2) data.getSerializableExtra("mining_user");
            readonlyAccountName.setText(walletItem.getName());
            readonlyAccountDescription.setText(AccountItem.formatAccount(hostActivity, walletItem.getName(), walletItem.getDescription()));
            SettingsPrefs.putString("account_name", walletItem.getName());
            String key = SettingsPrefs.getString("api_key");
            ViewUtils.saveAccount(key, walletItem.getName(), walletItem.getDescription());
            // Cleared so the group load for the new account selects its first group again in
            // hideProgress.
            this.groupsLoaded = false;
            boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
            if (paginationOpen) {
                presenter.resetFilter();
                presenter.requestWorkerPage(-2, 0, true);
            } else {
                presenter.loadWorkers(true, true);
            }
        }
    }

    /**
     * A resource ID of -1 means the item has no bundled icon, so the image is loaded from its URL
     * instead.
     */
    public final void showCurrency(final CurrencyItem currencyItem) {
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.load(this.hostActivity2, currencyItem.getImageUrl(), currencyIcon);
        } else {
            currencyIcon.setImageResource(currencyItem.getResourceID());
        }
        currencyName.setText(currencyItem.getDisplay_code());
    }

    /**
     * Formats both hashrates with the stored unit and hands them to the pull layout's summary,
     * then shows the rejected or delay value to match the column title.
     */
    @Override
    public final void showHashrate(final double hashrate, final double lastDayHashrate, final String rejectedRate, final String delayRate) {
        final String[] values = HashrateFormatter.format(hashrate);
        final String[] lastDayValues = HashrateFormatter.format(lastDayHashrate);
        String unit = SettingsPrefs.getString("unit");
        // An empty unit and "hash" both become "H". For example, if HashrateFormatter.format
        // returns {"12.5", "M"} and the unit is "hash", the text is "12.5 MH" followed by the
        // suffix.
        if (TextUtils.isEmpty(unit)) {
            unit = "H";
        } else {
            if (unit.equals("hash")) {
                unit = "H";
            }
        }
        final String hashrateText = values[0] + " " + values[1] + unit + ImageLoader.getHashrateSuffix();
        final String lastDayHashrateText = lastDayValues[0] + " " + lastDayValues[1] + unit + ImageLoader.getHashrateSuffix();
        this.pullLayout.setSummary(hashrateText, lastDayHashrateText, rejectedRate, delayRate);
        // The title's text is compared with the localised Delay_Rate string: when it matches,
        // sumValueB is shown, otherwise sumValueA. onClick makes the same choice after the title
        // switches.
        if (this.lastShareTitle != null && this.lastShareTitle.getText().equals(ResourceUtils.getString(this.hostActivity2, R.string.Delay_Rate))) {
            this.pullLayout.rejectedText.setText(this.pullLayout.sumValueB);
        } else {
            this.pullLayout.rejectedText.setText(this.pullLayout.sumValueA);
        }
    }

    /**
     * Fills the four tab counters. In wallet mode it also clears the worker summary by passing
     * empty strings and false to showWorkerInfo.
     */
    @Override
    public final void showStatistics(final long workerCount, final long onlineCount, final long offlineCount, final long inactiveCount) {
        allCount.setText(String.valueOf(workerCount));
        onLineCount.setText(String.valueOf(onlineCount));
        offLineCount.setText(String.valueOf(offlineCount));
        inActiveCount.setText(String.valueOf(inactiveCount));
        String wallet = SettingsPrefs.getString("wallet_address");
        if(!TextUtils.isEmpty(wallet)){
            this.showWorkerInfo("", "", "", false);
        }
    }

    @Override
    public final void setPagination(final int page, final int pageCount) {
        this.helpBtnsView.updatePagination(page, pageCount);
    }

    /**
     * Closes at most one popup, checking the group popup first, and returns true when it did.
     * Callers then treat the tap as closing the popup only.
     */
    public final boolean dismissPopups() {
        if (this.groupDialog != null && this.groupDialog.isShowing()) {
            this.groupDialog.dismiss();
            return true;
        } else if (this.sortDialog != null && this.sortDialog.isShowing()) {
            this.sortDialog.dismiss();
            return true;
        }
        return false;
    }

    public final void showLoading() {
    }

    /**
     * Collapses the pull layout, hides the list title, closes the move bar with a count of 0, and
     * dismisses the loading dialog.
     */
    @Override
    public final void hideLoading() {
        this.pullLayout.collapse();
        this.pullLayout.setMinerListTitleStatus(View.GONE);
        this.toggleMoveButtons(0);
        this.dismissLoadingDialog();
    }

    @Override
    public final void onBackdropClicked() {
        dismissPopup(this.groupDialog);
    }

    @Override
    public final void showProgress() {
    }

    /**
     * Runs after a group load. The first time groups arrive after creation or a coin or account
     * change, the first group becomes the selection. The tabs reset to All with filterOnly true,
     * which sets the presenter's filter without starting another load.
     */
    @Override
    public final void hideProgress() {
        this.groupListAdapter.notifyDataSetChanged();
        if (!this.groupsLoaded && this.groupList.size() > 0) {
            this.selectedGroup = (GroupItem) this.groupList.get(0);
            this.presenter.selectedTag = this.selectedGroup;
            this.groupName.setText(this.selectedGroup.getName());
            this.groupListAdapter.setSelectedPosition(0);
            this.filterByStatus(-1, true);
            this.groupsLoaded = true;
        }
    }

    @Override
    public final void showContent() {
        this.pullLayout.collapse();
        this.toggleMoveButtons(0);
    }

    /**
     * Redraws after a worker load and then chooses one of three views: the miner list, an empty
     * state, or the add-worker prompt.
     */
    @Override
    public final void refreshList() {
        final boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        this.dismissLoadingDialog();
        this.pullLayout.collapse();
        this.toggleMoveButtons(0);
        this.workerAdapter.notifyDataSetChanged();
        // Status counts are reloaded only in non-paginated mode.
        if (!paginationOpen) {
            presenter.loadStatusCounts();
        }
        // With no rows, the code separates "no workers at all" from "nothing matches".
        // Non-paginated mode counts the rows cached under presenter.cacheKey. Paginated mode adds
        // the first group's worker and inactive counts, for example 3 + 2 = 5.
        if (this.workerList.size() == 0) {
            long totalWorkerCount;
            if (!paginationOpen) {
                if (presenter.database.tableExists(presenter.cacheKey)) {
                    final Cursor cursor = presenter.database.rawQueryTable("SELECT COUNT(*) FROM table_name_site", presenter.cacheKey);
                    if (cursor.moveToNext()) {
                        totalWorkerCount = cursor.getLong(0);
                    } else {
                        totalWorkerCount = 0L;
                    }
                    // The cursor is closed on both the found and not-found paths before the count
                    // is used.
                    cursor.close();
                } else {
                    totalWorkerCount = 0L;
                }
            } else if (this.groupList != null && this.groupList.size() > 0) {
                final GroupItem o = (GroupItem) this.groupList.get(0);
                totalWorkerCount = o.getWorkerCount() + o.getWorkerInactiveCount();
            } else {
                totalWorkerCount = 0L;
            }
            // A total of 0 shows the add-worker view in account mode but the plain empty state in
            // wallet mode. A positive total means the filters hid every worker, so the empty state
            // shows.
            if (totalWorkerCount == 0L) {
                String wallet = SettingsPrefs.getString("wallet_address");
                if(!TextUtils.isEmpty(wallet)){
                    this.pullLayout.showEmptyState();
                    return;
                }
                this.pullLayout.addWorkerView.setVisibility(View.VISIBLE);
                this.pullLayout.emptyView.setVisibility(View.GONE);
                this.pullLayout.titleView.setVisibility(View.GONE);
            } else {
                this.pullLayout.showEmptyState();
            }
        } else {
            this.pullLayout.showMinerList();
            // The list title shows only for the unfiltered view: the All tab (-1), the -99 all
            // group, and an empty search box.
            if (this.workerAdapter.filterMode == -1 && this.selectedGroup.getId() == -99L && StringUtils.isEmpty(this.searchEdit)) {
                this.pullLayout.setMinerListTitleStatus(View.VISIBLE);
            } else {
                this.pullLayout.setMinerListTitleStatus(View.GONE);
            }
        }
    }

    @Override
    public final void clearWorkers() {
    }

    @Override
    public final void showCoinInfo(final GroupItem tag) {
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void onEditGroup(final GroupItem groupItem) {
    }

    @Override
    public final void onGroupAction(final GroupItem groupItem) {
    }

    @Override
    public final void onDeleteConfirmed(final long tagId, final Dialog dialog) {
    }

    @Override
    public final void onGroupSelected(final GroupItem groupItem) {
    }

    @Override
    public final void onSelectEnd(final int selectStart, final int selectEnd, final int start, final int end) {
    }

    @Override
    public final void onSelectMove(final int selectStart, final int nowPoint, final int start, final int end) {
    }

    /**
     * Copies the delay-rate flag onto the worker before it is put in the intent, so the detail
     * screen receives it along with the worker.
     */
    @Override
    public final void openWorkerDetail(final MinerWorker minerWorker) {
        final Context context = this.hostActivity2;
        minerWorker.setDelayrate_display(this.delayRateDisplay);
        final Intent intent = new Intent(context, WorkerDetailActivity.class);
        intent.putExtra("worker", minerWorker);
        intent.putExtra("support_miner_event", this.supportMinerEvent);
        context.startActivity(intent);
    }

    /**
     * Always closes the dialog, but only a coin that differs in lower case from current_coin
     * triggers a switch. A switch stores the code, display name, unit and scale, then clears
     * groupsLoaded.
     */
    @Override
    public final void onCurrencyClicked(final CurrencyItem currencyItem, final int position) {
        ViewUtils.showView(this.menuButton);
        if (this.currencyDialog != null) {
            this.currencyDialog.dismiss();
        }
        if (!currencyItem.getCurrency().toLowerCase(Locale.ENGLISH).equals(SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH))) {
            this.showCurrency(currencyItem);
            SettingsPrefs.putString("current_coin", currencyItem.getCurrency().toLowerCase(Locale.ENGLISH));
            SettingsPrefs.putString("current_coin_display_name", currencyItem.getDisplay_code());
            SettingsPrefs.putString("unit", currencyItem.getUnit());
            SettingsPrefs.putString("scale", currencyItem.getScale());
            this.groupsLoaded = false;

            // Paginated mode resets the presenter's filter so the new coin starts from an
            // unfiltered first page.
            boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
            if (paginationOpen) {
                this.presenter.resetFilter();
            }
            this.presenter.currency = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);

            // The search bar starts hiding first; the delayed task is posted 300 ms later, which
            // is longer than the 200 ms animation.
            this.animateSearchLayout(true);
            new Handler().postDelayed(new DelayedRefreshRunnable(this, 0), 300L);
        }
    }

    /**
     * status is -1 for All, 0 for Online, 1 for Offline and 2 for Inactive, as wired in onClick.
     * Every tab is reset to normal style and colour before the chosen tab is highlighted, so
     * exactly one tab looks selected.
     */
    public final void filterByStatus(final int status, final boolean filterOnly) {
        this.allTitle.setNormalStyle();
        this.allCount.setNormalStyle();
        this.onLineTitle.setNormalStyle();
        this.onLineCount.setNormalStyle();
        this.offLineTitle.setNormalStyle();
        this.offLineCount.setNormalStyle();
        this.inActiveTitle.setNormalStyle();
        this.inActiveCount.setNormalStyle();
        final int color_dark = R.color.pool_text_color_light;
        this.allTitle.setTextColorById(color_dark);
        this.allCount.setTextColorById(color_dark);
        this.onLineTitle.setTextColorById(color_dark);
        this.onLineCount.setTextColorById(color_dark);
        this.offLineTitle.setTextColorById(color_dark);
        this.offLineCount.setTextColorById(color_dark);
        this.inActiveTitle.setTextColorById(color_dark);
        this.inActiveCount.setTextColorById(color_dark);
        final int textColorInt = R.color.pool_text_color_select;
        // The stored sort is remapped to match the column that the chosen tab shows, and always
        // written back below, even when it is unchanged.
        int sort_type = SettingsPrefs.getInt("sort_type");
        switch (status) {
            case 0: {
                this.onLineTitle.setSelectedStyle();
                this.onLineCount.setSelectedStyle();
                this.onLineTitle.setTextColorById(textColorInt);
                this.onLineCount.setTextColorById(textColorInt);
                if (this.delayRateDisplay) {
                    this.lastShareTitle.setDrawableIds(0, R.drawable.mine_board_icon_switch);
                    if (this.lastShareTitle.getTag() != null && this.lastShareTitle.getTag().equals("delay_rate")) {
                        this.lastShareTitle.setText(this.delayRateLabel);
                    } else {
                        this.lastShareTitle.setText(this.rejectedLabel);
                    }
                } else {
                    this.lastShareTitle.setDrawableIds(0, 0);
                    this.lastShareTitle.setText(this.rejectedLabel);
                }
                // Tabs with the rejected column turn last-share sorts into rejected sorts: 8
                // becomes 7 (Rejected low to high) and 9 becomes 6 (Rejected high to low). Other
                // values pass through unchanged.
                switch (sort_type) {
                    case 8: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Rejected_Low_To_High));
                        sort_type = 7;
                        break;
                    }
                    case 9: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Rejected_High_To_Low));
                        sort_type = 6;
                        break;
                    }
                }
                break;
            }
            case 2: {
                this.inActiveTitle.setSelectedStyle();
                this.inActiveCount.setSelectedStyle();
                this.inActiveTitle.setTextColorById(textColorInt);
                this.inActiveCount.setTextColorById(textColorInt);
                this.lastShareTitle.setDrawableIds(0, 0);
                this.lastShareTitle.setText(this.lastShareLabel);
                // Tabs with the last-share column turn rejected sorts into last-share sorts: 6
                // becomes 9 (Last share inverted) and 7 becomes 8 (Last share positive).
                switch (sort_type) {
                    case 6: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Last_Share_Inverted));
                        sort_type = 9;
                        break;
                    }
                    case 7: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Last_Share_Positive));
                        sort_type = 8;
                        break;
                    }
                }
                break;
            }
            case 1: {
                this.offLineTitle.setSelectedStyle();
                this.offLineCount.setSelectedStyle();
                this.offLineTitle.setTextColorById(textColorInt);
                this.offLineCount.setTextColorById(textColorInt);
                this.lastShareTitle.setDrawableIds(0, 0);
                this.lastShareTitle.setText(this.lastShareLabel);
                // Same remapping as the inactive tab, since both tabs show last share.
                switch (sort_type) {
                    case 6: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Last_Share_Inverted));
                        sort_type = 9;
                        break;
                    }
                    case 7: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Last_Share_Positive));
                        sort_type = 8;
                        break;
                    }
                }
                break;
            }
            case -1: {
                this.allTitle.setSelectedStyle();
                this.allCount.setSelectedStyle();
                this.allTitle.setTextColorById(textColorInt);
                this.allCount.setTextColorById(textColorInt);
                if (this.delayRateDisplay) {
                    this.lastShareTitle.setDrawableIds(0, R.drawable.mine_board_icon_switch);
                    if (this.lastShareTitle.getTag() != null && this.lastShareTitle.getTag().equals("delay_rate")) {
                        this.lastShareTitle.setText(this.delayRateLabel);
                    } else {
                        this.lastShareTitle.setText(this.rejectedLabel);
                    }
                } else {
                    this.lastShareTitle.setDrawableIds(0, 0);
                    this.lastShareTitle.setText(this.rejectedLabel);
                }
                switch (sort_type) {
                    case 8: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Rejected_Low_To_High));
                        sort_type = 7;
                        break;
                    }
                    case 9: {
                        this.sortNameText.setText(ResourceUtils.getString(this.requireContext(), R.string.Sort_By_Rejected_High_To_Low));
                        sort_type = 6;
                        break;
                    }
                }
                break;
            }
        }
        SettingsPrefs.putInt(sort_type, "sort_type");
        this.workerAdapter.filterMode = status;
        // filterOnly only records the status on the presenter and starts no load, which
        // hideProgress relies on.
        if (filterOnly) {
            this.presenter.statusFilter = status;
            return;
        }
        final boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        // In non-paginated mode, reselecting the current status just redraws, while a new status
        // is stored and reloaded through loadTags. Paginated mode always requests a fresh page.
        if (!paginationOpen) {
            if (this.presenter.statusFilter == status) {
                this.presenter.view.refreshList();
            } else {
                this.presenter.statusFilter = status;
                this.presenter.loadTags();
            }
        } else {
            this.presenter.statusFilter = status;
            this.presenter.requestWorkerPage(-2, 0, true);
        }
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.searchButton) {
            // A top margin of 0 means the search bar is fully shown, so a tap hides it; any other
            // margin shows it. A tap that closed a popup does neither.
            if (!this.dismissPopups()) {
                this.animateSearchLayout(this.searchLayoutParams.topMargin == 0);
            }
        } else if (id == R.id.btnLandscape) {
            this.openLandscapeWorkerList();
        } else if (id == R.id.openAccountButton) {
            if (!this.dismissPopups()) {
                final FragmentActivity activity = this.requireActivity();
                if (activity instanceof ReadOnlyMainActivity) {
                    final DrawerRootLayout drawerRootLayout = ((ReadOnlyMainActivity) activity).drawerRootLayout;
                    if (drawerRootLayout != null) {
                        drawerRootLayout.openDrawer();
                    }
                }
            }
        } else if (id == R.id.changeCoinButton) {
            if (!this.dismissPopups()) {
                // Request code 1000 matches the currency branch of onActivityResult.
                this.startActivityForResult(new Intent(this.hostActivity, CurrenciesActivity.class), 1000);
            }
        } else if (id == R.id.changeGroupButton) {
            // The group and sort popups never stay open together, and tapping the same button
            // again closes its popup.
            if (this.sortDialog != null && this.sortDialog.isShowing()) {
                this.sortDialog.dismiss();
            }
            if (this.groupDialog != null) {
                if (this.groupDialog.isShowing()) {
                    this.groupDialog.dismiss();
                } else {
                    this.groupDialog.showForGroup(view, this.selectedGroup);
                }
            }
        } else if (id == R.id.sortButton) {
            if (this.groupDialog != null && this.groupDialog.isShowing()) {
                this.groupDialog.dismiss();
            }
            if (this.sortDialog != null) {
                if (this.sortDialog.isShowing()) {
                    this.sortDialog.dismiss();
                } else {
                    // The popup mode follows the column title: -101 when it reads the last-share
                    // label, -100 for the rejected or delay-rate titles.
                    final boolean equals = this.lastShareTitle.getText().equals(this.lastShareLabel);
                    if (equals) {
                        this.sortDialog.showAtAnchor(view, -101);
                    } else {
                        this.sortDialog.showAtAnchor(view, -100);
                    }
                }
            }
        } else if (id == R.id.topHelperBack) {
            // The helper backdrop closes whichever popups are open and then hides itself.
            if (this.groupDialog != null && this.groupDialog.isShowing()) {
                this.groupDialog.dismiss();
            }
            if (this.sortDialog != null && this.sortDialog.isShowing()) {
                this.sortDialog.dismiss();
            }
            this.topHelperView.setVisibility(View.GONE);
        } else if (id == R.id.buttonMove) {
        } else if (id == R.id.buttonDelete) {
        } else if (id == R.id.allLayout) {
            this.filterByStatus(-1, false);
        } else if (id == R.id.onlineLayout) {
            this.filterByStatus(0, false);
        } else if (id == R.id.offLineLayout) {
            this.filterByStatus(1, false);
        } else if (id == R.id.inActiveLayout) {
            this.filterByStatus(2, false);
        } else if (id == R.id.listTitleLastShare) {
            // Switching is allowed only when delay rate is supported and the All or Online tab is
            // selected. The tag records the choice, the rows are rebound, and the summary swaps
            // between sumValueB and sumValueA.
            if (this.delayRateDisplay && this.workerAdapter.filterMode <= 0) {
                if (this.lastShareTitle.getTag() != null && this.lastShareTitle.getTag().equals("delay_rate")) {
                    this.lastShareTitle.setTag("rejected");
                    this.lastShareTitle.setText(this.rejectedLabel);
                } else {
                    this.lastShareTitle.setTag("delay_rate");
                    this.lastShareTitle.setText(this.delayRateLabel);
                }
                this.workerAdapter.notifyDataSetChanged();
                if (this.lastShareTitle != null && this.lastShareTitle.getText().equals(ResourceUtils.getString(this.hostActivity2, R.string.Delay_Rate))) {
                    this.pullLayout.rejectedText.setText(this.pullLayout.sumValueB);
                } else {
                    this.pullLayout.rejectedText.setText(this.pullLayout.sumValueA);
                }
            }
        } else if (id == R.id.readonlyChangeAccountButtonLayout) {
            // Lists the read-only accounts stored for the current api_key; the choice comes back
            // through the CallbackDispatcher set in onCreateView.
            final String apiKey = SettingsPrefs.getString("api_key");
            this.selectUserDialog.showUsers(ViewUtils.loadReadOnlyAccounts(apiKey));
        } else if (id == R.id.paginationSearchButton) {
            // Hides the keyboard before the paginated search request; a missing InputMethodManager
            // just skips this step.
            final InputMethodManager inputMethodManager = (InputMethodManager) this.hostActivity2.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            this.presenter.requestWorkerPage(-2, 0, true);
        }
    }

    /**
     * Rebinds the currency list and shows the stored current_coin, falling back to index 0 when it
     * is not found. It expects currencies to be non-empty, as guaranteed by the size check that
     * guards the call in onCreateView.
     */
    @Override
    public final void showError() {
        this.currencyAdapter.notifyDataSetChanged();

        final String coin_previous = SettingsPrefs.getString("current_coin");
        int index = 0;
        for (int i = 0; i < this.currencies.size(); i++) {
            final CurrencyItem currencyItem = (CurrencyItem) this.currencies.get(i);
            if (coin_previous.equalsIgnoreCase(currencyItem.getCurrency())) {
                index = i;
                break;
            }
        }
        this.showCurrency((CurrencyItem) this.currencies.get(index));
    }

    public final void refreshAllList() {
    }

    @Override
    public final void onConfirm(final String s, final Dialog dialog) {
    }

    public View topHelperView;

    /**
     * Runs only when the fragment becomes visible again, posting the delayed task 100 ms later.
     */
    @Override
    public final void onHiddenChanged(final boolean hidden) {
        if (!hidden) {
            new Handler().postDelayed(new DelayedRefreshRunnable(this, 1), 100L);
        }
    }

    /**
     * Animates from 0 to minus the search height when hiding, and back when showing, over 200 ms.
     * The end listener receives the hide flag.
     */
    public final void animateSearchLayout(final boolean hide) {
        ValueAnimator ofInt;
        if (hide) {
            ofInt = ValueAnimator.ofInt(0, -this.searchLayoutHeight);
        } else {
            ofInt = ValueAnimator.ofInt(-this.searchLayoutHeight, 0);
        }
        ofInt.addUpdateListener(new ReadOnlyMinersMarginListener(this, 0));
        ofInt.addListener(new ViewAnimatorListener(this, hide, 3));
        ofInt.setDuration(200L);
        ofInt.start();
    }

    /**
     * Slides the move bar between 0 and minus the 80 dp height; hideLoading, showContent and
     * refreshList pass 0 to close it.
     */
    @Override
    public final void toggleMoveButtons(final int checkedCount) {
        ValueAnimator ofInt;
        // A count of 0 hides the bar if it is shown; above 0 shows it if it is hidden. Negatives and
        // repeated calls return without animating. The flag flips before the animation starts, so
        // overlapping calls don't start a second one.
        if (checkedCount == 0 && this.moveButtonsShown) {
            ofInt = ValueAnimator.ofInt(0, -this.moveButtonsHeight);
            this.moveButtonsShown = false;
        } else {
            if (checkedCount <= 0 || this.moveButtonsShown) {
                return;
            }
            ofInt = ValueAnimator.ofInt(-this.moveButtonsHeight, 0);
            this.moveButtonsShown = true;
        }
        ofInt.addUpdateListener(new ReadOnlyMinersMarginListener(this, 1));
        ofInt.setDuration(200L);
        ofInt.start();
    }

    /**
     * Closes all three popups and calls ViewUtils.showView on the menu button while the fragment
     * leaves the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ViewUtils.showView(this.menuButton);
        dismissPopup(this.currencyDialog);
        dismissPopup(this.groupDialog);
        dismissPopup(this.sortDialog);
    }

    /**
     * A pull at the top requests page -1 in paginated mode, and otherwise reloads the whole list
     * with the first flag false, unlike the initial load.
     */
    @Override
    public final void onRefreshTop() {
        boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        if (paginationOpen) {
            this.presenter.requestWorkerPage(-1, 0, false);
        } else {
            this.presenter.loadWorkers(false, true);
        }
    }

    /**
     * A pull at the bottom requests page 1 whether or not pagination is on.
     */
    @Override
    public final void onRefreshBottom() {
        this.presenter.requestWorkerPage(1, 0, false);
    }

    /**
     * Passes the coin, group, search text, status tab, feature flags and offset, so the landscape
     * list opens on the same view; overridePendingTransition(0, 0) removes the switch animation.
     */
    public final void openLandscapeWorkerList() {
        final Intent intent = new Intent(this.hostActivity2, ReadOnlyWorkerListLandscapeActivity.class);
        intent.putExtra("currency", this.presenter.currency);
        intent.putExtra("group", this.presenter.selectedTag);
        intent.putExtra("search_key", this.presenter.workerNameFilter);
        intent.putExtra("status", this.workerAdapter.filterMode);
        intent.putExtra("delayrate_display", this.delayRateDisplay);
        intent.putExtra("support_worker_online_time", this.workerOnlineTimeSupported);
        intent.putExtra("support_miner_event", this.supportMinerEvent);
        intent.putExtra("offset", this.presenter.offset);
        this.startActivity(intent);
        this.hostActivity.overridePendingTransition(0, 0);
    }

    /**
     * Closes the popup and shows the new group name. In non-paginated mode, picking the current
     * group id only redraws, while a new group is stored and reloaded through loadTags. Paginated
     * mode always stores the group and requests a fresh page.
     */
    @Override
    public final void onGroupPicked(final GroupItem selectedGroup) {
        ViewUtils.showView(this.menuButton);
        dismissPopup(this.groupDialog);
        this.groupName.setText(selectedGroup.getName());
        this.selectedGroup = selectedGroup;
        boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        if (!paginationOpen) {
            if (selectedGroup.getId() == this.presenter.selectedTag.getId()) {
                this.presenter.view.refreshList();
                return;
            }
            this.presenter.selectedTag = selectedGroup;
            this.presenter.loadTags();
        } else {
            this.presenter.selectedTag = selectedGroup;
            this.presenter.requestWorkerPage(-2, 0, true);
        }
    }

    @Override
    public final void onDeleteRequested() {/* read-only */}

}
