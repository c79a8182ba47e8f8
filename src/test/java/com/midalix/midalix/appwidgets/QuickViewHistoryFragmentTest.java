/*
 * Checks the list the quick-view history fragment builds inside the hash-rate configure activity.
 * It is seeded with two read-only links and one wallet, keeps only the btc link, and puts the
 * wallet first. Both the fragment's items and its RecyclerView adapter are checked for the same
 * count of two. One row is then laid out to read the title shown for a link.
 */
package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountItem;

/**
 * The quick-view history tab of the earlier widget configure screens: looked-up wallets first,
 * then stored read-only links (named by their account), each newest first.
 */
public class QuickViewHistoryFragmentTest extends StubServerTest {
    @Test
    public void listsWalletsThenReadOnlyLinks() {
        WidgetRows.freshDb();
        WidgetRows.readonlyLink("ro0001familyview", "minerB", "btc", "[]");
        // the harmless mistake: links of the merged-mining coins are not offered
        WidgetRows.readonlyLink("ro0009mergedview", "minerA", "sha256d", "[]");
        WidgetRows.wallet("bc1qminerawallet000000000000000000000000", "btc", "Farm wallet");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashRateInfoWidgetConfigsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        FragmentActivity activity = Robolectric.buildActivity(HashRateInfoWidgetConfigsActivity.class, intent).setup().get();
        QuickViewHistoryFragment fragment =
                (QuickViewHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        assertEquals(2, fragment.historyItems.size());
        AccountItem wallet = fragment.historyItems.get(0);
        AccountItem link = fragment.historyItems.get(1);
        // kind 1 is the wallet row and kind 0 the read-only link, as these assertions pair them.
        assertEquals(1, wallet.kind);
        assertEquals("Farm wallet", wallet.description);
        assertEquals(0, link.kind);
        assertEquals("ro0001familyview", link.apiKey);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // the link's row names its account
        list.measure(0, 0);
        // findViewHolderForAdapterPosition finds holders only for laid-out rows, so the list is
        // measured and laid out before row 1's title is read.
        list.layout(0, 0, 1080, 1920);
        android.widget.TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttfTv_item_title);
        assertEquals("Read-only account minerB", title.getText().toString());
    }
}
