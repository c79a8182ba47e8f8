package unnamed;

import java.io.Serializable;

/**
 * One PPLNS block reward of the mining account (getuserpplnsreward): the block, what the account
 * earned from it and when it was mined and settled. Times are seconds.
 */
public class PplnsEarningsEntity implements Serializable {
    private final String height;
    private final String block_hash;
    private final String total_reward;
    private final long timestamp;
    private final long settle_timestamp;
    private final String currency_code;
    private final String display_code;
    private final String blockUrl;
    private final int amount_precision;

    public PplnsEarningsEntity(String height, String block_hash, String total_reward, long timestamp,
                               long settle_timestamp, String currency_code, String display_code, String blockUrl,
                               int amount_precision) {
        this.height = height;
        this.block_hash = block_hash;
        this.total_reward = total_reward;
        this.timestamp = timestamp;
        this.settle_timestamp = settle_timestamp;
        this.currency_code = currency_code;
        this.display_code = display_code;
        this.blockUrl = blockUrl;
        this.amount_precision = amount_precision;
    }

    public String getHeight() {
        return height;
    }

    public String getBlock_hash() {
        return block_hash;
    }

    public String getTotal_reward() {
        return total_reward;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSettle_timestamp() {
        return settle_timestamp;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getDisplay_code() {
        return display_code;
    }

    /** The explorer's block address; "{}" stands for the block hash. */
    public String getBlockUrl() {
        return blockUrl;
    }

    public int getAmount_precision() {
        return amount_precision;
    }
}
