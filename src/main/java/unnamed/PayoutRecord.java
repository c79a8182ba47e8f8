/*
 * Serializable holder for one payout entry. Amounts, fees, addresses, links, status and tax texts
 * are kept as Strings, beside a long created_at, a double diff_change_val and an int
 * amount_precision. Almost every field is fixed by the constructor and read back through getters,
 * while main_currency_code, ratio and show_pplns_ratio can change afterwards through setters. No
 * method computes, parses or validates anything, so formatting and checks belong to the code that
 * builds or reads the record.
 */
package unnamed;

import java.io.Serializable;

public class PayoutRecord implements Serializable {
    /**
     * Not set by the constructor, so it stays null until setMain_currency_code is called.
     */
    private String main_currency_code;
    private final String key;
    private final String title;
    private final long created_at;
    private final String amount;
    /**
     * Filled from the constructor's currency_code parameter; it is the only field whose name
     * differs from its parameter.
     */
    private final String currency;
    private final String display_code;
    private final String hash_rate;
    private final String pps;
    private final String tx_Fee;
    private final String address;
    private final String transaction_id;
    private final String address_url;
    private final String txid_url;
    private final String diff_value;
    /**
     * Kept as a double while diff_value is a String; nothing in this class relates the two.
     */
    private final double diff_change_val;
    private final String comment;
    private final String payout_time;
    private final String payout_status_id;
    private final String payout_status;
    private final String wallet_type;
    private final String exchange;
    /**
     * Set by the constructor and also replaceable through setRatio, so its value depends on the
     * order of those calls.
     */
    private String ratio;
    /**
     * Defaults to false and has no constructor parameter; only setShow_pplns_ratio changes it.
     */
    private boolean show_pplns_ratio = false;

    /**
     * These fields follow the common pattern: final, assigned once in the constructor, and each
     * read through its own getter.
     */
    private final String raw_id;
    private final String dividend_list;
    private final String btc_amount;
    private final String profit_ratio;
    private final String category;
    private final String tax;
    private final String reason;

    private final String amount_transfer;
    private final String tax_text;
    private final String filter_comment;

    /**
     * Declared ahead of its field, which is final and constructor-set, so the returned tip never
     * changes after construction.
     */
    public String getStatus_tip() {
        return status_tip;
    }

    private final String status_tip;
    private final String type;
    /**
     * Kept as given; nothing in this class applies it to amount or to any other String field.
     */
    private final int amount_precision;

    /**
     * Assigns each parameter positionally to its field with no checks, so nulls are stored as they
     * are. Most parameters are Strings, so swapping two arguments still compiles and silently
     * misplaces values; callers must keep this exact order.
     */
    public PayoutRecord(final String key,
                        final String title,
                        final long created_at,
                        final String amount,
                        final String currency_code,
                        final String display_code,
                        final String hash_rate,
                        final String pps,
                        final String tx_Fee,
                        final String address,
                        final String transaction_id,
                        final String address_url,
                        final String txid_url,
                        final String diff_value,
                        final double diff_change_val,
                        final String comment,
                        final String payout_time,
                        final String payout_status_id,
                        final String payout_status,
                        final String wallet_type,
                        String exchange,
                        String ratio,
                        String raw_id,
                        String dividend_list,
                        String btc_amount,
                        String profit_ratio,
                        String category,
                        String tax,
                        String reason,
                        String amount_transfer,
                        String tax_text,
                        String filter_comment,
                        String status_tip,
                        String type,
                        int amount_precision) {
        this.key = key;
        this.title = title;
        this.created_at = created_at;
        this.amount = amount;
        this.currency = currency_code;
        this.display_code = display_code;
        this.hash_rate = hash_rate;
        this.pps = pps;
        this.tx_Fee = tx_Fee;
        this.address = address;
        this.transaction_id = transaction_id;
        this.address_url = address_url;
        this.txid_url = txid_url;
        this.diff_value = diff_value;
        this.diff_change_val = diff_change_val;
        this.comment = comment;
        this.payout_time = payout_time;
        this.payout_status_id = payout_status_id;
        this.payout_status = payout_status;
        this.wallet_type = wallet_type;
        this.exchange = exchange;
        this.ratio = ratio;

        this.raw_id = raw_id;
        this.dividend_list = dividend_list;
        this.btc_amount = btc_amount;
        this.profit_ratio = profit_ratio;
        this.category = category;
        this.tax = tax;
        this.reason = reason;
        this.amount_transfer = amount_transfer;
        this.tax_text = tax_text;
        this.filter_comment = filter_comment;
        this.status_tip = status_tip;
        this.type = type;
        // Fields not assigned here keep their defaults: main_currency_code null and
        // show_pplns_ratio false.
        this.amount_precision = amount_precision;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_url() {
        return address_url;
    }

    public String getAmount() {
        return amount;
    }

    public int getAmount_precision() {
        return amount_precision;
    }

    public String getAmount_transfer() {
        return amount_transfer;
    }

    public String getBtc_amount() {
        return btc_amount;
    }

    public String getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDiff_change_val() {
        return diff_change_val;
    }

    public String getDiff_value() {
        return diff_value;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public String getDividend_list() {
        return dividend_list;
    }

    public String getExchange() {
        return exchange;
    }

    public String getFilter_comment() {
        return filter_comment;
    }

    public String getHash_rate() {
        return hash_rate;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns null unless setMain_currency_code has been called first.
     */
    public String getMain_currency_code() {
        return main_currency_code;
    }

    public String getPayout_status() { return payout_status; }

    public String getPayout_status_id() {
        return payout_status_id;
    }

    public String getPayout_time() {
        return payout_time;
    }

    public String getPps() {
        return pps;
    }

    public String getProfit_ratio() { return profit_ratio; }

    public String getRatio() { return ratio; }

    public String getRaw_id() { return raw_id; }

    public String getReason() { return reason; }

    public String getTax() { return tax; }

    public String getTax_text() {
        return tax_text;
    }

    public String getTitle() {
        return title;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTx_Fee() {
        return tx_Fee;
    }

    public String getTxid_url() { return txid_url; }

    public String getType() {
        return type;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    /**
     * False unless setShow_pplns_ratio(true) has been called.
     */
    public boolean isShow_pplns_ratio() {
        return show_pplns_ratio;
    }

    /**
     * The only way to fill main_currency_code; callers that need it must call this after
     * construction.
     */
    public void setMain_currency_code(String main_currency_code) {
        this.main_currency_code = main_currency_code;
    }

    /**
     * Overwrites the ratio passed to the constructor; the last call wins.
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setShow_pplns_ratio(boolean show_pplns_ratio) {
        this.show_pplns_ratio = show_pplns_ratio;
    }
}
