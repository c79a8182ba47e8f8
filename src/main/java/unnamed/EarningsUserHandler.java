/*
 * Listener for EarningsChartActivity with two roles: it removes a user from the activity's
 * selected list when that item is clicked, and it fills the activity's miningUsers list from a
 * JSON response. A click removes the entry, tells the adapter which position went away, refreshes
 * the search button and resets the summed-value label. A successful response replaces miningUsers
 * with the users it lists that are not hidden.
 */
package unnamed;

import com.midalix.midalix.earnings.chart.MiningUserAdapter;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EarningsUserHandler implements MiningUserAdapter.OnItemEventListener, JsonObjectCallBack {
    public final EarningsChartActivity activity;

    public EarningsUserHandler(EarningsChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final int n) {
        // Positions outside 0..size-1 are ignored; with three selected users, a click at 3 or at
        // -1 does nothing.
        if (n >= 0) {
            final EarningsChartActivity activity = this.activity;
            if (n < activity.selectedUsers.size()) {
                activity.selectedUsers.remove(n);
                activity.selectedUserAdapter.notifyItemRemoved(n);
                activity.updateSearchButton();
                // Uppercasing with Locale.ENGLISH keeps the coin name independent of the device
                // locale's case rules.
                activity.addUpValueText.setText("0 " + ImageLoader.formatCoinName(SettingsPrefs.getString("current_coin").toUpperCase(Locale.ENGLISH)));
            }
        }
    }

    @Override
    public void onError(int code, String message) {}

    @Override
    public void onSuccess2(final JSONObject jsonObject) {
        final EarningsChartActivity activity = this.activity;
        // The list is cleared first, so each response replaces the earlier contents instead of
        // adding to them; the response must hold a result object with a users array.
        activity.miningUsers.clear();
        final JSONArray optJSONArray = jsonObject.optJSONObject("result").optJSONArray("users");
        for (int i = 0; i < optJSONArray.length(); ++i) {
            final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            final AccountInfo2 walletItem = new AccountInfo2();
            // A missing name or description becomes an empty string, and a missing hide flag
            // counts as visible.
            walletItem.setName(optJSONObject.optString("name", ""));
            walletItem.setDescription(optJSONObject.optString("description", ""));
            walletItem.setIsHidden(optJSONObject.optBoolean("hide", false));
            if (!walletItem.isHidden()) {
                activity.miningUsers.add(walletItem);
            }
        }
    }
}
