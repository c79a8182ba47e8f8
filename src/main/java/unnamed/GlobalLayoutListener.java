package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.midalix.midalix.miners.HelpBtnsView;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;

/**
 * One-shot layout listener: it runs once the watched view has its size, then removes itself.
 * Kind 0: the alarm settings (AlarmSettingsActivity; extra its tip): once laid out, each panel
 * that slides with a switch keeps its height as the distance it slides, and the panels whose switch
 * is off start folded away. Kind 5: the same for ReadOnlyAlarmSettingsActivity. Kind 1: the revenue
 * distribution titles, whose widths place the sliding indicator under the current tab
 * (CalculatorActivity's kind 1 is the one-shot default). Kind 2: the
 * received hashrate page. Kind 6: the hashrate distribution titles, as kind 1.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public GlobalLayoutListener(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0: {
                AlarmSettingsActivity activity = (AlarmSettingsActivity) target;
                if (activity.silentModeLayout.getHeight() == 0) {
                    return;
                }
                ((View) extra).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.soundSettingsOffset = activity.soundSettingsLayout.getHeight();
                activity.hashRateSettingsTopOffset = activity.hashRateAbnormalSettingsLayout.getHeight();
                activity.silentModeSettingsOffset = activity.silentModeSettingsLayout.getHeight();
                activity.silentModeLayoutHeight = activity.silentModeLayout.getHeight();
                boolean offline = activity.minerOfflineAlarmSwitch.checked;
                boolean hashrate = activity.hashRateAbnormalSwitch.checked;
                fold(activity.soundSettingsLayout, activity.soundSettingsParams, offline, activity.soundSettingsOffset);
                fold(activity.hashRateAbnormalSettingsLayout, activity.hashRateAbnormalSettingsParams, hashrate, activity.hashRateSettingsTopOffset);
                fold(activity.silentModeLayout, activity.silentModeLayoutParams, offline || hashrate, activity.silentModeLayoutHeight);
                fold(activity.silentModeSettingsLayout, activity.silentModeSettingsParams, activity.silentModeSwitch.checked, activity.silentModeSettingsOffset);
                return;
            }
            case 5: {
                ReadOnlyAlarmSettingsActivity activity = (ReadOnlyAlarmSettingsActivity) target;
                if (activity.silentModeLayout.getHeight() == 0) {
                    return;
                }
                ((View) extra).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.soundSettingsHeight = activity.soundSettingsLayout.getHeight();
                activity.hashRateSettingsHeight = activity.hashRateSettingsLayout.getHeight();
                activity.silentModeSettingsHeight = activity.silentModeSettingsLayout.getHeight();
                activity.silentModeLayoutHeight = activity.silentModeLayout.getHeight();
                boolean offline = activity.alertSwitch.checked;
                boolean hashrate = activity.hashRateSwitch.checked;
                fold(activity.soundSettingsLayout, activity.soundSettingsParams, offline, activity.soundSettingsHeight);
                fold(activity.hashRateSettingsLayout, activity.hashRateSettingsParams, hashrate, activity.hashRateSettingsHeight);
                fold(activity.silentModeLayout, activity.silentModeParams, offline || hashrate, activity.silentModeLayoutHeight);
                fold(activity.silentModeSettingsLayout, activity.silentModeSettingsParams, activity.silentModeSwitch.checked, activity.silentModeSettingsHeight);
                return;
            }
            case 2: {
                // The received hashrate page: once its empty page has a size, the header above the
                // list may scroll away by its own height, and no further down than its start.
                com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment fragment =
                        (com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment) target;
                com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout coordinateLayout =
                        (com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout) extra;
                if (fragment.emptyLayout.getHeight() == 0) {
                    return;
                }
                fragment.emptyLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                coordinateLayout.setMaxScroll(coordinateLayout.helpLayout == null ? 0 : coordinateLayout.helpLayout.getHeight());
                coordinateLayout.setMinScroll(0);
                return;
            }
            case 6: {
                com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity activity =
                        (com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity) target;
                int baseOffset = (Integer) extra;
                if (activity.sentTitle.getWidth() == 0) {
                    return;
                }
                activity.indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Same placement as the revenue screen: on the sent tab the indicator leaves the
                // received title's width free on its right, on the received tab the sent title's
                // width on its left.
                activity.indicatorEndMargin = activity.receivedTitle.getWidth();
                activity.indicatorStartMargin = activity.sentTitle.getWidth();
                activity.maxMove = 2 * baseOffset + activity.indicatorEndMargin + activity.indicatorStartMargin;
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.setIndicatorMargins(0, baseOffset + activity.indicatorEndMargin);
                } else {
                    activity.setIndicatorMargins(baseOffset + activity.indicatorStartMargin, 0);
                }
                return;
            }
            case 1: {
                // CalculatorActivity builds kind 1 as well (its content view as extra): it only
                // needs the one-shot default.
                if (!(target instanceof RevenueDistributionListActivity)) {
                    ((View) extra).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                RevenueDistributionListActivity activity = (RevenueDistributionListActivity) target;
                int baseOffset = (Integer) extra;
                if (activity.titleSent.getWidth() == 0) {
                    return;
                }
                activity.titlesIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // On the sent tab the indicator keeps the received title's width free on its
                // right; on the received tab the sent title's width on its left. A full swipe
                // moves it across both, which is what the page listener interpolates.
                activity.lastTab = activity.titleReceived.getWidth();
                activity.tabCount = activity.titleSent.getWidth();
                activity.pendingTab = 2 * baseOffset + activity.lastTab + activity.tabCount;
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.setTitlesIndicatorMargin(0, baseOffset + activity.lastTab);
                } else {
                    activity.setTitlesIndicatorMargin(baseOffset + activity.tabCount, 0);
                }
                return;
            }
            case 3: {
                // Miners help buttons: the window's visible height shrinks when the keyboard
                // comes up, and the page picker then shows its confirm button.
                HelpBtnsView helpBtnsView = (HelpBtnsView) target;
                View decorView = (View) extra;
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                if (helpBtnsView.decorViewVisibleHeight != 0 && visibleHeight != helpBtnsView.decorViewVisibleHeight) {
                    helpBtnsView.paginationNumberPickerDialog.setConfirmVisibility(visibleHeight < helpBtnsView.decorViewVisibleHeight ? View.VISIBLE : View.GONE);
                }
                helpBtnsView.decorViewVisibleHeight = visibleHeight;
                return;
            }
            default: {
                View view = (View) extra;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
    }

    /** An open panel keeps a top margin of 0; a folded one lies its own height up, under the row above. */
    private static void fold(View panel, android.widget.RelativeLayout.LayoutParams params, boolean open, int height) {
        params.topMargin = open ? 0 : -height;
        panel.setLayoutParams(params);
    }
}
