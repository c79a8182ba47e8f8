/*
 * Holds one record of balance, value and payout settings as private fields, each with a getter and
 * setter and no logic between them: setters store the argument as given and getters return it
 * unchanged. Unset fields keep Java defaults: numbers read 0, booleans false, and the strings and
 * currency list null. The class is Serializable with no declared serialVersionUID, so one is
 * computed from its shape. Adding, removing or retyping a field therefore makes earlier serialized
 * forms unreadable.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class EarningsInfo implements Serializable {

    /**
     * Returns the stored int as is. Nothing here limits it to non-negative values or applies it to
     * any of the double fields.
     */
    public int getAmount_precision() {
        return amount_precision;
    }

    public String getAmount_prompt() {
        return amount_prompt;
    }

    /**
     * No field is derived from another: getBalance, getImmature_balance and getPaid each return
     * only their own stored value, so keeping them consistent is up to whoever calls the setters.
     */
    public double getBalance() {
        return balance;
    }

    public String getBalance_error_tip() {
        return balance_error_tip;
    }

    /**
     * Returns the long as stored, or 0 when never set; no unit or time conversion happens here.
     */
    public long getCreateAt() {
        return createAt;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getDisplay_code() {
        return display_code;
    }

    /**
     * Returns the same List object that setExtra_currencies received, not a copy, so changes made
     * through either reference show up in the other. Returns null until set.
     */
    public List<CurrencyItem> getExtra_currencies() {
        return extra_currencies;
    }

    public double getImmature_balance() {
        return immature_balance;
    }

    public String getInvoice_prompt() {
        return invoice_prompt;
    }

    public String getLightning_network_tax() {
        return lightning_network_tax;
    }

    public String getNormal_small_withdraw_prompt() {
        return normal_small_withdraw_prompt;
    }

    public double getPaid() {
        return paid;
    }

    public String getParent_currency_code() {
        return parent_currency_code;
    }

    public long getPasskey_lockout_until() {
        return passkey_lockout_until;
    }

    public String getPayout_prompt() {
        return payout_prompt;
    }

    public String getRate_type() {
        return rate_type;
    }

    public String getSettle_status() {
        return settle_status;
    }

    public String getSmall_withdraw_address() {
        return small_withdraw_address;
    }

    /**
     * Returns text, not a number. Unlike balance or paid, this amount, its transfer fee and its
     * transfer amount are all Strings, and they are never parsed here.
     */
    public String getSmall_withdraw_amount() {
        return small_withdraw_amount;
    }

    public String getSmall_withdraw_amount_transfer() {
        return small_withdraw_amount_transfer;
    }

    public String getSmall_withdraw_date() {
        return small_withdraw_date;
    }

    public String getSmall_withdraw_error_info() {
        return small_withdraw_error_info;
    }

    public String getSmall_withdraw_prompt() {
        return small_withdraw_prompt;
    }

    public String getSmall_withdraw_transfer_fee() {
        return small_withdraw_transfer_fee;
    }

    /**
     * Returned on its own; no getter adds today_est_base and today_est_tx_fee together, so any
     * total has to be formed by the caller.
     */
    public double getToday_est_base() {
        return today_est_base;
    }

    public double getToday_est_tx_fee() {
        return today_est_tx_fee;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public double getValue() {
        return value;
    }

    public double getValue_change() {
        return value_change;
    }

    public double getValue_last_day() {
        return value_last_day;
    }

    public double getValue_price() {
        return value_price;
    }

    public double getValue_today() {
        return value_today;
    }

    public boolean isCan_small_withdraw() {
        return can_small_withdraw;
    }

    public boolean isDisplay_today_est() {
        return display_today_est;
    }

    public boolean isSmall_withdraw_processing() {
        return small_withdraw_processing;
    }

    public boolean isSupport_lightning_manual_withdraw() {
        return support_lightning_manual_withdraw;
    }

    public boolean isSupport_small_withdraw() {
        return support_small_withdraw;
    }

    /**
     * Stores any int, including zero or negatives, without a check.
     */
    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }

    public void setAmount_prompt(String amount_prompt) {
        this.amount_prompt = amount_prompt;
    }

    /**
     * Accepts any double, including negatives or NaN, and touches no other field, so balance, paid
     * and immature_balance can disagree after partial updates.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBalance_error_tip(String balance_error_tip) {
        this.balance_error_tip = balance_error_tip;
    }

    public void setCan_small_withdraw(boolean can_small_withdraw) {
        this.can_small_withdraw = can_small_withdraw;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public void setDisplay_today_est(boolean display_today_est) {
        this.display_today_est = display_today_est;
    }

    /**
     * Keeps the caller's List reference rather than a copy, and passing null clears it.
     * Serialization writes the list's elements too, so if a CurrencyItem isn't Serializable,
     * writing this object fails with NotSerializableException.
     */
    public void setExtra_currencies(List<CurrencyItem> extra_currencies) {
        this.extra_currencies = extra_currencies;
    }

    public void setImmature_balance(double immature_balance) {
        this.immature_balance = immature_balance;
    }

    public void setInvoice_prompt(String invoice_prompt) {
        this.invoice_prompt = invoice_prompt;
    }

    public void setLightning_network_tax(String lightning_network_tax) {
        this.lightning_network_tax = lightning_network_tax;
    }

    public void setNormal_small_withdraw_prompt(String normal_small_withdraw_prompt) {
        this.normal_small_withdraw_prompt = normal_small_withdraw_prompt;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public void setParent_currency_code(String parent_currency_code) {
        this.parent_currency_code = parent_currency_code;
    }

    public void setPasskey_lockout_until(long passkey_lockout_until) {
        this.passkey_lockout_until = passkey_lockout_until;
    }

    public void setPayout_prompt(String payout_prompt) {
        this.payout_prompt = payout_prompt;
    }

    public void setRate_type(String rate_type) {
        this.rate_type = rate_type;
    }

    public void setSettle_status(String settle_status) {
        this.settle_status = settle_status;
    }

    public void setSmall_withdraw_address(String small_withdraw_address) {
        this.small_withdraw_address = small_withdraw_address;
    }

    public void setSmall_withdraw_amount(String small_withdraw_amount) {
        this.small_withdraw_amount = small_withdraw_amount;
    }

    public void setSmall_withdraw_amount_transfer(String small_withdraw_amount_transfer) {
        this.small_withdraw_amount_transfer = small_withdraw_amount_transfer;
    }

    public void setSmall_withdraw_date(String small_withdraw_date) {
        this.small_withdraw_date = small_withdraw_date;
    }

    public void setSmall_withdraw_error_info(String small_withdraw_error_info) {
        this.small_withdraw_error_info = small_withdraw_error_info;
    }

    public void setSmall_withdraw_processing(boolean small_withdraw_processing) {
        this.small_withdraw_processing = small_withdraw_processing;
    }

    public void setSmall_withdraw_prompt(String small_withdraw_prompt) {
        this.small_withdraw_prompt = small_withdraw_prompt;
    }

    public void setSmall_withdraw_transfer_fee(String small_withdraw_transfer_fee) {
        this.small_withdraw_transfer_fee = small_withdraw_transfer_fee;
    }

    public void setSupport_lightning_manual_withdraw(boolean support_lightning_manual_withdraw) {
        this.support_lightning_manual_withdraw = support_lightning_manual_withdraw;
    }

    public void setSupport_small_withdraw(boolean support_small_withdraw) {
        this.support_small_withdraw = support_small_withdraw;
    }

    public void setToday_est_base(double today_est_base) {
        this.today_est_base = today_est_base;
    }

    public void setToday_est_tx_fee(double today_est_tx_fee) {
        this.today_est_tx_fee = today_est_tx_fee;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setValue_change(double value_change) {
        this.value_change = value_change;
    }

    public void setValue_last_day(double value_last_day) {
        this.value_last_day = value_last_day;
    }

    public void setValue_price(double value_price) {
        this.value_price = value_price;
    }

    public void setValue_today(double value_today) {
        this.value_today = value_today;
    }

    /**
     * value, value_last_day, value_today, value_change and value_price are five independent
     * doubles. None is computed from the others; for example, value_change is not refreshed when
     * value is set.
     */
    private double value;
    private double paid;
    private double value_last_day;
    private double value_today;
    private String currency_symbol;
    private double immature_balance;
    private String rate_type;
    private String currency_code;
    private double value_change;
    private double balance;
    private long createAt;
    private double value_price;
    private double unit_price;
    private String display_code;
    private String parent_currency_code;

    /**
     * These three settings sit together but are independent; display_today_est is not tied to
     * whether either amount is non-zero.
     */
    private double today_est_base;
    private double today_est_tx_fee;
    private boolean display_today_est;

    /**
     * support_small_withdraw and can_small_withdraw are separate flags and each must be set on its
     * own. The amounts, fee and date beside them are kept as text.
     */
    private String balance_error_tip;
    private boolean support_small_withdraw;
    private boolean can_small_withdraw;
    private String small_withdraw_amount;
    private String small_withdraw_transfer_fee;
    private String small_withdraw_amount_transfer;
    private String small_withdraw_address;
    private String small_withdraw_error_info;
    private String small_withdraw_date;

    /**
     * support_lightning_manual_withdraw is independent of the prompt strings below, which are
     * stored even when the flag is false.
     */
    private boolean support_lightning_manual_withdraw;
    private String payout_prompt;
    private String amount_prompt;
    private String invoice_prompt;
    private String lightning_network_tax;
    private int amount_precision;
    private String settle_status;

    private long passkey_lockout_until;

    private String small_withdraw_prompt;

    private boolean small_withdraw_processing;

    private String normal_small_withdraw_prompt;

    /**
     * The only collection field; Java serialization writes its contents along with this object.
     */
    private List<CurrencyItem> extra_currencies;

}
