/*
 * Builds AccountListActivity for alice with the coin table seeded and takes the first page
 * fragment from the adapter to work on directly. The checkbox row and the delete button raise the
 * remove dialog, whose text is read. filterAccounts is called directly instead of through a search
 * box.
 */
package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountInfo2;

/**
 * The visible accounts page: alice's two accounts, narrowed by the search text; a search without a
 * match lists none. Removing all asks first, naming the accounts.
 */
public class AccountListFragmentTest extends StubServerTest {
    @Test
    public void listsAndSearchesTheAccounts() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        AccountListActivity activity = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        awaitAnswers();
        AccountListFragment visible = (AccountListFragment) activity.accountAdapter.fragments.get(0);
        // hideState "0" is the page of visible accounts.
        assertEquals("0", visible.hideState);
        assertEquals(2, visible.filteredAccounts.size());
        // The checkbox row is tapped before delete so that both accounts end up named in the
        // dialog text.
        visible.getView().findViewById(R.id.checkboxLayout).performClick();
        visible.getView().findViewById(R.id.buttonDelete).performClick();
        String tips = ((TextView) visible.removeDialog.findViewById(R.id.temp_content)).getText().toString();
        assertTrue(tips, tips.contains("minerA") && tips.contains("minerB"));
        visible.removeDialog.dismiss();
        // "rA" matches only minerA, as part of its name.
        visible.filterAccounts("rA");
        assertEquals(1, visible.filteredAccounts.size());
        assertEquals("minerA", ((AccountInfo2) visible.filteredAccounts.get(0)).getName());
        visible.filterAccounts("nobody");
        assertEquals(0, visible.filteredAccounts.size());
    }
}
