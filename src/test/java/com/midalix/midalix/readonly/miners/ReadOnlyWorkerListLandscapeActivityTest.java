package com.midalix.midalix.readonly.miners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The read-only Miners tab turned sideways: the open link's workers of a coin in a wide table.
 */
public class ReadOnlyWorkerListLandscapeActivityTest extends ReadOnlyTestBase {
    private ReadOnlyWorkerListLandscapeActivity open(String search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyWorkerListLandscapeActivity.class);
        intent.putExtra("currency", "btc");
        intent.putExtra("status", 0);
        intent.putExtra("search_key", search);
        ReadOnlyWorkerListLandscapeActivity activity = Robolectric.buildActivity(ReadOnlyWorkerListLandscapeActivity.class, intent).setup().get();
        awaitAnswers();
        return activity;
    }

    @Test
    public void listsTheLinksWorkers() throws Exception {
        openLink(FAMILY_LINK);
        ReadOnlyWorkerListLandscapeActivity activity = open("");
        // minerA, the link's first account, mines BTC with its workers in the stub.
        int workers = stub.state().root.path("miners").path("accounts").path("minerA").path("btc").path("workers").size();
        assertEquals(workers, activity.workerList.size());

        // the harmless mistake: a worker name that matches nothing shows an empty table
        ReadOnlyWorkerListLandscapeActivity none = open("no-such-worker");
        assertEquals(0, none.workerList.size());
    }
}
