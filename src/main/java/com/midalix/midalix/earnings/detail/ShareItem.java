package com.midalix.midalix.earnings.detail;

import java.io.Serializable;

/**
 * One share of a split payout as SharesAdapter shows it: amount, fee, coin and the receiving
 * address with its explorer link.
 */
public class ShareItem implements Serializable {
    private final String amount;
    private final String tx_fee;
    private final String display_code;
    private final String address;
    private final String address_url;

    public ShareItem(String amount, String tx_fee, String display_code, String address, String address_url) {
        this.amount = amount;
        this.tx_fee = tx_fee;
        this.display_code = display_code;
        this.address = address;
        this.address_url = address_url;
    }

    public String getAmount() {
        return amount;
    }

    public String getTx_Fee() {
        return tx_fee;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_url() {
        return address_url;
    }
}
