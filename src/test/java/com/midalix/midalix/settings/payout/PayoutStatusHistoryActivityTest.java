/*
 * Opens the payout status history for minerA's btc wallet. It checks the status shown now, the two
 * entries of the stub's log, and that the current-status title appears exactly once.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.payout.payout_status_history.PayoutStatusHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Payout pause log of minerA's btc wallet: not paused, no changes yet. */
public class PayoutStatusHistoryActivityTest extends StubServerTest {
    @Test
    public void showsTheCurrentStatus() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutStatusHistoryActivity.class);
        // The wallet extra is the fixed btc wallet that the wallet screens would pass on.
        intent.putExtra("wallet", PayoutSupport.minerABtc());
        PayoutStatusHistoryActivity activity = Robolectric.buildActivity(PayoutStatusHistoryActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(activity.getString(R.string.Payout_Status_Active), activity.currentPayoutStatus.getText().toString());
        // the seeded log: paused 20 days ago, resumed 6 days ago
        assertEquals(2, activity.statusList.size());
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        // findViewsWithText collects every view in the window whose text contains the
        // current-status label. A single match shows the title is not repeated in each list row.
        activity.getWindow().getDecorView().findViewsWithText(titles, activity.getString(R.string.Payout_Status_Current), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
    }
}
