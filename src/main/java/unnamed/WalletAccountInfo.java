/*
 * Carries one wallet account's settings and status as plain mutable state. Each private field has
 * accessors that read or write it directly, with no validation, conversion, copying or derived
 * values. Unset fields therefore come back as Java defaults: null strings, lists and Boolean, 0
 * longs and false booleans. No field is transient, so Java serialization writes all of them and
 * throws NotSerializableException if a stored list or one of its items is not serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class WalletAccountInfo implements Serializable {
    /**
     * The string fields hold raw text. Nothing in this class trims, parses or checks them, so any
     * format rule belongs to the code that sets or reads them.
     */
    private String account_name;
    private String address;
    private String address_desc;
    private String await_address;
    private String await_address_desc;
    private String await_exchange;
    private String await_wallet_type;
    private String bonus_title;
    private String bonus_title_tip;
    private String contact;
    private String currency;
    private String current_settle_mode;
    /**
     * This and the other long fields default to 0 when never set, so a reader cannot tell an unset
     * value from an explicit 0.
     */
    private long current_settle_mode_actived_at;
    /**
     * Numeric-looking values such as this one, payout_threshold and ratio are kept as Strings.
     * Comparing them needs parsing first, because string order differs from number order: "10"
     * sorts before "9".
     */
    private String default_payout_threshold_value;
    private String display_code;
    private String exchange;
    /**
     * Lists are kept and returned as the same object. Adding to the list obtained from
     * getExchangeList changes this object's state as well.
     */
    private List<CurrencyOption> exchangeList;
    /**
     * exchange_selected is a separate reference and is never checked against exchangeList, so it
     * can hold an option that the list does not contain.
     */
    private CurrencyOption exchange_selected;
    private long expected_resume_time;
    private String expected_resume_time_tip;
    private long expected_seized_time;
    private String expected_seized_time_tip;
    private String extra_coin_text;
    private List<CurrencyItem> extra_coins;
    /**
     * The getter for this field is isOpenGA() and the setter is setIsOpenGA. JavaBeans
     * introspection therefore reads property openGA from the getter and a separate property
     * isOpenGA from the setter.
     */
    private boolean isOpenGA;
    private boolean is_banned_mobile;
    /**
     * The getters for is_extra_coin and is_sync_address carry the field names with no is or get
     * prefix, while their setters use setIs_. Standard bean lookup through those setters expects
     * isIs_ or getIs_ getters, and neither exists here.
     */
    private boolean is_extra_coin;
    private boolean is_partner_address;
    private boolean is_support_exchange;
    private boolean is_sync_address;
    private boolean locked;
    private String main_currency;
    private String parent_currency;
    /**
     * parent_extra_coins and extra_coins are separate fields. If one list object is passed to both
     * setters, a change made through either getter shows in the other.
     */
    private List<CurrencyItem> parent_extra_coins;
    private String partner_wallet_tip;
    private String payoutMethod;
    private String payout_threshold;
    /**
     * payout_threshold and this list are independent fields, and nothing here keeps them
     * consistent.
     */
    private List<CurrencyThresholdItem> payout_threshold_list;
    private String ratio;
    private long ratio_date;
    private String ratio_text;
    private long resume_time;
    private String resume_time_tip;
    /**
     * seized and seized_time are independent. Setting seized to false leaves seized_time and its
     * tip as they were.
     */
    private boolean seized;
    private long seized_time;
    private String seized_time_tip;
    private List<SettleModeInfo> settle_mode_list;
    private boolean support_custom_payout_threshold_value;
    private boolean support_partner_wallet;
    /**
     * This is the only boxed Boolean, so unlike the primitive flags it starts as null. Unboxing
     * getSupport_seized() straight into a boolean throws NullPointerException in that case.
     */
    private Boolean support_seized;
    private String wallet_tip;
    private String wallet_top_tip;
    private String wallet_type;

    public String getAccount_name() {
        return this.account_name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAddress_desc() {
        return this.address_desc;
    }

    public String getAwait_address() {
        return this.await_address;
    }

    public String getAwait_address_desc() {
        return this.await_address_desc;
    }

    public String getAwait_exchange() {
        return this.await_exchange;
    }

    public String getAwait_wallet_type() {
        return this.await_wallet_type;
    }

    public String getBonus_title() {
        return this.bonus_title;
    }

    public String getBonus_title_tip() {
        return this.bonus_title_tip;
    }

    public String getContact() {
        return this.contact;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getCurrent_settle_mode() {
        return this.current_settle_mode;
    }

    public long getCurrent_settle_mode_actived_at() {
        return this.current_settle_mode_actived_at;
    }

    public String getDefault_payout_threshold_value() {
        return this.default_payout_threshold_value;
    }

    public String getDisplay_code() {
        return this.display_code;
    }

    public String getExchange() {
        return this.exchange;
    }

    /**
     * Returns the stored list itself, or null if none was set. A caller that needs a stable view
     * must copy it.
     */
    public List<CurrencyOption> getExchangeList() {
        return this.exchangeList;
    }

    public CurrencyOption getExchange_selected() {
        return this.exchange_selected;
    }

    public long getExpected_resume_time() {
        return this.expected_resume_time;
    }

    public String getExpected_resume_time_tip() {
        return this.expected_resume_time_tip;
    }

    public long getExpected_seized_time() {
        return this.expected_seized_time;
    }

    public String getExpected_seized_time_tip() {
        return this.expected_seized_time_tip;
    }

    public String getExtra_coin_text() {
        return this.extra_coin_text;
    }

    public List<CurrencyItem> getExtra_coins() {
        return this.extra_coins;
    }

    public String getMain_currency() {
        return this.main_currency;
    }

    public String getParent_currency() {
        return this.parent_currency;
    }

    public List<CurrencyItem> getParent_extra_coins() {
        return this.parent_extra_coins;
    }

    public String getPartner_wallet_tip() {
        return this.partner_wallet_tip;
    }

    public String getPayoutMethod() {
        return this.payoutMethod;
    }

    public String getPayout_threshold() {
        return this.payout_threshold;
    }

    public List<CurrencyThresholdItem> getPayout_threshold_list() {
        return this.payout_threshold_list;
    }

    public String getRatio() {
        return this.ratio;
    }

    public long getRatio_date() {
        return this.ratio_date;
    }

    public String getRatio_text() {
        return this.ratio_text;
    }

    public long getResume_time() {
        return this.resume_time;
    }

    public String getResume_time_tip() {
        return this.resume_time_tip;
    }

    public long getSeized_time() {
        return this.seized_time;
    }

    public String getSeized_time_tip() {
        return this.seized_time_tip;
    }

    public List<SettleModeInfo> getSettle_mode_list() {
        return this.settle_mode_list;
    }

    /**
     * May return null, which none of the primitive boolean getters can do.
     */
    public Boolean getSupport_seized() {
        return this.support_seized;
    }

    public String getWallet_tip() {
        return this.wallet_tip;
    }

    public String getWallet_top_tip() {
        return this.wallet_top_tip;
    }

    public String getWallet_type() {
        return this.wallet_type;
    }

    /**
     * Getter names follow the field names, so a field that starts with is_ gets a doubled prefix,
     * as here.
     */
    public boolean isIs_banned_mobile() {
        return this.is_banned_mobile;
    }

    public boolean isIs_partner_address() {
        return this.is_partner_address;
    }

    public boolean isIs_support_exchange() {
        return this.is_support_exchange;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isOpenGA() {
        return this.isOpenGA;
    }

    public boolean isSeized() {
        return this.seized;
    }

    public boolean isSupport_custom_payout_threshold_value() {
        return this.support_custom_payout_threshold_value;
    }

    public boolean isSupport_partner_wallet() {
        return this.support_partner_wallet;
    }

    /**
     * Named like the field rather than isIs_extra_coin, so it pairs with setIs_extra_coin only by
     * name, not by bean convention.
     */
    public boolean is_extra_coin() {
        return this.is_extra_coin;
    }

    public boolean is_sync_address() {
        return this.is_sync_address;
    }

    /**
     * Setters assign without checks. Passing null clears a String or list field, and the earlier
     * value is dropped.
     */
    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_desc(String address_desc) {
        this.address_desc = address_desc;
    }

    public void setAwait_address(String await_address) {
        this.await_address = await_address;
    }

    public void setAwait_address_desc(String await_address_desc) {
        this.await_address_desc = await_address_desc;
    }

    public void setAwait_exchange(String await_exchange) {
        this.await_exchange = await_exchange;
    }

    public void setAwait_wallet_type(String await_wallet_type) {
        this.await_wallet_type = await_wallet_type;
    }

    public void setBonus_title(String bonus_title) {
        this.bonus_title = bonus_title;
    }

    public void setBonus_title_tip(String bonus_title_tip) {
        this.bonus_title_tip = bonus_title_tip;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrent_settle_mode(String current_settle_mode) {
        this.current_settle_mode = current_settle_mode;
    }

    /**
     * Stored as given. Nothing relates it to current_settle_mode or settle_mode_list.
     */
    public void setCurrent_settle_mode_actived_at(long current_settle_mode_actived_at) {
        this.current_settle_mode_actived_at = current_settle_mode_actived_at;
    }

    public void setDefault_payout_threshold_value(String default_payout_threshold_value) {
        this.default_payout_threshold_value = default_payout_threshold_value;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /**
     * Keeps the caller's list object, so changes the caller makes to it later show through
     * getExchangeList.
     */
    public void setExchangeList(List<CurrencyOption> exchangeList) {
        this.exchangeList = exchangeList;
    }

    public void setExchange_selected(CurrencyOption exchange_selected) {
        this.exchange_selected = exchange_selected;
    }

    public void setExpected_resume_time(long expected_resume_time) {
        this.expected_resume_time = expected_resume_time;
    }

    public void setExpected_resume_time_tip(String expected_resume_time_tip) {
        this.expected_resume_time_tip = expected_resume_time_tip;
    }

    public void setExpected_seized_time(long expected_seized_time) {
        this.expected_seized_time = expected_seized_time;
    }

    public void setExpected_seized_time_tip(String expected_seized_time_tip) {
        this.expected_seized_time_tip = expected_seized_time_tip;
    }

    public void setExtra_coin_text(String extra_coin_text) {
        this.extra_coin_text = extra_coin_text;
    }

    public void setExtra_coins(List<CurrencyItem> extra_coins) {
        this.extra_coins = extra_coins;
    }

    /**
     * Writes the isOpenGA field. Its getter is isOpenGA(), not getIsOpenGA().
     */
    public void setIsOpenGA(boolean isOpenGA) {
        this.isOpenGA = isOpenGA;
    }

    public void setIs_banned_mobile(boolean is_banned_mobile) {
        this.is_banned_mobile = is_banned_mobile;
    }

    /**
     * Pairs with the getter is_extra_coin(), not with an isIs_ or getIs_ getter.
     */
    public void setIs_extra_coin(boolean is_extra_coin) {
        this.is_extra_coin = is_extra_coin;
    }

    public void setIs_partner_address(boolean is_partner_address) {
        this.is_partner_address = is_partner_address;
    }

    public void setIs_support_exchange(boolean is_support_exchange) {
        this.is_support_exchange = is_support_exchange;
    }

    public void setIs_sync_address(boolean is_sync_address) {
        this.is_sync_address = is_sync_address;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMain_currency(String main_currency) {
        this.main_currency = main_currency;
    }

    public void setParent_currency(String parent_currency) {
        this.parent_currency = parent_currency;
    }

    /**
     * Keeps the reference. Passing the same list that was given to setExtra_coins makes both
     * fields share one list.
     */
    public void setParent_extra_coins(List<CurrencyItem> parent_extra_coins) {
        this.parent_extra_coins = parent_extra_coins;
    }

    public void setPartner_wallet_tip(String partner_wallet_tip) {
        this.partner_wallet_tip = partner_wallet_tip;
    }

    public void setPayoutMethod(String payoutMethod) {
        this.payoutMethod = payoutMethod;
    }

    public void setPayout_threshold(String payout_threshold) {
        this.payout_threshold = payout_threshold;
    }

    public void setPayout_threshold_list(List<CurrencyThresholdItem> payout_threshold_list) {
        this.payout_threshold_list = payout_threshold_list;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * Accepts any long, including 0 and negatives, and does not compare it with ratio or
     * ratio_text.
     */
    public void setRatio_date(long ratio_date) {
        this.ratio_date = ratio_date;
    }

    public void setRatio_text(String ratio_text) {
        this.ratio_text = ratio_text;
    }

    public void setResume_time(long resume_time) {
        this.resume_time = resume_time;
    }

    public void setResume_time_tip(String resume_time_tip) {
        this.resume_time_tip = resume_time_tip;
    }

    /**
     * Changes only the flag. seized_time, seized_time_tip and the expected seized values stay as
     * they were.
     */
    public void setSeized(boolean seized) {
        this.seized = seized;
    }

    public void setSeized_time(long seized_time) {
        this.seized_time = seized_time;
    }

    public void setSeized_time_tip(String seized_time_tip) {
        this.seized_time_tip = seized_time_tip;
    }

    public void setSettle_mode_list(List<SettleModeInfo> settle_mode_list) {
        this.settle_mode_list = settle_mode_list;
    }

    public void setSupport_custom_payout_threshold_value(boolean support_custom_payout_threshold_value) {
        this.support_custom_payout_threshold_value = support_custom_payout_threshold_value;
    }

    public void setSupport_partner_wallet(boolean support_partner_wallet) {
        this.support_partner_wallet = support_partner_wallet;
    }

    /**
     * Accepts null, which puts the field back in its unset state.
     */
    public void setSupport_seized(Boolean support_seized) {
        this.support_seized = support_seized;
    }

    public void setWallet_tip(String wallet_tip) {
        this.wallet_tip = wallet_tip;
    }

    public void setWallet_top_tip(String wallet_top_tip) {
        this.wallet_top_tip = wallet_top_tip;
    }

    /**
     * wallet_type and await_wallet_type are separate fields, and setting one never touches the
     * other.
     */
    public void setWallet_type(String wallet_type) {
        this.wallet_type = wallet_type;
    }
}
