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
 * The hash-rate widget's configure screen, opened by the host with the widget's id: on the
 * read-only tab a stored link opens its accounts; picking one stores the link's key with that
 * account.
 */
public class HashRateOnlyWidgetConfigureActivityTest extends StubServerTest {
    @Test
    public void picksAnAccountOfAReadOnlyLink() {
        WidgetRows.freshDb();
        WidgetRows.readonlyLink("ro0001familyview", "minerB", "btc",
                "[{\"user_name\":\"minerB\",\"description\":\"Backup farm\"},{\"user_name\":\"minerA\",\"description\":\"Main rigs\"}]");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(HashRateInfoWidget.class, R.layout.hash_rate_info_widget);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashRateOnlyWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        HashRateOnlyWidgetConfigureActivity activity =
                Robolectric.buildActivity(HashRateOnlyWidgetConfigureActivity.class, intent).setup().get();
        // nobody is signed in, so no account list is requested
        assertEquals(0, activity.loginAccountItems.size());

        activity.readonlySwitchButton.performClick();
        WidgetRows.clickRow(activity.readonlyHistoryList, 0);
        assertEquals(View.VISIBLE, activity.readonlyAccountListLayout.getVisibility());
        assertEquals(2, activity.readonlyAccountData.size());
        // the harmless mistake: a search matching no account empties the list until it is cleared
        activity.readonlyAccountSearchInput.setText("nobody");
        assertEquals(0, activity.readonlyAccountData.size());
        activity.readonlyAccountSearchInput.setText("");
        WidgetRows.clickRow(activity.readonlyAccountListRecyclerView, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"ro0001familyview", "apikey", "btc", "minerA"}, WidgetRows.stored(id));
        assertEquals("minerA(Main rigs)", WidgetRows.text(widgets.getViewFor(id), R.id.accountName));
    }
}
