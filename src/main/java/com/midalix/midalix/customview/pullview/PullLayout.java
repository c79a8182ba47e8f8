/*
 * Vertical container that stacks a hidden header, an empty view, an add-worker view, a title bar,
 * a RecyclerView and a footer, and moves all of them by changing only the header's top margin. It
 * intercepts every touch. Drags near the left edge select a range of rows and report it through
 * RefreshListener. Other drags go to the list or scroll view, and when those cannot scroll they
 * pull the content down to refresh the top, or up to refresh the bottom. moveHeader sets
 * refreshState from the margin, the release handler acts on that state, and collapse() returns the
 * content to rest.
 */
package com.midalix.midalix.customview.pullview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.AddWorkerMethodView;

import unnamed.DensityUtils;
import unnamed.Flip3DAnimation;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * The constructor fixes the child order: header, emptyView, addWorkerView, titleView,
 * recyclerView, footer. Because the layout stacks them vertically, a negative header margin drags
 * every later child upward with it.
 */
public class PullLayout extends LinearLayout {

    /**
     * The select callbacks carry the anchor row, the current row, and the first and last visible
     * positions; the end may be below the start when dragging upward.
     */
    public interface RefreshListener {
        void onRefreshTop();

        void onRefreshBottom();

        void onSelectMove(int selectStart, int nowPoint, int start, int end);

        void onSelectEnd(int selectStart, int selectEnd, int start, int end);
    }

    public Context context;
    public RefreshListener refreshListener;
    public LayoutInflater inflater;
    public View headerView;
    public RefreshBorder headerBorder;
    public ImageView headerIcon;
    public RecyclerView recyclerView;
    public Flip3DAnimation headerRotateAnim;
    public AlphaAnimation headerFadeAnim;
    public ImageView bottomIcon;
    public RefreshBorder bottomBorder;
    public Flip3DAnimation bottomRotateAnim;
    public AlphaAnimation bottomFadeAnim;
    public AddWorkerMethodView addWorkerView;
    public View emptyView;
    public View titleView;
    public TTFTextView hashrate15mText;
    public TTFTextView hashrate24hText;
    public TTFTextView rejectedText;
    public ScrollView scrollView;
    public int lastTouchY = 0;
    /**
     * Read once per gesture on ACTION_DOWN; pulling up past the list end is allowed only while it
     * is true.
     */
    public boolean paginationOpen = false;
    public boolean needAdaptNavBar = false;
    // 2: pulled down not far enough, 3: release to refresh top,
    // 5: pulled up not far enough, 6: release to refresh bottom, 4: refreshing
    public int refreshState;
    public String sumValueA = "";
    public String sumValueB = "";
    /**
     * Height in pixels of both header and footer; a margin of -headerHeight is rest, and twice
     * that is the bottom threshold.
     */
    public final int headerHeight = 140;
    /**
     * Adapter positions of the selection anchor and the current row, or -1 when nothing is
     * selected.
     */
    public int selectStart = -1;
    public int selectEnd = -1;
    // true while rows are being selected by dragging
    public boolean selecting = false;
    public boolean readonly;

    /**
     * Builds no children, so every view field stays null, while the other methods dereference
     * those fields.
     */
    public PullLayout(Context context) {
        super(context);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(isInEditMode()){
            return;
        }

        this.context = context;

        inflater = LayoutInflater.from(context);

        setOrientation(VERTICAL);

        // Header
        headerView = inflater.inflate(R.layout.header_refresh, this, false);
        // A negative margin equal to the height parks the header just above the visible area;
        // every pull works by changing this margin.
        LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headerLp.topMargin = -headerHeight;
        addView(headerView, headerLp);

        headerBorder = (RefreshBorder) (headerView.findViewById(R.id.refreshBorder));
        headerIcon = headerView.findViewById(R.id.refreshIcon);

        // empty view
        emptyView = inflater.inflate(R.layout.common_empty_layout, this, false);
        LayoutParams emptyViewLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(emptyView, emptyViewLp);
        emptyView.setVisibility(View.GONE);

        // add worker view
        addWorkerView = new AddWorkerMethodView(this.context);
        addWorkerView.setVisibility(View.GONE);

        // canPull reads this scroll view's position, and onTouchEvent forwards touches to it while
        // the add-worker view shows.
        addView(addWorkerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView = addWorkerView.findViewById(R.id.scrollView);

        // list title (summary and rejected)
        titleView = inflater.inflate(R.layout.miner_list_title_layout, this, false);
        LayoutParams titleViewLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(titleView, titleViewLp);
        hashrate15mText = titleView.findViewById(R.id.hashrate15mSum);
        hashrate24hText = titleView.findViewById(R.id.hashrate24hSum);
        rejectedText = titleView.findViewById(R.id.rejectedValue);
        titleView.setVisibility(View.GONE);

        // Applies 16dp padding when an API key or wallet address is stored; setSummary recomputes
        // the padding each time it runs.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key")) || !TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            titleView.setPadding(DensityUtils.dp2px(this.context, 16f), DensityUtils.dp2px(this.context, 16f),
                    DensityUtils.dp2px(this.context, 16f), DensityUtils.dp2px(this.context, 16f));
        }

        // RecyclerView
        recyclerView = (RecyclerView) inflater.inflate(R.layout.recycler_view, this, false);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, lp);

        // Footer
        View footerView = inflater.inflate(R.layout.header_refresh, this, false);
        LayoutParams footerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        footerLp.topMargin = 0;
        addView(footerView, footerLp);
        bottomBorder = (RefreshBorder) (footerView.findViewById(R.id.refreshBorder));
        bottomBorder.setPositionType(1);
        bottomIcon = footerView.findViewById(R.id.refreshIcon);

        // 下拉刷新动画
        headerRotateAnim = new Flip3DAnimation();
        headerRotateAnim.setDuration(1600);
        headerRotateAnim.setRepeatMode(Animation.RESTART);
        headerRotateAnim.setRepeatCount(Animation.INFINITE);
        headerRotateAnim.setInterpolator(new LinearInterpolator());
        // 下拉闪烁动画
        headerFadeAnim = new AlphaAnimation(1f, 0.2f);
        headerFadeAnim.setRepeatMode(Animation.REVERSE);
        headerFadeAnim.setRepeatCount(Animation.INFINITE);
        headerFadeAnim.setDuration(400);
        headerFadeAnim.setInterpolator(new LinearInterpolator());

        // 上拉刷新动画
        bottomRotateAnim = new Flip3DAnimation();
        bottomRotateAnim.setDuration(1600);
        bottomRotateAnim.setRepeatMode(Animation.RESTART);
        bottomRotateAnim.setRepeatCount(Animation.INFINITE);
        bottomRotateAnim.setInterpolator(new LinearInterpolator());
        // 上拉闪烁动画
        bottomFadeAnim = new AlphaAnimation(1f, 0.2f);
        bottomFadeAnim.setRepeatMode(Animation.REVERSE);
        bottomFadeAnim.setRepeatCount(Animation.INFINITE);
        bottomFadeAnim.setDuration(400);
        bottomFadeAnim.setInterpolator(new LinearInterpolator());
    }

    /**
     * A margin below rest means the content was pulled up, so the bottom animations stop;
     * otherwise the header animations stop. Within this class, only this method takes the state
     * off 4.
     */
    public final void collapse() {
        LayoutParams headerLp = (LayoutParams) headerView.getLayoutParams();

        if (headerLp.topMargin < -headerHeight) {
            bottomRotateAnim.cancel();
            bottomFadeAnim.cancel();
        } else {
            headerRotateAnim.cancel();
            headerFadeAnim.cancel();
        }
        animateHeaderTo(-headerHeight);
        refreshState = 2;
    }

    /**
     * Runs for 300 ms and re-lays out on every frame; it leaves refreshState unchanged.
     */
    public final void animateHeaderTo(int toMarTop) {
        LayoutParams layoutLP = (LayoutParams) headerView.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofInt(layoutLP.topMargin, toMarTop);
        animator.addUpdateListener(animation -> {
            layoutLP.topMargin = (Integer) animation.getAnimatedValue();
            headerView.setLayoutParams(layoutLP);
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * diff is a half-step, positive when pulling down. While the empty or add-worker view shows,
     * the move is refused during refresh, when the scroll view is scrolled, or when pushing up at
     * or above rest. Otherwise a downward pull needs an empty list or a fully visible first item,
     * and any step is allowed while the header is below rest. Both cases need an adapter set.
     */
    public final boolean canPull(int diff) {
        if (addWorkerView.getVisibility() == VISIBLE || emptyView.getVisibility() == VISIBLE) {
            if (refreshState == 4 || scrollView.getScrollY() != 0 || (diff <= 0 && headerView.getTop() <= -headerHeight))
                return false;
            return true;
        } else if (diff > 0 && (recyclerView.getAdapter().getItemCount() == 0 || recyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0
                || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(null)[0] == 0) && refreshState != 4) {
            return true;
        } else if (headerView.getTop() > -headerHeight && refreshState != 4) {
            return true;
        }
        return false;
    }

    /**
     * The list is not hidden; the MATCH_PARENT empty view above it pushes it out of the visible
     * area.
     */
    public final void showEmptyState() {
        addWorkerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public final void showMinerList() {
        addWorkerView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
    }

    public final void moveHeader(int diff) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        int nextTopMargin = lp.topMargin + diff;
        int top = -headerHeight;

        // A step may not cross rest: a margin of -130 with diff -30 lands on -140, not -160, so
        // switching between pull-down and pull-up always stops at rest first.
        if (headerView.getTop() > top && nextTopMargin < top ||
                headerView.getTop() < top && nextTopMargin > top) {
            nextTopMargin = top;
        }

        lp.topMargin = nextTopMargin;
        headerView.setLayoutParams(lp);

        // With a height of 140: a margin below -280 gives 6, -280 to -141 gives 5, -140 to -1
        // gives 2, and 0 or more gives 3.
        if (lp.topMargin < top * 2) {
            refreshState = 6;
        } else if (lp.topMargin < top) {
            refreshState = 5;
        } else if (lp.topMargin < 0) {
            refreshState = 2;
        } else {
            refreshState = 3;
        }
        if (refreshState == 2 || refreshState == 3) {
            // Progress grows at half the pull, minus 20 and floored at 0: a margin of -100 gives
            // 0, 0 gives 50 and 10 gives 55, so the icon appears only just past the top threshold.
            float offset = (lp.topMargin + headerHeight) / 2.0f - 20f;
            if (offset < 0) {
                offset = 0;
            }
            headerBorder.updateProgress(offset);
            if (offset > 50) {
                // 超过阈值后显示刷新图标
                headerIcon.setAlpha(1f);
            } else {
                headerIcon.setAlpha(0f);
            }
        } else {
            // Mirrored for pulling up: a margin of -280 gives 50 and -300 gives 60.
            float offset = -(lp.topMargin + headerHeight) / 2.0f - 20f;
            if (offset < 0) {
                offset = 0;
            }
            bottomBorder.updateProgress(offset);
            if (offset > 50) {
                // 超过阈值后显示刷新图标
                bottomIcon.setAlpha(1f);
            } else {
                bottomIcon.setAlpha(0f);
            }
        }
    }

    /**
     * When the coin is not xch and neither an API key nor a wallet address is stored, the left
     * padding is the check-box width dimension and the right padding is 0; otherwise the padding
     * is 16dp on all sides.
     */
    public final void setSummary(String hashrate15m, String hashrate24h, String valueA, String valueB) {
        sumValueA = valueA;
        sumValueB = valueB;
        hashrate15mText.setText(hashrate15m);
        hashrate24hText.setText(hashrate24h);

        if (!"xch".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))
                && TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            titleView.setPadding((int) ResourceUtils.getDimension(context, R.dimen.worker_list_item_check_box_width), DensityUtils.dp2px(context, 16f), 0, DensityUtils.dp2px(context, 16f));
        } else {
            titleView.setPadding(DensityUtils.dp2px(context, 16f), DensityUtils.dp2px(context, 16f),
                    DensityUtils.dp2px(context, 16f), DensityUtils.dp2px(context, 16f));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Every touch comes here first; onTouchEvent decides what the list or scroll view receives
     * through its own dispatch.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            float mark = event.getY() - recyclerView.getTop();
            // dragging along the left edge selects a range of rows
            if ((!"xch".equalsIgnoreCase(SettingsPrefs.getString("current_coin")) && !readonly && recyclerView.getAdapter().getItemCount() > 0 && event.getX() < DensityUtils.dp2px(context, 40f)) || selecting) {
                // With any other layout manager, the event is just consumed.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int start = layoutManager.findFirstVisibleItemPosition();
                    int end = layoutManager.findLastVisibleItemPosition();
                    View view;
                    switch (event.getAction()) {
                        // The visible row under the finger becomes both anchor and end; a touch
                        // between rows leaves both at -1 and starts nothing.
                        case MotionEvent.ACTION_DOWN:
                            for (int i = start; i <= end; i++) {
                                view = layoutManager.findViewByPosition(i);
                                if (view != null && mark > view.getTop() && mark < view.getTop() + view.getMeasuredHeight()) {
                                    selectStart = i;
                                    selectEnd = i;
                                }
                            }
                            if (selectStart >= 0 && selectEnd >= 0) {
                                selecting = true;
                                refreshListener.onSelectMove(selectStart, selectEnd, start, end);
                            }
                            return true;
                        // Only the end moves: going down on row 3 and dragging to row 6 reports
                        // (3, 6), and dragging back above gives (3, 1) unsorted.
                        case MotionEvent.ACTION_MOVE:
                            for (int i = start; i <= end; i++) {
                                view = layoutManager.findViewByPosition(i);
                                if (view != null && mark > view.getTop() && mark < view.getTop() + view.getMeasuredHeight()) {
                                    selectEnd = i;
                                }
                            }
                            if (selectStart >= 0 && selectEnd >= 0) {
                                selecting = true;
                                refreshListener.onSelectMove(selectStart, selectEnd, start, end);
                            }
                            return true;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (selectStart >= 0 && selectEnd >= 0) {
                                refreshListener.onSelectEnd(selectStart, selectEnd, start, end);
                            }
                            selectStart = -1;
                            selectEnd = -1;
                            selecting = false;
                            return true;
                    }
                }
                // Actions that match no case, including secondary-pointer ones, are consumed
                // without effect.
                return true;
            } else {
                LayoutParams headerLp;
                headerLp = (LayoutParams) headerView.getLayoutParams();
                boolean headerToTop = headerLp.topMargin == -headerHeight;

                //如果当前层释放下拉 所有动作交个子view处理
                MotionEvent cancel = MotionEvent.obtain(event);
                // At rest or while refreshing, the event goes to the scroll view, or to the list
                // with its Y shifted into list coordinates. Once the header is displaced, the list
                // instead gets a CANCEL copy, so it drops any scroll or press in progress.
                if (headerToTop || refreshState == 4) {
                    if (addWorkerView.getVisibility() == VISIBLE) {
                        scrollView.dispatchTouchEvent(event);
                    } else {
                        cancel.setLocation(event.getX(), event.getY() - recyclerView.getTop());
                        recyclerView.dispatchTouchEvent(cancel);
                    }
                } else {
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    recyclerView.dispatchTouchEvent(cancel);
                }
                cancel.recycle();

                int nowPoint = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = nowPoint;
                        paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The step since the previous event: a diff of 5 moves the header by 2 and
                        // carries 1, and a diff of -5 moves it by -2 and carries -1, because Java
                        // division and remainder truncate toward zero.
                        int diff = nowPoint - lastTouchY;
                        // Halving adds resistance: the content moves one pixel for every two of
                        // finger travel.
                        if (canPull(diff / 2)) {
                            moveHeader(diff / 2);
                        } else {
                            // Pull-up past the list end requires pagination on, the list showing
                            // and no refresh running. It also needs either an upward step while
                            // the list cannot scroll further down or is empty, or the header
                            // already above rest.
                            if (paginationOpen && addWorkerView.getVisibility() != VISIBLE && emptyView.getVisibility() != VISIBLE &&
                                    ((diff / 2 < 0 && (recyclerView.getAdapter().getItemCount() == 0 ? true : !recyclerView.canScrollVertically(1))) || headerView.getTop() < -headerHeight)
                                    && refreshState != 4) {
                                moveHeader(diff / 2);
                            }
                        }
                        // Updated on every move, so diff is the step since the last event rather
                        // than since touch-down. An odd pixel lost by the halving carries over.
                        lastTouchY = nowPoint - diff % 2;
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Released past the top threshold: the header slides fully into view and
                        // starts animating, the state becomes 4 and the top refresh is requested.
                        if (refreshState == 3) {
                            animateHeaderTo(0);
                            headerIcon.startAnimation(headerRotateAnim);
                            headerBorder.startAnimation(headerFadeAnim);
                            refreshState = 4;
                            if (refreshListener != null) {
                                refreshListener.onRefreshTop();
                                return true;
                            }
                        } else if (refreshState == 2) {
                            // Short of the top threshold, the content springs back to rest with no
                            // callback.
                            animateHeaderTo(-headerHeight);
                            headerRotateAnim.cancel();
                            headerFadeAnim.cancel();
                            return true;
                        } else if (refreshState == 6) {
                            // 2倍
                            // 适配底部虚拟按键
                            animateHeaderTo(-headerHeight * 2 - (needAdaptNavBar ? DensityUtils.getNavBarHeight(getContext()) : 0));
                            // A margin of -280, minus the navigation bar height when
                            // needAdaptNavBar is set, shows the whole footer.
                            bottomIcon.startAnimation(bottomRotateAnim);
                            bottomBorder.startAnimation(bottomFadeAnim);
                            refreshState = 4;
                            if (refreshListener != null) {
                                refreshListener.onRefreshBottom();
                                return true;
                            }
                        } else if (refreshState == 5) {
                            animateHeaderTo(-headerHeight);
                            bottomRotateAnim.cancel();
                            bottomFadeAnim.cancel();
                            return true;
                        }
                        // State 4 or the initial 0 ends here, so a release during a refresh leaves
                        // the header where it is.
                        return true;
                    default:
                        return true;
                }
            }
        } catch (IllegalArgumentException iae) {
            // The event is then reported as unhandled.
            iae.printStackTrace();
        }
        return false;
    }

    public void setMinerListTitleStatus(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setNeedAdaptNavBar(boolean needAdaptNavBar) {
        this.needAdaptNavBar = needAdaptNavBar;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
