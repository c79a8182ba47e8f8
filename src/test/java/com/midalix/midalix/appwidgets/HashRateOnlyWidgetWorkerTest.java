/*
 * Runs one periodic refresh of the hash-rate widgets by calling doWork on a directly built
 * HashRateOnlyWidgetWorker, with alice signed in. Two widgets are placed, but only the first gets
 * an app_widget_info row. The test checks the refreshed figures of the stored account and that the
 * other widget keeps its placeholder.
 */
package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;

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
 * The hash-rate widgets' periodic refresh, the worker built with its WorkerParameters and run
 * directly.
 */
public class HashRateOnlyWidgetWorkerTest extends StubServerTest {
    @Test
    public void refreshesWidgetsThatHaveAnAccount() {
        signIn("alice");
        WidgetRows.freshDb();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int[] ids = widgets.createWidgets(HashRateInfoWidget.class, R.layout.hash_rate_info_widget, 2);
        // minerB is stored as a signed-in account with type "user". ids[1] gets no row at all.
        WidgetRows.widget(ids[0], "minerB", "user", "btc", "");

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        new HashRateOnlyWidgetWorker(RuntimeEnvironment.getApplication(), params).doWork();
        // The figures arrive from the stub server after doWork returns, so they are read only
        // after awaitAnswers.
        awaitAnswers();

        assertEquals("41", WidgetRows.text(widgets.getViewFor(ids[0]), R.id.value15mHashRate));
        assertEquals("Online : 2", WidgetRows.text(widgets.getViewFor(ids[0]), R.id.onlineCount));
        // the harmless mistake: a widget with no stored account is left as it was
        assertEquals("-", WidgetRows.text(widgets.getViewFor(ids[1]), R.id.value15mHashRate));
    }
}
