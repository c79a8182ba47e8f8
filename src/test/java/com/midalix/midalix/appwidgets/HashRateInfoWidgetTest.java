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
 * A hash-rate widget placed for a read-only link (API key) whose account was not chosen: the
 * answer names the key's first account, which the widget shows and stores for its next refresh.
 */
public class HashRateInfoWidgetTest extends StubServerTest {
    @Test
    public void showsTheKeysAccountAndRemembersIt() {
        WidgetRows.freshDb();
        WidgetRows.widget(1, "ro0001familyview", "apikey", "btc", "");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(HashRateInfoWidget.class, R.layout.hash_rate_info_widget);
        awaitAnswers();

        View view = widgets.getViewFor(id);
        // alice's "Family view" link sees minerA first: three online workers of 42 + 45 + 38 TH/s
        assertEquals("minerA(Main rigs)", WidgetRows.text(view, R.id.accountName));
        assertEquals("125", WidgetRows.text(view, R.id.value15mHashRate));
        assertEquals("Online : 3", WidgetRows.text(view, R.id.onlineCount));
        // the empty read-only account name is filled from the answer
        assertEquals("minerA", WidgetRows.stored(id)[3]);
    }
}
