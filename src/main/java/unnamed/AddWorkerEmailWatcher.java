/*
 * Sets the opacity of the submit and code-send buttons on the add-worker email screen as the user
 * types, by reading both input fields after every edit. Mode 0 updates both buttons, and any other
 * mode updates only the submit button. The before-change and on-change callbacks do nothing in
 * either mode, so all the work happens in afterTextChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.settings.worker_offline_email.AddWorkerOfflineEmailActivity;

public final class AddWorkerEmailWatcher
implements TextWatcher {
    public final AddWorkerOfflineEmailActivity activity;
    /**
     * Picks the behaviour of afterTextChanged: 0 also drives the code-send button, and any other
     * value drives only the submit button.
     */
    public final int mode;

    public AddWorkerEmailWatcher(AddWorkerOfflineEmailActivity addWorkerOfflineEmailActivity, int n) {
        this.mode = n;
        this.activity = addWorkerOfflineEmailActivity;
    }

    private void onBeforeChangeNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    private void onChangeNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    private void onChangedNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    private void onEditNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Non-zero modes take the default branch and return early, while mode 0 falls out of the
        // switch into the code below.
        switch (this.mode) {
            default: {
                // The submit button reaches full opacity only when both the email field and the
                // code field hold text; if either is empty it drops to 0.4.
                if (!TextUtils.isEmpty(this.activity.emailInput.getText().toString()) && !TextUtils.isEmpty(this.activity.emailCodeInput.getText().toString())) {
                    this.activity.submitButton.setAlpha(1.0f);
                    return;
                }
                this.activity.submitButton.setAlpha(0.4f);
                return;
            }
            case 0: 
        }
        // The send button depends on the email field alone, so typing an address with no code
        // brightens it while submit stays at 0.4.
        if (TextUtils.isEmpty(this.activity.emailInput.getText().toString())) {
            this.activity.emailCodeSendButton.setAlpha(0.4f);
        } else {
            this.activity.emailCodeSendButton.setAlpha(1.0f);
        }
        if (!TextUtils.isEmpty(this.activity.emailInput.getText().toString()) && !TextUtils.isEmpty(this.activity.emailCodeInput.getText().toString())) {
            this.activity.submitButton.setAlpha(1.0f);
            return;
        }
        this.activity.submitButton.setAlpha(0.4f);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n9, int n10) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n9, int n10) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: 
        }
    }
}
