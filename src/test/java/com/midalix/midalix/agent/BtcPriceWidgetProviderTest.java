package com.midalix.midalix.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The BTC price widget: placed, it shows the pool's BTC price ("powcoininfo"); a refresh broadcast
 * naming another ticker shows that coin's price.
 */
public class BtcPriceWidgetProviderTest extends StubServerTest {
    @Test
    public void showsThePoolsPrice() throws InterruptedException {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(BtcPriceWidgetProvider.class, R.layout.widget_btc_price);
        // the price is fetched in a coroutine; the answer comes through the main looper
        awaitText(widgets, id, "$60000.00");
        assertEquals("BTC", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_title)).getText().toString());

        // the harmless mistake: a ticker the pool does not know shows "-"
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(RuntimeEnvironment.getApplication(), BtcPriceWidgetProvider.class).putExtra("ticker", "xyz"));
        awaitText(widgets, id, "$-");
        assertEquals("XYZ", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_title)).getText().toString());
    }

    private static void awaitText(ShadowAppWidgetManager widgets, int id, String price) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 500 && !price.equals(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown = ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_price)).getText().toString();
        }
        assertEquals(price, shown);
    }
}
