package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;

/**
 * When a show-off coin has flown in, it keeps floating with its own repeating animation.
 */
public final class ViewTranslateListener extends AnimatorListenerAdapter {
    public final View view;
    public final Animation animation;

    public ViewTranslateListener(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.startAnimation(animation);
    }
}
