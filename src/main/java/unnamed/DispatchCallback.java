/*
 * Routes the outcome of JSON requests to one of several screens: the int type set at construction
 * picks the class that target is cast to and the branch that onError and onSuccess2 run. Success
 * branches read the response's result field into screen state: an update check at startup, account
 * lists for address sync and wallet add, verification-code countdowns, the VIP application flag,
 * and worker statistics plus a hashrate chart. Error branches undo UI state such as loading
 * dialogs and dimmed buttons, or let startup continue. The no-argument constructor sets type 15
 * and holds a deque of Long scope markers, which peekScope, assertScope and assertStackEmpty read,
 * throwing IOException on leftover or string scopes. compareVersionNames backs the update check.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.MenuBuilder.Callback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.CancellationSignal.OnCancelListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;
import com.midalix.midalix.miners.detail.WorkerInfoItem;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchCallback implements JsonObjectCallBack {

    /**
     * Selects the branch and the cast of target: 1 startup, 3 address sync, 5 and 11 two-factor
     * email and SMS, 7 VIP, 9 wallet add, and 2 for the fragment in toString; any other value in
     * onError or onSuccess2 falls to the worker detail branch.
     */
    public final int type;
    /**
     * Set once in a constructor and never replaced; if its real class does not match type, the
     * cast in the running branch throws ClassCastException.
     */
    public final Object target;

    // Scope stack used by assertStackEmpty, assertScope and peekScope
    public DispatchCallback() {
        this.type = 15;
        // peekScope reads the head of this deque and casts it to Long, so every element stored
        // here must be a Long; 16 is only the initial capacity.
        this.target = new ArrayDeque<>(16);
    }

    /**
     * The i passed here must match the class of object as listed for type, or the first cast in a
     * callback fails.
     */
    public DispatchCallback(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    private final void report(int level, String description) {
    }

    public final void assertStackEmpty() throws IOException {
        // Works only on an instance from the no-argument constructor, since target is cast to
        // ArrayDeque here.
        ArrayDeque stack = (ArrayDeque) this.target;
        // A leftover scope means an item was opened but not closed; with two open scopes and head
        // 5 the message reads stackSize: 2 scope: 5.
        if (!stack.isEmpty()) {
            StringBuilder sb = new StringBuilder("data item not completed, stackSize: ");
            sb.append(stack.size());
            sb.append(" scope: ");
            sb.append(peekScope());
            throw new IOException(sb.toString());
        }
    }

    public long peekScope() {
        ArrayDeque stack = (ArrayDeque) this.target;
        // An empty stack reports scope 0, so asserting scope 0 passes when nothing is open.
        if (stack.isEmpty()) {
            return 0;
        }
        // peek reads the head without removing it, so repeated calls return the same scope.
        return ((Long) stack.peek()).longValue();
    }

    public void assertScope(long scope) throws IOException {
        long scope2 = peekScope();
        // A mismatch throws only when the current scope is -1 or -2; expecting 3 while at -1
        // throws "expected non-string scope or scope 3 but found -1", but expecting 3 while at 7
        // returns normally. The 52 is only the builder's initial capacity.
        if (scope2 != scope) {
            // -1 and -2 mark string scopes
            if (scope2 == -1 || scope2 == -2) {
                StringBuilder sb = new StringBuilder(52);
                sb.append("expected non-string scope or scope ");
                sb.append(scope);
                sb.append(" but found ");
                sb.append(scope2);
                throw new IOException(sb.toString());
            }
        }
    }

    @Override
    public void onError(int errorCode, String description) {
        // No branch reads errorCode or description; each only resets what the screen shows.
        switch (this.type) {
            case 1:
                ((StartUpActivity) this.target).continueStartUp();
                break;
            case 3:
                SyncAddressActivity syncAddressActivity = (SyncAddressActivity) this.target;
                syncAddressActivity.hideLoading();
                break;
            case 5:
                TwoFAActivity twoFAActivity = (TwoFAActivity) this.target;
                // Restores the label and full opacity, reversing the 0.4 alpha that onSuccess2
                // sets when a code is sent.
                twoFAActivity.sendEmailButton.setText(ResourceUtils.getString(twoFAActivity, R.string.Change_Phone_Send_Email_Code));
                twoFAActivity.sendEmailButton.setAlpha(1.0f);
                break;
            case 11: {
                TwoFAActivity smsActivity = (TwoFAActivity) this.target;
                smsActivity.sendSmsButton.setText(ResourceUtils.getString(smsActivity, R.string.Send_SMS_Code));
                smsActivity.sendSmsButton.setAlpha(1.0f);
                break;
            }
            case 7:
                ((VIPActivity) this.target).dismissLoadingDialog();
                break;
            // Type 9 does nothing on error, so the wallet list keeps its previous entries.
            case 9:
                break;
            // Every unlisted type, including the 15 of the no-argument constructor, lands here and
            // is cast to WorkerDetailActivity.
            default:
                WorkerDetailActivity workerDetailActivity = (WorkerDetailActivity) this.target;
                workerDetailActivity.dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void onSuccess2(JSONObject responseData) {
        // Each branch needs result to be present and of the kind it reads, because optJSONObject
        // and optJSONArray return null otherwise and the next call on it would throw.
        switch (this.type) {
            case 1:
                JSONObject versionInfo = responseData.optJSONObject("result");
                // optString yields an empty string for a missing key, so a response without
                // version or announcement still reaches the comparison.
                String version = versionInfo.optString("version");
                String announcement = versionInfo.optString("announcement");
                StartUpActivity startUpActivity = (StartUpActivity) this.target;
                // The versions are compared part by part, with the numeric parts compared as
                // numbers. The update dialog appears only when the server version sorts after
                // the installed one.
                if (compareVersionNames(version, ResourceUtils.getVersionName(startUpActivity)) > 0) {
                    // If the activity is already finishing, no dialog is shown and startup is not
                    // continued either.
                    if (!startUpActivity.isFinishing()) {
                        StringBuilder sb = new StringBuilder();
                        // The dialog text is the announcement, joined through
                        // StringUtils.builderOf with a newline, followed by the new-version tip;
                        // the download link defaults to an empty string.
                        sb.append(StringUtils.builderOf(announcement, "\n"));
                        sb.append(ResourceUtils.getString(startUpActivity, R.string.Find_New_Version_Tips));
                        startUpActivity.versionDialog.showMessage(sb.toString(), versionInfo.optString("download_link", ""));
                        return;
                    }
                    return;
                }
                // Server version equal or older, so startup continues without a prompt.
                startUpActivity.continueStartUp();
                return;
            case 3:
                SyncAddressActivity syncAddressActivity = (SyncAddressActivity) this.target;
                // The loading view is hidden before parsing, so it closes even if a later step
                // throws.
                syncAddressActivity.hideLoading();
                JSONArray syncArray = responseData.optJSONArray("result");
                // Entries are appended without clearing accountList, so earlier contents stay;
                // each missing field falls back to an empty string.
                for (int i = 0; i < syncArray.length(); i++) {
                    JSONObject item = syncArray.optJSONObject(i);
                    String userName = item.optString("user_name", "");
                    String status = item.optString("status", "");
                    String message = item.optString("message", "");
                    AccountInfo2 walletItem = new AccountInfo2();
                    walletItem.setName(userName);
                    walletItem.setWalletStatus(status);
                    walletItem.setWalletStatusTips(message);
                    syncAddressActivity.accountList.add(walletItem);
                }
                ArrayList syncItems = syncAddressActivity.accountList;
                // The no-account dialog shows only when the list is still empty after appending,
                // such as an empty result array arriving while the list is empty.
                if (syncItems == null || syncItems.isEmpty()) {
                    syncAddressActivity.btnSureDialog.show(ResourceUtils.getString(syncAddressActivity, R.string.No_Syncable_Account_Tips));
                }
                return;
            case 5:
                TwoFAActivity twoFAActivity = (TwoFAActivity) this.target;
                // Dims the send-email button to 0.4, the state that onError reverses to 1.0.
                twoFAActivity.sendEmailButton.setAlpha(0.4f);
                CountDownTimer countDownTimer = twoFAActivity.sendEmailTimer;
                // Any earlier countdown is cancelled before a new one starts, so a repeated send
                // never leaves two timers on the same button; the timer gets 0 here and 1 in the
                // SMS branch.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(twoFAActivity, 0);
                twoFAActivity.sendEmailTimer = verifyCodeTimer;
                verifyCodeTimer.start();
                return;
            case 11: {
                // Same for the sign-in SMS code, with the SMS button and its own timer.
                TwoFAActivity smsActivity = (TwoFAActivity) this.target;
                smsActivity.sendSmsButton.setAlpha(0.4f);
                if (smsActivity.sendSmsTimer != null) {
                    smsActivity.sendSmsTimer.cancel();
                }
                smsActivity.sendSmsTimer = new VerifyCodeTimer(smsActivity, 1);
                smsActivity.sendSmsTimer.start();
                return;
            }
            case 7:
                VIPActivity vipActivity = (VIPActivity) this.target;
                vipActivity.dismissLoadingDialog();
                // Stores the applied state under is_applied_vip in settings before the success
                // dialog is shown.
                SettingsPrefs.putBoolean("is_applied_vip", true);
                vipActivity.confirmDialog.show(ResourceUtils.getString(vipActivity, R.string.VIP_Apply_Succeed));
                return;
            case 9:
                WalletAddFragment walletAddFragment = (WalletAddFragment) this.target;
                ArrayList walletItems = walletAddFragment.accountList;
                // Unlike the sync branch, the list is cleared first, so it holds only this
                // response's entries, each with its current_address as well.
                walletItems.clear();
                JSONArray walletArray = responseData.optJSONArray("result");
                for (int i = 0; i < walletArray.length(); i++) {
                    JSONObject item = walletArray.optJSONObject(i);
                    String userName = item.optString("user_name", "");
                    String status = item.optString("status", "");
                    String message = item.optString("message", "");
                    String currentAddress = item.optString("current_address", "");
                    AccountInfo2 walletItem = new AccountInfo2();
                    walletItem.setName(userName);
                    walletItem.setWalletStatus(status);
                    walletItem.setWalletStatusTips(message);
                    walletItem.setCurrent_wallet_address(currentAddress);
                    walletItems.add(walletItem);
                }
                return;
            default:
                JSONObject result = responseData.optJSONObject("result");
                WorkerDetailActivity workerDetailActivity = (WorkerDetailActivity) this.target;
                ArrayList timeLabels = workerDetailActivity.timeLabels;
                ArrayList chartLines = workerDetailActivity.chartLines;
                // history is result.hashrate_history; its values, unit and currency_keys feed the
                // chart below.
                JSONObject history = result.optJSONObject("hashrate_history");
                // Both summary rows come from the worker object the activity already holds, not
                // from this response, with two decimals and the worker's units.
                workerDetailActivity.hashrate15mItem.setValue(R.color.pool_text_color_hard, HashrateFormatter.format(workerDetailActivity.worker.getHashrate(), 2) + " " + workerDetailActivity.worker.getHashrateUnit());
                workerDetailActivity.hashrate24hItem.setValue(R.color.pool_text_color_hard, HashrateFormatter.format(workerDetailActivity.worker.getHashrate_last_day(), 2) + " " + workerDetailActivity.worker.getHashrate_last_day_unit());
                String localHashRate = workerDetailActivity.worker.getLocalHashRate();
                double maxValue = 0.0d;
                // An empty local hashrate blanks the row instead of parsing, because
                // Double.parseDouble throws on an empty string.
                if (TextUtils.isEmpty(localHashRate)) {
                    workerDetailActivity.localHashrateItem.setValue(R.color.pool_text_color_hard, "");
                } else {
                    double parseDouble = Double.parseDouble(localHashRate);
                    // The value is divided by 1000 until it is below 1000; the unit already holds
                    // the matching prefix, set where the worker was parsed. 1500000 H/s is 1.5 MH/s.
                    while (parseDouble >= 1000.0d) {
                        parseDouble /= 1000.0d;
                    }
                    workerDetailActivity.localHashrateItem.setValue(R.color.pool_text_color_hard, HashrateFormatter.format(parseDouble, 2) + " " + workerDetailActivity.worker.getLocalHashRateUnit());
                }
                // Stale rate is a fraction shown in percent; 9.95 or more turns red, so 0.0995
                // shows red while 0.05, which is 5 percent, keeps the normal color.
                if (workerDetailActivity.worker.getStalerate() * 100.0d >= 9.95d) {
                    workerDetailActivity.staleRateItem.setValue(R.color.common_red, HashrateFormatter.format(workerDetailActivity.worker.getStalerate() * 100.0d, 2) + " %");
                } else {
                    workerDetailActivity.staleRateItem.setValue(R.color.pool_text_color_hard, HashrateFormatter.format(workerDetailActivity.worker.getStalerate() * 100.0d, 2) + " %");
                }
                // When the worker says delay rate is not displayed, the row is blanked; otherwise
                // it uses the same 9.95 percent red threshold.
                if (workerDetailActivity.worker.isDelayrate_display()) {
                    if (workerDetailActivity.worker.getDelayrate() * 100.0d >= 9.95d) {
                        workerDetailActivity.delayRateItem.setValue(R.color.common_red, HashrateFormatter.format(workerDetailActivity.worker.getDelayrate() * 100.0d, 2) + " %");
                    } else {
                        workerDetailActivity.delayRateItem.setValue(R.color.pool_text_color_hard, HashrateFormatter.format(workerDetailActivity.worker.getDelayrate() * 100.0d, 2) + " %");
                    }
                } else {
                    workerDetailActivity.delayRateItem.setValue(R.color.pool_text_color_hard, "");
                }
                // getLast_share2 is multiplied by 1000 before formatting; zero or less shows a
                // dash, a nonzero status adds the elapsed time from getLast_share in red, and
                // status 0 shows only the time.
                String lastShareTime = DateFormatter.format(workerDetailActivity.worker.getLast_share2() * 1000L, "yyyy-MM-dd HH:mm");
                double lastShare = workerDetailActivity.worker.getLast_share();
                if (workerDetailActivity.worker.getLast_share2() <= 0) {
                    workerDetailActivity.lastShareTimeItem.setValue(R.color.pool_text_color_hard, "-");
                } else if (workerDetailActivity.worker.getStatus() != 0) {
                    StringBuilder lastShareText = new StringBuilder();
                    lastShareText.append(StringUtils.builderOf(lastShareTime, " ("));
                    lastShareText.append(HashrateFormatter.formatTimeAgo(workerDetailActivity, lastShare));
                    lastShareText.append(")");
                    workerDetailActivity.lastShareTimeItem.setValue(R.color.common_red, lastShareText.toString());
                } else {
                    workerDetailActivity.lastShareTimeItem.setValue(R.color.pool_text_color_hard, lastShareTime);
                }
                WorkerInfoItem eventCountItem = workerDetailActivity.connections24hItem;
                // The event count row shows only when the screen supports miner events, as an
                // underlined value in the select color.
                if (workerDetailActivity.supportMinerEvent) {
                    String eventCount = String.valueOf(workerDetailActivity.worker.getMiner_event_count());
                    if (TextUtils.isEmpty(eventCount.trim())) {
                        eventCountItem.setVisibility(View.GONE);
                    } else {
                        eventCountItem.setVisibility(View.VISIBLE);
                        // Underlined event count
                        SpannableString underlined = new SpannableString(eventCount);
                        underlined.setSpan(new UnderlineSpan(), 0, eventCount.length(), 0);
                        eventCountItem.valueText.setText(underlined);
                        eventCountItem.valueText.setTextColorById(R.color.pool_text_color_select);
                    }
                } else {
                    eventCountItem.setVisibility(View.GONE);
                }
                if (StringUtils2.isEmpty(workerDetailActivity.worker.getTag())) {
                    workerDetailActivity.groupNameItem.setValue(R.color.pool_text_color_hard, "");
                } else {
                    workerDetailActivity.groupNameItem.setValue(R.color.pool_text_color_hard, workerDetailActivity.worker.getTag());
                }
                workerDetailActivity.lastShareIpItem.setValue(R.color.pool_text_color_hard, workerDetailActivity.worker.getIp());
                workerDetailActivity.lastSharePositionItem.setValue(R.color.pool_text_color_hard, workerDetailActivity.worker.getLocation());
                // Each values entry is an array of timestamp, hashrate and an optional currency
                // code, such as [t, 2500000, "btc"]; a two-element entry gets an empty code, and
                // maxValue keeps the largest hashrate.
                JSONArray values = history.optJSONArray("values");
                ArrayList points = new ArrayList();
                for (int i = 0; i < values.length(); i++) {
                    JSONArray entry = values.optJSONArray(i);
                    HashratePoint hashratePoint = new HashratePoint();
                    hashratePoint.timestamp = entry.optLong(0);
                    double optDouble = entry.optDouble(1);
                    hashratePoint.hashrate = optDouble;
                    hashratePoint.currencyCode = entry.length() > 2 ? entry.optString(2) : "";
                    points.add(hashratePoint);
                    if (optDouble > maxValue) {
                        maxValue = optDouble;
                    }
                }
                // Index 1 of the result is used as the unit prefix and index 2 as a power of 1000;
                // if index 2 is "2", pow is 1000000 and a point of 2500000 becomes 2.5, so all
                // points share one scale.
                String[] scaled = HashrateFormatter.scaleUnit(maxValue);
                // The label joins prefix, history unit and the ImageLoader suffix, then shortens
                // hash to H, so prefix M with unit hash gives MH before the suffix.
                String unit = (scaled[1] + history.optString("unit") + ImageLoader.getSuffix()).replace("hash", "H");
                double pow = Math.pow(1000.0d, (double) Integer.parseInt(scaled[2]));
                int p = 0;
                while (p < points.size()) {
                    HashratePoint point = (HashratePoint) points.get(p);
                    point.hashrate /= pow;
                    p++;
                }
                JSONArray currencyKeys = history.optJSONArray("currency_keys");
                // Old legend views are removed first so a repeated response does not stack them;
                // the legend is visible only with two or more currency keys.
                if (workerDetailActivity.legendLayout.getChildCount() > 0) {
                    workerDetailActivity.legendLayout.removeAllViews();
                }
                // With no currency keys or no points the chart is left unchanged, though the axis
                // unit and loading dialog are still handled below.
                if (currencyKeys != null && currencyKeys.length() > 0 && points.size() > 0) {
                    if (currencyKeys.length() > 1) {
                        workerDetailActivity.legendLayout.setVisibility(View.VISIBLE);
                    } else {
                        workerDetailActivity.legendLayout.setVisibility(View.GONE);
                    }
                    int[] lineColors = {ChainedCalcUtils.getColor(R.color.equihash_line_color_1), ChainedCalcUtils.getColor(R.color.equihash_line_color_2), ChainedCalcUtils.getColor(R.color.equihash_line_color_3), ChainedCalcUtils.getColor(R.color.equihash_line_color_4)};
                    for (int k = 0; k < currencyKeys.length(); k++) {
                        // timeLabels is cleared and refilled for every key, so after the loop it
                        // holds one label per point, built from timestamps multiplied by 1000.
                        if (timeLabels != null) {
                            timeLabels.clear();
                        }
                        ChartRenderInfo chartRenderInfo = new ChartRenderInfo();
                        chartRenderInfo.label = currencyKeys.optString(k);
                        // Colors cycle every four keys, so keys 0 and 4 share the first line color
                        // and the first legend circle.
                        int colorIndex = k % 4;
                        chartRenderInfo.index = lineColors[colorIndex];
                        ArrayList lineValues = new ArrayList();
                        for (int j = 0; j < points.size(); j++) {
                            HashratePoint point = (HashratePoint) points.get(j);
                            timeLabels.add(DateFormatter.format(point.timestamp * 1000, "MM-dd HH:mm"));
                            // The first key's line takes every point's hashrate; later keys keep a
                            // point only when its code matches the key ignoring case, else 0, so
                            // points coded btc then bch with keys btc, bch give lines [a, b] and
                            // [0, b].
                            if (k == 0) {
                                lineValues.add(Double.valueOf(point.hashrate));
                            } else if (point.currencyCode.equalsIgnoreCase(chartRenderInfo.label)) {
                                lineValues.add(Double.valueOf(point.hashrate));
                            } else {
                                lineValues.add(Double.valueOf(0.0d));
                            }
                        }
                        chartRenderInfo.points = lineValues;
                        String currentCoin = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);
                        // chartLines is appended to and not cleared here; for coins other than
                        // sha256d and auto-equihash a line is added only while the list is empty,
                        // and only those two coins get legend entries.
                        if (chartLines.size() == 0) {
                            chartLines.add(chartRenderInfo);
                        } else if (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash")) {
                            chartLines.add(chartRenderInfo);
                        }
                        if (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash")) {
                            View legend = LayoutInflater.from(workerDetailActivity).inflate(R.layout.item_line_chart_legend, workerDetailActivity.legendLayout, false);
                            View circle = legend.findViewById(R.id.legendCurrencyCircle);
                            ((TTFTextView) legend.findViewById(R.id.legendCurrencyName)).setText(chartRenderInfo.label.toUpperCase(Locale.ENGLISH));
                            if (colorIndex == 0) {
                                circle.setBackgroundResource(R.drawable.legend_price_circle);
                            } else if (colorIndex == 1) {
                                circle.setBackgroundResource(R.drawable.legend_hashrate_circle);
                            } else if (colorIndex == 2) {
                                circle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_3);
                            } else if (colorIndex == 3) {
                                circle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_4);
                            }
                            workerDetailActivity.legendLayout.addView(legend);
                        }
                    }
                    // The chart receives the labels, the collected lines and the scaled unit.
                    workerDetailActivity.lineChart.setChartData(timeLabels, chartLines, unit, null, null, null, true);
                }
                // Any response that gets this far sets the axis unit and closes the loading
                // dialog, with or without chart data.
                workerDetailActivity.yAxisName.setText(unit);
                workerDetailActivity.dismissLoadingDialog();
                return;
        }
    }

    @Override
    public String toString() {
        // Only type 2 adds detail, appending the wrapped fragment's own string inside braces;
        // every other type uses the inherited form.
        switch (this.type) {
            case 2:
                SupportRequestManagerFragment supportRequestManagerFragment = (SupportRequestManagerFragment) this.target;
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append(supportRequestManagerFragment);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Compares dotted versions part by part, numeric prefixes by value
    private static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // The shorter version is padded with 0 parts, so 2.0 and 2 compare equal.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // Leading zeros are dropped and only the leading digits kept, so 010rc becomes 10 and
            // beta becomes an empty string.
            String nx = x.replaceFirst("^0*(\\d*).*$", "$1");
            String ny = y.replaceFirst("^0*(\\d*).*$", "$1");
            // Digit strings are compared by length first and then by character, which orders them
            // numerically without parsing, so 10 beats 9 and long parts cannot overflow.
            int c = nx.length() != ny.length() ? nx.length() - ny.length() : nx.compareTo(ny);
            if (c == 0) {
                // Equal numbers fall back to comparing the raw parts, so 1rc sorts after 1 and 01
                // sorts before 1.
                c = x.compareTo(y);
            }
            if (c != 0) {
                // Only the sign of the returned difference matters to the caller.
                return c;
            }
        }
        return 0;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves as is; with T
        // inferred as an unchecked type, callers pass checked exceptions without declaring them,
        // and the RuntimeException return type lets a call be written after throw.
        throw (T) thrown;
    }
}
