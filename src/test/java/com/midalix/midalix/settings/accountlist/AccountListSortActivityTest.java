/*
 * Builds AccountListSortActivity for alice, moves minerB to the front through onItemSelected and
 * saves. It then reads back the sort_key each account has in the stub state.
 */
package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountInfo2;

/**
 * Sorting the accounts: moving minerB to the front and saving stores the new order on the server.
 */
public class AccountListSortActivityTest extends StubServerTest {
    @Test
    public void savesTheNewOrder() {
        signIn("alice");
        AccountListSortActivity activity = Robolectric.buildActivity(AccountListSortActivity.class).setup().get();
        awaitAnswers();
        assertEquals(2, activity.accounts.size());
        // The stub's initial order is not assumed, so minerB's index is looked up first.
        int minerB = ((AccountInfo2) activity.accounts.get(0)).getName().equals("minerB") ? 0 : 1;
        activity.onItemSelected(minerB);
        assertEquals("minerB", ((AccountInfo2) activity.accounts.get(0)).getName());
        activity.findViewById(R.id.accountListSortActivitySaveButton).performClick();
        awaitAnswers();
        long a = stub.state().root.path("mine").path("accounts").path("minerA").path("sort_key").asLong();
        long b = stub.state().root.path("mine").path("accounts").path("minerB").path("sort_key").asLong();
        // A smaller sort_key puts an account first, so minerB's key must now be below minerA's.
        // The keys compared are the server's, read after awaitAnswers.
        assertTrue(b < a);
    }
}
