/*
 * Reaches ZendeskAICustomerServiceActivity the way a user does: MainActivity, then the Settings
 * tab, then the support button. The intent that button starts is built into a new Robolectric
 * activity. The loaded URL is then requested over HTTP to check the stub's status. The error view
 * is forced visible so the retry button can be exercised.
 */
package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Customer service as the Settings tab opens it: the chat page of the API host loads (the host
 * serves it); after a failed load, "retry" hides the error again; back without page history
 * closes the screen.
 */
public class ZendeskAICustomerServiceActivityTest extends StubServerTest {
    @Test
    public void opensTheChatPageOfTheApiHost() throws Exception {
        signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tabSettingsLayout).performClick();
        awaitAnswers();
        main.settingsFragment.getView().findViewById(R.id.btnSupport).performClick();
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is used to build the activity under test.
        Intent started = shadowOf(main).getNextStartedActivity();
        ZendeskAICustomerServiceActivity activity = Robolectric.buildActivity(ZendeskAICustomerServiceActivity.class, started).setup().get();
        String page = shadowOf(activity.webView).getLastLoadedUrl();
        assertEquals(stub.baseUrl() + "customerservice", page);
        assertEquals(200, SettingsTestSupport.pageStatus(page));
        // currentHost is the host part of the stub's address.
        assertEquals("127.0.0.1", activity.currentHost);

        View error = (View) activity.binding.accountName;
        // Both the errorVisible flag and the view's visibility are set, so retry finds the same
        // state a failed load leaves.
        activity.errorVisible = true;
        error.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.customerServiceRetryButton).performClick();
        assertEquals(View.GONE, error.getVisibility());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
