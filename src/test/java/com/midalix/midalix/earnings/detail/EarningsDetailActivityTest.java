package com.midalix.midalix.earnings.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.earnings.EarningsFragmentTest;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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

    /** The Earnings tab's row of the amount on page 0 (income) or 1 (payouts), tapped: the detail it opens. */
    EarningsDetailActivity openFromEarningsTab(MainActivity main, int page, String amount) {
        main.earningsFragment.viewPager.setCurrentItem(page, false);
        awaitAnswers();
        EarningsIOFragment list = (EarningsIOFragment) main.getSupportFragmentManager()
                .findFragmentByTag("f" + main.earningsFragment.pagerAdapter.getItemId(page));
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        int i = 0;
        while (!((PayoutRecord) list.earningsList.get(i)).getAmount().equals(amount)) i++;
        View row = list.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemEarningsIOValueView);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return Robolectric.buildActivity(EarningsDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void incomeAndPayoutFromTheEarningsTabShowTheirRows() {
        signIn("alice");
        MainActivity main = EarningsFragmentTest.openEarningsTab("minerA", this::awaitAnswers);
        // the income of 0.00044000: its date row is laid out on the screen below the header (the
        // pager's 200dp left it 0 px high)
        EarningsDetailActivity income = openFromEarningsTab(main, 0, "0.00044000");
        EarningsFragmentTest.assertWithinWindow(income, income.findViewById(R.id.earningsIOFragmentPayoutTimeValue));
        // the payout of 0.00091000 has no fee: its PPS and fee row is hidden with its title
        EarningsDetailActivity payout = openFromEarningsTab(main, 1, "0.00091000");
        assertFalse(payout.findViewById(R.id.earningsIOFragmentPPSTitle).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void amountButtonReadsOnTheSharesPage() {
        signIn("alice");
        EarningsDetailActivity activity = open(record("[{\"amount\":\"0.0006\",\"address\":\"bc1qa\"},{\"amount\":\"0.00031\",\"address\":\"bc1qb\"}]"));
        activity.sharesButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(frame));
        int[] at = new int[2];
        activity.amountButton.getLocationInWindow(at);
        // the colour just inside the Amount button's start edge, half way down: what its words are drawn on
        int behind = frame.getPixel(at[0] + 2, at[1] + activity.amountButton.getHeight() / 2) | 0xff000000;
        int text = activity.amountButton.getCurrentTextColor();
        assertTrue(String.format("#%06x on #%06x", text & 0xffffff, behind & 0xffffff), ColorUtils.calculateContrast(text, behind) >= 3);
    }
}
