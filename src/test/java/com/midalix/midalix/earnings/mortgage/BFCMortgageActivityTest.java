/*
 * Opens BFCMortgageActivity under Robolectric for the mining account stored under "account_name"
 * and counts the rows that the stub's answer puts into the recycler view. Which account is stored
 * decides which list the stub returns. awaitAnswers must run before the adapter is read, or the
 * count is taken before the reply arrives.
 */
package com.midalix.midalix.earnings.mortgage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** BFC mortgage list (loadmortgagehistory) of the selected mining account, newest first. */
public class BFCMortgageActivityTest extends StubServerTest {
    @Test
    public void listsTheAccountsMortgages() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        BFCMortgageActivity activity = Robolectric.buildActivity(BFCMortgageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BFCMortgageActivity.class)).setup().get();
        awaitAnswers();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        // minerA has two seeded mortgages. Once rows are there, the empty placeholder is hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void unknownAccountLeavesTheListEmpty() {
        signIn("alice");
        // No account named "nobody" is seeded.
        SettingsPrefs.putString("account_name", "nobody");
        BFCMortgageActivity activity = Robolectric.buildActivity(BFCMortgageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BFCMortgageActivity.class)).setup().get();
        awaitAnswers();
        // the stub answers an unknown account with an error: the list stays empty
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
