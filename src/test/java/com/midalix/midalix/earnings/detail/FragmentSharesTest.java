/*
 * Opens a payout detail with a dividend JSON list and checks the shares page. sharesList() moves
 * the pager to page 1 and idles the main looper before it looks up the list. A two-entry list
 * gives two rows, the second row's copy icon puts "bc1qb" on the clipboard, and an unparsable list
 * leaves the list without an adapter.
 */
package com.midalix.midalix.earnings.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;

/** The shares page of a split payout: one row per receiving address of the dividend list. */
public class FragmentSharesTest extends StubServerTest {
    static RecyclerView sharesList(EarningsDetailActivity activity) {
        // Switching without smooth scrolling avoids an animation the looper would have to play
        // out.
        activity.viewPager.setCurrentItem(1, false);
        // the pager attaches the page in the next layout frame
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return activity.findViewById(R.id.earningsIOFragmentSharesRecyclerView);
    }

    @Test
    public void listsEveryShareOfThePayout() {
        signIn("alice");
        EarningsDetailActivity activity = EarningsDetailActivityTest.open(EarningsDetailActivityTest.record(
                "[{\"amount\":\"0.0006\",\"address\":\"bc1qa\"},{\"amount\":\"0.00031\",\"address\":\"bc1qb\"}]"));
        assertEquals(2, sharesList(activity).getAdapter().getItemCount());
    }

    @Test
    public void aShareRowsCopyIconShowsAndCopiesItsAddress() {
        signIn("alice");
        EarningsDetailActivity activity = EarningsDetailActivityTest.open(EarningsDetailActivityTest.record(
                "[{\"amount\":\"0.0006\",\"address\":\"bc1qa\"},{\"amount\":\"0.00031\",\"address\":\"bc1qb\"}]"));
        // Child 1 is the second share row, the one whose address is bc1qb, as the clipboard check
        // below confirms.
        ImageView copy = sharesList(activity).getChildAt(1).findViewById(R.id.earningsIOSharesItemWalletAddressCopyIcon);
        assertTrue("the copy icon shows no image", copy.isShown() && copy.getDrawable() != null);
        copy.performClick();
        assertEquals("bc1qb", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnreadableShareListShowsNoRows() {
        signIn("alice");
        // "{x}" is not valid JSON, so no adapter is set at all; the result is null rather than an
        // empty adapter.
        EarningsDetailActivity activity = EarningsDetailActivityTest.open(EarningsDetailActivityTest.record("{x}"));
        assertNull(sharesList(activity).getAdapter());
    }
}
