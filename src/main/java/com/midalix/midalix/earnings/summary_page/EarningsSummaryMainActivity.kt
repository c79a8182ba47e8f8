/*
 * Runs a screen that picks a date range, accounts and coins, sends those filters in a request, and
 * lists the loaded earnings items in a user-chosen sort order. onCreate binds every view, sets a
 * default range that ends today, wires the dialogs and pickers, and requests the filter options.
 * Picker callbacks go through applyPickedDate, which clamps the range before updateSubmitButton
 * checks whether the filters differ from the last search and, if so, pulses a dot on the search
 * button. resetListState and sortDisplayedItems rebuild displayedItems, which the adapter shares,
 * from allEarningsItems using the sort type stored in SettingsPrefs. The date fields hold seconds;
 * they are multiplied by 1000 only when formatted.
 */
package com.midalix.midalix.earnings.summary_page

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.midalix.midalix.BaseActivity
import com.midalix.midalix.R
import com.midalix.midalix.customview.TTFTextView
import com.midalix.midalix.customview.skinview.SkinCommonView
import com.midalix.midalix.customview.skinview.SkinImageView
import com.midalix.midalix.customview.skinview.SkinLinearLayout
import com.midalix.midalix.customview.skinview.SkinRelativeLayout
import com.midalix.midalix.earnings.showoff.TimePickerEN
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import kotlin.jvm.internal.Ref
import kotlin.math.min

import unnamed.AccountInfo2
import unnamed.ActivityBinding
import unnamed.ActivityDismissListener
import unnamed.ApiClient
import unnamed.AppServiceFactory
import unnamed.AppUtil
import unnamed.CallbackHolder
import unnamed.ClickAction
import unnamed.ClickActionListener
import unnamed.CurrencyItem
import unnamed.DateFormatter
import unnamed.DensityUtils
import unnamed.DispatchRunnable
import unnamed.EarningsSummaryClickListener
import unnamed.EarningsSummaryDialogListener
import unnamed.EarningsSummaryExportDialog
import unnamed.EarningsSummarySelectDialog
import unnamed.EarningsSummarySortDialog
import unnamed.GlobalLayoutDispatcher
import unnamed.HistoryAdapter
import unnamed.ItemComparator
import unnamed.MapBuilder
import unnamed.MultiDispatcher
import unnamed.PlatformHelper
import unnamed.RefreshController
import unnamed.ResourceUtils
import unnamed.ScrollStateHandler
import unnamed.SettingsPrefs
import unnamed.SelectionSummaryDismissListener
import unnamed.SettingsCallback
import unnamed.ShowListener
import unnamed.TimePickerDialog2
import unnamed.ViewUtils

class EarningsSummaryMainActivity : BaseActivity() {

    /**
     * Assigned once in onCreate before setContentView; every other method reads views through it,
     * so none may run before onCreate finishes.
     */
    lateinit var binding: ActivityBinding

    /**
     * Seconds, not milliseconds: formatDate is given these values times 1000, and the range limit
     * in applyPickedDate is in days times 86400.
     */
    var startDateMillis: Long = 0L
    var endDateMillis: Long = 0L
    /**
     * Only one of the two pickers is ever built, chosen by the language tag in onCreate; the other
     * stays null.
     */
    var datePicker: TimePickerDialog2? = null
    var datePickerEnUs: TimePickerEN? = null
    /**
     * SELECT_START_DATE makes applyPickedDate edit the start date; any other value makes it edit
     * the end date.
     */
    var dateSelectMode: Int = SELECT_START_DATE
    /**
     * Upper bounds, in seconds, for a picked start and a picked end date; onCreate sets both to
     * the start of today.
     */
    var startDateLimitMillis: Long = 0L
    var endDateLimitMillis: Long = 0L
    /**
     * Longest allowed span between start and end, in days; applyPickedDate converts it to seconds.
     */
    var maxSelectDays: Int = DEFAULT_MAX_SELECT_DAYS

    @JvmField val accountList = ArrayList<AccountInfo2>()
    @JvmField val coinList = ArrayList<CurrencyItem>()
    /**
     * The selection compared with the current checkboxes in updateSubmitButton; only equal
     * contents in the same order count as unchanged.
     */
    @JvmField val selectedAccounts = ArrayList<AccountInfo2>()
    @JvmField val selectedCoins = ArrayList<CurrencyItem>()
    @JvmField var itemCount: Int = 0
    @JvmField var selectedAccountName: String = ""
    @JvmField var selectedCoinName: String = ""
    /**
     * Unsorted source list; resetListState copies it into displayedItems and never changes it.
     */
    @JvmField val allEarningsItems = ArrayList<Any>()
    @JvmField val pendingItems = ArrayList<Any>()
    @JvmField val tempItems = ArrayList<Any>()
    /**
     * The adapter is given this same list instance, so the screen changes only when it is edited
     * in place and the adapter is notified.
     */
    val displayedItems = ArrayList<Any>()
    lateinit var earningsSummaryAdapter: HistoryAdapter
    @JvmField var needsRefresh: Boolean = true
    /**
     * Null whenever no pulse is active; stopPulseAnimation always clears it so the next change
     * builds a new animator.
     */
    var pulseAnimator: ValueAnimator? = null

    override fun hideLoading() {
        ViewUtils.hideView(binding.transBg)
    }

    fun updateSubmitButton() {
        // Current picks, gathered in list order so they can be compared element by element with
        // selectedAccounts.
        val selectedAccountList = accountList.filter { it.isSelected }
        // Flattens each coin followed by its checked sub-coins; a sub-coin is added even when its
        // parent is unchecked.
        val selectedCoinList = ArrayList<CurrencyItem>().apply {
            for (coin in coinList) {
                if (coin.isChecked) add(coin)
                val subCoins = coin.extraCoinList
                if (!subCoins.isNullOrEmpty()) {
                    for (sub in subCoins) {
                        if (sub.isChecked) add(sub)
                    }
                }
            }
        }
        // A missing or non-String tag gives null, which counts as changed; onCreate sets it to an
        // empty string, which never contains the " ~ " range, so the first check always reports a
        // change.
        val currentText = binding.exportButton.tag as? String
        val dateRange = "${binding.startDateText.text} ~ ${binding.endDateText.text}"
        // The tag holds the date range of the last search
        val hasChanged = currentText == null || !currentText.contains(dateRange) ||
                selectedAccountList != selectedAccounts || selectedCoinList != selectedCoins

        // Unchanged filters drop the pulse and restore the plain button background.
        if (!hasChanged) {
            stopPulseAnimation()
            binding.searchButton.setBackgroundResource(R.drawable.long_button_blue_back)
        } else {
            // Skips building a second animator while one is already pulsing, so repeated calls do
            // not stack animations.
            if (pulseAnimator == null || !pulseAnimator!!.isRunning) {
                binding.searchAnimateIcon.visibility = View.VISIBLE
                // The dot grows from 5 dp to 8 dp; at density 2 that is 10 px to 16 px.
                val startSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
                ).toInt()
                val endSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
                ).toInt()
                // One pass takes 1200 ms, and REVERSE with INFINITE makes the dot grow and shrink
                // until stopPulseAnimation cancels it.
                pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 1200L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { anim ->
                        val t = anim.animatedValue as Float
                        // Linear in the eased fraction: with 10 px and 16 px, t = 0.5 gives 10 + 6
                        // × 0.5 = 13 px.
                        val size = (startSize + (endSize - startSize) * t).toInt()
                        val lp = binding.searchAnimateIcon.layoutParams
                        lp.width = size
                        lp.height = size
                        binding.searchAnimateIcon.layoutParams = lp
                        // Fades from 0.5 at the smallest size to 0.4 at the largest; t = 0.5 gives
                        // 0.45.
                        binding.searchAnimateIcon.alpha = 0.5f - 0.1f * t
                    }
                    start()
                }
            }
            // The stroked background marks that the filters need a new search.
            binding.searchButton.setBackgroundResource(R.drawable.long_button_blue_back_with_stroke)
        }
    }

    /**
     * Any value not matched here, including an unset preference, is labelled as settlement time
     * descending, the same case sortDisplayedItems falls back to.
     */
    fun getSortLabel(sortType: Int): String {
        return when (sortType) {
            SORT_SETTLE_TIME_ASC -> ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Sort_By_Settlement_Time_Asc)
            SORT_ACCOUNT_ASC -> ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Sort_By_Subaccount_Asc)
            SORT_ACCOUNT_DESC -> ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Sort_By_Subaccount_Desc)
            SORT_COIN_ASC -> ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Sort_By_Coin_Asc)
            SORT_COIN_DESC -> ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Sort_By_Coin_Desc)
            else -> ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Sort_By_Settlement_Time_Desc)
        }
    }

    /**
     * Sends the checked accounts and coins and the date range as shown in the text views; the
     * request's result is handed to the AppServiceFactory callback built at the end.
     */
    fun loadEarningsRecords() {
        showLoadingDialog()
        // Each name is followed by a comma, so picking accounts a and b gives "a,b," with a
        // trailing comma; nothing picked gives an empty string.
        val selectedAccountNames = StringBuilder()
        // A local list, separate from the field of the same name; only this list is passed to the
        // callback, and the field is left as it was.
        val selectedAccounts = ArrayList<AccountInfo2>()
        for (account in accountList) {
            if (account.isSelected) {
                selectedAccountNames.append(account.name).append(",")
                selectedAccounts.add(account)
            }
        }
        val selectedCoinCodes = StringBuilder()
        val selectedCoinItems = ArrayList<CurrencyItem>()
        val coinCodesMap = HashMap<String, Any>()
        val parentCoinCodes = HashSet<String>()
        // Counts every coin and sub-coin whether checked or not: two coins, one with three
        // sub-coins, give 5.
        val totalSyncCount = Ref.IntRef()
        // Codes key coinCodesMap, so a later entry with the same currency code, including a
        // sub-coin that shares its parent's code, replaces the earlier one.
        for (coin in coinList) {
            totalSyncCount.element++
            coinCodesMap[coin.currency] = coin
            if (coin.isChecked) {
                selectedCoinCodes.append(coin.currency).append(",")
                selectedCoinItems.add(coin)
            }
            val subCoins = coin.extraCoinList
            if (!subCoins.isNullOrEmpty()) {
                for (sub in subCoins) {
                    totalSyncCount.element++
                    coinCodesMap[sub.currency] = sub
                    // Holds the currency code of every sub-coin, checked or not.
                    parentCoinCodes.add(sub.currency)
                    if (sub.isChecked) {
                        selectedCoinCodes.append(sub.currency).append(",")
                        selectedCoinItems.add(sub)
                    }
                }
            }
        }
        // The dates are read from the text views, already in yyyy-MM-dd form, not from the
        // second-based fields.
        val startDateStr = binding.startDateText.text.toString()
        val endDateStr = binding.endDateText.text.toString()
        val params = MapBuilder.of(
            "start_date", startDateStr,
            "end_date", endDateStr
        )
        params["user_names"] = selectedAccountNames.toString()
        params["currency_codes"] = selectedCoinCodes.toString()
        ApiClient.request(this, "loadearningsoverviewrecords", params,
            AppServiceFactory(this, selectedAccounts, selectedCoinItems, totalSyncCount, coinCodesMap, parentCoinCodes))
    }

    /**
     * The three parts are joined with dashes and given "-00-00-00", the same dash-joined form
     * onCreate passes to parseDate.
     */
    fun applyPickedDate(date: String, startTime: String, endTimeStr: String) {
        // Days to seconds: 120 × 1440 × 60 = 10,368,000 seconds.
        val maxRangeMillis = maxSelectDays * 1440 * 60L
        val pickedDateMillis = DateFormatter.parseDate("$date-$startTime-$endTimeStr-00-00-00")

        if (dateSelectMode == SELECT_START_DATE) {
            // A start date later than the limit is pulled back to it, so start never passes today.
            startDateMillis = min(pickedDateMillis, startDateLimitMillis)
            binding.startDateText.text = DateFormatter.formatDate(startDateMillis * 1000L, "yyyy-MM-dd")
            // A start after the end moves the end up to match, which gives a one-day range; no tip
            // is shown in that case.
            if (startDateMillis > endDateMillis) {
                endDateMillis = startDateMillis
                binding.endDateText.text = DateFormatter.formatDate(endDateMillis * 1000L, "yyyy-MM-dd")
            } else if (endDateMillis - startDateMillis > maxRangeMillis) {
                endDateMillis = startDateMillis + maxRangeMillis
                binding.endDateText.text = DateFormatter.formatDate(endDateMillis * 1000L, "yyyy-MM-dd")
                val tip = ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Max_Select_Days_Tip)
                AppUtil.showShortToast(currentActivity, String.format(tip, maxSelectDays))
            }
        } else {
            // An end before the start is rejected with a toast, and both dates stay as they were.
            if (pickedDateMillis >= startDateMillis) {
                // The end is first capped at the end limit and then at the span limit, so an end
                // far in the future still cannot pass today.
                endDateMillis = min(pickedDateMillis, endDateLimitMillis)
                if (endDateMillis - startDateMillis > maxRangeMillis) {
                    endDateMillis = startDateMillis + maxRangeMillis
                    val tip = ResourceUtils.getString(currentActivity, R.string.Earnings_Summary_Max_Select_Days_Tip)
                    AppUtil.showShortToast(currentActivity, String.format(tip, maxSelectDays))
                }
                binding.endDateText.text = DateFormatter.formatDate(endDateMillis * 1000L, "yyyy-MM-dd")
            } else {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Error_End_Date_Select_Tips))
            }
        }
        // Runs on every path, including the rejected one, so the pulse always matches the current
        // dates.
        updateSubmitButton()
    }

    /**
     * Switches the screen to the daily total tab: that tab is made opaque and marked, the
     * by-account tab is dimmed, and the account column title is hidden.
     */
    fun resetListState() {
        binding.listTitleAccount.visibility = View.GONE
        binding.dailyTotalTab.alpha = 1.0f
        binding.dailyTotalTab.setSelectedStyle()
        binding.dailyTotalIndicator.visibility = View.VISIBLE
        binding.byAccountTab.alpha = 0.4f
        binding.byAccountTab.setUnselectedStyle()
        binding.byAccountIndicator.visibility = View.INVISIBLE
        needsRefresh = true

        // The sort type is shared with the sort dialog through SettingsPrefs, so changing it here
        // also changes the label and later sorts.
        var sortType = SettingsPrefs.getInt("earnings_summary_list_sort_type")
        // Sorting by sub-account does not apply to the daily total list
        if (sortType == SORT_ACCOUNT_ASC || sortType == SORT_ACCOUNT_DESC) {
            sortType = SORT_SETTLE_TIME_DESC
            // putInt takes the value first and the key second.
            SettingsPrefs.putInt(sortType, "earnings_summary_list_sort_type")
            binding.sortText.text = getSortLabel(sortType)
        }
        displayedItems.clear()
        // Rebuilds the shown list from the full list, so earlier filtering or reordering of
        // displayedItems is discarded.
        displayedItems.addAll(allEarningsItems)
        sortDisplayedItems()
    }

    override fun showLoading() {
        ViewUtils.showView(binding.transBg)
    }

    /**
     * Reads the sort type from preferences on each call rather than keeping a copy, so the stored
     * value is what decides the order.
     */
    fun sortDisplayedItems() {
        val sortType = SettingsPrefs.getInt("earnings_summary_list_sort_type")
        val comparator = when (sortType) {
            SORT_SETTLE_TIME_ASC -> ItemComparator(7)
            SORT_ACCOUNT_ASC -> ItemComparator(8)
            SORT_ACCOUNT_DESC -> ItemComparator(10)
            SORT_COIN_ASC -> ItemComparator(9)
            SORT_COIN_DESC -> ItemComparator(11)
            else -> ItemComparator(12)
        }
        // Zero or one item needs no sort, but the adapter is still notified so a cleared list
        // redraws as empty.
        if (displayedItems.size > 1) {
            Collections.sort(displayedItems, comparator)
        }
        // Redraws every row, since a sort can move any item.
        earningsSummaryAdapter.notifyDataSetChanged()
    }

    /**
     * Cancels only an animator that is running or started. It is cleared afterwards so the next
     * updateSubmitButton builds a fresh one.
     */
    // Called by SelectionSummaryDismissListener around applying a dialog's selection: the search
    // button's pulse is reset, then shown again if the filters now differ from the last search.
    fun prepareRefresh() {
        stopPulseAnimation()
    }

    /**
     * Re-runs the change check, so the pulse restarts if the filters still differ from the last
     * search.
     */
    fun refreshSummary() {
        updateSubmitButton()
    }

    /**
     * Safe to call with no animator; it always resets the dot and hides it.
     */
    fun stopPulseAnimation() {
        pulseAnimator?.let {
            // A cancelled animator stops calling its update listener, which writes to binding
            // views; that is why onDestroy calls this too.
            if (it.isRunning || it.isStarted) it.cancel()
        }
        pulseAnimator = null
        val dotView = binding.searchAnimateIcon
        // Puts the dot back at 6 dp and 0.4 alpha, between the pulse's 5–8 dp range, so the next
        // pulse starts from a known size.
        val defaultSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics
        ).toInt()
        val lp = dotView.layoutParams
        lp.width = defaultSize
        lp.height = defaultSize
        dotView.layoutParams = lp
        dotView.alpha = 0.4f
        // GONE removes the dot from layout until updateSubmitButton makes it visible again.
        dotView.visibility = View.GONE
    }

    /**
     * Order matters: binding must be set before any listener or helper touches views, and the
     * dates and limits must be set before a picker callback can reach applyPickedDate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_earnings_summary_main, null, false)
        // Updated before each lookup so that, when a view is missing, the exception below names
        // the ID that failed.
        var missingId = R.id.earningsSummaryMainActivityAccountSelectButton
        val viewBinding = run bind@{
            // A missing view ends the block with null; a view of another type is not null, so the
            // cast throws ClassCastException instead.
            val accountSelectButton = rootView.findViewById<View>(missingId) as SkinLinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityAccountSelectText
            val accountSelectText = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityBtnToTop
            val toTopButton = rootView.findViewById<View>(missingId) as SkinImageView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityCoordinateHelpLayout
            val coordinateHelpLayout = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityCoordinateLayout
            val coordinateLayout = rootView.findViewById<View>(missingId) as CommonCoordinateLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityCurrencySelectButton
            val currencySelectButton = rootView.findViewById<View>(missingId) as SkinLinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityCurrencySelectText
            val currencySelectText = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityEmptyLayout
            val emptyLayout = rootView.findViewById<View>(missingId) ?: return@bind null
            val emptyTextId = R.id.commonEmptyLayoutTextView
            // The empty layout's inner text view is checked directly, and its own ID is put in the
            // message because missingId still names the outer layout.
            if ((emptyLayout.findViewById<View>(emptyTextId) as TTFTextView?) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + emptyLayout.resources.getResourceName(emptyTextId)
                )
                return
            }
            // The empty layout is cast to SkinLinearLayout without a null-safe form, so another
            // type throws here.
            val emptyState = CallbackHolder(emptyLayout as SkinLinearLayout, 18)
            missingId = R.id.earningsSummaryMainActivityEndDateLayout
            val endDateButton = rootView.findViewById<View>(missingId) as SkinLinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityEndDateText
            val endDateText = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityExportButton
            val exportButton = rootView.findViewById<View>(missingId) as SkinLinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityFinishButton
            val finishButton = rootView.findViewById<View>(missingId) as SkinImageView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListSwitchDailyByAccount
            val byAccountTab = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListSwitchDailyByAccountIndicator
            val byAccountIndicator = rootView.findViewById<View>(missingId) as SkinCommonView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListSwitchDailyTotal
            val dailyTotalTab = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListSwitchDailyTotalIndicator
            val dailyTotalIndicator = rootView.findViewById<View>(missingId) as SkinCommonView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListTitleAccount
            val listTitleAccount = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListTitleLayout
            val listTitleLayout = rootView.findViewById<View>(missingId) as RelativeLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityListTitleRevenue
            // This view and the search button text are only checked to exist; neither is kept in
            // the binding.
            if ((rootView.findViewById<View>(missingId) as TTFTextView?) == null) return@bind null
            missingId = R.id.earningsSummaryMainActivityRecyclerView
            val recyclerView = rootView.findViewById<View>(missingId) as RecyclerView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivitySearchButton
            val searchButton = rootView.findViewById<View>(missingId) as SkinRelativeLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivitySearchButtonAnimateIcon
            val searchAnimateIcon = rootView.findViewById<View>(missingId) as SkinCommonView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivitySearchButtonText
            if ((rootView.findViewById<View>(missingId) as TTFTextView?) == null) return@bind null
            missingId = R.id.earningsSummaryMainActivitySortButton
            val sortButton = rootView.findViewById<View>(missingId) as SkinLinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivitySortText
            val sortText = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityStartDateLayout
            val startDateButton = rootView.findViewById<View>(missingId) as SkinLinearLayout? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityStartDateText
            val startDateText = rootView.findViewById<View>(missingId) as TTFTextView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityTransBg
            val transBg = rootView.findViewById<View>(missingId) as SkinCommonView? ?: return@bind null
            missingId = R.id.earningsSummaryMainActivityViewPager
            val viewPager = rootView.findViewById<View>(missingId) as ViewPager2? ?: return@bind null
            missingId = R.id.main
            val main = rootView.findViewById<View>(missingId) as LinearLayout? ?: return@bind null
            ActivityBinding(
                rootView as SkinRelativeLayout,
                accountSelectButton, accountSelectText, toTopButton, coordinateHelpLayout, coordinateLayout,
                currencySelectButton, currencySelectText, emptyState, endDateButton, endDateText,
                exportButton, finishButton, byAccountTab, byAccountIndicator, dailyTotalTab,
                dailyTotalIndicator, listTitleAccount, listTitleLayout, recyclerView,
                searchButton, searchAnimateIcon, sortButton, sortText,
                startDateButton, startDateText, transBg, viewPager,
                main
            )
        }
        // A null from the block means a lookup failed, and missingId still holds that lookup's ID
        // for the message.
        if (viewBinding == null) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
            return
        }
        binding = viewBinding
        // The inflated root is attached only after every lookup has succeeded.
        setContentView(rootView)
        DensityUtils.setStatusBarTransparent(this, true)
        DensityUtils.setNavigationBarTransparent(this, true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, PlatformHelper(0))
        binding.finishButton.setOnClickListener(ClickAction(this, 0))
        val adapter = RefreshController(this, 0)
        binding.viewPager.adapter = adapter
        // An empty tag means no search has run, which updateSubmitButton treats as changed.
        binding.exportButton.setTag("")
        binding.startDateButton.setOnClickListener(ClickAction(this, 1))
        binding.endDateButton.setOnClickListener(ClickAction(this, 2))
        binding.transBg.setOnClickListener(ClickAction(this, 3))
        // 29 days before today, so the default range covers 30 calendar days, today included.
        val startDate = DateFormatter.formatDate(System.currentTimeMillis() - 29 * 24 * 60 * 60 * 1000L, "yyyy-MM-dd")
        startDateMillis = DateFormatter.parseDate("$startDate-00-00-00")
        binding.startDateText.text = startDate
        val endDate = DateFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        endDateMillis = DateFormatter.parseDate("$endDate-00-00-00")
        binding.endDateText.text = endDate
        // Both limits become the start of today, so neither date can be set in the future.
        startDateLimitMillis = endDateMillis
        endDateLimitMillis = startDateLimitMillis
        val languageTag = SettingsPrefs.getLanguageTag()
        // An exact "en-US" tag picks the English picker; any other tag, including an empty one,
        // picks TimePickerDialog2.
        if ("en-US" == languageTag) {
            val enDatePicker = TimePickerEN(this)
            datePickerEnUs = enDatePicker
            enDatePicker.setSelectedListener(MultiDispatcher(this, 0x17))
        } else {
            val tsPicker = TimePickerDialog2(this)
            datePicker = tsPicker
            tsPicker.listener = CallbackHolder(this, 0x1a)
        }
        binding.coordinateLayout.setHelpLayout(binding.coordinateHelpLayout)
        binding.coordinateLayout.setRecyclerView(binding.recyclerView)
        binding.coordinateLayout.setStatusBarHeight(DensityUtils.statusBarHeight(this))
        // The listener stays registered for the activity's lifetime and runs after each layout
        // pass of the list title.
        binding.listTitleLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 5))
        val defaultAccount = SettingsPrefs.getString("account_name")
        val defaultCoin = SettingsPrefs.getString("current_coin")
        binding.accountSelectText.text = defaultAccount
        binding.currencySelectText.text = SettingsPrefs.getString("current_coin_display_name")
        val accountDialog = EarningsSummarySelectDialog(this, 1)
        accountDialog.activity = this
        accountDialog.setOnShowListener(ShowListener(this, 0))
        accountDialog.setOnDismissListener(SelectionSummaryDismissListener(this, accountDialog, 0))
        binding.accountSelectButton.setOnClickListener(ClickActionListener(1, accountDialog, this))
        val coinDialog = EarningsSummarySelectDialog(this, 0)
        coinDialog.activity = this
        coinDialog.setOnShowListener(ShowListener(this, 1))
        coinDialog.setOnDismissListener(SelectionSummaryDismissListener(this, coinDialog, 1))
        binding.currencySelectButton.setOnClickListener(ClickActionListener(2, coinDialog, this))
        showLoadingDialog()
        // The default account and coin read from SettingsPrefs are passed both to this filter
        // request's callback and to the search button's listener.
        ApiClient.request(this, "loadearningsoverviewfilters", null, SettingsCallback(this, defaultAccount, defaultCoin, 18, false))
        binding.searchButton.setOnClickListener(EarningsSummaryClickListener(this, defaultAccount, defaultCoin))
        val sortDialog = EarningsSummarySortDialog(this)
        binding.sortText.text = getSortLabel(SettingsPrefs.getInt("earnings_summary_list_sort_type"))
        sortDialog.setOnEarningsSummaryListSortDialogListener(EarningsSummaryDialogListener(this))
        sortDialog.setOnShowListener(ShowListener(this, 2))
        sortDialog.setOnDismissListener(ActivityDismissListener(this, 0))
        binding.sortButton.setOnClickListener(ClickActionListener(3, sortDialog, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is given displayedItems itself, not a copy, which is what lets
        // resetListState and sortDisplayedItems update it in place.
        val recyclerAdapter = HistoryAdapter(0)
        recyclerAdapter.activity = this
        recyclerAdapter.items = displayedItems
        earningsSummaryAdapter = recyclerAdapter
        binding.recyclerView.adapter = recyclerAdapter
        binding.dailyTotalTab.setOnClickListener(ClickAction(this, 4))
        binding.byAccountTab.setOnClickListener(ClickAction(this, 5))
        // Posted so that it runs after the help layout has been attached and measured.
        binding.coordinateHelpLayout.post(DispatchRunnable(this, 11))
        DensityUtils.applyStatusBarPadding(binding.toTopButton)
        binding.recyclerView.addOnScrollListener(ScrollStateHandler(this, 1))
        binding.toTopButton.setOnClickListener(ClickAction(this, 6))
        // The export dialog starts with both choice indices at 0 and empty account and coin lists.
        val exportDialog = EarningsSummaryExportDialog(this)
        exportDialog.selectedRevenueIndex = 0
        exportDialog.selectedFormatIndex = 0
        exportDialog.accounts = ArrayList<Any?>()
        exportDialog.coins = ArrayList<Any?>()
        exportDialog.activity = this
        exportDialog.setOnShowListener(ShowListener(this, 3))
        exportDialog.setOnDismissListener(ActivityDismissListener(this, 1))
        exportDialog.setOnEarningsSummaryExportDialogListener(EarningsSummaryDialogListener(this))
        binding.exportButton.setOnClickListener(ClickActionListener(0, exportDialog, this))
    }

    /**
     * Stops the infinite pulse so its update listener no longer changes views once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPulseAnimation()
    }

    companion object {
        private const val SELECT_START_DATE: Int = 1
        /**
         * Used by applyPickedDate as the default span limit, which it converts to 10,368,000
         * seconds.
         */
        private const val DEFAULT_MAX_SELECT_DAYS: Int = 120

        /**
         * Values stored under "earnings_summary_list_sort_type"; an unknown stored value is
         * treated as SORT_SETTLE_TIME_DESC.
         */
        private const val SORT_SETTLE_TIME_ASC: Int = 1
        private const val SORT_SETTLE_TIME_DESC: Int = 2
        private const val SORT_ACCOUNT_ASC: Int = 3
        private const val SORT_ACCOUNT_DESC: Int = 4
        private const val SORT_COIN_ASC: Int = 5
        private const val SORT_COIN_DESC: Int = 6
        const val NO_SELECTION: Int = -1
    }
}
