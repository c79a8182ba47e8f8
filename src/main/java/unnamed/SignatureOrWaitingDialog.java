/*
 * Builds one of two dialogs, chosen by which constructor ran: the context-only constructor sets
 * mode 0 and the themed one sets mode 1. Mode 0 shows a transparent, undimmed waiting layout that
 * an outside touch cannot cancel. Any other mode shows a detail layout that an outside touch
 * cancels, and wires its confirm button to a click listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * Shows the lightning network waiting dialog ({@code mode} 0) or the signature detail dialog ({@code mode} 1).
 */
public final class SignatureOrWaitingDialog extends BaseDialog {
    public final int mode;

    public SignatureOrWaitingDialog(Context context) {
        super(context);
        this.mode = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (mode) {
            case 0:
                // Each branch calls the base onCreate before setting content, so the base setup
                // always runs first.
                super.onCreate(bundle);
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                getWindow().setDimAmount(0.0F);
                setContentView(R.layout.dialog_lightning_network_waiting_layout);
                setWrapHeightWindow();
                setCanceledOnTouchOutside(false);
                return;
            default: {
                super.onCreate(bundle);
                setContentView(R.layout.signature_detail_layout);
                setWrapHeightWindow();
                setCanceledOnTouchOutside(true);
                TTFTextView publicKeyView = (TTFTextView) findViewById(R.id.publicKey);
                TTFTextView walletAddressView = (TTFTextView) findViewById(R.id.walletAddress);
                findViewById(R.id.btnSure).setOnClickListener(new SwitchClickListener(this, 23));
                return;
            }
        }
    }

    public SignatureOrWaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mode = 1;
    }
}
