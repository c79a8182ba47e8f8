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

/**
 * Changing the sign-in password (from the security page): a confirmation that does not match is
 * caught on the page; with the e-mailed code and the current password the stub takes the new one.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChangePasswordActivityTest extends StubServerTest {
    @Test
    public void newPasswordIsTakenWithCodeAndOldPassword() {
        signIn("bob");
        stub.state().setPassword("bob", "OldPass2024");
        SafetySettingActivity safety = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        safety.findViewById(R.id.change_password_btn).performClick();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(safety).getNextStartedActivity()).setup().get();
        awaitAnswers();
        // the whole password rule fits in the empty new-password field
        assertTrue(activity.newPasswordInput.getPaint().measureText(activity.newPasswordInput.getHint().toString())
                <= activity.newPasswordInput.getWidth() - activity.newPasswordInput.getTotalPaddingLeft() - activity.newPasswordInput.getTotalPaddingRight());

        activity.findViewById(R.id.changePasswordActivityEmailCodeSendButton).performClick();
        awaitAnswers();
        String code = stub.state().lastCode("bob@example.com");
        assertNotNull(code);

        activity.oldPasswordInput.setText("OldPass2024");
        activity.emailCodeInput.setText(code);
        // the harmless mistake: the confirmation differs from the new password
        activity.newPasswordInput.setText("NewPass2025");
        activity.confirmPasswordInput.setText("NewPass2026");
        activity.submitButton.performClick();
        awaitAnswers();
        assertTrue(activity.errorMessageView.isShowing());
        assertTrue(stub.state().checkPassword("bob", "OldPass2024"));

        activity.errorMessageView.dismiss();
        activity.confirmPasswordInput.setText("NewPass2025");
        activity.submitButton.performClick();
        awaitAnswers();
        assertTrue(stub.state().checkPassword("bob", "NewPass2025"));
        assertFalse(stub.state().checkPassword("bob", "OldPass2024"));
        assertTrue(activity.isFinishing());
    }
}
