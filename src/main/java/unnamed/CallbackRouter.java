/*
 * Routes callbacks from dialogs, list adapters and JSON network requests to the screen that should
 * handle them. Each instance holds a kind code and a target object, and each callback casts the
 * target to the type that kind or method expects, then works directly on that screen's fields.
 * onConfirm, onCancel, onError, onSuccess2 and onFilterChanged switch on kind; the other callbacks
 * ignore it and assume one fixed target type, so an instance must only be registered where its
 * target matches. Several callbacks build parameter maps and call ApiClient.request, handing the
 * response to other callback objects, while responses sent back to this class arrive through
 * onSuccess2 or onError. State is also shared through SettingsPrefs keys such as api_key,
 * wallet_address and account_name, which some branches write and onPositiveClick reads.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.pow.PoWSortDialog;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import com.midalix.midalix.settings.readonly_page.ReadonlyAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog;
import com.midalix.midalix.settings.security.MaintainerCommandDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.login.normal.ReadOnlyUrlDetailActivity;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter.OnPoolInfoCoinsEventListener;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.pool.pow.PoWSortDialog.OnPoWSortDialogEventListener;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog.OnRegisterStatementListener;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm.HoursPickerClickedListener;
import com.midalix.midalix.settings.personalcenter.PersonalCenterActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerCommandDialog.OnMaintainerCommandDialogListener;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One object serves as listener for many unrelated screens; which of these interface methods does
 * anything useful depends entirely on the target supplied at construction.
 */
public final class CallbackRouter implements TimePickerEN.OnTimePickerEnSelected, JsonObjectCallBack, PoWSortDialog.OnPoWSortDialogEventListener, TwoBtnTipsDialog.OnCommonTextDialogListener, CommonTextDialog.OnCommonTextDialogListener, HoursPickerAlarm.HoursPickerClickedListener, SelectMiningUserDialog.OnSelectMiningUserDialogListener, ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener, ReadonlyCurrenciesSelectAdapter.OnItemEventListener, ReadonlyAdapter.OnItemEventListener, FunctionsDialog.OnFeaturesDialogListener, RegisterStatementDialog.OnRegisterStatementListener, SelectMiningUserAdapter.OnItemEventListener, MaintainerCommandDialog.OnMaintainerCommandDialogListener {
    // Selects which branch handles a callback and what target it acts on.
    public final int kind;
    /**
     * Each method casts this to a concrete type, so a target that does not match the cast for its
     * kind fails with ClassCastException only when the callback fires, not when the router is
     * built.
     */
    public final Object target;

    /**
     * Kind 24 matches no case label in this class, so onError and onSuccess2 do nothing for an
     * instance built here, and the target starts as an empty LinkedHashMap.
     */
    public CallbackRouter() {
        this.kind = 24;
        this.target = new LinkedHashMap<>();
    }

    /**
     * The caller must pair kind with a target whose runtime type matches that kind's cast, for
     * example kind 18 with a ReadonlyHashrateSentHistoryActivity, because neither value is checked
     * here.
     */
    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void reportMessage(int event, String item) {
    }

    /**
     * Kinds other than 0 ignore the dismissal.
     */
    @Override
    public void onDismiss() {
        // Kind 0: the PPLNS earnings date picker closed, so its backdrop goes too.
        if (this.kind == 0) {
            ViewUtils.hideView(((PPLNSEarningsActivity) this.target).transBack);
        }
    }

    @Override
    public void checkSmallWithdraw(EarningsInfo currencyBalance) {
    }

    /**
     * No kind check: whenever this listener is attached to the hours picker, the target must be a
     * ReadOnlyAlarmSettingsActivity.
     */
    @Override
    public void onDismissed() {
        // The read-only alarm settings' hours picker closed.
        ((ReadOnlyAlarmSettingsActivity) this.target).onDismissed();
    }

    @Override
    public void onShowOff() {
    }

    /**
     * Not part of any implemented interface, so callers invoke it directly, and it needs a
     * PPLNSEarningsActivity target regardless of kind.
     */
    public void onTransBackClick() {
        ViewUtils.update(((PPLNSEarningsActivity) this.target).transBack);
    }

    @Override
    public void onOpenCloseMaintainer() {
        // The intent is built with the activity's currentActivity as its context but started from
        // the settings activity itself.
        BaseActivity securitySettingsActivity = (SecuritySettingsActivity) this.target;
        BaseActivity currentActivity = securitySettingsActivity.currentActivity;
        securitySettingsActivity.startActivity(new Intent(currentActivity, CloseMaintainerActivity.class));
    }

    @Override
    public void onExportRevenue() {
        ReadonlyMergedMiningActivity mergedMiningActivity = (ReadonlyMergedMiningActivity) this.target;
        // Pulls the currency code, the overview's currency, the selected currency's display code
        // and the PPLNS flag from the merged-mining screen's current state, so these fields must
        // already be loaded when the callback fires.
        ExportRevenueListActivity.launch(mergedMiningActivity.currentActivity, mergedMiningActivity.currencyCode, mergedMiningActivity.overview.getCurrency_code(), mergedMiningActivity.selectedCurrency.getDisplay_code(), mergedMiningActivity.pplnsEnabled, false);
    }


    /**
     * Runs when the register statement is accepted; it picks the next main screen from the stored
     * credentials, opens it and closes registration.
     */
    @Override
    public void onPositiveClick() {
        RegisterActivity registerActivity = (RegisterActivity) this.target;
        Intent intent = new Intent();
        intent.putExtra("need_jump_to_tab_home", true);
        // MainActivity opens only when both the stored wallet address and the API key are empty;
        // if either is set, for instance an api_key saved by onSuccess2 kind 2, the read-only main
        // screen opens instead.
        if (TextUtils.isEmpty(SettingsPrefs.getString("wallet_address")) && TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
            intent.setClass(registerActivity.currentActivity, MainActivity.class);
        } else {
            intent.setClass(registerActivity.currentActivity, ReadOnlyMainActivity.class);
        }
        registerActivity.startActivity(intent);
        registerActivity.finish();
        // Android applies a custom transition only when overridePendingTransition is called right
        // after startActivity or finish, which is why it comes last.
        registerActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onNegativeClick() {
        ((RegisterActivity) this.target).finish();
    }

    /**
     * Unlisted kinds, including those with no case, fall into the default branch and are treated
     * as SetPhoneActivity targets.
     */
    @Override
    public void onConfirm() {
        Object obj = this.target;
        switch (this.kind) {
            case 6: {
                PushActivity pushActivity = (PushActivity) obj;
                // Kind 6 retries the sign-in with the account type, value and currency the push
                // screen already holds.
                pushActivity.signIn(pushActivity.accountType, pushActivity.accountValue, pushActivity.currencyCode);
                return;
            }
            case 7: {
                QuickViewFragment quickViewFragment = (QuickViewFragment) obj;
                // The dialog can be null if it was never created, hence the check; it is closed
                // before the progress dialog appears.
                SkinAwareDialog2 commonTextDialog = quickViewFragment.commonTextDialog;
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                AccountEntry accountEntry = quickViewFragment.coinListController;
                int type = accountEntry.type;
                AppServiceFactory appServiceFactory = quickViewFragment.presenter;
                // Type 0 deletes by API key with an empty currency code and account type apikey;
                // any other type deletes by wallet address with its own currency as anonymous, and
                // the matching 0 or 1 is passed to AccountDeleteCallback so the response handler
                // knows which branch ran.
                if (type == 0) {
                    appServiceFactory.showProgressDialog();
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("address", accountEntry.apiKey);
                    hashMap.put("currency_code", "");
                    hashMap.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
                    hashMap.put("account_type", "apikey");
                    // The presenter's contextHolder is cast to Context to serve as the request's
                    // context.
                    ApiClient.request((Context) appServiceFactory.contextHolder, "umengdeleteaddress", hashMap, new AccountDeleteCallback(appServiceFactory, accountEntry, 0));
                } else {
                    appServiceFactory.showProgressDialog();
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("address", accountEntry.walletAddress);
                    hashMap.put("currency_code", accountEntry.currency);
                    hashMap.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
                    hashMap.put("account_type", "anonymous");
                    ApiClient.request((Context) appServiceFactory.contextHolder, "umengdeleteaddress", hashMap, new AccountDeleteCallback(appServiceFactory, accountEntry, 1));
                }
                return;
            }
            case 13: {
                ReadOnlyMinersFragment readOnlyMinersFragment = (ReadOnlyMinersFragment) obj;
                SkinAwareDialog2 commonTextDialog = readOnlyMinersFragment.commonTextDialog;
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                readOnlyMinersFragment.showLoadingDialog();
                return;
            }
            case 15: {
                ReadOnlyUrlDetailActivity urlDetailActivity = (ReadOnlyUrlDetailActivity) obj;
                SkinAwareDialog2 commonTextDialog = urlDetailActivity.deleteConfirmDialog;
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                urlDetailActivity.showLoadingDialog();
                HashMap hashMap = new HashMap<>();
                hashMap.put("address", urlDetailActivity.apiKey);
                hashMap.put("currency_code", "");
                hashMap.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
                hashMap.put("account_type", "apikey");
                // The delete response goes to a CallbackDispatcher with the same kind 15, so the
                // follow-up work for this screen stays under one code.
                ApiClient.request(urlDetailActivity, "umengdeleteaddress", hashMap, new CallbackDispatcher(urlDetailActivity, 15));
                return;
            }
            case 23: {
                RevenueDistributionSentFragment sentFragment = (RevenueDistributionSentFragment) obj;
                // The dialog is dismissed first but its tag is still read afterwards; the cast
                // expects the DividendData that was attached to the dialog when it was opened.
                sentFragment.commonTextDialog.dismiss();
                DividendData dividendData = (DividendData) sentFragment.commonTextDialog.getTag();
                Activity hostActivity = sentFragment.hostActivity;
                // The request is sent only when the host is a RevenueDistributionListActivity,
                // because the currency code is read from it; with a null or other host the dialog
                // just closes.
                if (hostActivity != null && hostActivity instanceof RevenueDistributionListActivity) {
                    sentFragment.showLoadingDialog();
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("user_name", sentFragment.miningUser.getName());
                    hashMap.put("currency_code", ((RevenueDistributionListActivity) sentFragment.hostActivity).currencyCode);
                    hashMap.put("dividend_data_id", dividendData.id);
                    // The response goes to CallbackHub2 under kind 17.
                    ApiClient.request(sentFragment.hostActivity, "deleterevenuedistribute", hashMap, new CallbackHub2(sentFragment, 17));
                }
                return;
            }
            default: {
                // The cannot-get-code dialog, when present, is closed before the support screen
                // opens.
                SetPhoneActivity setPhoneActivity = (SetPhoneActivity) obj;
                SkinAwareDialog2 cannotGetCodeDialog = setPhoneActivity.cannotGetCodeDialog;
                if (cannotGetCodeDialog != null) {
                    cannotGetCodeDialog.dismiss();
                }
                setPhoneActivity.startActivity(new Intent(setPhoneActivity.currentActivity, SupportActivity.class));
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        // Kind 4 is the PoW sort dialog, kind 6 goes to PushActivity. Every other kind expects a
        // RevenueDistributionSentFragment.
        switch (this.kind) {
            case 4:
                ((PoWListActivity) this.target).dismissSortDialog();
                return;
            case 6:
                ((PushActivity) this.target).navigateToMain();
                return;
            default:
                ((RevenueDistributionSentFragment) this.target).commonTextDialog.dismiss();
                return;
        }
    }

    @Override
    public void onOpenMaintainer() {
        BaseActivity securitySettingsActivity = (SecuritySettingsActivity) this.target;
        BaseActivity currentActivity = securitySettingsActivity.currentActivity;
        securitySettingsActivity.startActivity(new Intent(currentActivity, MaintainerActivity.class));
    }

    @Override
    public void onFilterChanged() {
        // Kind 17 only resyncs the coin icons in the currency dialog; any other kind recounts the
        // checked rows of the read-only list.
        switch (this.kind) {
            case 17:
                ((com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog) this.target).syncAllCoinIcon();
                return;
            default: {
                ReadonlyListActivity readonlyListActivity = (ReadonlyListActivity) this.target;
                ArrayList checkedItems = readonlyListActivity.checkedItems;
                // Cleared first so the list is rebuilt from the current check states; without
                // this, rows would be added again on every change.
                checkedItems.clear();
                ArrayList filteredItems = readonlyListActivity.filteredItems;
                int size = filteredItems.size();
                int i = 0;
                while (i < size) {
                    Object item = filteredItems.get(i);
                    i++;
                    ReadonlyItem readonlyItem = (ReadonlyItem) item;
                    if (readonlyItem.isChecked()) {
                        checkedItems.add(readonlyItem);
                    }
                }
                // The batch delete button is drawn at full opacity when at least one row is
                // checked and dimmed to 0.4 otherwise, for example 2 checked gives 1.0 and 0 gives
                // 0.4; only the alpha changes here.
                readonlyListActivity.batchDeleteButton.setAlpha(!checkedItems.isEmpty() ? 1.0f : 0.4f);
                return;
            }
        }
    }

    /**
     * Returns the chosen mining user with result code -1 (RESULT_OK) under the extra mining_user
     * to whichever screen started the search, such as the 1001 request in onSearchMiner.
     */
    @Override
    public void onUserSelected(AccountInfo2 walletItem) {
        Intent intent = new Intent();
        intent.putExtra("mining_user", walletItem);
        SearchMiningUserActivity searchMiningUserActivity = (SearchMiningUserActivity) this.target;
        searchMiningUserActivity.setResult(-1, intent);
        searchMiningUserActivity.finish();
    }

    @Override
    public void onSmallWithdrawPrompt(EarningsInfo currencyBalance) {
    }

    @Override
    public void onCurrenciesSelected(ArrayList list, boolean selected) {
        ReadonlyCreateActivity readonlyCreateActivity = (ReadonlyCreateActivity) this.target;
        // When selected is true the list is ignored and the all-coins label and code all_coin are
        // stored.
        if (selected) {
            readonlyCreateActivity.selectCurrencyValue.setText(ResourceUtils.getString(readonlyCreateActivity, R.string.Readonly_Permission_All_Coins));
            readonlyCreateActivity.currencyCodeList = "all_coin";
        } else {
            // sb collects display codes separated by comma and space for the label; sb2 collects
            // currency codes separated by a bare comma for the request value.
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object item = list.get(i);
                i++;
                CurrencyItem currencyItem = (CurrencyItem) item;
                if (currencyItem.isChecked()) {
                    sb.append(currencyItem.getDisplay_code());
                    sb.append(", ");
                    sb2.append(currencyItem.getCurrency());
                    sb2.append(",");
                }
            }
            TextView selectCurrencyValue = readonlyCreateActivity.selectCurrencyValue;
            // Drops the trailing two-character separator: checked X and Y give X, Y, and then X,
            // Y; with nothing checked the label is cleared.
            if (sb.length() > 2) {
                selectCurrencyValue.setText(sb.substring(0, sb.length() - 2));
            } else {
                selectCurrencyValue.setText("");
            }
            // The same trim for the code list, removing one trailing comma, so x,y, becomes x,y,
            // and nothing checked gives an empty string.
            readonlyCreateActivity.currencyCodeList = sb2.length() > 0 ? sb2.substring(0, sb2.length() - 1) : "";
        }
        // Runs after both branches so the create button reflects the new currency choice.
        readonlyCreateActivity.updateCreateButtonState();
    }

    @Override
    public void onMergedMining() {
    }

    @Override
    public void onDeleteRequested(ReadonlyItem item) {
        ReadonlyListActivity readonlyListActivity = (ReadonlyListActivity) this.target;
        // The row is stored on the shared dialog before it is shown, so the later confirmation can
        // tell which item it refers to.
        CommonTextDialog dialogHolder = readonlyListActivity.commonDialog;
        dialogHolder.setItem(item);
        dialogHolder.show(ResourceUtils.getString(readonlyListActivity, R.string.Tips), ResourceUtils.getString(readonlyListActivity, R.string.Delete_APIKey_Tips));
    }

    /**
     * Kinds with no case, such as 5, ignore the error.
     */
    @Override
    public void onError(int code, String message) {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                ((PasskeyManageActivityKt) obj).dismissLoadingDialog();
                return;
            case 2:
                ((PayoutActivity) obj).dismissLoadingDialog();
                return;
            case 3:
                ((PersonalCenterActivity) obj).dismissLoadingDialog();
                return;
            case 5:
                break;
            case 9:
                ((ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) obj).activityRef).dismissLoadingDialog();
                break;
            case 12: {
                ReadOnlyMineFragment readOnlyMineFragment = ((ReadOnlyMineController) obj).mineFragment;
                if (readOnlyMineFragment != null) {
                    // On failure the announcements are updated with an empty string and 0, and
                    // only when the fragment reference is still set.
                    readOnlyMineFragment.updateAnnouncements("", "0");
                }
                return;
            }
            case 14:
                // For kind 14 the failure only raises the settings_need_refresh flag; nothing on
                // screen changes here.
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                return;
            case 18:
                ((ReadonlyHashrateSentHistoryActivity) obj).dismissLoadingDialog();
                return;
            case 27: {
                SecurityVerifyCodeActivity securityVerifyCodeActivity = (SecurityVerifyCodeActivity) obj;
                // Restores the submit button to full opacity and removes the loading dialog so the
                // user can try again.
                securityVerifyCodeActivity.submitButton.setAlpha(1.0f);
                securityVerifyCodeActivity.dismissLoadingDialog();
                return;
            }
        }
    }

    @Override
    public void onEditRequested(ReadonlyItem item) {
        BaseActivity readonlyListActivity;
        Intent intent = new Intent(readonlyListActivity = (ReadonlyListActivity) this.target, ReadonlyCreateActivity.class);
        // The selected row is passed under the extra readonlyEntity to the create screen.
        intent.putExtra("readonlyEntity", item);
        readonlyListActivity.startActivity(intent);
    }

    @Override
    public void onPplnsClick() {
        ReadonlyMergedMiningActivity mergedMiningActivity = (ReadonlyMergedMiningActivity) this.target;
        List coinList = mergedMiningActivity.currencies;
        // Launches PPLNS earnings for the first checked currency only; with a null or empty list,
        // or none checked, nothing happens.
        if (coinList != null && coinList.size() > 0) {
            for (int i = 0; i < mergedMiningActivity.currencies.size(); i++) {
                CurrencyItem currencyItem = (CurrencyItem) mergedMiningActivity.currencies.get(i);
                if (currencyItem.isChecked()) {
                    PPLNSEarningsActivity.launch(mergedMiningActivity, currencyItem.getCurrency(), currencyItem.getDisplay_code());
                    return;
                }
            }
        }
    }

    @Override
    public void onSortSelected(int position, String label) {
        PoWListActivity poWListActivity = (PoWListActivity) this.target;
        // The label is shown before the pools reload by the chosen position, and the sort dialog
        // closes last.
        poWListActivity.sortButtonView.setText(label);
        poWListActivity.loadSortedPools(position);
        poWListActivity.dismissSortDialog();
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        PPLNSEarningsActivity pplnsEarningsActivity = (PPLNSEarningsActivity) this.target;
        // The picked year, month and day strings are passed on unchanged.
        pplnsEarningsActivity.applyPickedDate(year, month, day);
    }

    @Override
    public void onHoursSelected(int hours) {
        ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity = (ReadOnlyAlarmSettingsActivity) this.target;
        // The chosen hours are stored in selectedIndex first and then read back below as
        // intervalHours.
        readOnlyAlarmSettingsActivity.selectedIndex = hours;
        readOnlyAlarmSettingsActivity.showLoadingDialog();
        TokenRegistrationHandler tokenRegistrationHandler = readOnlyAlarmSettingsActivity.presenter;
        SoundLevels soundLevels = readOnlyAlarmSettingsActivity.settings;
        int intervalHours = readOnlyAlarmSettingsActivity.selectedIndex;
        HashMap hashMap = new HashMap<>();
        hashMap.put("setting_", soundLevels.source);
        hashMap.put("address", (String) tokenRegistrationHandler.context);
        // The enabled and muted flags are sent as the strings 1 or 0, while interval_hours goes in
        // as an int.
        hashMap.put("alert", soundLevels.enabled ? "1" : "0");
        hashMap.put("interval_hours", intervalHours);
        hashMap.put("quiet", soundLevels.muted ? "1" : "0");
        hashMap.put("quiet_interval", soundLevels.title);
        hashMap.put("currency_code", (String) tokenRegistrationHandler.currencyCode);
        hashMap.put("sounds", soundLevels.toJson());
        hashMap.put("account_type", (String) tokenRegistrationHandler.accountType);
        // user_name is added only for apikey accounts; the constant goes first in equals, so a
        // null account type skips it without failing.
        if ("apikey".equals((String) tokenRegistrationHandler.accountType)) {
            hashMap.put("user_name", ((AccountInfo2) tokenRegistrationHandler.userName).getName());
        }
        // The response is handled by UpdateCallback built with the same handler and 0, not by this
        // router.
        ApiClient.request((ReadOnlyAlarmSettingsActivity) tokenRegistrationHandler.callbacks, "umengupdateconfig", hashMap, new UpdateCallback(tokenRegistrationHandler, 0));
    }

    @Override
    public void onSelectionChanged() {
        // Adapter selection changes and filter changes share one recount, so both kinds of change
        // keep the delete button in step.
        onFilterChanged();
    }

    /**
     * Kinds without a case ignore the response.
     */
    @Override
    public void onSuccess2(JSONObject jSONObject) {
        Object obj = this.target;
        switch (this.kind) {
            case 1: {
                PasskeyManageActivityKt passkeyManageActivity = (PasskeyManageActivityKt) obj;
                passkeyManageActivity.dismissLoadingDialog();
                TokenRegistrationHandler binding = passkeyManageActivity.binding;
                ((SwitchButton) binding.accountType).setChecked(true);
                BaseActivity currentActivity = passkeyManageActivity.currentActivity;
                AppUtil.showShortToast(currentActivity, ResourceUtils.getString(currentActivity, R.string.Passkey_Mandatory_Enabled_Tips));
                return;
            }
            case 2: {
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                PayoutActivity payoutActivity = (PayoutActivity) obj;
                payoutActivity.dismissLoadingDialog();
                String optString = optJSONObject.optString("user_name");
                String optString2 = optJSONObject.optString("key");
                String optString3 = optJSONObject.optString("description");
                SettingsPrefs.putBoolean("is_vip_quick_view", optJSONObject.optBoolean("is_vip", false));
                // Every 2 in the authority string becomes 3,4, for example 1,2 becomes 1,3,4; an
                // empty value or the text null falls back to 1,3,4.
                String replace = optJSONObject.optString("authority", "").replace("2", "3,4");
                SettingsPrefs.putString("authority_api_key", TextUtils.isEmpty(replace) || "null".equalsIgnoreCase(replace) ? "1,3,4" : replace);
                String optString5 = optJSONObject.optString("currency_code_list", "");
                String optString6 = optJSONObject.optString("user_name_list", "");
                String accountName = ViewUtils.resolveAccountName(optString2, optString, optString6);
                String currentCoin = ViewUtils.resolveCurrentCoin(optString2, "", optString5);
                // When the resolved account name differs from the response's user_name, the
                // description is looked up for that name instead of taking the response's
                // description.
                String description = !accountName.equals(optString) ? ViewUtils.findDescription(optString2, accountName) : optString3;
                ViewUtils.saveAccount(accountName, optString2, description, currentCoin, optString5, optString6);
                SettingsPrefs.putString("account_name", accountName);
                SettingsPrefs.putString("api_key", optString2);
                SettingsPrefs.putString("account_description", description);
                // With api_key set and wallet_address cleared, onPositiveClick's check on these
                // keys picks the read-only main screen for this session.
                SettingsPrefs.putString("wallet_address", "");
                SettingsPrefs.putString("unit", "");
                SettingsPrefs.putString("current_coin", currentCoin);
                Intent intent = new Intent(payoutActivity.activity, ReadOnlyMainActivity.class);
                intent.putExtra("need_jump_to_tab_earnings", true);
                // NEW_TASK together with CLEAR_TASK means the read-only main screen
                // replaces the whole back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                payoutActivity.startActivity(intent);
                // The transition is applied on the payout screen's activity field right after the
                // start call, as Android requires.
                payoutActivity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            }
            case 3: {
                PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) obj;
                personalCenterActivity.dismissLoadingDialog();
                JSONObject optJSONObject2 = jSONObject.optJSONObject("result");
                // The result's name and email fill the two text views directly.
                personalCenterActivity.userNameText.setText(optJSONObject2.optString("name"));
                personalCenterActivity.emailText.setText(optJSONObject2.optString("email"));
                return;
            }
            case 9: {
                ReadOnlyAlarmSettingsActivity readOnlyAlarmSettingsActivity = (ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) obj).activityRef;
                readOnlyAlarmSettingsActivity.dismissLoadingDialog();
                SoundLevels soundLevels = readOnlyAlarmSettingsActivity.settings;
                // The alertEnabled flag is copied into the settings object before the screen
                // rebinds from it.
                soundLevels.enabled = readOnlyAlarmSettingsActivity.alertEnabled;
                readOnlyAlarmSettingsActivity.bindSettings(soundLevels);
                return;
            }
            case 12: {
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                ReadOnlyMineFragment readOnlyMineFragment = ((ReadOnlyMineController) obj).mineFragment;
                if (readOnlyMineFragment != null) {
                    // The whole result object is passed on as a JSON string together with 0.
                    readOnlyMineFragment.updateAnnouncements(optJSONObject.toString(), "0");
                }
                return;
            }
            case 14: {
                // A missing or non-boolean result reads as false, which turns the payout
                // notification switch off.
                boolean payoutNotificationOn = jSONObject.optBoolean("result", false);
                ((ReadOnlySettingsFragment) obj).payoutNotificationSwitch.setChecked(payoutNotificationOn);
                return;
            }
            case 18: {
                ReadonlyHashrateSentHistoryActivity readonlyHashrateSentHistoryActivity = (ReadonlyHashrateSentHistoryActivity) obj;
                readonlyHashrateSentHistoryActivity.dismissLoadingDialog();
                ArrayList items = readonlyHashrateSentHistoryActivity.items;
                items.clear();
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                // A missing result array skips the loop, leaving the list empty and showing the
                // empty layout; non-object entries are skipped one by one.
                for (int i3 = 0; optJSONArray != null && i3 < optJSONArray.length(); i3++) {
                    JSONObject optJSONObject3 = optJSONArray.optJSONObject(i3);
                    if (optJSONObject3 != null) {
                        items.add(HashrateTradeRecord.fromJson(optJSONObject3, "buy_name"));
                    }
                }
                // The adapter is told after the list has been fully rebuilt, then either the list
                // or the empty layout is shown, never both.
                readonlyHashrateSentHistoryActivity.adapter.notifyDataSetChanged();
                boolean empty = items.isEmpty();
                View recyclerView = readonlyHashrateSentHistoryActivity.recyclerView;
                if (empty) {
                    recyclerView.setVisibility(View.GONE);
                    readonlyHashrateSentHistoryActivity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    readonlyHashrateSentHistoryActivity.emptyLayout.setVisibility(View.GONE);
                }
                return;
            }
            case 27: {
                SecurityVerifyCodeActivity securityVerifyCodeActivity = (SecurityVerifyCodeActivity) obj;
                securityVerifyCodeActivity.submitButton.setAlpha(1.0f);
                securityVerifyCodeActivity.dismissLoadingDialog();
                Intent intent2 = new Intent();
                intent2.putExtra("jsonResponse", jSONObject.toString());
                // The caller receives result code -1 with the full response JSON as a string under
                // jsonResponse.
                securityVerifyCodeActivity.setResult(-1, intent2);
                securityVerifyCodeActivity.finish();
                return;
            }
        }
    }

    @Override
    public void onEarningsSummary() {
    }

    @Override
    public void onPoolBlockClick() {
        ReadonlyMergedMiningActivity mergedMiningActivity = (ReadonlyMergedMiningActivity) this.target;
        List coinList = mergedMiningActivity.currencies;
        // Same rule as onPplnsClick: only the first checked currency opens the pool block list.
        if (coinList != null && coinList.size() > 0) {
            for (int i = 0; i < mergedMiningActivity.currencies.size(); i++) {
                CurrencyItem currencyItem = (CurrencyItem) mergedMiningActivity.currencies.get(i);
                if (currencyItem.isChecked()) {
                    PoolBlockListActivity.launch(mergedMiningActivity, currencyItem.getCurrency(), currencyItem.getDisplay_code());
                    return;
                }
            }
        }
    }

    @Override
    public void onShowQrCode(ReadonlyItem item) {
        ReadonlyListActivity readonlyListActivity = (ReadonlyListActivity) this.target;
        // The QR bitmap side is the smaller of 300dp in pixels and two thirds of the list width,
        // divided before multiplying: a width of 1080 gives 1080/3=360, times 2 = 720, so at
        // density 3 (900px) the side is 720.
        readonlyListActivity.qrCodeView.showQrCode(item, ClipboardUtils.createQrBitmap(item.getUrl(), Math.min(DensityUtils.dpToPx(readonlyListActivity.currentActivity, 300.0f), readonlyListActivity.recyclerView.getWidth() / 3 * 2), null));
    }

    @Override
    public void onSearchMiner() {
        BaseFragment baseFragment = (ReadOnlyEarningsFragment) this.target;
        // Request code 1001 identifies this search when its result comes back from
        // onUserSelected's setResult.
        baseFragment.startActivityForResultWithAnim(new Intent(baseFragment.hostActivity, SearchMiningUserActivity.class), 1001);
    }

    @Override
    public void onMinerSelected(AccountInfo2 selectedAccount) {
        ReadOnlyEarningsFragment readOnlyEarningsFragment = (ReadOnlyEarningsFragment) this.target;
        readOnlyEarningsFragment.changeAccountNameText.setText(selectedAccount.getName());
        TextView textView = readOnlyEarningsFragment.changeAccountDescText;
        String name = selectedAccount.getName();
        String description = selectedAccount.getDescription();
        // The description text combines the chosen name and description through
        // AccountItem.formatDescription.
        textView.setText(AccountItem.formatDescription(readOnlyEarningsFragment.hostActivity, name, description));
        SettingsPrefs.putString("account_name", selectedAccount.getName());
        // The new name is stored as account_name and saved against the current api_key before
        // earnings reload with true.
        ViewUtils.updateAccountInfo(SettingsPrefs.getString("api_key"), selectedAccount.getName(), selectedAccount.getDescription());
        readOnlyEarningsFragment.presenter.refreshEarnings(true);
    }

    /**
     * Not part of any implemented interface; it needs a ReadOnlyMineFragment target.
     */
    public void onCoinDetail(VibrateEvent vibrateEvent) {
        ReadOnlyMineFragment readOnlyMineFragment = (ReadOnlyMineFragment) this.target;
        // The vibrator is read from the helper's target field and may be null, in which case the 2
        // ms pulse is skipped but the detail still binds.
        Vibrator vibrator = (Vibrator) readOnlyMineFragment.earningsPresenterHelper.target;
        if (vibrator != null) {
            vibrator.vibrate(2L);
        }
        readOnlyMineFragment.bindCoinDetail(vibrateEvent);
    }
}
