/*
 * Routes callbacks from many dialogs, list adapters and network requests, plus a Glide stream
 * rewinder, to one target object. The handler is chosen by the interface method invoked and, for
 * onConfirm, onError and onSuccess2, also by classId. The two-argument constructor stores any
 * target and kind, the no-argument constructor fixes kind 9 with no target, and the stream
 * constructor wraps an InputStream in a buffered stream that rewindAndGet resets and cleanup
 * releases. Network results arrive as org.json objects and are copied into the target screen's
 * fields and views, after which that screen refreshes or reloads. Every handler reads target at
 * call time, and target is public and non-final, so it can be set or replaced after construction.
 */
package unnamed;

import com.midalix.midalix.customview.pullview.WrapperUtils;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import unnamed.AccountDrawerView;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog;
import com.midalix.midalix.pool.holders.CommandDialog;
import com.midalix.midalix.pool.holders.MultiAdapter;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedAdapter;
import com.midalix.midalix.settings.mining_report.MiningReportCommandDialog;
import unnamed.PasskeyFailedDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.biometric.FingerprintDialogFragment;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.pullview.WrapperUtils.SpanSizeCallback;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import unnamed.AccountDrawerView.OnLeftDrawerClickListener;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter.OnLoginAccountItemListener;
import com.midalix.midalix.login.normal.LoginPasswordActivity;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.miners.group.MinersGroupEditActivity;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.MinerOptionalActivity;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog.OnElectricityDialogEventListener;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog.OnGPUSwitchDialogEventListener;
import com.midalix.midalix.pool.holders.CommandDialog.OnCommandDialogEventListener;
import com.midalix.midalix.pool.holders.MultiAdapter.OnMultiItemEventListener;
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.settings.GeneralSettingsActivity;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedAdapter.OnHashrateReceivedItemListener;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportCommandDialog.OnMiningReportCommandDialogListener;
import com.midalix.midalix.settings.mining_report.MiningReportItem;
import com.midalix.midalix.settings.payout.PayoutMethodActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;
import unnamed.PasskeyFailedDialog.OnPasskeyFailedDialogEventListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import com.midalix.midalix.utils.ToastUtils;

/**
 * One adapter serves many callback interfaces. Each method casts target to the type it expects, so
 * an instance must only receive callbacks that match the object it was built with; a mismatch
 * throws ClassCastException. classId picks the branch in the methods shared by several callers:
 * onConfirm, refreshByType and handleResponse.
 */
public final class CallbackAdapter2 implements JsonObjectCallBack,
        CurrencyAdapter.OnCurrencyItemClickedListener,
        HashrateReceivedAdapter.OnHashrateReceivedItemListener,
        DataRewinder,
        PasskeyFailedDialog.OnPasskeyFailedDialogEventListener,
        CommonTextDialog.OnCommonTextDialogListener,
        FunctionsDialog.OnFeaturesDialogListener,
        ElectricityDialog.OnElectricityDialogEventListener,
        GPUSwitchDialog.OnGPUSwitchDialogEventListener,
        MiningReportCommandDialog.OnMiningReportCommandDialogListener {
    /**
     * Fixed at construction. In handleResponse and refreshByType, any value without its own case
     * falls to the PoWDetailActivity branch. In onConfirm, every value other than 14 falls
     * to the MinersFragment branch.
     */
    public final int classId;
    /**
     * Receives every callback, and its runtime type must match whatever the invoked method casts
     * it to. The no-argument constructor leaves it null. Handlers that dereference it then need it
     * assigned first; onCancel is the only one that tests it with instanceof before use.
     */
    public Object target;

    /**
     * General form, where the kind selects the branch in onConfirm, onError and onSuccess2. For
     * example, (activity, 12) makes onSuccess2 fill the login device list, and makes onError only
     * hide that activity's loading dialog.
     */
    public CallbackAdapter2(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Kind 9 has no case of its own in any switch, so it reaches the default branches. Without a
     * target, only methods that never touch target can run: the empty handlers, and onCancel with
     * its instanceof check.
     */
    public CallbackAdapter2() {
        this.classId = 9;
    }

    /**
     * Rewinder form, with kind 8. Target becomes a RecyclableBufferedInputStream over the given
     * stream, with its buffer drawn from arrayPool. Marking at construction fixes the position
     * that each later reset in rewindAndGet returns to, so the mark must be set before any data is
     * read.
     */
    public CallbackAdapter2(InputStream inputStream, ArrayPool arrayPool) {
        this.classId = 8;
        RecyclableBufferedInputStream bufferedStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        this.target = bufferedStream;
        // 5 MiB read limit for rewinding
        bufferedStream.mark(5242880);
    }

    private void onEmpty(int i, String str) {
    }

    /**
     * No-op for every kind.
     */
    @Override
    public void onShowOff() {
    }

    /**
     * Decides, for a MergedMiningActivity target, whether to show a tip, populate the withdraw
     * dialog, show the helper, or do nothing. The decision uses the processing flag, the error
     * texts, and whether the date and address are both present. For example, processing=false, an
     * empty balance tip, can=true, a date set and an empty address: nothing happens.
     */
    @Override
    public void checkSmallWithdraw(EarningsInfo earningsInfo) {
        // Casting first means a target of another type fails with ClassCastException before any
        // field is read.
        MergedMiningActivity mergedMiningActivity = (MergedMiningActivity) this.target;
        // Not yet processing: a balance error tip takes priority over every small-withdraw check
        // below.
        if (!earningsInfo.isSmall_withdraw_processing()) {
            if (!TextUtils.isEmpty(earningsInfo.getBalance_error_tip())) {
                mergedMiningActivity.mTipView.show(earningsInfo.getBalance_error_tip());
                return;
            } else if (!earningsInfo.isCan_small_withdraw()) {
                if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_error_info())) {
                    mergedMiningActivity.mTipView.show(earningsInfo.getSmall_withdraw_error_info());
                    return;
                } else {
                    // Calls show with empty text rather than skipping the call, so the tip view is
                    // still invoked when no message exists.
                    mergedMiningActivity.mTipView.show("");
                    return;
                }
            } else if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_date()) && !TextUtils.isEmpty(earningsInfo.getSmall_withdraw_address())) {
                mergedMiningActivity.mSmallWithdrawDialog.populate(earningsInfo);
                return;
            } else {
                return;
            }
        } else if (TextUtils.isEmpty(earningsInfo.getSmall_withdraw_date()) || TextUtils.isEmpty(earningsInfo.getSmall_withdraw_address())) {
            return;
        } else {
            mergedMiningActivity.mSmallWithdrawHelper.show(earningsInfo);
            return;
        }
    }

    /**
     * Delegates to a GpuSwitchListener built on each call for a MinerListActivity target, and
     * passes this adapter's kind along unchanged.
     */
    @Override
    public void onOptionOneSelected() {
        new GpuSwitchListener((MinerListActivity) this.target, this.classId).onOptionOneSelected();
    }

    public void selectGpuFilter() {
    }

    /**
     * Closes the MinerEarningsFragment popup with the same id 3 used by onCancel and
     * onPriceSelected.
     */
    public void showEarningsTab() {
        ((MinerEarningsFragment) this.target).dismissPopup(3);
    }

    /**
     * Resets the buffered stream to the mark set in the constructor and returns that same stream
     * object, so each caller reads again from the start. Any IOException from reset propagates to
     * the caller.
     */
    @Override
    public Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream bufferedStream = (RecyclableBufferedInputStream) this.target;
        bufferedStream.reset();
        return bufferedStream;
    }

    /**
     * Calls release on the stream built by the third constructor, which drew its buffer from the
     * ArrayPool. rewindAndGet is expected only before this call.
     */
    @Override
    public void cleanup() {
        ((RecyclableBufferedInputStream) this.target).release();
    }

    /**
     * Opens the revenue export list from the MergedMiningActivity's current state: its currency
     * code, the extra overview's currency, the selected item's display code, and whether small
     * withdraw is allowed. The last argument is the literal false.
     */
    @Override
    public void onExportRevenue() {
        MergedMiningActivity mergedMiningActivity = (MergedMiningActivity) this.target;
        ExportRevenueListActivity.launch(mergedMiningActivity.currentActivity, mergedMiningActivity.mCurrencyCode, mergedMiningActivity.mExtraOverview.getCurrency_code(), mergedMiningActivity.mSelectedItem.getDisplay_code(), mergedMiningActivity.mCanSmallWithdraw, false);
    }

    /**
     * Only kind 14 has its own branch here. Every other kind, including 8 and 9, treats target as
     * a MinersFragment.
     */
    @Override
    public void onConfirm() {
        switch (this.classId) {
            // Kind 14: confirms the main screen's text dialog and posts a "signout" request for
            // the pending account, sending is_signout as "0".
            case 14: {
                MainActivity mainActivity = (MainActivity) this.target;
                UserSession loginAccount = mainActivity.pendingAccount;
                BaseDialog baseDialog = mainActivity.commonTextDialog;
                // The dialog field may be unset, so it is dismissed only when present. The drawer
                // closes in every case.
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                mainActivity.drawerRootLayout.closeDrawer();
                String userName = loginAccount.getUser_name();
                // The empty-name check comes before showLoadingDialog, so an account without a
                // name never leaves a loading dialog open and sends nothing.
                if (TextUtils.isEmpty(userName)) {
                    return;
                }
                mainActivity.showLoadingDialog();
                HashMap hashMap = new HashMap();
                hashMap.put("main_user_name", userName);
                hashMap.put("is_signout", "0");
                // The response goes to AccountLoadCallback together with the user name and mode 1.
                ApiClient.postRequest(mainActivity, "signout", hashMap, new AccountLoadCallback(mainActivity, userName, 1));
                return;
            }
            // Default kinds: confirming deletion of the workers selected in a MinersFragment.
            default: {
                MinersFragment minersFragment = (MinersFragment) this.target;
                // The delete tip dialog is closed and loading shown before the selection is
                // checked, so even an empty selection briefly shows loading.
                BaseDialog deleteTipDialog = minersFragment.deleteTipDialog;
                if (deleteTipDialog != null) {
                    deleteTipDialog.dismiss();
                }
                minersFragment.showLoadingDialog();
                WorkerListPresenter2 minersAdapter = minersFragment.presenter;
                String selectedWorkerNames = minersFragment.getSelectedWorkerNames();
                // An empty selection hides loading again through the presenter and posts nothing.
                // This check also guarantees the substring below has at least one character to
                // drop.
                if (selectedWorkerNames.length() == 0) {
                    minersAdapter.hideLoading();
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("user_name", minersAdapter.accountName);
                hashMap.put("currency_code", minersAdapter.currencyCode);
                // Sends the joined names without their last character. For a joined string of
                // length n, the first n − 1 characters go out as worker_name.
                hashMap.put("worker_name", selectedWorkerNames.substring(0, selectedWorkerNames.length() - 1));
                // PushMessageHandler receives the result with the presenter and code 26. The
                // presenter's context, account name and currency code supply the request.
                ApiClient.postRequest(minersAdapter.context, "workerdelete", hashMap, new PushMessageHandler(minersAdapter, 26));
                return;
            }
        }
    }

    /**
     * Opens the add-report screen with this item's setting under "mining_report_item_entity", so
     * the screen starts from the existing report. The item's own context starts the activity.
     */
    @Override
    public void openEditReport() {
        MiningReportItem miningReportItem = (MiningReportItem) this.target;
        Intent intent = new Intent(miningReportItem.context, AddMiningReportActivity.class);
        intent.putExtra("mining_report_item_entity", miningReportItem.setting);
        miningReportItem.context.startActivity(intent);
    }

    /** Kind 5: a received transfer of HashrateReceivedListFragment was tapped; its detail opens. */
    @Override
    public void onItemClick(HashrateReceivedItem item) {
        ((HashrateReceivedListFragment) this.target).showBuyDetail(item);
    }

    /**
     * Shows the server's prompt in the MergedMiningActivity tip view as given. Unlike
     * checkSmallWithdraw, it checks no flags and does not test for empty text.
     */
    @Override
    public void onSmallWithdrawPrompt(EarningsInfo earningsInfo) {
        ((MergedMiningActivity) this.target).mTipView.show(earningsInfo.getSmall_withdraw_prompt());
    }

    /**
     * No-op for every kind.
     */
    @Override
    public void onMergedMining() {
    }

    /**
     * Deletes one report, identified by its currency, report type and setting id. The item's
     * context is cast to MiningReportActivity, so the item must have been created with that
     * activity as its context.
     */
    @Override
    public void deleteMiningReport() {
        MiningReportItem miningReportItem = (MiningReportItem) this.target;
        int i = MiningReportItem.ZERO_VALUE;
        MiningReportActivity miningReportActivity = (MiningReportActivity) miningReportItem.context;
        // Loading is shown before posting, and MiningReportCallback receives both the item and the
        // activity with mode 1.
        miningReportActivity.showLoadingDialog();
        HashMap hashMap = new HashMap();
        hashMap.put("currency_code", miningReportItem.setting.getCurrency());
        hashMap.put("report_type", miningReportItem.setting.getReport_type());
        hashMap.put("mining_report_setting_id", miningReportItem.setting.getId());
        ApiClient.postRequest(miningReportItem.context, "deleteminingreport", hashMap, new MiningReportCallback(miningReportItem, miningReportActivity, 1));
    }

    /**
     * Handles a failed request by kind, and ignores code and message in every branch. Kind 2 does
     * nothing. Kind 6 ends with break, which leaves the method exactly as the returns do. Most
     * other kinds only hide their screen's loading dialog.
     */
    @Override
    public void onError(int code, String message) {
        switch (this.classId) {
            case 2:
                break;
            case 6:
                ((HashrateSentListFragment) this.target).dismissLoadingDialog();
                break;
            case 11:
                ((LightningNetworkSchemeActivity) this.target).dismissLoadingDialog();
                return;
            case 12:
                ((LoginDeviceListActivity) this.target).dismissLoadingDialog();
                return;
            case 15:
                ((MaintainerActivity) this.target).dismissLoadingDialog();
                return;
            case 17:
                ((ChartSwitchListener) ((UiTask) this.target).target).fragment.dismissLoadingDialog();
                return;
            case 20:
                ((MinerOptionalActivity) this.target).dismissLoadingDialog();
                return;
            case 22:
                ((MinersGroupEditActivity) this.target).dismissLoadingDialog();
                return;
            // The kind 23 presenter hides loading through its own method rather than a dialog
            // call.
            case 23:
                ((WorkerListPresenter2) this.target).hideLoading();
                return;
            case 27:
                ((PasskeyManageActivityKt) this.target).dismissLoadingDialog();
                return;
            case 28:
                ((PayoutMethodActivity) this.target).dismissLoadingDialog();
                return;
            // Default kind, the PoW detail screen: after hiding loading it still loads the chart
            // for the selected duration, so a failed info request does not leave the chart empty
            // of a load attempt.
            default: {
                PoWDetailActivity poWDetailActivity = (PoWDetailActivity) this.target;
                poWDetailActivity.dismissLoadingDialog();
                poWDetailActivity.loadChart(poWDetailActivity.selectedDurationKey);
                return;
            }
        }
    }

    /**
     * Switches the hashrate distribution list to the tapped coin. It closes the popup, stores the
     * coin as current, shows it, then reloads the transfer history, in that order.
     */
    @Override
    public void onCurrencyClicked(CurrencyItem coinInfo, int i) {
        HashrateDistributionListActivity hashrateDistributionListActivity = (HashrateDistributionListActivity) this.target;
        hashrateDistributionListActivity.currencyPopup.dismiss();
        hashrateDistributionListActivity.currentCoin = coinInfo;
        hashrateDistributionListActivity.showCurrency(coinInfo);
        hashrateDistributionListActivity.loadTransferHistory();
    }

    /**
     * Opens PPLNS earnings for the first checked extra currency. Nothing happens when the list is
     * null or empty, or when no entry is checked. For example, [A unchecked, B checked, C checked]
     * opens B only.
     */
    @Override
    public void onPplnsClick() {
        MergedMiningActivity mergedMiningActivity = (MergedMiningActivity) this.target;
        if (mergedMiningActivity.mExtraCurrencies == null || mergedMiningActivity.mExtraCurrencies.size() <= 0) {
            return;
        }
        for (int i = 0; i < mergedMiningActivity.mExtraCurrencies.size(); i++) {
            CurrencyItem coinInfo = mergedMiningActivity.mExtraCurrencies.get(i);
            if (coinInfo.isChecked()) {
                PPLNSEarningsActivity.launch(mergedMiningActivity, coinInfo.getCurrency(), coinInfo.getDisplay_code());
                return;
            }
        }
    }

    /**
     * Closes the failed-passkey dialog and starts a new passkey validation with "sign_in" and
     * "signinchallenge". VerifyResultHandler with mode 1 receives the outcome.
     */
    @Override
    public void onTryAgain() {
        LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) this.target;
        loginPasswordActivity.passkeyDialog.dismiss();
        loginPasswordActivity.passkeyManager.requestValidation("sign_in", "signinchallenge", new VerifyResultHandler(loginPasswordActivity, 1));
    }

    /**
     * Only dismisses the passkey dialog; no other sign-in request starts here.
     */
    @Override
    public void onAnotherMethod() {
        ((LoginPasswordActivity) this.target).passkeyDialog.dismiss();
    }

    public void selectGpuFilter2() {
    }

    /**
     * Applies a successful response to the target chosen by kind. Scalar values are read with opt
     * getters, so a missing or mistyped key yields the default written inline, for example -1 or
     * "".
     */
    @Override
    public void onSuccess2(JSONObject response) {
        switch (this.classId) {
            // Kind 2 passes only the "result" object on, so a response without it hands null to
            // showKycStatus.
            case 2: {
                // General settings: the KYC status row ("getkycstatus").
                ((GeneralSettingsActivity) this.target).showKycStatus(response.optJSONObject("result"));
                return;
            }
            case 6: {
                // HashrateSentListFragment: "loadtransferinfo".
                ((HashrateSentListFragment) this.target).showTransferInfo(response);
                return;
            }
            // Kind 11: updates the lightning network screen's overview entity from
            // result.overview, then redraws it.
            case 11: {
                LightningNetworkSchemeActivity lightningActivity = (LightningNetworkSchemeActivity) this.target;
                lightningActivity.dismissLoadingDialog();
                JSONArray overviewArray = response.optJSONObject("result").optJSONArray("overview");
                int i = 0;
                // Only the first entry whose currency_code equals the entity's currency is copied,
                // and the break below ends the search. If no entry matches, nothing changes, but
                // updateViews still runs.
                while (i < overviewArray.length()) {
                    JSONObject overviewItem = overviewArray.optJSONObject(i);
                    if (!overviewItem.optString("currency_code", "").equals(lightningActivity.overviewEntity.getCurrency_code())) {
                        i++;
                        continue;
                    }
                    lightningActivity.overviewEntity.setBalance(overviewItem.optDouble("balance", 0.0d));
                    JSONObject withdrawParams = overviewItem.optJSONObject("small_withdraw_params");
                    // Without small_withdraw_params, only the balance is updated, and every
                    // withdraw field keeps its previous value.
                    if (withdrawParams != null) {
                        boolean supportSmallWithdraw = withdrawParams.optBoolean("support_small_withdraw", false);
                        boolean smallWithdrawProcessing = withdrawParams.optBoolean("small_withdraw_processing", false);
                        boolean canSmallWithdraw = withdrawParams.optBoolean("can_small_withdraw", false);
                        String errorInfo = withdrawParams.optString("small_withdraw_error_info", "");
                        String address = withdrawParams.optString("small_withdraw_address", "");
                        // The server timestamp is in seconds and the formatter takes milliseconds,
                        // so it is multiplied by 1000; for example, 1700 becomes 1700000. A
                        // missing timestamp passes 0.
                        String withdrawDate = DateFormatter.format(withdrawParams.optLong("small_withdraw_date_timestamp", 0L) * 1000L, "yyyy-MM-dd", Locale.ENGLISH);
                        String prompt = withdrawParams.optString("small_withdraw_prompt", "");
                        String amount = withdrawParams.optString("small_withdraw_amount", "");
                        String amountTransfer = withdrawParams.optString("small_withdraw_amount_transfer", "");
                        String transferFee = withdrawParams.optString("small_withdraw_transfer_fee", "");
                        lightningActivity.overviewEntity.setSupport_small_withdraw(supportSmallWithdraw);
                        lightningActivity.overviewEntity.setSmall_withdraw_processing(smallWithdrawProcessing);
                        lightningActivity.overviewEntity.setCan_small_withdraw(canSmallWithdraw);
                        lightningActivity.overviewEntity.setSmall_withdraw_error_info(errorInfo);
                        lightningActivity.overviewEntity.setSmall_withdraw_address(address);
                        lightningActivity.overviewEntity.setSmall_withdraw_date(withdrawDate);
                        lightningActivity.overviewEntity.setSmall_withdraw_prompt(prompt);
                        lightningActivity.overviewEntity.setSmall_withdraw_amount(amount);
                        lightningActivity.overviewEntity.setSmall_withdraw_amount_transfer(amountTransfer);
                        lightningActivity.overviewEntity.setSmall_withdraw_transfer_fee(transferFee);
                        boolean supportManualWithdraw = withdrawParams.optBoolean("support_lightning_manual_withdraw", false);
                        lightningActivity.overviewEntity.setSupport_lightning_manual_withdraw(supportManualWithdraw);
                        String normalPrompt = withdrawParams.optString("normal_small_withdraw_prompt", "");
                        lightningActivity.overviewEntity.setNormal_small_withdraw_prompt(normalPrompt);
                        // The three prompts are replaced only when lightning_network_prompt
                        // exists. Otherwise the entity keeps its earlier prompts.
                        if (withdrawParams.has("lightning_network_prompt")) {
                            JSONObject lightningPrompt = withdrawParams.optJSONObject("lightning_network_prompt");
                            String amountPrompt = lightningPrompt.optString("amount_prompt", "");
                            lightningActivity.overviewEntity.setAmount_prompt(amountPrompt);
                            String invoicePrompt = lightningPrompt.optString("invoice_prompt", "");
                            lightningActivity.overviewEntity.setInvoice_prompt(invoicePrompt);
                            String payoutPrompt = lightningPrompt.optString("payout_prompt", "");
                            lightningActivity.overviewEntity.setPayout_prompt(payoutPrompt);
                        }
                        lightningActivity.overviewEntity.setLightning_network_tax(withdrawParams.optString("lightning_network_tax", ""));
                    }
                    break;
                }
                lightningActivity.updateViews();
                return;
            }
            // Kind 12: the device list is cleared first, so a response without a result array
            // leaves it empty rather than stale. The adapter is notified in both cases.
            case 12: {
                LoginDeviceListActivity loginDeviceListActivity = (LoginDeviceListActivity) this.target;
                loginDeviceListActivity.dismissLoadingDialog();
                loginDeviceListActivity.devices.clear();
                JSONArray deviceArray = response.optJSONArray("result");
                if (deviceArray != null) {
                    for (int i = 0; i < deviceArray.length(); i++) {
                        JSONObject device = deviceArray.optJSONObject(i);
                        // Missing strings become empty, missing times become 0, and
                        // is_current_device becomes false.
                        loginDeviceListActivity.devices.add(new LoginDeviceInfo(device.optString("id", ""), device.optString("device_id", ""), device.optString("device_name", ""), device.optString("operating_system", ""), device.optString("signin_location", ""), device.optString("signin_type", ""), device.optString("risk_flag", ""), device.optLong("actived_at", 0L), device.optLong("signin_at", 0L), device.optBoolean("is_current_device", false), device.optString("account_type", "")));
                    }
                }
                loginDeviceListActivity.adapter.notifyDataSetChanged();
                return;
            }
            // Kind 15: the toast depends on the flag as it was before this call. False gives the
            // "enabled" text, and true gives the "changed" text.
            case 15: {
                MaintainerActivity maintainerActivity = (MaintainerActivity) this.target;
                maintainerActivity.dismissLoadingDialog();
                if (!SettingsPrefs.getBoolean("is_opened_maintainer")) {
                    ToastUtils.showShortToast(maintainerActivity, ResourceUtils.getString(maintainerActivity, R.string.Maintainer_Password_Enabled));
                } else {
                    ToastUtils.showShortToast(maintainerActivity, ResourceUtils.getString(maintainerActivity, R.string.Maintainer_Password_Changed));
                }
                // Setting the flag after the toast makes every later success report a change, and
                // then the screen closes.
                SettingsPrefs.putBoolean("is_opened_maintainer", true);
                maintainerActivity.finish();
                return;
            }
            // Kind 17: stores auto switch as on before anything else. It then applies the coin
            // held by the switch dialog; with no coin there, only the preference changes and the
            // homepage is not refreshed.
            case 17: {
                SettingsPrefs.putBoolean("enable_auto_switch", true);
                ChartSwitchListener chartSwitchListener = (ChartSwitchListener) ((UiTask) this.target).target;
                MineFragment mineFragment = chartSwitchListener.fragment;
                CurrencyItem selectedCoin = mineFragment.coinSwitchDialog.currencyItem;
                if (selectedCoin != null) {
                    mineFragment.switchCurrency(selectedCoin);
                    chartSwitchListener.fragment.presenter.refreshHomepage();
                }
                return;
            }
            // Kind 20: rebuilds the miner list from result.list. usd_cny is stored as a float, and
            // -1 is stored when it is absent.
            case 20: {
                MinerOptionalActivity minerOptionalActivity = (MinerOptionalActivity) this.target;
                minerOptionalActivity.dismissLoadingDialog();
                JSONObject result = response.optJSONObject("result");
                SettingsPrefs.putUsdCny((float) result.optDouble("usd_cny", -1.0d));
                minerOptionalActivity.miners.clear();
                JSONArray minerArray = result.optJSONArray("list");
                for (int i = 0; i < minerArray.length(); i++) {
                    JSONObject minerJson = minerArray.optJSONObject(i);
                    MinerCoinInfo minerCoinItem = new MinerCoinInfo();
                    // Missing text fields become the literal text "null" rather than a Java null,
                    // and missing numbers become -1.
                    minerCoinItem.setName(minerJson.optString("name", "null"));
                    minerCoinItem.setId(minerJson.optString("id"));
                    minerCoinItem.setCurrency_code(minerJson.optString("currency_code", "null"));
                    minerCoinItem.setDisplay_code(minerJson.optString("display_code", "null"));
                    minerCoinItem.setHashrate(minerJson.optDouble("hashrate", -1.0d));
                    minerCoinItem.setCurrency_price(minerJson.optDouble("currency_price", -1.0d));
                    minerCoinItem.setPower(minerJson.optDouble("power", -1.0d));
                    minerCoinItem.setCoins_24h(minerJson.optDouble("coins_24h", -1.0d));
                    minerCoinItem.setHashrate_unit_value(minerJson.optString("hashrate_unit_value", "0"));
                    minerCoinItem.setHashrate_unit_str(minerJson.optString("hashrate_unit_str", ""));
                    minerCoinItem.setCompany_icon(minerJson.optString("company_icon", "default.png"));
                    minerCoinItem.setCompany_icon_url(minerJson.optString("company_icon_url", ""));
                    minerCoinItem.setCan_self_select(minerJson.optBoolean("can_self_select", false));
                    minerCoinItem.setSelf_select_coin(minerJson.optString("self_select_coin", ""));
                    // An absent extra_coins gives null merged coins, while an empty array gives an
                    // empty list, so the two cases stay distinguishable.
                    ArrayList<MiningCoinInfo> extraCoins = new ArrayList<>();
                    JSONArray extraCoinArray = minerJson.optJSONArray("extra_coins");
                    if (extraCoinArray != null) {
                        for (int j = 0; j < extraCoinArray.length(); j++) {
                            JSONObject extraCoinJson = extraCoinArray.optJSONObject(j);
                            String currency = extraCoinJson.optString("currency", "");
                            String displayCode = extraCoinJson.optString("display_code", "");
                            double estimatedProfit = extraCoinJson.optDouble("estimated_profit", -1.0d);
                            // Unlike the other numbers, profit_per_t defaults to 0 instead of -1.
                            double profitPerT = extraCoinJson.optDouble("profit_per_t", 0.0d);
                            double price = extraCoinJson.optDouble("price", -1.0d);
                            MiningCoinInfo coinInfo2 = new MiningCoinInfo();
                            coinInfo2.setCurrency(currency);
                            coinInfo2.setDisplay_code(displayCode);
                            coinInfo2.setEstimated_profit(estimatedProfit);
                            coinInfo2.setProfit_per_t(profitPerT);
                            coinInfo2.setPrice(price);
                            extraCoins.add(coinInfo2);
                        }
                        minerCoinItem.setMergedMiningCoins(extraCoins);
                    } else {
                        minerCoinItem.setMergedMiningCoins(null);
                    }
                    minerOptionalActivity.miners.add(minerCoinItem);
                }
                minerOptionalActivity.refreshList();
                return;
            }
            // Kind 22: the tag list is rebuilt and the adapter notified only when result is an
            // array. Otherwise the current tags stay, and only loading is hidden.
            case 22: {
                MinersGroupEditActivity minersGroupEditActivity = (MinersGroupEditActivity) this.target;
                ArrayList tagList = minersGroupEditActivity.tagList;
                minersGroupEditActivity.dismissLoadingDialog();
                JSONArray tagArray = response.optJSONArray("result");
                if (tagArray != null) {
                    tagList.clear();
                    for (int i = 0; i < tagArray.length(); i++) {
                        JSONObject tagJson = tagArray.optJSONObject(i);
                        // Null entries are skipped. The "expire" count fills the inactive worker
                        // count, and the other counts default to 0.
                        if (tagJson != null) {
                            GroupItem minerTag = new GroupItem();
                            minerTag.setName(tagJson.optString("tag_name"));
                            minerTag.setId(tagJson.optLong("id"));
                            minerTag.setWorkerCount(tagJson.optLong("total", 0L));
                            minerTag.setWorkerOnlineCount(tagJson.optLong("online", 0L));
                            minerTag.setWorkerOfflineCount(tagJson.optLong("offline", 0L));
                            minerTag.setWorkerInactiveCount(tagJson.optLong("expire", 0L));
                            minerTag.setHashrate(tagJson.optDouble("hash_rate", 0.0d));
                            tagList.add(minerTag);
                        }
                    }
                    minersGroupEditActivity.tagAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Kind 23: only a true "result" shows the moved toast and calls
            // refreshWorkerList(true, true). A false or missing value does nothing in this branch.
            case 23: {
                WorkerListPresenter2 minersAdapter = (WorkerListPresenter2) this.target;
                if (response.optBoolean("result", false)) {
                    Context context = minersAdapter.context;
                    ToastUtils.showShortToast(context, ResourceUtils.getString(context, R.string.Workers_Moved));
                    minersAdapter.refreshWorkerList(true, true);
                }
                return;
            }
            // Kind 27: hides loading, closes the edit dialog, then calls loadPasskeys so the list
            // is fetched again.
            case 27: {
                PasskeyManageActivityKt passkeyManageActivityKt = (PasskeyManageActivityKt) this.target;
                passkeyManageActivityKt.dismissLoadingDialog();
                PasskeyEditDialog passkeyEditDialog = passkeyManageActivityKt.passkeyEditDialog;
                passkeyEditDialog.dismiss();
                passkeyManageActivityKt.loadPasskeys();
                return;
            }
            // Kind 28: the confirmation text follows which coin icon is visible. The BTC icon is
            // checked first, and if neither icon is visible no dialog opens.
            case 28: {
                PayoutMethodActivity payoutMethodActivity = (PayoutMethodActivity) this.target;
                payoutMethodActivity.dismissLoadingDialog();
                if (payoutMethodActivity.btcCoinIcon.getVisibility() == View.VISIBLE) {
                    payoutMethodActivity.confirmDialog.show(ResourceUtils.getString(payoutMethodActivity, R.string.Receive_BTC_Checked_Tips));
                } else if (payoutMethodActivity.currentCoinIcon.getVisibility() == View.VISIBLE) {
                    payoutMethodActivity.confirmDialog.show(ResourceUtils.getString(payoutMethodActivity, R.string.Receive_Mined_Currency_Checked_Tips));
                }
                return;
            }
            // Default kind: fills the PoW detail screen from result.info, with the chart loaded
            // last once every field is set.
            default: {
                PoWDetailActivity poWDetailActivity = (PoWDetailActivity) this.target;
                poWDetailActivity.dismissLoadingDialog();
                JSONObject result = response.optJSONObject("result");
                SettingsPrefs.putUsdCny((float) result.optDouble("usd_cny", -1.0d));
                poWDetailActivity.unitScale = HashrateFormatter.getUnitScale();
                poWDetailActivity.fiatCurrencyCode = HashrateFormatter.getFiatCurrencyCode();
                JSONObject info = result.optJSONObject("info");
                poWDetailActivity.currencySymbol = info.optString("display_code", "");
                poWDetailActivity.titleCurrencyNameText.setText(poWDetailActivity.currencySymbol);
                String hashRateTemplate = ResourceUtils.getString(poWDetailActivity, R.string.Coin_Detail_Chart_HashRate);
                String priceTrendTemplate = ResourceUtils.getString(poWDetailActivity, R.string.Coin_Detail_Chart_Price_Trend);
                String symbol = poWDetailActivity.currencySymbol;
                // A symbol containing a hyphen keeps only the part before it. For example,
                // "ABC-XYZ" gives "ABC", which also labels the supply amounts below.
                if (symbol.contains("-")) {
                    symbol = symbol.split("-")[0];
                }
                // '*' in each label resource is where the symbol goes. Uppercasing with English
                // rules keeps the letters independent of the device locale.
                String hashRateText = hashRateTemplate.replace("*", symbol.toUpperCase(Locale.ENGLISH));
                poWDetailActivity.chartLegendHashRateLabel.setText(hashRateText);
                String priceTrendText = priceTrendTemplate.replace("*", symbol.toUpperCase(Locale.ENGLISH));
                poWDetailActivity.chartLegendPriceLabel.setText(priceTrendText);
                poWDetailActivity.historyLinesChart.setChart_hashRate_text(hashRateText);
                poWDetailActivity.historyLinesChart.setChart_price_trend_text(priceTrendText);
                String iconUrl = info.optString("icon_url", "");
                ImageView imageView = poWDetailActivity.titleCurrencyIcon;
                // Glide refuses to start a load for a destroyed activity, so that case only logs
                // and the icon stays as it was.
                if (poWDetailActivity.isDestroyed()) {
                    Log.e("CurrencyIconUtil", "picture load failed, because of activity destroyed");
                } else {
                    Glide.with(poWDetailActivity).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.icon_load_error_pow_coin).apply(new RequestOptions().transform(new CircleCrop())).into(imageView);
                }
                poWDetailActivity.coinPrice = info.optDouble("price", -1.0d);
                boolean isOnline = info.optBoolean("is_online", false);
                long likeCount = info.optLong("likecount", -1L);
                String tutorial = info.optString("tutorial", "");
                // The tutorial link is stored as a tag and its button shown only when the coin is
                // online and a tutorial exists. Otherwise the vote button shows, with the like
                // count put in place of '*'.
                if (isOnline && !TextUtils.isEmpty(tutorial)) {
                    poWDetailActivity.tutorialLayout.setTag(tutorial);
                    poWDetailActivity.titleTutorialButton.setTag(tutorial);
                    poWDetailActivity.tutorialIcon.setVisibility(View.VISIBLE);
                    poWDetailActivity.tutorialEmptyLabel.setVisibility(View.GONE);
                    poWDetailActivity.titleTutorialButton.setVisibility(View.VISIBLE);
                    poWDetailActivity.titleVoteButton.setVisibility(View.GONE);
                } else {
                    poWDetailActivity.tutorialIcon.setVisibility(View.GONE);
                    poWDetailActivity.tutorialEmptyLabel.setVisibility(View.VISIBLE);
                    poWDetailActivity.titleTutorialButton.setVisibility(View.GONE);
                    poWDetailActivity.titleVoteButton.setVisibility(View.VISIBLE);
                    poWDetailActivity.titleVoteValueText.setText(poWDetailActivity.votingLabel.replace("*", String.valueOf(likeCount)));
                    // Vote state comes from the local "table_vote" table, where any row for this
                    // currency means already voted. When the table is missing, the icon and
                    // hasVoted keep their earlier values.
                    if (poWDetailActivity.marketDataCache.tableExists("table_vote")) {
                        Cursor query = ((SQLiteDatabase) poWDetailActivity.marketDataCache.target).query(CallbackHub.quoteTableName("table_vote"), null, "currency=?", new String[]{poWDetailActivity.currencyCode}, null, null, null, null);
                        if (query.moveToNext()) {
                            poWDetailActivity.titleVoteIcon.setImageResource(R.drawable.pow_icon_vote_h);
                            poWDetailActivity.hasVoted = true;
                        } else {
                            poWDetailActivity.hasVoted = false;
                            poWDetailActivity.titleVoteIcon.setImageResource(R.drawable.pow_icon_vote_n);
                        }
                        query.close();
                    }
                }
                JSONObject currencyConfig = info.optJSONObject("currency_config");
                String algorithm = info.optString("algorithm", "");
                String unit;
                String hashRateUnit;
                // Unit selection: currency_config gives unit and scale directly. Otherwise the
                // scale is profit_per_hash and the unit comes from the algorithm name: containing
                // "equihash" gives "sol", starting with "cuck" gives "g", and anything else gives
                // "H".
                if (currencyConfig != null) {
                    unit = currencyConfig.optString("unit");
                    hashRateUnit = currencyConfig.optString("scale");
                } else {
                    hashRateUnit = info.optString("profit_per_hash", "");
                    if (algorithm.toLowerCase(Locale.ENGLISH).contains("equihash")) {
                        unit = "sol";
                    } else if (algorithm.toLowerCase(Locale.ENGLISH).startsWith("cuck")) {
                        unit = "g";
                    } else {
                        unit = "H";
                    }
                }
                if (!TextUtils.isEmpty(unit)) {
                    // "hash" becomes "H/s" and is recorded as "H", while any other unit is joined
                    // with "/s" and recorded as is. An empty unit leaves the raw scale text and
                    // leaves lastRequestKey unchanged.
                    if (unit.equals("hash")) {
                        hashRateUnit = StringUtils2.appendUnit(hashRateUnit, "H/s");
                        poWDetailActivity.lastRequestKey = "H";
                    } else {
                        hashRateUnit = StringUtils2.buildUnit(hashRateUnit, unit, "/s");
                        poWDetailActivity.lastRequestKey = unit;
                    }
                }
                poWDetailActivity.dailyEarningsHashRateUnitText.setText(hashRateUnit);
                // The tip is replaced only when prompt_text is an object, so an earlier tip
                // survives otherwise, and the icon below reflects whichever tip is held.
                if (result.has("prompt_text")) {
                    JSONObject promptText = result.optJSONObject("prompt_text");
                    if (promptText != null) {
                        poWDetailActivity.dailyEarningsTipText = promptText.optString("estimated_profit_tip", "");
                    }
                }
                if (!TextUtils.isEmpty(poWDetailActivity.dailyEarningsTipText)) {
                    poWDetailActivity.dailyEarningsTipsIcon.setVisibility(View.VISIBLE);
                } else {
                    poWDetailActivity.dailyEarningsTipsIcon.setVisibility(View.GONE);
                }
                double estimatedProfit = info.optDouble("estimated_profit", -1.0d);
                poWDetailActivity.dailyCoinsBase = estimatedProfit;
                // A missing or non-positive estimate hides the daily earnings block. A positive
                // one is kept in dailyCoinsBase and refreshEarnings is called with 1.0.
                if (estimatedProfit <= 0.0d) {
                    poWDetailActivity.dailyEarningsLayout.setVisibility(View.GONE);
                } else {
                    poWDetailActivity.refreshEarnings(1.0d);
                }
                String comment = info.optString("comment", "");
                if (TextUtils.isEmpty(comment)) {
                    poWDetailActivity.currencyIntroText.setVisibility(View.GONE);
                    poWDetailActivity.showMoreButton.setVisibility(View.GONE);
                    poWDetailActivity.introSeparatorLine.setVisibility(View.GONE);
                } else {
                    poWDetailActivity.currencyIntroText.setHtmlText(comment);
                    // getLayout returns null before the text view has been laid out. The catch
                    // covers that case by hiding the show-more button. With more than two lines,
                    // the text is clamped to two and the button keeps its visibility.
                    try {
                        if (poWDetailActivity.currencyIntroText.getLayout().getLineCount() <= 2) {
                            poWDetailActivity.showMoreButton.setVisibility(View.GONE);
                        } else {
                            poWDetailActivity.currencyIntroText.setMaxLines(2);
                        }
                    } catch (Exception e) {
                        poWDetailActivity.showMoreButton.setVisibility(View.GONE);
                    }
                }
                double totalSupply = info.optDouble("total_supply", -1.0d);
                // Negative or missing total supply shows "∞", exactly zero shows "-", and a
                // positive value is formatted without decimals followed by the symbol.
                if (totalSupply < 0.0d) {
                    poWDetailActivity.maxSupplyText.setText("∞");
                } else if (totalSupply == 0.0d) {
                    poWDetailActivity.maxSupplyText.setText("-");
                } else {
                    AmountTextHelper.setAmountText(new StringBuilder().append(HashrateFormatter.formatAmount(totalSupply, 0)).append(" "), symbol, poWDetailActivity.maxSupplyText);
                }
                // Remaining supply has no zero case, so 0 is formatted as a number and only
                // negative or missing values show "∞".
                double remainMinable = info.optDouble("remain_minable", -1.0d);
                if (remainMinable < 0.0d) {
                    poWDetailActivity.remainingSupplyText.setText("∞");
                } else {
                    AmountTextHelper.setAmountText(new StringBuilder().append(HashrateFormatter.formatAmount(remainMinable, 0)).append(" "), symbol, poWDetailActivity.remainingSupplyText);
                }
                double circulatingSupply = info.optDouble("circulating_supply", -1.0d);
                AmountTextHelper.setAmountText(new StringBuilder().append(HashrateFormatter.formatAmount(circulatingSupply, 0)).append(" "), symbol, poWDetailActivity.circulatingSupplyText);
                double volume24h = info.optDouble("volume24h", -1.0d);
                // Fiat amounts are multiplied by unitScale before formatting and prefixed with the
                // fiat currency code.
                poWDetailActivity.volume24hText.setText(poWDetailActivity.fiatCurrencyCode + " " + HashrateFormatter.formatAmount(poWDetailActivity.unitScale * volume24h, 0));
                double marketCap = info.optDouble("marketcap", -1.0d);
                // The displayed market cap is price × circulating supply × unitScale, for example
                // 2 × 100 × 1 = 200. The "marketcap" field read above feeds only the turnover
                // ratio.
                poWDetailActivity.marketCapText.setText(poWDetailActivity.fiatCurrencyCode + " " + HashrateFormatter.formatAmount(poWDetailActivity.coinPrice * circulatingSupply * poWDetailActivity.unitScale, 0));
                // The circulating rate is circulating divided by total, for example 50 / 200 =
                // 0.25, passed to formatPercent as 25. A total of zero or less shows the empty
                // label and skips the division.
                if (totalSupply <= 0.0d) {
                    poWDetailActivity.circulatingRateText.setText(poWDetailActivity.circulatingRateEmptyLabel);
                } else {
                    float circulatingRate = (float) (circulatingSupply / totalSupply);
                    poWDetailActivity.circulatingRateArc.setPercent(circulatingRate);
                    poWDetailActivity.circulatingRateText.setText(poWDetailActivity.circulatingRateLabel.replace("*", HashrateFormatter.formatPercent(circulatingRate * 100.0f)));
                }
                // Turnover is volume24h divided by the raw marketcap field, for example 30 / 300 =
                // 0.1. A zero cap gives 0 instead of dividing.
                float turnoverRate = marketCap != 0.0d ? (float) (volume24h / marketCap) : 0.0f;
                poWDetailActivity.turnoverRateArc.setPercent(turnoverRate);
                poWDetailActivity.turnoverRateText.setText(poWDetailActivity.turnoverRateLabel.replace("*", HashrateFormatter.formatPercent(turnoverRate * 100.0f)));
                double totalMarketCap = info.optDouble("total_market_cap", 0.0d);
                // The global share is this coin's computed cap over total_market_cap, for example
                // 200 / 1000 = 0.2. A missing or zero total shows the empty label.
                if (totalMarketCap > 0.0d) {
                    float globalShare = (float) ((poWDetailActivity.coinPrice * circulatingSupply) / totalMarketCap);
                    poWDetailActivity.globalCapArc.setPercent(globalShare);
                    poWDetailActivity.globalCapText.setText(poWDetailActivity.globalShareLabel.replace("*", HashrateFormatter.formatPercent(globalShare * 100.0f)));
                } else {
                    poWDetailActivity.globalCapText.setText(poWDetailActivity.globalShareEmptyLabel);
                }
                JSONArray profitCompare = info.optJSONArray("profit_compare");
                // profit_compare must hold exactly two elements, coin then ratio. A ratio of 1.25
                // shows "125% " followed by the coin in capitals, a non-positive ratio shows "-",
                // and any other length leaves the text untouched.
                if (profitCompare != null && profitCompare.length() == 2) {
                    String compareCoin = profitCompare.optString(0, "");
                    double compareRatio = profitCompare.optDouble(1, -1.0d);
                    if (compareRatio <= 0.0d) {
                        poWDetailActivity.revenueCompareText.setText("-");
                    } else {
                        poWDetailActivity.revenueCompareText.setText(HashrateFormatter.formatDecimal(compareRatio * 100.0d, 0) + "% " + compareCoin.toUpperCase(Locale.ENGLISH));
                    }
                }
                poWDetailActivity.algoText.setText(algorithm);
                long blockNumber = info.optLong("blocknumber", -1L);
                poWDetailActivity.currentHeightText.setText(String.valueOf(blockNumber));
                double difficulty = info.optDouble("difficulty", -1.0d);
                // The same difficulty is split into value and unit twice, once for the plain text
                // and once for the amount-styled bottom text.
                String[] difficultyParts = HashrateFormatter.splitValueUnit(difficulty);
                poWDetailActivity.currentDifficultyText.setText(difficultyParts[0] + " " + difficultyParts[1]);
                String[] bottomDifficultyParts = HashrateFormatter.splitValueUnit(difficulty);
                AmountTextHelper.setAmountText(new StringBuilder().append(bottomDifficultyParts[0]).append(" "), bottomDifficultyParts[1], poWDetailActivity.currentDifficultyBottomText);
                poWDetailActivity.currencyPriceText.setText(poWDetailActivity.fiatCurrencyCode + " " + HashrateFormatter.formatPercent(poWDetailActivity.coinPrice * poWDetailActivity.unitScale));
                double percentChange24h = info.optDouble("percent_change_24h", 0.0d);
                // A positive change gets "+", green and the up icon. A negative change keeps its
                // own minus sign, in red, with the down icon. Zero or missing makes the icon
                // invisible but keeps its space, and clears the text.
                if (percentChange24h > 0.0d) {
                    poWDetailActivity.priceTrendIcon.setVisibility(View.VISIBLE);
                    poWDetailActivity.priceTrendIcon.setImageResource(R.drawable.icon_price_up);
                    poWDetailActivity.priceChangePercentText.setText("+" + HashrateFormatter.formatDecimal(percentChange24h, 2) + "%");
                    poWDetailActivity.priceChangePercentText.setTextColorById(poWDetailActivity.commonGreenColor);
                } else if (percentChange24h < 0.0d) {
                    poWDetailActivity.priceTrendIcon.setVisibility(View.VISIBLE);
                    poWDetailActivity.priceTrendIcon.setImageResource(R.drawable.icon_price_down);
                    poWDetailActivity.priceChangePercentText.setText(HashrateFormatter.formatDecimal(percentChange24h, 2) + "%");
                    poWDetailActivity.priceChangePercentText.setTextColorById(poWDetailActivity.commonRedColor);
                } else {
                    poWDetailActivity.priceTrendIcon.setVisibility(View.INVISIBLE);
                    poWDetailActivity.priceChangePercentText.setText("");
                }
                double max24h = info.optDouble("max24h", 0.0d);
                poWDetailActivity.priceHigh24hText.setText(poWDetailActivity.fiatCurrencyCode + " " + HashrateFormatter.formatPercent(max24h * poWDetailActivity.unitScale));
                double min24h = info.optDouble("min24h", 0.0d);
                poWDetailActivity.priceLow24hText.setText(poWDetailActivity.fiatCurrencyCode + " " + HashrateFormatter.formatPercent(min24h * poWDetailActivity.unitScale));
                // Links are kept in view tags rather than shown as text. A missing key stores the
                // fixed default string given here.
                String website = info.optString("website", "https://no-path");
                poWDetailActivity.officialWebsiteText.setTag(website);
                String forum = info.optString("forum", "https://no-path");
                poWDetailActivity.forumText.setTag(forum);
                String explorer = info.optString("explorer", "https://no-path");
                poWDetailActivity.blockExplorerText.setTag(explorer);
                JSONArray walletArray = info.optJSONArray("wallet");
                if (walletArray != null) {
                    // Only the first two wallets fill views: index 0 is the official wallet and
                    // index 1 the third-party wallet. Later entries are read but change nothing.
                    for (int i = 0; i < walletArray.length(); i++) {
                        JSONObject wallet = walletArray.optJSONObject(i);
                        String walletName = wallet.optString("name", "");
                        String walletLink = wallet.optString("link", "https://no-path");
                        if (i == 0) {
                            poWDetailActivity.officialWalletText.setText(walletName);
                            poWDetailActivity.officialWalletText.setTag(walletLink);
                        } else if (i == 1) {
                            poWDetailActivity.thirdPartyWalletText.setText(walletName);
                            poWDetailActivity.thirdPartyWalletText.setTag(walletLink);
                        }
                    }
                }
                JSONArray exchangeArray = info.optJSONArray("exchange");
                if (exchangeArray != null) {
                    // Exchanges follow the same rule: the first two entries fill the two website
                    // views and any more are ignored.
                    for (int i = 0; i < exchangeArray.length(); i++) {
                        JSONObject exchange = exchangeArray.optJSONObject(i);
                        String exchangeName = exchange.optString("name", "");
                        String exchangeLink = exchange.optString("link", "https://no-path");
                        if (i == 0) {
                            poWDetailActivity.exchangeWebsite1Text.setText(exchangeName);
                            poWDetailActivity.exchangeWebsite1Text.setTag(exchangeLink);
                        } else if (i == 1) {
                            poWDetailActivity.exchangeWebsite2Text.setText(exchangeName);
                            poWDetailActivity.exchangeWebsite2Text.setTag(exchangeLink);
                        }
                    }
                }
                JSONArray minerArray = info.optJSONArray("miners");
                if (minerArray != null) {
                    // Miner ids go into the tags. The second miner view is made visible only when
                    // a second entry exists, and otherwise keeps its current visibility.
                    for (int i = 0; i < minerArray.length(); i++) {
                        JSONObject miner = minerArray.optJSONObject(i);
                        String minerName = miner.optString("name", "");
                        String minerId = miner.optString("id", "");
                        if (i == 0) {
                            poWDetailActivity.minerModel1Text.setText(minerName);
                            poWDetailActivity.minerModel1Text.setTag(minerId);
                        } else if (i == 1) {
                            poWDetailActivity.minerModel2Text.setVisibility(View.VISIBLE);
                            poWDetailActivity.minerModel2Text.setText(minerName);
                            poWDetailActivity.minerModel2Text.setTag(minerId);
                        }
                    }
                }
                double output24h = info.optDouble("output24h", -1.0d);
                // Missing or non-positive output shows "-". Otherwise it is scaled by unitScale
                // and formatted as fiat with two decimals.
                if (output24h <= 0.0d) {
                    poWDetailActivity.output24hText.setText("-");
                } else {
                    poWDetailActivity.output24hText.setText(HashrateFormatter.formatFiat(output24h * poWDetailActivity.unitScale, 2));
                }
                String blockTime = info.optString("blocktime", "");
                poWDetailActivity.blockDurationText.setText(blockTime + " s");
                poWDetailActivity.blockRewardText.setText(HashrateFormatter.formatReward(info.optDouble("blockreward", 0.0d), false));
                poWDetailActivity.dailyOutputCoinsText.setText(HashrateFormatter.formatReward(info.optDouble("output24h_coin", 0.0d), true));
                double nextDifficulty = info.optDouble("diff_adj_estimated_next", -1.0d);
                // Only a positive estimate is shown, as the value and unit followed by the tips in
                // parentheses. The highlighted span runs from the end of the value text to the
                // end; for a value text of length 5, characters 5 onward are colored.
                if (nextDifficulty > 0.0d) {
                    String[] nextDifficultyParts = HashrateFormatter.splitValueUnit(nextDifficulty);
                    String nextDifficultyTips = info.optString("diff_adj_estimated_next_tips", "");
                    String nextDifficultyValue = nextDifficultyParts[0] + " " + nextDifficultyParts[1];
                    String nextDifficultyText = AmountTextHelper.concatAll(nextDifficultyValue, " (", nextDifficultyTips, ")");
                    SpannableString nextDifficultySpan = StringUtils2.highlightSpan(nextDifficultyText, nextDifficultyValue.length(), nextDifficultyText.length(), poWDetailActivity.difficultyChangedColor);
                    poWDetailActivity.nextDifficultyText.setText(nextDifficultySpan);
                    String remainTime = DateFormatter.formatRemainTime(poWDetailActivity, info.optDouble("diff_adj_remain_minutes_value", -1.0d));
                    // An empty remaining-time text shows "-".
                    if (TextUtils.isEmpty(remainTime)) {
                        poWDetailActivity.nextDifficultyTimeText.setText("-");
                    } else {
                        poWDetailActivity.nextDifficultyTimeText.setText(remainTime);
                    }
                } else {
                    poWDetailActivity.nextDifficultyText.setText("-");
                    poWDetailActivity.nextDifficultyTimeText.setText("-");
                }
                // Loads the chart with the same selectedDurationKey that onError uses, after every
                // info field has been set.
                poWDetailActivity.loadChart(poWDetailActivity.selectedDurationKey);
                return;
            }
        }
    }

    /**
     * No-op for every kind.
     */
    @Override
    public void onEarningsSummary() {
    }

    /**
     * Same lookup as onPplnsClick, finding the first checked extra currency, but opens the pool
     * block list instead.
     */
    @Override
    public void onPoolBlockClick() {
        MergedMiningActivity mergedMiningActivity = (MergedMiningActivity) this.target;
        if (mergedMiningActivity.mExtraCurrencies == null || mergedMiningActivity.mExtraCurrencies.size() <= 0) {
            return;
        }
        for (int i = 0; i < mergedMiningActivity.mExtraCurrencies.size(); i++) {
            CurrencyItem coinInfo = mergedMiningActivity.mExtraCurrencies.get(i);
            if (coinInfo.isChecked()) {
                PoolBlockListActivity.launch(mergedMiningActivity, coinInfo.getCurrency(), coinInfo.getDisplay_code());
                return;
            }
        }
    }

    /**
     * Closing the miner detail's electricity list without a pick.
     */
    @Override
    public void onCancel() {
        // For any other target, including null, the instanceof check makes this a no-op.
        if (this.target instanceof MinerEarningsFragment) {
            ((MinerEarningsFragment) this.target).dismissPopup(3);
        }
    }

    /**
     * Applies a chosen electricity price. The button label is the price with the popup's decimal
     * digits, followed by the unit template with '*' replaced by the popup's currency symbol. For
     * example, 0.05 with 2 digits gives "0.05" and then the filled template.
     */
    @Override
    public void onPriceSelected(float price) {
        MinerEarningsFragment minerEarningsFragment = (MinerEarningsFragment) this.target;
        String priceText = HashrateFormatter.formatDecimal(price, minerEarningsFragment.electricityPopup.getDecimalDigits()) + minerEarningsFragment.electricityUnit.replace("*", minerEarningsFragment.electricityPopup.getCurrencySymbol());
        minerEarningsFragment.electricityFilterButton.setText(priceText);
        CoinAdapter sortAdapter = minerEarningsFragment.sortAdapter;
        // The adapter's price is set before sorting so the sort uses the new value. Sorting runs
        // both before and after the popup closes.
        sortAdapter.electricityPrice = price;
        minerEarningsFragment.sortMiners(minerEarningsFragment.sortType);
        minerEarningsFragment.dismissPopup(3);
        minerEarningsFragment.sortMiners(minerEarningsFragment.sortType);
    }

    /**
     * Same delegation as onOptionOneSelected, for the second option.
     */
    @Override
    public void onOptionTwoSelected() {
        new GpuSwitchListener((MinerListActivity) this.target, this.classId).onOptionTwoSelected();
    }
}
