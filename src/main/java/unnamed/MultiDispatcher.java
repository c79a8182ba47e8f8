/*
 * Routes callbacks from many UI and network listener interfaces to one target object, choosing the
 * target's type and the action by the integer kind fixed at construction. Each kind-switching
 * callback reads kind and target, casts target to the class that kind stands for, and calls that
 * object's methods or edits its fields. Several callbacks ignore kind and assume one target type.
 * Network success handlers turn JSON responses into lists on the target and refresh its views,
 * while the matching error handler only clears loading state. After a passed captcha, the SMS path
 * records the request time per phone number in SQLite and then requests the SMS code.
 */
package unnamed;

import android.view.View;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.MenuItemHoverListener;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainAPI;
import com.midalix.midalix.R;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.AccountRecoveryActivity;
import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter.OnDefaultCurrencyItemEventListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.security.CloseTwoStepsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;
import com.graphbuilder.math.func.Function;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.midalix.midalix.utils.ToastUtils;

public class MultiDispatcher implements JsonObjectCallBack, TimePickerEN.OnTimePickerEnSelected, ForceDialog.OnBtnSureClickedListener, CurrencyAdapter.OnCurrencyItemClickedListener, DefaultCurrencySelectAdapter.OnDefaultCurrencyItemEventListener, TimePickerZH.OnTimePickerZhSelected, ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener, CaptchaManager.CaptchaResultListener {
    public static MultiDispatcher instance;
    /**
     * Picks the branch in every callback that switches on it; being final, one instance keeps a
     * single role for its lifetime.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each callback, so the caller must pair it with the class the
     * kind expects, e.g. kind 20 needs an EarningsChartActivity; a mismatch only throws
     * ClassCastException when the callback fires.
     */
    public final Object target;

    /**
     * Stores both values without checks; the kind/target pairing is checked only by the casts in
     * the callbacks.
     */
    public MultiDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 20 forwards the picked date to the chart screen and kind 5 to the advanced calculator.
     * Every other kind falls into the default and is cast to EarningsSummaryMainActivity, so a
     * date picker must only be given kinds 20, 5 or a summary-screen kind.
     */
    @Override
    public void onDateSelected(String year, String month, String day) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 20:
                ((EarningsChartActivity) obj).selectDate(year, month, day);
                return;
            case 5:
                AdvancedCalculatorActivity advancedCalculatorActivity = (AdvancedCalculatorActivity) obj;
                advancedCalculatorActivity.setDateText(year, month, day);
                return;
            default:
                EarningsSummaryMainActivity earningsSummaryMainActivity = (EarningsSummaryMainActivity) obj;
                earningsSummaryMainActivity.applyPickedDate(year, month, day);
                return;
        }
    }

    /**
     * Uses the same kind mapping as onDateSelected. The chart screen needs two steps, closing its
     * toast view and then hiding the translucent background, while the calculator only hides its
     * background view.
     */
    @Override
    public void onDismiss() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 20:
                EarningsChartActivity earningsChartActivity = (EarningsChartActivity) obj;
                earningsChartActivity.toastView.dismiss();
                ViewUtils.hideView(earningsChartActivity.transBgView);
                return;
            case 5:
                ViewUtils.hideView(((AdvancedCalculatorActivity) obj).transBg);
                return;
            default:
                EarningsSummaryMainActivity earningsSummaryMainActivity = (EarningsSummaryMainActivity) obj;
                earningsSummaryMainActivity.hideLoading();
                return;
        }
    }

    /**
     * Kind 15 reports the fixed label "combin(n, r)". All other kinds return Object's default
     * class-and-hash text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                return "combin(n, r)";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 12 closes the phone-change screen. Any other kind is cast to FarmSubmitActivity and
     * closes it.
     */
    @Override
    public void onSureClicked() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 12:
                ((ChangePhoneActivity) obj).finish();
                return;
            default:
                ((FarmSubmitActivity) obj).finish();
                return;
        }
    }

    /**
     * Ignores kind; the target must be a DefaultCurrencySelectDialog. Selection works like a
     * single choice that can be cleared.
     */
    @Override
    public void onCurrencyClicked(CurrencyItem currencyItem) {
        DefaultCurrencySelectDialog coinChooser = (DefaultCurrencySelectDialog) this.target;
        // The old state is read before the loop because the loop also unchecks the clicked item.
        // Clicking a checked item leaves nothing checked, and clicking an unchecked one leaves
        // only it checked. With an empty item list the loop body never runs, so neither the item
        // nor the adapter changes.
        boolean isChecked = currencyItem.isChecked();
        for (int i = 0; i < coinChooser.currencyItems.size(); i++) {
            ((CurrencyItem) coinChooser.currencyItems.get(i)).setChecked(false);
            currencyItem.setChecked(!isChecked);
            coinChooser.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a successful JSON response for kinds 2, 3, 4, 9, 10, 13, 22 and 24. Any other kind
     * is treated as the export-revenue list. onError below covers the same set of kinds.
     */
    @Override
    public void onSuccess2(JSONObject jSONObject) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 2:
                AccountRecoveryActivity accountRecoveryActivity = (AccountRecoveryActivity) obj;
                accountRecoveryActivity.dismissLoadingDialog();
                // Over 200 ms, slides the email form left by pendingStep pixels and the success
                // layout to x = 0. Setting step to 2 records that the screen now shows the success
                // stage.
                accountRecoveryActivity.emailInputLayout.animate().x(-accountRecoveryActivity.pendingStep).setDuration(200L).start();
                accountRecoveryActivity.successLayout.animate().x(0.0f).setDuration(200L).start();
                ViewUtils.show(accountRecoveryActivity.toLoginText);
                accountRecoveryActivity.step = 2;
                return;
            case 3:
                AddAccountActivity addAccountActivity = (AddAccountActivity) obj;
                addAccountActivity.dismissLoadingDialog();
                // Sets the should_refresh flag before finishing. The result -1 is
                // Activity.RESULT_OK.
                SettingsPrefs.putBoolean("should_refresh", true);
                addAccountActivity.setResult(-1);
                addAccountActivity.finish();
                return;
            case 4:
                AddMiningReportActivity addMiningReportActivity = (AddMiningReportActivity) obj;
                addMiningReportActivity.dismissLoadingDialog();
                // Shows the localized "modified" toast before finishing the screen.
                ToastUtils.show(addMiningReportActivity, ResourceUtils.getString(addMiningReportActivity, R.string.Modified_Successfully));
                addMiningReportActivity.finish();
                return;
            case 9:
                JSONArray resultArray = jSONObject.optJSONArray("result");
                CalculatorActivity calculatorActivity = (CalculatorActivity) obj;
                calculatorActivity.dismissLoadingDialog();
                // Cleared before refilling, so a repeated response replaces the coin list rather
                // than appending to it.
                calculatorActivity.currencyList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject coinObject = resultArray.optJSONObject(i);
                    MiningCoinInfo parseCoinInfo = parseCoinInfo(coinObject);
                    JSONArray subCurrencyArray = coinObject.optJSONArray("sub_currency");
                    ArrayList<MiningCoinInfo> arrayList = new ArrayList<>();
                    // A coin without sub_currency entries gets a one-element sub list holding
                    // itself. A coin with entries gets only the parsed subs, e.g. two subs give a
                    // list of two that excludes the parent.
                    if (subCurrencyArray == null || subCurrencyArray.length() <= 0) {
                        arrayList.add(parseCoinInfo);
                    } else {
                        for (int k = 0; k < subCurrencyArray.length(); k++) {
                            arrayList.add(parseCoinInfo(subCurrencyArray.optJSONObject(k)));
                        }
                    }
                    parseCoinInfo.setSubCurrencyList(arrayList);
                    calculatorActivity.currencyList.add(parseCoinInfo);
                    // Only the coin whose code equals the activity's current currency is shown.
                    // For that coin a float read from its JSON is also written to settings.
                    if (parseCoinInfo.getCurrency().equals(calculatorActivity.currency)) {
                        SettingsPrefs.putFloat((float) coinObject.optDouble("", -1.0d));
                        calculatorActivity.showCoin(parseCoinInfo);
                    }
                }
                return;
            case 10:
                JSONArray calendarArray = jSONObject.optJSONArray("result");
                CalendarActivity calendarActivity = (CalendarActivity) obj;
                calendarActivity.dismissLoadingDialog();
                // Cleared first so the list holds only this response's items.
                calendarActivity.minerList.clear();
                String lastYear = "";
                for (int i = 0; i < calendarArray.length(); i++) {
                    JSONObject itemObject = calendarArray.optJSONObject(i);
                    CalendarItem calendarItem = new CalendarItem();
                    calendarItem.currency = itemObject.optString("currency", "");
                    calendarItem.displayCode = itemObject.optString("display_code", "");
                    calendarItem.price = itemObject.optDouble("price", 0.0d);
                    calendarItem.beforeReduceReward = itemObject.optString("before_reduce_reward", "");
                    calendarItem.circulatingSupply = itemObject.optDouble("circulating_supply", 0.0d);
                    long date = itemObject.optLong("date", 0L);
                    // The server sends seconds while the item stores milliseconds, e.g. 1,000
                    // becomes 1,000,000.
                    calendarItem.date = date * 1000;
                    calendarItem.iconUrl = itemObject.optString("icon_url", "");
                    calendarItem.scale = itemObject.optString("scale", "");
                    calendarItem.estimatedProfit = itemObject.optDouble("estimated_profit", 0.0d);
                    calendarItem.afterReduceReward = itemObject.optString("after_reduce_reward", "");
                    calendarItem.unit = itemObject.optString("unit", "");
                    calendarItem.networkHashrate = itemObject.optDouble("network_hashrate", 0.0d);
                    calendarItem.percentChange24h = itemObject.optDouble("percent_change_24h", 0.0d);
                    String year = DateFormatter.format(date * 1000, "yyyy");
                    calendarItem.year = year;
                    // A year header is shown only when an item's year differs from the previous
                    // item's. Years A, A, B give headers on the first and third items, so grouping
                    // depends on the server's order.
                    if (year.equalsIgnoreCase(lastYear)) {
                        calendarItem.showYearHeader = false;
                    } else {
                        calendarItem.showYearHeader = true;
                        lastYear = calendarItem.year;
                    }
                    calendarActivity.minerList.add(calendarItem);
                }
                // The adapter is notified once after the loop, then either the list or the empty
                // layout is shown depending on whether any item was parsed.
                calendarActivity.calendarData.notifyDataSetChanged();
                if (calendarActivity.minerList.size() > 0) {
                    calendarActivity.halfRecyclerView.setVisibility(View.VISIBLE);
                    calendarActivity.emptyLayout.setVisibility(View.GONE);
                    return;
                }
                calendarActivity.halfRecyclerView.setVisibility(View.GONE);
                calendarActivity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            case 13:
                BaseActivity baseActivity = (CloseTwoStepsActivity) obj;
                baseActivity.dismissLoadingDialog();
                // Clears the is_open_ga setting before the screen closes.
                SettingsPrefs.putBoolean("is_open_ga", false);
                baseActivity.finish();
                return;
            case 22:
                EarningsIOFragment earningsIOFragment = (EarningsIOFragment) obj;
                earningsIOFragment.dismissLoadingDialog();
                // Values go to showStatus by position, so their order must match that method's
                // parameters. Missing flags default to false, settled_status to 0 and the
                // threshold to an empty string.
                JSONObject statusObject = jSONObject.optJSONObject("result");
                earningsIOFragment.tipDialog.showStatus(true, earningsIOFragment.overviewEntity, statusObject.optBoolean("seized_status", false), statusObject.optBoolean("wallet_address_status", false), statusObject.optBoolean("threshold_status", false), statusObject.optBoolean("resume_time_status", false), statusObject.optInt("settled_status", 0), statusObject.optBoolean("has_pending_payout", false), statusObject.optBoolean("has_completed_payout", false), statusObject.optString("payout_threshold", ""), statusObject.optBoolean("support_custom_payout_threshold_value", false));
                return;
            case 24:
                ((EditWalletActivity) obj).loopWalletTipsContent = jSONObject.optJSONObject("result").optString("cooperative_wallet");
                return;
            default:
                ExportRevenueListActivity exportRevenueListActivity = (ExportRevenueListActivity) obj;
                exportRevenueListActivity.dismissLoadingDialog();
                // Rebuilt from scratch. Users flagged hide are parsed but left out of the list.
                exportRevenueListActivity.miningUsers.clear();
                JSONArray usersArray = jSONObject.optJSONObject("result").optJSONArray("users");
                for (int i = 0; i < usersArray.length(); i++) {
                    JSONObject userObject = usersArray.optJSONObject(i);
                    AccountInfo2 walletItem = new AccountInfo2();
                    walletItem.setName(userObject.optString("name", ""));
                    walletItem.setDescription(userObject.optString("description", ""));
                    walletItem.setIsHidden(userObject.optBoolean("hide", false));
                    if (!walletItem.isHidden()) {
                        exportRevenueListActivity.miningUsers.add(walletItem);
                    }
                }
                return;
        }
    }

    /**
     * Builds one MiningCoinInfo from a coin JSON object. CalculatorActivity's handler above uses
     * it both for top-level coins and for their sub-currencies.
     */
    public static MiningCoinInfo parseCoinInfo(JSONObject jSONObject) {
        MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
        miningCoinInfo.setCurrency(jSONObject.optString("code", ""));
        miningCoinInfo.setDisplay_code(jSONObject.optString("display_code", ""));
        miningCoinInfo.setPrice(jSONObject.optDouble("currency_price", 0.0d));
        miningCoinInfo.setUnit(jSONObject.optString("unit", ""));
        miningCoinInfo.setScale(jSONObject.optString("scale", ""));
        // Grosses up the 24-hour coins by the rate percentage: coins_24h 0.97 with rate 3 gives
        // 0.97 / 0.97 = 1.0. A missing rate makes the divisor 1, and a missing coins_24h starts
        // from -1.
        miningCoinInfo.setEstimated_profit(jSONObject.optDouble("coins_24h", -1.0d) / (1.0d - (jSONObject.optDouble("rate", 0.0d) / 100.0d)));
        miningCoinInfo.setAmount_precision(jSONObject.optInt("amount_precision", 8));
        // The rate is also kept as its raw string next to the number used in the division above.
        miningCoinInfo.setRate(jSONObject.optString("rate", ""));
        // prompt_text is optional; without it the calculator tip is never set.
        JSONObject promptObject = jSONObject.optJSONObject("prompt_text");
        if (promptObject != null) {
            miningCoinInfo.setCalculator_tip(promptObject.optString("calculator_tip", ""));
        }
        miningCoinInfo.setExtra_coin_data(jSONObject.optString("extra_coin_data", ""));
        ArrayList<MiningCoinInfo> arrayList = new ArrayList<>();
        // A missing extra_coins array sets merged coins to null. A present array, even an empty
        // one, sets a list.
        JSONArray extraCoinsArray = jSONObject.optJSONArray("extra_coins");
        if (extraCoinsArray != null) {
            for (int i = 0; i < extraCoinsArray.length(); i++) {
                JSONObject extraCoinObject = extraCoinsArray.optJSONObject(i);
                String currency = extraCoinObject.optString("currency", "");
                String displayCode = extraCoinObject.optString("display_code", "");
                double estimatedProfit = extraCoinObject.optDouble("estimated_profit", -1.0d);
                int amountPrecision = extraCoinObject.optInt("amount_precision", 8);
                double price = extraCoinObject.optDouble("price", -1.0d);
                MiningCoinInfo extraCoin = new MiningCoinInfo();
                extraCoin.setCurrency(currency);
                extraCoin.setDisplay_code(displayCode);
                // Extra coins are grossed up with the parent coin's rate, not a rate of their own.
                extraCoin.setEstimated_profit(estimatedProfit / (1.0d - (jSONObject.optDouble("rate", 0.0d) / 100.0d)));
                extraCoin.setAmount_precision(amountPrecision);
                extraCoin.setPrice(price);
                arrayList.add(extraCoin);
            }
            miningCoinInfo.setMergedMiningCoins(arrayList);
        } else {
            miningCoinInfo.setMergedMiningCoins(null);
        }
        return miningCoinInfo;
    }

    @Override
    public void onAccept() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The task, built from this dispatcher and 14, runs 300 ms later.
        new Handler().postDelayed(new TaskRunnable3(this, 14), 300L);
    }

    @Override
    public void onCurrencyClicked(CurrencyItem currencyItem, int position) {
        // Ignores kind and position; the target must be a CoinDetailActivity. The chart reloads
        // for the clicked currency with the current duration, and the popup is dismissed only if
        // it exists.
        CoinDetailActivity coinDetailActivity = (CoinDetailActivity) this.target;
        coinDetailActivity.loadChartData(currencyItem.getCurrency(), coinDetailActivity.historyDuration);
        CurrencyDialog currencyDialog = coinDetailActivity.currencyPopup;
        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }
    }

    private final void logEvent(int code, String message) {
    }

    /**
     * Only clears loading state; the code and message are not used. For kind 10 the list is not
     * cleared, so earlier data stays visible and decides whether the empty layout shows.
     */
    @Override
    public void onError(int code, String message) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 2:
                AccountRecoveryActivity accountRecoveryActivity = (AccountRecoveryActivity) obj;
                accountRecoveryActivity.dismissLoadingDialog();
                return;
            case 3:
                AddAccountActivity addAccountActivity = (AddAccountActivity) obj;
                addAccountActivity.dismissLoadingDialog();
                return;
            case 4:
                AddMiningReportActivity addMiningReportActivity = (AddMiningReportActivity) obj;
                addMiningReportActivity.dismissLoadingDialog();
                return;
            case 9:
                CalculatorActivity calculatorActivity = (CalculatorActivity) obj;
                calculatorActivity.dismissLoadingDialog();
                return;
            case 10:
                CalendarActivity calendarActivity = (CalendarActivity) obj;
                calendarActivity.dismissLoadingDialog();
                if (calendarActivity.minerList.size() > 0) {
                    calendarActivity.halfRecyclerView.setVisibility(View.VISIBLE);
                    calendarActivity.emptyLayout.setVisibility(View.GONE);
                    return;
                }
                calendarActivity.halfRecyclerView.setVisibility(View.GONE);
                calendarActivity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            case 13:
                ((CloseTwoStepsActivity) obj).dismissLoadingDialog();
                return;
            case 22:
                ((EarningsIOFragment) obj).dismissLoadingDialog();
                return;
            case 24:
                return;
            default:
                ((ExportRevenueListActivity) obj).dismissLoadingDialog();
                return;
        }
    }

    @Override
    public void onDecline() {
        // Acts only when the current_coin setting equals "auto-equihash", ignoring case. It then
        // switches the fragment to the first currency in its list, provided the list is non-null
        // and non-empty.
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        if ("auto-equihash".equalsIgnoreCase(SettingsPrefs.getString("current_coin"))) {
            ArrayList arrayList = earningsFragment.currencyList;
            if (arrayList != null && arrayList.size() > 0) {
                earningsFragment.switchCurrency((CurrencyItem) earningsFragment.currencyList.get(0), 0);
            }
        }
    }

    @Override
    public void onFailure() {
        // Puts back the default send-SMS label and full opacity on the button.
        F2SendSMSCodeButton f2SendSMSCodeButton = (F2SendSMSCodeButton) this.target;
        f2SendSMSCodeButton.sendButtonText.setText(ResourceUtils.getString(f2SendSMSCodeButton.context, R.string.Send_SMS_Code));
        f2SendSMSCodeButton.sendButtonText.setAlpha(1.0f);
    }

    @Override
    public void onSuccess(String authToken) {
        // Runs after a captcha succeeds and receives its token. The target must be an
        // F2SendSMSCodeButton.
        F2SendSMSCodeButton f2SendSMSCodeButton = (F2SendSMSCodeButton) this.target;
        String phoneNumber = f2SendSMSCodeButton.phoneNumber;
        // Stays 0 unless this phone has a stored request time inside the window below, e.g. a
        // request 5 minutes ago gives 1 and one 11 minutes ago gives 0.
        int requestCount = 0;
        if (!TextUtils.isEmpty(phoneNumber)) {
            CallbackHub hub = CallbackHub.getInstance();
            // The first request ever creates the table and inserts the row, so requestCount stays
            // 0.
            if (hub.tableExists("table_phone")) {
                Cursor query = ((SQLiteDatabase) hub.target).query(CallbackHub.quoteTableName("table_phone"), new String[]{"last_time"}, "phone_number=?", new String[]{phoneNumber}, null, null, null, null);
                if (query.moveToNext()) {
                    String lastTime = query.getString(query.getColumnIndex("last_time"));
                    // a second request within ten minutes of the last one
                    if (!TextUtils.isEmpty(lastTime) && System.currentTimeMillis() - Long.valueOf(lastTime).longValue() < 600000) {
                        requestCount = 1;
                    }
                    // Runs whether or not the last request was inside the window, so the window is
                    // always measured from the latest request.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("phone_number", phoneNumber);
                    contentValues.put("last_time", Long.valueOf(System.currentTimeMillis()));
                    ((SQLiteDatabase) hub.target).update(CallbackHub.quoteTableName("table_phone"), contentValues, "phone_number=?", new String[]{phoneNumber});
                } else {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("phone_number", phoneNumber);
                    contentValues2.put("last_time", Long.valueOf(System.currentTimeMillis()));
                    ((SQLiteDatabase) hub.target).insert(CallbackHub.quoteTableName("table_phone"), null, contentValues2);
                }
                query.close();
            } else {
                hub.createTextTable("table_phone", new String[]{"phone_number", "last_time"});
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("phone_number", phoneNumber);
                contentValues3.put("last_time", Long.valueOf(System.currentTimeMillis()));
                ((SQLiteDatabase) hub.target).insert(CallbackHub.quoteTableName("table_phone"), null, contentValues3);
            }
        }
        // Built even when the phone number is empty. In that case the SQLite bookkeeping above is
        // skipped, but the request still goes out.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("country_calling_code", f2SendSMSCodeButton.countryCode);
        hashMap.put("contact_num", f2SendSMSCodeButton.phoneNumber);
        hashMap.put("request_count", Integer.valueOf(requestCount));
        hashMap.put("req_type", f2SendSMSCodeButton.behavior);
        hashMap.put("auth_token", authToken);
        Context context = f2SendSMSCodeButton.context;
        if (context != null) {
            // Creates the shared ApiClient lazily with a check inside the class lock, so
            // concurrent first callers build only one instance.
            if (ApiClient.instance == null) {
                synchronized (ApiClient.class) {
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient.create();
                    }
                }
            }
            // Sent only when the button has a context.
            ApiClient.instance.service().getSMSCode(hashMap).enqueue(new JsonCallback(context, new FunctionHandler(4), 2));
        }
        // The running countdown is cancelled before a new one replaces it, so only one timer
        // drives the button. The countdown starts even when no request was sent.
        CountDownTimer countDownTimer = f2SendSMSCodeButton.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        (f2SendSMSCodeButton.countDownTimer = new ScreenCountDownTimer(f2SendSMSCodeButton, 1)).start();
    }

}
