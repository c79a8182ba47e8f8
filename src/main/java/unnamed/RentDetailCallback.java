/*
 * Turns the detail answer for one sent transfer into a list of day entries. It hands them to the
 * adapter's helper along with the item's fields and the adapter's formatter. Both outcomes first
 * dismiss the adapter's listener when one is set, so the waiting indicator closes on failure as
 * well as on success.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of transferhistoryselldetail for one sent transfer: its days go into the adapter's detail
 * dialog, which opens with the cancel and extend buttons its status allows.
 */
public final class RentDetailCallback implements JsonObjectCallBack {
    public final RentHistoryAdapter adapter;
    public final HashrateSentItem item;

    public RentDetailCallback(RentHistoryAdapter adapter, HashrateSentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onError(int type, String tag) {
        if (adapter.listener != null) {
            adapter.listener.dismiss();
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        if (adapter.listener != null) {
            adapter.listener.dismiss();
        }
        // A missing result or list still populates the dialog, only with no days and a null
        // contact.
        JSONObject result = response.optJSONObject("result");
        ArrayList entries = new ArrayList();
        String contact = null;
        if (result != null) {
            contact = result.optString("contact", null);
            JSONArray days = result.optJSONArray("list");
            if (days != null) {
                for (int i = 0; i < days.length(); i++) {
                    JSONObject day = days.optJSONObject(i);
                    // Missing fields become empty strings rather than null, so the detail rows can
                    // show them directly.
                    entries.add(new RentDetailEntry(day.optString("date", ""), day.optString("hashes", ""),
                            day.optString("real_hashes", ""), day.optString("account", "")));
                }
            }
        }
        adapter.helper.populate(1, item.buyName, entries, item.status, item.id, item.userName, adapter.formatter, item.startTimestamp, contact);
    }
}
