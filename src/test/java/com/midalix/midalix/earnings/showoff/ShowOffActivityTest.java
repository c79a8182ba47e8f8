package com.midalix.midalix.earnings.showoff;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallbackHub;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;

/**
 * Show-off poster, opened as the earnings tab's features dialog does ("create_at" = the overview):
 * the coin total of the cached earnings and its fiat value.
 */
public class ShowOffActivityTest extends StubServerTest {
    @Test
    public void totalsTheCachedEarningsOfThePeriod() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("current_coin_display_name", "BTC");
        // the earnings cache the tab writes from loadincomeoutcomehistory: minerA's btc income
        CallbackHub db = CallbackHub.getInstance();
        db.createTextTable("table_earnings_minerA_btc", new String[]{"created_at", "amount"});
        String[][] income = {{"1733011200", "0.00045"}, {"1733097600", "0.00046"}, {"1733184000", "0.00030"}, {"1733270400", "0.00044"}};
        for (String[] row : income) {
            ContentValues values = new ContentValues();
            values.put("created_at", row[0]);
            values.put("amount", row[1]);
            db.insertRow("table_earnings_minerA_btc", values);
        }
        EarningsInfo overview = new EarningsInfo();
        overview.setCreateAt(1733011200L);
        overview.setUnit_price(60000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowOffActivity.class);
        intent.putExtra("create_at", overview);
        ShowOffActivity activity = Robolectric.buildActivity(ShowOffActivity.class, intent).setup().get();
        assertEquals(0.00165, activity.coinTotal, 1e-9);
        assertEquals(0.00165 * 60000 * activity.unitRatio, activity.moneyTotal, 1e-6);
        assertEquals("2024", activity.startYearView.getText().toString());

        // an end day before the start day is ignored
        String endYear = activity.endYearView.getText().toString();
        activity.dateTarget = 2;
        activity.oldDatePicker.listener.onDateSelected("2024", "11", "01");
        assertEquals(endYear, activity.endYearView.getText().toString());
    }
}
