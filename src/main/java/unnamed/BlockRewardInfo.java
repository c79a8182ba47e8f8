/*
 * Serializable data holder for one block's mining reward. It is filled either by the all-fields
 * constructor or by the no-argument constructor plus setters, and it is read back through getters.
 * Height and amounts are kept as strings, the two timestamps as longs, and amountPrecision as an
 * int.
 */
package unnamed;

import java.io.Serializable;

/**
 * 币种block奖励信息
 */
public class BlockRewardInfo implements Serializable {
    //区块高度
    private String height;

    //区块hash
    private String blockHash;

    //基础挖矿奖励
    private String baseReward;

    //总挖矿奖励
    private String totalReward;

    //时间戳
    private long timestamp;

    //结算时间
    private long settleTimestamp;

    //手续费
    private String transferFee;

    //区块浏览器地址
    private String blockUrl;

    //币种标识
    private String currencyCode;

    /**
     * Kept separately from currencyCode; this class never derives one from the other.
     */
    private String displayCode;

    // 金额小数位精度
    private int amountPrecision;

    /**
     * Every argument is stored exactly as given, with no null, format or range checks.
     */
    public BlockRewardInfo(String height, String blockHash, String baseReward, String totalReward, long timestamp, long settleTimestamp, String transferFee, String blockUrl, String currencyCode, String displayCode, int amountPrecision) {
        this.height = height;
        this.blockHash = blockHash;
        this.baseReward = baseReward;
        this.totalReward = totalReward;
        this.timestamp = timestamp;
        this.settleTimestamp = settleTimestamp;
        this.transferFee = transferFee;
        this.blockUrl = blockUrl;
        this.currencyCode = currencyCode;
        this.displayCode = displayCode;
        this.amountPrecision = amountPrecision;
    }

    /**
     * Until the setters run, every String field is null, both timestamps are 0 and amountPrecision
     * is 0.
     */
    public BlockRewardInfo() {

    }

    /**
     * The precision is only stored; nothing in this class applies it to the amount strings.
     */
    public int getAmountPrecision() {
        return amountPrecision;
    }

    public String getBaseReward() {
        return baseReward;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockUrl() {
        return blockUrl;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public String getHeight() {
        return height;
    }

    public long getSettleTimestamp() {
        return settleTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public String getTransferFee() {
        return transferFee;
    }

    /**
     * Each setter replaces a single field without validation, so a negative precision or an empty
     * string is kept unchanged.
     */
    public void setAmountPrecision(int amountPrecision) {
        this.amountPrecision = amountPrecision;
    }

    public void setBaseReward(String baseReward) {
        this.baseReward = baseReward;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public void setBlockUrl(String blockUrl) {
        this.blockUrl = blockUrl;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setSettleTimestamp(long settleTimestamp) {
        this.settleTimestamp = settleTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }
}
