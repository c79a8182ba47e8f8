/*
 * Shows a read-only landscape list of mining workers and lets the user filter it by status, change
 * its sort and switch some columns. onCreate reads intent extras and preferences and configures a
 * WorkerListPresenter with currency, group, search text and cache keys. The presenter then calls
 * back through the IMinersView methods (refreshList, showStatistics, setFilters, setPagination) to
 * update the adapter-backed RecyclerView. onClick handles the status tabs, sortable headers and
 * the online-time toggle by changing presenter or adapter state and then reloading or redrawing.
 * Touch dispatch slides the bottom buttons in and out and restarts the auto-refresh timer. The
 * sort_type preference is rewritten for each status tab and restored in finish.
 */
package com.midalix.midalix.readonly.miners;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.pullview.PullLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.miners.IMinersView;
import com.midalix.midalix.miners.connections_24h.MinerConnectionsDetailView;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.CallbackHub2;
import unnamed.DelegatingListener;
import unnamed.DispatchRunnable;
import unnamed.GlobalLayoutDispatcher;
import unnamed.GroupItem;
import unnamed.ReadOnlyWorkerListHelpButtonsListener;
import unnamed.LandscapeWorkerAdapter;
import unnamed.LoadingDialog;
import unnamed.MinerWorker;
import unnamed.ScreenCountDownTimer;
import unnamed.ScrollStateHandler;
import unnamed.WindowInsetsHelper;
import unnamed.WorkerListPresenter;
import unnamed.ViewUtils;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.ChainedCalcUtils;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.AmountTextHelper;

/**
 * Serves as the presenter's view, as the click handler for its own tabs and headers, and as the
 * pull layout's refresh listener, so most state changes here lead to a presenter call back into
 * this class.
 */
public class ReadOnlyWorkerListLandscapeActivity extends AppCompatActivity
        implements View.OnClickListener, IMinersView, PullLayout.RefreshListener {
    /**
     * Adapter position of the first row; the list scrolls to it after a non-paged refresh or a
     * non-empty page count.
     */
    public static final int DEFAULT_ZERO = 0;

    public TTFTextView allStatusText;
    public View bottomButtonsLayout;
    public TTFTextView connections24hTitleView;
    public String connections24hTitle;
    public TTFTextView inactiveStatusText;
    public TTFTextView offlineStatusText;
    public TTFTextView onlineStatusText;
    /**
     * The sort_type preference as it stood when the screen opened, kept so finish can undo the
     * per-tab rewrites in selectStatusTab.
     */
    public int savedSortType;
    public View transBgView;
    /**
     * The same list object is passed to the adapter and, when extras exist, to the presenter, so
     * the presenter fills the rows the adapter draws.
     */
    public ArrayList workerList;
    public LandscapeWorkerAdapter workerAdapter;
    public TTFTextView rejectedTitleView;
    public String rejectedLabel;
    public String delayRateLabel;
    public HelpBtnsView helpBtnsView;
    public ToastView toastView;
    public PullLayout pullLayout;
    public RecyclerView workerRecyclerView;
    public WorkerListPresenter workerListPresenter;
    /**
     * These three flags start from intent extras and are overwritten by setFilters; the last two
     * decide which optional columns refreshOptionalViews shows.
     */
    public boolean delayRateEnabled;
    public boolean onlineTimeSupported;
    public boolean minerEventSupported;
    public View workerNameTitleView;
    public View localHashRateTitleView;
    public TTFTextView workerOnlineTimeText;
    public View titleGroupView;
    public View onlineTimeLayout;
    public View hashRate15mTitleView;
    public View hashRate24hTitleView;
    public View lastShareTitleView;
    public View onlineTimeSwitchButton;
    public MinerConnectionsDetailView minerConnectionsDetailView;
    /**
     * Chosen once from preferences; picks paged requests through requestWorkerPage or full loads
     * through loadTags and loadWorkers.
     */
    public boolean paginationOpen;
    /**
     * Cancelled on every touch-down and on destroy, and replaced with a fresh started timer on
     * every touch-up.
     */
    public ScreenCountDownTimer autoRefreshTimer;
    public boolean hasWalletAddress;
    /**
     * True while the bottom buttons are hidden or sliding out; the touch handler and
     * hideBottomButtons use it to tell a running hide animation from a running show animation.
     */
    public boolean bottomButtonsHidden;
    /**
     * Distance added to bottomButtonsBaseY to get the hidden position of the buttons.
     */
    public int bottomButtonsOffset;
    /**
     * Y the bottom buttons return to when they are shown again.
     */
    public float bottomButtonsBaseY;
    public ObjectAnimator bottomButtonsAnimator;
    /**
     * Raw Y of the last touch-down or handled move; comparing the next move against it gives the
     * drag direction.
     */
    public float lastTouchY;
    public float lastTouchX;

    @Override
    // AppCompatActivity Override
    public void attachBaseContext(Context newBase) {
        // Applies the stored language type to the incoming context before it is attached, so
        // resources read later through this activity follow that setting.
        DensityUtils.applyLocale(newBase, SettingsPrefs.getLanguageType());
        super.attachBaseContext(newBase);
    }

    @Override
    // AppCompatActivity Override
    public void onCreate(Bundle savedInstanceState) {
        // Navigation bar styling is set before super.onCreate. When themeMode equals 10002 a dark
        // colour is used and light-bar mode is turned off. Otherwise, only on API 35 and above, a
        // gray colour is set and light-bar mode is turned on; older APIs keep the window defaults.
        if (ChainedCalcUtils.themeMode == 10002) {
            DensityUtils.setLightNavigationBar(this, false);
            int navigationBarColor = ResourceUtils.getColor(this, R.color.theme_dark_common_back_white_color);
            getWindow().setNavigationBarColor(navigationBarColor);
        } else if (Build.VERSION.SDK_INT >= 35) {
            DensityUtils.setLightNavigationBar(this, true);
            int navigationBarColor = ResourceUtils.getColor(this, R.color.common_back_gray_color);
            getWindow().setNavigationBarColor(navigationBarColor);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_worker_list_landscape);
        // Read once; it later hides the inactive tab and gives the offline tab a right-rounded
        // background, because offline becomes the last visible tab.
        this.hasWalletAddress = !TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"));
        this.connections24hTitle = ResourceUtils.getString(this, R.string.Connections_24h_Title_Landscape);
        this.pullLayout = (PullLayout) this.findViewById(R.id.pullLayout);
        this.pullLayout.setNeedAdaptNavBar(true);
        this.bottomButtonsLayout = this.findViewById(R.id.bottomButtonsLayout);
        View finishIcon = this.findViewById(R.id.iconFinish);
        finishIcon.setOnClickListener(this);
        this.workerNameTitleView = this.findViewById(R.id.titleWorkerName);
        this.localHashRateTitleView = this.findViewById(R.id.titleLocalHashRate);
        this.hashRate15mTitleView = this.findViewById(R.id.title15mHashRate);
        this.hashRate24hTitleView = this.findViewById(R.id.title24hHashRate);
        this.rejectedTitleView = (TTFTextView) this.findViewById(R.id.titleRejected);
        this.lastShareTitleView = this.findViewById(R.id.titleLastShare);
        this.onlineTimeLayout = this.findViewById(R.id.titleOnlineTimeLayout);
        this.workerOnlineTimeText = (TTFTextView) this.findViewById(R.id.workerOnlineTimeTips);
        this.titleGroupView = this.findViewById(R.id.titleGroup);
        this.connections24hTitleView = (TTFTextView) this.findViewById(R.id.titleConnections24H);
        TTFTextView titleText = this.connections24hTitleView;
        StringBuilder sb = new StringBuilder();
        // The title is padded with three spaces and the icon is placed from index length + 1,
        // inside that padding. For example, a 4-character title gives "xxxx   " (length 7) with
        // the icon starting at index 5. The same pattern is used for every header icon in this
        // class.
        String restText = sb.append(this.connections24hTitle).append("   ").toString();
        titleText.setIconText(R.drawable.icon_sort_white_none, this.connections24hTitle.length() + 1, restText);
        this.allStatusText = (TTFTextView) this.findViewById(R.id.btnAll);
        this.onlineStatusText = (TTFTextView) this.findViewById(R.id.btnOnline);
        this.offlineStatusText = (TTFTextView) this.findViewById(R.id.btnOffline);
        this.inactiveStatusText = (TTFTextView) this.findViewById(R.id.btnInactive);
        this.helpBtnsView = (HelpBtnsView) this.findViewById(R.id.helpBtnsView);
        this.transBgView = this.findViewById(R.id.workerListLandscapeTransBg);
        this.toastView = (ToastView) this.findViewById(R.id.workerListLandscapeToastView);
        this.onlineTimeSwitchButton = this.findViewById(R.id.workerOnlineTimeSwitchButton);
        this.minerConnectionsDetailView = (MinerConnectionsDetailView) this.findViewById(R.id.minerConnectionsDetailView);
        SkinRelativeLayout skinRelativeLayout = (SkinRelativeLayout) this.minerConnectionsDetailView.findViewById(R.id.minerConnectionsDetailTitleLayout);
        skinRelativeLayout.setBackgroundResource(R.drawable.miner_connections_detail_bg_for_title);
        // On API 35 and above an insets listener is attached to the bottom button bar; lower APIs
        // do not get one.
        if (Build.VERSION.SDK_INT >= 35) {
            CallbackHub2 insetsListener = new CallbackHub2(this, 9);
            WindowInsetsHelper.setOnApplyWindowInsetsListenerCompat(this.bottomButtonsLayout, insetsListener);
        }

        // Reads the same wallet_address preference as hasWalletAddress, so the title group and the
        // inactive tab are hidden under the same condition.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            this.titleGroupView.setVisibility(View.GONE);
        }

        if (this.hasWalletAddress) {
            this.inactiveStatusText.setVisibility(View.GONE);
        }

        this.allStatusText.setOnClickListener(this);
        this.onlineStatusText.setOnClickListener(this);
        this.offlineStatusText.setOnClickListener(this);
        this.inactiveStatusText.setOnClickListener(this);
        this.helpBtnsView.setInLandscapeActivity(true);
        this.helpBtnsView.setOnHelpButtonsListener(new ReadOnlyWorkerListHelpButtonsListener(this));
        DensityUtils.adjustForNavBar(this.helpBtnsView);
        // The pull layout is put in read-only mode and reports pull-to-refresh from the top and
        // from the bottom back to onRefreshTop and onRefreshBottom.
        this.pullLayout.setReadonly(true);
        this.pullLayout.setRefreshListener(this);
        this.workerRecyclerView = this.pullLayout.getRecyclerView();
        this.workerList = new ArrayList();

        this.workerAdapter = new LandscapeWorkerAdapter(this, this.workerList);
        // Hands the rejected/delay-rate header view to the adapter before it is attached to the
        // list.
        this.workerAdapter.delayRateView = this.rejectedTitleView;
        AmountTextHelper.setVerticalLayout(this.workerRecyclerView, 1);
        this.workerRecyclerView.setAdapter(this.workerAdapter);
        this.transBgView.setOnClickListener(this);
        this.toastView.setActivity(this);
        // Closing the toast also hides the translucent background that was shown with it.
        this.toastView.setOnToastViewListener(() -> ViewUtils.hide(this.transBgView));
        this.workerRecyclerView.addOnScrollListener(new ScrollStateHandler(this, 8));
        this.bottomButtonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 19));
        Bundle extras = this.getIntent().getExtras();
        // Must be read before selectStatusTab runs below, because that method chooses between
        // paged and unpaged loading by this flag.
        this.paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        this.workerListPresenter = new WorkerListPresenter(this);
        // The presenter gets its loading dialog and its view back-reference before any load starts
        // below, since loads report back through view.
        this.workerListPresenter.loadingDialog = new LoadingDialog(this);
        ArrayList tags = new ArrayList<>();
        this.workerListPresenter.view = this;
        // This is read before selectStatusTab runs, so it holds the user's own value. finish
        // writes it back.
        this.savedSortType = SettingsPrefs.getInt("sort_type");
        // Without extras the presenter gets no currency, no worker list and no tags, and no status
        // tab is selected, so nothing is loaded at startup.
        if (extras != null) {
            String currency = extras.getString("currency", "");
            // The local hashrate column is kept only for eth; any other currency, including the
            // empty default, hides it.
            if (!currency.equals("eth")) {
                this.localHashRateTitleView.setVisibility(View.GONE);
            }

            Serializable serializable = extras.getSerializable("group");
            // The cast accepts null, so a missing group leaves selectedTag as null.
            GroupItem group = (GroupItem) serializable;
            String search = extras.getString("search_key", "");
            int selectedStatus = extras.getInt("status", 0);
            this.workerListPresenter.tags = tags;
            this.workerListPresenter.workers = this.workerList;
            this.workerListPresenter.currency = currency;
            this.workerListPresenter.selectedTag = group;
            // An empty currency only shows a toast and leaves both cache keys unset; loading still
            // continues below.
            if (currency.length() == 0) {
                ToastUtils.showShortToast(this.workerListPresenter.context, "currency is null");
            } else {
                this.workerListPresenter.accountName = SettingsPrefs.getString("account_name");
                WorkerListPresenter presenter = this.workerListPresenter;
                StringBuilder keyBuilder = new StringBuilder();
                String accountName = this.workerListPresenter.accountName;
                // Builds the key as worker_list_<account>_<currency>; for account "acc" and
                // currency "btc" this is "worker_list_acc_btc", and the SQL key becomes
                // "worker_tags_btc".
                StringBuilder accountKeyBuilder = keyBuilder.append("worker_list_").append(accountName).append("_");
                String currencyName = this.workerListPresenter.currency;
                presenter.cacheKey = accountKeyBuilder.append(currencyName).toString();
                this.workerListPresenter.sqlCacheKey = "worker_tags_" + this.workerListPresenter.currency;
            }

            // In paged mode only the filter and starting offset are stored, and selectStatusTab
            // makes the first page request. In unpaged mode loadTags runs here, and
            // selectStatusTab then either refreshes the view or loads tags again, depending on
            // whether the status filter changed.
            if (this.paginationOpen) {
                this.workerListPresenter.workerNameFilter = search;
                this.workerListPresenter.offset = extras.getInt("offset", 0);
            } else {
                this.workerListPresenter.workerNameFilter = search;
                this.workerListPresenter.loadTags();
            }

            // Offset 0 is used for the first paged request; the click handlers pass -2 instead.
            this.selectStatusTab(selectedStatus, 0);
            // These are read after the first load has started; a later setFilters call from the
            // presenter replaces them.
            this.delayRateEnabled = extras.getBoolean("delayrate_display", false);
            this.onlineTimeSupported = extras.getBoolean("support_worker_online_time", false);
            this.minerEventSupported = extras.getBoolean("support_miner_event", false);
        }

        this.rejectedLabel = ResourceUtils.getString(this, R.string.Rejected);
        this.delayRateLabel = ResourceUtils.getString(this, R.string.Delay_Rate);
        // The rejected header becomes a clickable toggle only when delay rate is enabled. It
        // starts with the rejected label and no tag, so the first click goes to the delay-rate
        // branch in onClick.
        if (this.delayRateEnabled) {
            this.rejectedTitleView.setOnClickListener(this);
            titleText = this.rejectedTitleView;
            StringBuilder labelBuilder = new StringBuilder();
            String text = labelBuilder.append(this.rejectedLabel).append("   ").toString();
            titleText.setIconText(R.drawable.mine_board_icon_switch, this.rejectedLabel.length() + 1, text);
        }

        // Listener for events from the adapter's rows, built from this activity and a code.
        this.workerAdapter.setOnWorkerAdapterLandscapeEventListener(new DelegatingListener(this, 13));
        // The first countdown starts only after setup is done; touch events restart it from then
        // on.
        this.autoRefreshTimer = new ScreenCountDownTimer(this);
        this.autoRefreshTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Routes each click by view id. The status tabs use codes -1 all, 0 online, 1 offline and
        // 2 inactive, each with offset -2.
        int id = view.getId();
        if (id == R.id.iconFinish) {
            this.finish();
        } else if (id == R.id.btnAll) {
            this.selectStatusTab(-1, -2);
        } else if (id == R.id.btnOnline) {
            this.selectStatusTab(0, -2);
        } else if (id == R.id.btnOffline) {
            this.selectStatusTab(1, -2);
        } else if (id == R.id.btnInactive) {
            this.selectStatusTab(2, -2);
        } else if (id == R.id.titleRejected) {
            if (this.delayRateEnabled) {
                // The view tag holds the current header mode. A null or "rejected" tag switches to
                // "delay_rate" and the delay-rate label; "delay_rate" switches back. Clicks do
                // nothing when delay rate is disabled.
                if ("delay_rate".equals(this.rejectedTitleView.getTag())) {
                    this.rejectedTitleView.setTag("rejected");
                    TTFTextView rejectedText = this.rejectedTitleView;
                    StringBuilder rejectedBuilder = new StringBuilder();
                    int rejectedIconStart = this.rejectedLabel.length() + 1;
                    StringBuilder rejectedTextBuilder = rejectedBuilder.append(this.rejectedLabel).append("   ");
                    String rejectedTitle = rejectedTextBuilder.toString();
                    rejectedText.setIconText(R.drawable.mine_board_icon_switch, rejectedIconStart, rejectedTitle);
                } else {
                    this.rejectedTitleView.setTag("delay_rate");
                    TTFTextView delayRateText = this.rejectedTitleView;
                    StringBuilder sb = new StringBuilder();
                    int delayRateIconStart = this.delayRateLabel.length() + 1;
                    StringBuilder delayRateTextBuilder = sb.append(this.delayRateLabel).append("   ");
                    String delayRateTitle = delayRateTextBuilder.toString();
                    delayRateText.setIconText(R.drawable.mine_board_icon_switch, delayRateIconStart, delayRateTitle);
                }

                // Redraws every row so the cells follow the new header mode.
                this.workerAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.workerOnlineTimeSwitchButton) {
            LandscapeWorkerAdapter adapter = this.workerAdapter;
            String range = adapter.onlineTimeRange;
            String text;
            // Cycles the range 7d -> 30d -> 60d -> 7d. Any other value, including null, goes to
            // 7d, and the tips label is updated to match.
            if ("7d".equals(range)) {
                this.workerAdapter.onlineTimeRange = "30d";
                TTFTextView onlineTimeText = this.workerOnlineTimeText;
                text = ResourceUtils.getString(this, R.string.Worker_Online_Time_30d);
                onlineTimeText.setText(text);
            } else if ("30d".equals(range)) {
                this.workerAdapter.onlineTimeRange = "60d";
                TTFTextView onlineTimeText = this.workerOnlineTimeText;
                text = ResourceUtils.getString(this, R.string.Worker_Online_Time_60d);
                onlineTimeText.setText(text);
            } else {
                this.workerAdapter.onlineTimeRange = "7d";
                TTFTextView onlineTimeText = this.workerOnlineTimeText;
                text = ResourceUtils.getString(this, R.string.Worker_Online_Time_7d);
                onlineTimeText.setText(text);
            }

            this.workerAdapter.notifyDataSetChanged();
        } else if (id == R.id.workerOnlineTimeTips) {
            // Shows the online-time tips as a toast over the translucent background; a tap on that
            // background dismisses both.
            ViewUtils.showView(this.transBgView);
            this.toastView.showText(ResourceUtils.getString(this, R.string.Worker_Online_Time_Tips));
        } else if (id == R.id.workerListLandscapeTransBg) {
            this.toastView.dismiss();
            ViewUtils.hideView(this.transBgView);
        } else if (id == R.id.titleConnections24H) {
            WorkerListPresenter presenter = this.workerListPresenter;
            StringBuilder sb;
            // Cycles the 24h connections sort: none -> descending -> ascending -> none
            if (presenter.sortOrder == -999) {
                this.workerListPresenter.sortOrder = 12;
                TTFTextView descText = this.connections24hTitleView;
                sb = new StringBuilder();
                String res = sb.append(this.connections24hTitle).append("   ").toString();
                descText.setIconText(R.drawable.icon_sort_white_desc, this.connections24hTitle.length() + 1, res);
            } else if (presenter.sortOrder == 11) {
                this.workerListPresenter.sortOrder = -999;
                TTFTextView noneText = this.connections24hTitleView;
                sb = new StringBuilder();
                String res = sb.append(this.connections24hTitle).append("   ").toString();
                noneText.setIconText(R.drawable.icon_sort_white_none, this.connections24hTitle.length() + 1, res);
            } else if (presenter.sortOrder == 12) {
                this.workerListPresenter.sortOrder = 11;
                TTFTextView ascText = this.connections24hTitleView;
                sb = new StringBuilder();
                String rest = sb.append(this.connections24hTitle).append("   ").toString();
                ascText.setIconText(R.drawable.icon_sort_white_asc, this.connections24hTitle.length() + 1, rest);
            }

            // Reloads with the new order: a paged request with offset -2, or a full reload through
            // loadTags.
            if (this.paginationOpen) {
                this.workerListPresenter.requestWorkerPage(-2, 0, true);
            } else {
                this.workerListPresenter.loadTags();
            }
        }
    }

    @Override
    public void onPageChanged(MinerWorker worker) {
        // Opens the connections detail panel for the given worker; a touch-down left of the panel
        // closes it again.
        this.minerConnectionsDetailView.showWorker(worker);
    }

    @Override
    public void setPagination(int totalRecords, int limit) {
        // Passes the total and page size to the help buttons, which show the page controls.
        this.helpBtnsView.updatePagination(totalRecords, limit);
    }

    /**
     * Marks one status tab as selected and reloads for that status. All four tabs are reset first,
     * so exactly one is highlighted for -1..2 and none for other values. The sort_type preference
     * is remapped between paired values: for all/online 8 becomes 7 and 9 becomes 6; for
     * offline/inactive 7 becomes 8 and 6 becomes 9. For example, a stored 9 becomes 6 on Online
     * and 9 again on Offline. Other values stay as they are.
     */
    public final void selectStatusTab(int status, int offset) {
        this.allStatusText.setTextColorById(R.color.pool_text_color_hard);
        this.onlineStatusText.setTextColorById(R.color.pool_text_color_hard);
        this.offlineStatusText.setTextColorById(R.color.pool_text_color_hard);
        this.inactiveStatusText.setTextColorById(R.color.pool_text_color_hard);
        // A colour of 0 is fully transparent, so this clears the background of every tab before
        // one is highlighted.
        this.allStatusText.setBackgroundColor(0);
        this.onlineStatusText.setBackgroundColor(0);
        this.offlineStatusText.setBackgroundColor(0);
        this.inactiveStatusText.setBackgroundColor(0);
        int sortType = SettingsPrefs.getInt("sort_type");
        switch (status) {
            case -1:
                this.allStatusText.setTextColorById(R.color.text_color_white);
                this.allStatusText.setBackgroundResource(R.drawable.landscape_btn_back_blue_left_circle);
                if (sortType == 8) {
                    sortType = 7;
                }

                if (sortType == 9) {
                    sortType = 6;
                }
                break;
            case 0:
                this.onlineStatusText.setTextColorById(R.color.text_color_white);
                this.onlineStatusText.setBackgroundResource(R.drawable.landscape_btn_back_blue);
                if (sortType == 8) {
                    sortType = 7;
                }

                if (sortType == 9) {
                    sortType = 6;
                }
                break;
            case 1:
                this.offlineStatusText.setTextColorById(R.color.text_color_white);
                // With a wallet address the inactive tab is hidden and offline is the rightmost
                // tab, so it gets the right-rounded shape.
                if (this.hasWalletAddress) {
                    this.offlineStatusText.setBackgroundResource(R.drawable.landscape_btn_back_blue_right_circle);
                } else {
                    this.offlineStatusText.setBackgroundResource(R.drawable.landscape_btn_back_blue);
                }

                if (sortType == 7) {
                    sortType = 8;
                }

                if (sortType == 6) {
                    sortType = 9;
                }
                break;
            case 2:
                this.inactiveStatusText.setTextColorById(R.color.text_color_white);
                this.inactiveStatusText.setBackgroundResource(R.drawable.landscape_btn_back_blue_right_circle);
                if (sortType == 7) {
                    sortType = 8;
                }

                if (sortType == 6) {
                    sortType = 9;
                }
                break;
        }

        // The preference is written back on every call, even when it is unchanged or the status is
        // unknown.
        SettingsPrefs.putInt(sortType, "sort_type");
        this.workerAdapter.displayMode = (status);
        // Paged mode always sets the filter and requests a page from the given offset. Unpaged
        // mode only redraws through the presenter's view (this activity) when the status is
        // unchanged, and reloads tags when it changed.
        if (this.paginationOpen) {
            this.workerListPresenter.statusFilter = status;
            this.workerListPresenter.requestWorkerPage(offset, 0, true);
        } else if (this.workerListPresenter.statusFilter == status) {
            this.workerListPresenter.view.refreshList();
        } else {
            this.workerListPresenter.statusFilter = status;
            this.workerListPresenter.loadTags();
        }
    }

    @Override
    public void finish() {
        // Restores the sort type read in onCreate, undoing the remapping that selectStatusTab did
        // while this screen was open.
        SettingsPrefs.putInt(this.savedSortType, "sort_type");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not fire after the activity is gone.
        if (this.autoRefreshTimer != null) {
            this.autoRefreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touches whose raw Y is below the pull layout's top are tracked; all other events go
        // straight to super.
        float rawY = event.getRawY();
        if (rawY > this.pullLayout.getTop()) {
            switch (event.getAction()) {
                // On ACTION_DOWN: a tap left of an open detail panel closes it, the starting point
                // is recorded, and the auto-refresh countdown is paused.
                case 0:
                    this.lastTouchX = event.getRawX();
                    if (this.minerConnectionsDetailView.getVisibility() == View.VISIBLE && this.lastTouchX < this.minerConnectionsDetailView.getX()) {
                        this.minerConnectionsDetailView.setVisibility(View.GONE);
                    }

                    this.lastTouchY = rawY;
                    if (this.autoRefreshTimer != null) {
                        this.autoRefreshTimer.cancel();
                    }
                    break;
                // On ACTION_UP the countdown is replaced with a fresh one, so auto-refresh
                // restarts from zero after each gesture.
                case 1:
                    if (this.autoRefreshTimer != null) {
                        this.autoRefreshTimer.cancel();
                    }
                    this.autoRefreshTimer = new ScreenCountDownTimer(this);
                    this.autoRefreshTimer.start();
                    break;
                // On ACTION_MOVE the buttons are moved only when the last recorded Y is above
                // their current top. Moves inside an open detail panel, right of its X, are
                // skipped and do not update lastTouchY.
                case 2:
                    View buttonsLayout = this.bottomButtonsLayout;
                    float buttonsY = buttonsLayout.getY();
                    if (this.lastTouchY < buttonsY) {
                        if (this.minerConnectionsDetailView.getVisibility() == View.VISIBLE && this.lastTouchX > this.minerConnectionsDetailView.getX()) {
                            return super.dispatchTouchEvent(event);
                        }

                        float previousY = this.lastTouchY;
                        // A negative delta means the finger moves up. For example, last 500 and
                        // now 480 gives -20 and hides the buttons; 510 gives +10 and shows them. A
                        // zero delta counts as a show.
                        boolean movingUp = rawY - previousY < 0.0F;
                        if (movingUp) {
                            this.hideBottomButtons();
                        } else {
                            ObjectAnimator runningAnimator = this.bottomButtonsAnimator;
                            boolean alreadyShowing = false;
                            if (runningAnimator != null) {
                                if (this.bottomButtonsAnimator.isRunning()) {
                                    // A show animation is already in progress
                                    if (!this.bottomButtonsHidden) {
                                        alreadyShowing = true;
                                    } else {
                                        // A hide animation is running, so it is cancelled and a
                                        // show animation starts from wherever the hide stopped.
                                        this.bottomButtonsAnimator.cancel();
                                    }
                                }
                            }

                            if (!alreadyShowing) {
                                this.bottomButtonsHidden = false;
                                // Starts from the current Y rather than the hidden position, so a
                                // partly finished hide slides back smoothly.
                                this.bottomButtonsAnimator = ObjectAnimator.ofFloat(this.bottomButtonsLayout, "y", new float[]{buttonsLayout.getY(), this.bottomButtonsBaseY});
                                this.bottomButtonsAnimator.setDuration(300L);
                                this.bottomButtonsAnimator.start();
                            }
                        }

                        // Updated after each handled move, so direction is judged against the
                        // previous event, not the touch-down point.
                        this.lastTouchY = rawY;
                    }
            }
        }

        // Every event still reaches super, so this tracking never consumes touches meant for the
        // list.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Skips only when a hide animation is already running (animator running and hidden flag set).
     * Otherwise any running show animation is cancelled, and the buttons slide from their current
     * Y to base plus offset; with base 900 and offset 120 the target is 1020.
     */
    public final void hideBottomButtons() {
        if (this.bottomButtonsAnimator == null || !this.bottomButtonsAnimator.isRunning() || !this.bottomButtonsHidden) {
            this.bottomButtonsHidden = true;
            ObjectAnimator runningAnimator = this.bottomButtonsAnimator;
            if (runningAnimator != null && runningAnimator.isRunning()) {
                this.bottomButtonsAnimator.cancel();
            }

            // Slide the buttons down by their offset from the resting position
            this.bottomButtonsAnimator = ObjectAnimator.ofFloat(this.bottomButtonsLayout, "y", new float[]{this.bottomButtonsLayout.getY(), this.bottomButtonsBaseY + this.bottomButtonsOffset});
            this.bottomButtonsAnimator.setDuration(300L);
            this.bottomButtonsAnimator.start();
        }
    }

    @Override
    public void onRefreshTop() {
        if (this.paginationOpen) {
            this.workerListPresenter.requestWorkerPage(-1, 0, false);
        } else {
            this.workerListPresenter.loadWorkers(false, true);
        }

    }

    @Override
    public void onRefreshBottom() {
        // Pull from the bottom always requests with offset 1, whatever paginationOpen holds.
        this.workerListPresenter.requestWorkerPage(1, 0, false);
    }

    @Override
    public void onSelectEnd(int startX, int startY, int endX, int endY) {
    }

    @Override
    public void onSelectMove(int startX, int startY, int endX, int endY) {
    }

    @Override
    public void setFilters(boolean delayRateDisplay, boolean supportOnlineTime, boolean supportMinerEvent) {
        this.delayRateEnabled = delayRateDisplay;
        this.onlineTimeSupported = supportOnlineTime;
        this.minerEventSupported = supportMinerEvent;
        this.refreshOptionalViews();
    }

    /**
     * Shows or hides the online-time and 24h-connections headers and passes both flags to the
     * adapter. Click listeners are attached only in the shown branch; a hidden header keeps any
     * earlier listener but is GONE.
     */
    public final void refreshOptionalViews() {
        if (this.onlineTimeSupported) {
            this.onlineTimeLayout.setVisibility(View.VISIBLE);
            this.onlineTimeSwitchButton.setOnClickListener(this);
            this.workerOnlineTimeText.setOnClickListener(this);
        } else {
            this.onlineTimeLayout.setVisibility(View.GONE);
        }

        if (this.minerEventSupported) {
            this.connections24hTitleView.setVisibility(View.VISIBLE);
            this.connections24hTitleView.setOnClickListener(this);
        } else {
            this.connections24hTitleView.setVisibility(View.GONE);
        }

        this.workerAdapter.showOnlineTime = this.onlineTimeSupported;
        this.workerAdapter.showEventCount = this.minerEventSupported;
        // The runnable is posted to the button bar, so it runs on a later pass of the main thread,
        // after the visibility changes above.
        this.bottomButtonsLayout.post(new DispatchRunnable(this, 19));
    }

    @Override
    public void clearWorkers() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showContent() {
        // Collapses the pull layout, which ends any pull-to-refresh in progress.
        this.pullLayout.collapse();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideLoading() {
        // Collapses the pull layout in the same way as showContent.
        this.pullLayout.collapse();
    }

    @Override
    public void refreshList() {
        // Redraws all rows from the shared list. In unpaged mode it also asks for fresh status
        // counts and jumps to the top. In paged mode the scroll position is left to showPageCount.
        this.pullLayout.collapse();
        this.workerAdapter.notifyDataSetChanged();
        if (!this.paginationOpen) {
            this.workerListPresenter.loadStatusCounts();
            this.workerRecyclerView.scrollToPosition(DEFAULT_ZERO);
        }

        // A null or empty list shows the empty state; otherwise the list is shown with title
        // status 8.
        if (this.workerList != null && this.workerList.size() > 0) {
            this.pullLayout.showMinerList();
            this.pullLayout.setMinerListTitleStatus(8);
        } else {
            this.pullLayout.showEmptyState();
        }

    }

    @Override
    public void showWorkerInfo(String name, String hashrate, String unit, boolean online) {
    }

    @Override
    public void showCoinInfo(GroupItem group) {
    }

    @Override
    public void showPageCount(int count) {
        // A count of zero leaves the scroll position where it is.
        if (count > 0) {
            this.workerRecyclerView.scrollToPosition(DEFAULT_ZERO);
        }
    }

    @Override
    public void showStatistics(long all, long online, long offline, long inactive) {
        // Each tab text is "<label> <count>", and a span covers only the trailing count. For
        // example, "Online" with 42 gives "Online 42", length 9, and the span runs from 7 to 9.
        String all_text = ResourceUtils.getString(this, R.string.Workers_Tag_All) + " " + all;
        String online_text = ResourceUtils.getString(this, R.string.Online) + " " + online;
        String offline_text = ResourceUtils.getString(this, R.string.Offline) + " " + offline;
        String inactive_text = ResourceUtils.getString(this, R.string.Inactive) + " " + inactive;
        this.allStatusText.setText(StringUtils2.applySpan(all_text.length() - String.valueOf(all).length(), all_text.length(), all_text));
        this.onlineStatusText.setText(StringUtils2.applySpan(online_text.length() - String.valueOf(online).length(), online_text.length(), online_text));
        this.offlineStatusText.setText(StringUtils2.applySpan(offline_text.length() - String.valueOf(offline).length(), offline_text.length(), offline_text));
        this.inactiveStatusText.setText(StringUtils2.applySpan(inactive_text.length() - String.valueOf(inactive).length(), inactive_text.length(), inactive_text));
    }

    @Override
    public void showHashrate(double rate, double rate24, String human, String unit) {
    }
}
