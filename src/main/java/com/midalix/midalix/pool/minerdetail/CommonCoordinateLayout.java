package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout of a header (the help layout) above a scrolling body (the recycler view or
 * scroll view). Dragging up first scrolls this layout until the header is collapsed to
 * maxScroll, then the body scrolls; dragging down first scrolls the body back to its top, then
 * this layout back to minScroll. Touches that start between doNotMoveSelfStartY and
 * doNotMoveSelfEndY (screen y, e.g. a chart that takes its own drags) never move this layout.
 * mode is kept for the screens that switch it; scrollToState(0) expands the header again.
 */
public class CommonCoordinateLayout extends LinearLayout {
    public View helpLayout;
    public View recyclerView;
    public int maxScroll;
    public int minScroll;
    public int statusBarHeight;
    public int mode;
    public int doNotMoveSelfStartY = -1;
    public int doNotMoveSelfEndY = -1;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean frozen;

    public CommonCoordinateLayout(Context context) {
        this(context, null);
    }

    public CommonCoordinateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean bodyAtTop() {
        if (recyclerView instanceof RecyclerView || recyclerView instanceof ScrollView) {
            return !recyclerView.canScrollVertically(-1);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                frozen = doNotMoveSelfStartY >= 0 && downY >= doNotMoveSelfStartY && downY <= doNotMoveSelfEndY;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (frozen) {
                    return false;
                }
                float dy = downY - ev.getRawY();
                if (Math.abs(dy) < touchSlop) {
                    return false;
                }
                // Up drags take over while the header can still collapse; down drags while the
                // body is at its top and the header can still expand.
                if ((dy > 0 && getScrollY() < maxScroll) || (dy < 0 && getScrollY() > minScroll && bodyAtTop())) {
                    lastY = ev.getRawY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getRawY();
                int target = (int) (getScrollY() + lastY - y);
                scrollTo(0, Math.max(minScroll, Math.min(maxScroll, target)));
                lastY = y;
                return true;
            }
            default:
                return true;
        }
    }

    public void setHelpLayout(View helpLayout) {
        this.helpLayout = helpLayout;
    }

    public void setRecyclerView(View recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setMaxScroll(int maxScroll) {
        this.maxScroll = maxScroll;
        if (getScrollY() > maxScroll) {
            scrollTo(0, maxScroll);
        }
    }

    public void setMinScroll(int minScroll) {
        this.minScroll = minScroll;
        if (getScrollY() < minScroll) {
            scrollTo(0, minScroll);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDoNotMoveSelfStartY(int y) {
        this.doNotMoveSelfStartY = y;
    }

    public void setDoNotMoveSelfEndY(int y) {
        this.doNotMoveSelfEndY = y;
    }

    /**
     * State 0 shows the whole header (minScroll); any other state collapses it (maxScroll).
     */
    public void scrollToState(int state) {
        scrollTo(0, state == 0 ? minScroll : maxScroll);
    }
}
