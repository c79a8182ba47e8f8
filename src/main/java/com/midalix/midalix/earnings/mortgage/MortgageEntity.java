/*
 * Plain data holder for one mortgage with a getter and setter per field; it is Serializable so the
 * whole object can travel in an Intent extra.
 */
package com.midalix.midalix.earnings.mortgage;

import java.io.Serializable;

/**
 * One BFC mortgage of the mining account, as loadmortgagehistory lists it. It is passed to
 * MortgageDetailActivity as the "mortgage_entity" extra.
 */
public class MortgageEntity implements Serializable {
    private String simple_currency;
    private String id;
    private String currency;
    /**
     * Raw amount; MortgageAdapter formats it and appends the currency.
     */
    private double amount;
    /**
     * In seconds: MortgageAdapter multiplies it by 1000 before formatting the date.
     */
    private long timestamp;
    private String address;
    private String back_txid;
    private String txid;
    private String status;
    /**
     * The readable status the list row shows; status itself is not displayed by MortgageAdapter.
     */
    private String status_desc;

    public String getSimple_currency() {
        return simple_currency;
    }

    public void setSimple_currency(String simple_currency) {
        this.simple_currency = simple_currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBack_txid() {
        return back_txid;
    }

    public void setBack_txid(String back_txid) {
        this.back_txid = back_txid;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
