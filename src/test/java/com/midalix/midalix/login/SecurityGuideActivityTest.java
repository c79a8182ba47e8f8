package com.midalix.midalix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The phone-number guide (nothing in the program opens it, so it is opened directly, signed in,
 * without extras, as its code reads none): "add" goes to the phone screen; skipping first asks,
 * then tells the stub and goes on to the main screen.
 */
public class SecurityGuideActivityTest extends StubServerTest {
    @Test
    public void skipIsConfirmedAndRemembered() {
        signIn("bob");
        SecurityGuideActivity activity = Robolectric.buildActivity(SecurityGuideActivity.class).setup().get();

        activity.findViewById(R.id.securityGuideNextButton).performClick();
        Intent phone = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("login", phone.getStringExtra("from"));

        // skipping is the step the screen double-checks
        activity.findViewById(R.id.securityGuideSkipButton).performClick();
        assertTrue(activity.errorMessageView.isShowing());
        assertEquals(false, stub.state().user("bob").path("skipped_add_mobile").asBoolean(false));
        activity.errorMessageView.findViewById(R.id.ttfTv_confirm).performClick();
        awaitAnswers();
        assertTrue(stub.state().user("bob").path("skipped_add_mobile").asBoolean(false));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("need_jump_to_tab_mine", false));
    }
}
