/*
 * Runs one of two touch-forwarding steps for a TouchForwarder. Kind 0 stops the source view's
 * parent from intercepting touches. Any other kind tries to start forwarding: it cancels the
 * source view's current gesture and marks the forwarder as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable
  implements Runnable
{
  public final TouchForwarder holder;
  public final int kind;
  
  public LongPressRunnable(TouchForwarder paramTouchForwarder, int paramInt)
  {
    kind = paramInt;
    holder = paramTouchForwarder;
  }
  
  public final void run()
  {
    int i = kind;
    TouchForwarder localTouchForwarder = holder;
    switch (i)
    {
    case 0: 
      ViewParent localViewParent = localTouchForwarder.sourceView.getParent();
      // A detached view has no parent, so the request is skipped then.
      if (localViewParent != null) {
        localViewParent.requestDisallowInterceptTouchEvent(true);
      }
      return;
    default: 
      localTouchForwarder.clearCallbacks();
      View localView = localTouchForwarder.sourceView;
      // Forwarding starts only for an enabled view that is not long-clickable and only when
      // onForwardingStarted returns true; otherwise only clearCallbacks has taken effect.
      if ((localView.isEnabled()) && (!localView.isLongClickable()) && (localTouchForwarder.onForwardingStarted()))
      {
        localView.getParent().requestDisallowInterceptTouchEvent(true);
        long l = SystemClock.uptimeMillis();
        // cancel the ongoing gesture on the source view
        MotionEvent localMotionEvent = MotionEvent.obtain(l, l, 3, 0.0F, 0.0F, 0);
        localView.onTouchEvent(localMotionEvent);
        // Obtained events come from a pool, so this one is recycled right after delivery.
        localMotionEvent.recycle();
        localTouchForwarder.forwarding = true;
      }
      return;
    }
  }
}
