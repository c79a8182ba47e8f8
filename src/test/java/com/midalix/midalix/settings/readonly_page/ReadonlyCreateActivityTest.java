package com.midalix.midalix.settings.readonly_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opened from the observer-link list: a new link for chosen mining users, coins and permissions,
 * created at the stub ("addapikey").
 */
public class ReadonlyCreateActivityTest extends StubServerTest {
    @Test
    public void createsALink() {
        signIn("alice");
        ReadonlyCreateActivity activity = Robolectric.buildActivity(ReadonlyCreateActivity.class).setup().get();
        awaitAnswers();
        // alice's mining users, from "mininguser"
        assertEquals(2, activity.userList.size());
        // the create button shows its word
        assertEquals(activity.getString(R.string.Submit), activity.createButton.getText().toString());

        activity.selectAccountValue.setText("minerB");
        activity.currencyCodeList = "btc";
        activity.selectCurrencyValue.setText("BTC");
        activity.findViewById(R.id.readonlyCreateActivityCheckboxLayoutMiners).performClick();

        // the harmless mistake: a description over 64 characters is refused before any request
        activity.descriptionInput.setText(new String(new char[65]).replace('\0', 'x'));
        activity.createButton.setAlpha(1f);
        activity.createButton.performClick();
        awaitAnswers();
        assertEquals(2, stub.state().root.path("readonly").path("links").size());

        activity.descriptionInput.setText("Friend view");
        activity.createButton.setAlpha(1f);
        activity.createButton.performClick();
        awaitAnswers();
        assertEquals(3, stub.state().root.path("readonly").path("links").size());
        assertEquals("minerB", stub.state().root.path("readonly").path("links").path(2).path("user_name_list").asText());
        assertTrue(activity.isFinishing());
    }
}
