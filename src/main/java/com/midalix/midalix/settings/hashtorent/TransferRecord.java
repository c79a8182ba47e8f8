/*
 * Holds one rental as plain fields with getters and setters and no checks.
 * TransferHistoryAdapter.refresh copies every field except walletName into a display row. When
 * scale or unit is empty here, refresh uses the adapter's own values instead.
 */
package com.midalix.midalix.settings.hashtorent;

/**
 * One rental of the hash-to-rent history (loadtransferhistory): who receives how much hashrate
 * over which days, and its status ("not-start", "processing", "done", "cancelled"). Times are in
 * seconds.
 */
public class TransferRecord {
    private String userName;
    /**
     * The history adapter never reads this field.
     */
    private String walletName;
    private String id;
    private String buyerName;
    /**
     * Kept as text and copied to the row unchanged, so it is never parsed as a number here.
     */
    private String hashes;
    /**
     * Empty or null means the adapter's scale is used.
     */
    private String scale;
    /**
     * Empty or null means the adapter's unit name or unit is used, and every "hash" in the chosen
     * text is shown as "H", so "Khash/s" appears as "KH/s".
     */
    private String unit;
    /**
     * Defaults to 0 when never set.
     */
    private long startTime;
    private long endTime;
    private String status;
    private int transferredDays;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getHashes() {
        return hashes;
    }

    public void setHashes(String hashes) {
        this.hashes = hashes;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTransferredDays() {
        return transferredDays;
    }

    public void setTransferredDays(int transferredDays) {
        this.transferredDays = transferredDays;
    }
}
