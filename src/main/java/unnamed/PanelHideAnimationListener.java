/*
 * Handles the end of a panel animation in one of two modes fixed at construction. Mode 0 finishes
 * a hide: it resets translations, hides the container, clears the running animation, notifies and
 * clears a pending mode callback, and asks the decor layout to reapply insets. Any other mode only
 * clears the running animation and requests a new layout.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PanelHideAnimationListener extends ViewAnimationListener {
    public final int mode;
    public final PanelState host;

    public PanelHideAnimationListener(PanelState host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onAnimationEnd() {
        switch (this.mode) {
            case 0:
                if (host.contentAnimationsEnabled) {
                    View contentView = host.contentView;
                    // Translations are reset only when content animations are on and a content
                    // view exists.
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        host.containerView.setTranslationY(0.0F);
                    }
                }
                host.containerView.setVisibility(View.GONE);
                host.containerView.setTransitioning(false);
                host.currentAnimation = null;
                ModeCallback modeCallback = host.modeCallback;
                // The callback is notified before both fields are cleared, so it still receives
                // the pending mode. Clearing them stops a later animation end from notifying
                // again.
                if (modeCallback != null) {
                    modeCallback.onModeFinished(
                            host.pendingMode);
                    host.pendingMode =
                            null;
                    host.modeCallback =
                            null;
                }
                View decorLayout = host.decorLayout;
                if (decorLayout != null) {
                    WeakHashMap viewRegistry = ViewHelpers.registry;
                    decorLayout.requestApplyInsets();
                }

                break;
            default:
                host.currentAnimation = null;

                host.containerView.requestLayout();

                break;
        }
    }
}
