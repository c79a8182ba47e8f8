package com.midalix.midalix.earnings.summary_page;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RefreshController;

/**
 * The summary's trend page of a searched coin: its code, the period's total revenue and the
 * number of days, as the summary's search builds it.
 */
public class RevenueTrendFragmentTest extends StubServerTest {
    @Test
    public void showsTheTotalRevenueOfTheSearchedCoin() {
        signIn("alice");
        EarningsSummaryMainActivity activity = EarningsSummaryMainActivityTest.openForMinerA();
        awaitAnswers();
        ShadowLooper.idleMainLooper();
        RefreshController pages = (RefreshController) activity.binding.viewPager.getAdapter();
        assertEquals(1, pages.getItemCount());
        RevenueTrendFragment page = (RevenueTrendFragment) pages.fragments.get(0);
        TextView total = page.requireView().findViewById(R.id.earningsSummaryRevenueTrendTotalRevenue);
        TextView coin = page.requireView().findViewById(R.id.earningsSummaryRevenueTrendCurrencyName);
        TextView days = page.requireView().findViewById(R.id.earningsSummaryRevenueTrendTotalDays);
        assertEquals("BTC", coin.getText().toString());
        assertEquals(0, new java.math.BigDecimal(total.getText().toString()).compareTo(new java.math.BigDecimal("0.00165")));
        // the default range: the last 30 days, which hold the four seeded income days
        assertEquals("30", days.getText().toString());
    }
}
