/*
 * Shows one page of the earnings-summary `ViewPager2`: a coin's total revenue, a period label and
 * a line chart of trend points, all read from the fragment arguments in `onCreate`. `onCreateView`
 * finds the required views and packs them into a `TokenRegistrationHandler`; `onViewCreated` reads
 * them back by casting its slots, so the constructor order and the casts must stay in step. The
 * previous/next buttons move the activity's pager. They are dimmed at the ends and hidden when
 * there is only one page. The chart's top value is rounded up to a readable figure, and the number
 * of decimals its labels need is derived from it.
 */
package com.midalix.midalix.earnings.summary_page

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.midalix.midalix.BaseFragment
import com.midalix.midalix.R
import com.midalix.midalix.customview.TTFTextView
import com.midalix.midalix.customview.skinview.SkinImageView
import unnamed.AppUtil
import unnamed.ImageLoader
import unnamed.RevenueTrendPoint
import unnamed.SerializableReader
import unnamed.TokenRegistrationHandler

class RevenueTrendFragment : BaseFragment()
{
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; `onViewCreated` relies on this
     * with `!!`.
     */
    private var binding : TokenRegistrationHandler ?= null
    /**
     * Compared with the pager's item count to dim the button that points past the first or last
     * page.
     */
    @JvmField var pageIndex : Int = 0
    private var coinDisplayCode : String ?= null
    private var totalRevenue : String ?= null
    private var duration : String ?= null
    private var pointList : ArrayList<RevenueTrendPoint> ?= null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            pageIndex = getInt(ARG_PAGE_INDEX)
            coinDisplayCode = getString(ARG_COIN_DISPLAY_CODE)
            totalRevenue = getString(ARG_TOTAL_REVENUE)
            duration = getString(ARG_DURATION)
            // `as?` gives null when the stored value is not an `ArrayList`; `onViewCreated` then
            // throws at `pointList!!`.
            pointList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                SerializableReader.read(this) as? ArrayList<RevenueTrendPoint>
            }
            else
            {
                @Suppress("DEPRECATION")
                getSerializable(ARG_POINT_LIST) as? ArrayList<RevenueTrendPoint>
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.fragment_revenue_trend, container, false)
        // `viewId` always holds the id looked up last, so the exception below names the first view
        // that was not found.
        var viewId = R.id.earningsSummaryRevenueTrendCurrencyName
        val fragmentBinding = run {
            val currencyName = view.findViewById<View>(viewId) as TTFTextView? ?: return@run null
            viewId = R.id.earningsSummaryRevenueTrendLineChart
            val lineChart = view.findViewById<View>(viewId) as EarningsSummaryLineChart? ?: return@run null
            viewId = R.id.earningsSummaryRevenueTrendNextButton
            val nextButton = view.findViewById<View>(viewId) as SkinImageView? ?: return@run null
            viewId = R.id.earningsSummaryRevenueTrendPreButton
            val preButton = view.findViewById<View>(viewId) as SkinImageView? ?: return@run null
            viewId = R.id.earningsSummaryRevenueTrendTotalDays
            val totalDays = view.findViewById<View>(viewId) as TTFTextView? ?: return@run null
            viewId = R.id.earningsSummaryRevenueTrendTotalRevenue
            val totalRevenueView = view.findViewById<View>(viewId) as TTFTextView? ?: return@run null
            viewId = R.id.earningsSummaryRevenueTrendTotalRevenueUnit
            val totalRevenueUnit = view.findViewById<View>(viewId) as TTFTextView? ?: return@run null
            // Slot order that `onViewCreated` depends on: `callbacks` is the currency name,
            // `context` the chart, `currencyCode` the next button, `sessionId` the previous
            // button, `accountType` the day count, `userName` the total and `activityRef` the
            // unit.
            TokenRegistrationHandler(view as LinearLayout, currencyName, lineChart, nextButton, preButton, totalDays,
                totalRevenueView, totalRevenueUnit, 4)
        }
        if (fragmentBinding == null)
        {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            return null
        }
        binding = fragmentBinding
        return view
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // `!!` means the hosting activity must contain this pager; the buttons drive it directly.
        val viewPager = requireActivity().findViewById<ViewPager2>(R.id.earningsSummaryMainActivityViewPager)!!

        // Without an adapter the count is 0, which takes the hidden-buttons branch.
        val itemCount = viewPager.adapter?.itemCount ?: 0

        binding!!.apply {
            val currencyNameView = callbacks as TTFTextView
            val lineChart = context as EarningsSummaryLineChart
            val nextButton = currencyCode as SkinImageView
            val preButton = sessionId as SkinImageView
            val totalDaysView = accountType as TTFTextView
            val totalRevenueView = userName as TTFTextView
            val totalRevenueUnitView = activityRef as TTFTextView

            if(itemCount <= 1)
            {
                preButton.visibility = View.GONE
                nextButton.visibility = View.GONE
            }
            else
            {
                preButton.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE

                // The dimmed alpha is only a visual cue; the click handlers below check bounds on
                // their own.
                if (pageIndex == 0)
                {
                    preButton.alpha = 0.4f
                    nextButton.alpha = 1.0f
                }
                else if (pageIndex == itemCount - 1)
                {
                    preButton.alpha = 1.0f
                    nextButton.alpha = 0.4f
                }
                else
                {
                    preButton.alpha = 1.0f
                    nextButton.alpha = 1.0f
                }

                preButton.setOnClickListener {
                    // Reads the pager's position at click time rather than `pageIndex`, so the
                    // buttons still work after swipes.
                    val currentItem = viewPager.currentItem
                    if (currentItem > 0) {
                        viewPager.setCurrentItem(currentItem - 1, true)
                    }
                }

                nextButton.setOnClickListener {
                    val currentItem = viewPager.currentItem
                    val adapter = viewPager.adapter
                    if (adapter != null && currentItem < adapter.itemCount - 1) {
                        viewPager.setCurrentItem(currentItem + 1, true)
                    }
                }
            }

            currencyNameView.text = coinDisplayCode
            totalRevenueView.text = totalRevenue
            totalRevenueUnitView.text = ImageLoader.getCoinUnit(coinDisplayCode)
            totalDaysView.text = duration

            val trendPoints = pointList!!
            // The maximum starts at 0, so all-negative values leave it at 0, and the zero case
            // below then gives a top of 10.
            lineChart.points.clear()
            lineChart.maxValue = 0.0
            for (index in 0 until trendPoints.size)
            {
                val point = trendPoints[index]
                if (point.value >= lineChart.maxValue)
                {
                    lineChart.maxValue = point.value
                }
                lineChart.points.add(point)
            }

            // round the chart's top value up to a readable step and count the decimals its labels need
            var step = lineChart.maxValue / 9.5
            if (step == 0.0)
            {
                step = 1.0
            }
            var scale: Float
            // For steps below 1, the step is multiplied by 10 until it reaches 1, and the scale
            // shrinks by the same factor. For a max of 0.3 the step is about 0.0316, which becomes
            // about 3.16 with scale 0.01.
            if (step < 1.0)
            {
                scale = 1.0f
                do
                {
                    step *= 10.0
                    scale /= 10.0f
                } while (step < 1.0)
            }
            else if (step > 1000.0)
            {
                scale = 1.0f
                while (step > 100.0)
                {
                    step /= 10.0
                    scale *= 10.0f
                }
            }
            else
            {
                scale = 1.0f
                while (step > 10.0)
                {
                    step /= 10.0
                    scale *= 10.0f
                }
            }
            val integerPart = step.toInt()
            // A step strictly between 1 and 1.5 snaps to 1.5 (for example, 1.2 gives 15×scale).
            // Any other fractional step rounds up to the next integer: 3.16 with scale 0.01 gives
            // 4×0.01×10 = 0.4.
            lineChart.maxValue = ((if (step < 1.5 && step > 1.0) 1.5f * scale
                else (if (step > integerPart) integerPart + 1 else integerPart) * scale) * 10.0f).toDouble()
            val labelStep = lineChart.maxValue / 5.0
            // A label step of 0 or of 10 and more needs no decimals, and a step from 1 up to 10
            // needs one. A smaller step needs one more decimal than the absolute value of its
            // floored log10: 0.08 gives floor(-1.097) = -2, so 3 decimals.
            val decimalPlaces = if (labelStep != 0.0 && !(labelStep >= 10.0))
            {
                val absStep = Math.abs(labelStep)
                if (absStep >= 1.0) 1 else Math.abs(Math.floor(Math.log10(absStep))).toInt() + 1
            }
            else
            {
                0
            }
            lineChart.precision = decimalPlaces
            lineChart.setAnimateProgress(1.0f)
        }
    }

    companion object
    {
        private const val ARG_PAGE_INDEX = "arg_page_index"
        private const val ARG_COIN_DISPLAY_CODE = "arg_coin_display_code"
        private const val ARG_TOTAL_REVENUE = "arg_total_revenue"
        private const val ARG_DURATION = "arg_duration"
        private const val ARG_POINT_LIST = "arg_point_list"
    }
}
