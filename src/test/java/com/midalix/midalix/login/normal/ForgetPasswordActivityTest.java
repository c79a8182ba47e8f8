package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Forgot password, opened from the password page: an unknown e-mail gets no mail, bob's e-mail
 * gets the reset mail (the stub's issued code) and the page shows the sent state.
 */
public class ForgetPasswordActivityTest extends StubServerTest {
    @Test
    public void resetMailGoesOnlyToAnAccount() {
        Intent open = new Intent(LocalApplication.appContext, LoginPasswordActivity.class)
                .putExtra("email", "bob@example.com");
        LoginPasswordActivity passwordPage = Robolectric.buildActivity(LoginPasswordActivity.class, open).setup().get();
        passwordPage.findViewById(R.id.loginPasswordActivityForgetPasswordButton).performClick();
        Intent intent = shadowOf(passwordPage).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();

        // the harmless mistake: an e-mail no account has
        activity.emailInput.setText("nobody@example.com");
        activity.nextButton.performClick();
        awaitAnswers();
        assertEquals(1, activity.step);
        assertNull(stub.state().lastCode("nobody@example.com"));

        activity.emailInput.setText("bob@example.com");
        activity.nextButton.performClick();
        awaitAnswers();
        assertEquals(2, activity.step);
        assertEquals(View.VISIBLE, activity.toLoginText.getVisibility());
        assertNotNull(stub.state().lastCode("bob@example.com"));
    }
}
