package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubpool.LoginMethods;

/**
 * Turning Google Authenticator on (bob; from the security page): the stub's new secret is shown,
 * the next step sends the e-mail code; a wrong sign-in password is refused; with the password and
 * the code of the shown secret the stub turns it on.
 */
public class OpenTwoStepsActivityTest extends StubServerTest {
    @Test
    public void shownSecretIsBound() {
        signIn("bob");
        stub.state().setPassword("bob", "Bob2024pass");
        SafetySettingActivity safety = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        safety.findViewById(R.id.two_step_verification_btn).performClick();
        OpenTwoStepsActivity activity = Robolectric.buildActivity(OpenTwoStepsActivity.class,
                shadowOf(safety).getNextStartedActivity()).setup().get();
        awaitAnswers();
        String pending = stub.state().user("bob").path("ga_pending_secret").asText();
        assertFalse(pending.isEmpty());
        assertEquals(pending, activity.secretKey);
        assertEquals(pending, activity.secretText.getText().toString().replace(" ", ""));

        activity.nextButton.performClick();
        awaitAnswers();
        assertEquals(2, activity.currentStep);
        String emailCode = stub.state().lastCode("bob@example.com");
        assertNotNull(emailCode);
        activity.emailCodeInput.setText(emailCode);
        activity.gaCodeInput.setText(LoginMethods.totp(pending, System.currentTimeMillis() / 30_000L));
        activity.checkBoxLayout.performClick();

        // the harmless mistake: a wrong sign-in password
        activity.passwordInput.setText("wrong-pass");
        activity.openGaButton.performClick();
        awaitAnswers();
        assertFalse(stub.state().user("bob").path("isOpenGA").asBoolean(false));

        activity.passwordInput.setText("Bob2024pass");
        activity.gaCodeInput.setText(LoginMethods.totp(pending, System.currentTimeMillis() / 30_000L));
        activity.openGaButton.performClick();
        awaitAnswers();
        assertTrue(stub.state().user("bob").path("isOpenGA").asBoolean(false));
        assertEquals(pending, stub.state().user("bob").path("ga_secret").asText());
    }
}
