package com.midalix.midalix.earnings.earningsio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.MergedMiningActivityTest;

import org.junit.Test;

import unnamed.SettingsPrefs;

/**
 * The income page of an earnings pager: the cached records of the coin, filterable by their comment;
 * a tap on a record's row opens its details.
 */
public class EarningsIOFragmentTest extends StubServerTest {
    @Test
    public void listsTheIncomeRecordsAndFiltersThem() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        MergedMiningActivity activity = MergedMiningActivityTest.open("btc", "BTC");
        awaitAnswers();
        // the pager attaches its pages in the next layout frame
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        EarningsIOFragment income = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EarningsIOFragment && income == null) {
                income = (EarningsIOFragment) f;
            }
        }
        // the four seeded btc income days of minerA
        assertEquals(4, income.earningsList.size());
        income.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        income.recyclerView.layout(0, 0, 1080, 1920);
        View value = income.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemEarningsIOValueView);
        while (!value.hasOnClickListeners()) value = (View) value.getParent();
        value.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.midalix.midalix.earnings.detail.EarningsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((unnamed.PayoutRecord) income.earningsList.get(0)).getAmount(),
                ((unnamed.PayoutRecord) detail.getSerializableExtra("earn_entity")).getAmount());
        // the PPLNS filter keeps the one PPLNS reward
        income.loadEarnings("income_records", "", "btc", "pplns");
        assertEquals(1, income.earningsList.size());
    }
}
