package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubpool.LoginMethods;
import unnamed.SettingsPrefs;

/**
 * Turning Google Authenticator off (carol has it on; opened from the security page): a wrong code
 * is refused, the code of her secret for now turns it off at the stub.
 */
public class CloseTwoStepsActivityTest extends StubServerTest {
    @Test
    public void currentCodeTurnsAuthenticatorOff() {
        signIn("carol");
        SafetySettingActivity safety = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        safety.findViewById(R.id.two_step_verification_btn).performClick();
        CloseTwoStepsActivity activity = Robolectric.buildActivity(CloseTwoStepsActivity.class,
                shadowOf(safety).getNextStartedActivity()).setup().get();
        EditText code = activity.findViewById(R.id.googleCodeInput);
        String secret = stub.state().user("carol").path("ga_secret").asText();
        String right = LoginMethods.totp(secret, System.currentTimeMillis() / 30_000L);

        // the harmless mistake: a code that is not the authenticator's
        code.setText(right.equals("123456") ? "654321" : "123456");
        activity.findViewById(R.id.btnClose).performClick();
        awaitAnswers();
        assertFalse(activity.isFinishing());
        assertTrue(stub.state().user("carol").path("isOpenGA").asBoolean(false));

        code.setText(LoginMethods.totp(secret, System.currentTimeMillis() / 30_000L));
        activity.findViewById(R.id.btnClose).performClick();
        awaitAnswers();
        assertTrue(activity.isFinishing());
        assertFalse(stub.state().user("carol").path("isOpenGA").asBoolean(true));
        assertEquals(false, SettingsPrefs.getBoolean("is_open_ga"));
    }
}
