/*
 * Feeds AnnouncementCurrencyActivity the stub's listannouncement result for btc as its json_str
 * extra and counts the rows it adds to its vertical container. With wallet_status "1", the wallet
 * notice adds one row after the announcements. An empty string and an object without announcements
 * each leave only that notice.
 */
package com.midalix.midalix.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;

/**
 * Opened from the mine tab's announcement strip with the coin's listannouncement answer
 * ("json_str") and the account's wallet status.
 */
public class AnnouncementCurrencyActivityTest extends StubServerTest {
    @Test
    public void listsTheCoinsAnnouncementsAndTheWalletNotice() {
        signIn("alice");
        // A one-element array lets the anonymous callback store the result; if the request fails,
        // onError leaves it null and the toString call below throws.
        final JSONObject[] answer = new JSONObject[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("currency_code", "btc");
        ApiClient.request(RuntimeEnvironment.getApplication(), "listannouncement", params, new com.midalix.midalix.http.JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
            }

            @Override
            public void onSuccess2(JSONObject response) {
                answer[0] = response.optJSONObject("result");
            }
        });
        // The result is read only after awaitAnswers, once the callback has stored it.
        awaitAnswers();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementCurrencyActivity.class);
        intent.putExtra("json_str", answer[0].toString());
        // The same status "1" is used in every case here, so the notice row is always expected.
        intent.putExtra("wallet_status", "1");
        intent.putExtra("account_name", "minerB");
        AnnouncementCurrencyActivity activity = Robolectric.buildActivity(AnnouncementCurrencyActivity.class, intent).setup().get();
        LinearLayout container = activity.findViewById(R.id.announcementContainer);
        // three btc/general announcements plus the "no wallet" notice
        assertEquals(4, container.getChildCount());
        assertEquals(LinearLayout.VERTICAL, container.getOrientation());
        // Each row shows its text in itemText, and the first row must carry the maintenance
        // announcement.
        TextView first = container.getChildAt(0).findViewById(R.id.itemText);
        assertEquals("Maintenance on Sunday 02:00 UTC", first.getText().toString());

        // the harmless mistake: no announcements passed, only the wallet notice is shown
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), AnnouncementCurrencyActivity.class);
        // An empty json_str must not break the screen: it still builds and shows the notice row
        // alone.
        empty.putExtra("json_str", "");
        empty.putExtra("wallet_status", "1");
        AnnouncementCurrencyActivity second = Robolectric.buildActivity(AnnouncementCurrencyActivity.class, empty).setup().get();
        assertEquals(1, ((LinearLayout) second.findViewById(R.id.announcementContainer)).getChildCount());
    }

    @Test
    public void anAnswerWithoutAnnouncementsShowsOnlyTheWalletNotice() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementCurrencyActivity.class);
        // Unlike the empty string, {} is valid JSON, but it holds no announcements, so the count
        // is still one.
        intent.putExtra("json_str", "{}");
        intent.putExtra("wallet_status", "1");
        AnnouncementCurrencyActivity activity = Robolectric.buildActivity(AnnouncementCurrencyActivity.class, intent).setup().get();
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.announcementContainer)).getChildCount());
    }
}
