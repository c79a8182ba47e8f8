/*
 * Opens the security page for a signed-in account and checks that the status lines and the
 * two-step row follow the stub's account data, and that the sign-in activity row leads to the
 * device list. Each click is followed by getNextStartedActivity, which takes the intent that click
 * started off the queue, so each assertion inspects only the screen that one click opened.
 */
package com.midalix.midalix.settings.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The security page shows what the stub says is on (carol: authenticator and maintainer password
 * on) and routes two-step verification to closing it, where bob would be routed to opening it.
 */
public class SafetySettingActivityTest extends StubServerTest {
    @Test
    public void statesComeFromTheAccount() {
        signIn("carol");
        // The statuses are read only after awaitAnswers, once the stub's replies for the page have
        // been waited on.
        SafetySettingActivity activity = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        TextView ga = activity.findViewById(R.id.ga_status_text_view);
        TextView maintainer = activity.findViewById(R.id.maintainer_status_text_view);
        assertEquals(activity.getString(R.string.enabled_text), ga.getText().toString());
        assertEquals(activity.getString(R.string.enabled_text), maintainer.getText().toString());
        // With the authenticator on, the two-step row opens the closing screen; the second test
        // checks the opposite branch with an account that has it off.
        activity.findViewById(R.id.two_step_verification_btn).performClick();
        assertEquals(CloseTwoStepsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.login_activities_btn).performClick();
        assertEquals(LoginDeviceListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountWithoutAuthenticatorIsOfferedToOpenIt() {
        signIn("bob");
        SafetySettingActivity activity = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        awaitAnswers();
        TextView ga = activity.findViewById(R.id.ga_status_text_view);
        // bob has no authenticator, so the status reads disabled and the same row now leads to the
        // opening screen instead.
        assertEquals(activity.getString(R.string.disabled_text), ga.getText().toString());
        activity.findViewById(R.id.two_step_verification_btn).performClick();
        assertEquals(OpenTwoStepsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
