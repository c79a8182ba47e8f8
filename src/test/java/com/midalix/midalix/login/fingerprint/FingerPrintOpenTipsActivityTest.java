package com.midalix.midalix.login.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubdevice.AndroidKeyStoreStandIn;
import unnamed.SettingsPrefs;

/**
 * The offer after a password sign-in to use the fingerprint next time (opened with the typed
 * password): without an enrolled finger it points to the system settings; with one, a recognised
 * finger and the password turn fingerprint sign-in on at the stub and here.
 */
public class FingerPrintOpenTipsActivityTest extends StubServerTest {
    @Before
    public void device() {
        AndroidKeyStoreStandIn.install();
        // Keyguard and hardware are set before any screen is opened, so between the two runs only
        // enrolment differs.
        shadowOf(LocalApplication.appContext.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        sensorOf(LocalApplication.appContext.getSystemService(FingerprintManager.class)).setIsHardwareDetected(true);
    }

    private FingerPrintOpenTipsActivity open() {
        Intent intent = new Intent(LocalApplication.appContext, FingerPrintOpenTipsActivity.class)
                .putExtra("password", "Bob2024pass");
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        return Robolectric.buildActivity(FingerPrintOpenTipsActivity.class, intent).setup().get();
    }

    @Test
    public void recognisedFingerTurnsItOn() {
        signIn("bob");
        // The stub must hold the same password that open() passes as the extra, since the password
        // check after the finger is what turns the feature on at the stub.
        stub.state().setPassword("bob", "Bob2024pass");
        FingerprintManager sensor = LocalApplication.appContext.getSystemService(FingerprintManager.class);

        // the harmless mistake: no finger enrolled yet
        sensorOf(sensor).setHasEnrolledFingerprints(false);
        FingerPrintOpenTipsActivity first = open();
        first.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TwoBtnTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(stub.state().user("bob").path("fingerprint_enabled").asBoolean(false));

        sensorOf(sensor).setHasEnrolledFingerprints(true);
        // One default fingerprint gives the sensor an enrolled finger to match.
        sensorOf(sensor).setDefaultFingerprints(1);
        FingerPrintOpenTipsActivity activity = open();
        activity.findViewById(R.id.tv_confirm).performClick();
        // Idling the main looper runs the work posted by the click, so the prompt is showing
        // before the shadow reports a success. awaitAnswers then waits for the stub's replies
        // before the state is read.
        ShadowLooper.idleMainLooper();
        sensorOf(sensor).authenticationSucceeds();
        awaitAnswers();
        assertTrue(stub.state().user("bob").path("fingerprint_enabled").asBoolean(false));
        assertFalse(SettingsPrefs.getBoolean("should_show_finger_print_tips"));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Robolectric's fingerprint sensor behind the system service. */
    private static ShadowFingerprintManager sensorOf(FingerprintManager manager) {
        return Shadow.extract(manager);
    }
}
