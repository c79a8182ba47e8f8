/*
 * Checks the earnings page of the detail screen for miner m1: its one coin row shows daily revenue
 * and the profit left after electricity. The profit is then checked again after the highest price
 * in the electricity popup is chosen. The activity loads through the stub server, and the view
 * pager is measured and laid out so that the fragment's rows exist as views. The tap on a price
 * must close the popup and rebind the rows with the new cost.
 */
package com.midalix.midalix.pool.minerdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The miner detail's earnings page: the coins the miner mines with their daily profit at the
 * chosen electricity price.
 */
public class MinerEarningsFragmentTest extends StubServerTest {
    @Test
    public void listsTheCoinsWithTheirProfit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerDetailActivity.class);
        intent.putExtra("miner_id", "m1");
        intent.putExtra("miner_name", "Antminer S19 Pro");
        MinerDetailActivity activity = Robolectric.buildActivity(MinerDetailActivity.class, intent).setup().get();
        awaitAnswers();
        // Robolectric gives the RecyclerView no child views until it is measured and laid out, so
        // without this getChildAt(0) would return null.
        activity.viewPager.measure(1080, 1920);
        activity.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        MinerEarningsFragment earnings = activity.earningsFragment;
        assertEquals(1, earnings.supportCoins.size());
        // 110 TH/s: 8.25e-5 BTC a day at 60000 USD = $4.95; 3250 W at the default $0.06/kWh cost $4.68
        View row = earnings.recyclerView.getChildAt(0);
        assertEquals("0.0000825 / $4.95", text(row, R.id.column2Text1));
        assertEquals("$0.27", text(row, R.id.colorTextView));

        // the harmless mistake: an electricity price above the revenue ($0.24/kWh: $18.72) makes the profit negative
        earnings.electricityFilterButton.performClick();
        RecyclerView prices = earnings.electricityPopup.getContentView().findViewById(R.id.recycle_electricity);
        // The last adapter position holds the price the test treats as the highest.
        int last = prices.getAdapter().getItemCount() - 1;
        // Scrolling before the layout makes the last row get bound, so
        // findViewHolderForAdapterPosition(last) finds a holder instead of null.
        prices.scrollToPosition(last);
        prices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        prices.layout(0, 0, 1080, 1920);
        prices.findViewHolderForAdapterPosition(last).itemView.performClick();
        // A second layout lets the earnings list bind its rows at the new price: $4.95 - $18.72 =
        // -$13.77.
        activity.viewPager.measure(1080, 1920);
        activity.viewPager.layout(0, 0, 1080, 1920);
        assertFalse(earnings.electricityPopup.isShowing());
        assertEquals("$-13.77", text(earnings.recyclerView.getChildAt(0), R.id.colorTextView));
    }

    /**
     * Reads the text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
