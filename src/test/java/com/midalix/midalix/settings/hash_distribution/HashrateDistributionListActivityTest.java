package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;

/**
 * Hashrate transfers of minerA on btc: with neither sent nor received transfers yet, both pages
 * show (an account with only sent or only received ones sees that page alone). The sent title,
 * tapped on its own page, lists its tips.
 */
public class HashrateDistributionListActivityTest extends StubServerTest {
    @Test
    public void showsBothPagesForBtc() {
        signIn("alice");
        ((ArrayNode) stub.state().root.path("settings").path("transfers")).removeAll();
        HashrateDistributionListActivity activity = HashSupport.open("minerA");
        awaitAnswers();
        assertEquals("btc", activity.currentCoin.getCurrency());
        assertEquals("BTC", activity.currencyName.getText().toString());
        assertEquals(2, activity.pagerAdapter.fragments.size());
        activity.findViewById(R.id.hashrateDistributionListSentTitle).performClick();
        android.widget.TextView tip = activity.toastView.tipsText.getChildAt(0).findViewById(R.id.unorderedListItemTextView);
        assertEquals(activity.getString(R.string.Hashrate_Distribution_Sent_Tips), tip.getText().toString());
    }
}
