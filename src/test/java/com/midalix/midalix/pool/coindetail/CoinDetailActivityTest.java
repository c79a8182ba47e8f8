package com.midalix.midalix.pool.coindetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opened from a coin row of the pool tab with the coin's code: the coin's figures, its 30-day
 * chart and the daily earnings of the typed hashrate (BTC: 7.5e-7 BTC a day per TH/s).
 */
public class CoinDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheCoinAndComputesEarnings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinDetailActivity.class);
        intent.putExtra("currency", "btc");
        CoinDetailActivity activity = Robolectric.buildActivity(CoinDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        awaitAnswers();

        assertEquals("BTC", activity.coinNameText.getText().toString());
        assertEquals(30 * 48, activity.currentCoin.getChartTimestampList().size());
        // BTC has no announcement: its row is hidden, and its text with it
        assertFalse(activity.announcementText.isShown());

        activity.amountEditText.setText("100");
        // 100 TH/s x 7.5e-7 = 7.5e-5 BTC
        assertTrue(activity.estimatedProfitText.getText().toString().contains("0.000075"));

        // the harmless mistake: an empty amount counts as 0
        activity.amountEditText.setText("");
        assertEquals(View.VISIBLE, activity.estimatedProfitLayout.getVisibility());
        assertTrue(activity.estimatedProfitText.getText().toString().contains("0"));
    }
}
