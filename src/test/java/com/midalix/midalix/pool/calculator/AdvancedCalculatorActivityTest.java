/*
 * Opens the advanced calculator for btc at a price of 60000, with rate 0 and hash units, and types
 * the hashrate, power, miner price and electricity. It presses Calculate twice. The first time the
 * end date comes before the start date, and no screen opens. The second time the dates are in
 * order, and the result screen's intent carries the typed hashrate and electricity as strings.
 */
package com.midalix.midalix.pool.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Opened from the calculator with the coin's price: the typed miner and electricity go to the
 * result screen once the dates are in order.
 */
public class AdvancedCalculatorActivityTest extends StubServerTest {
    @Test
    public void sendsTheInputsToTheResultScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedCalculatorActivity.class);
        intent.putExtra("currency_code", "btc");
        intent.putExtra("currency_price", "60000");
        intent.putExtra("rate", "0");
        intent.putExtra("unit", "hash");
        AdvancedCalculatorActivity activity = Robolectric.buildActivity(AdvancedCalculatorActivity.class, intent).setup().get();
        activity.hashRateInput.setText("110");
        activity.powerInput.setText("3250");
        activity.minerPriceInput.setText("2000");
        activity.electricityInput.setText("0.05");

        // the harmless mistake: an end date before the start date opens nothing
        activity.startDateText.setText("2025-06-01");
        activity.endDateText.setText("2025-01-01");
        // The alpha is set to 1 before the first click, so the click is made on a fully shown
        // button and the refusal checked next rests on the dates.
        activity.findViewById(R.id.advancedCalculatorActivityCalculateButton).setAlpha(1.0f);
        activity.findViewById(R.id.advancedCalculatorActivityCalculateButton).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Only the end date changes, so the inputs typed above are the ones passed on.
        activity.endDateText.setText("2026-01-01");
        activity.findViewById(R.id.advancedCalculatorActivityCalculateButton).performClick();
        Intent result = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculationResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("110", result.getStringExtra("hashrate"));
        assertEquals("0.05", result.getStringExtra("electricity"));
    }
}
