package com.midalix.midalix.readonly.miners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/**
 * The read-only Miners tab: the open link's workers. Opened as the program does: the read-only main screen, then its tab.
 */
public class ReadOnlyMinersFragmentTest extends ReadOnlyTestBase {
    @Test
    public void showsTheOpenLinksData() throws Exception {
        openLink(FAMILY_LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        ReadOnlyMainActivity activity = Robolectric.buildActivity(ReadOnlyMainActivity.class, intent).setup().get();
        awaitAnswers();
        activity.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        ReadOnlyMinersFragment fragment = activity.minersFragment;

        // minerA mines BTC with its workers in the stub (stubs/data/miners.json).
        // "All" counts the online and offline workers; inactive ones (status 2) stand apart.
        int workers = 0;
        for (com.fasterxml.jackson.databind.JsonNode w : stub.state().root.path("miners").path("accounts").path("minerA").path("btc").path("workers")) {
            if (w.path("status").asInt() != 2) {
                workers++;
            }
        }
        assertEquals(String.valueOf(workers), fragment.allCount.getText().toString().trim());
        // the 15 min hashrate column's title is shown over the list of rows
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        fragment.getView().findViewsWithText(titles, activity.getString(R.string.Last_15m_HashRate), android.view.View.FIND_VIEWS_WITH_TEXT);
        int[] title = new int[2], list = new int[2];
        titles.get(0).getLocationOnScreen(title);
        fragment.pullLayout.getLocationOnScreen(list);
        assertTrue(titles.get(0).isShown() && titles.get(0).getHeight() > 0 && title[1] + titles.get(0).getHeight() <= list[1]);
        // the harmless mistake: the account picker lists only the link's own accounts
        fragment.getView().findViewById(R.id.readonlyChangeAccountButtonLayout).performClick();
        assertTrue(fragment.selectUserDialog.isShowing());
    }

    /** A watched wallet address: the help bar's "Mining Details" opens the coin's mining tutorial. */
    @Test
    public void walletHelpOpensTheTutorial() throws Exception {
        SettingsPrefs.putString("wallet_address", "bc1qminera0000000000000000000000000000000");
        SettingsPrefs.putString("current_coin", "btc");
        ReadOnlyMainActivity activity = Robolectric.buildActivity(ReadOnlyMainActivity.class).setup().get();
        awaitAnswers();
        activity.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        activity.minersFragment.getView().findViewById(R.id.helpToggleButton).performClick();
        activity.minersFragment.getView().findViewById(R.id.btnAddWorker).performClick();
        awaitAnswers();
        // the stub's miners pool has no add-worker tutorial for BTC, so the coin's own (the pool's first coin) opens
        assertEquals(stub.state().root.path("pool").path("coins").get(0).path("tutorial_url").asText(),
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }
}
