/*
 * Runs one of many one-time measuring routines after Android lays out a screen, dialog or helper,
 * picked by the integer kind given at construction. Each branch casts target to the type that its
 * kind expects and reads measured sizes or positions, which are only valid once layout has run. It
 * then writes derived heights, scroll limits, margins, offsets or slide-in animations back onto
 * that target. Every branch except kind 0 removes this listener from one view's tree observer.
 * Kind 0 stays registered and instead compares the visible height with a cached value. A kind
 * whose case is not listed falls into the default branch.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Chooses the switch branch in onGlobalLayout; values without a case, such as 1, 3, 23 or 24,
     * run the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch works on; it must be of the type that kind's branch casts to, or
     * the callback throws ClassCastException.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a mismatched pair only fails when the first layout
     * callback fires.
     */
    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The listener stays registered in this branch, so every layout pass re-measures
                // the window area left visible beside the keyboard.
                KeyboardHeightHelper keyboardHeightHelper = (KeyboardHeightHelper) obj;
                Rect rect = new Rect();
                View view = keyboardHeightHelper.rootView;
                view.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                // Requesting layout below triggers another global layout; acting only when the
                // visible height changed, and caching it, keeps that from looping endlessly.
                if (visibleHeight != keyboardHeightHelper.visibleHeight) {
                    int height = view.getRootView().getHeight();
                    int obscuredHeight = height - visibleHeight;
                    int quarterHeight = height / 4;
                    FrameLayout.LayoutParams layoutParams = keyboardHeightHelper.contentParams;
                    // A loss of more than a quarter of the root height is treated as a keyboard;
                    // for example, with root 2000 and visible 1200, 800 > 500, so content gets
                    // 1200, while with visible 1900, 100 <= 500 and content keeps the full 2000.
                    if (obscuredHeight > quarterHeight) {
                        // Equal to visibleHeight, since obscuredHeight was derived as height minus
                        // visibleHeight.
                        layoutParams.height = height - obscuredHeight;
                    } else {
                        layoutParams.height = height;
                    }
                    view.requestLayout();
                    keyboardHeightHelper.visibleHeight = visibleHeight;
                    return;
                }
                return;
            case 2:
                // Snapshots the parent's measured height and the Y of three sections into fields
                // once, then unregisters; later reads of these fields only hold real values after
                // this has run.
                CalculatorActivity calculatorActivity = (CalculatorActivity) obj;
                calculatorActivity.decorViewHeight = calculatorActivity.parentLayout.getMeasuredHeight();
                calculatorActivity.lastScrollOffset = calculatorActivity.hashRateLayout.getY();
                calculatorActivity.touchOffset = calculatorActivity.earningsLayout.getY();
                calculatorActivity.lastScalePercent = calculatorActivity.switchButtonLayout.getY();
                calculatorActivity.earningsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 4:
                CoinDetailActivity coinDetailActivity = (CoinDetailActivity) obj;
                ScrollableLayout scrollableLayout = coinDetailActivity.scrollableLayout;
                int height2 = coinDetailActivity.headerLayout.getHeight();
                // The top scroller may move by the header height plus 10dp of extra travel.
                scrollableLayout.setMaxScrollY(DensityUtils.dipToPx(coinDetailActivity, 10.0f) + height2);
                float y = coinDetailActivity.headerLayout.getY();
                int height3 = coinDetailActivity.chartLayout.getHeight();
                // Room left below the chart: root height minus header Y minus chart height; for
                // example 2000 - 300 - 800 = 900.
                float height4 = (coinDetailActivity.rootView.getHeight() - y) - ((float) height3);
                // With selectedIndex 1200 and 900 of room this gives 300; with selectedIndex 500
                // it gives -400, which is clamped to 0 below.
                int bottomMaxScroll = (int) (coinDetailActivity.selectedIndex - height4);
                if (bottomMaxScroll < 0) {
                    bottomMaxScroll = 0;
                }
                coinDetailActivity.scrollableLayoutBottom.setMaxScrollY(bottomMaxScroll);
                coinDetailActivity.chartLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 5:
                EarningsSummaryMainActivity earningsSummaryMainActivity = (EarningsSummaryMainActivity) obj;
                ActivityBinding activityBinding = earningsSummaryMainActivity.binding;
                // Each read of the binding repeats this null check, so an unset binding stops the
                // callback with an exception before the scroll limits or pager height are changed.
                if (activityBinding == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                int measuredHeight = activityBinding.coordinateLayout.getMeasuredHeight();
                ActivityBinding activityBinding2 = earningsSummaryMainActivity.binding;
                if (activityBinding2 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                activityBinding2.listTitleLayout.getMeasuredHeight();
                DensityUtils.dipToPx(earningsSummaryMainActivity.currentActivity, 16.0f);
                ActivityBinding activityBinding3 = earningsSummaryMainActivity.binding;
                if (activityBinding3 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                int measuredHeight2 = activityBinding3.coordinateHelpLayout.getMeasuredHeight();
                ActivityBinding activityBinding4 = earningsSummaryMainActivity.binding;
                if (activityBinding4 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                // Pager height is the coordinator height less the help layout height, with the
                // title height added back; for example 1800 - (600 - 100) = 1300.
                int measuredHeight3 = measuredHeight - (measuredHeight2 - activityBinding4.listTitleLayout.getMeasuredHeight());
                ActivityBinding activityBinding5 = earningsSummaryMainActivity.binding;
                if (activityBinding5 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                CommonCoordinateLayout commonCoordinateLayout = activityBinding5.coordinateLayout;
                int measuredHeight4 = activityBinding5.listTitleLayout.getMeasuredHeight();
                // Lets the coordinator scroll by the list title height plus 1dp.
                commonCoordinateLayout.setMaxScroll(DensityUtils.dipToPx(earningsSummaryMainActivity.currentActivity, 1.0f) + measuredHeight4);
                ActivityBinding activityBinding6 = earningsSummaryMainActivity.binding;
                if (activityBinding6 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                activityBinding6.coordinateLayout.setMinScroll(0);
                ActivityBinding activityBinding7 = earningsSummaryMainActivity.binding;
                if (activityBinding7 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                // The scroll position is reset only after both limits are set, so it starts at the
                // new minimum.
                activityBinding7.coordinateLayout.scrollTo(0, 0);
                ActivityBinding activityBinding8 = earningsSummaryMainActivity.binding;
                if (activityBinding8 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams2 = activityBinding8.viewPager.getLayoutParams();
                // Calling getClass() throws NullPointerException if the pager has no layout
                // params, rather than failing on the height write.
                layoutParams2.getClass();
                layoutParams2.height = measuredHeight3;
                ActivityBinding activityBinding9 = earningsSummaryMainActivity.binding;
                if (activityBinding9 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                activityBinding9.viewPager.setLayoutParams(layoutParams2);
                ActivityBinding activityBinding10 = earningsSummaryMainActivity.binding;
                if (activityBinding10 == null) {
                    StringUtils2.throwUninitialized("binding");
                    throw null;
                }
                activityBinding10.listTitleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 6:
                // The listener is removed before measuring, so this runs once per registration.
                HalvingPosterShareDialog halvingPosterShareDialog = (HalvingPosterShareDialog) obj;
                halvingPosterShareDialog.shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The resting Y is stored only while scale is still 0, so a dialog shown again
                // keeps its first measured position.
                if (halvingPosterShareDialog.scale == 0.0f) {
                    halvingPosterShareDialog.scale = halvingPosterShareDialog.shareLayout.getY();
                }
                float height5 = halvingPosterShareDialog.shareLayout.getHeight();
                // With Y 1000 and height 400, ViewUtils.animateTranslation receives 200, 0, 1400
                // and 400.
                ViewUtils.animateTranslation(halvingPosterShareDialog.shareLayout, 200L, 0L, halvingPosterShareDialog.scale + height5, height5);
                return;
            // Collapses the button panel to zero scale around a pivot near the toggle, then hides
            // it.
            case 7:
                // The layout's measured height is kept in helpButtonsLayoutHeight for the pivot
                // and is still held after the view is set to GONE.
                HelpBtnsView helpBtnsView = (HelpBtnsView) obj;
                int helpButtonsLayoutWidth = helpBtnsView.helpButtonsLayout.getMeasuredWidth();
                helpBtnsView.helpButtonsLayoutHeight = helpBtnsView.helpButtonsLayout.getMeasuredHeight();
                // The pivot uses the toggle's width on both axes; with layout 300 by 500 and
                // toggle 80 wide, the pivot is (260, 540).
                helpBtnsView.helpButtonsLayout.setPivotX(helpButtonsLayoutWidth - (helpBtnsView.helpToggleButton.getMeasuredWidth() / 2.0f));
                helpBtnsView.helpButtonsLayout.setPivotY(helpBtnsView.helpButtonsLayoutHeight + (helpBtnsView.helpToggleButton.getMeasuredWidth() / 2.0f));
                helpBtnsView.helpButtonsLayout.setScaleX(0.0f);
                helpBtnsView.helpButtonsLayout.setScaleY(0.0f);
                helpBtnsView.helpButtonsLayout.setVisibility(View.GONE);
                // The button's own measured height is saved before being used as a negative
                // margin; a 120 px button gets bottomMargin -120.
                helpBtnsView.btnToTopMarginBottom = helpBtnsView.btnToTop.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) helpBtnsView.btnToTop.getLayoutParams();
                layoutParams3.bottomMargin = -helpBtnsView.btnToTopMarginBottom;
                helpBtnsView.btnToTop.setLayoutParams(layoutParams3);
                helpBtnsView.btnToTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 8:
                // Same pattern as kinds 26 and the default: unregister, record Y and height, then
                // start the translation with 400 and 0.
                HoursPickerDialog hoursPickerDialog = (HoursPickerDialog) obj;
                hoursPickerDialog.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                hoursPickerDialog.animAlpha = hoursPickerDialog.contentLayout.getY();
                float height6 = hoursPickerDialog.contentLayout.getHeight();
                hoursPickerDialog.animTranslation = height6;
                // Unlike kinds 6 and 15, the Y is overwritten on each run instead of being kept
                // from the first one.
                ViewUtils.animateTranslation(hoursPickerDialog.contentLayout, 400L, 0L, hoursPickerDialog.animAlpha + height6, height6);
                return;
            case 9:
                LoginActivity loginActivity = (LoginActivity) obj;
                loginActivity.loginTitleWidth = loginActivity.loginTitle.getMeasuredWidth();
                int measuredWidth = loginActivity.quickViewTitle.getMeasuredWidth();
                loginActivity.quickViewTitleWidth = measuredWidth;
                // Combined width is both titles plus two offsets; titles of 200 and 150 with a 20
                // px offset give 390.
                loginActivity.titlesTotalWidth = (loginActivity.titleOffsetPx * 2) + loginActivity.loginTitleWidth + measuredWidth;
                // The second margin argument is the second title's width plus one offset, 170 in
                // the example above.
                loginActivity.setIndicatorMargins(0, loginActivity.quickViewTitleWidth + loginActivity.titleOffsetPx);
                loginActivity.indicatorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 10:
                MainActivity mainActivity = (MainActivity) obj;
                // The tab bar's measured height is saved under the "tabs_height" preference key;
                // the value comes before the key in this call, and kind 18 does the same.
                SettingsPrefs.putInt(mainActivity.tabsLayout.getMeasuredHeight(), "tabs_height");
                mainActivity.tabsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 11:
                MinerDetailActivity minerDetailActivity = (MinerDetailActivity) obj;
                // pendingIndex takes the first title's width and tabPosition the second's, despite
                // their names.
                minerDetailActivity.pendingIndex = minerDetailActivity.miningRevenueTitle.getMeasuredWidth();
                minerDetailActivity.tabPosition = minerDetailActivity.minerInfoTitle.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams4 = minerDetailActivity.viewPagerIndicator.getLayoutParams();
                int firstTitleWidth = minerDetailActivity.pendingIndex;
                int narrowerWidth = minerDetailActivity.tabPosition;
                // Keeps the smaller of the two title widths.
                if (narrowerWidth >= firstTitleWidth) {
                    narrowerWidth = firstTitleWidth;
                }
                // The indicator is two thirds of the narrower title; with titles 240 and 180 it is
                // 120 px wide.
                layoutParams4.width = (int) ((narrowerWidth * 2.0f) / 3.0f);
                minerDetailActivity.viewPagerIndicator.setLayoutParams(layoutParams4);
                // Centres the indicator under the first title: (240 - 120) / 2 = 60.
                float indicatorX = ((minerDetailActivity.pendingIndex - layoutParams4.width) * 1.0f) / 2.0f;
                minerDetailActivity.pageOffset = indicatorX;
                minerDetailActivity.viewPagerIndicator.setX(indicatorX);
                float f2 = minerDetailActivity.pageOffset + minerDetailActivity.indicatorOffset;
                // Start X for the second tab: centering gap under the second title plus the first
                // offset plus indicatorOffset plus the indicator width; in the example 30 + 60 +
                // indicatorOffset + 120.
                minerDetailActivity.selectedTab = (int) ((((minerDetailActivity.tabPosition - layoutParams4.width) * 1.0f) / 2.0f) + f2 + layoutParams4.width);
                minerDetailActivity.viewPagerIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 12:
                MinerEarningsFragment minerEarningsFragment = (MinerEarningsFragment) obj;
                // List height is the coordinator height less the filter bar height; for example
                // 1600 - 120 = 1480.
                int measuredHeight5 = minerEarningsFragment.coordinateLayout.getMeasuredHeight() - minerEarningsFragment.filterLayout.getMeasuredHeight();
                // The coordinator can scroll up to the filter bar's top edge.
                minerEarningsFragment.coordinateLayout.setMaxScroll(minerEarningsFragment.filterLayout.getTop());
                minerEarningsFragment.coordinateLayout.setMinScroll(0);
                minerEarningsFragment.coordinateLayout.scrollTo(0, 0);
                ViewGroup.LayoutParams layoutParams5 = minerEarningsFragment.recyclerView.getLayoutParams();
                layoutParams5.height = measuredHeight5;
                minerEarningsFragment.recyclerView.setLayoutParams(layoutParams5);
                minerEarningsFragment.filterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 13:
                View shareButton = ((MinerListHolder) obj).shareButton;
                // The negative right margin is 12.88% of the button width, truncated toward zero
                // by the int cast; a 100 px button gets -12.
                double width = shareButton.getWidth() * 0.1288d;
                LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) shareButton.getLayoutParams();
                layoutParams6.rightMargin = -((int) width);
                shareButton.setLayoutParams(layoutParams6);
                shareButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 14:
                MinerOptionalActivity minerOptionalActivity = (MinerOptionalActivity) obj;
                // Removed before reading, so the offset is computed once from the first layout.
                minerOptionalActivity.separateLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float separateLineTop = minerOptionalActivity.separateLine.getTop();
                // Title dimension plus the separator's top plus 10dp; for example 150 + 300 + 30 =
                // 480.
                minerOptionalActivity.dropDownOffsetY = (int) (ResourceUtils.getDimenPx(minerOptionalActivity, R.dimen.common_title) + separateLineTop + DensityUtils.dipToPx(minerOptionalActivity, 10.0f));
                return;
            case 15:
                MinerListShareDialog minerListShareDialog = (MinerListShareDialog) obj;
                View view5 = minerListShareDialog.shareLayout;
                // shareLayout is checked at every read, so a dialog whose layout was never set
                // fails here with an exception.
                if (view5 == null) {
                    StringUtils2.throwUninitialized("shareLayout");
                    throw null;
                }
                view5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // As in kind 6, the first measured Y is kept in profitThreshold and reused on
                // later showings.
                if (minerListShareDialog.profitThreshold == 0.0f) {
                    View view6 = minerListShareDialog.shareLayout;
                    if (view6 == null) {
                        StringUtils2.throwUninitialized("shareLayout");
                        throw null;
                    }
                    minerListShareDialog.profitThreshold = view6.getY();
                }
                View view7 = minerListShareDialog.shareLayout;
                if (view7 == null) {
                    StringUtils2.throwUninitialized("shareLayout");
                    throw null;
                }
                float height7 = view7.getHeight();
                LinearLayout linearLayout = minerListShareDialog.shareLayout;
                if (linearLayout != null) {
                    // Animation arguments match kind 6: 200, 0, the stored Y plus height, and the
                    // height.
                    ViewUtils.animateTranslation(linearLayout, 200L, 0L, minerListShareDialog.profitThreshold + height7, height7);
                    return;
                } else {
                    StringUtils2.throwUninitialized("shareLayout");
                    throw null;
                }
            case 16:
                PoWListActivity poWListActivity = (PoWListActivity) obj;
                // The left margin is the input's width less 50dp, so about 50dp of the input stays
                // in place; width 1000 with 50dp of 150 gives 850.
                poWListActivity.pageCounter = poWListActivity.secondSearchInput.getWidth() - DensityUtils.dipToPx(poWListActivity.thisActivity, 50.0f);
                RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) poWListActivity.secondSearchInput.getLayoutParams();
                layoutParams7.leftMargin = poWListActivity.pageCounter;
                poWListActivity.secondSearchInput.setLayoutParams(layoutParams7);
                poWListActivity.secondSearchInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 17:
                PoolBlockListActivity poolBlockListActivity = (PoolBlockListActivity) obj;
                // List height is the coordinator height less the title bar height.
                int measuredHeight6 = poolBlockListActivity.coordinateLayout.getMeasuredHeight() - poolBlockListActivity.listTitleLayout.getMeasuredHeight();
                // Scrolling is offset by 200 px at both ends; a title top of 500 gives a range
                // from 200 to 700.
                poolBlockListActivity.coordinateLayout.setMaxScroll(poolBlockListActivity.listTitleLayout.getTop() + 200);
                poolBlockListActivity.coordinateLayout.setMinScroll(200);
                // Starts at the new minimum of 200, not at 0.
                poolBlockListActivity.coordinateLayout.scrollTo(0, 200);
                ViewGroup.LayoutParams layoutParams8 = poolBlockListActivity.recyclerView.getLayoutParams();
                layoutParams8.height = measuredHeight6;
                poolBlockListActivity.recyclerView.setLayoutParams(layoutParams8);
                poolBlockListActivity.listTitleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 18:
                ReadOnlyMainActivity readOnlyMainActivity = (ReadOnlyMainActivity) obj;
                SettingsPrefs.putInt(readOnlyMainActivity.tabsLayout.getMeasuredHeight(), "tabs_height");
                readOnlyMainActivity.tabsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 19:
                ReadOnlyWorkerListLandscapeActivity readOnlyWorkerListLandscapeActivity = (ReadOnlyWorkerListLandscapeActivity) obj;
                readOnlyWorkerListLandscapeActivity.bottomButtonsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Both fields are assigned before refreshOptionalViews runs, so that call sees the
                // measured height and Y.
                readOnlyWorkerListLandscapeActivity.bottomButtonsOffset = readOnlyWorkerListLandscapeActivity.bottomButtonsLayout.getMeasuredHeight();
                readOnlyWorkerListLandscapeActivity.bottomButtonsBaseY = readOnlyWorkerListLandscapeActivity.bottomButtonsLayout.getY();
                readOnlyWorkerListLandscapeActivity.refreshOptionalViews();
                return;
            case 20:
                ReadonlyHashrateReceivedHistoryActivity readonlyHashrateReceivedHistoryActivity = (ReadonlyHashrateReceivedHistoryActivity) obj;
                CommonCoordinateLayout commonCoordinateLayout2 = readonlyHashrateReceivedHistoryActivity.coordinateLayout;
                // Bottom edge of the chart inside its parent.
                int top = readonlyHashrateReceivedHistoryActivity.lineChart.getTop() + readonlyHashrateReceivedHistoryActivity.lineChart.getMeasuredHeight();
                // The coordinator can scroll past the chart's bottom edge plus 1dp.
                commonCoordinateLayout2.setMaxScroll(DensityUtils.dipToPx(readonlyHashrateReceivedHistoryActivity, 1.0f) + top);
                readonlyHashrateReceivedHistoryActivity.coordinateLayout.setMinScroll(0);
                readonlyHashrateReceivedHistoryActivity.coordinateLayout.scrollTo(0, 0);
                int[] iArr = new int[2];
                readonlyHashrateReceivedHistoryActivity.lineChart.getLocationOnScreen(iArr);
                // The chart's on-screen vertical span, from its top Y to top Y plus height, is
                // given to the coordinator as its do-not-move band.
                readonlyHashrateReceivedHistoryActivity.coordinateLayout.setDoNotMoveSelfStartY(iArr[1]);
                readonlyHashrateReceivedHistoryActivity.coordinateLayout.setDoNotMoveSelfEndY(iArr[1] + readonlyHashrateReceivedHistoryActivity.lineChart.getMeasuredHeight());
                ViewGroup.LayoutParams layoutParams9 = readonlyHashrateReceivedHistoryActivity.recyclerView.getLayoutParams();
                // Coordinator height less the help layout height, with the chart bottom plus 1dp
                // added back; with 1800, 1500, a chart at 100 of height 400 and 1dp as 3, 1800 -
                // (1500 - 503) = 803.
                int measuredHeight7 = readonlyHashrateReceivedHistoryActivity.coordinateLayout.getMeasuredHeight() - (readonlyHashrateReceivedHistoryActivity.helpLayout.getMeasuredHeight() - ((readonlyHashrateReceivedHistoryActivity.lineChart.getTop() + readonlyHashrateReceivedHistoryActivity.lineChart.getMeasuredHeight()) + DensityUtils.dipToPx(readonlyHashrateReceivedHistoryActivity, 1.0f)));
                layoutParams9.height = measuredHeight7;
                readonlyHashrateReceivedHistoryActivity.recyclerView.setLayoutParams(layoutParams9);
                ViewGroup.LayoutParams layoutParams10 = readonlyHashrateReceivedHistoryActivity.emptyLayout.getLayoutParams();
                // The empty-state view gets the same height as the list, so either can fill the
                // same area.
                layoutParams10.height = layoutParams9.height;
                readonlyHashrateReceivedHistoryActivity.emptyLayout.setLayoutParams(layoutParams10);
                readonlyHashrateReceivedHistoryActivity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 21:
                // Same steps as kind 20, applied to the sent-history screen's views.
                ReadonlyHashrateSentHistoryActivity readonlyHashrateSentHistoryActivity = (ReadonlyHashrateSentHistoryActivity) obj;
                CommonCoordinateLayout commonCoordinateLayout3 = readonlyHashrateSentHistoryActivity.coordinateLayout;
                int top2 = readonlyHashrateSentHistoryActivity.lineChart.getTop() + readonlyHashrateSentHistoryActivity.lineChart.getMeasuredHeight();
                commonCoordinateLayout3.setMaxScroll(DensityUtils.dipToPx(readonlyHashrateSentHistoryActivity, 1.0f) + top2);
                readonlyHashrateSentHistoryActivity.coordinateLayout.setMinScroll(0);
                readonlyHashrateSentHistoryActivity.coordinateLayout.scrollTo(0, 0);
                int[] iArr2 = new int[2];
                readonlyHashrateSentHistoryActivity.lineChart.getLocationOnScreen(iArr2);
                readonlyHashrateSentHistoryActivity.coordinateLayout.setDoNotMoveSelfStartY(iArr2[1]);
                readonlyHashrateSentHistoryActivity.coordinateLayout.setDoNotMoveSelfEndY(iArr2[1] + readonlyHashrateSentHistoryActivity.lineChart.getMeasuredHeight());
                ViewGroup.LayoutParams layoutParams11 = readonlyHashrateSentHistoryActivity.recyclerView.getLayoutParams();
                int measuredHeight8 = readonlyHashrateSentHistoryActivity.coordinateLayout.getMeasuredHeight() - (readonlyHashrateSentHistoryActivity.helpLayout.getMeasuredHeight() - ((readonlyHashrateSentHistoryActivity.lineChart.getTop() + readonlyHashrateSentHistoryActivity.lineChart.getMeasuredHeight()) + DensityUtils.dipToPx(readonlyHashrateSentHistoryActivity, 1.0f)));
                layoutParams11.height = measuredHeight8;
                readonlyHashrateSentHistoryActivity.recyclerView.setLayoutParams(layoutParams11);
                ViewGroup.LayoutParams layoutParams12 = readonlyHashrateSentHistoryActivity.emptyLayout.getLayoutParams();
                layoutParams12.height = layoutParams11.height;
                readonlyHashrateSentHistoryActivity.emptyLayout.setLayoutParams(layoutParams12);
                readonlyHashrateSentHistoryActivity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 22:
                // Removes itself, records Y in revealCenterX and height in revealCenterY, then
                // animates with 300 and 80; with Y 900 and height 500 that passes 1400 and 500.
                PosterShareDialog posterShareDialog = (PosterShareDialog) obj;
                posterShareDialog.shareLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                posterShareDialog.revealCenterX = posterShareDialog.shareLayout.getY();
                float height8 = posterShareDialog.shareLayout.getHeight();
                posterShareDialog.revealCenterY = height8;
                ViewUtils.animateTranslation(posterShareDialog.shareLayout, 300L, 80L, posterShareDialog.revealCenterX + height8, height8);
                return;
            case 25:
                StartUpActivity startUpActivity = (StartUpActivity) obj;
                startUpActivity.imageIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Centres the icon vertically using the second entry of
                // DensityUtils.getScreenSize; with 2400 and an icon 300 high, Y becomes 1050.
                startUpActivity.imageIcon.setY((DensityUtils.getScreenSize(startUpActivity)[1] - startUpActivity.imageIcon.getMeasuredHeight()) * 1.0f / 2.0f);
                return;
            case 26:
                // Same as kind 8: animStart takes the Y and animEnd the height before the 400 and
                // 0 translation starts.
                TimePickerDialog timePickerDialog = (TimePickerDialog) obj;
                timePickerDialog.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                timePickerDialog.animStart = timePickerDialog.contentLayout.getY();
                float height9 = timePickerDialog.contentLayout.getHeight();
                timePickerDialog.animEnd = height9;
                ViewUtils.animateTranslation(timePickerDialog.contentLayout, 400L, 0L, timePickerDialog.animStart + height9, height9);
                return;
            default:
                // Runs for every kind without its own case, including 26's neighbours 23 and 24
                // and any out-of-range value, so target must then be a TimePickerDialog2.
                TimePickerDialog2 timePickerDialog2 = (TimePickerDialog2) obj;
                timePickerDialog2.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                timePickerDialog2.startTranslationY = timePickerDialog2.contentLayout.getY();
                float height11 = timePickerDialog2.contentLayout.getHeight();
                timePickerDialog2.endTranslationY = height11;
                ViewUtils.animateTranslation(timePickerDialog2.contentLayout, 400L, 0L, timePickerDialog2.startTranslationY + height11, height11);
                return;
        }
    }
}
