/*
 * Drives the coin search screen with a two-coin list passed in as a JSON extra. It checks how
 * typing into the keyword field changes the displayed list, and that the cancel button finishes
 * the activity.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Coin search (opened by the wallet and alert screens with their coins): the keyword narrows the
 * grid; a keyword without a match shows nothing; cancel closes the search.
 */
public class CurrencySearchActivityTest extends StubServerTest {
    @Test
    public void filtersTheCoins() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrencySearchActivity.class);
        // The coins arrive as a JSON array string under "currency_list", each entry with a
        // lower-case currency_code and an upper-case display_code.
        intent.putExtra("currency_list", "[{\"currency_code\":\"btc\",\"display_code\":\"BTC\"},{\"currency_code\":\"ltc\",\"display_code\":\"LTC\"}]");
        CurrencySearchActivity activity = Robolectric.buildActivity(CurrencySearchActivity.class, intent).setup().get();
        assertEquals(2, activity.displayedCurrencies.size());
        assertEquals(activity.getString(R.string.Settings_Search_Coin_Hint), activity.keywordInput.getHint().toString());
        // "lt" matches only ltc, and the very next line already sees the narrowed list.
        activity.keywordInput.setText("lt");
        assertEquals(1, activity.displayedCurrencies.size());
        assertEquals("ltc", activity.displayedCurrencies.get(0).getCurrency());
        // No coin matches "doge", so the grid is left empty rather than showing every coin.
        activity.keywordInput.setText("doge");
        assertEquals(0, activity.displayedCurrencies.size());
        activity.findViewById(R.id.currencySearchActivityBtnCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
