/*
 * A vertical LinearLayout that moves its content through its own scroll offset between 0 and
 * maxScrollY. It is driven by onTouchEvent, which ScrollParentLayout feeds with events, and a
 * Scroller animated in computeScroll settles it after release. When boardLayout is set, a drag
 * past the maximum is damped to a third and the overshoot bounces back; without it the offset is
 * clamped. After each step, updateScrollEffects shrinks boardLayout's padding and fades and
 * half-scrolls chartLayout. maxScrollY comes from setMaxScrollY, and 0 allows no scrolling.
 */
package com.midalix.midalix.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.midalix.midalix.customview.skinview.SkinLinearLayout;

import unnamed.DensityUtils;

public class ScrollableLayout extends SkinLinearLayout {
    /**
     * Raw Y of the last handled event. ScrollParentLayout also writes it through setLastY.
     */
    public float lastY;
    public int maxScrollY;
    public final Scroller scroller;
    public RelativeLayout boardLayout;
    public View chartLayout;
    /**
     * True while an animation started by a release or by scrollToTop may overshoot. computeScroll
     * starts one bounce back to maxScrollY and then clears the flag.
     */
    public boolean scrolling = false;
    public final Context context;
    public VelocityTracker velocityTracker;
    public OnHeightListener onHeightListener;

    public ScrollableLayout(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, null);
    }
    /**
     * Animates from the current offset to 0 over the Scroller's default duration, while the
     * chart's opacity is restored at once.
     */
    public final void scrollToTop() {
        if (scroller != null) {
            int currentY = getScrollY(); // 当前的Y坐标
            int targetY = 0; // 目标坐标为0，即View的顶部

            // 创建一个滚动动画
            scroller.startScroll(0, currentY, 0, targetY - currentY);
            postInvalidate(); // 更新视图

            scrolling = true;

            // Ensure that the chart is fully visible after scrolling to top
            if (chartLayout != null) {
                chartLayout.setAlpha(1f);
            }
        }
    }

    public final void updateScrollEffects() {
        if(boardLayout != null) {
            int scrollY = getScrollY();
            int maxPadding = DensityUtils.dpToPx(context, 12.0F);
            // Full padding at scrollY 0, none from 200 px on, linear in between. Example: with
            // maxPadding 36 px, a scrollY of 100 gives 18.
            int padding = (int) ((200 - scrollY) * 1.0 / 200.0 * maxPadding);
            if (padding < 0) {
                padding = 0;
            }
            if (padding > maxPadding) {
                padding = maxPadding;
            }
            boardLayout.setPadding(padding, 0, padding, maxPadding);
        }
        if(chartLayout != null) {
            int scrollY = getScrollY();
            float alpha = 1f;
            if(maxScrollY > 0) {
                // Opacity runs from 1 at offset 0 down to 0.4 at maxScrollY, and further in
                // overshoot. Example: a max of 600 and a scrollY of 300 give 0.7.
                alpha = 0.4f + 0.6f * (maxScrollY - scrollY) / maxScrollY;
            }
            chartLayout.setAlpha(alpha);
            // The chart's content scrolls half as far as this layout, so it lags behind the rest.
            int boardScrollY = (int) (1f * scrollY / 2f);
            chartLayout.scrollTo(0, boardScrollY);
        }
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if(scroller.computeScrollOffset()) {
            int currentY = scroller.getCurrY();
            // Past the maximum with a board, the offset follows into the overshoot. On the first
            // such frame after a release, a new animation is started from there back to
            // maxScrollY.
            if(currentY > maxScrollY) {
                if(boardLayout != null) {
                    scrollTo(0, currentY);
                    if(scrolling) {
                        int currentScrollY = getScrollY();
                        int endScrollY = -getScrollY() + maxScrollY;
                        scroller.startScroll(0, currentScrollY, 0, endScrollY);
                        postInvalidate();
                        scrolling = false;
                    }
                } else {
                    scrollTo(0, maxScrollY);
                }
            } else if(currentY < 0) {
                scrollTo(0, 0);
            } else {
                // Requesting another frame keeps computeScroll running until the Scroller
                // finishes.
                scrollTo(0, currentY);
                postInvalidate();
            }
            updateScrollEffects();
        }
    }

    public int getMinScrollY() {
        return 0;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    /**
     * The offset moves the content by up to maxScrollY, so canScrollVertically tells whether it
     * can still move.
     */
    @Override
    public final int computeVerticalScrollRange() {
        return getHeight() + maxScrollY;
    }

    /**
     * The content is measured at its full height, which the parents clip: the offset brings in
     * what lies below the screen, and a height listener gets the whole content's height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes the measured full content height to the listener.
        if(onHeightListener != null) {
            onHeightListener.onHeightChanged(h);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float currentY = event.getRawY();
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                super.performClick();
                // A new touch stops any running fling or bounce at once.
                scroller.forceFinished(true); // 停止滚动
                scrolling = false;
                lastY = currentY;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if(velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                float dy = lastY - currentY;
                // The offset is clamped at 0. Example: a scrollY of 10 with a dy of -30 ends at 0.
                if (getScrollY() + dy < 0) {
                    scrollTo(0, 0);
                } else if(getScrollY() + dy > maxScrollY) {
                    if(boardLayout != null) {
                        // Beyond the maximum, only a third of the finger travel applies. Example:
                        // a dy of 30 moves the content 10 px.
                        scrollBy(0, (int) (dy / 3f));
                    } else {
                        scrollTo(0, maxScrollY);
                    }
                } else {
                    scrollBy(0, (int) dy);
                }
                lastY = currentY;
                updateScrollEffects();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(velocityTracker != null) {
                    // Velocity is in pixels per second. The tracker is recycled on each release
                    // and created again on the next down.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    // A release at or past either bound animates back to that bound. Otherwise it
                    // flings with the velocity negated, since a finger moving down lowers the
                    // offset. The bounds reach 1000 px past each end, and computeScroll then
                    // clamps or bounces that overshoot.
                    if (getScrollY() <= 0) {
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                        scrolling = true;
                    } else if (getScrollY() >= maxScrollY) {
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY() + maxScrollY);
                        scrolling = true;
                    } else {
                        scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, -1000, maxScrollY + 1000);
                        scrolling = true;
                    }
                    postInvalidate();
                }
                break;
        }
        return true;
    }


    /**
     * 设置maxY
     */
    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    /**
     * Called by ScrollParentLayout after every move so that this layout's next delta starts from
     * the shared position.
     */
    public void setLastY(float lastY) {
        this.lastY = lastY;
    }

    public void setBoardLayout(RelativeLayout boardLayout) {
        this.boardLayout = boardLayout;
    }

    public void setChartLayout(View chartLayout) {
        this.chartLayout = chartLayout;
    }

    public void setOnHeightListener(OnHeightListener onHeightListener) {
        this.onHeightListener = onHeightListener;
    }

    public interface OnHeightListener {
        void onHeightChanged(int height);
    }
}
