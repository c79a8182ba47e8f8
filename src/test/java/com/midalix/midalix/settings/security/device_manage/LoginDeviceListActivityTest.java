/*
 * Loads alice's devices from the stub and checks that the list mirrors them and that the second
 * one, d2, has risk_flag "0". It then lays out the RecyclerView to read the rows' badges and
 * clicks d2's trust button.
 */
package com.midalix.midalix.settings.security.device_manage;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import unnamed.LoginDeviceInfo;
import org.robolectric.Robolectric;

/**
 * alice's signed-in devices (stubs/data/login.json): the list is the stub's; the device not yet
 * trusted carries the new-device badge and its trust button, and trusting it is kept by the stub.
 */
public class LoginDeviceListActivityTest extends StubServerTest {
    @Test
    public void newDeviceIsTrusted() {
        signIn("alice");
        LoginDeviceListActivity activity = Robolectric.buildActivity(LoginDeviceListActivity.class).setup().get();
        awaitAnswers();
        JsonNode devices = stub.state().user("alice").path("devices");
        assertEquals(devices.size(), activity.devices.size());
        LoginDeviceInfo second = (LoginDeviceInfo) activity.devices.get(1);
        assertEquals("d2", second.getId());
        // A risk_flag of "0" is the untrusted state; the trust click later has to move it to "1"
        // at the stub.
        assertEquals("0", second.getRisk_flag());

        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.measure(0, 0);
        // The layout pass creates the row views, so their badges can be read and clicked.
        activity.recyclerView.layout(0, 0, 1080, 1920);
        View row = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemLoginDeviceNewDeviceTag).getVisibility());
        View first = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The first row's badge is gone, so the badge follows each device's own flag and is not
        // shown on every row.
        assertEquals(View.GONE, first.findViewById(R.id.itemLoginDeviceNewDeviceTag).getVisibility());

        row.findViewById(R.id.itemLoginDeviceTrustButton).performClick();
        awaitAnswers();
        assertEquals("1", stub.state().user("alice").path("devices").get(1).path("risk_flag").asText());
    }
}
