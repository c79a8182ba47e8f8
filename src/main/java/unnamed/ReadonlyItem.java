package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One observer (read-only) link as "getapikey" lists it: its name, the key value, the link URL,
 * the mining users and coins it opens ("all_coin" for every coin) and its permissions
 * ("1,3,4"...). The list screen keeps the row's check and fold state on it; it travels to the
 * edit screen as the "readonlyEntity" extra.
 */
public class ReadonlyItem implements Serializable {
    private String name;
    private String value;
    private String url;
    private String currency_code_list;
    private String user_name_list;
    private String authority;
    private ArrayList<CurrencyItem> currencyList = new ArrayList<>();
    private boolean checked;
    private boolean fold;

    /** When the key was made (seconds), for a mining account's own keys (ReadOnlyActivity). */
    private String created_at;

    /**
     * An empty item filled through the setters, as ReadOnlyActivity reads a mining account's keys;
     * such a key opens every coin.
     */
    public ReadonlyItem() {
        this.currency_code_list = "all_coin";
    }

    public ReadonlyItem(String name, String value, String currencyCodeList, String userNameList, String authority) {
        this.name = name;
        this.value = value;
        this.currency_code_list = currencyCodeList;
        this.user_name_list = userNameList;
        this.authority = authority;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrency_code_list() {
        return currency_code_list;
    }

    public String getUser_name_list() {
        return user_name_list;
    }

    /** A mining account's key names one user, kept as the link's user list. */
    public String getUser_name() {
        return user_name_list;
    }

    public void setUser_name(String user_name) {
        this.user_name_list = user_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAuthority() {
        return authority;
    }

    public ArrayList<CurrencyItem> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(ArrayList<CurrencyItem> currencyList) {
        this.currencyList = currencyList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }
}
