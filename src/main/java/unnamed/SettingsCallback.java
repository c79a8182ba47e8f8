/*
 * Rebuilds the activity's shared account and coin lists in place from the "result" object of the
 * server answer, then asks the activity to load records. Both outcomes close the loading dialog
 * and the inline loading state first. Only onSuccess2 touches the lists.
 */
package unnamed;

import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answer of loadearningsoverviewfilters for the earnings summary page (kind 18): fills the
 * account and coin filter lists, with accountName and coinCode selected, then loads the records
 * of the dates on screen. flag is false from both callers.
 */
public final class SettingsCallback implements JsonObjectCallBack {
    public final Object target;
    public final String accountName;
    public final String coinCode;
    public final int kind;
    public final boolean flag;

    public SettingsCallback(Object target, String accountName, String coinCode, int kind, boolean flag) {
        this.target = target;
        this.accountName = accountName;
        this.coinCode = coinCode;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onError(int type, String tag) {
        // On failure the lists keep their previous contents and no record load is started.
        EarningsSummaryMainActivity activity = (EarningsSummaryMainActivity) target;
        activity.dismissLoadingDialog();
        activity.hideLoading();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        EarningsSummaryMainActivity activity = (EarningsSummaryMainActivity) target;
        activity.dismissLoadingDialog();
        activity.hideLoading();
        JSONObject result = response.optJSONObject("result");
        // A missing result object leaves both lists as they were.
        if (result == null) {
            return;
        }
        ArrayList<AccountInfo2> accounts = activity.accountList;
        // Cleared before refilling, so a repeated answer replaces the entries instead of appending
        // duplicates. A null "users" array leaves the list empty.
        accounts.clear();
        JSONArray users = result.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user == null) {
                continue;
            }
            AccountInfo2 account = new AccountInfo2(user.optString("name"));
            account.setDescription(user.optString("description"));
            // Exact name match, so a null or unknown accountName leaves no account selected.
            account.setSelected(account.getName().equals(accountName));
            accounts.add(account);
        }
        ArrayList<CurrencyItem> coins = activity.coinList;
        coins.clear();
        JSONArray currencies = result.optJSONArray("currencies");
        for (int i = 0; currencies != null && i < currencies.length(); i++) {
            JSONObject currency = currencies.optJSONObject(i);
            if (currency == null) {
                continue;
            }
            CurrencyItem coin = new CurrencyItem();
            coin.setCurrency(currency.optString("currency"));
            coin.setDisplay_code(currency.optString("display_code"));
            // Falls back to 8 decimal places when the field is absent, e.g. {"currency":"x"} gives
            // precision 8.
            coin.setAmount_precision(currency.optInt("amount_precision", 8));
            coin.setUnit(currency.optString("unit"));
            coin.setScale(currency.optString("scale"));
            coin.setChecked(coin.getCurrency().equals(coinCode));
            coins.add(coin);
        }
        // Runs only after both lists are rebuilt, so the record request sees the new selections.
        activity.loadEarningsRecords();
    }
}
