/*
 * Runs deferred window work for an app delegate in one of two modes fixed at construction. Mode 0
 * flushes panel invalidations queued as bits in the delegate's feature mask, then clears the mask
 * and the posted flag. Any other mode shows the action mode popup across the top of the window and
 * makes its view visible, fading it in only when the sub-decor is installed and laid out.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

public final class PopupShowRunnable implements Runnable {
    public final AppDelegate delegate;
    public final int mode;

    public PopupShowRunnable(AppDelegate p, int type) {
        this.mode = type;
        this.delegate = p;
    }

    @Override
    public void run() {
        switch(this.mode) {
            case 0:
                // Invalidate the panels queued in the feature bitmask.
                if ((this.delegate.invalidatedPanelFeatures & 1) != 0) {
                    this.delegate.invalidatePanelMenu(0);
                }

                // Bit 1 maps to panel feature 0 and bit 0x1000 to feature 108; any other set bit
                // is cleared by the reset below without action.
                if ((this.delegate.invalidatedPanelFeatures & 0x1000) != 0) {
                    this.delegate.invalidatePanelMenu(108);
                }

                this.delegate.panelInvalidationPosted = false;
                this.delegate.invalidatedPanelFeatures = 0;
                return;
            case 1:
            default:
                this.delegate.actionModePopup.showAtLocation(this.delegate.actionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                // A fade still running is cancelled before a new one starts or the view is forced
                // opaque.
                if (this.delegate.fadeAnimator != null) {
                    this.delegate.fadeAnimator.cancel();
                }
                if (this.delegate.subDecorInstalled && this.delegate.subDecor != null) {
                    if (this.delegate.subDecor.isLaidOut()) {
                        this.delegate.actionModeView.setAlpha(0.0F);
                        AnimatorItem animator = ViewAnimationHelper.animate(this.delegate.actionModeView);
                        animator.alpha(1.0F);
                        this.delegate.fadeAnimator = animator;
                        animator.setListener(new ViewTransitionCallback(this, 0));
                        return;
                    }
                }
                this.delegate.actionModeView.setAlpha(1.0F);
                this.delegate.actionModeView.setVisibility(View.VISIBLE);
        }
    }
}
