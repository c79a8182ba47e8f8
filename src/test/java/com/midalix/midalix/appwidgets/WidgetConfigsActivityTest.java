/*
 * Drives the older dashboard configure activity twice, with the same widget id, for signed-in
 * alice. With the is_maintainer setting on, its list stays empty; with it off, her two mining
 * accounts are listed. Tapping the first account should return RESULT_OK, store minerA with type
 * "user" for the widget, and label the widget with the account's description. It should also start
 * DashBoardSmallWidgetService, which the shadow records as the next started service.
 */
package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.SettingsPrefs;

/**
 * The earlier configure screen of the dashboard widget, opened by the host with the widget's id:
 * mining accounts from "mininguser"; picking one stores it and starts the refresh service.
 */
public class WidgetConfigsActivityTest extends StubServerTest {
    @Test
    public void picksAMiningAccountAndStartsTheRefreshService() {
        signIn("alice");
        WidgetRows.freshDb();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(DashBoardSmallWidget.class, R.layout.dash_board_small_widget);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetConfigsActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);

        // the harmless mistake: a maintainer login has no mining accounts to offer
        SettingsPrefs.putBoolean("is_maintainer", true);
        Activity maintainer = Robolectric.buildActivity(WidgetConfigsActivity.class, intent).setup().get();
        awaitAnswers();
        // Zero rows even after the answers are delivered: with the maintainer flag on, no accounts
        // are listed although alice has two.
        assertEquals(0, ((RecyclerView) maintainer.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The flag is cleared before the second activity is built from the same intent.
        SettingsPrefs.putBoolean("is_maintainer", false);
        Activity activity = Robolectric.buildActivity(WidgetConfigsActivity.class, intent).setup().get();
        awaitAnswers();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        WidgetRows.clickRow(list, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"minerA", "user", "btc", ""}, WidgetRows.stored(id));
        // This screen labels the widget with the description alone, "Main rigs", unlike the newer
        // configure screen's "minerA(Main rigs)".
        assertEquals("Main rigs", WidgetRows.text(widgets.getViewFor(id), R.id.accountName));
        assertEquals(DashBoardSmallWidgetService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
