package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import stubdevice.AndroidKeyStoreStandIn;
import unnamed.SettingsPrefs;

/**
 * Fingerprint sign-in, switched from the security page: finger first, then the account password
 * is checked by the stub; a wrong password changes nothing, the right one turns it on.
 */
public class FingerprintActivityTest extends StubServerTest {
    /**
     * Turns on fingerprint sign-in for bob by starting from the security page. Robolectric's
     * keyguard and fingerprint sensor are set up first, and then the stub's password. Each attempt
     * types the password, taps confirm, lets the main looper run and then reports a matching
     * finger. A wrong password leaves both the stub flag and the local preference false, and the
     * right one sets both.
     */
    @Test
    public void rightPasswordTurnsFingerprintOn() {
        // Installed before any activity is built, so the screens below run with it in place.
        AndroidKeyStoreStandIn.install();
        shadowOf(LocalApplication.appContext.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        FingerprintManager sensor = LocalApplication.appContext.getSystemService(FingerprintManager.class);
        // Hardware, one enrolled finger and a secure keyguard are all set before
        // SafetySettingActivity is built, so it reads the sensor in this state.
        sensorOf(sensor).setIsHardwareDetected(true);
        sensorOf(sensor).setHasEnrolledFingerprints(true);
        sensorOf(sensor).setDefaultFingerprints(1);
        signIn("bob");
        stub.state().setPassword("bob", "Bob2024pass");

        SafetySettingActivity safety = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        safety.findViewById(R.id.fingerprint_btn).performClick();
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class,
                shadowOf(safety).getNextStartedActivity()).setup().get();
        EditText password = activity.findViewById(R.id.password_input);

        // the harmless mistake: a wrong account password after the finger
        password.setText("wrong-pass");
        activity.findViewById(R.id.confirm_btn).performClick();
        // Idling the looper lets the work started by the click run before the sensor reports
        // success; the order is click, idle, succeed, await.
        ShadowLooper.idleMainLooper();
        sensorOf(sensor).authenticationSucceeds();
        awaitAnswers();
        // asBoolean(false) also reads a missing flag as false, so this holds whether the field was
        // never written or written false.
        assertFalse(stub.state().user("bob").path("fingerprint_enabled").asBoolean(false));
        assertFalse(SettingsPrefs.getBoolean("finger_print_enabled"));

        password.setText("Bob2024pass");
        activity.findViewById(R.id.confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        sensorOf(sensor).authenticationSucceeds();
        awaitAnswers();
        assertTrue(stub.state().user("bob").path("fingerprint_enabled").asBoolean(false));
        assertTrue(SettingsPrefs.getBoolean("finger_print_enabled"));
    }

    /** Robolectric's fingerprint sensor behind the system service. */
    private static ShadowFingerprintManager sensorOf(FingerprintManager manager) {
        // Shadow.extract returns Robolectric's shadow attached to this system service instance, so
        // settings made through it are seen by the app's FingerprintManager.
        return Shadow.extract(manager);
    }
}
