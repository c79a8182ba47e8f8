package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The dashboard widget's configure screen, opened by the host with the new widget's id: it lists
 * the signed-in user's mining accounts ("mininguser"); picking one stores it for the widget and
 * returns RESULT_OK.
 */
public class DashBoardSmallWidgetConfigureActivityTest extends StubServerTest {
    @Test
    public void picksAMiningAccountForTheWidget() {
        signIn("alice");
        WidgetRows.freshDb();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(DashBoardSmallWidget.class, R.layout.dash_board_small_widget);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashBoardSmallWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        DashBoardSmallWidgetConfigureActivity activity =
                Robolectric.buildActivity(DashBoardSmallWidgetConfigureActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(2, activity.loginAccountItems.size());

        // the search matches descriptions too: "Backup" keeps only minerB ("Backup farm")
        activity.loginAccountSearchInput.setText("Backup");
        assertEquals(1, activity.loginAccountItems.size());
        WidgetRows.clickRow(activity.loginAccountListRecyclerView, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertArrayEquals(new String[]{"minerB", "user", "btc", ""}, WidgetRows.stored(id));
        assertEquals("minerB(Backup farm)", WidgetRows.text(widgets.getViewFor(id), R.id.accountName));
    }
}
