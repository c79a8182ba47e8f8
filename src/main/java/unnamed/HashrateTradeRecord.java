package unnamed;

import org.json.JSONObject;

/**
 * One row of the read-only hashrate sent / received history (HistoryAdapter type 6): the day,
 * the promised and the delivered hashrate, and the other side of the trade.
 */
public final class HashrateTradeRecord {
    /** The day, in seconds. */
    public long date;
    public String orderHashrate;
    public String realHashrate;
    /** The scale, e.g. "T". */
    public String unit;
    /** "H" for hashes ("TH/s"); empty for a unit that is not a hashrate. */
    public String hashrateSuffix;
    /** The buyer (sent history) or the seller (received history). */
    public String buyerName;
    public String buyerAccount;

    /**
     * Reads an "apikeytransferselldetail" / "apikeytransferbuydetail" entry; nameKey is
     * "buy_name" or "sell_name".
     */
    public static HashrateTradeRecord fromJson(JSONObject item, String nameKey) {
        HashrateTradeRecord record = new HashrateTradeRecord();
        record.date = item.optLong("timestamp", 0L);
        record.orderHashrate = item.optString("hashes_order", "");
        record.realHashrate = item.optString("hashes_real", "");
        record.unit = item.optString("scale", "");
        String unit = item.optString("unit", "");
        // "hash" is shortened to "H", so scale "T" and unit "hash" read "TH/s".
        record.hashrateSuffix = unit.contains("hash") ? unit.replace("hash", "H") : "";
        if (record.hashrateSuffix.isEmpty()) {
            record.unit = record.unit + unit;
        }
        record.buyerName = item.optString(nameKey, "");
        record.buyerAccount = item.optString("user_name", "");
        return record;
    }
}
