package com.midalix.midalix.pool.pow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseViewHolder;
import unnamed.PowItem;

/**
 * Opened from the pool tab's PoW button: the coins ranked by the network's daily output
 * (block reward x blocks a day x price), re-sorted by market cap, filtered by the search text.
 */
public class PoWListActivityTest extends StubServerTest {
    @Test
    public void ranksSortsAndSearchesTheCoins() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoWListActivity.class);
        PoWListActivity activity = Robolectric.buildActivity(PoWListActivity.class, intent).setup().get();
        awaitAnswers();

        // BTC: 3.125 x 144 x 60000 = 27,000,000 a day, ahead of LTC (3456 x 80) and ETC
        assertEquals(3, activity.filteredItems.size());
        PowItem first = (PowItem) activity.filteredItems.get(0);
        assertEquals("BTC", first.displayCode);
        assertEquals(27000000.0, first.output24h, 0.5);
        assertEquals(1, first.position);
        // its row: the price and the day's gain as numbers
        BaseViewHolder row = activity.listAdapter.createViewHolder(activity.recyclerView, activity.listAdapter.getItemViewType(0));
        activity.listAdapter.bindViewHolder(row, 0);
        assertEquals("$ 60000", ((TextView) row.itemView.findViewById(R.id.coinPrice)).getText().toString());
        assertEquals("+ 1.5%", ((TextView) row.itemView.findViewById(R.id.priceGainText)).getText().toString());

        activity.loadSortedPools(3); // market cap, ascending
        awaitAnswers();
        assertEquals("ETC", ((PowItem) activity.filteredItems.get(0)).displayCode);

        activity.searchInput.setText("lt");
        assertEquals(1, activity.filteredItems.size());
        assertEquals("LTC", ((PowItem) activity.filteredItems.get(0)).displayCode);

        // the harmless mistake: a search that matches nothing shows the empty view
        activity.searchInput.setText("zzz");
        assertEquals(0, activity.filteredItems.size());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
