/*
 * Starts the search screen for minerA's sent transfers with a btc CurrencyItem, then types into
 * the keyword field. No awaitAnswers() follows the typing: each setText filters at once over the
 * two transfers already loaded, and the shown list, its size and the empty layout are checked
 * right after.
 */
package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentHistorySearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CurrencyItem;

/** Searching minerA's sent transfers by buyer: "minerB" finds both, "nobody" none. */
public class HashrateSentHistorySearchActivityTest extends StubServerTest {
    @Test
    public void searchesByBuyer() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashrateSentHistorySearchActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", ""));
        intent.putExtra("currency", new CurrencyItem("btc", "Bitcoin", "BTC", "", "hash", "T"));
        HashrateSentHistorySearchActivity activity = Robolectric.buildActivity(HashrateSentHistorySearchActivity.class, intent).setup().get();
        awaitAnswers();
        // Both transfers appear before any keyword is typed.
        assertEquals(2, activity.mShowRentItem.size());
        // the empty field says what to type: the receiving account the search looks at
        assertEquals(activity.getString(R.string.Settings_HashToRent_Buyer), String.valueOf(activity.mSearchKeywordInput.getHint()));
        activity.mSearchKeywordInput.setText("minerB");
        // The count changes straight after setText, so filtering runs on the text change itself,
        // with no new request.
        assertEquals(2, activity.mRentItem.size());
        activity.mSearchKeywordInput.setText("nobody");
        assertEquals(0, activity.mRentItem.size());
        // With no match the empty layout is shown in place of rows.
        assertEquals(View.VISIBLE, activity.mEmptyLayout.getVisibility());
    }
}
