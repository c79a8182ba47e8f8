package com.midalix.midalix.readonly.alllinks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opened from the Settings tabs ("all links"): the links opened on this device, and the add button
 * leading to "add an API key".
 */
public class AllLinksActivityTest extends ReadOnlyTestBase {
    @Test
    public void listsTheOpenedLinks() throws Exception {
        openLink(FAMILY_LINK);
        openLink("ro0002ltcaccountant");
        AllLinksActivity activity = Robolectric.buildActivity(AllLinksActivity.class).setup().get();
        awaitAnswers();
        QuickViewFragment fragment = (QuickViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(2, fragment.historyList.size());

        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals(AddAPIKeyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
