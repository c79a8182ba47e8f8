/*
 * RelativeLayout placed over a RecyclerView that takes every touch and turns drags starting in the
 * left 40dp strip into a range of rows reported to OnSwipeListener; other gestures are passed on
 * to the list. startPosition, endPosition and isSwiping hold the current gesture and are reset on
 * up or cancel. setRecyclerView must be called before any touch arrives, and the list needs an
 * adapter; the listener is only called once a row range has been found.
 */
package com.midalix.midalix.settings.accountlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

public class SwipeHelpLayout extends RelativeLayout {
    public final Context context;
    public RecyclerView recyclerView;
    public OnSwipeListener swipeListener;
    public boolean isSwiping = false;
    /**
     * -1 means no row has been found under the finger yet.
     */
    public int startPosition = -1;
    public int endPosition = -1;
    private boolean isListTouch = false;

    public SwipeHelpLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SwipeHelpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    // Takes every touch; onTouchEvent decides whether it selects rows or goes to the list.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Moves the touch into the list's coordinates so it can be compared with its children's
        // tops.
        float y = event.getY() - (float)this.recyclerView.getTop();
        // A gesture that starts outside the strip goes to the list until it ends.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // An empty adapter makes every gesture a list touch.
            this.isListTouch = !(this.recyclerView.getAdapter().getItemCount() > 0 && event.getX() < DensityUtils.dpToPx(this.context, 40.0F));
        }
        // Touches in the left 40dp strip, or an ongoing swipe, select rows; the rest scroll the list.
        if (!this.isListTouch && (this.recyclerView.getAdapter().getItemCount() > 0 && event.getX() < DensityUtils.dpToPx(this.context, 40.0F) || this.isSwiping)) {
            // Only a LinearLayoutManager can find visible rows; with another one, touches in the
            // strip are consumed and nothing is reported.
            if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                switch(event.getAction()) {
                    // ACTION_DOWN: the row whose bounds strictly contain y becomes both ends of
                    // the range; a touch on a boundary or in a gap leaves the range at -1 and
                    // reports nothing.
                    case 0:
                        for(int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
                            if (y > (float) layoutManager.findViewByPosition(i).getTop() && y < (float)(layoutManager.findViewByPosition(i).getTop() + layoutManager.findViewByPosition(i).getMeasuredHeight())) {
                                this.startPosition = i;
                                this.endPosition = i;
                            }
                        }

                        if (this.startPosition >= 0 && this.endPosition >= 0) {
                            // Once set, isSwiping keeps later events of the gesture here even
                            // after the finger leaves the strip.
                            this.isSwiping = true;
                            this.swipeListener.onSwipeMove(this.startPosition, this.endPosition, firstVisiblePosition, lastVisiblePosition);
                        }
                        break;
                    // ACTION_UP and ACTION_CANCEL report the final range, then reset the state for
                    // the next gesture.
                    case 1:
                    case 3:
                        if (this.startPosition >= 0 && this.endPosition >= 0) {
                            this.swipeListener.onSwipeEnd(this.startPosition, this.endPosition, firstVisiblePosition, lastVisiblePosition);
                        }

                        this.startPosition = -1;
                        this.endPosition = -1;
                        this.isSwiping = false;
                        break;
                    // ACTION_MOVE: only the end follows the finger, so a drag from row 2 to row 5
                    // reports (2, 5, first, last); outside every row the end keeps its last value.
                    case 2:
                        for(int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
                            if (y > (float) layoutManager.findViewByPosition(i).getTop() && y < (float)(layoutManager.findViewByPosition(i).getTop() + layoutManager.findViewByPosition(i).getMeasuredHeight())) {
                                this.endPosition = i;
                            }
                        }

                        if (this.startPosition >= 0 && this.endPosition >= 0) {
                            this.isSwiping = true;
                            this.swipeListener.onSwipeMove(this.startPosition, this.endPosition, firstVisiblePosition, lastVisiblePosition);
                        }
                        break;
                }
            }

            return true;
        } else {
            // Gestures not handled as a swipe are given to the list so it can still scroll and
            // take taps.
            this.recyclerView.dispatchTouchEvent(event);
            return true;
        }
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public interface OnSwipeListener {

        void onSwipeMove(int start, int end, int firstItem, int lastItem);

        void onSwipeEnd(int start, int end, int firstItem, int lastItem);

    }
}
