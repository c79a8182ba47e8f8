/*
 * Routes callbacks from dialogs, adapters, pickers and HTTP requests to the screen or helper that
 * owns them, through one class that implements many listener interfaces. Each CallbackHolder wraps
 * a target object and an int kind. A callback casts target to the type it expects and calls into
 * it. Callbacks shared by several screens (onConfirm, onCancel, onError, onSuccess2) switch on
 * kind to choose both the cast and the work, and for one request kind onError and onSuccess2 are
 * its two outcomes. Besides simple UI updates, the success path runs a mining profit projection,
 * caches earnings in SQLite and starts a revenue export.
 */
package unnamed;

import android.view.View;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog;
import com.midalix.midalix.earnings.chart.MiningUserDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calculator.CurrencyAdapter;
import com.midalix.midalix.pool.calculator.CurrencyDialog;
import com.midalix.midalix.pool.calendar.NewsShareDialog;
import com.midalix.midalix.settings.accountlist.AccountAdapter;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricFragment;
import androidx.credentials.CredentialManagerCallback;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.work.RunnableScheduler;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener;
import com.midalix.midalix.earnings.chart.MiningUserDialog.OnMiningUserSelectDialogListener;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.all_accounts.AllAccountsActivity;
import com.midalix.midalix.pool.calculator.CalculationResultActivity;
import com.midalix.midalix.pool.calculator.CurrencyAdapter.OnCurrencySelectListener;
import com.midalix.midalix.pool.calculator.CurrencyDialog.OnEventListener;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.NewsShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.dialog_electricity.ElectricityAdapter;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.settings.accountlist.AccountAdapter.OnItemCommandListener;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.AccountListSortActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm.HoursPickerClickedListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeAdapter;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeDialog;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeDialog.OnExchangeDialogEventListener;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.revenuedistribution.AddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackHolder
        implements CommonTextDialog.OnCommonTextDialogListener, JsonObjectCallBack,
        HoursPickerAlarm.HoursPickerClickedListener,
        AccountBoardAdapter.OnAccountBoardEventListener,
        BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener,
        NewsShareDialog.OnButtonsListener, TwoBtnTipsDialog.OnCommonTextDialogListener,
        CurrencyAdapter.OnCurrencySelectListener, WidgetConfigsAdapter.OnWidgetConfigsItemEventListener,
        SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener, TimePickerZH.OnTimePickerZhSelected,
        ElectricityAdapter.OnElectricityClickedListener, ExchangeAdapter.OnExchangeItemClickListener {

    /**
     * Read only by onConfirm, onCancel, onError and onSuccess2; every other callback ignores it. A
     * value that no case matches falls to the default branch: ChangePasswordActivity in onConfirm,
     * and ExportRevenueListActivity in onError and onSuccess2.
     */
    public final int kind;
    /**
     * Each callback casts this to the type its kind or interface expects, so a holder built with
     * the wrong pairing fails with ClassCastException on its first callback. For kind 9 it is an
     * AlarmSettingsRepository whose activity field holds the screen, and for kind 25 it is an
     * EarningsViewBinding.
     */
    public Object target;

    /**
     * Nothing checks here that target matches kind; that pairing is the caller's duty.
     */
    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 8: the alarm interval picker of AlarmSettingsActivity closed. */
    @Override
    public void onDismissed() {
        ((AlarmSettingsActivity) this.target).onDismissed();
    }

    /**
     * Refreshes the batch screen after a clear and does not change items itself. The list redraws
     * first, then the remaining percentage and the count tips are computed from whatever items now
     * holds.
     */
    @Override
    public void onClearRequested() {
        BatchAddReceiveRevenueAccountActivity activity = (BatchAddReceiveRevenueAccountActivity) this.target;
        activity.adapter.notifyDataSetChanged();
        activity.updateRemainingPercentage();
        activity.updateItemCountTips();
    }

    /** One more empty row, while the 50-row limit allows it. */
    @Override
    public void onAddRequested() {
        BatchAddReceiveRevenueAccountActivity activity = (BatchAddReceiveRevenueAccountActivity) this.target;
        // The limit is exclusive: with 49 rows a 50th is added, and with 50 the tap does nothing
        // and shows no message.
        if (activity.items.size() < 50) {
            activity.items.add(new BatchRevenueTransferItem());
            activity.adapter.notifyDataSetChanged();
            // Only the count tips are refreshed here; the remaining percentage is not recomputed
            // for the new row.
            activity.updateItemCountTips();
        }
    }

    @Override
    public void onCurrencySelected(int position) {
        // The adapter position is passed on unchanged. With no listener set on the dialog, the
        // selection is dropped.
        CurrencyDialog.OnEventListener listener = ((CurrencyDialog) this.target).eventListener;
        if (listener != null) {
            listener.onCurrencySelected(position);
        }
    }

    @Override
    public void onConfirm() {
        // Kind 15 reloads the calendar, kind 3 starts deletion of the selected sub-accounts, and
        // any other kind is treated as the two-step prompt of ChangePasswordActivity.
        switch (this.kind) {
            case 15:
                ((CalendarActivity) this.target).refreshData();
                return;
            case 3:
                AccountListFragment accountListFragment = (AccountListFragment) this.target;
                // Deletion goes ahead only while the removal dialog exists; with no dialog the
                // confirm returns without a request.
                if (accountListFragment.removeDialog != null) {
                    accountListFragment.removeDialog.dismiss();
                    // The selected account names go under user_name, and deletion is then handed
                    // to the presenter together with the current verification settings.
                    HashMap params = new HashMap();
                    params.put("user_name", accountListFragment.getSelectedNames());
                    boolean passkeyBound = SettingsPrefs.getBoolean("passkey_bound");
                    boolean passkeyMandatory = SettingsPrefs.getBoolean("is_passkey_mandatory");
                    // SMS counts as available only when it is switched on and the mobile number is
                    // not banned. For example, is_open_sms true with is_banned_mobile true gives
                    // false.
                    boolean smsEnabled = SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile");
                    // The presenter gets four verification flags, the operation names, the params
                    // and a kind 0 VerifyResultCallback that holds the fragment for the
                    // verification result.
                    accountListFragment.presenter.configure(passkeyBound, passkeyMandatory, smsEnabled, SettingsPrefs.getBoolean("is_open_ga"), "delete_subaccount", "deletemininguser", params, new VerifyResultCallback(accountListFragment, 0));
                    return;
                }
                return;
            default:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                android.app.Dialog twoStepsDialog = changePasswordActivity.tipsDialog;
                // The tips dialog may be absent, so it is dismissed only when set.
                // ChangePasswordActivity stays open underneath, so the user returns to it after
                // setting up two-step verification.
                if (twoStepsDialog != null) {
                    twoStepsDialog.dismiss();
                }
                changePasswordActivity.startActivity(new Intent(changePasswordActivity, OpenTwoStepsActivity.class));
                return;
        }
    }

    /**
     * Cancel of a tips dialog. Kind 16: changing the password needs a verification method the
     * account does not have, so the screen closes.
     */
    @Override
    public void onCancel() {
        if (this.kind == 16) {
            ((ChangePasswordActivity) this.target).finish();
        }
    }

    @Override
    public void onImageSaved(String path) {
        // Hides the progress shown while the share image was written, then confirms with a toast.
        // The saved path is not shown.
        CalendarActivity calendarActivity = (CalendarActivity) this.target;
        calendarActivity.dismissLoadingDialog();
        AppUtil.showShortToast(calendarActivity, ResourceUtils.getString(calendarActivity, R.string.Picture_Saved));
    }

    @Override
    public void onLoadHashrateHistory(AccountItem hashrateHistoryItem, AccountViewHolder4 accountViewHolder) {
        // A loading dialog is shown before the request; this method has no error path of its own,
        // and its result goes to HashrateHistoryCallback.
        AllAccountsActivity allAccountsActivity = (AllAccountsActivity) this.target;
        allAccountsActivity.showLoadingDialog();
        HashMap params = new HashMap();
        // Locale.ENGLISH keeps the lower-casing independent of the device language, so "BTC"
        // always becomes "btc".
        params.put("currency_code", SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH));
        // The callback receives this holder, the clicked item and its view holder, so the response
        // can be bound to that exact row.
        ApiClient.post(allAccountsActivity, "loaduserhashratehistorybyduration", params, new HashrateHistoryCallback(this, hashrateHistoryItem, accountViewHolder, 4));
    }

    @Override
    public void onDateSelected(String start, String end, String label) {
        ((EarningsSummaryMainActivity) this.target).applyPickedDate(start, end, label);
    }

    @Override
    public void onPriceSelected(float value) {
        // Same forwarding rule as the currency picker: the value goes on unchanged, and with no
        // listener it is dropped.
        ElectricityDialog.OnElectricityDialogEventListener listener = ((ElectricityDialog) this.target).listener;
        if (listener != null) {
            listener.onPriceSelected(value);
        }
    }

    @Override
    public void onError(int code, String message) {
        // code and message are looked at only by kind 17. Every other kind just restores its
        // screen to an idle state.
        switch (this.kind) {
            case 4:
                AccountListSortActivity accountListSortActivity = (AccountListSortActivity) this.target;
                accountListSortActivity.dismissLoadingDialog();
                return;
            case 7:
                AddReceiveRevenueAccountActivity addReceiveRevenueAccountActivity = (AddReceiveRevenueAccountActivity) this.target;
                // A failed name check puts the button back in its idle look without the success
                // mark that onSuccess2 adds.
                addReceiveRevenueAccountActivity.checkAccountNameButton.showIdleState();
                return;
            case 9:
                // For kind 9 the target is the repository, so the screen is reached through its
                // activity field. Local alarm state is left as it was before the request.
                AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) ((AlarmSettingsRepository) this.target).activity;
                alarmSettingsActivity.dismissLoadingDialog();
                return;
            case 14:
                CalculationResultActivity calculationResultActivity = (CalculationResultActivity) this.target;
                calculationResultActivity.dismissLoadingDialog();
                return;
            case 17:
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) this.target;
                changePhoneActivity.dismissLoadingDialog();
                // Only server code 10019 gets its own toast; any other code just closes the
                // loading dialog without a message.
                if (code == 10019) {
                    AppUtil.showShortToast(changePhoneActivity, ResourceUtils.getString(changePhoneActivity, R.string.Error_Code_10019));
                }
                return;
            case 25:
                EarningsViewBinding earningsViewBinding = (EarningsViewBinding) this.target;
                // On failure the earnings screen still shows what is stored in the local cache,
                // the same final step as the success branch.
                earningsViewBinding.showCachedEarnings();
                return;
            default:
                ExportRevenueListActivity exportRevenueListActivity = (ExportRevenueListActivity) this.target;
                exportRevenueListActivity.dismissLoadingDialog();
                return;
        }
    }

    @Override
    public void onItemClick(int position) {
        ((ExchangeDialog) this.target).selectExchange(position);
    }

    @Override
    public void onItemChanged(BatchRevenueTransferItem item) {
        ((BatchAddReceiveRevenueAccountActivity) this.target).updateRemainingPercentage();
    }

    @Override
    public void onWidgetConfigSelected(SearchableItem searchableItem) {
        DashBoardSmallWidgetConfigureActivity dashBoardSmallWidgetConfigureActivity = (DashBoardSmallWidgetConfigureActivity) this.target;
        // The picked entry is saved as a "user" account for the currency already chosen on the
        // configure screen, and the fourth argument is passed empty.
        dashBoardSmallWidgetConfigureActivity.saveWidgetAccount(searchableItem.name, "user",
                dashBoardSmallWidgetConfigureActivity.selectedCurrency, "");
        // The widget preview is redrawn from the same name plus the entry's description.
        dashBoardSmallWidgetConfigureActivity.updateWidgetViews(searchableItem.name,
                searchableItem.description, "user");
    }

    /** Kind 8: the alarm interval picker of AlarmSettingsActivity was confirmed. */
    @Override
    public void onHoursSelected(int hours) {
        AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) this.target;
        // The picked hours are stored on the activity first and read back into intervalHours
        // below, so the request and the screen agree on the value.
        alarmSettingsActivity.selectedIndex = hours;
        alarmSettingsActivity.showLoadingDialog();
        AlarmSettingsRepository alarmSettingsRepository = alarmSettingsActivity.alarmSettingsPresenter;
        // The other alarm fields are taken from the activity's current settings; only the interval
        // comes from the picker.
        SoundLevels soundLevels = alarmSettingsActivity.alarmSettings;
        int intervalHours = alarmSettingsActivity.selectedIndex;
        alarmSettingsRepository.getClass();
        HashMap params = new HashMap();
        // The coin code is lower-cased with Locale.ENGLISH to match the other requests in this
        // class.
        params.put("currency_code", soundLevels.lev20FileLabel.toLowerCase(Locale.ENGLISH));
        params.put("user_name", (String) alarmSettingsRepository.userName);
        // Boolean settings are sent as the strings "1" or "0", while interval_hours goes as an
        // int.
        params.put("alert", soundLevels.enabled ? "1" : "0");
        params.put("interval_hours", intervalHours);
        params.put("quiet", soundLevels.muted ? "1" : "0");
        params.put("quiet_interval", soundLevels.title);
        // The sound levels travel as JSON produced by SoundLevels.toJson.
        params.put("sounds", soundLevels.toJson());
        // The reply goes to a kind 2 UpdateCallback built on the repository, not to this holder.
        // The screen is not rebound here.
        ApiClient.post((AlarmSettingsActivity) alarmSettingsRepository.activity, "updatealertsettings", params, new UpdateCallback(alarmSettingsRepository, 2));
    }

    @Override
    public void onDismiss() {
        ((EarningsSummaryMainActivity) this.target).hideLoading();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        int kind = this.kind;
        // The kinds match onError's cases, and the default again means ExportRevenueListActivity.
        switch (kind) {
            case 9: {
                AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) ((AlarmSettingsRepository) this.target).activity;
                alarmSettingsActivity.dismissLoadingDialog();
                SoundLevels soundLevels = alarmSettingsActivity.alarmSettings;
                // The enabled flag is copied from the pending toggle only after the server
                // accepted it. A failure (onError kind 9) leaves the old value, so the switch
                // returns to its saved state on the next bind.
                soundLevels.enabled = alarmSettingsActivity.minerOfflineAlarmPending;
                alarmSettingsActivity.bindAlarmSettings(soundLevels);
                return;
            }
            case 7: {
                AddReceiveRevenueAccountActivity addReceiveRevenueAccountActivity = (AddReceiveRevenueAccountActivity) this.target;
                // The name checked out: the button shows its success mark.
                addReceiveRevenueAccountActivity.checkAccountNameButton.showIdleState();
                addReceiveRevenueAccountActivity.checkAccountNameButton.successImage.setVisibility(android.view.View.VISIBLE);
                addReceiveRevenueAccountActivity.updateSubmitState();
                return;
            }
            case 4: {
                AccountListSortActivity accountListSortActivity = (AccountListSortActivity) this.target;
                accountListSortActivity.dismissLoadingDialog();
                // With no result object or no users array, nothing is added but the list is still
                // redrawn.
                JSONObject result = response.optJSONObject("result");
                JSONArray users = null;
                if (result != null) {
                    users = result.optJSONArray("users");
                }
                if (users != null) {
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.optJSONObject(i);
                        // Entries that are not JSON objects are skipped, so the loop survives
                        // stray nulls or numbers in the array.
                        if (user == null) continue;
                        AccountInfo2 account = new AccountInfo2();
                        account.setName(user.optString("name"));
                        account.setDescription(user.optString("description"));
                        boolean hidden = user.optBoolean("hide", false);
                        // Hidden accounts are left out of the sort list. For example, three users
                        // with the second marked hide:true add two rows.
                        if (hidden) continue;
                        // Rows are appended to the existing accounts list, which this branch does
                        // not clear.
                        accountListSortActivity.accounts.add(account);
                    }
                }
                accountListSortActivity.adapter.notifyDataSetChanged();
                return;
            }
            case 14: {
                CalculationResultActivity calculationResultActivity = (CalculationResultActivity) this.target;
                calculationResultActivity.dismissLoadingDialog();
                JSONArray blocks = response.optJSONArray("result");
                // An empty or missing result ends the branch after the loading dialog closes, with
                // no redraw and no summary.
                if (blocks != null && blocks.length() != 0) {
                    // Index 0 is the newest difficulty period and higher indexes are older, so
                    // counting down walks forward in time. Index 0 has no successor, so the loop
                    // stops at 1.
                    int index = blocks.length() - 1;
                    double paybackDays = 0.0;
                    double totalIncome = 0.0;
                    double totalElectricity = 0.0;
                    double totalProfit = 0.0;
                    // Past difficulty periods, oldest first
                    for (; index > 0; index--) {
                        JSONObject period = blocks.optJSONObject(index);
                        period.optDouble("reward");
                        double difficulty = period.optDouble("diff");
                        // A period runs from its own timestamp to the next entry's timestamp, and
                        // it is paid with the next entry's reward.
                        double periodStart = period.optDouble("timestamp");
                        JSONObject nextPeriod = blocks.optJSONObject(index - 1);
                        double periodEnd = nextPeriod.optDouble("timestamp");
                        double nextDifficulty = nextPeriod.optDouble("diff");
                        double reward = nextPeriod.optDouble("reward");
                        // Keeps only periods that overlap the chosen range. Touching ends count,
                        // because both comparisons are inclusive.
                        if (calculationResultActivity.startTime <= periodEnd && calculationResultActivity.endTime >= periodStart) {
                            StatsSnapshot snapshot = new StatsSnapshot();
                            snapshot.name = "btc".toUpperCase(Locale.ENGLISH);
                            snapshot.active = false;
                            long rawStart = snapshot.timestamp = (long) periodStart;
                            long startTime = calculationResultActivity.startTime;
                            // The snapshot is clipped to the chosen range: its start is the later
                            // of the two starts, and its end below is the earlier of the two ends.
                            if (startTime > periodStart) {
                                snapshot.startTime = startTime;
                            } else {
                                snapshot.startTime = rawStart;
                            }
                            long endTime = calculationResultActivity.endTime;
                            if (endTime < periodEnd) {
                                snapshot.endTime = endTime;
                            } else {
                                snapshot.endTime = (long) periodEnd;
                            }
                            snapshot.hashRate = reward;
                            snapshot.avgHashRate = difficulty;
                            // Relative difficulty change into the next period; for example 100 to
                            // 105 gives 0.05.
                            snapshot.maxHashRate = (nextDifficulty - difficulty) / difficulty;
                            // 2^32 × difficulty / 600 is the network hashrate implied by one block
                            // per 600 seconds. It is formatted as value and unit and followed by
                            // H/s.
                            String[] hashrateParts = HashrateFormatter.format(Math.pow(2.0, 32.0) * difficulty / 600.0);
                            snapshot.currency = StringUtils.concat(new StringBuilder().append(hashrateParts[0]).append(" "),
                                    hashrateParts[1], "H/s");
                            // The miner's expected coin per second is its hashrate divided by the
                            // hashes per block, times the block reward. For example, 1e14 H/s at
                            // difficulty 1e13 and reward 6.25 gives about 1.46e-8 coin per second,
                            // or about 0.00126 per day, before incomeRatio.
                            double incomePerSecond = calculationResultActivity.hashrate / (Math.pow(2.0, 32.0) * difficulty) * reward;
                            double seconds = snapshot.endTime - snapshot.startTime;
                            double income = incomePerSecond * seconds * calculationResultActivity.incomeRatio;
                            snapshot.income24h = income;
                            double currencyPrice = calculationResultActivity.currencyPrice;
                            snapshot.fee = income * currencyPrice;
                            // sharesInvalid, sharesStale, balance and estimate hold running totals
                            // up to and including this period, not per-period values.
                            totalIncome = snapshot.sharesInvalid = totalIncome + income;
                            // power is divided by 1000 and multiplied by 24 hours and the
                            // electricity price. For example, 3250 at 0.05 gives 3.25 × 24 × 0.05
                            // = 3.9 per day.
                            double dailyElectricity = calculationResultActivity.power / 1000.0 * 24.0 * calculationResultActivity.electricityPrice;
                            double days = seconds * 1.0 / 60.0 / 60.0 / 24.0;
                            double electricityCost = dailyElectricity * days;
                            snapshot.income = electricityCost;
                            totalElectricity = snapshot.sharesStale = totalElectricity + electricityCost;
                            // Electricity cost is in the price currency, so it is divided by
                            // currencyPrice to be subtracted in coin units.
                            double profit = income - electricityCost / currencyPrice;
                            snapshot.incomeMonth = profit;
                            double profitValue = snapshot.reward = profit * currencyPrice;
                            totalProfit = snapshot.balance = totalProfit + profit;
                            double totalProfitValue = snapshot.estimate = totalProfit * currencyPrice;
                            double minerPrice = calculationResultActivity.minerPrice;
                            // payout is the share of the miner price recovered so far; 1.0 means
                            // paid back. A minerPrice of 0 makes it Infinity or NaN under double
                            // division.
                            snapshot.payout = totalProfitValue / minerPrice;
                            // sharesTotal records the payback days counted before this period.
                            snapshot.sharesTotal = paybackDays;
                            // While the running value stays below the miner price, the whole
                            // period counts toward payback. In the period that crosses the price,
                            // only the fraction needed is added. For example, price 1000, previous
                            // value 900 and 300 earned over 10 days adds 100 / 30 = 3.33 days.
                            // After that nothing more is added.
                            if (totalProfitValue < minerPrice) {
                                paybackDays = days + paybackDays;
                            } else {
                                double previousProfitValue = (totalProfit - profit) * currencyPrice;
                                if (previousProfitValue < minerPrice) {
                                    paybackDays = (minerPrice - previousProfitValue) / (profitValue / days) + paybackDays;
                                }
                            }
                            calculationResultActivity.resultItems.add(snapshot);
                        }
                    }
                    // The newest entry seeds the projection: its timestamp, difficulty, block
                    // height and reward carry into the loop below.
                    JSONObject latest = blocks.optJSONObject(0);
                    double timestamp = latest.optDouble("timestamp");
                    double difficulty = latest.optDouble("diff");
                    long height = latest.optLong("height");
                    double reward = latest.optDouble("reward");
                    StatsSnapshot startItem = new StatsSnapshot();
                    calculationResultActivity.startItem = startItem;
                    startItem.endTime = (long) timestamp;
                    startItem.avgHashRate = difficulty;
                    startItem.updateTime = height;
                    startItem.hashRate = reward;
                    // Starts at 0, so the first projected period keeps the current difficulty;
                    // every later period applies the user's difficultyAdjustment on top of the
                    // previous one.
                    double adjustment = 0.0;
                    // Projected future periods of 2016 blocks each
                    while (calculationResultActivity.endTime > timestamp) {
                        difficulty = (adjustment + 1.0) * difficulty;
                        StatsSnapshot snapshot = new StatsSnapshot();
                        snapshot.name = "btc".toUpperCase(Locale.ENGLISH);
                        snapshot.avgHashRate = difficulty;
                        adjustment = snapshot.maxHashRate = calculationResultActivity.difficultyAdjustment;
                        snapshot.active = true;
                        long rawStart = snapshot.timestamp = (long) timestamp;
                        long startTime = calculationResultActivity.startTime;
                        if (startTime > timestamp) {
                            snapshot.startTime = startTime;
                        } else {
                            snapshot.startTime = rawStart;
                        }
                        // 1,209,600 seconds is 2016 blocks × 600 seconds; faster difficulty growth
                        // shortens it. With adjustment 0.05 the next boundary is floor(1,209,600 /
                        // 1.05) = 1,152,000 seconds later.
                        timestamp = Math.floor(1.2096E06 / (adjustment + 1.0)) + timestamp;
                        long endTime = calculationResultActivity.endTime;
                        if (endTime > timestamp) {
                            endTime = (long) Math.floor(timestamp);
                            snapshot.endTime = endTime;
                        } else {
                            snapshot.endTime = endTime;
                        }
                        // endTime here is already clipped, so periods that end before the chosen
                        // start add no row.
                        if (calculationResultActivity.startTime < endTime) {
                            double seconds = endTime - snapshot.startTime;
                            // sharesValid keeps the reward from before any halving applied just
                            // below.
                            snapshot.sharesValid = reward;
                            String[] hashrateParts = HashrateFormatter.format(Math.pow(2.0, 32.0) * difficulty / 600.0);
                            snapshot.currency = StringUtils.concat(new StringBuilder().append(hashrateParts[0]).append(" "), hashrateParts[1], "H/s");
                            // Halve the reward when a halving height falls within the next 2016 blocks
                            if ((int) (2016L - (210000L - height % 210000L)) > 0) {
                                reward /= 2.0;
                            }
                            snapshot.hashRate = reward;
                            double expectedIncome = calculationResultActivity.hashrate / (Math.pow(2.0, 32.0) * difficulty) * reward * seconds;
                            double income = calculationResultActivity.incomeRatio * expectedIncome;
                            snapshot.income24h = income;
                            double currencyPrice = calculationResultActivity.currencyPrice;
                            snapshot.fee = income * currencyPrice;
                            totalIncome = snapshot.sharesInvalid = totalIncome + income;
                            double dailyPower = calculationResultActivity.power / 1000.0 * 24.0;
                            double dailyElectricity = calculationResultActivity.electricityPrice * dailyPower;
                            double days = (snapshot.endTime - snapshot.startTime) * 1.0 / 60.0 / 60.0 / 24.0;
                            double electricityCost = snapshot.income = dailyElectricity * days;
                            totalElectricity = snapshot.sharesStale = totalElectricity + electricityCost;
                            double profit = income - electricityCost / currencyPrice;
                            snapshot.incomeMonth = profit;
                            double profitValue = snapshot.reward = profit * currencyPrice;
                            totalProfit = snapshot.balance = totalProfit + profit;
                            double totalProfitValue = snapshot.estimate = totalProfit * currencyPrice;
                            double minerPrice = calculationResultActivity.minerPrice;
                            snapshot.payout = totalProfitValue / minerPrice;
                            snapshot.sharesTotal = paybackDays;
                            // Same payback rule as for past periods, continuing the same running
                            // day count.
                            if (totalProfitValue < minerPrice) {
                                paybackDays += days;
                            } else {
                                double previousProfitValue = (totalProfit - profit) * currencyPrice;
                                if (previousProfitValue < minerPrice) {
                                    paybackDays += (minerPrice - previousProfitValue) / (profitValue / days);
                                }
                            }
                            calculationResultActivity.resultItems.add(snapshot);
                        } else if ((int) (2016L - (210000L - height % 210000L)) > 0) {
                            reward /= 2.0;
                        }
                        // updateTime records the period's starting height before the height moves
                        // on by one period of 2016 blocks.
                        height = (snapshot.updateTime = height) + 2016L;
                    }
                    calculationResultActivity.calculationAdapter.notifyDataSetChanged();
                    // Totals and payback days cover both past and projected periods. If the price
                    // is never reached, paybackDays is the sum of all counted period days.
                    calculationResultActivity.showSummary(totalIncome, totalElectricity, totalProfit, paybackDays);
                    return;
                }
                return;
            }
            case 25: {
                SettingsPrefs.defaultValue = "";
                // Marks the earnings as freshly loaded and clears the need-refresh flag before the
                // cache is written.
                SettingsPrefs.putBoolean("earningsRefreshed", true);
                JSONObject result = response.optJSONObject("result");
                EarningsViewBinding earningsViewBinding = (EarningsViewBinding) this.target;
                CallbackHub callbackHub = (CallbackHub) earningsViewBinding.dbHelper;
                SettingsPrefs.putBoolean("earnings_need_refresh", false);
                IEarningsView iEarningsView = (IEarningsView) earningsViewBinding.earningsView;
                // The view may already be gone, so the feature flags are pushed only when one is
                // attached. Absent flags count as false.
                if (iEarningsView != null) {
                    iEarningsView.setSecondaryVisible(result.optBoolean("support_pplns", false),
                            result.optBoolean("support_show_blocks_mined", false));
                    ((IEarningsView) earningsViewBinding.earningsView).setRefreshing(result.optBoolean(
                            "support_non_payout_reason_status", false));
                }
                // created_at is read as a double and truncated to a whole long.
                long createdAt = (long) result.optDouble("created_at");
                JSONArray overview = result.optJSONArray("overview");
                // A missing overview is stored as an empty JSON array, not left out.
                if (overview == null) {
                    overview = new JSONArray();
                }
                // One cache table per coin, named accounts_earnings_ plus the currency code.
                String earningsTable = "accounts_earnings_" + (String) earningsViewBinding.currencyCode;
                ContentValues contentValues = new ContentValues();
                contentValues.put("account_name", (String) earningsViewBinding.accountName);
                contentValues.put("earnings_info", overview.toString());
                // The cache keeps one row per account. An existing row is updated, otherwise one
                // is inserted. A missing table is created with two text columns first.
                if (callbackHub.tableExists(earningsTable)) {
                    String[] columnNames = new String[]{"account_name"};
                    String[] selectionArgsArray = new String[]{(String) earningsViewBinding.accountName};
                    String sql = "account_name=?";
                    Cursor cursor = ((SQLiteDatabase) callbackHub.target).query(CallbackHub.quoteTableName(earningsTable), columnNames, sql, selectionArgsArray, null, null, null, null);
                    if (cursor.moveToNext()) {
                        String[] selectionArgsArray2 = new String[]{(String) earningsViewBinding.accountName};
                        ((SQLiteDatabase) callbackHub.target).update(CallbackHub.quoteTableName(earningsTable), contentValues, sql, selectionArgsArray2);
                    } else {
                        ((SQLiteDatabase) callbackHub.target).insert(CallbackHub.quoteTableName(earningsTable), null, contentValues);
                    }
                    // The cursor is closed once the update-or-insert choice is made.
                    cursor.close();
                } else {
                    String[] columnNames = new String[]{"account_name", "earnings_info"};
                    callbackHub.createTextTable(earningsTable, columnNames);
                    ((SQLiteDatabase) callbackHub.target).insert(CallbackHub.quoteTableName(earningsTable), null, contentValues);
                }
                JSONArray history = result.optJSONArray("history");
                if (history != null) {
                    JSONArray summaries = new JSONArray();
                    // Builds one summary per history section with title, key, list_count and the
                    // optional prompt_text and filter_comment_map.
                    for (int i = 0; i < history.length(); i++) {
                        try {
                            JSONObject item = history.optJSONObject(i);
                            JSONObject summary = new JSONObject();
                            summary.put("title", item.optString("title", ""));
                            summary.put("key", item.optString("key", ""));
                            if (item.has("prompt_text")) {
                                summary.put("prompt_text", item.optJSONObject("prompt_text"));
                            }
                            summary.put("list_count", item.optJSONArray("list").length());
                            if (item.has("filter_comment_map")) {
                                summary.put("filter_comment_map", item.optJSONObject("filter_comment_map"));
                            }
                            // Stored by index, so a section whose JSONException was caught leaves
                            // a null gap and later summaries keep their positions.
                            summaries.put(i, summary);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    for (int i = 0; i < history.length(); ++i) {
                        JSONObject item = history.optJSONObject(i);
                        String key = item.optString("key", "");
                        // Both main sections are stored under the bare tableName together with
                        // createdAt, overview and summaries. Every other section goes under
                        // tableName_key with timestamp 0 and no overview.
                        if ("income_records".equals(key) || "old_payout_history".equals(key)) {
                            earningsViewBinding.saveEarningsToDatabase((String) earningsViewBinding.tableName, item.optJSONArray("list"), createdAt, overview, summaries);
                            continue;
                        }
                        earningsViewBinding.saveEarningsToDatabase(StringUtils.join((String) earningsViewBinding.tableName, "_", key, new StringBuilder()), item.optJSONArray("list"), 0L, null, null);
                    }
                    // The detail prompt is shown only when history was present and the view is
                    // still attached.
                    if (earningsViewBinding.earningsView != null) {
                        ((IEarningsView) earningsViewBinding.earningsView).showDetail(result.optJSONObject("prompt_text"));
                    }
                }
                // Both success and failure end by showing the cache, so the screen always renders
                // from stored data.
                earningsViewBinding.showCachedEarnings();
                return;
            }
            case 17: {
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) this.target;
                changePhoneActivity.dismissLoadingDialog();
                Intent intent = new Intent();
                // The result is "+", the calling code, a space and the trimmed number. For
                // example, code 1 and input " 5550100 " give "+1 5550100".
                intent.putExtra("new_phone", "+" + changePhoneActivity.newCountryCallingCode + " " + changePhoneActivity.newPhoneNumberInput.getText().toString().trim());
                // Result code 22 and the new_phone extra are what the caller receives on success.
                changePhoneActivity.setResult(22, intent);
                changePhoneActivity.finish();
                return;
            }
            default: {
                ExportRevenueListActivity exportRevenueListActivity = (ExportRevenueListActivity) this.target;
                exportRevenueListActivity.dismissLoadingDialog();
                BaseActivity baseActivity = exportRevenueListActivity.currentActivity;
                // A visible Excel check mark selects excel and anything else selects csv.
                String fileFormat = exportRevenueListActivity.excelCheckedIcon.getVisibility() == View.VISIBLE ? "excel" : "csv";
                String displayCode = exportRevenueListActivity.displayCode;
                String startDate = exportRevenueListActivity.startDateText.getText().toString();
                String endDate = exportRevenueListActivity.endDateText.getText().toString();
                String currencyCode = exportRevenueListActivity.currencyCode;
                String mainCurrencyCode = exportRevenueListActivity.mainCurrencyCode;
                ArrayList miningUsers = exportRevenueListActivity.selectedMiningUsers;
                JSONObject result = response.optJSONObject("result");
                // The income button's Boolean tag picks income when true and outcome otherwise.
                String direction = (Boolean) exportRevenueListActivity.incomeButton.getTag() != false ? "income" : "outcome";
                boolean supportPplns = exportRevenueListActivity.supportPplns;
                boolean multiCurrency = exportRevenueListActivity.isMultiCurrency;
                // Below API 29 the export needs WRITE_EXTERNAL_STORAGE. If checkSelfPermission reports anything
                // but 0, only a request with code 9001 is made, and the export does not start in
                // this call.
                if (Build.VERSION.SDK_INT < 29) {
                    String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    if (androidx.core.content.ContextCompat.checkSelfPermission(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            androidx.core.app.ActivityCompat.requestPermissions(baseActivity, permissions, 9001);
                        } else {
                            androidx.core.app.ActivityCompat.requestPermissions(baseActivity, permissions, 9001);
                        }
                    } else {
                        // The export runs only once permission is already granted, with the
                        // loading dialog shown on the current activity.
                        baseActivity.showLoadingDialog();
                        new ExportTask(baseActivity, fileFormat, displayCode, startDate, endDate, currencyCode, mainCurrencyCode, miningUsers, result, direction, supportPplns, multiCurrency).execute(new Void[0]);
                    }
                } else {
                    // From API 29 on no storage permission is checked and the export starts at
                    // once.
                    baseActivity.showLoadingDialog();
                    new ExportTask(baseActivity, fileFormat, displayCode, startDate, endDate, currencyCode, mainCurrencyCode, miningUsers, result, direction, supportPplns, multiCurrency).execute(new Void[0]);
                }
                return;
            }
        }
    }

    @Override
    public void onConfirm(EarningsInfo earningsInfo) {
        // The small-withdrawal dialog is closed before the presenter starts the withdrawal for the
        // confirmed earnings entry.
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        earningsFragment.smallWithdrawDialog.dismiss();
        earningsFragment.earningsPresenter.manualSmallWithdraw(earningsInfo);
    }

}
