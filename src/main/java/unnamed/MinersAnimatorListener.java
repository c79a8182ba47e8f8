package unnamed;

import android.animation.ValueAnimator;

import com.midalix.midalix.miners.MinersFragment;

/**
 * Kind 0 animates the miners tab's search layout top margin. Every other kind animates the move
 * buttons' bottom margin. The params are set again on every frame so the new margin takes effect.
 */
public final class MinersAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final MinersFragment fragment;

    public MinersAnimatorListener(MinersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.kind == 0) {
            this.fragment.searchLayoutParams.topMargin = (Integer) valueAnimator.getAnimatedValue();
            this.fragment.searchLayout.setLayoutParams(this.fragment.searchLayoutParams);
            return;
        }
        this.fragment.moveButtonsLayoutParams.bottomMargin = (Integer) valueAnimator.getAnimatedValue();
        this.fragment.moveButtonsLayout.setLayoutParams(this.fragment.moveButtonsLayoutParams);
    }
}
