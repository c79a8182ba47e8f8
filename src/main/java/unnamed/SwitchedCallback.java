/*
 * Routes callbacks from many dialogs, pickers and network requests to the screen they belong to.
 * Each instance holds a kind number and a target object. Every callback method either switches on
 * kind or assumes one target type, then casts target and updates that activity, fragment or
 * presenter. Most network paths dismiss the target's loading dialog first, then parse the JSON
 * result into views and lists, or finish the screen. The only state is those two fields, so
 * whoever builds an instance must pair kind and target to match the methods that will be called.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.MinerEditDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordAdapter;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListSortBottomDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;

import androidx.biometric.FingerprintDialogFragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MyFirebaseMessagingService;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.leftdrawer.MineTransBackListener;
import com.midalix.midalix.login.normal.ForgetPasswordActivity;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.pool.MinerEditDialog.OnMinerEditDialogListener;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.dialog_keyword.KeywordAdapter.OnKeywordAdapterEventListener;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog.OnKeywordDialogEventListener;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.miningfarms.MiningFarmDisclaimerDialog;
import com.midalix.midalix.pool.station_message.CommonDialogView;
import com.midalix.midalix.pool.station_message.StationMessageDialog;
import com.midalix.midalix.settings.GeneralSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker.OnScaleChangedListener;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListSortBottomDialog.OnHashrateSentListSortBottomDialogListener;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;
import com.midalix.midalix.settings.mining_report.MiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportItem;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceDetailActivity;
import com.google.android.gms.common.api.internal.RemoteCall;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@code kind} selects which screen and behaviour {@code target} belongs to.
 */
public final class SwitchedCallback implements TimePickerEN.OnTimePickerEnSelected, JsonObjectCallBack, MiningFarmDisclaimerDialog.OnBtnSureClickedListener, CommonTextDialog.OnCommonTextDialogListener, HashrateSentListSortBottomDialog.OnHashrateSentListSortBottomDialogListener, TwoBtnTipsDialog.OnCommonTextDialogListener, SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener, MineTransBackListener, MinerEditDialog.OnMinerEditDialogListener {
    /**
     * Selects the branch in onDismiss, onConfirm, onError, onDateSelected and onSuccess2. Kinds
     * that no case names fall to each switch's default branch, so an unlisted kind is still
     * handled as the default target type.
     */
    public final int kind;
    /**
     * Cast to a concrete screen type on every callback, so a target that does not match kind
     * throws ClassCastException at the first call. It stays null for kind 11 built through the
     * int-only constructor.
     */
    public Object target;

    /**
     * Always sets kind 26, which makes onSuccess2 show station messages over the given activity
     * and makes onError do nothing.
     */
    public SwitchedCallback(MyFirebaseMessagingService myFirebaseMessagingService, Activity activity) {
        this.kind = 26;
        this.target = activity;
    }

    /**
     * General form: the caller supplies both the target and the kind that decides how it is cast.
     */
    public SwitchedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds its own target, so only kinds whose callbacks need no screen make sense here.
     */
    public SwitchedCallback(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                return;
            case 16:
                // Third argument true gives access order, so iteration runs from least to most
                // recently read or written entry rather than insertion order.
                this.target = new LinkedHashMap(0, 0.75f, true);
                return;
            case 25:
                this.target = new HashMap();
                return;
            default:
                // Every kind other than 11, 16 and 25 gets a new CallbackDispatcher2 built with 28
                // as its target.
                this.target = new CallbackDispatcher2(28);
                return;
        }
    }

    private final void ignoreError(int code, String message) {}

    private final void ignoreFailure(int code, String message) {}

    /**
     * Kind 0 hides the export screen's translucent backdrop; every other kind hides the one on the
     * hashrate transfer extend screen.
     */
    @Override
    public void onDismiss() {
        switch (this.kind) {
            case 0:
                ViewUtils.setGone(((ExportRevenueListActivity) this.target).transBg);
                return;
            default:
                ViewUtils.setGone(((HashrateTransferExtendActivity) this.target).mTransBackView);
                return;
        }
    }

    /**
     * Hides the fragment's overlays only while its currency popup exists and is showing; otherwise
     * the back tap is ignored.
     */
    @Override
    public void onTransBack() {
        MineFragment mineFragment = (MineFragment) this.target;
        PopupWindow popupWindow = mineFragment.currencyDialog;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        mineFragment.hideOverlays();
    }

    /**
     * Sorts before notifying, so the adapter redraws rows already in the chosen order; the int is
     * passed to sortRecords unchanged.
     */
    @Override
    public void onSortTypeSelected(int i) {
        HashrateSentListFragment hashrateSentListFragment = (HashrateSentListFragment) this.target;
        hashrateSentListFragment.sortRecords(i);
        hashrateSentListFragment.mRentHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Kind 5 signs out; any other kind treats target as MaintainerActivity.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 5:
                // General settings' sign-out confirm.
                ((GeneralSettingsActivity) this.target).signOut();
                return;
            default:
                MaintainerActivity maintainerActivity = (MaintainerActivity) this.target;
                // The tips dialog is dismissed only if it was created, so confirming works even
                // when it was never shown.
                android.app.Dialog commonTextDialog = maintainerActivity.tipsDialog;
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                // Opens the two-step setup screen on top; the maintainer activity is not finished
                // here and stays on the back stack.
                maintainerActivity.startActivity(new Intent(maintainerActivity, (Class<?>) OpenTwoStepsActivity.class));
                return;
        }
    }

    /**
     * Ignores kind: the target is always treated as MaintainerActivity and closed.
     */
    @Override
    public void onCancel() {
        ((MaintainerActivity) this.target).finish();
    }

    @Override
    public void onSureClicked(boolean agreed) {
        // The disclaimer is recorded as agreed either way; the flag only controls whether the
        // code layout is shown.
        SettingsPrefs.putBoolean("agreed_mining_farm_disclaimer", true);
        if (agreed) {
            ViewUtils.setVisible(((FarmDetailActivity) this.target).wechatCodeLayout);
        }
    }

    /**
     * Reloads the self-selected miner list after an edit: the loading dialog goes up first so it
     * covers the whole request.
     */
    @Override
    public void onMinerEdited() {
        MinerOptionalActivity minerOptionalActivity = (MinerOptionalActivity) this.target;
        int i = MinerOptionalActivity.DEFAULT_INDEX;
        minerOptionalActivity.showLoadingDialog();
        // Passes null as the request parameters, and hands the reply to a CallbackAdapter2 of kind
        // 20 on the same activity.
        ApiClient.request(minerOptionalActivity, "allselfselectminers", null, new CallbackAdapter2(minerOptionalActivity, 20));
    }

    /**
     * Mostly undoes the loading state that a request left on screen; the result is otherwise
     * dropped.
     */
    @Override
    public void onError(int type, String tag) {
        switch (this.kind) {
            // Kinds 1 and 26 leave the switch without any action, so their failures pass silently.
            case 1:
                break;
            case 4:
                ((ForgetPasswordActivity) this.target).dismissLoadingDialog();
                return;
            case 13:
                LightningNetworkActivity lightningNetworkActivity = (LightningNetworkActivity) this.target;
                lightningNetworkActivity.dismissLoadingDialog();
                // The lightning screen closes on error instead of staying open in a stale state.
                lightningNetworkActivity.finish();
                return;
            case 14:
                ((LoginDeviceDetailActivity) this.target).dismissLoadingDialog();
                return;
            case 20:
                ((MinerDetailActivity) this.target).dismissLoadingDialog();
                return;
            case 23:
                ((WorkerListPresenter2) this.target).hideLoading();
                return;
            case 24:
                ((MiningReportActivity) this.target).dismissLoadingDialog();
                return;
            // Restores the resend button to its normal label, full opacity and clickable state so
            // another code can be requested.
            case 28:
                OpenTwoStepsActivity openTwoStepsActivity = (OpenTwoStepsActivity) this.target;
                openTwoStepsActivity.resendEmailCodeButton.setText(ResourceUtils.getString(openTwoStepsActivity, R.string.Resend));
                openTwoStepsActivity.resendEmailCodeButton.setAlpha(1.0f);
                openTwoStepsActivity.resendEmailCodeButton.setClickable(true);
                return;
            case 26:
                return;
            default:
                ((PPLNSEarningsActivity) this.target).dismissLoadingDialog();
                return;
        }
    }

    /**
     * Kind 0 applies the date to the revenue export filter; all other kinds set the transfer end
     * date. The three parts are forwarded as the picker gave them.
     */
    @Override
    public void onDateSelected(String year, String month, String day) {
        switch (this.kind) {
            case 0:
                ((ExportRevenueListActivity) this.target).applyDate(year, month, day);
                return;
            default:
                ((HashrateTransferExtendActivity) this.target).setEndDate(year, month, day);
                return;
        }
    }

    /**
     * Handles a successful JSON reply; each kind reads its own fields from the response, mostly
     * under its result object.
     */
    @Override
    public void onSuccess2(JSONObject response) {
        switch (this.kind) {
            // optString returns an empty string when the key is absent, so the tips content may be
            // empty rather than null.
            case 1:
                ((ExtraCoinEditWalletActivity) this.target).loopWalletTipsContent = response.optJSONObject("result").optString("cooperative_wallet");
                return;
            case 4:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.target;
                forgetPasswordActivity.dismissLoadingDialog();
                // Slides step one off to the left by pendingStep pixels while the success panel
                // slides to x 0, both over 200 ms; with pendingStep 1080 step one ends at x =
                // -1080. step then records that the screen is at stage 2.
                forgetPasswordActivity.step1Layout.animate().x(-forgetPasswordActivity.pendingStep).setDuration(200L).start();
                forgetPasswordActivity.successLayout.animate().x(0.0f).setDuration(200L).start();
                ViewUtils.setVisible(forgetPasswordActivity.toLoginText);
                forgetPasswordActivity.step = 2;
                return;
            case 13:
                LightningNetworkActivity lightningNetworkActivity = (LightningNetworkActivity) this.target;
                lightningNetworkActivity.dismissLoadingDialog();
                // Searches the overview list for the entry whose currency_code equals the screen's
                // current currency; if none matches, nothing changes after the loading dialog
                // closes.
                JSONArray overview = response.optJSONObject("result").optJSONArray("overview");
                for (int i = 0; i < overview.length(); i++) {
                    JSONObject overviewItem = overview.optJSONObject(i);
                    if (overviewItem.optString("currency_code", "").equals(lightningNetworkActivity.overviewEntity.getCurrency_code())) {
                        JSONObject withdrawParams = overviewItem.optJSONObject("small_withdraw_params");
                        String errorTip = withdrawParams.optString("balance_error_tip", "");
                        double balance = overviewItem.optDouble("balance", 0.0d);
                        // A non-empty balance error tip or a balance that is not above zero (0, a
                        // negative value, or NaN, which fails the comparison) flags the earnings
                        // screen for refresh and closes this one.
                        if (!TextUtils.isEmpty(errorTip) || !(balance > 0.0d)) {
                            SettingsPrefs.putBoolean("earnings_need_refresh", true);
                            lightningNetworkActivity.finish();
                        } else {
                            lightningNetworkActivity.overviewEntity.setBalance(balance);
                            // The same format string builds both the balance text and the received
                            // text, each from an amount and the formatted display code.
                            String balanceFormat = ResourceUtils.getString(lightningNetworkActivity.currentActivity, R.string.Available_Account_Balance_Value);
                            Object[] balanceArgs = new Object[2];
                            balanceArgs[0] = HashrateFormatter.format(lightningNetworkActivity.overviewEntity.getBalance(), lightningNetworkActivity.overviewEntity.getAmount_precision());
                            balanceArgs[1] = ImageLoader.formatCode(lightningNetworkActivity.overviewEntity.getDisplay_code());
                            lightningNetworkActivity.balanceValue.setText(String.format(balanceFormat, balanceArgs));
                            TextView textView = lightningNetworkActivity.receivedValue;
                            Object[] receivedArgs = new Object[2];
                            // The received amount is the balance rounded by HashrateFormatter at
                            // the currency's precision, less currentAmount, worked in BigDecimal.
                            // For example, with balance 1.5 and currentAmount 0.25 the received
                            // text shows 1.25 at that precision.
                            receivedArgs[0] = HashrateFormatter.format(new BigDecimal(HashrateFormatter.format(lightningNetworkActivity.overviewEntity.getBalance(), lightningNetworkActivity.overviewEntity.getAmount_precision())).subtract(new BigDecimal(lightningNetworkActivity.currentAmount)).doubleValue(), lightningNetworkActivity.overviewEntity.getAmount_precision());
                            receivedArgs[1] = ImageLoader.formatCode(lightningNetworkActivity.overviewEntity.getDisplay_code());
                            textView.setText(String.format(balanceFormat, receivedArgs));
                            // The invoice field is cleared only on this success path; the
                            // close-and-refresh path leaves it untouched.
                            lightningNetworkActivity.invoiceInput.setText("");
                        }
                        return;
                    }
                }
                // Reached when no overview entry matched the currency.
                return;
            case 14:
                LoginDeviceDetailActivity loginDeviceDetailActivity = (LoginDeviceDetailActivity) this.target;
                loginDeviceDetailActivity.dismissLoadingDialog();
                loginDeviceDetailActivity.finish();
                return;
            case 20:
                MinerDetailActivity minerDetailActivity = (MinerDetailActivity) this.target;
                minerDetailActivity.dismissLoadingDialog();
                AppUtil.showShortToast(minerDetailActivity, ResourceUtils.getString(minerDetailActivity, R.string.Miner_Optional_Successfully_Added));
                return;
            // Rebuilds the presenter's account list from the users array; loading is hidden before
            // parsing so it goes away even if parsing fails.
            case 23:
                WorkerListPresenter2 workerListPresenter2 = (WorkerListPresenter2) this.target;
                workerListPresenter2.hideLoading();
                try {
                    JSONObject usersResult = response.optJSONObject("result");
                    // Cleared before reading, so a parse failure part-way leaves a partial list
                    // and skips showProgress.
                    workerListPresenter2.unusedList.clear();
                    JSONArray users = usersResult.optJSONArray("users");
                    // A synthetic All entry always comes first and uses the presenter's currency.
                    AccountItem accountItem = new AccountItem();
                    accountItem.name = "All";
                    accountItem.currencyCode = workerListPresenter2.currencyCode;
                    workerListPresenter2.unusedList.add(accountItem);
                    for (int i3 = 0; i3 < users.length(); i3++) {
                        JSONObject user = users.getJSONObject(i3);
                        AccountItem userItem = new AccountItem();
                        userItem.name = user.optString("name");
                        userItem.description = user.optString("description");
                        // defaultCurrencyCode keeps the raw value, even empty, while currencyCode
                        // falls back to the presenter's currency when it is empty.
                        String currencyCode = user.optString("default_show_currency_code", "");
                        user.optString("default_show_display_code", "");
                        userItem.defaultCurrencyCode = currencyCode;
                        if (TextUtils.isEmpty(currencyCode)) {
                            userItem.currencyCode = workerListPresenter2.currencyCode;
                        } else {
                            userItem.currencyCode = currencyCode;
                        }
                        // Hidden users are parsed but not added; a missing hide flag counts as
                        // visible.
                        if (!user.optBoolean("hide", false)) {
                            workerListPresenter2.unusedList.add(userItem);
                        }
                    }
                    // Called only after every user has been processed.
                    workerListPresenter2.view.showProgress();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                // Rebuilds the weekly and monthly report lists and the comma-joined currency
                // strings held by the activity.
                MiningReportActivity miningReportActivity = (MiningReportActivity) this.target;
                StringBuilder monthlyBuilder = miningReportActivity.monthlyCurrencies;
                StringBuilder weeklyBuilder = miningReportActivity.weeklyCurrencies;
                ArrayList reportItems = miningReportActivity.reportItems;
                miningReportActivity.dismissLoadingDialog();
                JSONObject reportResult = response.optJSONObject("result");
                // With no result object the screen keeps its previous lists; only the loading
                // dialog is removed.
                if (reportResult != null) {
                    JSONArray weekly = reportResult.optJSONArray("weekly");
                    // The add controls are shown only while there are fewer weekly reports than
                    // report items; otherwise they are hidden.
                    if (weekly.length() < reportItems.size()) {
                        miningReportActivity.weeklyAddText.setVisibility(View.VISIBLE);
                        miningReportActivity.weeklyAddArrow.setVisibility(View.VISIBLE);
                    } else {
                        miningReportActivity.weeklyAddText.setVisibility(View.GONE);
                        miningReportActivity.weeklyAddArrow.setVisibility(View.GONE);
                    }
                    // Old rows are removed before new ones are added, so repeated replies never
                    // duplicate rows.
                    if (miningReportActivity.weeklyListLayout.getChildCount() > 0) {
                        miningReportActivity.weeklyListLayout.removeAllViews();
                    }
                    // Reset so the currency string reflects only this reply.
                    weeklyBuilder.setLength(0);
                    for (int i4 = 0; i4 < weekly.length(); i4++) {
                        JSONObject report = weekly.optJSONObject(i4);
                        MiningReportData reportData = new MiningReportData();
                        reportData.setReport_type("weekly");
                        reportData.setId(report.optString("id", ""));
                        reportData.setCurrency(report.optString("currency", ""));
                        reportData.setDisplay_code(report.optString("display_code", ""));
                        reportData.setLocale_code(report.optString("locale_code", ""));
                        reportData.setReport_notice(report.optString("report_notice", ""));
                        JSONArray pushUsers = report.optJSONArray("report_push_users");
                        // A missing or empty push user array becomes an empty string.
                        if (pushUsers == null || pushUsers.length() == 0) {
                            reportData.setReport_push_users("");
                        } else {
                            StringBuilder usersBuilder = new StringBuilder();
                            for (int i5 = 0; i5 < pushUsers.length(); i5++) {
                                usersBuilder.append(pushUsers.optString(i5));
                                usersBuilder.append(",");
                            }
                            // Drops the trailing separator: users a and b become "a,b".
                            reportData.setReport_push_users(usersBuilder.substring(0, usersBuilder.length() - 1));
                        }
                        MiningReportItem miningReportItem = new MiningReportItem(miningReportActivity);
                        miningReportItem.setData(reportData);
                        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT width and
                        // WRAP_CONTENT height.
                        miningReportActivity.weeklyListLayout.addView(miningReportItem, -1, -2);
                        // The currency string keeps its trailing comma: BTC then LTC gives
                        // "BTC,LTC,".
                        weeklyBuilder.append(reportData.getCurrency());
                        weeklyBuilder.append(",");
                    }
                    // The monthly list repeats the weekly steps: add-control visibility, clearing,
                    // rebuilding, and the same push user and currency joining.
                    JSONArray monthly = reportResult.optJSONArray("monthly");
                    if (monthly.length() < reportItems.size()) {
                        miningReportActivity.monthlyAddText.setVisibility(View.VISIBLE);
                        miningReportActivity.monthlyAddArrow.setVisibility(View.VISIBLE);
                    } else {
                        miningReportActivity.monthlyAddText.setVisibility(View.GONE);
                        miningReportActivity.monthlyAddArrow.setVisibility(View.GONE);
                    }
                    if (miningReportActivity.monthlyListLayout.getChildCount() > 0) {
                        miningReportActivity.monthlyListLayout.removeAllViews();
                    }
                    monthlyBuilder.setLength(0);
                    for (int i6 = 0; i6 < monthly.length(); i6++) {
                        JSONObject report = monthly.optJSONObject(i6);
                        MiningReportData reportData = new MiningReportData();
                        reportData.setReport_type("monthly");
                        reportData.setId(report.optString("id", ""));
                        reportData.setCurrency(report.optString("currency", ""));
                        reportData.setDisplay_code(report.optString("display_code", ""));
                        reportData.setLocale_code(report.optString("locale_code", ""));
                        reportData.setReport_notice(report.optString("report_notice", ""));
                        JSONArray pushUsers = report.optJSONArray("report_push_users");
                        if (pushUsers == null || pushUsers.length() == 0) {
                            reportData.setReport_push_users("");
                        } else {
                            StringBuilder usersBuilder = new StringBuilder();
                            for (int i7 = 0; i7 < pushUsers.length(); i7++) {
                                usersBuilder.append(pushUsers.optString(i7));
                                usersBuilder.append(",");
                            }
                            reportData.setReport_push_users(usersBuilder.substring(0, usersBuilder.length() - 1));
                        }
                        MiningReportItem miningReportItem = new MiningReportItem(miningReportActivity);
                        miningReportItem.setData(reportData);
                        miningReportActivity.monthlyListLayout.addView(miningReportItem, -1, -2);
                        monthlyBuilder.append(reportData.getCurrency());
                        monthlyBuilder.append(",");
                    }
                    return;
                }
                return;
            // Turns the result array into station messages, passing each message's position in the
            // array as its last argument.
            case 26:
                ArrayList messages = new ArrayList();
                JSONArray messageArray = response.optJSONArray("result");
                for (int i8 = 0; i8 < messageArray.length(); i8++) {
                    JSONObject message = messageArray.optJSONObject(i8);
                    messages.add(new StationMessage(message.optString("id", ""), message.optLong("created_at", 0L), message.optString("title", ""), message.optString("content", ""), message.optBoolean("has_read", false), i8));
                }
                // An empty array shows nothing and creates no dialog.
                if (messages.size() > 0) {
                    Activity activity = (Activity) this.target;
                    int state = MyFirebaseMessagingService.DEFAULT_CODE;
                    if (activity instanceof BaseActivity) {
                        // Reuse the activity's message dialog, creating it on first use
                        BaseActivity baseActivity = (BaseActivity) activity;
                        StationMessageDialog messageDialog = (StationMessageDialog) baseActivity.stationMessageDialog;
                        if (messageDialog == null) {
                            messageDialog = new StationMessageDialog(baseActivity);
                            baseActivity.stationMessageDialog = messageDialog;
                        }
                        // A hidden dialog is shown before its list is set; one already showing
                        // just has its notifications replaced.
                        boolean showing = messageDialog.isShowing();
                        StationMessageDialog currentDialog = (StationMessageDialog) baseActivity.stationMessageDialog;
                        if (!showing) {
                            currentDialog.show();
                            CommonDialogView dialogView = currentDialog.messageView;
                            if (dialogView != null) {
                                dialogView.setNotifications(messages);
                            }
                        } else {
                            CommonDialogView dialogView = currentDialog.messageView;
                            if (dialogView != null) {
                                dialogView.setNotifications(messages);
                            }
                        }
                    } else {
                        // Activities that are not BaseActivity get a fresh dialog on each reply,
                        // since there is no field to cache it in.
                        StationMessageDialog newDialog = new StationMessageDialog(activity);
                        newDialog.show();
                        CommonDialogView dialogView = newDialog.messageView;
                        if (dialogView != null) {
                            dialogView.setNotifications(messages);
                        }
                    }
                }
                return;
            // Success starts a ScreenCountDownTimer of kind 4 on the two-step screen; the error
            // path above restores the resend button directly instead.
            case 28:
                OpenTwoStepsActivity openTwoStepsActivity = (OpenTwoStepsActivity) this.target;
                new ScreenCountDownTimer(openTwoStepsActivity, 4).start();
                return;
            // Default kind: fills the earnings block list. The loading dialog closes even when the
            // reply has no usable data.
            default:
                PPLNSEarningsActivity pPLNSEarningsActivity = (PPLNSEarningsActivity) this.target;
                ArrayList blocks = pPLNSEarningsActivity.items;
                pPLNSEarningsActivity.dismissLoadingDialog();
                JSONObject blockResult = response.optJSONObject("result");
                if (blockResult != null) {
                    JSONArray blockList = blockResult.optJSONArray("block_list");
                    // Without block_list the previous items and empty-state visibility stay as
                    // they were.
                    if (blockList != null) {
                        // Cleared only once a block list is present, so the old list survives a
                        // malformed reply.
                        blocks.clear();
                        for (int i10 = 0; i10 < blockList.length(); i10++) {
                            JSONObject block = blockList.optJSONObject(i10);
                            // Every entry shares the result-level block_url and the screen's
                            // currency and display codes; precision defaults to 8 when a block
                            // omits it.
                            blocks.add(new PplnsEarningsEntity(block.optString("height", ""), block.optString("block_hash", ""), block.optString("total_reward", ""), block.optLong("timestamp", 0L), block.optLong("settle_timestamp", 0L), pPLNSEarningsActivity.currencyCode, pPLNSEarningsActivity.displayCode, blockResult.optString("block_url", ""), block.optInt("amount_precision", 8)));
                        }
                        pPLNSEarningsActivity.adapter.notifyDataSetChanged();
                        // The empty layout follows the rebuilt list: shown for zero blocks, hidden
                        // otherwise.
                        if (!blocks.isEmpty()) {
                            pPLNSEarningsActivity.emptyLayout.setVisibility(View.GONE);
                        } else {
                            pPLNSEarningsActivity.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Closes the small-withdraw dialog before starting the manual withdrawal for the chosen
     * balance, so the dialog is not left open while it runs.
     */
    @Override
    public void onConfirm(EarningsInfo currencyBalance) {
        MergedMiningActivity mergedMiningActivity = (MergedMiningActivity) this.target;
        mergedMiningActivity.mSmallWithdrawDialog.dismiss();
        mergedMiningActivity.mBinding.manualSmallWithdraw(currencyBalance);
    }

}
