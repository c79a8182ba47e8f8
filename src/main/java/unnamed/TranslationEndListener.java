/*
 * When the animation ends, puts the container back at zero X translation and then calls
 * updateBackProgress with progress 0 and the flag and value captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationEndListener extends AnimatorListenerAdapter {
    public final SideContainerBackAnimation animation;
    public final boolean flag;
    public final int value;

    /**
     * z and i are stored as flag and value and passed on unchanged.
     */
    public TranslationEndListener(SideContainerBackAnimation sideContainerBackAnimation, boolean z, int i) {
        this.animation = sideContainerBackAnimation;
        this.flag = z;
        this.value = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SideContainerBackAnimation sideContainerBackAnimation = this.animation;
        sideContainerBackAnimation.container.setTranslationX(0.0f);
        sideContainerBackAnimation.updateBackProgress(0.0f, this.flag, this.value);
    }
}
