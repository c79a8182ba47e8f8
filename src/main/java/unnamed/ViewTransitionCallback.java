/*
 * Runs the show and hide steps around the fade of an action mode view, with the kind deciding how
 * target is read. Kind 0 reads it as a runnable holding the delegate, kind 1 as the delegate
 * itself, and any other kind as a context holding it. Kinds 0 and 1 show the view and finish a
 * fade-in; the default handles the end of a fade-out.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class ViewTransitionCallback extends ViewAnimationCallbacks {
    public final int kind;
    public final Object target;

    public ViewTransitionCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PopupShowRunnable) target).delegate.actionModeView.setVisibility(0);
                return;
            case 1:
                AppDelegate app = (AppDelegate) target;
                app.actionModeView.setVisibility(0);
                if (app.actionModeView.getParent() instanceof View) {
                    View parent = (View) app.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewHelpers.viewMap;
                    parent.requestApplyInsets();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationEnd() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppDelegate material = ((PopupShowRunnable) target).delegate;
                // Alpha 1 leaves the view fully opaque. Clearing the listener and nulling
                // fadeAnimation mark that no fade is running any more.
                material.actionModeView.setAlpha(1.0f);
                material.fadeAnimation.setListener(null);
                material.fadeAnimation = null;
                return;
            case 1:
                AppDelegate st = (AppDelegate) target;
                st.actionModeView.setAlpha(1.0f);
                st.fadeAnimation.setListener(null);
                st.fadeAnimation = null;
                return;
            default:
                AppDelegate st2 = (AppDelegate) ((LoginContext) target).delegate;
                // 8 is View.GONE. A view hosted in a popup is dismissed with it; otherwise the
                // parent re-applies insets because the view has left the layout.
                st2.actionModeView.setVisibility(8);
                PopupWindow popupWindow = st2.actionModePopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (st2.actionModeView.getParent() instanceof View) {
                    View parent2 = (View) st2.actionModeView.getParent();
                    WeakHashMap weakHashMap2 = ViewHelpers.viewMap;
                    parent2.requestApplyInsets();
                }
                // The mode is cleared and the fade reference dropped before the sub-decor
                // re-applies insets for the hidden view.
                st2.actionModeView.clearMode();
                st2.fadeAnimation.setListener(null);
                st2.fadeAnimation = null;
                View view = st2.subDecor;
                WeakHashMap weakHashMap3 = ViewHelpers.viewMap;
                view.requestApplyInsets();
                return;
        }
    }
}
