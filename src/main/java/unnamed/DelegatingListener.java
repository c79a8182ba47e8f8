/*
 * One listener object stands in for many callback interfaces from dialogs, adapters, date pickers
 * and JSON request callbacks. The int kind chosen at construction picks which screen the untyped
 * target is, and each callback casts target to the type it expects. Callbacks that several screens
 * share (onConfirm, onCancel, onError, onSuccess2, onDateSelected, onDismiss, toString) switch on
 * kind. The others assume a single target type. Beyond its two final fields the class holds no
 * state: its work is writing into the target's fields, storing values through SettingsPrefs, and
 * sending ApiClient.post requests whose replies arrive at other callback objects.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape;
import com.midalix.midalix.miners.pagination.PaginationNumberAdapter;
import com.midalix.midalix.miners.sort.SortDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.settings.payout.CoinsAdapter;
import unnamed.PasskeyFailedDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.model.ModelLoader;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener;
import com.midalix.midalix.miners.pagination.PaginationNumberAdapter.OnPaginationNumberAdapterEventListener;
import com.midalix.midalix.miners.sort.SortDialog.OnSortDialogClickedListener;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog.OnKeywordDialogEventListener;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserAdapter.OnItemEventListener;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.payout.CoinsAdapter.OnItemClickedListener;
import com.midalix.midalix.settings.payout.payout_status_history.PayoutStatusHistoryActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.IRevenueDistributionFragment;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;
import unnamed.PasskeyFailedDialog.OnPasskeyFailedDialogEventListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;


import org.apache.commons.math3.exception.NotStrictlyPositiveException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback whose behaviour is chosen by {@link #kind}; {@link #target} is the object it acts on.
 */
public final class DelegatingListener
        implements TimePickerZH.OnTimePickerZhSelected,
        JsonObjectCallBack,
        KeywordDialog.OnKeywordDialogEventListener,
        CurrencyAdapter.OnCurrencyItemClickedListener,
        SelectMiningUserDialog.OnSelectMiningUserDialogListener,
        SortDialog.OnSortDialogClickedListener,
        WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener,
        TimePickerEN.OnTimePickerEnSelected,
        TwoBtnTipsDialog.OnCommonTextDialogListener,
        com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener,
        CoinsAdapter.OnItemClickedListener,
        PasskeyFailedDialog.OnPasskeyFailedDialogEventListener,
        SelectMiningUserAdapter.OnItemEventListener,
        SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener {
    /**
     * Selector read by the shared callbacks. Values matched by no case fall to the default branch,
     * which assumes a SecuritySettingsActivity target in onConfirm and onCancel and a
     * SecurityVerifyCodeActivity target in onError and onSuccess2.
     */
    public final int kind;
    /**
     * Untyped receiver of every callback. Each method casts it to the type its kind implies, so a
     * kind paired with a target of another type fails with ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Arguments come target first, then kind, the reverse of the field order.
     */
    public DelegatingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void logEvent(int code, String message) {
    }

    private final void logWarning(int code, String message) {
    }

    /**
     * Reached from onDismiss when kind is 15; hides the sent-hashrate screen's transBackView.
     */
    public void dismissLoadingView() {
        ViewUtils.hideView(((ReadonlyHashrateSentHistoryActivity) this.target).transBackView);
    }

    /**
     * Does nothing when the activity's currency list is null or position is at or past its end.
     */
    @Override
    public void onItemClicked(int position) {
        ReadonlyMergedMiningActivity readonlyMergedMiningActivity = (ReadonlyMergedMiningActivity) this.target;
        List list = readonlyMergedMiningActivity.currencies;
        if (list != null && position < list.size()) {
            // Both the code and the full item are stored on the activity. The presenter keeps its
            // own copy of currencyCode, so that copy is set before refreshEarnings(true) runs.
            readonlyMergedMiningActivity.currencyCode = ((CurrencyItem) readonlyMergedMiningActivity.currencies.get(position)).getCurrency();
            readonlyMergedMiningActivity.selectedCurrency = (CurrencyItem) readonlyMergedMiningActivity.currencies.get(position);
            EarningsPresenter earningsPresenter = readonlyMergedMiningActivity.presenter;
            earningsPresenter.currencyCode = readonlyMergedMiningActivity.currencyCode;
            earningsPresenter.refreshEarnings(true);
        }
    }

    /**
     * The sort type is written to "sort_type" before either branch runs. The
     * "miners_pagination_is_open" flag then picks the reload path.
     */
    @Override
    public void onSortTypeSelected(int sortType) {
        SettingsPrefs.putInt(sortType, "sort_type");
        ReadOnlyMinersFragment readOnlyMinersFragment = (ReadOnlyMinersFragment) this.target;
        ViewUtils.hideView(readOnlyMinersFragment.menuButton);
        if (!SettingsPrefs.getBoolean("miners_pagination_is_open")) {
            WorkerListPresenter workerListPresenter = readOnlyMinersFragment.presenter;
            // Without pagination, choosing the sort already in use only redraws the list, and a
            // different sort reloads through loadTags.
            if (workerListPresenter.sortType == sortType) {
                workerListPresenter.view.refreshList();
                return;
            }
            workerListPresenter.sortType = sortType;
            workerListPresenter.loadTags();
            return;
        }
        // With pagination open, the page request is sent even when sortType has not changed.
        WorkerListPresenter workerListPresenter2 = readOnlyMinersFragment.presenter;
        workerListPresenter2.sortType = sortType;
        workerListPresenter2.requestWorkerPage(-2, 0, true);
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            // Kind 16 is the read-only key list's batch delete. The dialog is dismissed first,
            // whatever happens next.
            case 16:
                ReadonlyListActivity readonlyListActivity = (ReadonlyListActivity) this.target;
                readonlyListActivity.batchDeleteDialog.dismiss();
                StringBuilder sb = new StringBuilder();
                // The delete is sent only when the batch delete button is at full opacity; at any
                // other alpha, confirming just closes the dialog.
                if (readonlyListActivity.batchDeleteButton.getAlpha() == 1.0f) {
                    ArrayList arrayList = readonlyListActivity.checkedItems;
                    int size = arrayList.size();
                    // Joins the checked items' values with commas and then drops the trailing
                    // comma: values "a" and "b" give "a,b," and then "a,b". With no checked items
                    // the builder stays empty and no request is sent.
                    for (int index = 0; index < size; index++) {
                        sb.append(((ReadonlyItem) arrayList.get(index)).getValue());
                        sb.append(",");
                    }
                    if (sb.length() > 0) {
                        String substring = sb.substring(0, sb.length() - 1);
                        readonlyListActivity.showLoadingDialog();
                        // The loading dialog is shown before the post, and DeleteApiKeyListener
                        // receives the reply.
                        ApiClient.post(readonlyListActivity, "deleteapikey", MapBuilder.mapOf("apikey_value_list", substring), new DeleteApiKeyListener(readonlyListActivity));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Default kind, the security settings screen: closes its dialog if one exists,
                // then opens the system settings screen with the slide-in animation.
                SecuritySettingsActivity securitySettingsActivity = (SecuritySettingsActivity) this.target;
                SkinAwareDialog2 skinAwareDialog2 = securitySettingsActivity.commonTextDialog;
                if (skinAwareDialog2 != null) {
                    skinAwareDialog2.dismiss();
                }
                securitySettingsActivity.startActivity(new Intent("android.settings.SETTINGS"));
                securitySettingsActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
        }
    }


    @Override
    public void onKeywordSelected(SettingsItem settingsItem) {
        // Every branch stores the pick, clicks clickHelpView, sets scrollToList, clears the filter
        // text, and marks minersReady false before starting its load.
        PoolFragment poolFragment = (PoolFragment) this.target;
        poolFragment.selectedFilter = settingsItem;
        poolFragment.clickHelpView.performClick();
        poolFragment.scrollToList = true;
        poolFragment.filterInput.setText("");
        poolFragment.filterKeywordPre.setVisibility(View.VISIBLE);
        // For the "gpu_coin" category the hint is shown as the keyword, and miners are loaded by
        // the item's description. The header update below is skipped on this path.
        if ("gpu_coin".equals(poolFragment.minerCategory)) {
            poolFragment.filterKeywordPre.setText(settingsItem.hint);
            MinerListHolder minerListHolder = poolFragment.listAdapter.minerListHolder;
            if (minerListHolder != null) {
                minerListHolder.setFilterKeyword(settingsItem.hint);
            }
            poolFragment.minersReady = false;
            poolFragment.homeLoader.loadMinerInfo(settingsItem.description, true);
            return;
        }
        // Display mode 0 rebuilds the list header; any other mode switches to the single-coin
        // columns.
        if (poolFragment.listAdapter.displayMode == 0) {
            poolFragment.updateListHeader();
        } else {
            poolFragment.showSingleCoinColumns();
        }
        // The "all" item hides the keyword label, which was just made visible, clears the holder's
        // keyword, and loads every miner in the category.
        if ("all".equals(settingsItem.name)) {
            poolFragment.filterKeywordPre.setText("");
            poolFragment.filterKeywordPre.setVisibility(View.INVISIBLE);
            MinerListHolder minerListHolder2 = poolFragment.listAdapter.minerListHolder;
            if (minerListHolder2 != null) {
                minerListHolder2.setFilterKeyword("");
            }
            poolFragment.minersReady = false;
            poolFragment.homeLoader.loadAllMiners(poolFragment.minerCategory, true);
            return;
        }
        // Any other item shows its value as the keyword and loads miners by the item's name within
        // the current category.
        poolFragment.filterKeywordPre.setText(settingsItem.value);
        MinerListHolder minerListHolder3 = poolFragment.listAdapter.minerListHolder;
        if (minerListHolder3 != null) {
            minerListHolder3.setFilterKeyword(settingsItem.value);
        }
        poolFragment.minersReady = false;
        poolFragment.homeLoader.loadMinersByCoin(settingsItem.name, poolFragment.minerCategory);
    }

    /**
     * Closing the pool tab's keyword popup without a pick.
     */
    @Override
    public void onCancel() {
        // The PoolFragment check runs before the kind switch, so a PoolFragment target is handled
        // whatever its kind.
        if (this.target instanceof PoolFragment) {
            ((PoolFragment) this.target).keywordDialog.dismiss();
            return;
        }
        // The two-button tips dialogs (kind 16, readonly batch delete; kind 25, security settings)
        // close on cancel.
        switch (this.kind) {
            case 16:
                ((ReadonlyListActivity) this.target).batchDeleteDialog.dismiss();
                return;
            default:
                // The security settings dialog field may be null, and then cancel does nothing.
                SkinAwareDialog2 skinAwareDialog2 = ((SecuritySettingsActivity) this.target).commonTextDialog;
                if (skinAwareDialog2 != null) {
                    skinAwareDialog2.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public void onUserSelected(AccountInfo2 walletItem) {
        // Here the target is the dialog itself. It dismisses first, then passes the pick to its
        // own listener when one is set.
        SelectMiningUserDialog selectMiningUserDialog = (SelectMiningUserDialog) this.target;
        selectMiningUserDialog.dismiss();
        SelectMiningUserDialog.OnSelectMiningUserDialogListener listener = selectMiningUserDialog.listener;
        if (listener != null) {
            listener.onMinerSelected(walletItem);
        }
    }

    /**
     * Reached from onDateSelected for every kind but 15. The year, month and day strings go
     * unchanged to applyPickedDate.
     */
    public void onPeriodSelected(String year, String month, String day) {
        PPLNSEarningsActivity pPLNSEarningsActivity = (PPLNSEarningsActivity) this.target;
        int initialState = PPLNSEarningsActivity.INITIAL_STATE;
        pPLNSEarningsActivity.applyPickedDate(year, month, day);
    }

    @Override
    public void onItemSelected(CurrencyItem currencyItem) {
        // Unlike onUserSelected, this does not dismiss the dialog; it only forwards the currency
        // when a listener is set.
        SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener listener = ((CurrencyPickerDialog) this.target).listener;
        if (listener != null) {
            listener.onCurrencySelected(currencyItem);
        }
    }

    @Override
    public void onWorkerSelected(MinerWorker minerWorker) {
        // Shows the presenter's loading dialog and posts "apikeyminereventdetail". The api key and
        // account name come from SettingsPrefs, the currency from the presenter, and the worker
        // name from the clicked worker. JsonCallbackHandler kind 26 receives the reply together
        // with the presenter and the worker.
        WorkerListPresenter workerListPresenter = ((ReadOnlyWorkerListLandscapeActivity) this.target).workerListPresenter;
        workerListPresenter.loadingDialog.show();
        HashMap hashMap = new HashMap();
        hashMap.put("apikey", SettingsPrefs.getString("api_key"));
        hashMap.put("user_name", SettingsPrefs.getString("account_name"));
        hashMap.put("currency_code", workerListPresenter.currency);
        hashMap.put("worker_name", minerWorker.getWorker_name());
        ApiClient.post(workerListPresenter.context, "apikeyminereventdetail", hashMap, new JsonCallbackHandler(26, workerListPresenter, minerWorker));
    }

    @Override
    public void onError(int code, String message) {
        // Kinds 5 and 22 ignore errors. Kind 11 falls back to cached data. Kind 23 shows the
        // message in its confirm dialog. The default kind closes the verify-code screen.
        switch (this.kind) {
            case 2:
                ((PayoutActivity) this.target).dismissLoadingDialog();
                return;
            case 3:
                ((PayoutStatusHistoryActivity) this.target).dismissLoadingDialog();
                return;
            case 4:
                ((PoWDetailActivity) this.target).dismissLoadingDialog();
                return;
            case 5:
                return;
            case 11:
                ((ReadOnlyMineController) this.target).refreshFromCache();
                return;
            case 14:
                ((ReadonlyCreateActivity) this.target).dismissLoadingDialog();
                return;
            case 19:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                registerActivity.dismissLoadingDialog();
                ToastView toastView = registerActivity.toastView;
                // Code -100 is turned into readable text by describeRequestError; any other code
                // shows the server's message as it came.
                if (code == -100) {
                    toastView.showText(AppUtil.describeRequestError(registerActivity.currentActivity, message));
                    return;
                } else {
                    toastView.showText(message);
                    return;
                }
            case 22:
                return;
            case 23:
                RevenueDistributionSentFragment revenueDistributionSentFragment = (RevenueDistributionSentFragment) this.target;
                revenueDistributionSentFragment.dismissLoadingDialog();
                revenueDistributionSentFragment.confirmDialog.showMessage(message);
                return;
            default:
                SecurityVerifyCodeActivity securityVerifyCodeActivity = (SecurityVerifyCodeActivity) this.target;
                securityVerifyCodeActivity.dismissLoadingDialog();
                securityVerifyCodeActivity.finish();
                return;
        }
    }

    @Override
    public void onCurrencyClicked(CurrencyItem currencyItem, int position) {
        // The position argument is not used; the item alone drives the update, and the popup is
        // closed only if it exists.
        QuickViewFragment quickViewFragment = (QuickViewFragment) this.target;
        quickViewFragment.currentCoin = currencyItem;
        quickViewFragment.showCoin(currencyItem);
        CurrencyDialog currencyDialog = quickViewFragment.coinPopup;
        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }
    }

    /**
     * These next* methods and setSeed forward to a java.util.Random target and work only when
     * target is one.
     */
    public void nextBytes(byte[] bytes) {
        ((Random) this.target).nextBytes(bytes);
    }

    public double nextDouble() {
        return ((Random) this.target).nextDouble();
    }

    public double nextGaussian() {
        return ((Random) this.target).nextGaussian();
    }

    public int nextInt(int bound) {
        // Zero and negative bounds raise NotStrictlyPositiveException rather than reaching
        // Random.nextInt.
        if (bound > 0) {
            // A bound of 10 gives a value from 0 through 9.
            return ((Random) this.target).nextInt(bound);
        }
        throw new NotStrictlyPositiveException(Integer.valueOf(bound));
    }

    public long nextLong() {
        return ((Random) this.target).nextLong();
    }

    @Override
    public void onTryAgain() {
        ((PasskeyVerifier) this.target).startVerification();
    }

    /**
     * A date picker's choice: kind 15 is the read-only sent-hashrate screen, kind 0 the PPLNS
     * earnings screen.
     */
    @Override
    public void onDateSelected(String year, String month, String day) {
        // Every kind other than 15 takes the PPLNS path, not just kind 0.
        if (this.kind == 15) {
            onHashrateFilter(year, month, day);
        } else {
            onPeriodSelected(year, month, day);
        }
    }

    @Override
    public void onDismiss() {
        // Only kinds 15 and 0 hide a view; other kinds ignore the dismiss.
        if (this.kind == 15) {
            dismissLoadingView();
        } else if (this.kind == 0) {
            dismissWaitingView();
        }
    }

    public void onHashrateFilter(String year, String month, String day) {
        ReadonlyHashrateSentHistoryActivity readonlyHashrateSentHistoryActivity = (ReadonlyHashrateSentHistoryActivity) this.target;
        int defaultIndex = ReadonlyHashrateSentHistoryActivity.DEFAULT_INDEX;
        // Forwards the picked date parts unchanged to the sent-hashrate screen.
        readonlyHashrateSentHistoryActivity.applyPickedDate(year, month, day);
    }

    @Override
    public void onAnotherMethod() {
        PasskeyVerifier passkeyVerifier = (PasskeyVerifier) this.target;
        FragmentActivity fragmentActivity = passkeyVerifier.activity;
        boolean sensitive = passkeyVerifier.isSensitiveOperation;
        // If any of the sensitive, validate or passkey flags is set, the verify-code screen is
        // launched. Otherwise the "no verify method" tips dialog is shown.
        if (sensitive || passkeyVerifier.isValidateFlow || passkeyVerifier.isPasskeyFlow) {
            ActivityResultLauncher launcher = passkeyVerifier.verifyLauncher;
            // Each required field that is null goes to throwUninitialized with its name, and the
            // throw null after it ends that path in any case. So launch runs only when all four
            // values are set.
            if (launcher == null) {
                StringUtils2.throwUninitialized("verifyLauncher");
                throw null;
            }
            String action = passkeyVerifier.levelOneAction;
            if (action == null) {
                StringUtils2.throwUninitialized("levelOneAction");
                throw null;
            }
            HashMap params = passkeyVerifier.levelOneParams;
            if (params == null) {
                StringUtils2.throwUninitialized("levelOneParams");
                throw null;
            }
            String operation = passkeyVerifier.validateOperation;
            if (operation == null) {
                StringUtils2.throwUninitialized("validate_operation");
                throw null;
            }
            // The sensitive flag passes through to the verify-code intent together with the
            // level-one action, its params and the validate operation.
            launcher.launch(SecurityVerifyCodeActivity.createIntent(fragmentActivity, action, params, operation, sensitive));
            return;
        }
        ForceDialog errorMessageView = passkeyVerifier.noVerifyMethodTipsDialog;
        if (errorMessageView != null) {
            // The dialog uses the Tips title and the No_Verify_Method_Tips text, both read from
            // the activity's resources.
            errorMessageView.show(ResourceUtils.getString(fragmentActivity, R.string.Tips), ResourceUtils.getString(fragmentActivity, R.string.No_Verify_Method_Tips));
        } else {
            StringUtils2.throwUninitialized("noVerifyMethodTipsDialog");
            throw null;
        }
    }

    public void dismissWaitingView() {
        // Reached from onDismiss when kind is 0; hides the PPLNS screen's transBack view.
        ViewUtils.hideView(((PPLNSEarningsActivity) this.target).transBack);
    }

    public void setSeed(long seed) {
        ((Random) this.target).setSeed(seed);
    }

    @Override
    public void onSuccess2(JSONObject response) {
        // index and matchedCurrency are declared before the switch, and cases 2 and 3 reuse them
        // as loop counters.
        int index = 0;
        CurrencyItem matchedCurrency = null;
        switch (this.kind) {
            case 2:
                PayoutActivity payoutActivity = (PayoutActivity) this.target;
                payoutActivity.dismissLoadingDialog();
                ArrayList currencies = ViewUtils.getCurrencies(null);
                // Linear search of the currency list for the payout screen's currency code. If
                // nothing matches, unit and scale become empty strings.
                for (; index < currencies.size(); index++) {
                    if (((CurrencyItem) currencies.get(index)).getCurrency().equals(payoutActivity.currencyCode)) {
                        matchedCurrency = (CurrencyItem) currencies.get(index);
                        break;
                    }
                }
                String unit;
                String scale;
                if (matchedCurrency != null) {
                    unit = matchedCurrency.getUnit();
                    scale = matchedCurrency.getScale();
                } else {
                    unit = "";
                    scale = "";
                }
                String description = ViewUtils.buildAccountDescription(payoutActivity.accountValue, payoutActivity.currencyCode, unit, scale, "not update");
                // Expects the response to carry a "result" object holding the coin's display_code.
                JSONObject optJSONObject = response.optJSONObject("result");
                // Stores the new read-only account's coin, unit, scale, address, name and
                // description, and writes api_key as an empty string before the restart.
                SettingsPrefs.putString("current_coin_display_name", optJSONObject.optString("display_code", ""));
                SettingsPrefs.putString("current_coin", payoutActivity.currencyCode);
                SettingsPrefs.putString("unit", unit);
                SettingsPrefs.putString("scale", scale);
                SettingsPrefs.putString("wallet_address", payoutActivity.accountValue);
                SettingsPrefs.putString("account_name", payoutActivity.accountValue);
                SettingsPrefs.putString("account_description", description);
                SettingsPrefs.putString("api_key", "");
                Intent intent = new Intent(payoutActivity.activity, ReadOnlyMainActivity.class);
                intent.putExtra("need_jump_to_tab_earnings", true);
                // NEW_TASK together with CLEAR_TASK replaces the whole task with
                // ReadOnlyMainActivity. The extra asks it to open on the earnings tab.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payoutActivity.startActivity(intent);
                payoutActivity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            case 3:
                PayoutStatusHistoryActivity payoutStatusHistoryActivity = (PayoutStatusHistoryActivity) this.target;
                payoutStatusHistoryActivity.dismissLoadingDialog();
                JSONObject statusResult = response.optJSONObject("result");
                // Only "Y" in current_setting shows the paused label; any other value, or none,
                // shows active.
                if ("Y".equals(statusResult.optString("current_setting"))) {
                    payoutStatusHistoryActivity.currentPayoutStatus.setText(ResourceUtils.getString(payoutStatusHistoryActivity.currentActivity, R.string.Payout_Status_Paused));
                } else {
                    payoutStatusHistoryActivity.currentPayoutStatus.setText(ResourceUtils.getString(payoutStatusHistoryActivity.currentActivity, R.string.Payout_Status_Active));
                }
                // The list is cleared before it is refilled, so rows from an earlier load do not
                // remain. The adapter is refreshed once, after all records are added.
                payoutStatusHistoryActivity.statusList.clear();
                JSONArray records = statusResult.optJSONArray("records");
                while (index < records.length()) {
                    JSONObject recordJson = records.optJSONObject(index);
                    PayoutStatusRecord statusRecord = new PayoutStatusRecord();
                    statusRecord.setting = recordJson.optString("setting");
                    statusRecord.operatedAt = recordJson.optString("operated_at");
                    statusRecord.effectiveAt = recordJson.optString("effective_at");
                    payoutStatusHistoryActivity.statusList.add(statusRecord);
                    index++;
                }
                payoutStatusHistoryActivity.adapter.refresh();
                return;
            case 4:
                PoWDetailActivity poWDetailActivity = (PoWDetailActivity) this.target;
                poWDetailActivity.dismissLoadingDialog();
                // The new vote count comes from "result", or -1 when it is missing. It replaces
                // the "*" in votingLabel, so a count of 12 puts "12" where the "*" was.
                long votes = response.optLong("result", -1L);
                poWDetailActivity.hasVoted = true;
                poWDetailActivity.titleVoteValueText.setText(poWDetailActivity.votingLabel.replace("*", String.valueOf(votes)));
                poWDetailActivity.titleVoteIcon.setImageResource(R.drawable.pow_icon_vote_h);
                // The vote table is created on first use with one text column, currency. Then this
                // currency is inserted, so the vote is also kept locally.
                if (!poWDetailActivity.marketDataCache.tableExists("table_vote")) {
                    poWDetailActivity.marketDataCache.createTextTable("table_vote", new String[]{"currency"});
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("currency", poWDetailActivity.currencyCode);
                ((SQLiteDatabase) poWDetailActivity.marketDataCache.target).insert(CallbackHub.quoteTableName("table_vote"), null, contentValues);
                return;
            case 5:
                JSONObject luckyResult = response.optJSONObject("result");
                double lucky3Days = luckyResult.optDouble("3_day_lucky");
                double lucky7Days = luckyResult.optDouble("7_day_lucky");
                double lucky30Days = luckyResult.optDouble("30_day_lucky");
                double lucky90Days = luckyResult.optDouble("90_day_lucky");
                PoolBlockListActivity poolBlockListActivity = (PoolBlockListActivity) this.target;
                // Each luck ratio is scaled to a percentage before formatting, with 2 passed as
                // the second argument: 0.9876 becomes 98.76.
                poolBlockListActivity.lucky3DaysValue.setText(HashrateFormatter.formatNumber(lucky3Days * 100.0d, 2));
                poolBlockListActivity.lucky7DaysValue.setText(HashrateFormatter.formatNumber(lucky7Days * 100.0d, 2));
                poolBlockListActivity.lucky30DaysValue.setText(HashrateFormatter.formatNumber(lucky30Days * 100.0d, 2));
                poolBlockListActivity.lucky90DaysValue.setText(HashrateFormatter.formatNumber(lucky90Days * 100.0d, 2));
                return;
            case 11:
                ((ReadOnlyMineController) this.target).parseAccountInfo(response.optJSONObject("result"));
                return;
            case 14:
                ReadonlyCreateActivity readonlyCreateActivity = (ReadonlyCreateActivity) this.target;
                readonlyCreateActivity.dismissLoadingDialog();
                // editMode chooses between the "modified" and "added" toast; the screen closes
                // either way.
                if (readonlyCreateActivity.editMode) {
                    AppUtil.showShortToast(readonlyCreateActivity, ResourceUtils.getString(readonlyCreateActivity, R.string.Modified_Successfully));
                } else {
                    AppUtil.showShortToast(readonlyCreateActivity, ResourceUtils.getString(readonlyCreateActivity, R.string.Readonly_Added));
                }
                readonlyCreateActivity.finish();
                return;
            case 19:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                registerActivity.dismissLoadingDialog();
                // The offset uses the step before it is incremented. With stepOffset 1080 and
                // currentStep 1, the pager slides by -1080 and the step becomes 2. Both password
                // fields are then cleared.
                registerActivity.slidePager((-registerActivity.stepOffset) * registerActivity.currentStep);
                registerActivity.currentStep++;
                registerActivity.updateProgressBar();
                registerActivity.passwordEdit.setText("");
                registerActivity.confirmPasswordEdit.setText("");
                return;
            case 22:
                ArrayList fragments = ((RevenueDistributionListActivity) this.target).fragments;
                int size = fragments.size();
                // The same response goes to every fragment in the list that implements
                // IRevenueDistributionFragment; other fragments are skipped.
                for (int fragmentIndex = 0; fragmentIndex < size; fragmentIndex++) {
                    androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) fragments.get(fragmentIndex);
                    if (fragment instanceof IRevenueDistributionFragment) {
                        ((IRevenueDistributionFragment) fragment).onDistributionData(response);
                    }
                }
                return;
            case 23:
                RevenueDistributionSentFragment revenueDistributionSentFragment = (RevenueDistributionSentFragment) this.target;
                revenueDistributionSentFragment.dismissLoadingDialog();
                // A successful check opens the batch-add screen after the loading dialog closes.
                revenueDistributionSentFragment.startBatchAddActivity();
                return;
            default:
                SecurityVerifyCodeActivity securityVerifyCodeActivity = (SecurityVerifyCodeActivity) this.target;
                securityVerifyCodeActivity.dismissLoadingDialog();
                JSONObject verifyInfo = response.optJSONObject("result");
                verifyInfo.optBoolean("passkey_bound", false);
                // The password row appears only for the "passkey_bind_validate" email operation.
                if ("passkey_bind_validate".equals(securityVerifyCodeActivity.emailOperation)) {
                    securityVerifyCodeActivity.passwordLayout.setVisibility(View.VISIBLE);
                } else {
                    securityVerifyCodeActivity.passwordLayout.setVisibility(View.GONE);
                }
                boolean gaOpen = verifyInfo.optBoolean("isOpenGA", false);
                boolean mobileBanned = verifyInfo.optBoolean("is_banned_mobile", false);
                String contact = verifyInfo.optString("contact", "");
                // A usable phone contact looks like "+<country code> <number>".
                boolean hasPhone = !StringUtils2.isEmpty(contact) && contact.startsWith("+");
                if (hasPhone) {
                    // Splits on a single space and uses only a two-part result. "+1 5550100" gives
                    // country code "1" and phone "5550100". A bare "+" as the first part leaves
                    // the country code unchanged but still sets the phone.
                    String[] parts = contact.split(" ");
                    if (parts.length == 2) {
                        if (parts[0].length() > 1) {
                            securityVerifyCodeActivity.smsCountryCode = parts[0].substring(1);
                        }
                        securityVerifyCodeActivity.smsPhone = parts[1];
                    }
                }
                // An open authenticator takes precedence: its row is shown and the SMS and email
                // rows are left as they are.
                if (gaOpen) {
                    securityVerifyCodeActivity.gaCodeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                securityVerifyCodeActivity.gaCodeLayout.setVisibility(View.GONE);
                // With no usable contact, or a banned mobile, the SMS row is hidden, and the email
                // row is shown only for a level-two operation. Note that hasPhone depends only on
                // the leading "+", not on the split succeeding.
                if (!hasPhone || mobileBanned) {
                    securityVerifyCodeActivity.smsCodeLayout.setVisibility(View.GONE);
                    if (securityVerifyCodeActivity.isLevelTwoOperation) {
                        securityVerifyCodeActivity.emailCodeLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                securityVerifyCodeActivity.smsCodeLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onSearchMiner() {
        ReadOnlyMineFragment readOnlyMineFragment = (ReadOnlyMineFragment) this.target;
        // Opens the miner search screen for a result under request code 1001, using the fragment's
        // animated start.
        readOnlyMineFragment.startActivityForResultWithAnim(new Intent(readOnlyMineFragment.hostActivity, SearchMiningUserActivity.class), 1001);
    }

    @Override
    public void onMinerSelected(AccountInfo2 walletItem) {
        // Updates both labels, saves the chosen name as account_name, passes the stored api key,
        // name and description to updateAccountInfo, and then reloads the fragment's data.
        ReadOnlyMineFragment readOnlyMineFragment = (ReadOnlyMineFragment) this.target;
        readOnlyMineFragment.accountNameText.setText(walletItem.getName());
        readOnlyMineFragment.changeAccountDesc.setText(AccountItem.formatDescription(readOnlyMineFragment.hostActivity, walletItem.getName(), walletItem.getDescription()));
        SettingsPrefs.putString("account_name", walletItem.getName());
        ViewUtils.updateAccountInfo(SettingsPrefs.getString("api_key"), walletItem.getName(), walletItem.getDescription());
        readOnlyMineFragment.refreshData();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 20:
                // Only kind 20 appends its target, which it treats as a Fragment.
                return super.toString() + "{fragment=" + ((Fragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public int nextInt() {
        // Same forwarding as the other next* methods; needs a Random target.
        return ((Random) this.target).nextInt();
    }
}
