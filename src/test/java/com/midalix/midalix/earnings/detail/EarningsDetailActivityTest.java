package com.midalix.midalix.earnings.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PayoutRecord;

/**
 * Payout detail (FragmentAmount and FragmentShares pages) opened with the extras EarningsIOFragment
 * gives: the record, the date and amount column titles.
 */
public class EarningsDetailActivityTest extends StubServerTest {
    static PayoutRecord record(String dividends) {
        return new PayoutRecord("payout_records", "Payouts", 1733184000L, "0.00091000", "btc", "BTC", "", "", "0.00001000",
                "bc1qstubwalletaddress0000000000000000000", "a1b2c3", "", "", "", 0, "", "", "", "Paid", "", "", "", "",
                dividends, "", "", "", "", "", "", "", "", "", "payout", 8);
    }

    static EarningsDetailActivity open(PayoutRecord record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarningsDetailActivity.class);
        intent.putExtra("earn_entity", record);
        intent.putExtra("date_title_text", "Date");
        intent.putExtra("amount_title_text", "Amount");
        return Robolectric.buildActivity(EarningsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void amountPageShowsTheRecord() {
        signIn("alice");
        EarningsDetailActivity activity = open(record("[]"));
        assertEquals("0.00091000", ((TextView) activity.findViewById(R.id.earningsIOFragmentTotalAmountValue)).getText().toString());
        assertEquals("a1b2c3", ((TextView) activity.findViewById(R.id.earningsIOFragmentTransactionIDValue)).getText().toString());
        // "[]" is no dividend list: one page, no amount/shares buttons
        assertEquals(1, activity.viewPager.getAdapter().getItemCount());
    }
}
