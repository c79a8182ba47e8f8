/*
 * Opens the earnings detail activity on one btc payout record and checks how many pages its pager
 * gets in each mode. The shared open helper builds the record and passes it, with the mode, as
 * intent extras. It then idles the main looper, so work posted to it during setup has run before
 * any view is read.
 */
package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PayoutRecord;

/** Detail of one earnings entry (amount page, and the dividend page for a split payout in mode 0). */
public class EarningsDetailActivityTest extends StubServerTest {
    /**
     * The record's dividend list holds two entries, 0.0006 + 0.00031 = 0.00091, which matches the
     * amount the mode 0 test expects in the total field.
     */
    static EarningsDetailActivity open(int mode) {
        // the seeded minerA btc payout (stubs/data/earnings.json), split over two addresses
        PayoutRecord payout = new PayoutRecord("payout_records", "Payouts", 1733184000L, "0.00091000", "btc", "BTC", "", "",
                "", "bc1qstubwalletaddress0000000000000000000", "a1b2c3", "", "", "", 0, "", "", "", "Paid", "", "", "",
                "", "[{\"amount\":\"0.0006\",\"address\":\"bc1qa\"},{\"amount\":\"0.00031\",\"address\":\"bc1qb\"}]",
                "", "", "", "", "", "", "", "", "", "payout", 8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarningsDetailActivity.class);
        intent.putExtra(EarningsDetailActivity.EXTRA_EARN_ENTITY, payout);
        intent.putExtra(EarningsDetailActivity.EXTRA_CURRENT_MODE, mode);
        EarningsDetailActivity activity = Robolectric.buildActivity(EarningsDetailActivity.class, intent).setup().get();
        // Without this idle, work the activity posted during setup may not have filled the pager
        // and the total yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splitPayoutShowsAmountAndDividendPages() {
        signIn("alice");
        EarningsDetailActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.earn_view_pager);
        // Mode 0 with a split payout gives two pages, amount and dividend, and shows the tab strip
        // that switches between them.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.earn_overview_mode_tab_layout).getVisibility());
        assertEquals("0.00091000", ((TextView) activity.findViewById(R.id.earningsIOFragmentTotalAmountValue)).getText().toString());
    }

    @Test
    public void modeOneShowsOnlyTheAmountPage() {
        signIn("alice");
        EarningsDetailActivity activity = open(1);
        // Mode 1 keeps only the amount page, so the tab strip is hidden.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.earn_view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.earn_overview_mode_tab_layout).getVisibility());
    }
}
