/*
 * Checks that the read-only extra-earnings screen loads the first extra coin's records for the
 * opened link's account. The intent helper builds the screen's intent from a list of extra coins.
 * The test opens the family link first, then starts the screen twice: once with one coin and once
 * with none. awaitAnswers lets the stub's replies arrive before each check.
 */
package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CurrencyItem;
import unnamed.EarningsInfo;

/** The read-only extra coins' earnings list, loaded with the observer link's key. */
public class ReadOnlyExtraEarningsActivityTest extends ReadOnlyTestBase {
    /**
     * Each call builds a fresh overview, so the two screens started in the test share no
     * extra-coin list.
     */
    private Intent intent(ArrayList<CurrencyItem> extras) {
        EarningsInfo overview = new EarningsInfo();
        overview.setExtra_currencies(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyExtraEarningsActivity.class);
        intent.putExtra("overview", overview);
        intent.putExtra("bonus_title", "Merged mining");
        return intent;
    }

    @Test
    public void listsTheFirstExtraCoinsRecords() throws Exception {
        // This must come before building the activity, because the screen reads the link's key
        // from the preferences that openLink writes.
        openLink(FAMILY_LINK);
        ArrayList<CurrencyItem> extras = new ArrayList<>();
        extras.add(new CurrencyItem("btc", "BTC", "BTC", "", "", ""));
        ReadOnlyExtraEarningsActivity activity = Robolectric.buildActivity(ReadOnlyExtraEarningsActivity.class, intent(extras)).setup().get();
        awaitAnswers();
        // loadapikeyincomeoutcomehistory of the link's minerA, btc: 4 income records and 1 payout
        RecyclerView list = activity.findViewById(R.id.earnings_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        // the harmless mistake: an overview without extra coins opens an empty screen, no request
        ReadOnlyExtraEarningsActivity empty = Robolectric.buildActivity(ReadOnlyExtraEarningsActivity.class, intent(new ArrayList<>())).setup().get();
        awaitAnswers();
        // The check is for a null adapter rather than a zero item count, because this screen never
        // attaches an adapter.
        assertNull(((RecyclerView) empty.findViewById(R.id.earnings_list)).getAdapter());
    }
}
