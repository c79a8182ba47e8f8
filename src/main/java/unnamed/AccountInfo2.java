/*
 * Holds one account's data as a mutable, serializable value object: name, description, wallet
 * address, two default display codes, a sort key and a hidden flag. It also carries selection and
 * swipe flags, an export total, and wallet status text with tips. Each field is read and written
 * through its own getter and setter, which store and return the value with no checks or derived
 * values.
 */
package unnamed;

import java.io.Serializable;

public class AccountInfo2 implements Serializable {
    /**
     * Set by the one-argument constructor and by setName. The no-argument constructor leaves it
     * null.
     */
    private String name;
    private String description;
    private String current_wallet_address;
    private String default_show_currency_code;
    private String default_show_display_code;
    /**
     * Defaults to 0 until setSort_key is called. Nothing in this class orders accounts by it.
     */
    private long sort_key;
    private boolean isHidden;

    /**
     * isSelected and swiped are plain flags with their own setters, and both start false.
     */
    private boolean isSelected;
    private boolean swiped;

    /**
     * Stored as a plain double with no rounding, starting at 0.0.
     */
    private double exportRevenueListTotalAmount;

    private String walletStatus;
    private String walletStatusTips;

    public AccountInfo2(String name) {
        this.name = name;
    }

    public String getCurrent_wallet_address() {
        return current_wallet_address;
    }

    public String getDefault_show_currency_code() {
        return default_show_currency_code;
    }

    public String getDefault_show_display_code() {
        return default_show_display_code;
    }

    public String getDescription() {
        return description;
    }

    public double getExportRevenueListTotalAmount() {
        return exportRevenueListTotalAmount;
    }

    public String getName() {
        return name;
    }

    public long getSort_key() {
        return sort_key;
    }

    public String getWalletStatus() {
        return walletStatus;
    }

    public String getWalletStatusTips() {
        return walletStatusTips;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSwiped() {
        return swiped;
    }

    public void setCurrent_wallet_address(String current_wallet_address) {
        this.current_wallet_address = current_wallet_address;
    }

    public void setDefault_show_currency_code(String default_show_currency_code) {
        this.default_show_currency_code = default_show_currency_code;
    }

    public void setDefault_show_display_code(String default_show_display_code) {
        this.default_show_display_code = default_show_display_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExportRevenueListTotalAmount(double exportRevenueListTotalAmount) {
        this.exportRevenueListTotalAmount = exportRevenueListTotalAmount;
    }

    public void setIsHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort_key(long sort_key) {
        this.sort_key = sort_key;
    }

    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    public void setWalletStatus(String walletStatus) {
        this.walletStatus = walletStatus;
    }

    public void setWalletStatusTips(String walletStatusTips) {
        this.walletStatusTips = walletStatusTips;
    }

    /**
     * Leaves every field at its Java default: strings null, sort key 0, amount 0.0 and all flags
     * false.
     */
    public AccountInfo2() {
    }
}
