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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubpool.StubState;

/**
 * Setting a maintainer password (bob has none; opened from the security page): a password that
 * breaks the rules is caught on the page; a good one with the e-mailed code is stored by the stub.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MaintainerActivityTest extends StubServerTest {
    @Test
    public void maintainerPasswordIsSet() {
        signIn("bob");
        SafetySettingActivity safety = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        safety.findViewById(R.id.aligned_mining_btn).performClick();
        MaintainerActivity activity = Robolectric.buildActivity(MaintainerActivity.class,
                shadowOf(safety).getNextStartedActivity()).setup().get();
        awaitAnswers();
        assertEquals(activity.getString(R.string.Enable_Maintainer_Password), activity.titleView.getText().toString());
        // the whole password rule fits in the empty password field
        assertTrue(activity.passwordInput.getPaint().measureText(activity.passwordInput.getHint().toString())
                <= activity.passwordInput.getWidth() - activity.passwordInput.getTotalPaddingLeft() - activity.passwordInput.getTotalPaddingRight());

        activity.findViewById(R.id.maintainerActivityEmailCodeSendButton).performClick();
        awaitAnswers();
        String code = stub.state().lastCode("bob@example.com");
        assertNotNull(code);
        activity.emailCodeInput.setText(code);

        // the harmless mistake: too short a password
        activity.passwordInput.setText("abc");
        activity.submitButton.performClick();
        awaitAnswers();
        assertTrue(activity.errorMessageView.isShowing());
        assertFalse(stub.state().user("bob").path("maintainer_enabled").asBoolean(false));
        activity.errorMessageView.dismiss();

        activity.passwordInput.setText("Helper2024x");
        activity.submitButton.performClick();
        awaitAnswers();
        assertTrue(stub.state().user("bob").path("maintainer_enabled").asBoolean(false));
        assertEquals(StubState.sha256("Helper2024x"),
                stub.state().user("bob").path("maintainer_password_sha256").asText());
    }
}
