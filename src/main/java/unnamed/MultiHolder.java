/*
 * Handles the result of one JSON request per instance: it implements JsonObjectCallBack and
 * branches on an integer kind to decide what the three untyped slots hold and which screen to
 * update. A caller builds the holder with the objects a given flow needs (a presenter, activity,
 * dialog, map or plain strings) and hands it to the request layer, which later calls onError or
 * onSuccess2. Kinds 1, 3, 4 and 12 each have their own success and error branch, and every other
 * kind falls to the default branch, which treats secondary as a WalletAddFragment. Because the
 * slots are Object, each branch casts them, so a holder built with the wrong kind or slot order
 * fails with a ClassCastException only when the response arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;


import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.networkspeedtest.ServerAddress;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.gms.tasks.OnCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries per-request context for the JSON callback; the meaning of extra, holder and secondary
 * changes with kind, so every branch below must agree with the constructor call that created the
 * instance.
 */
public class MultiHolder implements JsonObjectCallBack {
    /**
     * Selects the branch in onError and onSuccess2: 1 is the worker list presenter, 3 the network
     * speed test, 4 the push screen login, 12 the currency list dialog, and any other value,
     * including 13, takes the default wallet-address branch.
     */
    public final int kind;
    /**
     * Holds the screen or presenter for kinds 1, 3 and 4, the CurrencyListDialog for kind 12, and
     * the request parameter HashMap for the default branch.
     */
    public Object extra;
    /**
     * Holds the edited GroupItem for kind 1, the list that receives parsed currencies for kind 3,
     * the account name for kinds 4 and 12, and the action string for the default branch.
     */
    public Object holder;
    /**
     * Holds the Dialog to close for kind 1, the currency code to preselect for kind 3, the coin
     * for kind 4, the EarningsInfo for kind 12, and the WalletAddFragment for the default branch.
     */
    public Object secondary;

    /**
     * Takes the slots in the order extra, holder, secondary; the overload below takes holder,
     * secondary, extra instead, so the same three arguments land in different fields depending on
     * which constructor is called.
     */
    public MultiHolder(Object extra, Object holder, Object secondary, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * The trailing boolean is what tells this overload apart from the one above; only the argument
     * order differs, and no field stores the boolean.
     */
    public MultiHolder(Object holder, Object secondary, Object extra, int kind, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Each branch only closes the loading indicator shown for that request; the error code and
     * message are not shown to the user here.
     */
    @Override
    public void onError(int errorCode, String msg) {
        switch (this.kind) {
            case 1:
                ((WorkerListPresenter2) this.extra).hideLoading();
                break;
            case 3:
                ((NetworkSpeedTestActivity) this.extra).dismissLoadingDialog();
                break;
            case 4:
                ((PushActivity) this.extra).dismissLoadingDialog();
                break;
            case 12:
                ((BaseActivity) ((CurrencyListDialog) this.extra).activity).dismissLoadingDialog();
                break;
            default:
                ((WalletAddFragment) this.secondary).dismissLoadingDialog();
                break;
        }
    }

    /**
     * Handles a successful response by updating the screen that started the request; every case
     * ends with a return, so no branch falls through into the next.
     */
    @Override
    public void onSuccess2(JSONObject jSONObject) {
        switch (this.kind) {
            case 1: {
                WorkerListPresenter2 workerListPresenter2 = (WorkerListPresenter2) this.extra;
                Context presenterContext = workerListPresenter2.context;
                // Shows the success toast before refreshing, using the presenter's own context to
                // resolve the string.
                AppUtil.showShortToast(presenterContext, ResourceUtils.getString(presenterContext, R.string.Modified_Successfully));
                // Shows the GroupItem passed in at construction; the response body is not read for
                // this kind.
                workerListPresenter2.view.showCoinInfo((GroupItem) this.holder);
                ((Dialog) this.secondary).dismiss();
                // Both flags are passed as true when the list is reloaded after the dialog closes,
                // so the list reflects the modification.
                workerListPresenter2.refreshWorkerList(true, true);
                return;
            }
            case 3: {
                NetworkSpeedTestActivity networkSpeedTestActivity = (NetworkSpeedTestActivity) this.extra;
                networkSpeedTestActivity.dismissLoadingDialog();
                // Expects a "result" array whose entries each contain an "addrs" array of objects
                // with "pool_addr" arrays; if any of these is absent, optJSONArray returns null
                // and the length() call throws.
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    CurrencyItem currencyItem = new CurrencyItem();
                    currencyItem.setCurrency(optJSONObject.optString("currency", ""));
                    currencyItem.setDisplay_code(optJSONObject.optString("display_code", ""));
                    // The display name is the currency code upper-cased with the English locale,
                    // so "btc" becomes "BTC" whatever the device language.
                    currencyItem.setName(currencyItem.getCurrency().toUpperCase(Locale.ENGLISH));
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("addrs");
                    ArrayList<ServerAddress> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                        String optString = optJSONObject2.optString("title", "");
                        JSONArray optJSONArray3 = optJSONObject2.optJSONArray("pool_addr");
                        // Each pool address becomes its own ServerAddress carrying the group's
                        // title, and only index 0 of each group is primary; for addrs [{title "A",
                        // pool_addr [x, y]}, {title "B", pool_addr [z]}] the list is x(A,
                        // primary), y(A), z(B, primary).
                        for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                            ServerAddress miningAddress = new ServerAddress();
                            miningAddress.address = optJSONArray3.optString(i3, "");
                            miningAddress.title = optString;
                            miningAddress.primary = i3 == 0;
                            arrayList.size();
                            arrayList.add(miningAddress);
                        }
                    }
                    currencyItem.setMiningAddressList(arrayList);
                    ((List) this.holder).add(currencyItem);
                    // Selects the currency that matches the preselected code ignoring case,
                    // passing its index in the response array; if several entries match, each
                    // match triggers onCurrencyClicked in order.
                    if (((String) this.secondary).equalsIgnoreCase(currencyItem.getCurrency())) {
                        networkSpeedTestActivity.onCurrencyClicked(currencyItem, i);
                    }
                }
                return;
            }
            case 4: {
                String coin = (String) this.secondary;
                String accountName = (String) this.holder;
                PushActivity pushActivity = (PushActivity) this.extra;
                pushActivity.dismissLoadingDialog();
                String findUnitForCurrency;
                // Chooses the unit in this order: the JSON stored under "free_login_coins" in
                // table_coins if that row exists, "hash" if that JSON fails to parse, and
                // otherwise readFreeLoginCurrency, which is also used when the table is missing.
                if (pushActivity.dbHelper.tableExists("table_coins")) {
                    CallbackHub callbackHub = pushActivity.dbHelper;
                    String[] strArr = {"free_login_coins"};
                    // Selects all columns of rows where coins equals "free_login_coins", with no
                    // grouping, ordering or limit; only the first row is read.
                    Cursor query = ((SQLiteDatabase) callbackHub.target).query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", strArr, null, null, null, null);
                    if (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndex("coins_value"));
                        try {
                            findUnitForCurrency = pushActivity.findUnitForCurrency(new JSONArray(string));
                        } catch (Exception e) {
                            e.printStackTrace();
                            findUnitForCurrency = "hash";
                        }
                    } else {
                        findUnitForCurrency = pushActivity.readFreeLoginCurrency();
                    }
                    // Closes the cursor on both the found and not-found paths; it is not closed if
                    // findUnitForCurrency throws something other than an Exception.
                    query.close();
                } else {
                    findUnitForCurrency = pushActivity.readFreeLoginCurrency();
                }
                // Replaces a null scale with "" so the description builder and the stored "scale"
                // preference never receive null.
                if (TextUtils.isEmpty(pushActivity.currencyScale)) {
                    pushActivity.currencyScale = "";
                }
                String description = ViewUtils.buildAccountDescription(accountName, coin, findUnitForCurrency, pushActivity.currencyScale, "not update");
                // Assumes the response has a "result" object; only its display_code is used, and
                // all other account values come from the holder's own fields.
                SettingsPrefs.putString("current_coin_display_name", jSONObject.optJSONObject("result").optString("display_code", ""));
                SettingsPrefs.putString("current_coin", coin);
                SettingsPrefs.putString("unit", findUnitForCurrency);
                SettingsPrefs.putString("scale", pushActivity.currencyScale);
                SettingsPrefs.putString("wallet_address", accountName);
                SettingsPrefs.putString("account_name", accountName);
                SettingsPrefs.putString("account_description", description);
                // Clears the stored api_key, so a key from a previous account is not kept with the
                // new account.
                SettingsPrefs.putString("api_key", "");
                Intent intent = new Intent(pushActivity, PushActivity.class);
                // NEW_TASK together with CLEAR_TASK restarts the push screen as the only activity
                // in a fresh task, so the screens opened before the switch cannot be reached with
                // Back.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pushActivity.finish();
                pushActivity.startActivity(intent);
                return;
            }
            case 12: {
                JSONArray optJSONArray;
                JSONArray optJSONArray2;
                JSONArray optJSONArray3;
                JSONArray optJSONArray4;
                // The dialog's activity serves as the context both for closing the loading dialog
                // and for launching the edit screen.
                Context context = ((CurrencyListDialog) this.extra).activity;
                ((BaseActivity) context).dismissLoadingDialog();
                JSONObject optJSONObject4 = jSONObject.optJSONObject("result");
                String accountName = (String) this.holder;
                // Copies the "result" object field by field into a WalletAccountInfo, using the
                // default given in each opt call when a key is absent; the account name comes from
                // the holder, not from the response.
                WalletAccountInfo walletAccountInfo = new WalletAccountInfo();
                walletAccountInfo.setAccount_name(accountName);
                walletAccountInfo.setIs_extra_coin(false);
                walletAccountInfo.setMain_currency("");
                walletAccountInfo.setCurrency(optJSONObject4.optString("currency_code", ""));
                walletAccountInfo.setDisplay_code(optJSONObject4.optString("display_code", ""));
                walletAccountInfo.setSupport_seized(optJSONObject4.optBoolean("support_seized", false));
                walletAccountInfo.setIs_support_exchange(optJSONObject4.optBoolean("is_support_exchange", false));
                walletAccountInfo.setWallet_type(optJSONObject4.optString("wallet_type", ""));
                walletAccountInfo.setAddress(optJSONObject4.optString("address", ""));
                walletAccountInfo.setAddress_desc(optJSONObject4.optString("address_desc", ""));
                walletAccountInfo.setExchange(optJSONObject4.optString("exchange", ""));
                walletAccountInfo.setAwait_wallet_type(optJSONObject4.optString("await_wallet_type", ""));
                walletAccountInfo.setAwait_address(optJSONObject4.optString("await_address", ""));
                walletAccountInfo.setAwait_address_desc(optJSONObject4.optString("await_address_desc", ""));
                walletAccountInfo.setAwait_exchange(optJSONObject4.optString("await_exchange", ""));
                walletAccountInfo.setLocked(optJSONObject4.optBoolean("locked", false));
                walletAccountInfo.setSeized(optJSONObject4.optBoolean("seized", false));
                walletAccountInfo.setResume_time(optJSONObject4.optLong("resume_time", 0L));
                walletAccountInfo.setSeized_time(optJSONObject4.optLong("seized_time", 0L));
                walletAccountInfo.setExpected_resume_time(optJSONObject4.optLong("expected_resume_time", 0L));
                walletAccountInfo.setExpected_seized_time(optJSONObject4.optLong("expected_seized_time", 0L));
                walletAccountInfo.setContact(optJSONObject4.optString("contact", ""));
                // Unlike the other flags, is_banned_mobile defaults to true, so a response without
                // this key treats the mobile number as banned.
                walletAccountInfo.setIs_banned_mobile(optJSONObject4.optBoolean("is_banned_mobile", true));
                walletAccountInfo.setRatio(optJSONObject4.optString("ratio", ""));
                walletAccountInfo.setPayout_threshold(optJSONObject4.optString("payout_threshold", ""));
                // Each optional list is set to null first and filled only when the response has a
                // non-empty array, so absent and empty lists both leave it null.
                walletAccountInfo.setPayout_threshold_list(null);
                if (optJSONObject4.has("payout_threshold_list") && (optJSONArray = optJSONObject4.optJSONArray("payout_threshold_list")) != null && optJSONArray.length() > 0) {
                    ArrayList<CurrencyThresholdItem> arrayList2 = new ArrayList<>();
                    for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                        JSONObject optJSONObject5 = optJSONArray.optJSONObject(i4);
                        CurrencyThresholdItem currencyThresholdItem = new CurrencyThresholdItem();
                        currencyThresholdItem.setCurrency(walletAccountInfo.getCurrency());
                        currencyThresholdItem.setDisplay_code(walletAccountInfo.getDisplay_code());
                        String optString2 = optJSONObject5.optString("threshold_value", "");
                        currencyThresholdItem.setThreshold_value(optString2);
                        currencyThresholdItem.setThreshold_key(optJSONObject5.optString("threshold_key", ""));
                        // Marks a threshold as selected when its value text equals
                        // payout_threshold exactly; for payout_threshold "0.1", entries "0.1" and
                        // "0.10" give true and false.
                        currencyThresholdItem.setCurrentSelect(optString2.equals(walletAccountInfo.getPayout_threshold()));
                        arrayList2.add(currencyThresholdItem);
                    }
                    walletAccountInfo.setPayout_threshold_list(arrayList2);
                }
                walletAccountInfo.setSupport_custom_payout_threshold_value(optJSONObject4.optBoolean("support_custom_payout_threshold_value", false));
                // The default payout threshold falls back to "0", not "", when the key is missing.
                walletAccountInfo.setDefault_payout_threshold_value(optJSONObject4.optString("default_payout_threshold_value", "0"));
                walletAccountInfo.setExtra_coins(null);
                if (optJSONObject4.has("extra_coins") && (optJSONArray4 = optJSONObject4.optJSONArray("extra_coins")) != null && optJSONArray4.length() > 0) {
                    ArrayList<CurrencyItem> arrayList3 = new ArrayList<>();
                    for (int i5 = 0; i5 < optJSONArray4.length(); i5++) {
                        JSONObject optJSONObject6 = optJSONArray4.optJSONObject(i5);
                        CurrencyItem currencyItem2 = new CurrencyItem();
                        currencyItem2.setCurrency(optJSONObject6.optString("currency", ""));
                        currencyItem2.setDisplay_code(optJSONObject6.optString("display_code", ""));
                        arrayList3.add(currencyItem2);
                    }
                    walletAccountInfo.setExtra_coins(arrayList3);
                }
                walletAccountInfo.setExchangeList(null);
                if (optJSONObject4.has("exchange_list") && (optJSONArray3 = optJSONObject4.optJSONArray("exchange_list")) != null && optJSONArray3.length() > 0) {
                    ArrayList<CurrencyOption> arrayList4 = new ArrayList<>();
                    for (int i6 = 0; i6 < optJSONArray3.length(); i6++) {
                        JSONObject optJSONObject7 = optJSONArray3.optJSONObject(i6);
                        CurrencyOption currencyOption = new CurrencyOption();
                        currencyOption.setWallet_type(optJSONObject7.optString("wallet_type", ""));
                        currencyOption.setName(optJSONObject7.optString("name", ""));
                        currencyOption.setAddress_type(optJSONObject7.optString("address_type", ""));
                        currencyOption.setUrl(optJSONObject7.optString("url", ""));
                        currencyOption.setUid_regex(optJSONObject7.optString("uid_regex", ""));
                        currencyOption.setRecommend(optJSONObject7.optString("recommend", ""));
                        currencyOption.setPayout_threshold(optJSONObject7.optString("payout_threshold", ""));
                        currencyOption.setPlaceholder(optJSONObject7.optString("placeholder", ""));
                        currencyOption.setRemark(optJSONObject7.optString("remark", ""));
                        arrayList4.add(currencyOption);
                    }
                    walletAccountInfo.setExchangeList(arrayList4);
                }
                walletAccountInfo.setRatio_date(optJSONObject4.optLong("ratio_date", 0L));
                walletAccountInfo.setRatio_text(optJSONObject4.optString("ratio_text", ""));
                walletAccountInfo.setExtra_coin_text(optJSONObject4.optString("extra_coin_text", ""));
                walletAccountInfo.setIs_sync_address(optJSONObject4.optBoolean("is_sync_address", false));
                walletAccountInfo.setIsOpenGA(optJSONObject4.optBoolean("isOpenGA", false));
                walletAccountInfo.setSupport_partner_wallet(optJSONObject4.optBoolean("support_partner_wallet", false));
                walletAccountInfo.setIs_partner_address(optJSONObject4.optBoolean("is_partner_address", false));
                walletAccountInfo.setCurrent_settle_mode(optJSONObject4.optString("current_settle_mode", ""));
                walletAccountInfo.setCurrent_settle_mode_actived_at(optJSONObject4.optLong("current_settle_mode_actived_at", 0L));
                // settle_mode_list is the only list here that is not set to null first; it is left
                // unset when the array is absent or empty.
                if (optJSONObject4.has("settle_mode_list") && (optJSONArray2 = optJSONObject4.optJSONArray("settle_mode_list")) != null && optJSONArray2.length() > 0) {
                    ArrayList<SettleModeInfo> arrayList5 = new ArrayList<>();
                    for (int i7 = 0; i7 < optJSONArray2.length(); i7++) {
                        SettleModeInfo settleModeInfo = new SettleModeInfo();
                        String optString3 = optJSONArray2.optString(i7);
                        settleModeInfo.setPayoutScheme(optString3);
                        // Each settle mode is a plain string, and the one equal to
                        // current_settle_mode is preselected.
                        settleModeInfo.setSelected(optString3.equals(walletAccountInfo.getCurrent_settle_mode()));
                        arrayList5.add(settleModeInfo);
                    }
                    walletAccountInfo.setSettle_mode_list(arrayList5);
                }
                // prompt_text is optional; when it is missing, none of the tip or bonus text
                // setters run.
                JSONObject optJSONObject8 = optJSONObject4.optJSONObject("prompt_text");
                if (optJSONObject8 != null) {
                    walletAccountInfo.setWallet_tip(optJSONObject8.optString("wallet_tip", ""));
                    walletAccountInfo.setPartner_wallet_tip(optJSONObject8.optString("partner_wallet_tip", ""));
                    walletAccountInfo.setResume_time_tip(optJSONObject8.optString("resume_time_tip", ""));
                    walletAccountInfo.setSeized_time_tip(optJSONObject8.optString("seized_time_tip", ""));
                    walletAccountInfo.setExpected_resume_time_tip(optJSONObject8.optString("expected_resume_time_tip", ""));
                    walletAccountInfo.setExpected_seized_time_tip(optJSONObject8.optString("expected_seized_time_tip", ""));
                    walletAccountInfo.setWallet_top_tip(optJSONObject8.optString("wallet_top_tip", ""));
                    walletAccountInfo.setBonus_title(optJSONObject8.optString("bonus_title", ""));
                    walletAccountInfo.setBonus_title_tip(optJSONObject8.optString("bonus_title_tip", ""));
                }
                Intent intent2 = new Intent(context, ExtraCoinEditWalletActivity.class);
                // Passing the whole WalletAccountInfo as an extra requires it to be Parcelable or
                // Serializable, because Intent.putExtra accepts only those object types.
                intent2.putExtra("wallet", walletAccountInfo);
                // The currency extra comes from the EarningsInfo held at construction, not from
                // the response's currency_code.
                intent2.putExtra("currency", ((EarningsInfo) this.secondary).getCurrency_code());
                context.startActivity(intent2);
                return;
            }
            // Reached for kind 13 and any other unlisted kind; the response body is not read, and
            // a successful reply starts the identity check for the address change.
            default: {
                String action = (String) this.holder;
                WalletAddFragment walletAddFragment = (WalletAddFragment) this.secondary;
                walletAddFragment.dismissLoadingDialog();
                HashMap map = (HashMap) this.extra;
                // Sets validate_only to "0" in the caller's map before it is handed to the
                // verification step, so the request sent after verification is the real change,
                // not only a validation.
                map.put("validate_only", "0");
                // SMS verification is offered only when it is switched on and the mobile number is
                // not banned; the scene is "change_address" only for the action "changeaddress",
                // and any other action, including null, gets "change_and_sync_to_other_users".
                walletAddFragment.pageHelper.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"), SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"), "changeaddress".equals(action) ? "change_address" : "change_and_sync_to_other_users", action, map, new VerifyResultCallback(this, 7));
                return;
            }
        }
    }

    /**
     * Sets kind 0 with a new CopyOnWriteArrayList and HashMap and keeps the Runnable in holder;
     * kind 0 has no branch of its own in onError or onSuccess2.
     */
    public MultiHolder(Runnable runnable) {
        this.kind = 0;
        this.secondary = new CopyOnWriteArrayList();
        this.extra = new HashMap();
        this.holder = runnable;
    }

    /**
     * Builds the kind 13 holder used by the default branches: the fragment in secondary, the
     * request map in extra and the action string in holder.
     */
    public MultiHolder(WalletAddFragment walletAddFragment, HashMap hashMap, String action) {
        this.kind = 13;
        this.extra = hashMap;
        this.holder = action;
        this.secondary = walletAddFragment;
    }

}
