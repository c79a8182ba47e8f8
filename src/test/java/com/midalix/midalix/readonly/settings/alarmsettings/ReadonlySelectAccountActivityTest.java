package com.midalix.midalix.readonly.settings.alarmsettings;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opened from the read-only Settings tab's alarm row when a link is open: the link's mining
 * users to set alarms for.
 */
public class ReadonlySelectAccountActivityTest extends ReadOnlyTestBase {
    @Test
    public void listsTheLinksAccounts() throws Exception {
        openLink(FAMILY_LINK);
        ReadonlySelectAccountActivity activity = Robolectric.buildActivity(ReadonlySelectAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.readonlySelectAccountRecyclerview);
        // The family link opens minerA and minerB.
        assertEquals(2, list.getAdapter().getItemCount());

        // the harmless mistake: a link that opens one account lists only that one
        openLink("ro0002ltcaccountant");
        ReadonlySelectAccountActivity one = Robolectric.buildActivity(ReadonlySelectAccountActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) one.findViewById(R.id.readonlySelectAccountRecyclerview)).getAdapter().getItemCount());
    }
}
