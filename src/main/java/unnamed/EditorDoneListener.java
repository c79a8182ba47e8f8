package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.settings.security.CloseMaintainerActivity;

/**
 * "Done" on CloseMaintainerActivity's SMS (kind 0) and authenticator (kind 1) code inputs: while
 * the submit button is enabled (clickable), the keyboard closes and the removal is submitted.
 */
public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final CloseMaintainerActivity activity;
    public final int kind;

    public EditorDoneListener(CloseMaintainerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6 && activity.submitButton.isClickable()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
            activity.submitRemoval();
        }
        return false;
    }
}
