package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.LocalApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/** The password page: a wrong password is refused, the right one signs bob in and reports 10102. */
public class LoginPasswordActivityTest extends StubServerTest {
    @Test
    public void rightPasswordSignsInWrongOneDoesNot() throws Exception {
        // the sign-in page was passed without a human check token in this test
        ((ObjectNode) stub.state().root.path("login")).put("captcha", "none");
        stub.state().setPassword("bob", "Bob2024pass");
        Intent intent = new Intent(LocalApplication.appContext, LoginPasswordActivity.class)
                .putExtra("email", "bob@example.com")
                .putExtra("password", "")
                .putExtra("passkey_bound", false)
                .putExtra("is_passkey_mandatory", false);
        LoginPasswordActivity activity = Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();

        // the harmless mistake: a wrong password
        activity.passwordInput.setText("not-the-password");
        activity.nextButton.performClick();
        awaitAnswers();
        assertFalse(activity.isFinishing());
        assertEquals("", SettingsPrefs.getString("session_id"));

        activity.passwordInput.setText("Bob2024pass");
        activity.nextButton.performClick();
        awaitAnswers();
        assertTrue(activity.isFinishing());
        assertEquals(10102, shadowOf(activity).getResultCode());
        assertEquals("bob", SettingsPrefs.getString("userName"));
        assertFalse(SettingsPrefs.getString("session_id").isEmpty());
        // the email is kept encrypted with bob's key, and reads back
        assertEquals("bob@example.com", com.midalix.midalix.utils.CXAESUtil.decryptFromHex(
                stub.state().user("bob").path("encode_key").asText(), SettingsPrefs.getString("login_email")));
    }
}
