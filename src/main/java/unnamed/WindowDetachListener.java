/*
 * Tears down window-level UI state of an AppDelegate when the content frame is detached from its
 * window; attaching does nothing.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.DecorContentParent;

public final class WindowDetachListener implements ContentFrameLayout.OnAttachListener {
    public final AppDelegate owner;

    public WindowDetachListener(AppDelegate appDelegate) {
        this.owner = appDelegate;
    }

    @Override // androidx.appcompat.widget.ContentFrameLayout.OnAttachListener
    public void onAttachedFromWindow() {
    }

    @Override // androidx.appcompat.widget.ContentFrameLayout.OnAttachListener
    public final void onDetachedFromWindow() {
        AppDelegate appDelegate = this.owner;
        DecorContentParent decorContentParent = appDelegate.decorContentParent;
        if (decorContentParent != null) {
            decorContentParent.m();
        }
        if (appDelegate.actionModePopup != null) {
            // The pending post of showActionModePopup is removed before dismissing, so it cannot
            // run against a popup that has just been dismissed and dropped.
            appDelegate.window.getDecorView().removeCallbacks(appDelegate.showActionModePopup);
            if (appDelegate.actionModePopup.isShowing()) {
                try {
                    // An IllegalArgumentException from dismiss is swallowed so the remaining
                    // teardown steps still run.
                    appDelegate.actionModePopup.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
            appDelegate.actionModePopup = null;
        }
        AnimatorItem animatorItem = appDelegate.fadeAnim;
        if (animatorItem != null) {
            animatorItem.cancel();
        }
        // Only the panel state at index 0 has its menu closed.
        PanelMenu panelMenu = appDelegate.getPanelState(0).menu;
        if (panelMenu != null) {
            panelMenu.close(true);
        }
    }
}
