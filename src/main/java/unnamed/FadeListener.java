package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the fade-outs of ViewUtils (kind 0 fadeOutView, 1 fadeOutWithDuration, 2
 * fadeOutWithDelay): the faded view is taken out of the layout.
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public FadeListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
