package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The read-only BFC mortgage history of the open link's account, from the stub's mortgages
 * ("loadapikeymortgagehistory", answered with the account's own history).
 */
public class ReadOnlyBFCMortgageActivityTest extends ReadOnlyTestBase {
    @Test
    public void listsTheAccountsMortgages() throws Exception {
        openLink(FAMILY_LINK);
        ReadOnlyBFCMortgageActivity activity = Robolectric.buildActivity(ReadOnlyBFCMortgageActivity.class).setup().get();
        awaitAnswers();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int seeded = stub.state().root.path("earnings").path("accounts").path("minerA").path("coins").path("bfc").path("mortgages").size();
        assertEquals(seeded, list.getAdapter().getItemCount());

        // the harmless mistake: a link that is no longer valid leaves the list empty
        unnamed.SettingsPrefs.putString("api_key", "no-such-link");
        ReadOnlyBFCMortgageActivity none = Robolectric.buildActivity(ReadOnlyBFCMortgageActivity.class).setup().get();
        awaitAnswers();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
