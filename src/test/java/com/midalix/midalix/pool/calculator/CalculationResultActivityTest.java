package com.midalix.midalix.pool.calculator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResourceUtils;
import unnamed.StatsSnapshot;

/**
 * Opened by the advanced calculator with the typed inputs: one row per difficulty period of
 * "bitcoindiff" (the stub's BTC difficulty, 3% lower per period back), with the coins the
 * hashrate mines and the electricity it costs in that period.
 */
public class CalculationResultActivityTest extends StubServerTest {
    private Intent inputs(String minerPrice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculationResultActivity.class);
        intent.putExtra("hashrate", "110");
        intent.putExtra("scale", "T");
        intent.putExtra("power", "3250");
        intent.putExtra("miner_price", minerPrice);
        intent.putExtra("electricity", "0.05");
        intent.putExtra("start_time", "2000-01-01");
        intent.putExtra("end_time", "2030-12-31");
        intent.putExtra("difficulty_adjustment", "3");
        intent.putExtra("currency_price", "60000");
        intent.putExtra("income_ratio", "100");
        return intent;
    }

    @Test
    public void computesTheRowsFromTheDifficultyHistory() {
        CalculationResultActivity activity = Robolectric.buildActivity(CalculationResultActivity.class, inputs("2000")).setup().get();
        awaitAnswers();
        // The oldest of the 53 history entries starts the list: 52 periods back.
        StatsSnapshot first = (StatsSnapshot) activity.resultItems.get(0);
        double difficulty = 8e13 / Math.pow(1.03, 52);
        assertEquals(difficulty, first.avgHashRate, difficulty * 1e-9);
        assertEquals(14 * 86400L, first.endTime - first.startTime);
        // 110 TH/s over 2^32 x difficulty hashes a block, 3.125 BTC a block, 14 days
        double coins = 1.1e14 / (Math.pow(2, 32) * difficulty) * 3.125 * 14 * 86400;
        assertEquals(coins, first.income24h, coins * 1e-9);
        // 3.25 kW x 24 h x 0.05 a day
        assertEquals(3.25 * 24 * 0.05 * 14, first.income, 1e-9);

        // the harmless mistake: a miner that never pays back is flagged instead of given a period
        CalculationResultActivity dear = Robolectric.buildActivity(CalculationResultActivity.class, inputs("100000000")).setup().get();
        awaitAnswers();
        assertEquals(ResourceUtils.getString(dear, R.string.Expected_To_Not_ROI), dear.roiPeriodItem.valueText.getText().toString());
    }

    @Test
    public void aHalvingBeforeTheChosenStartHalvesTheReward() {
        // the stub's height 850000 reaches the next halving (1050000) in about 3.7 years, so a
        // window 5 years on earns half of the 3.125 BTC a block
        LocalDate start = LocalDate.now().plusYears(5);
        Intent intent = inputs("2000");
        intent.putExtra("start_time", start.toString());
        intent.putExtra("end_time", start.plusDays(60).toString());
        CalculationResultActivity activity = Robolectric.buildActivity(CalculationResultActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1.5625, ((StatsSnapshot) activity.resultItems.get(0)).hashRate, 1e-9);
    }
}
