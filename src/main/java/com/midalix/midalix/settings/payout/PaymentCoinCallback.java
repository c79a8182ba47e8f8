/*
 * Receives the reply to the request that loadWalletSetting sends for the sha256d currency. Both
 * outcomes first dismiss the loading dialog opened by that method. A failure empties the wallet
 * container and reports onWalletsLoadFailed. A success replaces the fragment's walletInfo and
 * renders it as the one wallet view.
 */
package com.midalix.midalix.settings.payout;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

import unnamed.WalletAccountInfo;

/**
 * Turns the getpaymentcoin reply into a single wallet that carries only the account, the requested
 * currency and the payout coin.
 */
public final class PaymentCoinCallback implements JsonObjectCallBack {
    
    public final String                  currency;
    public final WalletsDisplayFragment fragment;
    
    
    public PaymentCoinCallback(WalletsDisplayFragment fragment, String currency) {
        this.currency = currency;
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onError(int errType, String err) {
        WalletsDisplayFragment f = fragment;
        f.dismissLoadingDialog();
        if (f.eventListener != null) {
            f.eventListener.onWalletsLoadFailed();
        }
        f.walletsContainer.removeAllViews();
    }
    
    
    @Override
    public final void onSuccess2(JSONObject response) {
        WalletsDisplayFragment f = fragment;
        f.dismissLoadingDialog();
        // A reply without a "result" object takes the same path as onError, so the screen never
        // keeps views from an earlier load.
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            if (f.eventListener != null) {
                f.eventListener.onWalletsLoadFailed();
            }
            f.walletsContainer.removeAllViews();
            return;
        }
        // optString yields "" when "coin" is absent; renderWallet then shows the mined-currency
        // text, since only "btc" in any letter case selects the BTC text.
        String coin = result.optString("coin");
        f.walletInfo = new WalletAccountInfo();
        f.walletInfo.setAccount_name(f.accountName);
        f.walletInfo.setCurrency(currency);
        f.walletInfo.setPayoutMethod(coin);
        f.walletsContainer.removeAllViews();
        
        f.renderWallet(f.walletInfo);
        
        if (f.eventListener != null) {
            f.eventListener.onWalletDisplayed(f.walletInfo);
        }
    }
}
