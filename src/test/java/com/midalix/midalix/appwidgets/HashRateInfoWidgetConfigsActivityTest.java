/*
 * Drives the hash-rate widget's earlier configure activity as the host would, with the widget id
 * as an extra, then opens its quick-view tab and taps the first history row. One wallet history
 * row is seeded. The test checks the activity's result code, the app_widget_info row written for
 * the id, and the nickname shown on the widget's view. Nobody is signed in, and the wallet is
 * stored with type "anonymous" and an empty read-only name.
 */
package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The earlier configure screen of the hash-rate widget, opened by the host with the widget's id:
 * on the quick-view tab a looked-up wallet is picked and stored as an anonymous account.
 */
public class HashRateInfoWidgetConfigsActivityTest extends StubServerTest {
    @Test
    public void picksAWalletFromTheQuickViewHistory() {
        WidgetRows.freshDb();
        WidgetRows.wallet("bc1qminerawallet000000000000000000000000", "btc", "Farm wallet");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(HashRateInfoWidget.class, R.layout.hash_rate_info_widget);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashRateInfoWidgetConfigsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity activity = Robolectric.buildActivity(HashRateInfoWidgetConfigsActivity.class, intent).setup().get();
        View quickView = activity.findViewById(R.id.container);
        // The quick-view container is hidden until its tab button is tapped, so the fragment is
        // looked up only after the click.
        assertEquals(View.GONE, quickView.getVisibility());

        activity.findViewById(R.id.btnQuickView).performClick();
        assertEquals(View.VISIBLE, quickView.getVisibility());
        QuickViewHistoryFragment fragment = (QuickViewHistoryFragment)
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        // Row 0 is the only seeded wallet. WidgetRows.clickRow lays the list out first, since a
        // row has no view holder before layout.
        WidgetRows.clickRow(fragment.getView().findViewById(R.id.recyclerView), 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"bc1qminerawallet000000000000000000000000", "anonymous", "btc", ""},
                WidgetRows.stored(id));
        assertEquals("Farm wallet", WidgetRows.text(widgets.getViewFor(id), R.id.nicknameTextView));
    }
}
