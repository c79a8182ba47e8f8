package com.midalix.midalix.settings.payout;

import unnamed.WalletAccountInfo;

/** The payout wallet extras the wallet screens pass on, as built from stubs/data/settings.json. */
final class PayoutSupport {
    private PayoutSupport() {
    }

    /** minerA's btc wallet: address bc1qminera…, threshold 0.005, FPPS. */
    static WalletAccountInfo minerABtc() {
        WalletAccountInfo wallet = new WalletAccountInfo();
        wallet.setAccount_name("minerA");
        wallet.setCurrency("btc");
        wallet.setDisplay_code("BTC");
        wallet.setAddress("bc1qminera0000000000000000000000000000000");
        wallet.setAddress_desc("cold wallet");
        wallet.setPayout_threshold("0.005");
        wallet.setCurrent_settle_mode("FPPS");
        return wallet;
    }
}
