package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Account recovery, opened from the sign-in page with the typed e-mail: after the captcha
 * stand-in, an unknown e-mail is refused and bob's e-mail files a recovery request in the stub.
 */
public class AccountRecoveryActivityTest extends StubServerTest {
    @Test
    public void knownEmailFilesARequest() {
        Intent intent = new Intent(LocalApplication.appContext, AccountRecoveryActivity.class)
                .putExtra("email", "nobody@example.com");
        AccountRecoveryActivity activity = Robolectric.buildActivity(AccountRecoveryActivity.class, intent).setup().get();
        assertEquals("nobody@example.com", activity.emailInput.getText().toString());

        // the harmless mistake: an e-mail no account has
        activity.nextButton.performClick();
        awaitAnswers();
        assertEquals(1, activity.step);
        JsonNode requests = stub.state().root.path("login_runtime").path("recovery_requests");
        assertEquals(0, requests.size());

        activity.emailInput.setText("bob@example.com");
        activity.nextButton.performClick();
        awaitAnswers();
        assertEquals(2, activity.step);
        assertEquals(View.VISIBLE, activity.toLoginText.getVisibility());
        requests = stub.state().root.path("login_runtime").path("recovery_requests");
        assertEquals(1, requests.size());
        assertEquals("bob", requests.get(0).path("user").asText());
    }
}
