/*
 * Exercises the sign-in screen built with Robolectric. The screen holds two fragments in a
 * ViewPager, one per title, plus a register button. On start it asks the stub for its sign-in
 * settings, which is why each test calls awaitAnswers after setup. The second test changes the
 * stub's reported client country before the screen opens, so that first answer brings up the
 * notice dialog.
 */
package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in screen: its two pages, the way to sign-up, and the notice for a banned country. */
public class LoginActivityTest extends StubServerTest {
    @Test
    public void pagesSwitchAndSignUpOpens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitAnswers();
        assertEquals(2, activity.fragments.size());
        assertTrue(activity.fragments.get(0) instanceof LoginFragment);
        assertTrue(activity.fragments.get(1) instanceof QuickViewFragment);

        activity.quickViewTitle.performClick();
        // Tapping the quick-view title moves the pager to index 1, and the sign-in title moves it
        // back to 0, matching the order of the fragments list.
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.loginTitle.performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.loginActivityRegisterButton).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannedCountryGetsTheNotice() {
        // the stub answers for a client in a banned country (stubs/data/login.json: KP is banned)
        ((ObjectNode) stub.state().root.path("login")).put("client_country", "KP");
        Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitAnswers();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RegisterStatementDialog);
        assertTrue(dialog.isShowing());
        // The check asks only that the dialog text holds the stub's banned-country tip, and it
        // passes the full text as the failure message.
        String text = ((RegisterStatementDialog) dialog).contentView.getText().toString();
        String tip = stub.state().root.path("login").path("banned_prompt_text").path("banned_country_tip").asText();
        assertTrue(text, text.contains(tip));
    }
}
