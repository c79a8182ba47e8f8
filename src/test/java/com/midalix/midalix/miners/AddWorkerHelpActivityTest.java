/*
 * Fetches the stub's workerlist result for one btc account and passes its addrs, tutorial_url,
 * more_port_address and asic_miner fields to AddWorkerHelpActivity. The test then checks
 * AddWorkerMethodView: one button per address set and a worker name suggested from the account.
 * Opened with an empty address string, the screen offers no buttons.
 */
package com.midalix.midalix.miners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.SettingsPrefs;

/**
 * Opened from the miners tab's add-worker button with the workerlist answer's addrs,
 * tutorial_url, more_port_address and asic_miner.
 */
public class AddWorkerHelpActivityTest extends StubServerTest {
    @Test
    public void showsThePoolsAddressChoicesAndASuggestedWorkerName() {
        signIn("alice");
        // The account set here is the one the suggested worker name starts with: minerA.001.
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        // One-element array so the anonymous callback can hand back the result object.
        final JSONObject[] result = new JSONObject[1];
        HashMap<String, String> params = new HashMap<>();
        params.put("currency_code", "btc");
        params.put("user_name", "minerA");
        ApiClient.request(RuntimeEnvironment.getApplication(), "workerlist", params, new JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
            }

            @Override
            public void onSuccess2(JSONObject response) {
                result[0] = response.optJSONObject("result");
            }
        });
        awaitAnswers();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWorkerHelpActivity.class);
        // addrs is passed as a raw string; optString gives an empty string when the field is
        // missing, which is the case the bare intent checks.
        intent.putExtra("mining_address_json_str", result[0].optString("addrs"));
        intent.putExtra("tutorial_url", result[0].optString("tutorial_url"));
        intent.putExtra("more_port_address", result[0].optString("more_port_address"));
        // optBoolean gives false when asic_miner is absent.
        intent.putExtra("asic_miner", result[0].optBoolean("asic_miner"));
        AddWorkerHelpActivity activity = Robolectric.buildActivity(AddWorkerHelpActivity.class, intent).setup().get();
        AddWorkerMethodView view = activity.findViewById(com.midalix.midalix.R.id.addWorkerMethodView);
        // two address sets (Stratum, Backup) for btc, and the account's first worker name
        assertEquals(2, view.addressButtonsLayout.getChildCount());
        assertEquals("minerA.001", view.workerNameText.getText().toString());

        // the harmless mistake: opened without address data, no choices are offered
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), AddWorkerHelpActivity.class);
        // Only the address string is supplied; the other extras are absent.
        bare.putExtra("mining_address_json_str", "");
        AddWorkerHelpActivity second = Robolectric.buildActivity(AddWorkerHelpActivity.class, bare).setup().get();
        AddWorkerMethodView secondView = second.findViewById(com.midalix.midalix.R.id.addWorkerMethodView);
        assertEquals(0, secondView.addressButtonsLayout.getChildCount());
    }
}
