package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Search bars that slide open and shut; the kind picks the screen. Kind 1, the drawer's account
 * search: once open (height above 0) the input gets the focus and the keyboard, once closed the
 * keyword is cleared, the full list comes back and the keyboard goes away.
 */
public final class FocusAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int height;
    public final int kind;

    public FocusAnimatorListener(Object target, int height, int kind) {
        this.target = target;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 1: {
                AccountDrawerView drawer = (AccountDrawerView) target;
                InputMethodManager imm = (InputMethodManager) drawer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (height > 0) {
                    drawer.searchExpanded = true;
                    drawer.searchInput.requestFocus();
                    imm.showSoftInput(drawer.searchInput, 0);
                } else {
                    drawer.searchExpanded = false;
                    drawer.searchInput.setText("");
                    drawer.filterList();
                    drawer.adapter.refreshAccounts();
                    imm.hideSoftInputFromWindow(drawer.searchInput.getWindowToken(), 0);
                }
                return;
            }
            default:
                return;
        }
    }
}
