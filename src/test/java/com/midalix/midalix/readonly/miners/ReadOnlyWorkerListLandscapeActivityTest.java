package com.midalix.midalix.readonly.miners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The read-only Miners tab turned sideways: the open link's workers of a coin in a wide table.
 */
public class ReadOnlyWorkerListLandscapeActivityTest extends ReadOnlyTestBase {
    /**
     * Opened as the program does: the read-only Miners tab loads the link's workers, then its
     * landscape button starts this screen with the tab's currency, group, status and search.
     */
    private ReadOnlyWorkerListLandscapeActivity open(String search) {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        main.putExtra("need_jump_to_tab_mine", true);
        ReadOnlyMainActivity host = Robolectric.buildActivity(ReadOnlyMainActivity.class, main).setup().get();
        awaitAnswers();
        host.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        host.minersFragment.getView().findViewById(R.id.btnLandscape).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ReadOnlyWorkerListLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("search_key", search);
        ReadOnlyWorkerListLandscapeActivity activity = Robolectric.buildActivity(ReadOnlyWorkerListLandscapeActivity.class, intent).setup().get();
        awaitAnswers();
        return activity;
    }

    @Test
    public void listsTheLinksWorkers() throws Exception {
        openLink(FAMILY_LINK);
        ReadOnlyWorkerListLandscapeActivity activity = open("");
        // minerA, the link's first account, mines BTC with its workers in the stub; the tab's
        // "All" status lists the online and offline ones (inactive, status 2, stand apart).
        int workers = 0;
        for (com.fasterxml.jackson.databind.JsonNode w : stub.state().root.path("miners").path("accounts").path("minerA").path("btc").path("workers")) {
            if (w.path("status").asInt() != 2) {
                workers++;
            }
        }
        assertEquals(workers, activity.workerList.size());
        // a worker's 24h connections cell opens its events beside the table (rig-03's two in the stub)
        int row = 0;
        while (!"rig-03".equals(((unnamed.MinerWorker) activity.workerList.get(row)).getWorker_name())) {
            row++;
        }
        activity.workerRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemConnections24H).performClick();
        awaitAnswers();
        assertEquals(2, activity.minerConnectionsDetailView.events.size());

        // the harmless mistake: a worker name that matches nothing shows an empty table
        ReadOnlyWorkerListLandscapeActivity none = open("no-such-worker");
        assertEquals(0, none.workerList.size());
    }
}
