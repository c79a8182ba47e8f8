/*
 * Forwards a currency chosen in a rendered wallet item back to the fragment, which reloads that
 * currency's wallet settings from the server and re-renders the list.
 */
package com.midalix.midalix.settings.payout;

public final class WalletItemEventListener implements ItemWalletDisplayView.OnItemWalletDisplayViewEventListener {
    
    public final WalletsDisplayFragment fragment;
    
    
    public WalletItemEventListener(WalletsDisplayFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onCurrencySelected(String currency)
    {
        fragment.loadWalletSetting(currency);
    }
}
