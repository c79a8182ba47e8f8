/*
 * Editor-action handler for a MaintainerActivity. When the keyboard's done action arrives and the
 * submit button is fully opaque, it hides the soft keyboard and submits the maintainer password.
 * Kind 0 and every other kind run the same steps.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.settings.security.MaintainerActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final MaintainerActivity activity;

    public EditorActionListener(MaintainerActivity maintainerActivity, int kind) {
        this.kind = kind;
        this.activity = maintainerActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int kind = this.kind;
        MaintainerActivity maintainerActivity = this.activity;
        switch (kind) {
            case 0:
                // Action id 6 is EditorInfo.IME_ACTION_DONE. The alpha check acts as the enable
                // test, so with a button at, say, 0.5 alpha the key does nothing here.
                if (maintainerActivity.submitButton.getAlpha() == 1.0f && actionId == 6) {
                    InputMethodManager inputMethodManager = (InputMethodManager) maintainerActivity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    maintainerActivity.submitMaintainerPassword();
                }
                // Returning false reports the action as unhandled, so the TextView's default
                // handling for it still runs.
                return false;
            default:
                if (maintainerActivity.submitButton.getAlpha() == 1.0f && actionId == 6) {
                    InputMethodManager inputMethodManager2 = (InputMethodManager) maintainerActivity.getSystemService("input_method");
                    if (inputMethodManager2 != null) {
                        inputMethodManager2.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    maintainerActivity.submitMaintainerPassword();
                }
                return false;
        }
    }
}
