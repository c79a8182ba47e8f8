/*
 * Serves the hash-rate widget configure screen in two roles. As the callback of the account-list
 * request, it fills the screen's two account lists from the answer's "users" array. As the coin
 * picker's listener, it shows the picked coin and closes the popup. Both roles write straight into
 * the activity's public fields, and the loading dialog is dismissed on both the error and the
 * success path.
 */
package unnamed;

import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * For the hash-rate widget configure screen: the account-list ("mininguser") callback and the
 * read-only coin picker's listener.
 */
public final class ActivityCallbackListener implements JsonObjectCallBack, CurrencyAdapter.OnCurrencyItemClickedListener {
    public final HashRateOnlyWidgetConfigureActivity activity;

    public ActivityCallbackListener(HashRateOnlyWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // On error only the loading dialog is closed; the lists keep whatever they already held.
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onCurrencyClicked(CurrencyItem item, int position) {
        HashRateOnlyWidgetConfigureActivity activity = this.activity;
        // Locale.ENGLISH keeps the lowercase form independent of the device locale.
        activity.searchKeyword = item.getCurrency().toLowerCase(Locale.ENGLISH);
        // A resource id of -1 marks a coin without a bundled icon, so its image is loaded from its
        // URL instead.
        if (item.getResourceID() == -1) {
            ImageLoader.loadImage(activity, item.getImageUrl(), activity.readonlyCurrencyIcon);
        } else {
            activity.readonlyCurrencyIcon.setImageResource(item.getResourceID());
        }
        activity.readonlyCurrencyName.setText(item.getDisplay_code());
        activity.readonlyCurrencyPopup.dismiss();
        ViewUtils.hide(activity.transBackButton);
    }

    @Override
    public void onSuccess2(JSONObject response) {
        HashRateOnlyWidgetConfigureActivity activity = this.activity;
        // Dismissed before parsing, so an answer lacking "result" or "users" still closes the
        // dialog.
        activity.dismissLoadingDialog();
        JSONObject res = response.optJSONObject("result");
        JSONArray users = res == null ? null : res.optJSONArray("users");
        if (users == null) {
            return;
        }
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            // Null entries and those flagged "hide" are skipped; visible ones are appended.
            if (user != null && !user.optBoolean("hide", false)) {
                SearchableItem item = new SearchableItem();
                item.name = user.optString("name");
                item.description = user.optString("description");
                // The same item object is added to both lists.
                activity.loginAccountItems.add(item);
                activity.loginAccountData.add(item);
            }
        }
        // One redraw after the loop; neither list is cleared first, so a repeated answer appends
        // its users again.
        activity.loginAccountAdapter.notifyDataSetChanged();
    }
}
