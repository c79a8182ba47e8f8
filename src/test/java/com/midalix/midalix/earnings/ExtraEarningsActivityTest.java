/*
 * Checks that the extra coins' earnings screen fills its list for the first extra coin from the
 * stub server, and shows the empty view when the second coin is picked. The test signs in and
 * stores the account name in SettingsPrefs, then builds the intent by hand and waits for the stub
 * answers. After onItemClicked it must wait again before the list is read.
 */
package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CurrencyItem;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;

/** The extra coins' earnings list, opened with the overview of the earnings tab ("overview", "bonus_title"). */
public class ExtraEarningsActivityTest extends StubServerTest {
    @Test
    public void listsTheExtraCoinsRecords() {
        signIn("alice");
        // The intent carries no account name, so minerA has to be stored before the activity is
        // built.
        SettingsPrefs.putString("account_name", "minerA");
        EarningsInfo overview = new EarningsInfo();
        overview.setCurrency_code("btc");
        ArrayList<CurrencyItem> extras = new ArrayList<>();
        // Order matters: bfc at index 0 is the coin loaded first, and doge at index 1 is the one
        // onItemClicked(1) picks.
        extras.add(new CurrencyItem("bfc", "BFC", "BFC", "", "", ""));
        extras.add(new CurrencyItem("doge", "DOGE", "DOGE", "", "", ""));
        overview.setExtra_currencies(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtraEarningsActivity.class);
        intent.putExtra("overview", overview);
        intent.putExtra("bonus_title", "Bonus");
        ExtraEarningsActivity activity = Robolectric.buildActivity(ExtraEarningsActivity.class, intent).setup().get();
        // Without this wait the adapter would still be empty, because the stub answers are
        // delivered asynchronously.
        awaitAnswers();
        // loadincomeoutcomehistory of minerA's bfc: one income record, no payouts
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.extra_earnings_vcash_layout).getVisibility());

        // the harmless mistake: a coin minerA has no earnings of shows the empty view
        activity.onItemClicked(1);
        // The list is read only after doge's answer arrives; otherwise it would still hold bfc's
        // single row.
        awaitAnswers();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }
}
