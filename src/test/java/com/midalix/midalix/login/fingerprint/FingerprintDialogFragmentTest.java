package com.midalix.midalix.login.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import stubdevice.AndroidKeyStoreStandIn;

/**
 * The fingerprint prompt, as the fingerprint-offer screen shows it: a finger that is not
 * recognised is told and the prompt stays; a recognised one closes it and the password check
 * follows (the stub then records fingerprint sign-in for bob).
 */
public class FingerprintDialogFragmentTest extends StubServerTest {
    @Test
    public void unknownFingerIsToldKnownFingerPasses() {
        AndroidKeyStoreStandIn.install();
        shadowOf(LocalApplication.appContext.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        FingerprintManager sensor = LocalApplication.appContext.getSystemService(FingerprintManager.class);
        sensorOf(sensor).setIsHardwareDetected(true);
        sensorOf(sensor).setHasEnrolledFingerprints(true);
        sensorOf(sensor).setDefaultFingerprints(1);
        signIn("bob");
        stub.state().setPassword("bob", "Bob2024pass");

        Intent intent = new Intent(LocalApplication.appContext, FingerPrintOpenTipsActivity.class)
                .putExtra("password", "Bob2024pass");
        FingerPrintOpenTipsActivity activity = Robolectric.buildActivity(FingerPrintOpenTipsActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("fingerprint");
        assertTrue(prompt instanceof FingerprintDialogFragment);
        FingerprintDialogFragment dialog = (FingerprintDialogFragment) prompt;

        // the harmless mistake: a finger the sensor does not know
        sensorOf(sensor).authenticationFails();
        TextView status = dialog.getDialog().findViewById(R.id.tv_status);
        assertEquals(activity.getString(R.string.fingerprint_not_recognized), status.getText().toString());
        assertTrue(dialog.getDialog().isShowing());

        sensorOf(sensor).authenticationSucceeds();
        awaitAnswers();
        assertTrue(stub.state().user("bob").path("fingerprint_enabled").asBoolean(false));
    }

    /** Robolectric's fingerprint sensor behind the system service. */
    private static ShadowFingerprintManager sensorOf(FingerprintManager manager) {
        return Shadow.extract(manager);
    }
}
