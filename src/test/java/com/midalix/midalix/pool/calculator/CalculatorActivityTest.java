package com.midalix.midalix.pool.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from the pool tab's calculator button with "btc": the calculator's coins from
 * "coincalculator", BTC selected with its output per TH/s.
 */
public class CalculatorActivityTest extends StubServerTest {
    @Test
    public void loadsTheCoinsWithBtcSelected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        intent.putExtra("currency", "btc");
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(3, activity.currencyList.size());
        assertEquals("btc", activity.currentCoin.getCurrency());
        assertEquals(7.5e-7, activity.currentCoin.getEstimated_profit(), 1e-12);

        // the harmless mistake: an unknown coin selects none, so nothing is calculated
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        unknown.putExtra("currency", "xyz");
        CalculatorActivity second = Robolectric.buildActivity(CalculatorActivity.class, unknown).setup().get();
        awaitAnswers();
        assertEquals(3, second.currencyList.size());
        assertNull(second.currentCoin);
    }
}
