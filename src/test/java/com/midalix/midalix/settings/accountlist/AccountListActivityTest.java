/*
 * Signs alice in, seeds the cached coin table the account screens read, and builds
 * AccountListActivity. The pager adapter is checked for its pages, and the sort button's started
 * intent is read through the Robolectric shadow.
 */
package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Mining account management: the visible and the hidden accounts are two pages; "sort" opens the
 * sort screen.
 */
public class AccountListActivityTest extends StubServerTest {
    @Test
    public void showsBothPagesAndOpensSorting() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        AccountListActivity activity = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        awaitAnswers();
        // The count is two pages, visible and hidden, not two accounts.
        assertEquals(2, activity.accountAdapter.getItemCount());
        activity.findViewById(R.id.accountListActivitySortButton).performClick();
        assertEquals(AccountListSortActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
