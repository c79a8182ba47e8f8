package com.midalix.midalix.agent

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.midalix.midalix.R
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.IoDispatcher
import unnamed.PriceRefreshTask
import unnamed.WidgetUpdateTask

class BtcPriceWidgetProvider : AppWidgetProvider() {

    companion object {

        @JvmStatic
        fun updatePriceWidgets(context: Context, ticker: String, price: String) {

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, BtcPriceWidgetProvider::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

            val views = RemoteViews(context.packageName, R.layout.widget_btc_price)

            views.setTextViewText(R.id.tv_title, ticker.uppercase())
            // The first $ is literal, so "64000" shows as "$64000".
            views.setTextViewText(R.id.tv_price, "$$price")

            appWidgetIds.forEach { appWidgetId ->

                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget actions (for example to onUpdate), so every
        // broadcast both gets that handling and starts a price refresh.
        super.onReceive(context, intent)

        val action = intent.action
        // A broadcast without a "ticker" extra refreshes BTC.
        val ticker = intent.getStringExtra("ticker") ?: "BTC"

        // goAsync keeps the broadcast pending after onReceive returns, until the PendingResult
        // handed to the task is finished.
        val pendingResult = goAsync()

        CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.instance), null, PriceRefreshTask(this, ticker, context, pendingResult, null), 3)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        appWidgetIds.forEach { appWidgetId ->

            val views = RemoteViews(context.packageName, R.layout.widget_btc_price)
            // One coroutine per widget id, each with its own RemoteViews.
            CoroutineLauncher.launch(CoroutineScopes.create(IoDispatcher.instance), null, WidgetUpdateTask(this, views, appWidgetManager, appWidgetId, null), 3)
        }
    }
}
