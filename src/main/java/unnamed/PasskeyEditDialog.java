package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

/**
 * Dialog for editing a passkey. On submit it hands the entered text and the item in passkey to
 * the listener.
 */
public final class PasskeyEditDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public final Context context;
    public PasskeyItem passkey;
    public PasskeyEditDialog.OnPasskeyEditDialogListener listener;
    public TTFEditText nameInput;

    public PasskeyEditDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.dialog);
        this.context = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only the submit button reacts, and only when the input is non-empty. The listener must
        // already be set, or a NullPointerException follows.
        if (view.getId() == R.id.passkeyEditDialogSubmitButton && !StringUtils.isEmpty(this.nameInput)) {
            // passkey is passed as is and stays null unless assigned.
            this.listener.onSubmit(this.passkey, this.nameInput.getText().toString());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_passkey_edit_layout);
        setWrapHeightWindow();
        TTFTextView errorTips = (TTFTextView) findViewById(R.id.passkeyEditDialogInputErrorTips);
        TTFTextView submitButton = (TTFTextView) findViewById(R.id.passkeyEditDialogSubmitButton);
        submitButton.setOnClickListener(this);
        // nameInput is assigned only here, so onClick depends on onCreate having run. The
        // button's click listener is registered just before this line.
        this.nameInput = (TTFEditText) findViewById(R.id.passkeyEditDialogInput);
        this.nameInput.addTextChangedListener(new ViewTextWatcher(errorTips, 1));
        this.nameInput.setOnEditorActionListener(new EditorActionHandler(submitButton, 16));
    }

    /**
     * Must be called before the user can submit.
     */
    public void setOnPasskeyEditDialogListener(PasskeyEditDialog.OnPasskeyEditDialogListener listener) {
        this.listener = listener;
    }

    public interface OnPasskeyEditDialogListener {
        void onSubmit(PasskeyItem passkey, String name);
    }
}
