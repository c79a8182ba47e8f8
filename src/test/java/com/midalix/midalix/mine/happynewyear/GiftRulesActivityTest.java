/*
 * Opens GiftRulesActivity for a signed-in account, checks that the rules text shows
 * Gift_Rules_Content, and expects the back arrow to finish the activity.
 */
package com.midalix.midalix.mine.happynewyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The gift rules page opens with its rules and the back arrow closes it. */
public class GiftRulesActivityTest extends StubServerTest {
    @Test
    public void backArrowClosesTheRules() {
        signIn("alice");
        GiftRulesActivity activity = Robolectric.buildActivity(GiftRulesActivity.class).setup().get();
        // Compared with the activity's own getString, so the check holds for whichever resources
        // are resolved.
        assertEquals(activity.getString(R.string.Gift_Rules_Content),
                ((TextView) activity.findViewById(R.id.tv_gift_rules)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
