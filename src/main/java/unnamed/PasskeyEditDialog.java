package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.security.passkey.PasskeyEditDialog.OnPasskeyEditDialogListener;

/**
 * Dialog for editing a passkey. On submit it hands the entered text and the item in fragment to
 * the listener.
 */
public final class PasskeyEditDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public final Context context;
    public PasskeyItem fragment;
    public PasskeyEditDialog.OnPasskeyEditDialogListener listener;
    public TTFEditText passkeyInput;

    public PasskeyEditDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.dialog);
        this.context = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only the submit button reacts, and only when the input is non-empty. The listener must
        // already be set, or a NullPointerException follows.
        if (view.getId() == R.id.passkeyEditDialogSubmitButton && !InputUtils.isEmpty(this.passkeyInput)) {
            // fragment is passed as is and stays null unless assigned.
            this.listener.onSubmit(this.fragment, this.passkeyInput.getText().toString());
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
        // passkeyInput is assigned only here, so onClick depends on onCreate having run. The
        // button's click listener is registered just before this line.
        this.passkeyInput = (TTFEditText) findViewById(R.id.passkeyEditDialogInput);
        this.passkeyInput.addTextChangedListener(new TextChangeWatcher(errorTips, 1));
        this.passkeyInput.setOnEditorActionListener(new EditorActionHandler(this, submitButton, 1));
    }

    /**
     * Must be called before the user can submit.
     */
    public void setOnPasskeyEditDialogListener(PasskeyEditDialog.OnPasskeyEditDialogListener listener) {
        this.listener = listener;
    }
}
