/*
 * Runnable that moves an action bar overlay's top bar, either sliding it fully into view or
 * pushing it up out of view. The direction is fixed when the object is built, and run stores the
 * new animator back into the layout.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class AnimationStarter implements Runnable {

    public final int direction;

    public final ActionBarOverlayLayout layout;

    public AnimationStarter(ActionBarOverlayLayout layout, int direction) {
        this.direction = direction;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int direction = this.direction;
        ActionBarOverlayLayout layout = this.layout;
        // Case 0 animates translationY to 0 (shown); any other value moves it up by its own
        // height. For example, a bar 56 px tall goes to -56.
        switch (direction) {
            case 0:
                // Running hide-offset animations are halted first so two animators never drive the
                // same bar at once.
                layout.haltActionBarHideOffsetAnimations();
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(0.0F).setListener(layout.mTopAnimatorListener);
                return;
            default:
                layout.haltActionBarHideOffsetAnimations();
                layout.mCurrentActionBarTopAnimator = layout.mActionBarTop.animate().translationY(-layout.mActionBarTop.getHeight()).setListener(layout.mTopAnimatorListener);
                return;
        }
    }
}
