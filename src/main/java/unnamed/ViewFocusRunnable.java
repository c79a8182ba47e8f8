/*
 * Focuses a view and then shows the soft keyboard for it, in two steps.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewFocusRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewFocusRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Kind 0 requests focus and posts a kind 1 instance to the view's queue. Any other kind
        // only asks InputMethodManager to show input for the view.
        if (kind == 0) {
            view.requestFocus();
            // Show the keyboard once the focus change has been handled
            view.post(new ViewFocusRunnable(view, 1));
        } else {
            view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
        }
    }
}
