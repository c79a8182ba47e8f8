package com.midalix.midalix.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.login.normal.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Sign-up from the sign-in screen: a taken user name stops at the first step; a free name and
 * e-mail go on, a password that breaks the rules is caught, and with a good one the captcha
 * stand-in's token and the new account reach the stub, which sends the activation mail.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class RegisterActivityTest extends StubServerTest {
    @Test
    public void newAccountIsCreated() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitAnswers();
        login.findViewById(R.id.loginActivityRegisterButton).performClick();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        awaitAnswers();
        assertEquals(1, activity.currentStep);

        // the harmless mistake: a user name somebody has
        activity.usernameEdit.setText("bob");
        activity.emailEdit.setText("dave@example.com");
        activity.nextButtonImage.performClick();
        awaitAnswers();
        assertEquals(1, activity.currentStep);

        activity.usernameEdit.setText("dave");
        activity.nextButtonImage.performClick();
        awaitAnswers();
        assertEquals(2, activity.currentStep);
        // the whole password rule fits in the empty password field
        assertTrue(activity.passwordEdit.getPaint().measureText(activity.passwordEdit.getHint().toString())
                <= activity.passwordEdit.getWidth() - activity.passwordEdit.getTotalPaddingLeft() - activity.passwordEdit.getTotalPaddingRight());

        activity.passwordEdit.setText("short");
        activity.confirmPasswordEdit.setText("short");
        activity.nextButtonImage.performClick();
        awaitAnswers();
        assertEquals(2, activity.currentStep);
        assertNull(stub.state().user("dave"));

        activity.passwordEdit.setText("Dave2024pass");
        activity.confirmPasswordEdit.setText("Dave2024pass");
        activity.nextButtonImage.performClick();
        awaitAnswers();
        assertEquals(3, activity.currentStep);
        assertEquals("dave@example.com", stub.state().user("dave").path("email").asText());
        assertTrue(stub.state().checkPassword("dave", "Dave2024pass"));
        assertFalse(stub.state().user("dave").path("activated").asBoolean(true));
        assertTrue(stub.state().lastCode("dave@example.com") != null);
    }
}
