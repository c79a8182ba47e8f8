/*
 * Lets the user set up a hash-rate home screen widget by choosing an account, then saves that
 * choice to a local table and sends a first layout to the widget. The widget id comes from the
 * launching intent. Two tabs offer either mining users fetched from the server, paired with the
 * coin picked in CurrencyDialog, or saved accounts listed by QuickViewHistoryFragment. Either pick
 * calls saveToDatabase before updateWidgetViews, which returns RESULT_OK with the id, finishes,
 * and starts DashBoardSmallWidgetService. The field currency carries the dropdown coin into the
 * mining-user path, while quick-view accounts supply their own currency.
 */
package com.midalix.midalix.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midalix.midalix.BaseActivity
import com.midalix.midalix.R
import com.midalix.midalix.StartUpActivity
import com.midalix.midalix.customview.TTFTextView
import com.midalix.midalix.customview.skinview.SkinCommonView
import com.midalix.midalix.customview.skinview.SkinImageView
import com.midalix.midalix.customview.skinview.SkinLinearLayout
import com.midalix.midalix.http.ApiCallback
import unnamed.ApiClient
import unnamed.AccountItem
import unnamed.CallbackHub
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog
import unnamed.CurrencyItem
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity
import unnamed.CurrencyFilter
import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.SearchableItem
import unnamed.SettingsPrefs
import unnamed.ViewUtils

import org.json.JSONObject

import java.util.Locale

class HashRateInfoWidgetConfigsActivity : BaseActivity(), View.OnClickListener {

    /**
     * If the launching intent has no id extra, this keeps INVALID_APPWIDGET_ID, and that value is
     * what both the saved row and updateAppWidget then receive.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    private var currencyDialog: CurrencyDialog? = null

    private val widgetConfigsList = arrayListOf<SearchableItem>()
    /**
     * The adapter holds this exact list instance, so loadMiningUsers appends to it in place and a
     * notifyDataSetChanged is enough; replacing the list would detach it from the adapter.
     */
    private val widgetConfigsAdapter = WidgetConfigsAdapter(this, widgetConfigsList)

    /**
     * Starts as "btc", then is overwritten in onCreate by the first coin left after filtering and
     * again by each dropdown pick, always lowercased with Locale.ENGLISH.
     */
    private var currency = "btc"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hash_rate_info_widget_configs)
        DensityUtils.setStatusBarTransparent(this, true)
        DensityUtils.adjustForStatusBar(findViewById<View>(R.id.toolbarLayout))

        intent.extras?.let {
            appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        findViewById<SkinLinearLayout>(R.id.changeCoinLayout)!!.setOnClickListener(this)
        findViewById<SkinCommonView>(R.id.transBack)!!.setOnClickListener(this)

        currencyDialog = CurrencyDialog(this)
        currencyDialog?.let {
            it.isOutsideTouchable = true
            val currencyList = it.currencyList
            val currencyAdapter = it.currencyAdapter
            currencyAdapter.setOnCurrencyItemClickedListener(object: CurrencyAdapter.OnCurrencyItemClickedListener {
                override fun onCurrencyClicked(currencyItem: CurrencyItem, position: Int) {
                    val activity = this@HashRateInfoWidgetConfigsActivity
                    activity.currency = currencyItem.currency.toLowerCase(Locale.ENGLISH)
                    // A resourceID of -1 marks a coin with no bundled drawable, so its icon is
                    // loaded from imageUrl instead.
                    if (currencyItem.resourceID == -1) {
                        ImageLoader.loadImage(activity, currencyItem.imageUrl, findViewById<ImageView>(R.id.currencyIcon))
                    } else {
                        findViewById<ImageView>(R.id.currencyIcon)!!.setImageResource(currencyItem.resourceID)
                    }
                    findViewById<TTFTextView>(R.id.currencyName)!!.text = currencyItem.display_code
                    currencyDialog!!.dismiss()
                    // transBack is the overlay shown while the dropdown is open, so it is hidden
                    // together with the dismiss.
                    ViewUtils.hide(findViewById<View>(R.id.transBack))
                }
            })
            // The merged-mining coins "auto-equihash" and "sha256d" are left out. The first coin
            // left becomes the default; if none remain, currency stays "btc".
            ViewUtils.sortCurrencies(currencyList, null)
            currencyList.removeIf(CurrencyFilter(4))
            if (currencyList.size > 0) {
                currency = currencyList[0].currency.toLowerCase(Locale.ENGLISH)
                findViewById<TTFTextView>(R.id.currencyName)!!.text = currencyList[0].display_code
            }
            // The list was sorted and filtered in place, so the adapter is told its data changed.
            currencyAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = widgetConfigsAdapter
        widgetConfigsAdapter.setOnWidgetConfigsItemEventListener(object: WidgetConfigsAdapter.OnWidgetConfigsItemEventListener {
            override fun onWidgetConfigSelected(entity: SearchableItem?) {
                // Saving comes before updateWidgetViews because that call finishes the activity; a
                // mining user is stored with type "user" and the coin currently chosen in the
                // dropdown.
                saveToDatabase(entity!!.name, "user", currency)
                updateWidgetViews(entity.name, entity.description, currency)
            }
        })

        // Mining users are fetched only when a user name is stored; otherwise the mining-user tab
        // stays empty.
        if (!TextUtils.isEmpty(SettingsPrefs.getValue("userName"))) {
            loadMiningUsers()
        }

        val quickViewFragment = QuickViewHistoryFragment()
        quickViewFragment.setOnEventListener(object: QuickViewHistoryFragment.OnEventListener {
            override fun onItemSelected(entity: AccountItem?) {
                // kind 0 is an API key account, kind 1 an anonymous wallet address
                if (entity!!.kind == 0) {
                    saveToDatabase(entity.apiKey, "apikey", entity.currency)
                    updateWidgetViews(entity.accountName, entity.description, entity.currency)
                } else if (entity.kind == 1) {
                    saveToDatabase(entity.walletAddress, "anonymous", entity.currency)
                    updateWidgetViews(entity.walletAddress, entity.description, entity.currency)
                }
            }
        })
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, quickViewFragment)
        fragmentTransaction.commit()
        // The fragment is attached at once but its container starts hidden, so the mining-user tab
        // is what shows first.
        findViewById<FrameLayout>(R.id.container)!!.visibility = View.GONE

        findViewById<TTFTextView>(R.id.btnMiningUser)!!.setOnClickListener(this)
        findViewById<TTFTextView>(R.id.btnQuickView)!!.setOnClickListener(this)
        findViewById<SkinImageView>(R.id.btnAddQuickView)!!.setOnClickListener(this)
    }

    /**
     * The two tab buttons swap which panel is visible and slide the highlight behind them; each
     * branch runs only when its panel is hidden, so tapping the active tab again does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnMiningUser -> {
                if (findViewById<RecyclerView>(R.id.recyclerView)!!.visibility == View.GONE) {
                    findViewById<SkinCommonView>(R.id.btnSwitchBack)!!.animate().x(0f).setDuration(150).start()
                    findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.VISIBLE
                    findViewById<SkinLinearLayout>(R.id.changeCoinLayout)!!.visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.container)!!.visibility = View.GONE
                    findViewById<SkinImageView>(R.id.btnAddQuickView)!!.visibility = View.GONE
                    findViewById<TTFTextView>(R.id.btnMiningUser)!!.setTextColorById(R.color.white)
                    findViewById<TTFTextView>(R.id.btnQuickView)!!.setTextColorById(R.color.greyish)
                }
            }
            R.id.btnQuickView -> {
                if (findViewById<FrameLayout>(R.id.container)!!.visibility == View.GONE) {
                    // The highlight moves 80 dp to sit under the quick-view button; on a screen
                    // with density 2.0 that is 160 px.
                    findViewById<SkinCommonView>(R.id.btnSwitchBack)!!.animate().x(DensityUtils.dp2px(this, 80f).toFloat()).setDuration(150).start()
                    findViewById<FrameLayout>(R.id.container)!!.visibility = View.VISIBLE
                    findViewById<SkinImageView>(R.id.btnAddQuickView)!!.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recyclerView)!!.visibility = View.GONE
                    findViewById<SkinLinearLayout>(R.id.changeCoinLayout)!!.visibility = View.GONE
                    findViewById<TTFTextView>(R.id.btnQuickView)!!.setTextColorById(R.color.white)
                    findViewById<TTFTextView>(R.id.btnMiningUser)!!.setTextColorById(R.color.greyish)
                }
            }
            R.id.btnAddQuickView -> {
                startActivity(Intent(this, AddAPIKeyActivity::class.java))
            }
            R.id.transBack -> {
                currencyDialog?.dismiss()
                ViewUtils.hide(findViewById<View>(R.id.transBack))
            }
            R.id.changeCoinLayout -> {
                // The dropdown is anchored under the coin row, and the overlay is shown so that a
                // tap outside reaches the transBack case and closes it.
                currencyDialog!!.showAsDropDown(v)
                ViewUtils.show(findViewById<View>(R.id.transBack))
            }
        }
    }

    /**
     * Appends to widgetConfigsList without clearing it, and is called once from onCreate. A
     * failure only hides the loading indicator and leaves the list as it was.
     */
    private fun loadMiningUsers() {
        showLoading()
        ApiClient.request(this, "mininguser", null, object : ApiCallback {
            override fun onFailure(errorMessage: String?, errorCode: Int) {
                hideLoading()
            }

            override fun onSuccess(jsonResponse: JSONObject) {
                hideLoading()
                val result = jsonResponse.optJSONObject("result")!!
                val users = result.optJSONArray("users")!!
                for (i in 0 until users.length()) {
                    val j = users.optJSONObject(i)
                    val user = SearchableItem()
                    user.name = j.optString("name")
                    user.description = j.optString("description")
                    // Users flagged hide are skipped; a user with no hide field counts as visible.
                    if (!j.optBoolean("hide", false)) {
                        widgetConfigsList.add(user)
                    }
                }
                widgetConfigsAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Builds the widget's first layout, hands it to AppWidgetManager under appWidgetId, reports
     * success to the host and closes, then starts the service that loads the real figures.
     */
    private fun updateWidgetViews(account: String, alias: String, currency: String) {
        val appWidgetManager = AppWidgetManager.getInstance(this@HashRateInfoWidgetConfigsActivity)
        val remoteViews = RemoteViews(packageName, R.layout.hash_rate_info_widget_item)

        // The alias wins when present; with alias "" and account "rig01" the nickname shows
        // "rig01".
        if (TextUtils.isEmpty(alias)) {
            remoteViews.setTextViewText(R.id.nicknameTextView, account)
        } else {
            remoteViews.setTextViewText(R.id.nicknameTextView, alias)
        }

        // When no bundled icon exists for the coin (-1), the layout's default image is left in
        // place.
        val currencyIconResourceId = ImageLoader.getCurrencyIconRes(currency)
        if (currencyIconResourceId != -1) {
            remoteViews.setImageViewResource(R.id.imageView, currencyIconResourceId)
        }

        // Dashes stand in for every figure until DashBoardSmallWidgetService fills them in.
        remoteViews.setTextViewText(R.id.histMinutesTextView, "-")
        remoteViews.setTextViewText(R.id.histHoursTextView, "-")
        remoteViews.setTextViewText(R.id.history24HTextView, "-")
        remoteViews.setTextViewText(R.id.averageHashTextView, "-")

        remoteViews.setTextViewText(R.id.current_balance, "-")
        remoteViews.setTextViewText(R.id.activeWorkers, "-")
        remoteViews.setTextViewText(R.id.offlineWorkers, "-")

        val intent = Intent(this, StartUpActivity::class.java)
        // Tapping the image opens StartUpActivity; FLAG_IMMUTABLE is required for PendingIntents
        // on newer Android versions.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.img, pendingIntent)

        val widgetIntent = Intent(this, DashBoardSmallWidgetService::class.java)
        // From Android O on, a service started from a widget tap must be started as a foreground
        // service, so the refresh button uses getForegroundService there and a plain getService
        // before.
        val widgetPendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(this, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(this, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE)
        }
        remoteViews.setOnClickPendingIntent(R.id.btnRefresh, widgetPendingIntent)

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

        // Returning RESULT_OK with the widget id tells the host that setup succeeded; a
        // configuration activity that finishes without it gets its widget dropped.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(android.app.Activity.RESULT_OK, resultValue)
        finish()

        // finish only schedules closing the activity, so the rest of this method still runs and
        // starts the service that fetches fresh data.
        val serviceIntent = Intent(this@HashRateInfoWidgetConfigsActivity, DashBoardSmallWidgetService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * Creates app_widget_info the first time it is needed, then inserts one row for this widget
     * with the id stored as a string. It uses insert, not replace, so saving the same widget id
     * twice leaves two rows.
     */
    private fun saveToDatabase(account: String, account_type: String, currency: String) {
        val databaseHelper = CallbackHub.getInstance()
        if (!databaseHelper.tableExists("app_widget_info")) {
            val columnNames = arrayOf("app_widget_id", "account", "account_type", "currency", "readonly_account_name")
            databaseHelper.createTextTable("app_widget_info", columnNames)
        }
        val values = ContentValues()
        values.put("app_widget_id", appWidgetId.toString())
        values.put("account", account)
        values.put("account_type", account_type)
        values.put("currency", currency)
        // The column is "not null"; these screens have no read-only name to store.
        values.put("readonly_account_name", "")
        (databaseHelper.target as SQLiteDatabase).insert(CallbackHub.quoteTableName("app_widget_info"), null, values)
    }
}
