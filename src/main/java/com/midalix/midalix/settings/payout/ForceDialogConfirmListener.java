/*
 * Closes the fragment's confirmation dialog when its confirm button is pressed, then tells the
 * fragment's listener, if one is set, that the wallet was added.
 */
package com.midalix.midalix.settings.payout;

import com.midalix.midalix.dialog.ForceDialog;

public final class ForceDialogConfirmListener implements ForceDialog.OnBtnSureClickedListener {
    
    public final WalletAddFragment fragment;
    
    
    public ForceDialogConfirmListener(WalletAddFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onSureClicked() {
        WalletAddFragment f = fragment;
        f.btnSureDialog.dismiss();
        if (f.listener != null) {
            f.listener.onWalletAdded();
        }
    }
}
