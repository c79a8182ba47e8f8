/*
 * Builds income records with a chosen PPS share and transaction fee and checks the fee block on
 * the amount page of the detail screen. income() fixes every other field. Each test opens the
 * record through EarningsDetailActivityTest.open, which adds the date and amount column titles.
 */
package com.midalix.midalix.earnings.detail;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;

import unnamed.PayoutRecord;

/** The amount page of an income record: PPS share and transaction fee rows when the record has a fee. */
public class FragmentAmountTest extends StubServerTest {
    /**
     * pps and txFee land in the eighth and ninth constructor arguments. The other values are
     * fixed, including the "[]" dividend list, which gives a single page.
     */
    static PayoutRecord income(String pps, String txFee) {
        // the seeded minerA btc income of 2024-12-01 (stubs/data/earnings.json)
        return new PayoutRecord("income_records", "Income", 1733011200L, "0.00045000", "btc", "BTC", "125000000000000",
                pps, txFee, "", "", "", "", "102000000000000", 0, "PPS", "", "", "", "", "", "", "", "[]", "", "", "", "",
                "", "", "", "pps", "", "revenue", 8);
    }

    @Test
    public void incomeWithAFeeShowsPpsAndFee() {
        signIn("alice");
        EarningsDetailActivity activity = EarningsDetailActivityTest.open(income("0.00040000", "0.00005000"));
        assertEquals("0.00045000", ((TextView) activity.findViewById(R.id.earningsIOFragmentTotalAmountValue)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.earningsIOFragmentFeeLayout).getVisibility());
        assertEquals("0.00040000", ((TextView) activity.findViewById(R.id.earningsIOFragmentPPSValue)).getText().toString());
        assertEquals("0.00005000", ((TextView) activity.findViewById(R.id.earningsIOFragmentTxfeeValue)).getText().toString());
    }

    @Test
    public void aZeroFeeHidesTheFeeRows() {
        signIn("alice");
        // An empty PPS value together with a fee of "0" hides the whole fee layout, not just its
        // values.
        EarningsDetailActivity activity = EarningsDetailActivityTest.open(income("", "0"));
        assertEquals(View.GONE, activity.findViewById(R.id.earningsIOFragmentFeeLayout).getVisibility());
    }
}
