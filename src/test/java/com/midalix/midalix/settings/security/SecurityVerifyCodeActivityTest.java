package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The identity check before adding a first passkey (as the passkey row of the security settings
 * opens it for bob): password and e-mailed code; a wrong password is refused, the right one passes
 * the check at the stub and returns its answer. With an authenticator bound and no phone, bob is
 * asked for its code and for no SMS code.
 */
public class SecurityVerifyCodeActivityTest extends StubServerTest {
    @Test
    public void passwordAndEmailCodePassTheCheck() {
        signIn("bob");
        stub.state().setPassword("bob", "Bob2024pass");
        HashMap<String, String> params = new HashMap<>();
        params.put("sub_action", "passkey_bind_validate");
        Intent intent = SecurityVerifyCodeActivity.createIntent(LocalApplication.appContext, "passkeymanage",
                params, "passkey_bind_validate", false);
        SecurityVerifyCodeActivity activity = Robolectric.buildActivity(SecurityVerifyCodeActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.securityVerifyCodeLoginPasswordInputLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.securityVerifyCodeEmailCodeInputLayout).getVisibility());

        activity.findViewById(R.id.securityVerifyCodeEmailCodeSendButton).performClick();
        awaitAnswers();
        String code = stub.state().lastCode("bob@example.com");
        assertNotNull(code);
        EditText password = activity.findViewById(R.id.securityVerifyCodeLoginPasswordInput);
        EditText emailCode = activity.findViewById(R.id.securityVerifyCodeEmailCodeInput);
        emailCode.setText(code);

        // the harmless mistake: a wrong password
        password.setText("wrong-pass");
        activity.submitButton.performClick();
        awaitAnswers();
        assertFalse(activity.isFinishing());
        assertTrue(stub.state().user("bob").path("bind_validated_at").isMissingNode());

        password.setText("Bob2024pass");
        activity.submitButton.performClick();
        awaitAnswers();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(stub.state().user("bob").path("bind_validated_at").isMissingNode());

        ((com.fasterxml.jackson.databind.node.ObjectNode) stub.state().user("bob")).put("isOpenGA", true);
        SecurityVerifyCodeActivity ga = Robolectric.buildActivity(SecurityVerifyCodeActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(View.VISIBLE, ga.findViewById(R.id.securityVerifyCodeGACodeInputLayout).getVisibility());
        assertEquals(View.GONE, ga.findViewById(R.id.securityVerifyCodeSMSCodeInputLayout).getVisibility());
    }
}
