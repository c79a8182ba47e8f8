/*
 * Lets the user choose what an app widget will show, stores that choice as a row in the
 * app_widget_info table, then pushes a placeholder widget layout, returns RESULT_OK with the
 * widget id and starts DashBoardSmallWidgetService. The screen has two panes. One is a
 * RecyclerView of mining users loaded by the "mininguser" request, each paired with a coin chosen
 * from a CurrencyDialog drop-down. The other is a fragment that lists quick-view history entries.
 * onClick switches between the panes by toggling visibility and sliding an indicator, and both
 * selection paths call saveWidgetInfo before updateWidgetView.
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
import unnamed.AccountItem
import unnamed.ApiClient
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

import java.util.Locale

import org.json.JSONObject

class WidgetConfigsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Id of the widget being set up, read in onCreate. It stays 0 if the intent has no extras and
     * becomes INVALID_APPWIDGET_ID if the extras lack the key. It is the key of the saved row, the
     * target of updateAppWidget and the extra in the result.
     */
    private var appWidgetId: Int = 0
    /**
     * Backing list handed to widgetAdapter, which reads items through this same instance;
     * loadMiningUsers appends to it and then notifies the adapter.
     */
    private val widgetList: ArrayList<SearchableItem> = arrayListOf()
    private val widgetAdapter = WidgetConfigsAdapter(this, widgetList)
    private var currencyDialog: CurrencyDialog? = null
    /**
     * Lower-case code of the coin paired with a mining user. "btc" survives only if the filtered
     * currency list is empty: onCreate replaces it with the first entry, and a tap in the dialog
     * replaces it again.
     */
    private var selectedCurrency = "btc"

    // The views of activity_hash_rate_info_widget_configs (the layout of this earlier screen).
    private val changeCoinLayout: SkinLinearLayout by lazy { findViewById<SkinLinearLayout>(R.id.changeCoinLayout)!! }
    /**
     * Overlay shown while the currency drop-down is open; tapping it, or picking a coin, dismisses
     * the dialog and hides the overlay.
     */
    private val transBack: SkinCommonView by lazy { findViewById<SkinCommonView>(R.id.transBack)!! }
    private val currencyIcon: ImageView by lazy { findViewById<ImageView>(R.id.currencyIcon)!! }
    private val currencyName: TTFTextView by lazy { findViewById<TTFTextView>(R.id.currencyName)!! }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView)!! }
    private val container: FrameLayout by lazy { findViewById<FrameLayout>(R.id.container)!! }
    private val btnMiningUser: TTFTextView by lazy { findViewById<TTFTextView>(R.id.btnMiningUser)!! }
    private val btnQuickView: TTFTextView by lazy { findViewById<TTFTextView>(R.id.btnQuickView)!! }
    private val btnAddQuickView: SkinImageView by lazy { findViewById<SkinImageView>(R.id.btnAddQuickView)!! }
    /**
     * Tab indicator that onClick slides to x 0 for mining users and to 80dp for quick view.
     */
    private val btnSwitchBack: SkinCommonView by lazy { findViewById<SkinCommonView>(R.id.btnSwitchBack)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hash_rate_info_widget_configs)
        DensityUtils.setStatusBarMode(this, true)
        DensityUtils.fitStatusBar(findViewById<View>(R.id.viewTransparent))
        val intent = intent
        val extras = intent.extras
        // Without extras, appWidgetId keeps its initial 0.
        extras?.let {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // Currency Dialog
        changeCoinLayout.setOnClickListener(this)
        transBack.setOnClickListener(this)
        // The dialog is created only here, so the !! on currencyDialog in onClick and in the
        // listener depends on onCreate having run first.
        val dialog = CurrencyDialog(this)
        currencyDialog = dialog
        dialog.setOutsideTouchable(true)
        val currencyList = dialog.currencyList
        val currencyAdapter = dialog.currencyAdapter
        currencyAdapter.setOnCurrencyItemClickedListener(
            object : CurrencyAdapter.OnCurrencyItemClickedListener {
                override fun onCurrencyClicked(item: CurrencyItem, position: Int) {
                    // Locale.ENGLISH keeps the lower-casing independent of the device locale,
                    // where rules such as the Turkish dotted and dotless i would otherwise change
                    // the code.
                    selectedCurrency = item.currency.toLowerCase(Locale.ENGLISH)
                    // A resourceID of -1 takes the branch that loads the icon from imageUrl; any
                    // other value is set directly as a drawable resource.
                    if (item.resourceID == -1) {
                        ImageLoader.loadImage(this@WidgetConfigsActivity, item.imageUrl,
                            currencyIcon)
                    } else {
                        currencyIcon.setImageResource(item.resourceID)
                    }
                    currencyName.text = item.display_code
                    currencyDialog!!.dismiss()
                    // Hiding the overlay here matches the transBack branch in onClick, so the
                    // overlay does not stay up once the dialog closes.
                    ViewUtils.hide(transBack)
                }
            })
        // The merged-mining coins "auto-equihash" and "sha256d" are left out, and the first coin
        // left becomes the default selection.
        ViewUtils.sortCurrencies(currencyList, null)
        currencyList.removeIf(CurrencyFilter(2))
        // removeIf changed the list that the dialog's adapter displays, so the adapter has to be
        // told before it next draws.
        currencyAdapter.notifyDataSetChanged()
        // If filtering removed every coin, the name label is left untouched and selectedCurrency
        // keeps "btc".
        if (currencyList.isNotEmpty()) {
            selectedCurrency = currencyList[0].currency.toLowerCase(Locale.ENGLISH)
            currencyName.text = currencyList[0].display_code
        }

        // RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = widgetAdapter

        widgetAdapter.setOnWidgetConfigsItemEventListener(
            object : WidgetConfigsAdapter.OnWidgetConfigsItemEventListener {
                override fun onWidgetConfigSelected(entity: SearchableItem?) {
                    // A mining user is saved with account type "user" and whichever coin
                    // selectedCurrency holds at tap time; the !! throws if the adapter passes
                    // null.
                    saveWidgetInfo(entity!!.name, "user", selectedCurrency)
                    updateWidgetView(entity.name, entity.description, selectedCurrency)
                }
            })

        // Mining users are requested only when a user name is stored and is_maintainer is false;
        // otherwise the list stays empty.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("userName"))
            && !SettingsPrefs.getBoolean("is_maintainer")
        ) {
            loadMiningUsers()
        }

        // Get Quick View History
        val quickViewFragment = QuickViewHistoryFragment()
        quickViewFragment.setOnEventListener(
            object : QuickViewHistoryFragment.OnEventListener {
                override fun onItemSelected(entity: AccountItem?) {
                    // Kind 0 entries are saved by API key as "apikey" and kind 1 by wallet address
                    // as "anonymous"; any other kind saves nothing and leaves the activity open.
                    if (entity!!.kind == 0) {
                        saveWidgetInfo(entity.apiKey, "apikey", entity.currency)
                        updateWidgetView(entity.accountName, entity.description, entity.currency)
                    } else if (entity.kind == 1) {
                        saveWidgetInfo(
                            entity.walletAddress,
                            "anonymous",
                            entity.currency
                        )
                        updateWidgetView(entity.walletAddress, entity.description, entity.currency)
                    }
                }
            })
        // The fragment goes into container, which the next step hides, so the mining-user pane is
        // what shows first.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, quickViewFragment)
            .commit()

        container.visibility = View.GONE

        btnMiningUser.setOnClickListener(this)
        btnQuickView.setOnClickListener(this)

        btnAddQuickView.setOnClickListener(this)
    }

    /**
     * Builds widget_dashboard_small with a name, a coin icon and "-" in every figure, sets the tap
     * targets, pushes the layout to appWidgetId and returns RESULT_OK. It then finishes the
     * activity and starts DashBoardSmallWidgetService.
     */
    private fun updateWidgetView(
        accountName: String,
        description: String?,
        selectedCurrency: String?
    ) {
        val appWidgetManager =
            AppWidgetManager.getInstance(this)
        val views =
            RemoteViews(this.packageName, R.layout.widget_dashboard_small)

        // A non-empty description wins; a null or "" description falls back to accountName, for
        // example an empty description from the mining-user JSON shows the user's name.
        if (TextUtils.isEmpty(description)) {
            views.setTextViewText(R.id.accountName, accountName)
        } else {
            views.setTextViewText(R.id.accountName, description)
        }

        val resourceId = ImageLoader.getCurrencyIconRes(selectedCurrency)
        // When getCurrencyIconRes returns -1, the icon defined in the layout is left as it is.
        if (resourceId != -1) {
            views.setImageViewResource(
                R.id.currencyIcon,
                resourceId
            )
        }

        // Every figure field is set to "-" here; this method puts no numbers into them.
        views.setTextViewText(R.id.reject_1h, "-")
        views.setTextViewText(R.id.reject_1d, "-")
        views.setTextViewText(R.id.reject_1w, "-")

        views.setTextViewText(R.id.estimatedDaily, "-")
        views.setTextViewText(R.id.estimatedWeekly, "-")
        views.setTextViewText(R.id.estimatedMonthly, "-")

        views.setTextViewText(R.id.paid, "-")
        views.setTextViewText(R.id.balance, "-")
        views.setTextViewText(R.id.immature, "-")
        views.setTextViewText(R.id.unconfirmed, "-")
        views.setTextViewText(R.id.unexchanged, "-")

        // FLAG_IMMUTABLE stops the receiving side from changing the wrapped intent, and apps
        // targeting Android 12 or later must state mutability for every PendingIntent.
        views.setOnClickPendingIntent(
            R.id.content,
            PendingIntent.getActivity(this, 0, Intent(this, StartUpActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        )
        val intent = Intent(this, DashBoardSmallWidgetService::class.java)
        // From Android O on, a service launched this way while the app is in the background has to
        // be a foreground service, so getForegroundService is used there; older versions use
        // getService.
        val intentRefresh = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        views.setOnClickPendingIntent(
            R.id.btnRefresh,
            intentRefresh
        )

        // Only the single widget with appWidgetId is updated.
        appWidgetManager.updateAppWidget(appWidgetId, views)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // RESULT_OK with EXTRA_APPWIDGET_ID tells the widget host that configuration succeeded, so
        // it keeps the widget.
        setResult(RESULT_OK, resultValue)
        finish()

        val serviceIntent =
            Intent(this, DashBoardSmallWidgetService::class.java)
        // Same version split as the refresh PendingIntent: from Android O on, the service is
        // started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.changeCoinLayout -> {
                currencyDialog!!.showAsDropDown(v)
                ViewUtils.show(transBack)
            }
            R.id.btnMiningUser -> {
                // Runs only when the mining-user pane is hidden, so tapping the active tab again
                // neither re-animates nor re-colors anything.
                if (recyclerView.visibility == View.GONE) {
                    btnSwitchBack.animate().x(0f).setDuration(150L).start()
                    recyclerView.visibility = View.VISIBLE
                    changeCoinLayout.visibility = View.VISIBLE
                    container.visibility = View.GONE
                    btnAddQuickView.visibility = View.GONE
                    btnMiningUser.setTextColorById(R.color.colorPrimaryText)
                    btnQuickView.setTextColorById(R.color.colorThirdText)
                }
            }
            R.id.btnQuickView -> {
                if (container.visibility == View.GONE) {
                    // dp2px turns 80dp into pixels for the indicator's offset under the second
                    // tab.
                    btnSwitchBack.animate().x(DensityUtils.dp2px(this,
                        80f).toFloat()).setDuration(150L).start()
                    recyclerView.visibility = View.GONE
                    changeCoinLayout.visibility = View.GONE
                    container.visibility = View.VISIBLE
                    btnAddQuickView.visibility = View.VISIBLE
                    btnMiningUser.setTextColorById(R.color.colorThirdText)
                    btnQuickView.setTextColorById(R.color.colorPrimaryText)
                }
            }
            R.id.btnAddQuickView -> {
                startActivity(Intent(this, AddAPIKeyActivity::class.java))
            }
            R.id.transBack -> {
                currencyDialog?.dismiss()
                ViewUtils.hide(transBack)
            }
        }
    }

    /**
     * Inserts one row per call and creates app_widget_info first if tableExists reports it
     * missing. appWidgetId is stored as its string form, and currency may be null when an
     * AccountItem carries none.
     */
    private fun saveWidgetInfo(account: String, accountType: String, currency: String?) {
        val databaseHelper = CallbackHub.getInstance()
        if (!databaseHelper.tableExists("app_widget_info")) {
            databaseHelper.createTextTable("app_widget_info",
                arrayOf("app_widget_id", "account", "account_type", "currency", "readonly_account_name"))
        }
        val values = ContentValues()
        values.put("app_widget_id", appWidgetId.toString())
        values.put("account", account)
        values.put("account_type", accountType)
        values.put("currency", currency)
        // The column is "not null"; these screens have no read-only name to store.
        values.put("readonly_account_name", "")
        (databaseHelper.target as SQLiteDatabase).insert(CallbackHub.quoteTableName("app_widget_info"), null, values)
    }

    /**
     * Shows the loading indicator and sends "mininguser". On success, it appends every entry of
     * result.users whose hide flag is not true to widgetList and refreshes the adapter once. On
     * failure, it only hides the indicator, and the !! calls throw if result or users is missing.
     */
    private fun loadMiningUsers() {
        showLoading()
        ApiClient.request(this, "mininguser", null, object:ApiCallback {
            override fun onSuccess(jsonResponse: JSONObject) {
                hideLoading()
                val result = jsonResponse.optJSONObject("result")!!
                val users = result.optJSONArray("users")!!
                val userCount = users.length()
                for (i in 0 until userCount) {
                    // optString returns "" when name or description is absent, and an empty
                    // description later makes updateWidgetView show the name.
                    val user = users.optJSONObject(i)
                    val item = SearchableItem().apply {
                        name = user.optString("name")
                        description = user.optString("description")
                    }
                    // hide defaults to false, so entries without the flag are listed.
                    if (!user.optBoolean("hide", false)) {
                        widgetList.add(item)
                    }
                }
                widgetAdapter.notifyDataSetChanged()
            }

            override fun onFailure(errorMessage: String?, errorLevel: Int) {
                hideLoading()
            }
        })
    }

}
