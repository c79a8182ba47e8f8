package com.midalix.midalix.settings.security.device_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Approving a sign-in by QR code (opened after scanning the code "qr-8f2c41" of
 * stubs/data/login.json): approval needs the terms ticked first; then the stub authorises the
 * sign-in and the browser joins alice's devices.
 */
public class AddDeviceAuthActivityTest extends StubServerTest {
    @Test
    public void approvalNeedsTheTermsTicked() {
        signIn("alice");
        JsonNode qr = stub.state().root.path("login").path("qr_signins").path("qr-8f2c41");
        Intent intent = new Intent(LocalApplication.appContext, AddDeviceAuthActivity.class)
                .putExtra("signin_token", "qr-8f2c41")
                .putExtra("login_location", qr.path("login_location").asText());
        AddDeviceAuthActivity activity = Robolectric.buildActivity(AddDeviceAuthActivity.class, intent).setup().get();
        assertEquals("Berlin, DE", activity.loginLocation.getText().toString());
        int before = stub.state().user("alice").path("devices").size();

        // the harmless mistake: approving without ticking the terms
        activity.loginButton.performClick();
        awaitAnswers();
        assertEquals("pending", stub.state().root.path("login").path("qr_signins").path("qr-8f2c41").path("status").asText());

        activity.findViewById(R.id.addDevicePrivacyButton).performClick();
        activity.loginButton.performClick();
        awaitAnswers();
        assertEquals("authorized", stub.state().root.path("login").path("qr_signins").path("qr-8f2c41").path("status").asText());
        JsonNode devices = stub.state().user("alice").path("devices");
        assertEquals(before + 1, devices.size());
        assertEquals("Chrome on Windows", devices.get(devices.size() - 1).path("device_name").asText());
        assertTrue(activity.isFinishing());
    }
}
