/*
 * Serves a dashboard widget configuration screen in two roles. As a currency picker listener it
 * shows the chosen currency and closes the picker. As a JSON response callback it appends visible
 * account entries to the activity's lists and refreshes the adapter. Both roles work on the
 * activity passed at construction.
 */
package unnamed;

import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CurrencySelectCallback implements JsonObjectCallBack, CurrencyAdapter.OnCurrencyItemClickedListener {
    public final DashBoardSmallWidgetConfigureActivity activity;

    public CurrencySelectCallback(DashBoardSmallWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onCurrencyClicked(CurrencyItem item, int position) {
        // Lowercasing with Locale.ENGLISH keeps the stored key the same whatever the device locale
        // is.
        String currency = item.getCurrency().toLowerCase(Locale.ENGLISH);
        DashBoardSmallWidgetConfigureActivity configureActivity = this.activity;
        configureActivity.currentSearch = currency;
        // A resource ID of -1 means the item has no bundled icon, so its image is loaded from its
        // URL instead.
        if (item.getResourceID() == -1) {
            ImageLoader.loadImage(configureActivity.currentActivity, item.getImageUrl(), configureActivity.readonlyCurrencyIcon);
        } else {
            configureActivity.readonlyCurrencyIcon.setImageResource(item.getResourceID());
        }
        configureActivity.readonlyCurrencyName.setText(item.getDisplay_code());
        configureActivity.readonlyCurrencyPopup.dismiss();
        ViewUtils.hide(configureActivity.transBackButton);
    }

    @Override
    public void onSuccess2(JSONObject response) {
        DashBoardSmallWidgetConfigureActivity configureActivity = this.activity;
        configureActivity.dismissLoadingDialog();

        // A missing result or users array leaves the lists untouched and skips the adapter
        // refresh; array entries that are not objects are skipped.
        JSONObject res = response.optJSONObject("result");
        JSONArray jsonArray = null;
        if (res != null) {
            jsonArray = res.optJSONArray("users");
        }

        if (jsonArray != null) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.optJSONObject(j);
                if (jsonObject != null) {
                    SearchableItem item = new SearchableItem();
                    item.name = jsonObject.optString("name");
                    item.description = jsonObject.optString("description");
                    // Entries with hide set to true are left out, and a missing flag counts as
                    // false. Each response appends to both lists, so earlier entries stay.
                    if (!jsonObject.optBoolean("hide", false)) {
                        configureActivity.loginAccounts.add(item);
                        configureActivity.loginAccountItems.add(item);
                    }
                }
            }
            configureActivity.loginAccountAdapter.notifyDataSetChanged();
        }
    }
}
