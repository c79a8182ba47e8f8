/*
 * Drives the security settings list with Robolectric against the stub server: one test reads
 * alice's row statuses and follows each row's click to the screen it starts, and the other walks
 * bob through the passkey row's identity check and back. The check is a separate
 * SecurityVerifyCodeActivity built from the started intent. Its result is handed back to the list
 * with receiveResult, which delivers it as the platform would when that screen closes. status
 * reads the status text of one row.
 */
package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The security settings list for alice: her passkey (stubs/data/login.json) shows as on and opens
 * the passkey list; the authenticator, which she has not set up, shows as off and the page warns
 * about it; the other rows lead to their screens. bob, who has no passkey, adds one from the row
 * once his password and an e-mailed code are checked, and is reminded to keep it on.
 */
public class SecuritySettingsActivityTest extends StubServerTest {
    /**
     * Every row uses the same status view id, so the view is looked up inside the given row rather
     * than in the whole activity.
     */
    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.itemSecurityStatus)).getText().toString();
    }

    @Test
    public void rowsFollowTheAccount() {
        signIn("alice");
        SecuritySettingsActivity activity = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        awaitAnswers();

        View passkey = activity.findViewById(R.id.item_security_passkey);
        View otp = activity.findViewById(R.id.item_security_otp);
        assertEquals(activity.getString(R.string.Security_Settings_Tips_Have_Opened), status(passkey));
        assertEquals(activity.getString(R.string.Security_Settings_Tips_Not_Open), status(otp));
        // a method that is off is what the page warns about
        assertEquals(View.VISIBLE, activity.topTipsText.getVisibility());

        passkey.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasskeyManageActivityKt.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, so the intent has to
        // carry false explicitly.
        assertFalse(next.getBooleanExtra("is_passkey_mandatory", true));

        otp.performClick();
        assertEquals(OpenTwoStepsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.item_security_sign_in_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.item_security_device_management).performClick();
        assertEquals(LoginDeviceListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstPasskeyIsAddedAfterTheCheck() {
        signIn("bob");
        // The password is set before the page opens, so the later check compares the typed
        // password against a known value.
        stub.state().setPassword("bob", "Bob2026pass");
        SecuritySettingsActivity activity = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        awaitAnswers();
        // bob has no passkey, so unlike alice's row this click starts the identity check rather
        // than the passkey list.
        activity.findViewById(R.id.item_security_passkey).performClick();
        Intent verify = shadowOf(activity).getNextStartedActivity();
        SecurityVerifyCodeActivity code = Robolectric.buildActivity(SecurityVerifyCodeActivity.class, verify).setup().get();
        awaitAnswers();
        code.findViewById(R.id.securityVerifyCodeEmailCodeSendButton).performClick();
        awaitAnswers();
        ((EditText) code.findViewById(R.id.securityVerifyCodeEmailCodeInput)).setText(stub.state().lastCode("bob@example.com"));
        ((EditText) code.findViewById(R.id.securityVerifyCodeLoginPasswordInput)).setText("Bob2026pass");
        code.submitButton.performClick();
        awaitAnswers();
        assertTrue(code.isFinishing());
        // receiveResult passes the check's result code and intent back to the list for the same
        // intent it started, which lets the list go on to adding the passkey.
        shadowOf(activity).receiveResult(verify, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        // Five rounds of awaiting answers and advancing the main looper by 500 ms each (2.5 s of
        // simulated time in all) give the steps after the check, which may post work for later or
        // call the stub again, room to finish before anything is counted.
        for (int i = 0; i < 5; i++) {
            awaitAnswers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // bob started with no passkeys, so exactly one entry means the new passkey was made and
        // stored once.
        assertEquals(1, stub.state().user("bob").path("passkeys").size());
        assertTrue(activity.passkeyReminderDialog.isShowing());
    }
}
