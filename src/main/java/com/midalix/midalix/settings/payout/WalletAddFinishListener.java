/*
 * Finishes the host activity once the wallet-add fragment reports that a wallet was added, which
 * closes the screen.
 */
package com.midalix.midalix.settings.payout;

public final class WalletAddFinishListener implements WalletAddFragment.OnAddWalletFragmentListener {
    
    public final UpdateWalletAddressActivity activity;
    
    
    public WalletAddFinishListener(UpdateWalletAddressActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public final void onWalletAdded() {
        activity.finish();
    }
}
