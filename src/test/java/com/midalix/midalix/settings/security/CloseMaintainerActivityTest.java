package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubpool.LoginMethods;

/**
 * Closing carol's maintainer password (from the maintainer entry of the security page): her
 * account asks for the authenticator code; a wrong one keeps it, the right one closes it.
 */
public class CloseMaintainerActivityTest extends StubServerTest {
    @Test
    public void authenticatorCodeClosesMaintainer() {
        signIn("carol");
        CloseMaintainerActivity activity = Robolectric.buildActivity(CloseMaintainerActivity.class).setup().get();
        awaitAnswers();
        assertEquals(View.VISIBLE, activity.gaCodeInputLayout.getVisibility());
        String secret = stub.state().user("carol").path("ga_secret").asText();
        String right = LoginMethods.totp(secret, System.currentTimeMillis() / 30_000L);

        // the harmless mistake: a wrong authenticator code
        activity.gaCodeInput.setText(right.equals("123456") ? "654321" : "123456");
        activity.findViewById(R.id.closeMaintainerActivitySubmitButton).performClick();
        awaitAnswers();
        assertTrue(stub.state().user("carol").path("maintainer_enabled").asBoolean(false));
        assertFalse(activity.isFinishing());

        activity.gaCodeInput.setText(LoginMethods.totp(secret, System.currentTimeMillis() / 30_000L));
        activity.findViewById(R.id.closeMaintainerActivitySubmitButton).performClick();
        awaitAnswers();
        assertFalse(stub.state().user("carol").path("maintainer_enabled").asBoolean(true));
    }
}
