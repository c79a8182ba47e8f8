package com.midalix.midalix.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import unnamed.AccountInfo2;
import unnamed.CallbackHub;

/** Small helpers shared by the settings tests. */
public final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    /**
     * The coin list the app caches at start (table_coins), as the pickers read it: btc and ltc
     * with the flags of stubs/data/core.json.
     */
    public static void seedCoins() {
        CallbackHub db = CallbackHub.getInstance();
        db.recreateTextTable("table_coins", new String[]{"coins", "coins_value"});
        ContentValues coins = new ContentValues();
        coins.put("coins", "coins");
        coins.put("coins_value", "[{\"currency\":\"btc\",\"name\":\"Bitcoin\",\"display_code\":\"BTC\",\"unit\":\"hash\",\"scale\":\"T\","
                + "\"support_mining_report\":true,\"support_hashrate_distribution\":true,\"support_revenue_distribution\":true},"
                + "{\"currency\":\"ltc\",\"name\":\"Litecoin\",\"display_code\":\"LTC\",\"unit\":\"hash\",\"scale\":\"G\","
                + "\"support_mining_report\":true,\"support_hashrate_distribution\":false,\"support_revenue_distribution\":true}]");
        db.insertRow("table_coins", coins);
    }

    /** A mining account as the settings screens pass it ("mining_user" extra). */
    public static AccountInfo2 account(String name, String description) {
        AccountInfo2 account = new AccountInfo2(name);
        account.setDescription(description);
        return account;
    }

    /** The class name of the next activity the given one started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back); 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The HTTP status the host answers a plain request for the page with (as a WebView asks for it). */
    public static int pageStatus(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
