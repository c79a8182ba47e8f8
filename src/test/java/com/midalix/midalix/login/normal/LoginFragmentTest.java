package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubcredentials.PasskeyProviderStandIn;
import unnamed.SettingsPrefs;

/**
 * The first sign-in step: the captcha stand-in's token and the account are checked by the stub;
 * an unknown account stays on the page, a known one goes on to the password page. An account with
 * a passkey signs in with the one this phone holds (stubs/credentials); one the stub does not
 * know is refused and the user stays signed out.
 */
public class LoginFragmentTest extends StubServerTest {
    private LoginActivity activity;

    private LoginFragment open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        awaitAnswers();
        return (LoginFragment) activity.fragments.get(0);
    }

    @Test
    public void knownAccountGoesToPasswordUnknownStays() {
        LoginFragment fragment = open();

        // the harmless mistake: an address no account has
        fragment.emailInput.setText("nobody@example.com");
        fragment.nextButton.performClick();
        awaitAnswers();
        assertNull(shadowOf(activity).getNextStartedActivity());

        String email = stub.state().user("bob").path("email").asText();
        fragment.emailInput.setText(email);
        fragment.nextButton.performClick();
        awaitAnswers();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("email"));
        // bob has no passkey in the stub data, so the page offers none
        assertFalse(next.getBooleanExtra("passkey_bound", true));

        // the password page reports a sign-in, one without a phone number too: the main screen
        // opens on its Mine tab (toSetPhone is not read)
        fragment.onActivityResult(10101, 10102, new Intent().putExtra("toSetPhone", true));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("need_jump_to_tab_mine", false));
    }

    @Test
    public void passkeySignsInAnUnknownOneIsRefused() throws Exception {
        LoginFragment fragment = open();
        String rpId = stub.state().root.path("login").path("rp_id").asText();
        // the harmless mistake: this phone's passkey for alice was never registered with the pool
        PasskeyProviderStandIn.holdPasskey(rpId, "alice");
        fragment.emailInput.setText(stub.state().user("alice").path("email").asText());
        fragment.nextButton.performClick();
        awaitAnswers();
        assertTrue(fragment.passkeyDialog.isShowing());
        assertEquals("This passkey is not bound to any account", fragment.passkeyDialog.content.getText().toString());
        assertEquals("", SettingsPrefs.getString("session_id"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        fragment.passkeyDialog.dismiss();

        // bob's passkey on this phone, registered with the pool
        String[] passkey = PasskeyProviderStandIn.holdPasskey(rpId, "bob");
        stub.state().user("bob").withArray("passkeys").addObject().put("id", "pk1")
                .put("credential_id", passkey[0]).put("public_key", passkey[1]);
        fragment.emailInput.setText(stub.state().user("bob").path("email").asText());
        fragment.nextButton.performClick();
        awaitAnswers();
        assertEquals("bob", SettingsPrefs.getString("userName"));
        assertTrue(stub.state().user("bob").path("passkeys").get(0).path("last_used_at").asLong() > 0);
        assertFalse(SettingsPrefs.getString("session_id").isEmpty());
    }
}
