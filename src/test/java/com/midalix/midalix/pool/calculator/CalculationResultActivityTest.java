package com.midalix.midalix.pool.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened by the advanced calculator with the typed inputs: one row per difficulty period of
 * "bitcoindiff" in the chosen dates, with the output and electricity cost of the hashrate.
 */
public class CalculationResultActivityTest extends StubServerTest {
    private Intent inputs(String electricity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculationResultActivity.class);
        intent.putExtra("hashrate", "110");
        intent.putExtra("scale", "T");
        intent.putExtra("power", "3250");
        intent.putExtra("miner_price", "2000");
        intent.putExtra("electricity", electricity);
        intent.putExtra("start_time", "2024-01-01");
        intent.putExtra("end_time", "2030-12-31");
        intent.putExtra("difficulty_adjustment", "3");
        intent.putExtra("currency_price", "60000");
        intent.putExtra("income_ratio", "0");
        return intent;
    }

    @Test
    public void computesTheRowsFromTheDifficultyHistory() {
        CalculationResultActivity activity = Robolectric.buildActivity(CalculationResultActivity.class, inputs("0.05")).setup().get();
        awaitAnswers();
        assertTrue(activity.resultItems.size() > 0);
        assertEquals(110.0, activity.hashrate, 1e-9);
        assertEquals(3250.0, activity.power, 1e-9);

        // the harmless mistake: no electricity price counts as free power
        CalculationResultActivity free = Robolectric.buildActivity(CalculationResultActivity.class, inputs("")).setup().get();
        awaitAnswers();
        assertEquals(0.0, free.electricityPrice, 1e-9);
    }
}
