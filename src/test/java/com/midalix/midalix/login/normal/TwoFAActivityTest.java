/*
 * Walks a two-factor sign-in through the stub. The password screen must start TwoFAActivity with
 * the authenticator validate type. The e-mail code is requested and read back from the stub's
 * state. A wrong authenticator code must leave no session. The time-based code computed from the
 * stored secret must then finish the screen and store the user name.
 */
package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubpool.LoginMethods;
import unnamed.SettingsPrefs;

/**
 * carol (stubs/data/login.json) has Google Authenticator and the e-mail check on: her right
 * password leads to the second step, where a wrong authenticator code is refused and the code of
 * her secret for the current 30 s step, with the e-mailed code, signs her in.
 */
public class TwoFAActivityTest extends StubServerTest {
    @Test
    public void authenticatorAndEmailCodeSignIn() {
        ((ObjectNode) stub.state().root.path("login")).put("captcha", "none");
        // The password extra is left empty and the password is typed into the screen, so the click
        // goes through the screen's own input.
        Intent intent = new Intent(LocalApplication.appContext, LoginPasswordActivity.class)
                .putExtra("email", "carol@example.com").putExtra("password", "");
        LoginPasswordActivity passwordPage = Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
        passwordPage.passwordInput.setText("Carol2024x");
        passwordPage.nextButton.performClick();
        awaitAnswers();
        // The second screen is built from this same started intent, so it receives the
        // validate_type asserted here.
        Intent second = shadowOf(passwordPage).getNextStartedActivity();
        assertNotNull(second);
        assertEquals(TwoFAActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("two_factor_auth_code", second.getStringExtra("validate_type"));

        TwoFAActivity activity = Robolectric.buildActivity(TwoFAActivity.class, second).setup().get();
        assertEquals(View.VISIBLE, activity.twoFACodeLayout.getVisibility());
        assertEquals(View.GONE, activity.smsCodeLayout.getVisibility());

        activity.sendEmailButton.performClick();
        awaitAnswers();
        String emailCode = stub.state().lastCode("carol@example.com");
        assertNotNull(emailCode);
        activity.emailCodeInput.setText(emailCode);

        // the harmless mistake: a code that is not the authenticator's
        String secret = stub.state().user("carol").path("ga_secret").asText();
        // Steps are 30 000 ms long: at 95 000 ms since the epoch, the step is 95 000 / 30 000
        // rounded down, which is 3.
        long step = System.currentTimeMillis() / 30_000L;
        String right = LoginMethods.totp(secret, step);
        // The wrong code is 000000 unless that happens to be the right one, and then it is 111111,
        // so the refusal can never be an accidental match.
        activity.twoFACodeInput.setText(right.equals("000000") ? "111111" : "000000");
        activity.nextButton.performClick();
        awaitAnswers();
        assertFalse(activity.isFinishing());
        // A refused code leaves the screen open and stores no session id.
        assertEquals("", SettingsPrefs.getString("session_id"));

        // The step is computed again instead of reusing right, so a 30 s boundary crossed in the
        // meantime still yields the current code.
        activity.twoFACodeInput.setText(LoginMethods.totp(secret, System.currentTimeMillis() / 30_000L));
        activity.nextButton.performClick();
        awaitAnswers();
        assertTrue(activity.isFinishing());
        assertEquals(10102, shadowOf(activity).getResultCode());
        assertEquals("carol", SettingsPrefs.getString("userName"));
    }
}
