/*
 * A plain view that turns vertical drags into deltas for an OnTransferListener. Each move reports
 * the change in raw screen Y since the previous event, and lifting or cancelling the gesture
 * reports its end.
 */
package com.midalix.midalix.earnings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TransferView extends View {
    /**
     * Raw Y is screen-relative, so the deltas do not depend on where this view currently sits.
     */
    public float lastRawY;

    public OnTransferListener transferListener;

    public interface OnTransferListener {

        void onTransferMove(float y);

        void onTransferEnd();
    }

    public void setOnTransferListener(OnTransferListener listener) {
        transferListener = listener;
    }

    public TransferView(Context context) {
        super(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (transferListener != null) {
                    transferListener.onTransferMove(event.getRawY() - lastRawY);
                }
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (transferListener != null) {
                    transferListener.onTransferEnd();
                }
                break;
        }
        // Returns true for every action, so this view keeps receiving the whole gesture, including
        // moves and the final up.
        return true;
    }


    public TransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
