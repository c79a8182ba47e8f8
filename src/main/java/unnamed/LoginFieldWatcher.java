/*
 * Watches the text fields of MaintainerLoginActivity. After each edit it asks the activity to
 * re-evaluate its next button through updateNextButtonState. The before-change and during-change
 * callbacks do nothing in either mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.midalix.midalix.login.normal.MaintainerLoginActivity;

public final class LoginFieldWatcher implements TextWatcher {
    /**
     * Every callback runs the same code for mode 0 and for any other value, so the stored mode
     * does not change behaviour.
     */
    public final int mode;
    public final MaintainerLoginActivity activity;

    public LoginFieldWatcher(MaintainerLoginActivity maintainerLoginActivity, int mode) {
        this.mode = mode;
        this.activity = maintainerLoginActivity;
    }

    private void handleChangeAfter(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void handleChangeBefore(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void handleChangeEnd(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void handleChangeStart(int i, int i2, int i3, CharSequence charSequence) {
    }

    /**
     * Called after each insertion, deletion or paste, so the button state follows the field
     * contents keystroke by keystroke.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        int code;
        switch (this.mode) {
            case 0:
                code = MaintainerLoginActivity.NO_ERROR_CODE;
                this.activity.updateNextButtonState();
                return;
            default:
                code = MaintainerLoginActivity.NO_ERROR_CODE;
                this.activity.updateNextButtonState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
