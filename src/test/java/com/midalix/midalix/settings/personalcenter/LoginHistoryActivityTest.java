/*
 * Opens the sign-in history screen against the stub for two users and reads the loaded rows from
 * the activity's fields. Alice has two entries, and bob has none.
 */
package com.midalix.midalix.settings.personalcenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Sign-in history: alice's two sign-ins from "user" (a success and a failure); bob, who has none,
 * sees the empty text.
 */
public class LoginHistoryActivityTest extends StubServerTest {
    @Test
    public void listsTheSignIns() {
        signIn("alice");
        LoginHistoryActivity activity = Robolectric.buildActivity(LoginHistoryActivity.class).setup().get();
        awaitAnswers();
        // The rows keep the stub's order: the success first, then the failure.
        assertEquals(2, activity.historyList.size());
        assertEquals("Success", activity.historyList.get(0).status);
        assertEquals("203.0.113.8", activity.historyList.get(0).ip);
        assertEquals("Failed", activity.historyList.get(1).status);
        // When rows exist the empty view is hidden; bob's test checks the same rule the other way.
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void userWithoutHistorySeesTheEmptyText() {
        signIn("bob");
        LoginHistoryActivity activity = Robolectric.buildActivity(LoginHistoryActivity.class).setup().get();
        awaitAnswers();
        assertEquals(0, activity.historyList.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginHistoryActivityEmpty).getVisibility());
    }
}
