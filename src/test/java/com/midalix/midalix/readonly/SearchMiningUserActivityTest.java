package com.midalix.midalix.readonly;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountInfo2;

/**
 * Opened from a read-only tab's account picker (request 1001): the open link's mining users, with
 * a filter on name and description.
 */
public class SearchMiningUserActivityTest extends ReadOnlyTestBase {
    @Test
    public void listsTheLinksUsersAndFilters() throws Exception {
        openLink(FAMILY_LINK);
        SearchMiningUserActivity activity = Robolectric.buildActivity(SearchMiningUserActivity.class).setup().get();

        // The family link opens minerA ("Main rigs") and minerB ("Backup farm").
        assertEquals(2, activity.displayedApiKeys.size());
        TTFEditText input = activity.findViewById(R.id.searchMiningUserActivitySearchKeywordInput);
        // the empty field says what the filter looks at
        assertEquals(activity.getString(R.string.Settings_Search_Account_Hint), String.valueOf(input.getHint()));
        input.setText("Backup");
        assertEquals(1, activity.displayedApiKeys.size());
        assertEquals("minerB", ((AccountInfo2) activity.displayedApiKeys.get(0)).getName());

        // the harmless mistake: a filter nothing matches shows the empty view
        input.setText("zzz");
        assertEquals(0, activity.displayedApiKeys.size());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }
}
