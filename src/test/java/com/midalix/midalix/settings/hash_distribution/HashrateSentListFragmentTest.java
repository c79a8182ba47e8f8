/*
 * Opens minerA's sent page, then drives its transfer list, the detail dialog of the running
 * transfer and the chart switch. The list and the dialog window are measured and laid out by hand
 * at 1080 by 1920, because their rows and cell positions only exist after layout. The detail's
 * extend button is checked by the intent it starts, and the chart label by its text once the
 * switch's right side answers.
 */
package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HashrateSentItem;

/**
 * What minerA sent: its two btc transfers to minerB, and the contact transfers need. The running
 * transfer's row opens its daily detail, which offers to extend it.
 */
public class HashrateSentListFragmentTest extends StubServerTest {
    @Test
    public void listsTheSentTransfers() {
        signIn("alice");
        HashrateDistributionListActivity activity = HashSupport.open("minerA");
        awaitAnswers();
        HashrateSentListFragment sent = (HashrateSentListFragment) activity.pagerAdapter.fragments.get(0);
        assertEquals(2, sent.mAllSortData.size());
        // A non-empty unit next to the remaining figure shows the page's totals were filled in.
        assertFalse(sent.mRemainedUnit.getText().toString().isEmpty());
        // the hide-finished box has a size
        org.junit.Assert.assertTrue(sent.mFilterButton.getLayoutParams().width > 0);

        RecyclerView list = sent.getView().findViewById(R.id.rentHistoryRecyclerView);
        // Zero specs are unspecified measures; the layout that follows gives the RecyclerView a
        // size so it binds holders, without which findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row order is not assumed: the running transfer is whichever of the two items has id "1".
        int running = "1".equals(((HashrateSentItem) sent.mRentHistoryAdapter.items.get(0)).id) ? 0 : 1;
        list.findViewHolderForAdapterPosition(running).itemView.performClick();
        awaitAnswers();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Hashrate sent to minerB",
                ((TextView) detail.findViewById(R.id.rentHistoryDetailDialogTitle)).getText().toString());
        // a day's cells (date, hashrate sent, actual hashrate sent) stand on one line
        View window = detail.getWindow().getDecorView();
        // The dialog is laid out by hand so its day cells have window positions to compare.
        window.measure(exactly(1080), exactly(1920));
        window.layout(0, 0, 1080, 1920);
        View day = ((RecyclerView) detail.findViewById(R.id.rentHistoryDetailDialogRecyclerView)).getChildAt(0);
        int dateY = centreY(day.findViewById(R.id.itemRentDetailDate));
        // A tolerance of 4 px lets cells of different heights still count as one line when their
        // centres are that close.
        assertEquals("hashrate sent beside the date", dateY, centreY(day.findViewById(R.id.itemRentDetailHashrate)), 4);
        assertEquals("actual hashrate sent beside the date", dateY, centreY(day.findViewById(R.id.itemRentDetailReal)), 4);
        detail.findViewById(R.id.btnExtend).performClick();
        Intent extend = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashrateTransferExtendActivity.class.getName(), extend.getComponent().getClassName());
        // The extend screen receives the transfer's id, here "1".
        assertEquals("1", extend.getStringExtra("id"));

        // the transferable chart (right of the switch) is labelled with the span its answer covers: the next 30 days
        ((com.midalix.midalix.customview.SwitchView) sent.getView().findViewById(R.id.rentHistoryChartSwitchView)).rightButton.performClick();
        awaitAnswers();
        assertEquals("30 days", sent.mRentableChartDurationLabel.getText().toString());
    }

    /**
     * Builds an exact measure spec, so the view takes exactly px pixels.
     */
    private static int exactly(int px) {
        return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
    }

    /**
     * Vertical centre of v in window coordinates: its top from getLocationInWindow plus half its
     * height, e.g. top 300 and height 40 give 320.
     */
    private static int centreY(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight() / 2;
    }
}
