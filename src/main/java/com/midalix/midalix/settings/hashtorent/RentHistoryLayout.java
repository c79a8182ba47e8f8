/*
 * Makes this vertical layout own every touch gesture and split it between an inner RecyclerView
 * and a TouchMoveListener. On finger-down it decides once whether the gesture began over the
 * recycler view, then forwards copies of the events, shifted into the recycler's space, while the
 * list can still scroll in the finger's direction. Otherwise it reports each vertical step to the
 * listener. Callers must supply the recycler view before the first touch, because onTouchEvent
 * uses it on every event. While setIsParentMoving(true) is in effect, moves go to the listener and
 * the recycler's gesture is cancelled on release.
 */
package com.midalix.midalix.settings.hashtorent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.skinview.SkinLinearLayout;

public class RentHistoryLayout extends SkinLinearLayout {

    private float lastY;
    private RecyclerView recyclerView;
    private boolean touchOnRecycler;
    private TouchMoveListener moveListener;
    private float deltaY;
    /**
     * Set from outside through setIsParentMoving and cleared on every ACTION_DOWN, so it only
     * affects the gesture in progress.
     */
    private boolean parentMoving;
    /**
     * Extra vertical offset subtracted when an event is moved into the recycler view's
     * coordinates.
     */
    private int parentTargetY;

    public void setIsParentMoving(boolean parentMoving) {
        this.parentMoving = parentMoving;
    }

    public interface TouchMoveListener {
        void onMove(float deltaY);

        void onRelease(float deltaY);
    }

    public RentHistoryLayout(Context context) {
        super(context);
        init(context);
    }

    public RentHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every event to onTouchEvent, so children never get touches
        // directly; the recycler sees only what onTouchEvent forwards to it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting, so the whole gesture stays with this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        float currY = event.getRawY();
        // Works on a copy so the incoming event is untouched; the copy is recycled at the end of
        // the method.
        MotionEvent newEvent = MotionEvent.obtain(event);
        // Translate the event into the recycler view's coordinate space
        newEvent.setLocation(newEvent.getRawX(), currY - recyclerView.getTop() - getY() - parentTargetY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currTime = System.currentTimeMillis();
                lastY = currY;
                deltaY = 0;

                int[] location = new int[2];
                recyclerView.getLocationInWindow(location);
                // Compares the raw touch Y with the recycler's top in the window; the result holds
                // for the rest of the gesture.
                touchOnRecycler = currY >= location[1];
                if (touchOnRecycler) {
                    recyclerView.dispatchTouchEvent(newEvent);
                }
                parentMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down since the last event. For example,
                // 500 then 512 gives 12; if the list is already at its top,
                // canScrollVertically(-1) is false and onMove(12) is sent.
                deltaY = currY - lastY;
                if (deltaY > 0) {
                    if (touchOnRecycler && recyclerView.canScrollVertically(-1) && !parentMoving) {
                        recyclerView.dispatchTouchEvent(newEvent);
                    } else {
                        if (moveListener != null) {
                            moveListener.onMove(deltaY);
                        }
                    }
                } else {
                    if (touchOnRecycler && recyclerView.canScrollVertically(1) && !parentMoving) {
                        recyclerView.dispatchTouchEvent(newEvent);
                    } else {
                        if (moveListener != null) {
                            moveListener.onMove(deltaY);
                        }
                    }
                }
                lastY = currY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Receives the delta of the last move, or 0 if the finger never moved.
                if (moveListener != null) {
                    moveListener.onRelease(deltaY);
                }
                if (touchOnRecycler) {
                    // The copy keeps the original action, so a real UP is passed on and anything
                    // else becomes CANCEL.
                    if (!parentMoving && newEvent.getAction() == MotionEvent.ACTION_UP) {
                        recyclerView.dispatchTouchEvent(newEvent);
                    } else {
                        // Cancelling lets the recycler drop its pending press or fling state when
                        // the parent took over.
                        newEvent.setAction(MotionEvent.ACTION_CANCEL);
                        recyclerView.dispatchTouchEvent(newEvent);
                    }
                }
                break;
        }
        newEvent.recycle();
        return true;
    }

    public void setOnTouchMoveListener(TouchMoveListener listener) {
        this.moveListener = listener;
    }

    public void setParentTargetY(int parentTargetY) {
        this.parentTargetY = parentTargetY;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
