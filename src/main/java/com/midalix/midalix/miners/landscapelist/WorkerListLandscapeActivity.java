/*
 * Shows a landscape, pull-to-refresh list of mining workers for one currency, filtered by four
 * status tabs: all, online, offline and inactive. onCreate reads the intent extras and wires a
 * WorkerListPresenter2 that shares workerList and pendingWorkers with this activity. The presenter
 * fills those lists and reports back through the IMinersView callbacks such as refreshList,
 * showStatistics and setPagination. Tab and header clicks change the presenter's filter or sort
 * and reload, either one page at a time or through loadTags, depending on the pagination
 * preference. Touch dispatch slides the bottom button bar in and out and restarts a countdown
 * timer, and finish restores the sort_type value that was stored when the screen opened.
 */
package com.midalix.midalix.miners.landscapelist;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.pullview.PullLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.miners.IMinersView;
import com.midalix.midalix.miners.connections_24h.MinerConnectionsDetailView;

import java.util.ArrayList;

import unnamed.ScrollStateHandler;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.DispatchRunnable;
import unnamed.ChainedCalcUtils;
import unnamed.AppUtil;
import unnamed.ScreenCountDownTimer;
import unnamed.StringUtils;
import unnamed.GroupItem;
import unnamed.LoadingDialog;
import unnamed.ViewUtils;
import unnamed.MinerWorker;
import unnamed.WorkerListPresenter2;
import unnamed.LandscapeWorkerAdapter;
import unnamed.ApplyInsetsListener;
import unnamed.WorkerListHelpListener;
import unnamed.WorkerListToastListener;
import unnamed.LandscapeWorkerListener;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.LayoutReadyListener;

public class WorkerListLandscapeActivity extends AppCompatActivity implements View.OnClickListener, IMinersView, PullLayout.RefreshListener {
    /**
     * Used both as the page argument of the first selectSortTab call and as the list position that
     * showPageCount and refreshList scroll back to.
     */
    public static final int DEFAULT_ZERO = 0;

    public PullLayout pullLayout;
    public RecyclerView recyclerView;
    public TTFTextView allButton;
    public TTFTextView onlineButton;
    public TTFTextView offlineButton;
    public TTFTextView inactiveButton;
    public LandscapeWorkerAdapter workerAdapter;
    /**
     * This one instance is shared by the adapter and by presenter.workers, so rows the presenter
     * loads show up after notifyDataSetChanged, and refreshList chooses between the list and the
     * empty state by its size.
     */
    public ArrayList workerList;
    /**
     * Handed to the presenter as presenter.tags in onCreate; this class never reads it afterwards.
     */
    public ArrayList pendingWorkers;
    public WorkerListPresenter2 presenter;
    /**
     * The sort_type preference as read in onCreate; finish writes it back.
     */
    public int initialSortType;
    public HelpBtnsView helpButtonsView;
    public View transBgView;
    public ToastView toastView;
    public TTFTextView rejectedTitle;

    /**
     * Read from the miners_pagination_is_open preference. When true, reloads go through
     * presenter.loadWorkerPage; when false, they go through loadTags or refreshWorkerList.
     */
    public boolean paginationOpen;
    public String delayRateLabel;
    public String rejectedLabel;
    /**
     * Set from the intent and possibly overwritten by setFilters. Only onCreate uses it to make
     * the Rejected header clickable, and onClick checks it again before toggling.
     */
    public boolean delayRateDisplay;
    public View localHashRateTitle;
    public View workerNameTitle;
    public View hashRate15mTitle;
    public View hashRate24hTitle;
    public View lastShareTitle;
    public View groupTitle;
    public TTFTextView connections24hTitle;
    public View onlineTimeSwitchButton;
    public boolean supportWorkerOnlineTime;
    public boolean supportMinerEvent;
    public View onlineTimeLayout;
    public TTFTextView onlineTimeTipsText;
    public MinerConnectionsDetailView connectionsDetailView;
    public String connections24hTitleText;
    public View bottomButtonsLayout;
    /**
     * Raw screen coordinates from the last ACTION_DOWN. lastTouchY is also moved forward on each
     * handled move, so each move is compared with the previous one.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Direction of the most recent slide: true once a hide animation has been started, false once
     * a show animation has been started.
     */
    public boolean isBottomHidden;
    public ObjectAnimator slideAnimator;
    /**
     * Y position of the bar when it is shown; the hidden target is this value plus hiddenOffset.
     */
    public float shownY;
    public int hiddenOffset;
    /**
     * Started in onCreate and restarted on every touch release. It is cancelled on touch down and
     * in onDestroy.
     */
    public ScreenCountDownTimer longPressTimer;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The stored language is applied to the base context before super so that resources
        // resolved later use that language.
        int language = SettingsPrefs.getLanguageType();
        DensityUtils.applyLanguage(newBase, language);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate. With theme mode 10002 the navigation bar color is set
        // on every SDK level; otherwise it is changed only on SDK 35 and newer, and older versions
        // keep the default.
        if (ChainedCalcUtils.themeMode == 10002) {
            DensityUtils.setLightNavigationBar(this, false);
            int navigationBarColor = ResourceUtils.getColor(this, R.color.theme_dark_common_back_white_color);
            getWindow().setNavigationBarColor(navigationBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            DensityUtils.setLightNavigationBar(this, true);
            int navigationBarColor = ResourceUtils.getColor(this, R.color.common_back_gray_color);
            getWindow().setNavigationBarColor(navigationBarColor);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_list_landscape);
        this.connections24hTitleText = ResourceUtils.getString(this, R.string.Connections_24h_Title_Landscape);
        this.pullLayout = (PullLayout) findViewById(R.id.pullLayout);
        this.pullLayout.setNeedAdaptNavBar(true);
        this.bottomButtonsLayout = findViewById(R.id.bottomButtonsLayout);
        findViewById(R.id.iconFinish).setOnClickListener(this);

        this.workerNameTitle = findViewById(R.id.titleWorkerName);
        this.localHashRateTitle = findViewById(R.id.titleLocalHashRate);
        this.hashRate15mTitle = findViewById(R.id.title15mHashRate);
        this.hashRate24hTitle = findViewById(R.id.title24hHashRate);
        this.rejectedTitle = findViewById(R.id.titleRejected);
        this.lastShareTitle = findViewById(R.id.titleLastShare);
        this.onlineTimeLayout = findViewById(R.id.titleOnlineTimeLayout);
        this.onlineTimeTipsText = findViewById(R.id.workerOnlineTimeTips);
        this.groupTitle = findViewById(R.id.titleGroup);
        this.connections24hTitle = findViewById(R.id.titleConnections24H);
        // The label is padded with three spaces and the sort icon goes at index length + 1, inside
        // the padding. For example, a 4-character title becomes a 7-character string with the icon
        // at index 5.
        String connections24H_s = this.connections24hTitleText + "   ";
        this.connections24hTitle.setTextWithIcon(R.drawable.icon_sort_white_none, this.connections24hTitleText.length() + 1, connections24H_s);
        this.allButton = (TTFTextView)findViewById(R.id.btnAll);
        this.onlineButton = (TTFTextView)findViewById(R.id.btnOnline);
        this.offlineButton = (TTFTextView)findViewById(R.id.btnOffline);
        this.inactiveButton = (TTFTextView)findViewById(R.id.btnInactive);
        this.helpButtonsView = (HelpBtnsView) findViewById(R.id.helpBtnsView);
        this.transBgView = findViewById(R.id.workerListLandscapeTransBg);
        this.toastView = findViewById(R.id.workerListLandscapeToastView);
        this.onlineTimeSwitchButton = findViewById(R.id.workerOnlineTimeSwitchButton);
        SkinRelativeLayout connectionsDetailTitleLayout;
        this.connectionsDetailView = findViewById(R.id.minerConnectionsDetailView);
        // The title layout is looked up inside the detail view, not the activity, so this call
        // depends on the minerConnectionsDetailView layout containing that id.
        connectionsDetailTitleLayout = this.connectionsDetailView.findViewById(R.id.minerConnectionsDetailTitleLayout);
        connectionsDetailTitleLayout.setBackgroundResource(R.drawable.miner_connections_detail_bg_for_title);

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.VANILLA_ICE_CREAM ){
            // Let the bottom buttons react to window insets
            ViewCompat.setOnApplyWindowInsetsListener(this.bottomButtonsLayout, new ApplyInsetsListener(16));
        }


        this.allButton.setOnClickListener(this);
        this.onlineButton.setOnClickListener(this);
        this.offlineButton.setOnClickListener(this);
        this.inactiveButton.setOnClickListener(this);
        this.helpButtonsView.setInLandscapeActivity(true);
        this.helpButtonsView.setOnHelpButtonsListener(new WorkerListHelpListener(this));
        DensityUtils.adjustForNavigationBar(this.helpButtonsView);
        this.pullLayout.setReadonly(true);
        this.pullLayout.setRefreshListener(this);
        // The RecyclerView belongs to pullLayout rather than being inflated here, so the adapter
        // and scroll listener attach to that instance.
        recyclerView = this.pullLayout.getRecyclerView();
        workerList = new ArrayList();
        workerAdapter = new LandscapeWorkerAdapter(this, workerList);
        // Gives the adapter a reference to the Rejected/Delay Rate header that onClick retags.
        workerAdapter.delayRateView = this.rejectedTitle;
        workerAdapter.setOnWorkerAdapterLandscapeEventListener(new LandscapeWorkerListener(this));
        StringUtils.setLinearLayoutManager(recyclerView,1);
        recyclerView.setAdapter(workerAdapter);
        transBgView.setOnClickListener(this);

        this.toastView.setActivity(this);
        this.toastView.setOnToastViewListener(new WorkerListToastListener(this));

        this.recyclerView.addOnScrollListener(new ScrollStateHandler(this,9));

        // The bottom bar gets a global layout listener so work can happen once it has been
        // measured.
        ViewTreeObserver vto = this.bottomButtonsLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutReadyListener(this,0));

        Bundle data = getIntent().getExtras();
        // This is read before selectSortTab runs, because that call overwrites sort_type with a
        // remapped value.
        int sortType = SettingsPrefs.getInt("sort_type");
        this.paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        presenter = new WorkerListPresenter2(this);
        this.pendingWorkers = new ArrayList();
        // The presenter's dialog and view are set before any load call below, because the loads
        // report back through this activity.
        presenter.loadingDialog = new LoadingDialog(this);
        presenter.view = this;
        // With no extras, the presenter gets no lists, currency or cache keys, selectSortTab is
        // never called, so no tab is highlighted and nothing is loaded, and every feature flag
        // stays false.
        if (data != null) {
            String currencyCode = data.getString("currency", "");
            // The currency defaults to an empty string, so a missing currency also hides the local
            // hash rate column; only "eth" keeps it.
            if(!currencyCode.equals("eth")) {
                this.localHashRateTitle.setVisibility(View.GONE);
            }
            GroupItem selectedTag = (GroupItem)data.getSerializable("group");
            String workerNameFilter = data.getString("search_key", "");
            int tabFilter = data.getInt("status", 0);
            presenter.tags = this.pendingWorkers;
            presenter.workers = this.workerList;
            presenter.currencyCode = currencyCode;
            presenter.selectedTag = selectedTag;
            // An empty currency only shows a toast and leaves the cache keys unset; the tab
            // selection and loading below still run.
            if (currencyCode.length() == 0) {
                AppUtil.showShortToast(presenter.context, "currency is null");
            } else {
                presenter.accountName = SettingsPrefs.getString("account_name");
                // Cache keys combine the stored account name and the currency, for example
                // worker_list_<account>_<currency>, so each account and currency pair has its own
                // cached list.
                presenter.workerListCacheKey = "worker_list_" + presenter.accountName + "_" + presenter.currencyCode;
                presenter.tagsCacheKey = "worker_tags_" + presenter.currencyCode;
            }
            // In pagination mode the starting offset comes from the extras and the first page is
            // requested by the selectSortTab call below with page 0. Otherwise the name filter is
            // set and loadTags is called.
            if (paginationOpen) {
                presenter.workerNameFilter = workerNameFilter;
                presenter.offset = data.getInt("offset", 0);
            } else {
                presenter.workerNameFilter = workerNameFilter;
                presenter.loadTags();
            }
            this.selectSortTab(tabFilter ,DEFAULT_ZERO);
            // These flags are read after selectSortTab has already requested data, and setFilters
            // may replace them later.
            delayRateDisplay = data.getBoolean("delayrate_display",false);
            this.supportWorkerOnlineTime = data.getBoolean("support_worker_online_time", false);
            this.supportMinerEvent = data.getBoolean("support_miner_event", false);
        }

        // Read before selectSortTab above stores its remapped value; finish writes this value
        // back.
        this.initialSortType = sortType;
        this.rejectedLabel = ResourceUtils.getString(this, R.string.Rejected);
        this.delayRateLabel = ResourceUtils.getString(this, R.string.Delay_Rate);
        // The header starts with no tag and the Rejected label; only in this mode does it get a
        // click listener, which onClick then uses to switch labels.
        if(delayRateDisplay){
            this.rejectedTitle.setOnClickListener(this);
            String rejected_s = rejectedLabel + "   ";
            this.rejectedTitle.setTextWithIcon(R.drawable.mine_board_icon_switch,this.rejectedLabel.length() + 1,rejected_s);
        }

        longPressTimer = new ScreenCountDownTimer(this);
        longPressTimer.start();
    }

    @Override
    public final void clearWorkers() {
    }

    /**
     * filter is -1 for all, 0 for online, 1 for offline and 2 for inactive. All four buttons are
     * first reset to the plain style, so only the chosen one ends up highlighted. Any other filter
     * value highlights nothing and keeps sort_type unchanged, but is still stored and loaded.
     * paginationCurrentPage is 0 from onCreate and -2 from tab clicks, and it is passed straight
     * to loadWorkerPage.
     */
    public final void selectSortTab(int filter ,int paginationCurrentPage) {
        this.allButton.setTextColorById(R.color.pool_text_color_hard);
        this.onlineButton.setTextColorById(R.color.pool_text_color_hard);
        this.offlineButton.setTextColorById(R.color.pool_text_color_hard);
        this.inactiveButton.setTextColorById(R.color.pool_text_color_hard);
        this.allButton.setBackgroundColor(Color.TRANSPARENT);
        this.onlineButton.setBackgroundColor(Color.TRANSPARENT);
        this.offlineButton.setBackgroundColor(Color.TRANSPARENT);
        this.inactiveButton.setBackgroundColor(Color.TRANSPARENT);
        int sortType = SettingsPrefs.getInt("sort_type");
        // All/online tabs use sort types 6 and 7, offline/inactive tabs use 8 and 9
        switch (filter) {
            case -1:
                this.allButton.setTextColorById(R.color.text_color_white);
                this.allButton.setBackgroundResource(R.drawable.landscape_btn_back_blue_left_circle);
                // For example, a stored 9 becomes 6 and a stored 8 becomes 7 when switching to
                // All; other values, including 6 and 7, stay as they are.
                switch(sortType) {
                    case 8:
                        sortType = 7;
                        break;
                    case 9:
                        sortType = 6;
                    default:
                }
                break;
            case 0:
                this.onlineButton.setTextColorById(R.color.text_color_white);
                this.onlineButton.setBackgroundResource(R.drawable.landscape_btn_back_blue);
                switch(sortType) {
                    case 8:
                        sortType = 7;
                        break;
                    case 9:
                        sortType = 6;
                    default:
                }
                break;
            case 1:
                this.offlineButton.setTextColorById(R.color.text_color_white);
                this.offlineButton.setBackgroundResource(R.drawable.landscape_btn_back_blue);
                // The opposite mapping applies here: 7 becomes 8 and 6 becomes 9, so a sort chosen
                // on one tab group carries over to its paired type.
                switch(sortType) {
                    case 7:
                        sortType = 8;
                        break;
                    case 6:
                        sortType = 9;
                        break;
                    default:
                        break;
                }

                break;
            case 2:
                this.inactiveButton.setTextColorById(R.color.text_color_white);
                this.inactiveButton.setBackgroundResource(R.drawable.landscape_btn_back_blue_right_circle);
                switch(sortType) {
                    case 6:
                        sortType = 9;
                        break;
                    case 7:
                        sortType = 8;
                    default:
                }
        }

        // The remapped value is stored even when nothing changed, and the presenter's filter is
        // set before the reload so the request uses the new tab.
        SettingsPrefs.putInt(sortType, "sort_type");
        // The adapter is given the same filter value as its display mode.
        this.workerAdapter.displayMode = filter;
        if (this.paginationOpen) {
            this.presenter.tabFilter = filter;
            this.presenter.loadWorkerPage(paginationCurrentPage, 0, true);
        } else {
            this.presenter.tabFilter = filter;
            this.presenter.loadTags();
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touches below the top of pullLayout are handled; touches above it go straight to
        // super.
        float currentY = ev.getRawY();
        if(currentY > this.pullLayout.getTop()){
            switch(ev.getAction()) {
                // Cases 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
                case 0:
                    this.lastTouchX = ev.getRawX();
                    // A press to the left of a visible connections detail panel closes that panel.
                    if(this.connectionsDetailView.getVisibility() == View.VISIBLE && this.lastTouchX < this.connectionsDetailView.getX()){
                        this.connectionsDetailView.setVisibility(View.GONE);
                    }
                    this.lastTouchY = currentY;
                    if(this.longPressTimer != null){
                        this.longPressTimer.cancel();
                    }
                    break;
                // Each release starts a fresh timer, so it counts from the last time the finger
                // was lifted.
                case 1:
                    if(this.longPressTimer != null){
                        this.longPressTimer.cancel();
                    }
                    this.longPressTimer = new ScreenCountDownTimer(this);
                    this.longPressTimer.start();
                    break;
                case 2:
                    // Moves are handled only when the last y is above the bar's top and not over a
                    // visible detail panel. Dragging up hides the bar; dragging down, or not
                    // moving at all, shows it. For example, going from 400 to 380 gives -20, which
                    // hides the bar.
                    if(this.lastTouchY < this.bottomButtonsLayout.getY() &&
                            (this.connectionsDetailView.getVisibility()!=View.VISIBLE ||
                                    !(this.lastTouchX > this.connectionsDetailView.getX()))){
                        if(currentY - this.lastTouchY < 0){
                            this.hideBottomButtons();
                        } else {
                            showBottom: {
                                // A running show animation is left alone. A running hide animation
                                // is cancelled so the new slide starts from wherever the bar
                                // currently is.
                                if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
                                    if (!this.isBottomHidden) {
                                        break showBottom;
                                    }

                                    this.slideAnimator.cancel();
                                }

                                this.isBottomHidden = false;
                                this.slideAnimator = ObjectAnimator.ofFloat(this.bottomButtonsLayout, "y", new float[]{this.bottomButtonsLayout.getY(), this.shownY});
                                this.slideAnimator.setDuration(300);
                                this.slideAnimator.start();
                            }
                        }
                        // The reference point moves only when the move was handled, so the next
                        // direction is measured from this event.
                        this.lastTouchY = currentY;
                    }
                    break;
            }

        }
        // The event is always passed on, so the list and child views still get every touch this
        // method looks at.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This mirrors the show branch in dispatchTouchEvent. A hide already in progress is left to
     * finish, a show in progress is cancelled, and the bar slides over 300 ms from its current y
     * to shownY + hiddenOffset.
     */
    public final void hideBottomButtons() {
        if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
            if (this.isBottomHidden) {
                return;
            }

            this.slideAnimator.cancel();
        }

        this.isBottomHidden = true;
        this.slideAnimator = ObjectAnimator.ofFloat(this.bottomButtonsLayout, "y", new float[]{this.bottomButtonsLayout.getY(), this.shownY + (float)this.hiddenOffset});
        this.slideAnimator.setDuration(300);
        this.slideAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iconFinish) {
            this.finish();
        } else if (vid == R.id.btnAll) {
            // Tab clicks pass -2 as the page, whereas onCreate passes 0.
            this.selectSortTab(-1,-2);
        } else if (vid == R.id.btnOnline) {
            this.selectSortTab(0,-2);
        } else if (vid == R.id.btnOffline) {
            this.selectSortTab(1,-2);
        } else if (vid == R.id.btnInactive) {
            this.selectSortTab(2,-2);
        } else if(vid == R.id.titleRejected) {
            if(delayRateDisplay) {
                String rejected_s;
                // The tag starts null, so the first click goes to the else branch and switches to
                // Delay Rate; after that, each click alternates between the two labels. The
                // adapter is redrawn afterwards because it holds this header.
                if ("delay_rate".equals(this.rejectedTitle.getTag())) {
                    this.rejectedTitle.setTag("rejected");
                    rejected_s = this.rejectedLabel + "   ";
                    this.rejectedTitle.setTextWithIcon(R.drawable.mine_board_icon_switch, this.rejectedLabel.length() + 1, rejected_s);
                } else {
                    this.rejectedTitle.setTag("delay_rate");
                    rejected_s = this.delayRateLabel + "   ";
                    this.rejectedTitle.setTextWithIcon(R.drawable.mine_board_icon_switch, this.delayRateLabel.length() + 1, rejected_s);
                }

                this.workerAdapter.notifyDataSetChanged();
            }
        } else if(vid == R.id.workerOnlineTimeSwitchButton){
            String onlineTimeRange = this.workerAdapter.onlineTimeRange;
            // The range cycles 7d → 30d → 60d → 7d. Any other value, including an unset one, falls
            // into the else branch and resets to 7d.
            if("7d".equals(onlineTimeRange)){
                this.workerAdapter.onlineTimeRange = "30d";
                this.onlineTimeTipsText.setText(ResourceUtils.getString(this, R.string.Worker_Online_Time_30d));
            } else if("30d".equals(onlineTimeRange)){
                this.workerAdapter.onlineTimeRange = "60d";
                this.onlineTimeTipsText.setText(ResourceUtils.getString(this, R.string.Worker_Online_Time_60d));
            } else {
                this.workerAdapter.onlineTimeRange = "7d";
                this.onlineTimeTipsText.setText(ResourceUtils.getString(this, R.string.Worker_Online_Time_7d));
            }
            this.workerAdapter.notifyDataSetChanged();
        } else if(vid == R.id.workerOnlineTimeTips){
            // The transparent background is shown under the tip, and tapping that background,
            // handled below, dismisses the tip again.
            ViewUtils.show(this.transBgView);
            this.toastView.showText(ResourceUtils.getString(this, R.string.Worker_Online_Time_Tips));
        } else if(vid == R.id.workerListLandscapeTransBg){
            this.toastView.dismiss();
            ViewUtils.hide(this.transBgView);
        } else if(vid == R.id.titleConnections24H){
            // The connections sort cycles -999 (none) → 12 (descending icon) → 11 (ascending icon)
            // → -999. Any other value leaves the sort and icon unchanged but still reloads.
            if(this.presenter.sortOverride != -999){
                if(this.presenter.sortOverride == 11){
                    this.presenter.sortOverride = -999;
                    String connections24H_s = this.connections24hTitleText + "   ";
                    this.connections24hTitle.setTextWithIcon(R.drawable.icon_sort_white_none, this.connections24hTitleText.length() + 1, connections24H_s);
                } else if(this.presenter.sortOverride == 12){
                    this.presenter.sortOverride = 11;
                    String connections24H_s = this.connections24hTitleText + "   ";
                    this.connections24hTitle.setTextWithIcon(R.drawable.icon_sort_white_asc, this.connections24hTitleText.length() + 1, connections24H_s);
                }
            } else {
                this.presenter.sortOverride = 12;
                String connections24H_s = this.connections24hTitleText + "   ";
                this.connections24hTitle.setTextWithIcon(R.drawable.icon_sort_white_desc, this.connections24hTitleText.length() + 1, connections24H_s);
            }

            // The list is reloaded after every header click so the new sort setting takes effect.
            if (this.paginationOpen) {
                this.presenter.loadWorkerPage(-2, 0, true);
            } else {
                this.presenter.loadTags();
            }
        }
    }

    @Override
    public final void onPageChanged(MinerWorker worker) {
        // Passes the worker straight to the detail panel.
        this.connectionsDetailView.showWorker(worker);
    }

    @Override
    public final void showWorkerInfo(String group, String account, String currency, boolean filterByEth) {
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void showError() {
    }

    @Override
    public final void showContent() {
        this.pullLayout.collapse();
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void showHashrate(double local, double total, String localtag, String totaltag) {
    }

    @Override
    public final void setPagination(int page, int pageCount) {
        this.helpButtonsView.updatePagination(page, pageCount);
    }

    @Override
    public final void showPageCount(int pageCount) {
        // The list only scrolls back to the top when pageCount is positive.
        if (pageCount > DEFAULT_ZERO) {
            this.recyclerView.scrollToPosition(DEFAULT_ZERO);
        }

    }

    @Override
    public final void showStatistics(long all, long online, long offline, long inactive) {
        // Each label is the localized word, a space and the count with no grouping separators.
        String label = ResourceUtils.getString(this, R.string.Workers_Tag_All) + " " + all;
        String label_online = ResourceUtils.getString(this, R.string.Online) + " " + online;
        String label_offline = ResourceUtils.getString(this, R.string.Offline) + " " + offline;
        String label_inactive = ResourceUtils.getString(this, R.string.Inactive) + " " + inactive;
        // Only the trailing digits are highlighted: the range starts at the label length minus the
        // digit count. For example, "Online 12" has length 9 and two digits, so characters 7 to 9
        // are highlighted.
        final CharSequence allText = StringUtils2.highlightRange(label.length() - String.valueOf(all).length(), label.length(), label);
        final CharSequence onlineText = StringUtils2.highlightRange(label_online.length() - String.valueOf(online).length(), label_online.length(), label_online);
        final CharSequence offlineText = StringUtils2.highlightRange(label_offline.length() - String.valueOf(offline).length(), label_offline.length(), label_offline);
        final CharSequence inactiveText = StringUtils2.highlightRange(label_inactive.length() - String.valueOf(inactive).length(), label_inactive.length(), label_inactive);

        this.allButton.setText(allText);
        this.onlineButton.setText(onlineText);
        this.offlineButton.setText(offlineText);
        this.inactiveButton.setText(inactiveText);
    }

    @Override
    public final void refreshList() {
        // Collapses any refresh indicator and redraws the rows from the shared workerList.
        this.pullLayout.collapse();
        this.workerAdapter.notifyDataSetChanged();
        // Without pagination, the status counts are requested again and the list scrolls to the
        // top here; in pagination mode, showPageCount does the scrolling.
        if(!this.paginationOpen) {
            this.presenter.loadStatusCounts();
            this.recyclerView.scrollToPosition(DEFAULT_ZERO);
        }

        // The list or the empty state is chosen from the shared list's size after the presenter
        // has filled it.
        if (this.workerList != null && this.workerList.size() > 0) {
            this.pullLayout.showMinerList();
            this.pullLayout.setMinerListTitleStatus(View.GONE);
        } else {
            this.pullLayout.showEmptyState();
        }

    }

    @Override
    public final void hideLoading() {
        this.pullLayout.collapse();
    }

    @Override
    public final void onRefreshTop() {
        // A pull at the top either reloads through loadWorkerPage with -1 in pagination mode or
        // calls refreshWorkerList(false, true) otherwise.
        if (this.paginationOpen) {
            this.presenter.loadWorkerPage(-1, 0, false);
        } else {
            this.presenter.refreshWorkerList(false, true);
        }

    }

    @Override
    public final void onRefreshBottom() {
        // This calls loadWorkerPage(1, 0, false) whether or not pagination is open.
        this.presenter.loadWorkerPage(1, 0, false);
    }

    /**
     * This overwrites the flags read from the intent. delayRateDisplay here only matters to later
     * header clicks, since the header's listener and initial label are set only in onCreate.
     */
    @Override
    public final void setFilters(boolean delayRateFilter, boolean onlineTimeFilter, boolean eventFilter) {
        this.delayRateDisplay = delayRateFilter;
        this.supportWorkerOnlineTime = onlineTimeFilter;
        this.supportMinerEvent = eventFilter;
        this.updateOnlineTimeUi();
    }

    /**
     * Each optional column is shown and made clickable only when its flag is set. The adapter gets
     * the same flags so its rows match the headers, and a runnable is posted to the bottom bar so
     * it runs after the current layout pass.
     */
    public final void updateOnlineTimeUi() {
        if(this.supportWorkerOnlineTime){
            this.onlineTimeLayout.setVisibility(View.VISIBLE);
            this.onlineTimeSwitchButton.setOnClickListener(this);
            this.onlineTimeTipsText.setOnClickListener(this);
        } else {
            this.onlineTimeLayout.setVisibility(View.GONE);
        }

        if(this.supportMinerEvent){
            this.connections24hTitle.setVisibility(View.VISIBLE);
            this.connections24hTitle.setOnClickListener(this);
        } else {
            this.connections24hTitle.setVisibility(View.GONE);
        }

        this.workerAdapter.showOnlineTime = this.supportWorkerOnlineTime;
        this.workerAdapter.showEventCount = this.supportMinerEvent;
        this.bottomButtonsLayout.post(new DispatchRunnable(this,25));
    }

    @Override
    public final void onSelectMove(int x, int y, int tabIndex, int ratio) {
    }

    @Override
    public final void onSelectEnd(int x, int y, int tabIndex, int ratio) {
    }

    @Override
    public final void showCoinInfo(GroupItem group) {
    }

    @Override
    public final void finish() {
        // selectSortTab stores remapped values while the screen is open, so writing back the value
        // read in onCreate leaves sort_type as it was before this screen opened.
        SettingsPrefs.putInt(this.initialSortType, "sort_type");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no countdown keeps running after the activity is destroyed.
        if (this.longPressTimer != null) {
            this.longPressTimer.cancel();
        }
        super.onDestroy();
    }
}
