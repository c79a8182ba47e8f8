package com.midalix.midalix.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.login.normal.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.CallbackHub;

/**
 * The currency guide (Settings / Pool open it when nobody is signed in): the login tab lists the
 * pool's coins, the free-login tab its own list without BCH and BSV, and a login coin leads to the
 * login screen.
 */
public class CurrencyGuideActivityTest extends StubServerTest {

    @Test
    public void tabsSwitchListsAndCoinOpensLogin() {
        // the coin list as the app keeps it after loading the pool's coins
        CallbackHub hub = CallbackHub.getInstance();
        hub.createTextTable("table_coins", new String[]{"coins", "coins_value"});
        SQLiteDatabase db = (SQLiteDatabase) hub.target;
        db.delete("`table_coins`", "coins=?", new String[]{"coins"});
        ContentValues values = new ContentValues();
        values.put("coins", "coins");
        values.put("coins_value", stub.state().root.path("coins").toString());
        db.insert("`table_coins`", null, values);

        CurrencyGuideActivity activity = Robolectric.buildActivity(CurrencyGuideActivity.class).setup().visible().get();
        int coins = stub.state().root.path("coins").size();
        assertEquals(coins, activity.currencyAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.loginButton.getVisibility());

        activity.findViewById(R.id.btnFreeLoginCurrency).performClick();
        assertEquals(activity.freeLoginCurrencies.size(), activity.currencyAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.freeLoginButton.getVisibility());
        assertEquals(View.GONE, activity.loginButton.getVisibility());

        activity.findViewById(R.id.btnLoginCurrency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.currencyRecyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CurrencyGuideActivity", next.getStringExtra("from"));
    }
}
