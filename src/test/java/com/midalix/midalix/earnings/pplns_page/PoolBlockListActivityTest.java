package com.midalix.midalix.earnings.pplns_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.BlockRewardInfo;

/**
 * Pool blocks (getblocksstatistics) and luck (getpplnslucky), opened as PoolBlockListActivity.launch does;
 * a tap on a block's row opens its details.
 */
public class PoolBlockListActivityTest extends StubServerTest {
    @Test
    public void showsPoolBlocksNewestFirstAndLuck() {
        signIn("alice");
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), PoolBlockListActivity.class);
        intent.putExtra("currency_code", "btc");
        intent.putExtra("display_code", "BTC");
        ActivityController<PoolBlockListActivity> controller = Robolectric.buildActivity(PoolBlockListActivity.class, intent).setup();
        awaitAnswers();
        PoolBlockListActivity activity = controller.get();
        // stubs/data/earnings.json seeds four btc blocks; the newest is 872010
        assertEquals(4, activity.items.size());
        assertEquals("872010", ((BlockRewardInfo) activity.items.get(0)).getHeight());
        // the two blocks of the last 3 days took effort 0.8 + 1.2: luck 2 / 2.0 = 100 %
        assertEquals("100", activity.lucky3DaysValue.getText().toString());
        // 90 days: 4 blocks for effort 5.0 = 80 %
        assertEquals("80", activity.lucky90DaysValue.getText().toString());
        // the screen lays the list out below its titles with the blocks' rows in sight
        assertTrue(activity.recyclerView.getHeight() > 0 && activity.recyclerView.getChildCount() >= 4);

        // the user taps the newest block's height: its row takes the tap and opens the block
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        View tapped = null;
        for (int i = 0; tapped == null; i++) {
            TextView height = activity.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemPoolBlockHeight);
            if (height != null && "872010".contentEquals(height.getText())) tapped = height;
        }
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        tapped.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoolBlockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("872010", ((BlockRewardInfo) detail.getSerializableExtra("poolBlockEntity")).getHeight());
    }
}
