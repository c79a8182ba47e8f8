/*
 * Dialog shown after a passkey authentication fails, offering to try again, use another method, or
 * report that passkeys are not available. Its views are bound in onCreate, so both show methods
 * call show before touching them. The first two buttons dismiss the dialog and notify the
 * registered event listener. The third dismisses it and opens a separate not-available dialog that
 * is created along with this one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class PasskeyFailedDialog
        extends SkinAwareDialog2
        implements View.OnClickListener {
    public final Context hostContext;
    public PasskeyFailedDialog.OnPasskeyFailedDialogEventListener listener;
    public TTFTextView content;
    public       TTFTextView  anotherMethodButton;
    public final PasskeyNotAvailableDialog fallbackDialog;

    public PasskeyFailedDialog(Context context) {
        super(context, R.style.dialog);
        this.hostContext = context;

        // Created up front with the same style, so pressing the not-available button only needs to
        // show it.
        this.fallbackDialog = new PasskeyNotAvailableDialog(context, R.style.dialog);
    }

    public final void showMessage(String tip, boolean hideAnotherMethod) {
        // show() must come first because the first show runs onCreate, which binds content and
        // anotherMethodButton; before that, both are null.
        this.show();
        this.anotherMethodButton.setVisibility(hideAnotherMethod ? View.GONE : View.VISIBLE);
        this.content.setText(tip);
    }

    /**
     * Works like showMessage but fills in the standard failure text from resources instead of a
     * caller's message.
     */
    public final void showDefaultFailure(boolean hideAnotherMethod) {
        this.show();
        this.anotherMethodButton.setVisibility(hideAnotherMethod ? View.GONE : View.VISIBLE);
        TTFTextView tTFTextView = this.content;
        Context context = this.hostContext;
        tTFTextView.setText(ResourceUtils.getString(context, R.string.Passkey_Authentication_Failed_Tips));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The ids of the three buttons wired in onCreate are checked in turn; any other id does
        // nothing.
        final int id = view.getId();

        if (id != R.id.passkeyFailedDialogAgainButton)
        {
            if (id != R.id.passkeyFailedDialogAnotherMethodButton)
            {
                if (id == R.id.passkeyFailedDialogNotAvailableButton)
                {
                    dismiss();
                    fallbackDialog.show();
                }
            }
            else
            {
                dismiss();
                // A listener must be set before the user can press this button; if none is set,
                // this line throws NullPointerException.
                this.listener.onAnotherMethod();
            }
        }
        else
        {
            dismiss();
            this.listener.onTryAgain();
        }
    }

    @Override // unnamed.SkinAwareDialog2
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        this.setContentView(R.layout.dialog_passkey_failed_layout);
        this.setWrapHeightWindow();
        this.content = this.findViewById(R.id.passkeyFailedDialogContent);
        this.findViewById(R.id.passkeyFailedDialogAgainButton).setOnClickListener(this);
        TTFTextView tTFTextView = this.findViewById(R.id.passkeyFailedDialogAnotherMethodButton);
        this.anotherMethodButton = tTFTextView;
        tTFTextView.setOnClickListener(this);
        this.findViewById(R.id.passkeyFailedDialogNotAvailableButton).setOnClickListener((View.OnClickListener) this);
    }

    public void setOnPasskeyFailedDialogEventListener(PasskeyFailedDialog.OnPasskeyFailedDialogEventListener listener) {
        this.listener = listener;
    }

    public interface OnPasskeyFailedDialogEventListener {
        void onTryAgain();

        void onAnotherMethod();
    }
}
