/*
 * When the toast view closes, hides the transparent background view of EditWalletActivity through
 * ViewUtils.
 */
package unnamed;

import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.settings.payout.EditWalletActivity;

public final class WalletToastListener implements ToastView.OnToastViewListener {
    public final EditWalletActivity activity;

    public WalletToastListener(EditWalletActivity editWalletActivity) {
        this.activity = editWalletActivity;
    }

    @Override
    public final void onClose() {
        // The field is read when the toast closes, not when the listener is built.
        ViewUtils.hideView(this.activity.transparentBackground);
    }
}
