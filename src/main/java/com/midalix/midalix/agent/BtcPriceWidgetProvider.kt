/*
 * Keeps home-screen price widgets showing a coin's pool price. `fetchPrice` turns the
 * callback-based `ApiClient` request into a suspend call that resumes once, with a two-decimal
 * price or "-". `updatePriceWidgets` writes the ticker and price into one `RemoteViews` and pushes
 * it to every placed instance of this widget. `onReceive` handles each broadcast, taking the coin
 * from an optional "ticker" extra (default "BTC"), and holds the broadcast open with `goAsync`
 * until the update ends. `onUpdate` fills each requested widget id with the BTC price.
 */
package com.midalix.midalix.agent

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.midalix.midalix.R
import com.midalix.midalix.http.JsonObjectCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import unnamed.ApiClient
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.resume

class BtcPriceWidgetProvider : AppWidgetProvider() {

    companion object {

        /**
         * The coin's current price from the pool ("powcoininfo": result.info.price), as plain
         * digits; "-" when the request fails.
         */
        suspend fun fetchPrice(context: Context, ticker: String): String =
            suspendCancellableCoroutine { continuation ->
                ApiClient.request(context, "powcoininfo", mapOf("currency_code" to ticker.lowercase()),
                    object : JsonObjectCallBack {
                        override fun onSuccess2(response: JSONObject) {
                            val info = response.optJSONObject("result")?.optJSONObject("info")
                            // `optDouble` gives NaN when "price" is missing or not numeric, and
                            // `BigDecimal(Double)` throws on NaN or infinity, so those cases
                            // become "-"; otherwise, for example, 12345.678 rounds `HALF_UP` to
                            // "12345.68", and `toPlainString` keeps large values out of exponent
                            // form.
                            val price = if (info == null || !info.has("price") || !info.optDouble("price").isFinite()) "-"
                            else BigDecimal(info.optDouble("price")).setScale(2, RoundingMode.HALF_UP).toPlainString()
                            // Resumes only while the caller is still waiting, so a callback after
                            // cancellation, or after an earlier resume, does not resume the
                            // continuation twice.
                            if (continuation.isActive) continuation.resume(price)
                        }

                        override fun onError(code: Int, message: String?) {
                            // Any error code yields "-", so the widget shows "$-" rather than
                            // keeping a stale price.
                            if (continuation.isActive) continuation.resume("-")
                        }
                    })
            }

        @JvmStatic
        fun updatePriceWidgets(context: Context, ticker: String, price: String) {

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, BtcPriceWidgetProvider::class.java)
            // With no widget placed this is an empty array and nothing is updated.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

            val views = RemoteViews(context.packageName, R.layout.widget_btc_price)

            views.setTextViewText(R.id.tv_title, ticker.uppercase())
            // `"$$price"` is a literal dollar sign followed by the price, e.g. "$12345.68" or
            // "$-".
            views.setTextViewText(R.id.tv_price, "$$price")

            appWidgetIds.forEach { appWidgetId ->

                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val action = intent.action
        val ticker = intent.getStringExtra("ticker") ?: "BTC"

        // `goAsync` keeps the broadcast alive after `onReceive` returns; the `finally` block
        // releases it even when the fetch or the update throws.
        val pendingResult = goAsync()

        // The fetch only waits for its answer, so the coroutine runs on the main thread, where the
        // widget views are updated.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                updatePriceWidgets(context, ticker, fetchPrice(context, ticker))
            } finally {
                pendingResult?.finish()
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        appWidgetIds.forEach { appWidgetId ->

            val views = RemoteViews(context.packageName, R.layout.widget_btc_price)
            // Each widget id starts its own coroutine, so three ids make three separate price
            // requests.
            CoroutineScope(Dispatchers.Main).launch {
                views.setTextViewText(R.id.tv_title, "BTC")
                views.setTextViewText(R.id.tv_price, "$" + fetchPrice(context, "BTC"))
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }
}
