/*
 * Serves one of two targets as a gesture listener; the constructor that runs sets the mode, 0 for
 * a WheelView and 1 for a PhotoViewAttacher. For the attacher, a long press goes to its long-click
 * listener if one is set, and a fling goes to its fling listener only when the attacher is not
 * zoomed past 1 and each event has a single pointer. For the wheel, a long press uses the default
 * handling, and a fling schedules a repeating task that carries the vertical velocity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final Object target;

    public WheelFlingListener(WheelView wheelView) {
        mode = 0;
        target = wheelView;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 1:
                PhotoViewAttacher attacher = (PhotoViewAttacher) obj;
                View.OnLongClickListener onLongClickListener = attacher.longClickListener;
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(attacher.targetView);
                    return;
                }
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    public WheelFlingListener(PhotoViewAttacher photoViewAttacher) {
        mode = 1;
        target = photoViewAttacher;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent m1, MotionEvent m2, float velocityX, float velocityY) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 1:
                PhotoViewAttacher attacher = (PhotoViewAttacher) obj;
                // Returning false leaves the fling unhandled when no fling listener is set, the
                // scale is above 1.0, or either event has more than one pointer.
                if (attacher.flingListener == null || attacher.getScale() > 1.0f || m1.getPointerCount() > 1 || m2.getPointerCount() > 1) {
                    return false;
                }
                return attacher.flingListener.handleFling();
            default:
                WheelView wheelView = (WheelView) obj;
                wheelView.a();
                // The task starts with no delay and reruns with 5 ms between runs; the returned
                // future is stored in H.
                wheelView.H = wheelView.C.scheduleWithFixedDelay(new WheelFlingTask(wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
        }
    }
}
