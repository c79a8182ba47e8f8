package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from the read-only Earnings tab with the account and coin: the hashrate the account
 * receives (buys), one record per transfer at the stub (minerB receives from minerA).
 */
public class ReadonlyHashrateReceivedHistoryActivityTest extends ReadOnlyTestBase {
    @Test
    public void listsTheReceivedTransfers() throws Exception {
        openLink(FAMILY_LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadonlyHashrateReceivedHistoryActivity.class)
                .putExtra("account_name", "minerB").putExtra("currency_code", "btc").putExtra("display_code", "BTC");
        ReadonlyHashrateReceivedHistoryActivity activity = Robolectric.buildActivity(ReadonlyHashrateReceivedHistoryActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(2, activity.items.size());

        // the harmless mistake: an account that receives nothing shows the empty view
        intent.putExtra("account_name", "minerA");
        ReadonlyHashrateReceivedHistoryActivity none = Robolectric.buildActivity(ReadonlyHashrateReceivedHistoryActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(0, none.items.size());
        assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());
    }
}
