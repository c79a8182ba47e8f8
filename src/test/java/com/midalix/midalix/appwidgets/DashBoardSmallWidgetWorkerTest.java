/*
 * Checks one periodic refresh of the dashboard widget by building DashBoardSmallWidgetWorker
 * directly and calling doWork, then reading the widget's views through Robolectric's app-widget
 * shadow. Before the run, WidgetRows writes two rows into the app database: the widget's account
 * row and a wallet history row. These give the refresh an anonymous wallet to look up and a
 * description to label it with.
 */
package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The dashboard widgets' periodic refresh (WorkManager runs the worker; here it is built with its
 * WorkerParameters and run directly): a wallet widget is labelled from the wallet history.
 */
public class DashBoardSmallWidgetWorkerTest extends StubServerTest {
    @Test
    public void refreshesEveryPlacedWidget() {
        // Resets the database helper singleton first, so rows left by an earlier test do not reach
        // this refresh.
        WidgetRows.freshDb();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(DashBoardSmallWidget.class, R.layout.dash_board_small_widget);
        // The id the shadow hands out keys this row, and type "anonymous" stores a wallet address
        // rather than a signed-in account.
        WidgetRows.widget(id, "bc1qminerawallet000000000000000000000000", "anonymous", "btc", "");
        WidgetRows.wallet("bc1qminerawallet000000000000000000000000", "btc", "Farm wallet");

        // Runnable::run as the task executor runs any task on the calling thread. The remaining
        // parameters are empty or null because doWork is called by hand.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        ListenableWorker.Result result = new DashBoardSmallWidgetWorker(RuntimeEnvironment.getApplication(), params).doWork();
        // A success result from doWork does not carry the figures. awaitAnswers lets the stub
        // server's answers be delivered before the widget view is read.
        awaitAnswers();

        assertEquals(ListenableWorker.Result.success(), result);
        View view = widgets.getViewFor(id);
        assertEquals("Farm wallet", WidgetRows.text(view, R.id.accountName));
        assertEquals("125", WidgetRows.text(view, R.id.value15mHashRate));
        assertEquals("Offline : 1", WidgetRows.text(view, R.id.offlineCount));
    }
}
