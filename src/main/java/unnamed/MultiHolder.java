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

import androidx.lifecycle.LifecycleService;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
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

import javax.inject.Provider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder whose fields mean different things per kind. Each constructor sets kind and puts into
 * holder, secondary and extra the types that this kind's methods later cast them to, so calling a
 * method meant for another kind fails with a ClassCastException. Kind 15 instances are list nodes
 * (holder name, secondary value, extra next node), and a kind 16 instance chains them for
 * toString.
 */
public class MultiHolder implements JsonObjectCallBack, Factory, Transport, OnCompleteListener {
    public final int kind;
    public static MultiHolder instance;
    public Object extra;
    public Object holder;
    public Object secondary;

    /**
     * Kind 14 starts with two empty snapshots and an empty list. Kind 15 leaves every field null
     * so appendNode can fill it. Any other kind gets bytes from a fresh random UUID, the default
     * part type and an empty list.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.holder = new Snapshot("", 0L, null);
                this.secondary = new Snapshot("", 0L, null);
                this.extra = new ArrayList();
                return;
            case 15:
                return;
            default:
                String uuid = UUID.randomUUID().toString();
                this.holder = TextBytes.encode(uuid);
                this.secondary = PartType.DEFAULT;
                this.extra = new ArrayList();
                return;
        }
    }

    /**
     * Restores the queue saved under "topic_operation_queue" as comma-separated entries. The
     * deque's lock is held from clear to the last add, so no reader sees a half-filled queue. A
     * stored value with no comma at all, even a single non-empty entry, leaves the queue empty.
     */
    public static MultiHolder create(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        MultiHolder multiHolder = new MultiHolder(preferences, executor);
        synchronized ((ArrayDeque) multiHolder.secondary) {
            ((ArrayDeque) multiHolder.secondary).clear();
            String string = ((SharedPreferences) multiHolder.holder).getString("topic_operation_queue", "");
            if (TextUtils.isEmpty(string) || !string.contains(",")) {
                return multiHolder;
            }
            // The limit of -1 keeps trailing empty strings, for example "a,b," gives ["a", "b",
            // ""]. The emptiness check below drops them, so the deque ends as [a, b].
            String[] split = string.split(",", -1);
            if (split.length == 0) {
                Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String str : split) {
                if (!TextUtils.isEmpty(str)) {
                    ((ArrayDeque) multiHolder.secondary).add(str);
                }
            }
        }
        return multiHolder;
    }

    /**
     * Passes 0 as the default style resource. The TypedArray is kept in secondary and stays open
     * until recycle() is called.
     */
    public static MultiHolder obtain(Context context, AttributeSet attrs, int[] attrsResId, int styleAttr) {
        return new MultiHolder(context, context.obtainStyledAttributes(attrs, attrsResId, styleAttr, 0));
    }

    /**
     * A resource reference is resolved through the holder context first. The TypedArray's own
     * value is used when the attribute is missing, is an inline value (resource id 0), or the
     * lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        int resourceId;
        ColorStateList colorStateList;
        if (((TypedArray) this.secondary).hasValue(index) && (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) != 0 && (colorStateList = DateFormatter.getColorStateList((Context) this.holder, resourceId)) != null) {
            return colorStateList;
        }
        return ((TypedArray) this.secondary).getColorStateList(index);
    }

    /**
     * Unlike the color lookup, a resource reference here is returned as resolved, even when the
     * result is null. There is no fallback to the TypedArray.
     */
    public Drawable getDrawable(int index) {
        int resourceId;
        if (((TypedArray) this.secondary).hasValue(index) && (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) != 0) {
            return ResourceUtils.getDrawable((Context) this.holder, resourceId);
        }
        return ((TypedArray) this.secondary).getDrawable(index);
    }

    /**
     * Kind 14 is copied deeply: the holder snapshot and every snapshot in extra are cloned, so the
     * copy shares neither the list nor its entries. The copy's secondary comes from the cloned
     * holder, not from this.secondary.
     */
    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 14:
                MultiHolder multiHolder = new MultiHolder(((Snapshot) this.holder).clone());
                ArrayList arrayList = (ArrayList) this.extra;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((ArrayList) multiHolder.extra).add(((Snapshot) arrayList.get(i)).clone());
                }
                return multiHolder;
            default:
                return super.clone();
        }
    }

    /**
     * This overload takes extra first. The one below takes holder first, so swapping them silently
     * stores values in the wrong fields.
     */
    public MultiHolder(Object extra, Object holder, Object secondary, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * The flag is never read. It only tells this overload apart from the one above.
     */
    public MultiHolder(Object holder, Object secondary, Object extra, int kind, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Returns null when the attribute is missing or is not a resource reference, where getDrawable
     * would fall back to the TypedArray. The lookup runs while holding the TintModeHelper
     * instance's lock because its resource manager is shared by all callers.
     */
    public Drawable getCachedDrawable(int index) {
        int resourceId;
        if (!((TypedArray) this.secondary).hasValue(index) || (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) == 0) {
            return null;
        }
        TintModeHelper helper = TintModeHelper.get();
        Context context = (Context) this.holder;
        Drawable drawable;
        synchronized (helper) {
            drawable = helper.resourceManager.getDrawable(context, resourceId, true);
        }
        return drawable;
    }

    /**
     * Returns null when the attribute holds no resource id or the context is restricted.
     */
    public Typeface loadFont(int index, int styleId, FontCallback cacheEntry) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId != 0) {
            // The TypedValue is created once and reused as scratch space for every call on this
            // instance.
            if (((TypedValue) this.extra) == null) {
                this.extra = new TypedValue();
            }
            Context context = (Context) this.holder;
            ThreadLocal threadLocal = ThreadLocalHolder.cache;
            if (context.isRestricted()) {
                return null;
            }
            return ThreadLocalHolder.loadFont(context, resourceId, (TypedValue) this.extra, styleId, cacheEntry, true, false);
        }
        return null;
    }

    /**
     * Once the task completes, the entry under key secondary is removed from the registry under
     * the registry's own lock. Then the scheduled future is cancelled with false, so a run already
     * in progress is not interrupted.
     */
    @Override
    public void onComplete(TaskResult taskResult) {
        TokenRegistrationHandler tokenRegistrationHandler = (TokenRegistrationHandler) this.holder;
        String str = (String) this.secondary;
        Future future = (ScheduledFuture) this.extra;
        synchronized (((RequestRegistry) tokenRegistrationHandler.callbacks)) {
            ((RequestRegistry) tokenRegistrationHandler.callbacks).remove(str);
        }
        future.cancel(false);
    }

    /**
     * A dispatch still held in extra is run right away before the new one is posted, so the
     * earlier event reaches the registry first. Posting at the front of the queue puts the new
     * event ahead of messages already waiting on the handler.
     */
    public void postOnFrontOfQueue(LifecycleEvent event) {
        DispatchRunnable pending = (DispatchRunnable) this.extra;
        if (pending != null) {
            pending.run();
        }
        DispatchRunnable dispatchRunnable = new DispatchRunnable((ServiceLifecycleRegistry) this.holder, event);
        this.extra = dispatchRunnable;
        ((Handler) this.secondary).postAtFrontOfQueue(dispatchRunnable);
    }

    /**
     * Each call builds a new object rather than returning a cached one. Kind 5 builds a
     * CameraConfig from three providers, and every other kind builds the runtime object from new
     * time sources and the provided components.
     */
    @Override // javax.inject.Provider
    public Object get() {
        switch (this.kind) {
            case 5:
                return new CameraConfig((Context) ((Provider) this.holder).get(), (EventStore) ((Provider) this.secondary).get(), (JobSettings) ((ModeDispatcher) this.extra).get(), 26);
            default:
                TimeSource timeSource = new TimeSource(5);
                UptimeSource uptimeSource = new UptimeSource(27);
                return new com.google.android.datatransport.runtime.b(timeSource, uptimeSource, (Scheduler) ((LoginController) this.holder).get(), (UploadWorker) ((AppServiceFactory) this.secondary).get(), (SchedulingComponents) ((AlarmSettingsRepository) this.extra).get());
        }
    }

    /**
     * After this call the TypedArray must not be read again, so none of the attribute getters on
     * this instance may be used.
     */
    public void recycle() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Builds the event context from the template's name and extras plus the event's own priority.
     * A null priority is reported through ErrorReporter2.fail and nothing is scheduled.
     */
    public void sendEvent(PriorityEvent priorityEvent) {
        ApiAdapter apiAdapter = new ApiAdapter(7);
        com.google.android.datatransport.runtime.b bVar = (com.google.android.datatransport.runtime.b) this.extra;
        EventContext eventContext = (EventContext) this.holder;
        EncodingName encodingName = (EncodingName) this.secondary;
        Scheduler scheduler = bVar.c;
        EventPriority eventPriority = priorityEvent.priority;
        CameraConfig builder = EventContext.builder();
        builder.setName(eventContext.name);
        if (eventPriority == null) {
            ErrorReporter2.fail("Null priority");
            return;
        }
        builder.priority = eventPriority;
        builder.extras = eventContext.extras;
        EventContext built = builder.build();
        AppServiceFactory appServiceFactory = new AppServiceFactory(0);
        appServiceFactory.guardHolder = new HashMap();
        appServiceFactory.dialogHolder = bVar.a.a();
        appServiceFactory.executorHolder = bVar.b.a();
        appServiceFactory.contextHolder = "FCM_CLIENT_EVENT_LOGGING";
        ClientEvent clientEvent = priorityEvent.payload;
        RawSqlQuery encoder = EventEncoders.ENCODER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // An IOException from the encoder is ignored. Whatever bytes were written before it,
        // possibly none, become the payload.
        try {
            encoder.encode(clientEvent, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        appServiceFactory.storeHolder = new EncodedPayload(encodingName, byteArrayOutputStream.toByteArray());
        appServiceFactory.registryHolder = null;
        scheduler.a(built, appServiceFactory.build(), apiAdapter);
    }

    /**
     * Every kind only dismisses its screen's loading indicator. errorCode and msg are never used.
     * The default branch serves kind 13, whose fragment sits in secondary.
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
                ((BaseActivity) ((CurrencyListDialog) this.extra).context).dismissLoadingDialog();
                break;
            default:
                ((WalletAddFragment) this.secondary).dismissLoadingDialog();
                break;
        }
    }

    /**
     * extra always points at the tail node. The new kind 15 node is linked after the current tail
     * and then becomes the tail. A null contextMsg makes toString print the value without "name=".
     */
    public void appendNode(Object tailNode, String contextMsg) {
        MultiHolder multiHolder = new MultiHolder(15);
        ((MultiHolder) this.extra).extra = multiHolder;
        this.extra = multiHolder;
        multiHolder.secondary = tailNode;
        multiHolder.holder = contextMsg;
    }

    @Override
    public void onSuccess2(JSONObject jSONObject) {
        switch (this.kind) {
            // The toast and group update come before the dialog is dismissed and the list is
            // reloaded with both flags set.
            case 1: {
                WorkerListPresenter2 workerListPresenter2 = (WorkerListPresenter2) this.extra;
                Context presenterContext = workerListPresenter2.context;
                AppUtil.showShortToast(presenterContext, ResourceUtils.getString(presenterContext, R.string.Modified_Successfully));
                workerListPresenter2.view.showCoinInfo((GroupItem) this.holder);
                ((Dialog) this.secondary).dismiss();
                workerListPresenter2.refreshWorkerList(true, true);
                return;
            }
            case 3: {
                NetworkSpeedTestActivity networkSpeedTestActivity = (NetworkSpeedTestActivity) this.extra;
                networkSpeedTestActivity.dismissLoadingDialog();
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    CurrencyItem currencyItem = new CurrencyItem();
                    currencyItem.setCurrency(optJSONObject.optString("currency", ""));
                    currencyItem.setDisplay_code(optJSONObject.optString("display_code", ""));
                    // Upper-casing with Locale.ENGLISH keeps the name the same on every device
                    // locale. Under a Turkish locale, "i" would otherwise become a dotted capital.
                    currencyItem.setName(currencyItem.getCurrency().toUpperCase(Locale.ENGLISH));
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("addrs");
                    ArrayList<MiningAddress> arrayList = new ArrayList<>();
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                        String optString = optJSONObject2.optString("title", "");
                        JSONArray optJSONArray3 = optJSONObject2.optJSONArray("pool_addr");
                        for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                            MiningAddress miningAddress = new MiningAddress();
                            miningAddress.address = optJSONArray3.optString(i3, "");
                            miningAddress.title = optString;
                            // Only the first address of each group is primary. For a group with
                            // pool_addr [a, b], a is primary and b is not.
                            miningAddress.primary = i3 == 0;
                            arrayList.size();
                            arrayList.add(miningAddress);
                        }
                    }
                    currencyItem.setMiningAddressList(arrayList);
                    ((List) this.holder).add(currencyItem);
                    // The match ignores case. The index passed is the position in the response
                    // array.
                    if (((String) this.secondary).equalsIgnoreCase(currencyItem.getCurrency())) {
                        networkSpeedTestActivity.selectCurrency(currencyItem, i);
                    }
                }
                return;
            }
            case 4: {
                String str = (String) this.secondary;
                String str2 = (String) this.holder;
                PushActivity pushActivity = (PushActivity) this.extra;
                pushActivity.dismissLoadingDialog();
                String findUnitForCurrency;
                // Unit lookup order: the "free_login_coins" row of table_coins, parsed as a JSON
                // array. If parsing fails the unit is "hash". If the row or the table is missing,
                // the stored free-login currency is used.
                if (pushActivity.dbHelper.tableExists("table_coins")) {
                    CallbackHub callbackHub = pushActivity.dbHelper;
                    String[] strArr = {"free_login_coins"};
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
                    // The cursor is closed whether or not a row was found.
                    query.close();
                } else {
                    findUnitForCurrency = pushActivity.readFreeLoginCurrency();
                }
                // TextUtils.isEmpty is also true for null, so a null scale is stored as "".
                if (TextUtils.isEmpty(pushActivity.currencyScale)) {
                    pushActivity.currencyScale = "";
                }
                String description = ViewUtils.buildAccountDescription(str2, str, findUnitForCurrency, pushActivity.currencyScale, "not update");
                // holder is used as both wallet address and account name, and secondary is the
                // coin. The API key is cleared so the new account does not keep the old key.
                SettingsPrefs.putString("current_coin_display_name", jSONObject.optJSONObject("result").optString("display_code", ""));
                SettingsPrefs.putString("current_coin", str);
                SettingsPrefs.putString("unit", findUnitForCurrency);
                SettingsPrefs.putString("scale", pushActivity.currencyScale);
                SettingsPrefs.putString("wallet_address", str2);
                SettingsPrefs.putString("account_name", str2);
                SettingsPrefs.putString("account_description", description);
                SettingsPrefs.putString("api_key", "");
                Intent intent = new Intent(pushActivity, PushActivity.class);
                intent.setFlags(268468224);
                // The current screen is finished before a fresh PushActivity is started, so the
                // new settings are read from the start.
                pushActivity.finish();
                pushActivity.startActivity(intent);
                return;
            }
            case 12: {
                JSONArray optJSONArray;
                JSONArray optJSONArray2;
                JSONArray optJSONArray3;
                JSONArray optJSONArray4;
                Context context = ((CurrencyListDialog) this.extra).context;
                ((BaseActivity) context).dismissLoadingDialog();
                JSONObject optJSONObject4 = jSONObject.optJSONObject("result");
                String str3 = (String) this.holder;
                WalletAccountInfo walletAccountInfo = new WalletAccountInfo();
                walletAccountInfo.setAccount_name(str3);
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
                // Unlike the other flags, is_banned_mobile defaults to true when the key is
                // missing.
                walletAccountInfo.setIs_banned_mobile(optJSONObject4.optBoolean("is_banned_mobile", true));
                walletAccountInfo.setRatio(optJSONObject4.optString("ratio", ""));
                walletAccountInfo.setPayout_threshold(optJSONObject4.optString("payout_threshold", ""));
                // Each list is first reset to null and set only when its key holds a non-empty
                // array. A missing or empty array therefore leaves null, never an empty list.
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
                        // A threshold is marked current only when its value string equals
                        // payout_threshold exactly.
                        currencyThresholdItem.setCurrentSelect(optString2.equals(walletAccountInfo.getPayout_threshold()));
                        arrayList2.add(currencyThresholdItem);
                    }
                    walletAccountInfo.setPayout_threshold_list(arrayList2);
                }
                walletAccountInfo.setSupport_custom_payout_threshold_value(optJSONObject4.optBoolean("support_custom_payout_threshold_value", false));
                // The default payout threshold falls back to "0", while other strings fall back to
                // "".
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
                // settle_mode_list is not reset first. When the key is missing or empty, it keeps
                // whatever a new WalletAccountInfo holds. The mode equal to current_settle_mode is
                // marked selected.
                if (optJSONObject4.has("settle_mode_list") && (optJSONArray2 = optJSONObject4.optJSONArray("settle_mode_list")) != null && optJSONArray2.length() > 0) {
                    ArrayList<SettleModeInfo> arrayList5 = new ArrayList<>();
                    for (int i7 = 0; i7 < optJSONArray2.length(); i7++) {
                        SettleModeInfo settleModeInfo = new SettleModeInfo();
                        String optString3 = optJSONArray2.optString(i7);
                        settleModeInfo.setPayoutScheme(optString3);
                        settleModeInfo.setSelected(optString3.equals(walletAccountInfo.getCurrent_settle_mode()));
                        arrayList5.add(settleModeInfo);
                    }
                    walletAccountInfo.setSettle_mode_list(arrayList5);
                }
                JSONObject optJSONObject8 = optJSONObject4.optJSONObject("prompt_text");
                // The tip texts are set only when prompt_text is an object.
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
                intent2.putExtra("wallet", walletAccountInfo);
                intent2.putExtra("currency", ((EarningsInfo) this.secondary).getCurrency_code());
                context.startActivity(intent2);
                return;
            }
            // Kind 13: holder is the action name, secondary the fragment, extra the request map.
            default: {
                String str4 = (String) this.holder;
                WalletAddFragment walletAddFragment = (WalletAddFragment) this.secondary;
                walletAddFragment.dismissLoadingDialog();
                HashMap map = (HashMap) this.extra;
                // This changes the caller's own map, which is then passed on to the verification.
                map.put("validate_only", "0");
                // SMS counts as available only when it is open and the mobile is not banned.
                // "changeaddress" maps to "change_address", and any other action maps to
                // "change_and_sync_to_other_users".
                walletAddFragment.verifyHelper.startVerification(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"), SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"), "changeaddress".equals(str4) ? "change_address" : "change_and_sync_to_other_users", str4, map, new VerifyResultCallback(this, 7));
                return;
            }
        }
    }

    /**
     * A null bundle is treated as empty, and an empty bundle removes the stored key. Each non-null
     * value is stored as an {n, v, t} object with t "s", "l" or "d" for String, Long or Double.
     * Values of other types are logged and skipped, and null values are skipped silently.
     */
    public void setDefaultEventParameters(Bundle bundle) {
        ConsentStorage consentStorage = (ConsentStorage) this.extra;
        com.google.android.gms.measurement.internal.l lVar = consentStorage.service;
        if (bundle == null) {
            bundle = new Bundle();
        }
        android.content.SharedPreferences.Editor edit = consentStorage.getPreferences().edit();
        if (bundle.size() == 0) {
            edit.remove("default_event_parameters");
        } else {
            JSONArray jSONArray = new JSONArray();
            // Example: {a:"x", b:5L} is stored as
            // [{"n":"a","v":"x","t":"s"},{"n":"b","v":"5","t":"l"}]. An Integer is not a Long, so
            // an int value is skipped.
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str);
                        jSONObject.put("v", String.valueOf(obj));
                        if (obj instanceof String) {
                            jSONObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jSONObject.put("t", "l");
                        } else if (obj instanceof Double) {
                            jSONObject.put("t", "d");
                        } else {
                            Class<?> cls = obj.getClass();
                            ServiceLogger logger = lVar.i;
                            com.google.android.gms.measurement.internal.l.k(logger);
                            logger.errors.logValue(cls, "Cannot serialize bundle value to SharedPreferences. Type");
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        ServiceLogger logger2 = lVar.i;
                        com.google.android.gms.measurement.internal.l.k(logger2);
                        logger2.errors.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString("default_event_parameters", jSONArray.toString());
        }
        // apply() writes in the background. The cache below is set at once either way.
        edit.apply();
        // The caller's bundle itself is cached, not a copy. Skipped values stay in memory until
        // the next load from preferences.
        this.secondary = bundle;
    }

    /**
     * A cached bundle is returned without touching preferences. Otherwise the stored JSON is
     * parsed once and cached. If nothing is stored or the whole string fails to parse, the empty
     * bundle from the constructor is cached and returned instead.
     */
    public Bundle getDefaultEventParameters() {
        ConsentStorage consentStorage = (ConsentStorage) this.extra;
        com.google.android.gms.measurement.internal.l lVar = consentStorage.service;
        Bundle bundle = (Bundle) this.secondary;
        if (bundle != null) {
            return bundle;
        }
        String string = consentStorage.getPreferences().getString("default_event_parameters", null);
        if (string != null) {
            try {
                Bundle bundle2 = new Bundle();
                JSONArray jSONArray = new JSONArray(string);
                for (int i = 0; i < jSONArray.length(); i++) {
                    // A broken entry is dropped; the remaining entries are still read
                    try {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string2 = jSONObject.getString("n");
                        String string3 = jSONObject.getString("t");
                        // 65535 marks "no type matched". Only 0, 1 and 2 store a value.
                        char c = 65535;
                        int hashCode = string3.hashCode();
                        // The hash test only narrows the choice, and equals decides the match.
                        if (hashCode != 100) {
                            if (hashCode != 108) {
                                if (hashCode == 115 && string3.equals("s")) {
                                    c = 0;
                                }
                            } else if (string3.equals("l")) {
                                c = 1;
                            }
                        } else if (string3.equals("d")) {
                            c = 2;
                        }
                        if (c == 0) {
                            bundle2.putString(string2, jSONObject.getString("v"));
                        } else if (c == 1) {
                            bundle2.putLong(string2, Long.parseLong(jSONObject.getString("v")));
                        } else if (c == 2) {
                            bundle2.putDouble(string2, Double.parseDouble(jSONObject.getString("v")));
                        } else {
                            ServiceLogger logger = lVar.i;
                            com.google.android.gms.measurement.internal.l.k(logger);
                            logger.errors.logValue(string3, "Unrecognized persisted bundle type. Type");
                        }
                    } catch (JSONException | NumberFormatException e) {
                        ServiceLogger logger = lVar.i;
                        com.google.android.gms.measurement.internal.l.k(logger);
                        logger.errors.log("Error reading value from SharedPreferences. Value dropped");
                    }
                }
                this.secondary = bundle2;
            } catch (JSONException e) {
                ServiceLogger logger2 = lVar.i;
                com.google.android.gms.measurement.internal.l.k(logger2);
                logger2.errors.log("Error loading bundle from SharedPreferences. Values will be lost");
            }
        }
        Bundle bundle3 = (Bundle) this.secondary;
        if (bundle3 == null) {
            // The constructor's bundle is shared with every caller that gets the fallback, so
            // changing it changes the default for all of them.
            this.secondary = (Bundle) this.holder;
            return (Bundle) this.holder;
        }
        return bundle3;
    }

    @Override // java.lang.Object
    public String toString() {
        // Builds name{a=1, b, c=[1, 2]}. Nodes with no name print only their value, and entries
        // are joined by ", ".
        switch (this.kind) {
            case 16:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.holder);
                sb.append('{');
                String str = "";
                // The walk starts after secondary, which is the empty head node and is never
                // printed.
                for (MultiHolder multiHolder = (MultiHolder) ((MultiHolder) this.secondary).extra; multiHolder != null; multiHolder = (MultiHolder) multiHolder.extra) {
                    Object obj = multiHolder.secondary;
                    sb.append(str);
                    String str2 = (String) multiHolder.holder;
                    if (str2 != null) {
                        sb.append(str2);
                        sb.append('=');
                    }
                    if (obj != null && obj.getClass().isArray()) {
                        // Wrapping the value in a one-element array lets deepToString handle
                        // primitive and nested arrays. Trimming the first and last character then
                        // removes the extra brackets. An int[] {1, 2} gives "[[1, 2]]", which is
                        // trimmed to "[1, 2]".
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(obj);
                    }
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0. A copy-on-write list lets a loop over it see a fixed snapshot while others add or
     * remove entries.
     */
    public MultiHolder(Runnable runnable) {
        this.kind = 0;
        this.secondary = new CopyOnWriteArrayList();
        this.extra = new HashMap();
        this.holder = runnable;
    }

    public MultiHolder(Context context, LocationManager locationManager) {
        this.kind = 11;
        this.extra = new LocationState();
        this.holder = context;
        this.secondary = locationManager;
    }

    public MultiHolder(WalletAddFragment walletAddFragment, HashMap hashMap, String str) {
        this.kind = 13;
        this.extra = hashMap;
        this.holder = str;
        this.secondary = walletAddFragment;
    }

    /**
     * Kind 16. Head and tail start as the same empty node, so the first appendNode links directly
     * after the head.
     */
    public MultiHolder(String str) {
        this.kind = 16;
        MultiHolder multiHolder = new MultiHolder(15);
        this.secondary = multiHolder;
        this.extra = multiHolder;
        this.holder = str;
    }

    /**
     * Kind 14. secondary gets a clone of the snapshot, not the same object as holder.
     */
    public MultiHolder(Snapshot snapshot) {
        this.kind = 14;
        this.holder = snapshot;
        this.secondary = snapshot.clone();
        this.extra = new ArrayList();
    }

    /**
     * Kind 8. Serves obtain and the attribute getters above.
     */
    public MultiHolder(Context context, TypedArray typedArray) {
        this.kind = 8;
        this.holder = context;
        this.secondary = typedArray;
    }

    /**
     * Kind 17. holder is the empty fallback bundle, and secondary stays null until the first read
     * or write.
     */
    public MultiHolder(ConsentStorage consentStorage) {
        this.kind = 17;
        this.extra = consentStorage;
        Checks.requireNotEmpty("default_event_parameters");
        this.holder = new Bundle();
    }

    /**
     * Kind 7. The deque stays empty until create fills it from preferences.
     */
    public MultiHolder(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        this.kind = 7;
        this.secondary = new ArrayDeque();
        this.holder = sharedPreferences;
        this.extra = executor;
    }

    /**
     * Kind 6. The no-argument Handler binds to the constructing thread's Looper, so this must be
     * built on a thread that has one.
     */
    public MultiHolder(LifecycleService lifecycleService) {
        this.kind = 6;
        this.holder = new ServiceLifecycleRegistry(lifecycleService);
        this.secondary = new Handler();
    }
}
