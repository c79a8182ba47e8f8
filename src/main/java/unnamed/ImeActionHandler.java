package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.login.normal.TwoFAActivity;

/**
 * "Done" on TwoFAActivity's code inputs (kind 0: authenticator code, 1: SMS code): while the next
 * button is enabled, the keyboard closes and the code is submitted as if next was tapped.
 */
public final class ImeActionHandler implements TextView.OnEditorActionListener {
    public final TwoFAActivity activity;
    public final int kind;

    public ImeActionHandler(TwoFAActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6 && activity.nextButton.isClickable()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
            activity.nextButton.performClick();
        }
        return false;
    }
}
