package com.midalix.midalix.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.MinerCoinInfo;

/**
 * Opened from the pool tab's miner list button: every miner with its daily output; the ASIC
 * filter leaves the GPU out; the share button shows the listed miners as a poster.
 */
public class MinerListActivityTest extends StubServerTest {
    @Test
    public void listsAndFiltersTheMiners() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerListActivity.class);
        MinerListActivity activity = Robolectric.buildActivity(MinerListActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(3, activity.miners.size());
        // the electricity popup keeps a close area of its own height under its list of prices
        assertTrue(activity.electricityDialog.getContentView().findViewById(R.id.view_close).getLayoutParams().height > 0);
        for (Object o : activity.miners) {
            MinerCoinInfo miner = (MinerCoinInfo) o;
            if ("m1".equals(miner.getId())) {
                // 110 TH/s of 6e20 H/s with 450 BTC a day
                assertEquals(8.25e-5, miner.getCoins_24h(), 1e-12);
            }
        }

        activity.selectAsicFilter();
        awaitAnswers();
        assertEquals(2, activity.miners.size());

        // the harmless mistake: "all" again brings the GPU back
        activity.resetAllFilter();
        awaitAnswers();
        assertEquals(3, activity.miners.size());

        activity.findViewById(R.id.minerListShareBtn).performClick();
        awaitAnswers();
        assertTrue(activity.shareDialog.isShowing());
        assertEquals(activity.modelTitleView.getText().toString(), activity.shareDialog.minerModelTitle.getText().toString());
        assertEquals(3, activity.shareDialog.items.size());
        // the poster's title is set a moment later
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.shareDialog.titleText.getText().length() > 0);

        // the BTC filter's other parameters: at twice today's difficulty (160 T instead of 80 T) the
        // S19 Pro mines half of its 8.25e-5 BTC a day
        activity.filterInput.requestFocus();
        androidx.recyclerview.widget.RecyclerView coins = activity.filterPopup.getContentView().findViewById(R.id.poolCoinsRecyclerView);
        coins.measure(0, 0);
        coins.layout(0, 0, 720, 800);
        coins.getChildAt(0).performClick();
        awaitAnswers();
        activity.findViewById(R.id.minerFilterOtherParams).performClick();
        activity.currencyDifficultyInput.requestFocus();
        activity.currencyDifficultyInput.setText("160");
        activity.otherCostInput.requestFocus();
        awaitAnswers();
        assertEquals(4.125e-5, ((MinerCoinInfo) activity.miners.get(0)).getCoins24hFromOtherParams(), 1e-12);

        // a lone point left in the price field counts as no price
        activity.currencyPriceInput.requestFocus();
        activity.currencyPriceInput.setText(".");
        activity.otherCostInput.requestFocus();
        assertEquals(0.0, ((MinerCoinInfo) activity.miners.get(0)).getCurrencyPriceFromOtherParams(), 0.0);
    }
}
