/*
 * Vertical container that takes every touch itself and moves its own scrollY between minScroll and
 * maxScroll, collapsing the area above the body upward and allowing a downward pull for refresh.
 * onTouchEvent copies each event, shifts the copies into the coordinates of the body view and of
 * helpLayout, and forwards them only when the body should scroll rather than the container.
 * pullContent moves the container during a drag. On release, onTouchEvent starts a snap or fling
 * on the shared Scroller, which computeScroll plays frame by frame and redirects once if it passes
 * a limit. setRecyclerView, setHelpLayout and setRefreshHeader must be called before touches
 * arrive, because onTouchEvent and pullContent use those views directly.
 */
package com.midalix.midalix.earnings.pplns_page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.pullview.RefreshBorder;

import unnamed.Flip3DAnimation;
import unnamed.DensityUtils;

public class CommonCoordinateAndPullLayout extends LinearLayout {

    // 参数(用于判断是否移动)
    public int mTouchSlop;
    // 滚动的极限
    public int maxScroll;
    /**
     * Resting scrollY when fully expanded. Positions below it show the pull header, and minScroll
     * - 200 is where the layout holds during a refresh; both limits are pixels set by the caller.
     */
    public int minScroll;

    public VelocityTracker velocityTracker;
    /**
     * Shared by onTouchEvent, resetPosition and computeScroll; a new startScroll or fling replaces
     * whatever animation was running.
     */
    public Scroller scroller;

    // view
    public View recyclerView;
    /**
     * Its bottom edge, shifted by scrollY, decides in ACTION_UP whether the finger was lifted over
     * the body.
     */
    public LinearLayout helpLayout;

    // 手指在屏幕上移动的距离
    public boolean autoScrolling;
    /**
     * Raw screen y of the previous event, so each move's delta is not affected by the container's
     * own scrolling.
     */
    public float mLastY;
    public float downY;
    /**
     * Reset on ACTION_DOWN and set by onScrollChanged. Once true, helpLayout stops receiving moves
     * and ups, and pullContent skips the slop check.
     */
    public boolean scrolled;

    // 监听
    public OnCoordinateAndPullListener listener;

    // refreshView
    public RefreshBorder refreshBorder;
    public ImageView refreshIcon;

    /**
     * True from the release that fires onPullRefresh until resetPosition. While true, the pull
     * progress is not updated and the layout may rest anywhere down to minScroll - 200.
     */
    public boolean refreshing = false;

    /**
     * Started on refreshIcon, with blinkAnimation on refreshBorder, when a refresh fires; both
     * repeat until resetPosition clears them.
     */
    public Flip3DAnimation rotateAnimation;
    public AlphaAnimation blinkAnimation;

    public interface OnCoordinateAndPullListener {
        /**
         * Fired once per release past minScroll - 200 while not already refreshing; resetPosition
         * is what ends the refresh state and its animations.
         */
        void onPullRefresh();
    }

    public CommonCoordinateAndPullLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommonCoordinateAndPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this. The drag slop (15dp) and touch, the release distance that snaps
     * to maxScroll (10dp), are converted to pixels once here.
     */
    public final void initView(Context context) {
        setOrientation(VERTICAL);
        scroller = new Scroller(context, null);

        mTouchSlop = DensityUtils.dp2px(context, 15F);
        touch = DensityUtils.dp2px(context, 10F);

        rotateAnimation = new Flip3DAnimation();
        rotateAnimation.setDuration(1600);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        blinkAnimation = new AlphaAnimation(1F, 0.2F);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setDuration(400);
        blinkAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Animates scrollY back to minScroll and stops both refresh animations. Setting autoScrolling
     * lets computeScroll correct the animation once if it crosses a limit; refreshBorder and
     * refreshIcon must already be set.
     */
    public final void resetPosition() {
        refreshing = false;
        scroller.startScroll(0, getScrollY(), 0, -getScrollY() + minScroll);
        autoScrolling = true;
        postInvalidate();
        refreshBorder.clearAnimation();
        refreshIcon.clearAnimation();
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            final int currY = scroller.getCurrY();
            scrollTo(0, currY);
            if (currY > maxScroll) {
                if (autoScrolling) {
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY() + maxScroll);
                    autoScrolling = false;
                }
            } else if (refreshing) {
                if (currY < minScroll - 200) {
                    if (autoScrolling) {
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY() + minScroll - 200);
                        autoScrolling = false;
                    }
                }
            } else if (currY < minScroll) {
                if (autoScrolling) {
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY() + minScroll);
                    autoScrolling = false;
                }
            }
            postInvalidate();
        }
    }

    public int touch;

    public boolean childConsumed;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolled = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Copy for helpLayout: only the scroll offset is added to y.
        MotionEvent event1 = MotionEvent.obtain(event);
        event1.setLocation(event.getX(), event.getY() + getScrollY());
        MotionEvent event2 = MotionEvent.obtain(event);
        // Copy for the body: its position inside this layout is subtracted and the scroll offset
        // added. For example, a touch at y 300 with the body's top at 200 and scrollY 50 becomes y
        // 150.
        event2.setLocation(event.getX() - recyclerView.getLeft() + getScrollX(), event.getY() - recyclerView.getTop() + getScrollY());

        final float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Both children get the down, so any move or up forwarded later follows a matching
                // down.
                recyclerView.dispatchTouchEvent(event2);
                helpLayout.dispatchTouchEvent(event1);

                downY = y;
                mLastY = y;

                // A new touch stops any running snap or fling where it is.
                scroller.forceFinished(true);
                autoScrolling = false;

                scrolled = false;

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dy = mLastY - y;
                if (!scrolled)
                    helpLayout.dispatchTouchEvent(event1);
                // A dy of 0 takes the downward branch below.
                if (dy > 0) {
                    // Fully collapsed, so the body scrolls instead; childConsumed records this for
                    // ACTION_UP.
                    if (getScrollY() >= maxScroll) {
                        recyclerView.dispatchTouchEvent(event2);
                        childConsumed = true;
                    } else {
                        pullContent(dy, Math.abs(y - downY));
                        childConsumed = false;
                    }

                } else {
                    // A downward move pulls the layout only when the body is at its top. For a
                    // RecyclerView that means no adapter, no items, or 0 as the first completely visible position. For
                    // a ScrollView it means scrollY 0. Any other body type always receives the
                    // move.
                    if (!(recyclerView instanceof RecyclerView && (((RecyclerView) recyclerView).getAdapter() == null || ((RecyclerView) recyclerView).getAdapter().getItemCount() == 0 || (((RecyclerView) recyclerView).getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) ((RecyclerView) recyclerView).getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) || (((RecyclerView) recyclerView).getLayoutManager() instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) ((RecyclerView) recyclerView).getLayoutManager()).findFirstCompletelyVisibleItemPositions(null)[0] == 0)))) {
                        if (!(recyclerView instanceof ScrollView && ((ScrollView) recyclerView).getScrollY() == 0)) {
                            recyclerView.dispatchTouchEvent(event2);
                            childConsumed = true;
                        } else {
                            pullContent(dy, Math.abs(y - downY));
                            childConsumed = false;
                        }
                    } else {
                        pullContent(dy, Math.abs(y - downY));
                        childConsumed = false;
                    }
                }

                // Updated after dispatch, so the next move's dy is measured from this event.
                mLastY = y;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // True when the visible y is at or below helpLayout's bottom shifted by scrollY,
                // that is, the finger was lifted over the body.
                if (event.getY() >= helpLayout.getBottom() - getScrollY()) {
                    // A release within 10 pixels of the down point, or a gesture the body was
                    // scrolling, delivers the real up so the body can finish a tap or fling.
                    // Otherwise the body gets a cancel, because the container moved instead.
                    if (Math.abs(downY - mLastY) < 10 || childConsumed) {
                        recyclerView.dispatchTouchEvent(event2);
                    } else {
                        event2.setAction(MotionEvent.ACTION_CANCEL);
                        recyclerView.dispatchTouchEvent(event2);
                    }
                    super.performClick();
                }

                if (!scrolled)
                    helpLayout.dispatchTouchEvent(event1);
                if (velocityTracker != null) {
                    // Pixels per second. It is negated for the Scroller because scrollY grows as
                    // the finger moves up.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yv = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    // Example with minScroll 0: a release at -250 is below -200, so a refresh
                    // fires if a listener is set and the layout animates to -200. Without a
                    // listener, refreshing stays false and computeScroll redirects that animation
                    // to 0 on its first frame.
                    if (getScrollY() < minScroll - 200) {
                        if (!refreshing) {
                            if (listener != null) {
                                refreshing = true;

                                listener.onPullRefresh();
                                refreshIcon.startAnimation(rotateAnimation);
                                refreshBorder.startAnimation(blinkAnimation);
                            }
                        }
                        autoScrolling = true;
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY() + minScroll - 200);
                    } else if (getScrollY() <= minScroll) {
                        if (!refreshing) {
                            autoScrolling = true;
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY() + minScroll);
                        } else {
                            scroller.fling(0, getScrollY(), 0, (int) -yv, 0, 0, minScroll - 1000, maxScroll + 1000);
                            autoScrolling = true;
                        }
                    } else if (getScrollY() >= maxScroll - touch) {
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY() + maxScroll);
                        autoScrolling = true;
                    } else {
                        // The bounds 1000 beyond each limit let the fling overshoot, and
                        // computeScroll then brings it back.
                        scroller.fling(0, getScrollY(), 0, (int) -yv, 0, 0, minScroll - 1000, maxScroll + 1000);
                        autoScrolling = true;
                    }
                    postInvalidate();
                }

                break;
            }
            default:
                break;
        }

        // The copies come from obtain and are recycled here on every path, including actions that
        // fall to default.
        event2.recycle();
        event1.recycle();
        return true;
    }

    /**
     * dy is the finger delta and distance is the total travel since the down. Movement is ignored
     * until the slop is passed, clamped at maxScroll, and damped below minScroll.
     */
    public final void pullContent(float dy, float distance) {
        if (!scrolled && distance < mTouchSlop) {
            return;
        }

        if (getScrollY() + dy > maxScroll) {
            scrollTo(0, maxScroll);
            return;
        }

        if (getScrollY() + dy < minScroll) {
            // The pull is damped: dy is divided by 1.5 and truncated, so -15 moves -10 and -1
            // moves 0.
            scrollBy(0, (int) (dy / 1.5F));

            if (!refreshing) {
                // Half the distance pulled past minScroll. With minScroll 0 and scrollY -120 it is
                // 60, which is at least 50, so the icon becomes opaque; at -80 it is 40 and the
                // icon stays hidden.
                float progress = (float) (minScroll - getScrollY()) / 2;
                if (progress < 0)
                    progress = 0F;
                if (progress >= 50) {
                    refreshIcon.setAlpha(1F);
                } else {
                    refreshIcon.setAlpha(0F);
                }
                refreshBorder.updateProgress(progress);
            }
            return;
        }

        scrollBy(0, (int) dy);
    }

    public void setMaxScroll(int max) {
        maxScroll = max;
    }

    public void setMinScroll(int min) {
        minScroll = min;
    }

    public void setOnCoordinateAndPullListener(OnCoordinateAndPullListener listener) {
        this.listener = listener;
    }

    /**
     * getLeft and getTop of this view are read on every event to translate coordinates; they are
     * relative to the body's parent.
     */
    public void setRecyclerView(View body) {
        recyclerView = body;
    }

    public void setHelpLayout(LinearLayout helpLayout) {
        this.helpLayout = helpLayout;
    }

    /**
     * Finds the border and icon inside the given header by id; the header is not added to this
     * layout here.
     */
    public void setRefreshHeader(View header) {
        refreshBorder = header.findViewById(R.id.refreshBorder);
        refreshIcon = header.findViewById(R.id.refreshIcon);
    }

    public int getMaxScrollY() {
        return maxScroll;
    }

    public int getMinScrollY() {
        return minScroll;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

}
