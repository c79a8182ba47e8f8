/*
 * Starts or cancels a group of AnimatorItems together, applying the set's duration, interpolator
 * and listener to each item at start. isStarted makes repeated start2 or cancel calls do nothing
 * until the other call flips it back.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewPropertyAnimatorSet {
   public final UpdateCallback2 progressListener;
   public ViewPropertyAnimatorListener listener;
   public final ArrayList animators;
   public boolean isStarted;
   public long duration;
   public Interpolator interpolator;

   public ViewPropertyAnimatorSet() {
      // -1 means no duration override; any value from 0 up is applied to every item at start.
      this.duration = -1L;
      this.progressListener = new UpdateCallback2(this);
      this.animators = new ArrayList();
   }

   public final void cancel() {
      if(this.isStarted) {
         Iterator iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            ((AnimatorItem)iterator.next()).cancel();
         }

         // Items stay in the list, so a later start2 starts them again.
         this.isStarted = false;
      }
   }

   public final void start2() {
      if(!this.isStarted) {
         Iterator iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            AnimatorItem listenerView = (AnimatorItem)iterator.next();
            long duration = this.duration;
            if(duration >= 0L) {
               listenerView.setDuration(duration);
            }

            Interpolator interpolator = this.interpolator;
            if(interpolator != null) {
               View view = (View)listenerView.viewRef.get();
               if(view != null) {
                  view.animate().setInterpolator(interpolator);
               }
            }

            ViewPropertyAnimatorListener listener = this.listener;
            if(listener != null) {
               // Items get the shared progressListener, not the stored listener itself, and only
               // when a listener is set.
               listenerView.setListener(this.progressListener);
            }

            // Items whose view reference is empty are skipped rather than started.
            View targetView = (View)listenerView.viewRef.get();
            if(targetView != null) {
               targetView.animate().start();
            }
         }

         this.isStarted = true;
      }
   }
}
