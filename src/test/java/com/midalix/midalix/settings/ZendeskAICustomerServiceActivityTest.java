package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Customer service as the Settings tab opens it: the chat page of the API host; after a failed
 * load, "retry" hides the error again; "more" offers the other ways to reach support.
 */
public class ZendeskAICustomerServiceActivityTest extends StubServerTest {
    @Test
    public void opensTheChatPageOfTheApiHost() {
        signIn("alice");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZendeskAICustomerServiceActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(stub.baseUrl() + "customerservice", started.getStringExtra("url"));
        ZendeskAICustomerServiceActivity activity = Robolectric.buildActivity(ZendeskAICustomerServiceActivity.class, started).setup().get();
        assertEquals(stub.baseUrl() + "customerservice", activity.startUrl);
        assertEquals("127.0.0.1", activity.currentHost);

        activity.errorVisible = true;
        activity.binding.errorLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.customerServiceRetryButton).performClick();
        assertEquals(View.GONE, activity.binding.errorLayout.getVisibility());

        activity.findViewById(R.id.customerServiceMoreButton).performClick();
        assertTrue(activity.morePopup.isShowing());
    }
}
