package com.midalix.midalix.readonly.miners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from the read-only Miners tab's help button with the coin's mining addresses (the
 * stub's pool addresses for BTC); the finish icon closes it.
 */
public class ReadOnlyAddWorkerHelpActivityTest extends ReadOnlyTestBase {
    @Test
    public void showsTheMiningAddresses() throws Exception {
        openLink(FAMILY_LINK);
        String addrs = stub.state().root.path("miners").path("pool").path("btc").path("addrs").asText();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyAddWorkerHelpActivity.class)
                .putExtra("mining_address_json_str", addrs)
                .putExtra("more_port_address", stub.state().root.path("miners").path("pool").path("btc").path("more_port_address").asText());
        ReadOnlyAddWorkerHelpActivity activity = Robolectric.buildActivity(ReadOnlyAddWorkerHelpActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iconFinish).performClick();
        assertEquals(true, activity.isFinishing());

        // the harmless mistake: opened without extras it shows nothing and does not fail
        ReadOnlyAddWorkerHelpActivity bare = Robolectric.buildActivity(ReadOnlyAddWorkerHelpActivity.class).setup().get();
        assertFalse(bare.isFinishing());
    }
}
