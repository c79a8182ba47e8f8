/*
 * Runs one of many small UI jobs chosen by taskId, casting target to the type that id expects, so
 * an id paired with the wrong object throws ClassCastException when it runs. Some jobs schedule
 * more UiTask instances: id 4 reposts itself every 400 ms while its dialog shows, and id 15 posts
 * id 14 with itself as target. Others send API requests through ApiClient with callback objects
 * built from this task or from the screen's presenter. Every id without its own case, 0 included,
 * runs the SyncAddressActivity branch at the end.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.lineschart.LinesChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.banner.BannerAdapter;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.mining_report.MiningReportItem;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

public final class UiTask implements Runnable {
    public final Object target;
    public final int taskId;

    public UiTask(Object obj, int id) {
        this.taskId = id;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1:
                LinesChart chart = (LinesChart)this.target;
                // Rebuilds the chart from the label and value lists already stored on it.
                chart.buildChart(chart.xAxisLabels, chart.hashRateValues, chart.priceValues);
                return;
            case 2:
                ViewGroup lst = ((ListFragment)this.target).getListView();
                // Reports the fragment's list view as a focusable view that is now available,
                // passing the list itself.
                lst.focusableViewAvailable(lst);
                return;
            case 4:
                LoadingDialog dialog = (LoadingDialog)this.target;
                // Animates the trailing dots only while the dialog has a text view and is showing;
                // once showing is false, no new task is posted and the chain ends.
                if (dialog.loadingText != null && dialog.showing) {
                    int state = dialog.dotCount;
                    // dotCount cycles from 0 to 3: after "loading..." it becomes 4, and the next
                    // run resets it to 0 and shows "loading" again.
                    if (state > 3) {
                        state = 0;
                        dialog.dotCount = 0;
                    }

                    switch (state) {
                        case 0:
                            dialog.loadingText.setText("loading");
                            break;
                        case 1:
                            dialog.loadingText.setText("loading.");
                            break;
                        case 2:
                            dialog.loadingText.setText("loading..");
                            break;
                        case 3:
                            dialog.loadingText.setText("loading...");
                    }

                    ++dialog.dotCount;
                    // Each tick posts a fresh task on the text view, 400 ms after the last one.
                    dialog.loadingText.postDelayed(new UiTask(this.target, 4), 400L);
                    return;
                }

                return;
            case 5:
                int[] parentTopLeft = new int[2];
                MergedMiningActivity a = (MergedMiningActivity)this.target;
                a.mRootView.getLocationInWindow(parentTopLeft);
                int[] childBottomRight = new int[2];
                a.mTodayEstimatedValue.getLocationInWindow(childBottomRight);
                // Subtracting the root's window y turns the value's position into root
                // coordinates; e.g. root at 100, value at 340 and height 40 place the toast at 280
                // plus the 3 dp gap, just below the value.
                a.mTodayEstimatedToast.setY(childBottomRight[1] - parentTopLeft[1] + a.mTodayEstimatedValue.getMeasuredHeight() + DensityUtils.dpToPx(a, 3.0F));
                a.mTodayEstimatedToast.setVisibility(View.VISIBLE);
                return;
            case 6:
                BaseFragment fragment = ((ChartSwitchListener)this.target).fragment;
                // The loading dialog is shown before the request is sent, and the request carries
                // no parameters.
                fragment.showLoadingDialog();
                ApiClient.request(fragment.hostActivity, "enableautoswitch", null, new CallbackAdapter2(this, 17));
                return;
            case 8:
                ((SkinCommonView)this.target).setBackgroundResource(R.drawable.rent_history_white_corner_back);
                return;
            case 9:
                // Sends the same request as id 6, reached through a MinersSortListener and handled
                // by a different callback.
                fragment = ((MinersSortListener)this.target).fragment;
                fragment.showLoadingDialog();
                ApiClient.request(fragment.hostActivity, "enableautoswitch", null, new CallbackDispatcher2(this, 25));
                return;
            case 10:
                MiningReportItem item = (MiningReportItem)this.target;
                TextView textView = item.pushAccounts;
                if (textView != null) {
                    Layout layout = textView.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        // The button is shown only when the last line is ellipsized; a missing
                        // text view, a layout not yet built, or zero lines all leave it hidden.
                        if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                            item.moreDetailButton.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }

                item.moreDetailButton.setVisibility(View.GONE);
                return;
            case 12:
                NetworkSpeedTestActivity activity = ((TextSizeChangeListener)this.target).activity;
                // totalDy is how much taller the log is than the scroll view's inner height; e.g.
                // a 1200 px log in an 800 px view with 20 px top and bottom padding gives 440.
                // When the content fits, the value is zero or less and nothing scrolls.
                int totalDy = activity.logTextView.getMeasuredHeight() - (activity.scrollView.getMeasuredHeight() - activity.scrollView.getPaddingTop() - activity.scrollView.getPaddingBottom());
                if (totalDy > 0) {
                    activity.scrollView.smoothScrollTo(0, totalDy);
                    return;
                }

                return;
            case 13:
                PasskeyEditDialog passkeyEditDialog = (PasskeyEditDialog)this.target;
                // Selecting all the text first means typing replaces the old name once the
                // keyboard opens.
                passkeyEditDialog.nameInput.selectAll();
                // "input_method" is Context.INPUT_METHOD_SERVICE; if the manager is null, the
                // keyboard is simply not shown.
                InputMethodManager inputMethodManager = (InputMethodManager)passkeyEditDialog.context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(passkeyEditDialog.nameInput, 0);
                    return;
                }

                return;
            case 14:
                // The target here is the id 15 task that posted this one, and its own target is
                // the PoolFragment; the banner adapter is refreshed for the page now showing.
                HomeHeaderHolder headerHolder = ((PoolFragment)((UiTask)this.target).target).listAdapter.homeHeader;
                headerHolder.bannerAdapter.updateVisibleItems(headerHolder.viewPager, headerHolder.viewPager.getCurrentItem());
                return;
            case 15:
                // Works only when the layout manager exists and the list is at its top. Otherwise
                // the banner and announcement data are left as they were.
                if (((PoolFragment)this.target).layoutManager != null && ((PoolFragment)this.target).layoutManager.findFirstVisibleItemPosition() == 0) {
                    HomeHeaderHolder poolHeader = ((PoolFragment)this.target).listAdapter.homeHeader;
                    if (poolHeader != null) {
                        ArrayList bannerItems = ((PoolFragment)this.target).banners;
                        // Both lists are cleared and refilled, so the header shows exactly the
                        // fragment's current banners and tips.
                        poolHeader.bannerList.clear();
                        poolHeader.bannerList.addAll(bannerItems);
                        poolHeader.layoutPager();
                        BannerAdapter adapter = poolHeader.bannerAdapter;
                        adapter.refreshAll();
                        // Start from the middle of the virtual range so the banner can scroll both ways
                        poolHeader.viewPager.setCurrentItem(adapter.getStartPosition(), false);
                        ArrayList headerTips = ((PoolFragment)this.target).headerTips;
                        View separator = poolHeader.announcementSeparator;
                        AnnouncementView announcements = poolHeader.announcementView;
                        poolHeader.announcements.clear();
                        poolHeader.announcements.addAll(headerTips);
                        // An empty tip list hides the announcement view and its separator;
                        // otherwise each NoticeInfo adds its content string.
                        if (headerTips.size() > 0) {
                            ArrayList<String> contents = new ArrayList<>();

                            for (int s = 0; s < headerTips.size(); ++s) {
                                contents.add(((NoticeInfo)headerTips.get(s)).content);
                            }

                            announcements.setAnnouncements(contents);
                            announcements.setVisibility(View.VISIBLE);
                            separator.setVisibility(View.VISIBLE);
                        } else {
                            announcements.setVisibility(View.GONE);
                            separator.setVisibility(View.GONE);
                        }

                        ((PoolFragment)this.target).recyclerView.postDelayed(new UiTask(this, 14), 250L);
                        return;
                    }
                }

                return;
            case 16:
                QuickViewFragment quickView = (QuickViewFragment)this.target;
                // Opens the coin popup anchored below coinChangeLayout.
                quickView.coinPopup.showAsDropDown(quickView.coinChangeLayout);
                return;
            case 17:
                ReadOnlyAlarmSettingsActivity alarmSettingsActivity = (ReadOnlyAlarmSettingsActivity)this.target;
                alarmSettingsActivity.showLoadingDialog();
                TokenRegistrationHandler presenter = alarmSettingsActivity.presenter;
                SoundLevels settings = alarmSettingsActivity.settings;
                // quiet_interval joins the account name and description with a hyphen, e.g. "A"
                // and "B" give "A-B".
                String quiet = alarmSettingsActivity.accountName + "-" + alarmSettingsActivity.accountDescription;
                HashMap params = new HashMap();
                params.put("setting_", settings.source);
                params.put("address", (String)presenter.context);
                params.put("alert", settings.enabled ? "1" : "0");
                params.put("interval_hours", settings.priority);
                params.put("quiet", settings.muted ? "1" : "0");
                params.put("quiet_interval", quiet);
                params.put("currency_code", (String)presenter.currencyCode);
                params.put("sounds", settings.toJson());
                params.put("account_type", (String)presenter.accountType);
                // user_name is sent only for the "apikey" account type; every other type leaves it
                // out.
                if ("apikey".equals((String)presenter.accountType)) {
                    params.put("user_name", ((AccountInfo2)presenter.userName).getName());
                }

                // The presenter's callbacks object must be a ReadOnlyAlarmSettingsActivity, and
                // the activity's loading dialog is already showing when the request goes out.
                ApiClient.request((ReadOnlyAlarmSettingsActivity)presenter.callbacks, "umengupdateconfig", params, new AlarmSettingsCallback2(presenter, 1));
                return;
            case 18:
                ((ReadOnlyMineFragment)this.target).refreshData();
                return;
            case 19:
                // The read-only Mine tab's network hashrate row takes clicks again.
                ((ReadOnlyMineFragment)this.target).networkHashrateLayout.setClickable(true);
                return;
            case 20:
                int[] outLocation = new int[2];
                ReadonlyMergedMiningActivity mergedMiningActivity = (ReadonlyMergedMiningActivity)this.target;
                mergedMiningActivity.rootView.getLocationInWindow(outLocation);
                int[] location = new int[2];
                mergedMiningActivity.todayEstimatedValue.getLocationInWindow(location);
                mergedMiningActivity.valueTodayToastLayout.setY(location[1] - outLocation[1] + mergedMiningActivity.todayEstimatedValue.getMeasuredHeight() + DensityUtils.dpToPx(mergedMiningActivity, 3.0F));
                mergedMiningActivity.valueTodayToastLayout.setVisibility(View.VISIBLE);
                return;
            case 23:
                PosterShareDialog.dismissWithoutAnimation((PosterShareDialog)this.target);
                return;
            case 24:
                MultiHolder holder = (MultiHolder)this.target;
                // Locking the deque stops other code that synchronizes on it from changing it
                // while it is written out.
                synchronized ((ArrayDeque)holder.secondary) {
                    SharedPreferences.Editor editor = ((SharedPreferences)holder.holder).edit();
                    StringBuilder builder = new StringBuilder();

                    for (String element : (ArrayDeque<String>)holder.secondary) {
                        builder.append(element);
                        // Each element is followed by a comma, so ["a","b"] is stored as "a,b,"
                        // and an empty deque as "".
                        builder.append(",");
                    }

                    // commit() writes synchronously while the lock is still held.
                    editor.putString("topic_operation_queue", builder.toString()).commit();
                    return;
                }
            case 25:
                ShowOffActivity showOffActivity = (ShowOffActivity)this.target;
                // In phase 2 nothing happens; otherwise step 1 slides up by panelOffset and step 2
                // slides to y 0, both linear over 300 ms, with a FadeEndListener on step 2's
                // animation.
                if (showOffActivity.phase != 2) {
                    showOffActivity.step1Layout.animate().y(-showOffActivity.panelOffset).setDuration(300L).setInterpolator(new LinearInterpolator()).start();
                    ViewPropertyAnimator anim = showOffActivity.step2Layout.animate().y(0.0F).setDuration(300L).setInterpolator(new LinearInterpolator());
                    anim.setListener(new FadeEndListener(this, 10));
                    anim.start();
                    return;
                }

                return;
            case 27:
                // The target is a ListenerDispatcher whose own target is the StartUpActivity; the
                // dialog's progress is set to -1.0 before startup continues.
                StartUpActivity startUpActivity = (StartUpActivity)((ListenerDispatcher)this.target).target;
                startUpActivity.versionDialog.setProgress(-1.0);
                startUpActivity.continueStartUp();
                return;
            case 28:
                SwitchButton btn = (SwitchButton)this.target;
                int i = SwitchButton.DEFAULT_WIDTH;
                // Does anything only when animationState is 0 and touching is true.
                if (btn.animationState != 0 || !btn.touching) {
                    return;
                }

                if (btn.animator.isRunning()) {
                    // A running animator is cancelled so it cannot overwrite the states set below.
                    btn.animator.cancel();
                }

                btn.animationState = 1;
                // Start and end both begin as copies of the current state and only the end is
                // changed, so the animation starts from where the button is now.
                btn.startViewState.copyFrom(btn.currentViewState);
                btn.endViewState.copyFrom(btn.currentViewState);
                // When checked, the background and line go to checkedColor and buttonX to
                // checkedLeftX; when unchecked, the background goes to uncheckColor, buttonX to
                // uncheckedLeftX and radius to cornerRadius.
                if (btn.checked) {
                    btn.endViewState.backgroundColor = btn.checkedColor;
                    btn.endViewState.buttonX = btn.checkedLeftX;
                    btn.endViewState.lineColor = btn.checkedColor;
                } else {
                    btn.endViewState.backgroundColor = btn.uncheckColor;
                    btn.endViewState.buttonX = btn.uncheckedLeftX;
                    btn.endViewState.radius = btn.cornerRadius;
                }

                btn.animator.start();
                return;
            default:
                SyncAddressActivity unlockActivity = (SyncAddressActivity)this.target;
                // Makes the sync-accounts row clickable again and turns its arrow back to 0
                // degrees.
                unlockActivity.syncAccountsLayout.setClickable(true);
                unlockActivity.syncAccountsArrow.setRotation(0.0F);
        }
    }
}
