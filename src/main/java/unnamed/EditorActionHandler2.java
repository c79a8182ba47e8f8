/*
 * Editor-action listener for RegisterActivity that, when the action id is 6 and the next button is
 * clickable, hides the soft keyboard and moves registration on to its next step.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.register.RegisterActivity;

public final class EditorActionHandler2 implements TextView.OnEditorActionListener {
    public final int mode;
    public final RegisterActivity activity;

    public EditorActionHandler2(final RegisterActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // The mode 0 branch and the default branch run the same steps, so every mode value behaves
        // alike.
        switch (this.mode) {
            default: {
                if (this.activity.nextButtonImage.isClickable() && actionId == 6) {
                    // getSystemService may return null, so the keyboard is hidden only when a
                    // manager is available; the step advances either way.
                    final InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    this.activity.goToNextStep();
                }
                // Returning false leaves the action unconsumed, so the TextView's own handling of
                // it still runs.
                return false;
            }
            case 0: {
                if (this.activity.nextButtonImage.isClickable() && actionId == 6) {
                    final InputMethodManager inputMethodManager2 = (InputMethodManager)this.activity.getSystemService("input_method");
                    if (inputMethodManager2 != null) {
                        inputMethodManager2.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    this.activity.goToNextStep();
                }
                return false;
            }
        }
    }
}
