package com.midalix.midalix.settings.networkspeedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Pool speed test: the btc addresses of "alladdrs" point at this machine; the test makes real TCP
 * connects, so the addresses with the stub's listener get a connect time and the fastest is
 * marked, while the retired address (nothing listens there) is reported unreachable.
 */
public class NetworkSpeedTestActivityTest extends StubServerTest {
    @Test
    public void measuresRealConnects() {
        signIn("alice");
        NetworkSpeedTestActivity activity = Robolectric.buildActivity(NetworkSpeedTestActivity.class).setup().get();
        awaitAnswers();
        assertEquals(stub.state().root.path("coins").size(), activity.currencyDialog.currencyList.size());
        assertEquals("BTC", activity.currencyName.getText().toString());
        assertEquals(3, activity.miningAddresses.size());

        SettingsTestSupport.idleUntil(() -> !activity.testRunning);
        ServerAddress first = activity.miningAddresses.get(0);
        ServerAddress retired = activity.miningAddresses.get(2);
        assertTrue(first.address.startsWith("stratum+tcp://127.0.0.1:"));
        assertTrue(first.testFinished);
        assertTrue(first.latency > 0);
        // the fastest one is marked
        assertTrue(first.preferred || activity.miningAddresses.get(1).preferred);
        assertTrue(!retired.preferred);
        assertTrue(retired.testFinished);
        assertTrue(retired.latency < 0);
        assertTrue(activity.logTextView.getText().toString().contains(retired.address));
    }
}
