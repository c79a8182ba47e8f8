package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Two dashboard widgets placed on the home screen (the host calls onUpdate): each fetches
 * "widgetinfo" for the account its configure screen stored.
 */
public class DashBoardSmallWidgetTest extends StubServerTest {
    @Test
    public void showsTheStoredAccountsFigures() {
        signIn("alice");
        WidgetRows.freshDb();
        WidgetRows.widget(1, "minerA", "user", "btc", "");
        // the harmless mistake: an account alice does not own is refused, the widget keeps "-"
        WidgetRows.widget(2, "minerZ", "user", "btc", "");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int[] ids = widgets.createWidgets(DashBoardSmallWidget.class, R.layout.dash_board_small_widget, 2);
        awaitAnswers();

        View view = widgets.getViewFor(ids[0]);
        // minerA's btc workers: three online (42 + 45 + 38 TH/s), one offline, one inactive
        assertEquals("minerA(Main rigs)", WidgetRows.text(view, R.id.accountName));
        assertEquals("125", WidgetRows.text(view, R.id.value15mHashRate));
        assertEquals("136", WidgetRows.text(view, R.id.value24hHashRate));
        assertEquals("0.0004", WidgetRows.text(view, R.id.valueEarningsLastDay));
        assertEquals("Online : 3", WidgetRows.text(view, R.id.onlineCount));
        assertEquals("Inactive : 1", WidgetRows.text(view, R.id.deadCount));

        View refused = widgets.getViewFor(ids[1]);
        assertEquals("minerZ", WidgetRows.text(refused, R.id.accountName));
        assertEquals("-", WidgetRows.text(refused, R.id.value15mHashRate));
    }
}
