package com.midalix.midalix.settings.readonly_page;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opened from the Settings tab of a signed-in user: the user's observer links as "getapikey" lists
 * them, newest first, with a search and a batch delete that stays at the stub.
 */
public class ReadonlyListActivityTest extends StubServerTest {
    @Test
    public void listsSearchesAndDeletesLinks() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        ReadonlyListActivity activity = Robolectric.buildActivity(ReadonlyListActivity.class).setup().get();
        awaitAnswers();
        assertEquals(2, activity.allItems.size());
        assertEquals("Accountant LTC", activity.allItems.get(0).getName());
        // the LTC link names its coin once in the path
        assertEquals("https://www.apool.example/mining-user-ltc/ro0002ltcaccountant", activity.allItems.get(0).getUrl());
        // the family view's rights "1,3,4" read as the three labels
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        android.widget.TextView rights = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.readonly_account_authority);
        assertEquals(activity.getString(R.string.midalix_sub2_readonly_QRcode_managerrights) + ", "
                + activity.getString(R.string.midalix_sub2_readonly_QRcode_reader) + ", "
                + activity.getString(R.string.midalix_sub2_readonly_QRcode_readerproxy), rights.getText().toString());

        activity.findViewById(R.id.readonlyListActivitySearchButton).performClick();
        activity.searchInput.setText("Family");
        assertEquals(1, activity.filteredItems.size());

        // the harmless mistake: batch delete with nothing checked does nothing
        activity.batchDeleteButton.performClick();
        assertEquals(false, activity.batchDeleteDialog.isShowing());

        // Select all (a box with a size), then delete the one link the search shows.
        org.junit.Assert.assertTrue(activity.allCheckbox.getLayoutParams().height > 0);
        activity.allCheckbox.performClick();
        activity.batchDeleteButton.performClick();
        activity.batchDeleteDialog.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        assertEquals(1, stub.state().root.path("readonly").path("links").size());
    }
}
