package com.midalix.midalix.mine.currency_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.CurrencyItem;

/**
 * The coin picker the mine tab opens for a result: it lists the supported coins the app cached
 * from supportedcurrencies and returns the picked one.
 */
public class CurrenciesActivityTest extends StubServerTest {
    @Test
    public void picksACoinAndReturnsIt() {
        signIn("alice");
        // what the mine tab's loader stores from the supportedcurrencies answer
        final JSONObject[] answer = new JSONObject[1];
        ApiClient.request(RuntimeEnvironment.getApplication(), "supportedcurrencies", null, new JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
            }

            @Override
            public void onSuccess2(JSONObject response) {
                answer[0] = response;
            }
        });
        awaitAnswers();
        CallbackHub hub = CallbackHub.getInstance();
        hub.createTextTable("table_coins", new String[]{"coins", "coins_value"});
        ContentValues row = new ContentValues();
        row.put("coins", "coins");
        row.put("coins_value", answer[0].optJSONArray("result").toString());
        ((SQLiteDatabase) hub.target).insert(CallbackHub.quoteTableName("table_coins"), null, row);

        CurrenciesActivity activity = Robolectric.buildActivity(CurrenciesActivity.class).setup().get();
        assertEquals(3, activity.allCurrencies.size());
        // the observer-link button stands with a size, so it can be tapped
        assertTrue(activity.readOnlyPageButton.getHeight() > 0);
        assertEquals("btc", activity.allCurrencies.get(0).getCurrency());

        CurrencyItem ltc = activity.allCurrencies.get(1);
        activity.selectCurrency(ltc);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CurrencyItem returned = (CurrencyItem) shadowOf(activity).getResultIntent().getSerializableExtra("currency");
        assertEquals("ltc", returned.getCurrency());
    }
}
