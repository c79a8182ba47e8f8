/*
 * Routes callbacks from many screens, dialogs and network requests through one object: each
 * instance wraps a single target and an integer type, and most methods cast target to the class
 * that their interface or the type implies. Network responses arrive through onSuccess2 and
 * onError, which switch on type to update the matching screen, often dismissing a loading dialog
 * and sometimes issuing a follow-up ApiClient request with a new handler. When the target is a
 * Bundle, getValue and the readers built on it take push-message fields, trying the "gcm.n." key
 * and then its "gcm.notification." form, and parse them into numbers, JSON arrays, light settings,
 * vibration timings or localized strings. When the target is a list, it holds flat name/value
 * pairs that addPair, removeEntry and toHeaders turn into OkHttp headers. A target that does not
 * match its type fails with ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.work.impl.WorkDatabase
import com.midalix.midalix.MainActivity
import com.midalix.midalix.R
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter
import com.midalix.midalix.dialog.TwoBtnTipsDialog
import com.midalix.midalix.earnings.chart.MiningUserSelectAdapter
import com.midalix.midalix.http.JsonObjectCallBack
import com.midalix.midalix.login.normal.LoginCallBack
import com.midalix.midalix.miners.MinersFragment
import com.midalix.midalix.miners.dialog.CommonTextDialog
import com.midalix.midalix.miners.group.MinersGroupSortActivity
import com.midalix.midalix.pool.MinerListActivity
import com.midalix.midalix.pool.MinerOptionalActivity
import com.midalix.midalix.pool.banner.BannerAdapter
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyAdapter
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog
import com.midalix.midalix.pool.dialog_sort.MinerSortDialog
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker
import com.midalix.midalix.settings.alarmsettings.HashrateScalePickerAdapter
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment
import com.midalix.midalix.settings.security.OpenTwoStepsActivity
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity
import com.midalix.midalix.utils.CurrencyIconUtil
import com.google.android.datatransport.runtime.dagger.Lazy
import com.google.android.datatransport.runtime.dagger.internal.Factory
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays
import java.util.MissingFormatArgumentException

// Shared listener and callback; [type] selects which kind of [target] is handled.
class PushMessageHandler(
    @JvmField
    val target: Any,
    val type: Int
) : WidgetConfigsAdapter.OnWidgetConfigsItemEventListener,
    TwoBtnTipsDialog.OnCommonTextDialogListener, JsonObjectCallBack,
    HashrateScalePickerAdapter.OnHashrateScaleEventListener, Factory<Any>,
    Lazy<Any>, BannerAdapter.OnBannerListener,
    MinerCurrencyAdapter.OnMinerCurrencySelectListener,
    MinerSortDialog.OnMinerSortDialogEventListener,
    KeywordDialog.OnKeywordDialogEventListener,
    CommonTextDialog.OnCommonTextDialogListener,
    MiningUserSelectAdapter.OnItemEventListener {
    /**
     * Builds the container target from the type alone: type 12 gets an empty HashMap, and any
     * other type gets an ArrayList with initial capacity 20, which the name/value pair methods
     * below use.
     */
    constructor(type: Int) : this(
        if (type == 12) {
            HashMap<Any?, Any?>()
        } else ArrayList<Any?>(20),
        type
    ) {
        if (type == 12) {
            HashMap<Any?, Any?>()
        }
    }

    /**
     * Wraps a copy of the given Bundle under type 28, so the push-field readers below never see
     * later changes to the caller's Bundle.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 28)

    /**
     * Keeps the WorkDatabase as target under type 10; get() hands it back through the Factory and
     * Lazy interfaces.
     */
    constructor(database: WorkDatabase) : this(database, 10)

    private fun ignoreResult(code: Int, message: String?) {
    }

    /**
     * Returns a copy holding only keys that start with "google.c.a." plus "from"; for keys
     * {"from", "google.c.a.c_id", "gcm.n.title"} the result keeps the first two.
     */
    fun filterBundle(): Bundle {
        val bundle: Bundle = this.target as Bundle
        val bundle2 = Bundle(bundle)
        // Iterating the original's key set while removing from the copy means the set being
        // iterated is never modified.
        val it = bundle.keySet().iterator()
        while (it.hasNext()) {
            val next: String = it.next() as String
            if (!next.startsWith("google.c.a.") && next != "from") {
                bundle2.remove(next)
            }
        }
        return bundle2
    }

    // Entries are stored as name/value pairs.
    fun removeEntry(str: String?) {
        // Removes every pair whose name equals str ignoring case; only even indexes are compared,
        // so values are never matched as names, and a null str or target throws at the !!
        // operator.
        val list: MutableList<String>? = this.target as MutableList<String>
        var i = 0
        while (i < list!!.size) {
            if (str!!.equals(list.get(i) as String?, ignoreCase=true)) {
                // Removing twice at the same index drops the name and then the value that shifts
                // into its place.
                list.removeAt(i)
                list.removeAt(i)
                // Stepping back by two cancels the increment below, so the next pair, which now
                // sits at i, is checked too; with ["A","1","a","2","B","3"] and str "a" the first
                // two pairs go and ["B","3"] remains.
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Closes the sort popup without changing the current sort.
     */
    fun onSortCancelled() {
        (this.target as MinerEarningsFragment).dismissPopup(2)
    }

    /**
     * Applies a chosen sort by storing the type, showing the label on the filter button and
     * re-sorting, and only then closes the popup.
     */
    override fun onSortSelected(sortType: Int, label: String?) {
        val fragment = this.target as MinerEarningsFragment
        fragment.sortType = sortType
        fragment.sortFilterButton.setText(label)
        fragment.sortMiners(sortType)
        fragment.dismissPopup(2)
    }

    /**
     * Dismisses the currency dialog before forwarding the position, so the dialog's own listener,
     * if one is set, runs after the dialog is gone.
     */
    override fun onCurrencySelected(position: Int) {
        val dialog = this.target as MinerCurrencyDialog
        dialog.dismiss()
        val listener: MinerCurrencyDialog.OnEventListener? = dialog.eventListener
        if (listener != null) {
            listener.onCurrencySelected(position)
        }
    }

    /**
     * The confirm button's effect depends on type: 4 cancels a transfer record from
     * RentHistoryDetailDialog, 5 dismisses the account prompt and continues with validateTransfer,
     * and any other type moves the selected workers of a MinersFragment into the pending group.
     */
    override fun onConfirm() {
        if (this.type != 4) {
            if (this.type != 5) {
                val showDeleteTips = this.target as MinersFragment
                val alertDialog = showDeleteTips.moveTipDialog
                alertDialog?.dismiss()
                showDeleteTips.showLoadingDialog()
                val minersPresenter = showDeleteTips.presenter
                val tagModel = showDeleteTips.pendingMoveGroup
                val selectedWorkers = showDeleteTips.selectedWorkerNames
                // An empty worker selection sends no request and only hides the loading state
                // shown above.
                if (selectedWorkers.length != 0) {
                    val parameters: MutableMap<String?, Any?> =
                        HashMap()
                    parameters.put("currency_code", minersPresenter.currencyCode)
                    parameters.put("user_name", minersPresenter.accountName)
                    parameters.put("tagid", tagModel.id)
                    // The last character of the collected names is dropped, so "w1,w2," is sent as
                    // "w1,w2"; the "workermovetotag" result comes back through a CallbackAdapter2
                    // with code 23.
                    parameters.put("worker_name", selectedWorkers.substring(0, selectedWorkers.length - 1))
                    ApiClient.request(minersPresenter.context, "workermovetotag", parameters, CallbackAdapter2(minersPresenter, 23))
                } else {
                    minersPresenter.hideLoading()
                }
            } else {
                val addAccountActivity = this.target as HashrateDistributionAddAccountActivity
                addAccountActivity.accountExistDialog.dismiss()
                addAccountActivity.validateTransfer()
            }
        } else {
            val rentHistoryDetailDialog = this.target as RentHistoryDetailDialog
            rentHistoryDetailDialog.commonTextDialog.dismiss()
            // The cancel request needs both a record id and an account name; when either is null
            // the dialog just closes and nothing is sent.
            if (rentHistoryDetailDialog.recordId != null && rentHistoryDetailDialog.accountName != null) {
                rentHistoryDetailDialog.helper?.show()
                val hashMap2: MutableMap<String?, Any?> = HashMap()
                hashMap2.put("user_name", rentHistoryDetailDialog.accountName)
                hashMap2.put("id", rentHistoryDetailDialog.recordId)
                hashMap2.put("currency_code", rentHistoryDetailDialog.detail.currency)
                // The "canceltransferhistory" response is handled by a CallbackDispatcher2 on the
                // dialog with code 6.
                ApiClient.request(rentHistoryDetailDialog.context, "canceltransferhistory", hashMap2, CallbackDispatcher2(rentHistoryDetailDialog, 6))
                return
            }
            return
        }
    }

    /**
     * Only types 4 and 5 react to cancel, each by closing its prompt; other types ignore it.
     */
    override fun onCancel() {
        if (this.type == 4) {
            (this.target as RentHistoryDetailDialog).commonTextDialog.dismiss()
        } else if (this.type == 5) {
            (this.target as HashrateDistributionAddAccountActivity).accountExistDialog.dismiss()
        }
    }

    /**
     * Applies a keyword or currency filter to the miner list, first clearing the text input and
     * showing the prefix view.
     */
    override fun onKeywordSelected(currencySection: SettingsItem) {
        val listActivity = this.target as MinerListActivity
        listActivity.currentFilter = currencySection
        listActivity.clickHelpView.performClick()
        listActivity.filterInput.setText("")
        listActivity.filterKeywordPre.setVisibility(View.VISIBLE)
        // For the "gpu_coin" list the filter's hint is shown and miner info is loaded from its
        // description, skipping the header and coin steps below.
        if ("gpu_coin" == listActivity.currentType) {
            listActivity.filterKeywordPre.text = currencySection.hint
            listActivity.minerLoader.loadMinerInfo(currencySection.description, true)
            return
        }
        listActivity.currentFilter.visible = true
        // displayMode 0 shows coin column headers; any other mode shows hashrate headers.
        if (listActivity.minerAdapter.displayMode == 0) {
            listActivity.showCoinHeaders()
        } else {
            listActivity.showHashHeaders()
        }
        // The "all" entry clears and hides the prefix and reloads every miner of the current type;
        // any other entry shows its value and loads the miners for that coin name.
        val isAll = "all" == currencySection.name
        val keywordPreView = listActivity.filterKeywordPre
        if (isAll) {
            keywordPreView.setText("")
            listActivity.filterKeywordPre.setVisibility(View.INVISIBLE)
            listActivity.minerLoader.loadAllMiners(listActivity.currentType, true)
            return
        }
        keywordPreView.setText(currencySection.value)
        listActivity.minerLoader.loadMinersByCoin(currencySection.name, listActivity.currentType)
    }

    /**
     * Serves both Factory and Lazy by returning the wrapped target as it is.
     */
    override fun get(): Any {
        return this.target
    }

    /**
     * Forwards the picked scale to the picker's listener when one is set, then dismisses the
     * picker in either case.
     */
    override fun onScaleSelected(str: String) {
        val scalePickerDialog = this.target as HashrateScalePicker
        val onHashrateScaleListener: HashrateScalePicker.OnScaleChangedListener? = scalePickerDialog.listener
        if (onHashrateScaleListener != null) {
            onHashrateScaleListener.onScaleChanged(str)
        }
        scalePickerDialog.dismiss()
    }

    /**
     * Shows the "select all" control only when every entry in selectedUsers is selected; the
     * clicked account itself is not read, and an empty list counts as all selected.
     */
    override fun onItemClick(account: AccountInfo2) {
        val selectUserDialog = this.target as SelectUserDialog
        var z = true
        var i = 0
        while (true) {
            if (i >= selectUserDialog.selectedUsers.size) {
                break
            } else if (!(selectUserDialog.selectedUsers.get(i) as AccountInfo2).isSelected()) {
                z = false
                break
            } else {
                i++
            }
        }
        selectUserDialog.llSelectAll.setVisibility(if (z) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * A true flag cancels the header countdown; false starts it.
     */
    override fun onVideoSelected(z: Boolean) {
        val homeHeaderHolder = this.target as HomeHeaderHolder
        if (z) {
            homeHeaderHolder.cancelCountdown()
            return
        }
        homeHeaderHolder.startCountdown()
    }

    /**
     * Appends one header as two list entries, the name and then the trimmed value, keeping the
     * flat name/value layout that removeEntry and toHeaders rely on.
     */
    fun addPair(str: String, str2: String) {
        (this.target as MutableList<String>).add(str)
        (this.target as MutableList<String>).add(str2.trim())
    }

    /**
     * Headers.headersOf takes alternating names and values, which is exactly the list's layout, so
     * ["Accept", "json"] becomes one header.
     */
    fun toHeaders(): Headers {
        return Headers.headersOf(*(this.target as MutableList<String>).toTypedArray())
    }

    /**
     * Failure handling per request type: most types only dismiss their loading dialog and type 13
     * does nothing. Type 19 still marks pool info as loaded, so the homepage cache is written even
     * without fresh pool data. Any type not listed expects a CallbackDispatcher2 whose owner is an
     * OpenTwoStepsActivity.
     */
    override fun onError(i: Int, str: String?) {
        when (this.type) {
            6 -> {
                (this.target as HashrateDistributionListActivity).dismissLoadingDialog()
                return
            }
            8 -> {
                (this.target as HashrateSentListFragment).dismissLoadingDialog()
                return
            }
            13 -> {
            }
            // This branch has no return, but nothing follows the when, so it ends the same way.
            15 -> (this.target as LoginDeviceListActivity).dismissLoadingDialog()
            16 -> {
                // Type 16 keeps its loading dialog in the LoginController's store field, which may
                // be null.
                val loadingDialog = (this.target as LoginController).store as LoadingDialog?
                loadingDialog?.dismiss()
                return
            }
            17 -> {
                (this.target as MainActivity).mineFragment.dismissLoadingDialog()
                return
            }
            19 -> {
                val homepageDataLoader = this.target as HomepageDataLoader
                homepageDataLoader.poolInfoLoaded = true
                homepageDataLoader.cacheHomepageData()
                return
            }
            23 -> {
                (this.target as MinerOptionalActivity).dismissLoadingDialog()
                return
            }
            25 -> {
                (this.target as MinersGroupSortActivity).dismissLoadingDialog()
                return
            }
            26 -> {
                (this.target as WorkerListPresenter2).hideLoading()
                return
            }
            else -> {
                ((this.target as CallbackDispatcher2).owner as OpenTwoStepsActivity).dismissLoadingDialog()
                return
            }
        }
    }

    /**
     * Treats "1" and "true" in any letter case as true; a missing key gives null, which
     * parseBoolean reads as false.
     */
    fun getBoolean(str: String): Boolean {
        val valueString = getValue(str)
        return "1" == valueString || java.lang.Boolean.parseBoolean(valueString)
    }

    /**
     * Reads the event time as a Long, giving null for a missing, empty or non-numeric value;
     * "1700" gives 1700 and "17a" gives null.
     */
    fun getEventTime(): Long? {
        val value = getValue("gcm.n.event_time")
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            return value!!.toLong()
        } catch (e: NumberFormatException) {
            StringBuilder(stripPrefix("gcm.n.event_time").length + 38 + value.toString().length)
            return null
        }
    }

    /**
     * Follows the same rules as getEventTime for any key: "42" gives 42, while "", "x" or a number
     * outside the Int range gives null.
     */
    fun getInteger(str: String): Int? {
        val value = getValue(str)
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            return Integer.parseInt(value!!)
        } catch (e: NumberFormatException) {
            StringBuilder(stripPrefix(str).length + 38 + value.toString().length)
            return null
        }
    }

    /**
     * Parses the field as a JSON array and returns null when the field is missing, empty or not a
     * valid array, such as "[1,".
     */
    fun getJsonArray(str: String): JSONArray? {
        val valueString = getValue(str)
        if (TextUtils.isEmpty(valueString)) {
            return null
        }
        return try {
            JSONArray(valueString)
        } catch (e: JSONException) {
            StringBuilder(stripPrefix(str).length + 50 + valueString.toString().length)
            null
        }
    }

    /**
     * Saves the chosen account as a "user" widget config for the activity's currency with an empty
     * fourth argument, then updates the widget and finishes the activity.
     */
    override fun onWidgetConfigSelected(searchableItem: SearchableItem) {
        val activity = this.target as HashRateOnlyWidgetConfigureActivity
        activity.saveWidgetConfig(
            searchableItem.name,
            "user",
            activity.currencyCode,
            ""
        )
        activity.updateWidgetAndFinish(
            searchableItem.name,
            searchableItem.description,
            "user"
        )
    }

    /**
     * Returns {color, optInt(1), optInt(2)} from a three-element array such as ["#FF0000", 100,
     * 200]; any other length, an unparseable color string, or a color equal to -16777216 yields
     * null.
     */
    fun getLightSettings(): IntArray? {
        val jsonArray = getJsonArray("gcm.n.light_settings")
        if (jsonArray == null) {
            return null
        }
        val iArr = IntArray(3)
        try {
            if (jsonArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for unknown strings, and the second
            // catch turns that into null.
            val color = Color.parseColor(jsonArray.optString(0))
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            iArr[0] = color
            // optInt gives 0 for a missing or non-numeric entry, so these two slots never fail.
            iArr[1] = jsonArray.optInt(1)
            iArr[2] = jsonArray.optInt(2)
            return iArr
        } catch (e: JSONException) {
            StringBuilder(jsonArray.toString().length + 58)
            return null
        } catch (e2: IllegalArgumentException) {
            StringBuilder(jsonArray.toString().length + 60 + e2.message.toString().length)
            return null
        }
    }

    /**
     * Resolves display text in three steps: the literal value of str; otherwise the string
     * resource named by str + "_loc_key" in packageName; and, when str + "_loc_args" exists, that
     * resource formatted with those arguments.
     */
    fun getLocalizedString(
        resources: Resources,
        packageName: String?,
        str: String
    ): String? {
        val valueString = getValue(str)
        if (!TextUtils.isEmpty(valueString)) {
            return valueString
        }
        val valueString2 = getValue(str + "_loc_key")
        if (TextUtils.isEmpty(valueString2)) {
            return null
        }
        // getIdentifier returns 0 when no string resource has that name, which ends the lookup
        // with null.
        val identifier = resources.getIdentifier(valueString2, "string", packageName)
        if (identifier == 0) {
            StringBuilder(stripPrefix(str + "_loc_key").length + 49 + str.length)
            return null
        }
        val locArgs: Array<String?>? = getLocArgs(str)
        if (locArgs == null) {
            return resources.getString(identifier)
        }
        // A format string that needs more arguments than the array supplies throws
        // MissingFormatArgumentException and gives null; Java formatting ignores extra arguments.
        try {
            return resources.getString(identifier, *locArgs)
        } catch (e: MissingFormatArgumentException) {
            StringBuilder(stripPrefix(str).length + 58 + Arrays.toString(locArgs).length)
            return null
        }
    }

    /**
     * Turns the str + "_loc_args" JSON array into format arguments, using optString so numbers
     * become text: ["Bob", 3] gives {"Bob", "3"}.
     */
    fun getLocArgs(str: String): Array<String?>? {
        val jsonArray = getJsonArray("${str}_loc_args")
        if (jsonArray == null) {
            return null
        }
        val strArr = arrayOfNulls<String>(jsonArray.length())
        for (i in strArr.indices) {
            strArr.set(i, jsonArray.optString(i))
        }
        return strArr
    }

    /**
     * Success handling per request type; each branch reads its payload from the response's
     * "result" member, whose shape differs by type.
     */
    override fun onSuccess2(jSONObject: JSONObject) {
        val hashRate: String?
        var hashRateUnit = ""
        when (this.type) {
            6 -> {
                val hashrateDistributionListActivity = this.target as HashrateDistributionListActivity
                val resultJSONArray = jSONObject.optJSONArray("result")
                // A missing or empty sent-transfer list switches to loading purchase history
                // ("loadtransferhistorybuy") for the same coin and user, and the loading dialog
                // stays open for that follow-up call.
                if (resultJSONArray == null || resultJSONArray.length() == 0) {
                    val parameters: MutableMap<String?, Any?> =
                        HashMap()
                    parameters.put("currency_code", hashrateDistributionListActivity.currentCoin.currency)
                    parameters.put("user_name", hashrateDistributionListActivity.miningUser.name)
                    ApiClient.request(hashrateDistributionListActivity, "loadtransferhistorybuy", parameters, CallbackDispatcher2(hashrateDistributionListActivity, 8))
                    return
                }
                hashrateDistributionListActivity.dismissLoadingDialog()
                // Otherwise the pager is rebuilt with a single sent-list fragment that renders
                // this same response; the sent title is highlighted and the received title and
                // indicator are hidden.
                val arrayList = java.util.ArrayList<HashrateSentListFragment>()
                val hashrateSentListFragment = HashrateSentListFragment()
                hashrateSentListFragment.arguments = Bundle()
                arrayList.add(hashrateSentListFragment)
                hashrateDistributionListActivity.pagerAdapter.fragments = arrayList
                hashrateDistributionListActivity.pagerAdapter.notifyDataSetChanged()
                // Passing false jumps to the first page without a scroll animation.
                hashrateDistributionListActivity.viewPager.setCurrentItem(0, false)
                hashrateSentListFragment.handleTransferList(jSONObject)
                hashrateDistributionListActivity.sentTitle.setVisibility(View.VISIBLE)
                hashrateDistributionListActivity.receivedTitle.setVisibility(View.GONE)
                hashrateDistributionListActivity.indicator.setVisibility(View.GONE)
                hashrateDistributionListActivity.sentTitle.setAlpha(1.0f)
                hashrateDistributionListActivity.receivedTitle.setAlpha(0.5f)
                return
            }
            8 -> {
                val hashrateSentListFragment2 = this.target as HashrateSentListFragment
                hashrateSentListFragment2.dismissLoadingDialog()
                val arrayList2: MutableList<ChartDataSet> = java.util.ArrayList()
                // Each point's transferable value is this total minus the amount transferred at
                // that time.
                val doubleValue: Double = hashrateSentListFragment2.mTotalHashrate.currentValue.toDouble()
                val jSONArray = jSONObject.optJSONArray("result")
                val str7 = hashrateSentListFragment2.mChartYAxisUnit.tag
                if (str7 != null) {
                    // The axis tag holds the scale and the unit separated by a comma, so "x,y"
                    // gives scale "x" and unit "y"; without a tag both stay empty.
                    val strArr: Array<String?> = (str7 as String).split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                    val hashRate2 = strArr[0]
                    hashRateUnit = strArr[1]!!
                    hashRate = hashRate2
                } else {
                    hashRate = ""
                }
                val chartDataSet = ChartDataSet()
                chartDataSet.color = ChainedCalcUtils.getThemeColor(R.color.text_color_white)
                chartDataSet.label = ResourceUtils.getString(hashrateSentListFragment2.hostActivity, R.string.Line_Chart_Label_Transferable_Hashrate)
                chartDataSet.lineWidth = DensityUtils.dpToPx(hashrateSentListFragment2.hostActivity, 2.0f)
                chartDataSet.pointSize = DensityUtils.dpToPx(hashrateSentListFragment2.hostActivity, 1.0f)
                chartDataSet.seriesKey = "30"
                chartDataSet.scale = hashRate
                chartDataSet.unit = hashRateUnit
                chartDataSet.labelPattern = "MM-dd HH:mm"
                val arrayList3: MutableList<TimedValue> = java.util.ArrayList()
                // The lists are attached before they are filled; the loop below adds points to
                // them through the same references.
                chartDataSet.values = arrayList3 as java.util.ArrayList<TimedValue>
                chartDataSet.filled = true
                arrayList2.add(chartDataSet)
                val chartDataSet2 = ChartDataSet()
                chartDataSet2.color = 0
                chartDataSet2.label = ResourceUtils.getString(hashrateSentListFragment2.hostActivity, R.string.Line_Chart_Label_Transferred_Hashrate)
                chartDataSet2.lineWidth = DensityUtils.dpToPx(hashrateSentListFragment2.hostActivity, 2.0f)
                chartDataSet2.pointSize = DensityUtils.dpToPx(hashrateSentListFragment2.hostActivity, 1.0f)
                chartDataSet2.seriesKey = "30"
                chartDataSet2.scale = hashRate
                chartDataSet2.unit = hashRateUnit
                val arrayList4: MutableList<TimedValue> = java.util.ArrayList()
                chartDataSet2.values = arrayList4 as java.util.ArrayList<TimedValue>
                chartDataSet2.filled = false
                arrayList2.add(chartDataSet2)
                for (value in 0 until jSONArray.length()) {
                    val jSONObject3 = jSONArray.optJSONObject(value)
                    // Dates arrive in seconds and are scaled to milliseconds, so 1700000000
                    // becomes 1700000000000.
                    val timeMillis: Long = jSONObject3.optLong("date", 0L) * 1000
                    val transferred = jSONObject3.optDouble("transferred_hash", 0.0)
                    var d: Double = doubleValue - transferred
                    // Negative differences are clamped to zero: a total of 100 with 30 transferred
                    // plots 70 and 30, while 120 transferred plots 0 and 120.
                    if (d < 0.0) {
                        d = 0.0
                    }
                    arrayList3.add(TimedValue(d, timeMillis))
                    arrayList4.add(TimedValue(transferred, timeMillis))
                }
                hashrateSentListFragment2.mRentableHistoryChart.setData(arrayList2 as java.util.ArrayList<Any?>)
                return
            }
            // Merges per-account hashrate data into the existing history entries in place; a
            // response row updates each entry whose currency matches ignoring case and whose
            // account kind and name also match.
            13 -> {
                val accountHistoryView = this.target as AccountHistoryView
                val resultArray = jSONObject.optJSONArray("result")
                for (index in 0 until resultArray.length()) {
                    val accountObject = resultArray.optJSONObject(index)
                    for (itemIndex in 0 until accountHistoryView.history.size) {
                        val item = accountHistoryView.history[itemIndex] as AccountEntry
                        if (accountObject.optString("currency", "").equals(item.currency, ignoreCase = true)) {
                            val isAnonymous = "anonymous" == accountObject.optString("account_type", "")
                            val accountType = item.accountType
                            // Anonymous rows only update entries with accountType 1, matched on
                            // anonymousAccount; all other rows only update accountType 0 entries,
                            // matched on account.
                            if (isAnonymous) {
                                if (accountType == 1 && accountObject.optString("account", "") == item.anonymousAccount) {
                                    item.hasData = accountObject.optBoolean("effective", false)
                                    item.unit = accountObject.optString("unit", "")
                                    val hashrate24hParts = HashrateFormatter.splitHashrate(accountObject.optDouble("hashrate_24h", 0.0))
                                    // The text joins splitHashrate's two parts, the row's unit and
                                    // the currency's per-second suffix, so parts "1.5" and "T"
                                    // with unit "H" give "1.5 TH" followed by that suffix.
                                    item.hashrate24h = hashrate24hParts[0] + " " + hashrate24hParts[1] + item.unit + CurrencyIconUtil.getPerSecondSuffix(item.currency)
                                    val hashrate15mParts = HashrateFormatter.splitHashrate(accountObject.optDouble("hashrate_15m", 0.0))
                                    item.hashrate15m = hashrate15mParts[0] + " " + hashrate15mParts[1] + item.unit + CurrencyIconUtil.getPerSecondSuffix(item.currency)
                                    accountObject.optInt("worker_length", 0)
                                    item.onlineCount = accountObject.optInt("worker_length_online", 0)
                                    item.offlineCount = accountObject.optInt("worker_length_offline", 0)
                                    item.inactiveCount = accountObject.optInt("worker_length_dead", 0)
                                }
                            } else if (accountType == 0 && accountObject.optString("account", "") == item.account) {
                                item.hasData = accountObject.optBoolean("effective", false)
                                item.unit = accountObject.optString("unit", "")
                                val hashrate24hParts = HashrateFormatter.splitHashrate(accountObject.optDouble("hashrate_24h", 0.0))
                                item.hashrate24h = hashrate24hParts[0] + " " + hashrate24hParts[1] + item.unit + CurrencyIconUtil.getPerSecondSuffix(item.currency)
                                val hashrate15mParts = HashrateFormatter.splitHashrate(accountObject.optDouble("hashrate_15m", 0.0))
                                item.hashrate15m = hashrate15mParts[0] + " " + hashrate15mParts[1] + item.unit + CurrencyIconUtil.getPerSecondSuffix(item.currency)
                                accountObject.optInt("worker_length", 0)
                                item.onlineCount = accountObject.optInt("worker_length_online", 0)
                                item.offlineCount = accountObject.optInt("worker_length_offline", 0)
                                item.inactiveCount = accountObject.optInt("worker_length_dead", 0)
                            }
                        }
                    }
                }
                // The adapter is refreshed once after all rows are processed, even when no entry
                // matched.
                accountHistoryView.adapter.notifyDataSetChanged()
                return
            }
            // After a successful device action the list is fetched again with "signindevicelist",
            // handled by a CallbackAdapter2 with code 12.
            15 -> {
                val loginDeviceListActivity = this.target as LoginDeviceListActivity
                loginDeviceListActivity.dismissLoadingDialog()
                loginDeviceListActivity.showLoadingDialog()
                ApiClient.request(loginDeviceListActivity, "signindevicelist", null, CallbackAdapter2(loginDeviceListActivity, 12))
                return
            }
            // For type 16, the loading dialog closes and the response's "result" text is then
            // passed to the login callback's onError.
            16 -> {
                val loginController = this.target as LoginController
                val loadingDialog = loginController.store as LoadingDialog?
                loadingDialog?.dismiss()
                (loginController.method as LoginCallBack).onError(jSONObject.optString("result"))
                return
            }
            // Only the newest entry of result.list is examined, and the monitor banner is filled
            // only when that entry has has_read false; the loading dialog closes in every case.
            17 -> {
                val optJSONObject = jSONObject.optJSONObject("result")
                val mainActivity = this.target as MainActivity
                val jSONArray4 = optJSONObject.optJSONArray("list")
                if (jSONArray4.length() > 0) {
                    val jSONObject4 = jSONArray4.optJSONObject(0)
                    if (!jSONObject4.optBoolean("has_read")) {
                        // The message id is kept on MainActivity, and created_at, given in
                        // seconds, is scaled to milliseconds before formatting.
                        mainActivity.messageId = jSONObject4.optLong("id", 0L)
                        mainActivity.monitorLayout.setVisibility(View.VISIBLE)
                        mainActivity.drawerRootLayout.setFragmentFlag(0)
                        val j5 = (jSONObject4.optDouble("created_at") * 1000.0).toLong()
                        val jSONObject5 = jSONObject4.optJSONObject("push_message")
                        jSONObject5.optString("currency")
                        val optString = jSONObject5.optString("display_code", "")
                        var optString2 = jSONObject5.optString("user_name")
                        val optString3 = jSONObject5.optString("description")
                        val optString4 = jSONObject4.optString("push_type")
                        // A non-empty description replaces the user name in the banner text.
                        if (!TextUtils.isEmpty(optString3)) {
                            optString2 = optString3
                        }
                        // Push type "1" lists workers: the summary uses the singular tip for
                        // exactly one worker and the plural tip otherwise, with "#" replaced by
                        // the count.
                        if ("1" == optString4) {
                            val jSONArray5 = jSONObject5.optJSONArray("workers")
                            mainActivity.monitorWorkersText.setVisibility(View.VISIBLE)
                            mainActivity.monitorAccountNameText.setText(optString2 + " " + optString)
                            mainActivity.monitorTimeText.setText(DateFormatter.format(j5, "yyyy-MM-dd HH:mm"))
                            val length = jSONArray5.length()
                            val sb8 = if (length == 1) {
                                ResourceUtils.getString(mainActivity, R.string.Alarm_Summary_Title) + " " + ResourceUtils.getString(mainActivity, R.string.Warning_Tips).replace("#", length.toString())
                            } else {
                                ResourceUtils.getString(mainActivity, R.string.Alarm_Summary_Title) + " " + ResourceUtils.getString(mainActivity, R.string.Warning_Tips_Plural).replace("#", length.toString())
                            }
                            mainActivity.monitorSummaryText.setText(sb8)
                            val sb9 = StringBuilder()
                            sb9.append(ResourceUtils.getString(mainActivity, R.string.Alarm_Worker_Name_Title))
                            sb9.append(" ")
                            var index = 0
                            // Names are joined with " / " and the trailing separator is cut off,
                            // so ["w1", "w2"] shows the title, a space, then "w1 / w2".
                            while (index < jSONArray5.length()) {
                                sb9.append(jSONArray5.optString(index))
                                sb9.append(" / ")
                                index++
                            }
                            mainActivity.monitorWorkersText.setText(sb9.substring(0, sb9.length - 3))
                        } else if ("2" == optString4) {
                            // Push type "2" is a hashrate alarm: the unit defaults to "H" and gets
                            // "/s" appended, and the template's "*", "#", "[" and "]" are replaced
                            // by the name, display code, measured hashrate and threshold.
                            val unitPerSecond = jSONObject5.optString("unit", "H") + "/s"
                            val str11 = jSONObject5.optString("hashrate_threshold", "") + unitPerSecond
                            val monitorHashrate = jSONObject5.optString("monitor_hashrate", "") + unitPerSecond
                            mainActivity.monitorAccountNameText.setText(optString2 + " " + optString)
                            mainActivity.monitorTimeText.setText(DateFormatter.format(j5, "yyyy-MM-dd HH:mm"))
                            mainActivity.monitorSummaryText.setText(ResourceUtils.getString(mainActivity, R.string.Alarm_Hashrate_Abnormal_Monitor).replace("*", optString2).replace("#", optString).replace("[", monitorHashrate).replace("]", str11))
                            mainActivity.monitorWorkersText.setVisibility(View.GONE)
                        }
                    }
                }
                mainActivity.mineFragment.dismissLoadingDialog()
                return
            }
            // Stores the pool info as JSON text and marks it loaded before caching, the same order
            // the error path uses.
            19 -> {
                val jSONArray6 = jSONObject.optJSONArray("result")
                val homepageDataLoader2 = this.target as HomepageDataLoader
                homepageDataLoader2.poolInfoLoaded = true
                homepageDataLoader2.poolInfo = jSONArray6.toString()
                homepageDataLoader2.cacheHomepageData()
                return
            }
            // After a successful delete a toast is shown and the optional miner list is reloaded
            // with "allselfselectminers" under code 20.
            23 -> {
                val minerOptionalActivity = this.target as MinerOptionalActivity
                minerOptionalActivity.dismissLoadingDialog()
                AppUtil.showShortToast(minerOptionalActivity, ResourceUtils.getString(minerOptionalActivity, R.string.Miner_Optional_Successfully_Deleted))
                minerOptionalActivity.showLoadingDialog()
                ApiClient.request(minerOptionalActivity, "allselfselectminers", null, CallbackAdapter2(minerOptionalActivity, 20))
                return
            }
            25 -> {
                val minersGroupSortActivity = this.target as MinersGroupSortActivity
                val list2: MutableList<GroupItem?> = minersGroupSortActivity.tagList as MutableList<GroupItem?>
                minersGroupSortActivity.dismissLoadingDialog()
                val jSONArray7 = jSONObject.optJSONArray("result")
                // The group list is cleared and rebuilt only when result is an array; entries that
                // are not objects are skipped, and the adapter is refreshed after the rebuild.
                if (jSONArray7 != null) {
                    list2.clear()
                    var i = 0
                    while (i < jSONArray7.length()) {
                        val jSONObject = jSONArray7.optJSONObject(i)
                        if (jSONObject != null) {
                            val tagModel = GroupItem()
                            tagModel.name = jSONObject.optString("tag_name")
                            tagModel.id = jSONObject.optLong("id")
                            tagModel.workerCount = jSONObject.optLong("total", 0L)
                            tagModel.workerOnlineCount = jSONObject.optLong("online", 0L)
                            tagModel.workerOfflineCount = jSONObject.optLong("offline", 0L)
                            tagModel.workerInactiveCount = jSONObject.optLong("expire", 0L)
                            tagModel.hashrate = jSONObject.optDouble("hash_rate", 0.0)
                            list2.add(tagModel)
                        }
                        i++
                    }
                    minersGroupSortActivity.tagAdapter.notifyDataSetChanged()
                    return
                }
                return
            }
            26 -> {
                val workerListPresenter: WorkerListPresenter2 = this.target as WorkerListPresenter2
                // A false or missing boolean result ends here without a toast or refresh.
                if (!jSONObject.optBoolean("result", false)) {
                    return
                }
                val context: Context = workerListPresenter.context
                AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Workers_Removed))
                workerListPresenter.refreshWorkerList(true, true)
                return
            }
            else -> {
                // On success the loading dialog closes and MainActivity starts in a fresh task
                // with need_jump_to_tab_mine set; the clear-task flag removes the existing back
                // stack.
                val activity = (this.target as CallbackDispatcher2).owner as OpenTwoStepsActivity
                activity.dismissLoadingDialog()
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("need_jump_to_tab_mine", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                return
            }
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key.
    fun getValue(str: String): String? {
        var key = str
        val extras = this.target as Bundle
        // The given key wins when the Bundle has it; with "gcm.n.title" absent and
        // "gcm.notification.title" present the latter is read, and when neither is present
        // getString returns null.
        if (!extras.containsKey(key) && key.startsWith("gcm.n.")) {
            val replace =
                if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (extras.containsKey(replace)) {
                key = replace
            }
        }
        return extras.getString(key)
    }

    /**
     * Returns one long per entry of a JSON array with at least two elements; a missing or
     * single-element array gives null, and optLong turns non-numeric entries into 0.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArray = getJsonArray("gcm.n.vibrate_timings")
        if (jsonArray == null) {
            return null
        }
        return try {
            if (jsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArray.length()
            val jArr = LongArray(length)
            for (i in 0 until length) {
                jArr[i] = jsonArray.optLong(i)
            }
            jArr
        } catch (e: JSONException) {
            StringBuilder(jsonArray.toString().length + 74)
            null
        } catch (e2: NumberFormatException) {
            StringBuilder(jsonArray.toString().length + 74)
            null
        }
    }

    companion object {
        /**
         * Drops the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title"; other keys
         * pass through unchanged.
         */
        @JvmStatic
        fun stripPrefix(str: String) =
            if (str.startsWith("gcm.n.")) str.substring(6) else str

        /**
         * True when either "gcm.n.e" or "gcm.notification.e" holds "1"; a null bundle throws
         * NullPointerException at the !! operator.
         */
        @JvmStatic
        fun isEventFlagged(bundle: Bundle?): Boolean {
            return "1" == bundle!!.getString("gcm.n.e") || "1" == bundle.getString(
                "gcm.n.e".replace(
                    "gcm.n.",
                    "gcm.notification."
                )
            )
        }
    }
}
