package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Alpha fades that also drive the view through an update listener while they run, split out of
 * ViewUtils: nothing calls them, and AlphaUpdateListener, which they need, is not in the project.
 */
public final class AlphaFadeAnimations {
   public static void fadeInWithUpdates(View v, long duration, long startDelay, float outFraction, float moveFraction) {
      ObjectAnimator animation = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0F, 1.0F});
      animation.setDuration(duration);
      animation.setStartDelay(startDelay);
      animation.addUpdateListener(new AlphaUpdateListener(v, outFraction, moveFraction, 0));
      animation.start();
   }

   public static void fadeOutThen(View v, long duration, float moveFraction, float floatFraction, Runnable onComplete) {
      ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0F, 0.0F});
      fadeOutAnimation.setDuration(duration);
      fadeOutAnimation.setStartDelay(0L);
      fadeOutAnimation.addUpdateListener(new AlphaUpdateListener(v, moveFraction, floatFraction, 1));
      fadeOutAnimation.addListener(new FadeEndListener(onComplete, 0));
      fadeOutAnimation.start();
   }
}
