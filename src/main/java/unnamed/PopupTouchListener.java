/*
 * Touch listener chosen by kind: kind 0 schedules a view update task when a press lands over a
 * showing popup, and any other kind forwards touches to a GestureDetector only while the view is
 * checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener
{
    public final int kind;
    /**
     * Holds a PopupHost for kind 0 and a GestureDetector for any other kind; the casts in onTouch
     * throw if the object does not match the kind.
     */
    public final Object target;

    public PopupTouchListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.kind) {
            default: {
                if (((Checkable)view).isChecked()) {
                    return ((GestureDetector)this.target).onTouchEvent(motionEvent);
                }
                return false;
            }
            case 0: {
                final PopupHost popupHost = (PopupHost)this.target;
                final ViewUpdateTask viewUpdateTask = popupHost.viewUpdateTask;
                final Handler handler = popupHost.handler;
                final PopupWindow popup = popupHost.popup;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as moves, change
                // nothing.
                final int action = motionEvent.getAction();
                final int x = (int)motionEvent.getX();
                final int y = (int)motionEvent.getY();
                // A press inside the showing popup schedules the task; lifting the finger cancels it
                if (action == 0 && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
                    // For a 200 by 100 popup, a press at (50, 40) posts the task for 250 ms later;
                    // a press at (250, 40) does not.
                    handler.postDelayed(viewUpdateTask, 250L);
                }
                else if (action == 1) {
                    handler.removeCallbacks(viewUpdateTask);
                }
                return false;
            }
        }
    }
}
