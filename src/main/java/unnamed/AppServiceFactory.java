/*
 * Gathers unrelated helpers in one class that share six untyped Object fields, whose runtime types
 * depend on which constructor filled them and which method reads them. Static helpers test
 * membership in an id array and build a three-layer star drawable for a rating bar. As a builder,
 * it checks that required event properties are present before creating an EventInternal. Sign-in
 * methods show a loading dialog and send requests through ApiClient. Account loading merges two
 * SQLite tables into one list with the current account first. As a JsonObjectCallBack, it turns an
 * earnings response into grouped list rows, per-coin totals and one trend page per currency.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ResourceManagerInternal;


import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.earnings.summary_page.RevenueTrendFragment;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.alllinks.AllLinksActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;

/**
 * Every instance method casts the shared fields to the types it expects, so a caller must build
 * the instance with values of the matching types; a wrong type fails the cast with
 * ClassCastException.
 */
public final class AppServiceFactory implements JsonObjectCallBack {

    /**
     * Linear scan that returns on the first match; an empty array gives false, and duplicates make
     * no difference.
     */
    public static boolean containsId(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns layers with ids background, secondaryProgress and progress: the full star appears in
     * the first and third layers and the half star in the second.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal drawableProvider, Context context, int sizeRes) {
        // Every star bitmap is made square at this pixel size, so the stars match the requested
        // dimension whatever the drawables' own size is.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeRes);
        Drawable starDrawable = drawableProvider.getDrawable(context, androidx.appcompat.R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = drawableProvider.getDrawable(context, androidx.appcompat.R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        // A star that is already a bitmap of exactly the right size is reused, and nothing is
        // redrawn.
        if ((starDrawable instanceof BitmapDrawable) && starDrawable.getIntrinsicWidth() == dimensionPixelSize
                && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            BitmapDrawable bitmapDrawable3 = (BitmapDrawable) starDrawable;
            // The progress layer wraps the same bitmap in a second BitmapDrawable, so its tile
            // mode can be set without changing the background layer.
            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable3.getBitmap());
            bitmapDrawable = bitmapDrawable3;
        } else {
            // Any other star, such as a vector or a bitmap of another size, is drawn once into a
            // new ARGB_8888 bitmap. For example, a size resource of 32 pixels and a star that
            // reports 96 pixels give a 32 by 32 rendering.
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            bitmapDrawable = new BitmapDrawable(createBitmap);
            // Background and progress share one rendered bitmap but keep separate drawable
            // wrappers.
            bitmapDrawable2 = new BitmapDrawable(createBitmap);
        }
        // Repeating along X makes one star tile across the full width of the progress layer, which
        // is how several stars appear from a single image.
        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
        // The half star follows the same rule as the full star: it is redrawn unless it is already
        // a bitmap of exactly the target size.
        if (!(halfStarDrawable instanceof BitmapDrawable) || halfStarDrawable.getIntrinsicWidth() != dimensionPixelSize
                || halfStarDrawable.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(canvas2);
            halfStarDrawable = new BitmapDrawable(createBitmap2);
        }
        // Array order fixes the layer index used by setId below: 0 background, 1 half star, 2
        // tiled star.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, halfStarDrawable, bitmapDrawable2});
        // Assigning these framework ids lets a progress-style widget find each layer by role
        // rather than by position.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * Six untyped slots. The no-argument constructor fills them with int arrays of resource ids.
     * The builder reads them as String, Integer, Payload, Long, Long and HashMap; the sign-in and
     * account methods read a Context, a QuickViewFragment, a LoadingDialog, a CallbackHub and an
     * ArrayList; onSuccess2 reads an activity, lists, a Ref.IntRef, a HashMap and a HashSet.
     */
    public Object contextHolder;
    public Object registryHolder;
    public Object storeHolder;
    public Object dialogHolder;
    public Object executorHolder;
    public Object guardHolder;

    /**
     * Fills every slot with a fixed group of appcompat drawable ids, suited to lookups through
     * containsId.
     */
    public AppServiceFactory() {
        // Each group is a separate array, so asking which group an id belongs to means calling
        // containsId on each slot in turn.
        this.contextHolder = new int[]{androidx.appcompat.R.drawable.abc_textfield_search_default_mtrl_alpha, androidx.appcompat.R.drawable.abc_textfield_default_mtrl_alpha, androidx.appcompat.R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.registryHolder = new int[]{androidx.appcompat.R.drawable.abc_ic_commit_search_api_mtrl_alpha, androidx.appcompat.R.drawable.abc_seekbar_tick_mark_material, androidx.appcompat.R.drawable.abc_ic_menu_share_mtrl_alpha, androidx.appcompat.R.drawable.abc_ic_menu_copy_mtrl_am_alpha, androidx.appcompat.R.drawable.abc_ic_menu_cut_mtrl_alpha, androidx.appcompat.R.drawable.abc_ic_menu_selectall_mtrl_alpha, androidx.appcompat.R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.storeHolder = new int[]{androidx.appcompat.R.drawable.abc_textfield_activated_mtrl_alpha, androidx.appcompat.R.drawable.abc_textfield_search_activated_mtrl_alpha, androidx.appcompat.R.drawable.abc_cab_background_top_mtrl_alpha, androidx.appcompat.R.drawable.abc_text_cursor_material, androidx.appcompat.R.drawable.abc_text_select_handle_left_mtrl, androidx.appcompat.R.drawable.abc_text_select_handle_middle_mtrl, androidx.appcompat.R.drawable.abc_text_select_handle_right_mtrl};
        this.dialogHolder = new int[]{androidx.appcompat.R.drawable.abc_popup_background_mtrl_mult, androidx.appcompat.R.drawable.abc_cab_background_internal_bg, androidx.appcompat.R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.executorHolder = new int[]{androidx.appcompat.R.drawable.abc_tab_indicator_material, androidx.appcompat.R.drawable.abc_textfield_search_material};
        this.guardHolder = new int[]{androidx.appcompat.R.drawable.abc_btn_check_material, androidx.appcompat.R.drawable.abc_btn_radio_material, androidx.appcompat.R.drawable.abc_btn_check_material_anim, androidx.appcompat.R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Requires guardHolder to be a HashMap or null. A null map is reported through ErrorReporter2
     * and the pair is dropped, while an existing key is overwritten.
     */
    public void putAutoMetadata(String key, String value) {
        HashMap hashMap = (HashMap) this.guardHolder;
        if (hashMap != null) {
            hashMap.put(key, value);
        } else {
            ErrorReporter2.report("Property \"autoMetadata\" has not been set");
        }
    }

    /**
     * Returns null instead of an event when any required slot is empty. registryHolder is the only
     * slot passed through without a check, so it may be null.
     */
    public EventInternal build() {
        // Each missing property adds a space and its name. For example, with eventMillis and
        // autoMetadata both null, the report reads "Missing required properties: eventMillis
        // autoMetadata".
        String missing = (String) this.contextHolder == null ? " transportName" : "";
        if ((Payload) this.storeHolder == null) {
            missing = missing.concat(" encodedPayload");
        }
        if ((Long) this.dialogHolder == null) {
            missing = missing.concat(" eventMillis");
        }
        if ((Long) this.executorHolder == null) {
            missing = missing.concat(" uptimeMillis");
        }
        if ((HashMap) this.guardHolder == null) {
            missing = missing.concat(" autoMetadata");
        }
        // An empty string means every checked slot was set, so the event is built from all six
        // slots in order.
        if (missing.isEmpty()) {
            return new EventInternal((String) this.contextHolder, (Integer) this.registryHolder, (Payload) this.storeHolder, (Long) this.dialogHolder, (Long) this.executorHolder, (HashMap) this.guardHolder);
        }
        // The error is reported and null is returned, so callers must handle a null result.
        ErrorReporter2.report("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Shows the loading dialog before the request is sent, and leaves dismissing it to the
     * callback.
     */
    public void signInWithApiKey(String apiKey, String currency, String accountName) {
        showProgressDialog();
        HashMap params = new HashMap();
        params.put("apikey", apiKey);
        params.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
        // Sends the key and the stored push token to the apikeysignin endpoint. The callback gets
        // this factory together with the account name, currency and key, so the result can be
        // linked back to this account.
        ApiClient.request((android.content.Context) this.contextHolder, "apikeysignin", params, new AlarmSettingsRepository(13, accountName, this, currency, apiKey));
    }

    /**
     * Shows the loading dialog, normalises the address and sends it to the anonymoussignin
     * endpoint. The LoginController callback carries the address, coin, unit and scale.
     */
    public void signInAnonymously(String address, String currencyCode, String unit, String scale) {
        showProgressDialog();
        // Only the lowercase codes eth, etc and aion get the prefix. For example, "ab12" becomes
        // "0xab12", while an address that already starts with "0x", or a code such as "ETH", is
        // left unchanged.
        if ((currencyCode.equals("eth") || currencyCode.equals("etc") || currencyCode.equals("aion")) && !address.startsWith("0x")) {
            address = "0x".concat(address);
        }
        // The request and the LoginController both use the possibly prefixed address, so the
        // stored value matches what was sent.
        HashMap params = MapBuilder.mapOf("address", address, "currency_code", currencyCode);
        params.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
        android.content.Context context = (android.content.Context) this.contextHolder;
        // Fields are assigned after construction. The code passes this factory as headers, so the
        // callback can reach the factory's dialog and context.
        LoginController loginController = new LoginController(0);
        loginController.context = address;
        loginController.method = currencyCode;
        loginController.store = unit;
        loginController.database = scale;
        loginController.headers = this;
        ApiClient.request(context, "anonymoussignin", params, loginController);
    }

    /**
     * Does nothing when no dialog is held or it is already hidden, so it is safe to call more than
     * once.
     */
    public void dismissProgressDialog() {
        Dialog dialog = (LoadingDialog) this.dialogHolder;
        if (dialog != null && dialog.isShowing()) {
            ((LoadingDialog) this.dialogHolder).dismiss();
        }
    }

    /**
     * Rebuilds the account list held in guardHolder from the database in executorHolder. The list
     * holds wallet logins with type 1 and read-only API-key accounts with type 0, each table
     * newest first by time_stamp, and then the current account is moved to the top.
     */
    public void loadWalletAccounts() {
        ((ArrayList) this.guardHolder).clear();
        CallbackHub database = (CallbackHub) this.executorHolder;
        AccountEntry currentEntry = null;
        // A missing table is skipped, so a fresh database gives an empty list rather than an
        // error.
        if (database.tableExists("free_login_history")) {
            // The table name is quoted through CallbackHub.quoteTableName, and every column is
            // fetched.
            Cursor query = ((SQLiteDatabase) database.target).query(CallbackHub.quoteTableName("free_login_history"), null, null, null, null, null, "time_stamp DESC", null);
            try {
                while (query.moveToNext()) {
                    AccountEntry entry = new AccountEntry();
                    entry.type = 1;
                    String walletAddress = query.getString(query.getColumnIndex("wallet_address"));
                    String currency = query.getString(query.getColumnIndex("currency"));
                    String unit = query.getString(query.getColumnIndex("unit"));
                    String scale = query.getString(query.getColumnIndex("scale"));
                    String description = query.getString(query.getColumnIndex("wallet_description"));
                    entry.walletAddress = walletAddress;
                    entry.currency = currency;
                    entry.unit = unit;
                    entry.scale = scale;
                    entry.description = description;
                    String currentCoin = SettingsPrefs.getString("current_coin");
                    // A wallet counts as current only when both its address and its coin match the
                    // saved preferences; the coin is compared without regard to case. The current
                    // entry is held back from the list instead of being added in place.
                    if (walletAddress.equals(SettingsPrefs.getString("wallet_address")) && currency.equalsIgnoreCase(currentCoin)) {
                        entry.isCurrent = true;
                        currentEntry = entry;
                    } else {
                        entry.isCurrent = false;
                        ((ArrayList) this.guardHolder).add(entry);
                    }
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException ends reading this table early. Rows added before it
                // stay in the list, and the cursor is still closed in finally.
                e.printStackTrace();
            } finally {
                query.close();
            }
        }
        // The second table is read after the first, so read-only accounts come after wallets in
        // the list, apart from the current entry.
        if (database.tableExists("read_only_accounts")) {
            Cursor query2 = ((SQLiteDatabase) database.target).query(CallbackHub.quoteTableName("read_only_accounts"), null, null, null, null, null, "time_stamp DESC", null);
            try {
                while (query2.moveToNext()) {
                    AccountEntry entry2 = new AccountEntry();
                    entry2.type = 0;
                    entry2.accountName = query2.getString(query2.getColumnIndex("account_name"));
                    String apiKey = query2.getString(query2.getColumnIndex("api_key"));
                    entry2.apiKey = apiKey;
                    entry2.description = query2.getString(query2.getColumnIndex("account_description"));
                    // A matching read-only account replaces any wallet already picked as current.
                    // The earlier match is then listed as an ordinary entry.
                    if (apiKey.equals(SettingsPrefs.getString("api_key"))) {
                        if (currentEntry != null) {
                            currentEntry.isCurrent = false;
                            ((ArrayList) this.guardHolder).add(currentEntry);
                        }
                        entry2.isCurrent = true;
                        currentEntry = entry2;
                    } else {
                        entry2.isCurrent = false;
                        ((ArrayList) this.guardHolder).add(entry2);
                    }
                    // The currency is set after the entry may already be in the list. That works
                    // because the list holds the same object, and a blank value falls back to
                    // "btc".
                    String currency2 = query2.getString(query2.getColumnIndex("currency"));
                    if (TextUtils.isEmpty(currency2)) {
                        currency2 = "btc";
                    }
                    entry2.currency = currency2;
                }
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } finally {
                query2.close();
            }
        }
        // The currently selected account is listed first.
        if (currentEntry != null) {
            ((ArrayList) this.guardHolder).add(0, currentEntry);
        }
        // After the list changes, the fragment's adapter is told to redraw, and the host activity
        // switches between its empty layout and its content.
        QuickViewFragment quickViewFragment = (QuickViewFragment) this.registryHolder;
        quickViewFragment.historyAdapter.notifyDataSetChanged();
        CoinLoaderCallback activityWrapper = quickViewFragment.coinLoader;
        if (activityWrapper != null) {
            ArrayList arrayList = quickViewFragment.historyList;
            // A null history list counts as zero entries, which shows the empty layout.
            int size = arrayList == null ? 0 : arrayList.size();
            AllLinksActivity allLinksActivity = activityWrapper.activity;
            if (size > 0) {
                allLinksActivity.emptyLayout.setVisibility(View.GONE);
                allLinksActivity.fragmentContainer.setVisibility(View.VISIBLE);
                return;
            }
            allLinksActivity.emptyLayout.setVisibility(View.VISIBLE);
            allLinksActivity.fragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Calls show only when a dialog exists and is not already showing, so repeated sign-in calls
     * do not show it twice.
     */
    public void showProgressDialog() {
        Dialog dialog = (LoadingDialog) this.dialogHolder;
        if (dialog != null && !dialog.isShowing()) {
            ((LoadingDialog) this.dialogHolder).show();
        }
    }

    /**
     * The error code and message are ignored: a failed request only closes the activity's loading
     * dialog.
     */
    @Override
    public void onError(int i, String str) {
        ((EarningsSummaryMainActivity) this.contextHolder).dismissLoadingDialog();
    }

    /**
     * Reads contextHolder as the earnings activity, registryHolder as the chosen accounts,
     * storeHolder as the chosen currencies, dialogHolder as a Ref.IntRef count, executorHolder as
     * a map from coin to CurrencyItem and guardHolder as a set of hidden coins. From these it
     * builds grouped rows, per-coin summaries and one trend fragment per currency.
     */
    @Override
    public void onSuccess2(JSONObject jSONObject) {
        HashMap assetInfoMap = (HashMap) this.executorHolder;
        ArrayList currentCurrencies = (ArrayList) this.storeHolder;
        EarningsSummaryMainActivity earningsSummaryMainActivity = (EarningsSummaryMainActivity) this.contextHolder;
        ArrayList tempItems = earningsSummaryMainActivity.tempItems;
        ArrayList allEarningsItems = earningsSummaryMainActivity.allEarningsItems;
        ArrayList selectedCoins = earningsSummaryMainActivity.selectedCoins;
        ArrayList selectedAccounts = earningsSummaryMainActivity.selectedAccounts;
        ArrayList pendingItems = earningsSummaryMainActivity.pendingItems;
        // Loading feedback is cleared and the search button background reset before any parsing,
        // so this happens even if parsing the response fails later.
        earningsSummaryMainActivity.dismissLoadingDialog();
        earningsSummaryMainActivity.stopPulseAnimation();
        ActivityBinding binding = earningsSummaryMainActivity.binding;
        // binding is checked again before each use; a null binding goes through
        // StringUtils2.throwUninitialized instead of reaching a view.
        if (binding == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        binding.searchButton.setBackgroundResource(com.midalix.midalix.R.drawable.long_button_blue_back);
        // Calling getClass on the result object throws NullPointerException when the response has
        // no "result" object, which stops all later work.
        JSONObject result = jSONObject.optJSONObject("result");
        result.getClass();
        String startDate = result.optString("start_date");
        // Dates are suffixed with "-00-00-00" before parsing, which yields seconds at the start of
        // that day.
        long startSeconds = DateFormatter.parseDateSeconds(startDate + "-00-00-00");
        String endDate = result.optString("end_date");
        long endSeconds = DateFormatter.parseDateSeconds(endDate + "-00-00-00");
        startDate.getClass();
        // The start date goes into selectedAccountName and the end date into selectedCoinName.
        earningsSummaryMainActivity.selectedAccountName = startDate;
        endDate.getClass();
        earningsSummaryMainActivity.selectedCoinName = endDate;
        // Counts both ends of the range. For example, end minus start equal to 172800 seconds
        // gives 172800 / 86400 + 1 = 3 days.
        long days = ((endSeconds - startSeconds) / 86400) + 1;
        ActivityBinding binding2 = earningsSummaryMainActivity.binding;
        if (binding2 == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        // The export button's tag holds a label such as "start ~ end (3" followed by the localized
        // Days string and ")".
        binding2.exportButton.setTag(startDate + " ~ " + endDate + " (" + days + ResourceUtils.getString(earningsSummaryMainActivity.currentActivity, R.string.Days) + ')');
        JSONArray records = result.optJSONArray("records");
        // The selected accounts and coins are replaced with the filters of this request, so the
        // activity reflects what the response covers.
        selectedAccounts.clear();
        selectedAccounts.addAll((ArrayList) this.registryHolder);
        selectedCoins.clear();
        selectedCoins.addAll(currentCurrencies);
        // Copies the count the caller kept in its Ref.IntRef, read as it stands when the response
        // arrives.
        earningsSummaryMainActivity.itemCount = ((Ref.IntRef) this.dialogHolder).element;
        // When there are no records, the list is hidden and the empty state shown, and the method
        // returns before the item lists are cleared, so earlier items stay in them.
        if (records == null || records.length() == 0) {
            ActivityBinding binding3 = earningsSummaryMainActivity.binding;
            if (binding3 == null) {
                StringUtils2.throwUninitialized("binding");
                throw null;
            }
            binding3.coordinateLayout.setVisibility(View.GONE);
            ActivityBinding binding4 = earningsSummaryMainActivity.binding;
            if (binding4 == null) {
                StringUtils2.throwUninitialized("binding");
                throw null;
            }
            ((SkinLinearLayout) binding4.emptyState.target).setVisibility(View.VISIBLE);
            return;
        }
        ActivityBinding binding5 = earningsSummaryMainActivity.binding;
        if (binding5 == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        binding5.coordinateLayout.setVisibility(View.VISIBLE);
        ActivityBinding binding6 = earningsSummaryMainActivity.binding;
        if (binding6 == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        ((SkinLinearLayout) binding6.emptyState.target).setVisibility(View.GONE);
        allEarningsItems.clear();
        pendingItems.clear();
        tempItems.clear();
        // Totals are keyed by "date|coin". The LinkedHashMap of group rows keeps groups in the
        // order they first appear in the response.
        LinkedHashMap amountTotals = new LinkedHashMap();
        HashMap hashTotals = new HashMap();
        LinkedHashMap groupRecords = new LinkedHashMap();
        int length = records.length();
        for (int i = 0; i < length; i++) {
            JSONObject record = records.optJSONObject(i);
            if (record != null) {
                String date = record.optString("date");
                String coin = record.optString("coin");
                String sub = record.optString("sub");
                // A missing amount or hash defaults to "0". A text that is not numeric makes the
                // BigDecimal constructor throw NumberFormatException.
                BigDecimal amount = new BigDecimal(record.optString("amount", "0"));
                BigDecimal hash = new BigDecimal(record.optString("hash", "0"));
                CurrencyItem currencyItem = (CurrencyItem) assetInfoMap.get(coin);
                // Visibility depends only on the coin: any coin in the hidden set gives rows
                // marked not visible.
                boolean visible = !((HashSet) this.guardHolder).contains(coin);
                RevenueRecord revenueRecord = new RevenueRecord();
                revenueRecord.isGroup = false;
                revenueRecord.visible = visible;
                revenueRecord.date = date;
                // The day's seconds times 1000 give milliseconds, the same unit used for the trend
                // points below.
                revenueRecord.timestamp = DateFormatter.parseDateSeconds(date + "-00-00-00") * 1000;
                revenueRecord.subAccount = sub;
                revenueRecord.coin = coin;
                String hashText;
                // A zero hash prints as "0" instead of "0.00". Any other value is rounded half up
                // to two places, so 1.005 gives 1.01.
                if (hash.compareTo(BigDecimal.ZERO) == 0) {
                    hashText = "0";
                } else {
                    hashText = hash.setScale(2, RoundingMode.HALF_UP).toPlainString();
                }
                revenueRecord.hashrate = hashText;
                String displayCode;
                if (currencyItem == null || (displayCode = currencyItem.getDisplay_code()) == null) {
                    displayCode = coin;
                }
                revenueRecord.displayCode = displayCode;
                String groupUnit = "";
                String scale;
                if (currencyItem == null || (scale = currencyItem.getScale()) == null) {
                    scale = "";
                }
                revenueRecord.scale = scale;
                String unit;
                if (currencyItem == null || (unit = currencyItem.getUnit()) == null) {
                    unit = "";
                }
                // Every "hash" in the unit text becomes "H", so a unit containing "hash" is shown
                // in its short form.
                revenueRecord.unit = unit.replace("hash", "H");
                String amountText;
                if (currencyItem != null) {
                    // Amounts are cut down to the coin's precision, not rounded. For example,
                    // 0.123456789 at precision 4 gives 0.1234, while an unknown coin keeps the
                    // full text.
                    amountText = amount.setScale(currencyItem.getAmount_precision(), RoundingMode.DOWN).toPlainString();
                } else {
                    amountText = amount.toPlainString();
                }
                revenueRecord.amount = amountText;
                pendingItems.add(revenueRecord);
                // Records for the same day and coin share one key, so rows from several
                // sub-accounts fold into one group row.
                String key = date + "|" + coin;
                BigDecimal amountTotal = (BigDecimal) amountTotals.get(key);
                if (amountTotal == null) {
                    amountTotal = BigDecimal.ZERO;
                }
                // Totals add the already truncated amount text. For example, two records of
                // 0.12349 at precision 4 sum to 0.2468, not 0.24698 cut down.
                amountTotals.put(key, amountTotal.add(new BigDecimal(revenueRecord.amount)));
                BigDecimal hashTotal = (BigDecimal) hashTotals.get(key);
                if (hashTotal == null) {
                    hashTotal = BigDecimal.ZERO;
                }
                hashTotals.put(key, hashTotal.add(new BigDecimal(revenueRecord.hashrate)));
                // Only the first record for a key creates the group row; its amount and hashrate
                // are filled in by the loop after all records are summed.
                if (!groupRecords.containsKey(key)) {
                    RevenueRecord groupRecord = new RevenueRecord();
                    groupRecord.isGroup = true;
                    groupRecord.visible = visible;
                    groupRecord.date = date;
                    groupRecord.timestamp = DateFormatter.parseDateSeconds(date + "-00-00-00") * 1000;
                    groupRecord.coin = coin;
                    if (currencyItem != null) {
                        String groupDisplayCode = currencyItem.getDisplay_code();
                        if (groupDisplayCode != null) {
                            // The local coin is swapped for the display code only after the key
                            // was built, so grouping is not affected.
                            coin = groupDisplayCode;
                        }
                    }
                    groupRecord.displayCode = coin;
                    String groupScale;
                    if (currencyItem == null || (groupScale = currencyItem.getScale()) == null) {
                        groupScale = "";
                    }
                    groupRecord.scale = groupScale;
                    if (currencyItem != null) {
                        String itemUnit = currencyItem.getUnit();
                        if (itemUnit != null) {
                            groupUnit = itemUnit;
                        }
                    }
                    groupRecord.unit = groupUnit.replace("hash", "H");
                    groupRecords.put(key, groupRecord);
                }
            }
        }
        // Runs after every record has been counted, so each group gets its final totals, formatted
        // with the same rules as single rows.
        for (Map.Entry entry : (Set<Map.Entry>) groupRecords.entrySet()) {
            String key = (String) entry.getKey();
            RevenueRecord groupRecord = (RevenueRecord) entry.getValue();
            CurrencyItem currencyItem = (CurrencyItem) assetInfoMap.get(groupRecord.coin);
            BigDecimal amountTotal = (BigDecimal) amountTotals.get(key);
            if (amountTotal == null) {
                amountTotal = BigDecimal.ZERO;
            }
            String amountText;
            if (currencyItem != null) {
                // The sum is truncated once more to the coin's precision. A coin missing from the
                // map keeps the full sum.
                amountText = amountTotal.setScale(currencyItem.getAmount_precision(), RoundingMode.DOWN).toPlainString();
            } else {
                amountText = amountTotal.toPlainString();
            }
            groupRecord.amount = amountText;
            BigDecimal hashTotal = (BigDecimal) hashTotals.get(key);
            if (hashTotal == null) {
                hashTotal = BigDecimal.ZERO;
            }
            String hashText;
            if (hashTotal.compareTo(BigDecimal.ZERO) == 0) {
                hashText = "0";
            } else {
                hashText = hashTotal.setScale(2, RoundingMode.HALF_UP).toPlainString();
            }
            groupRecord.hashrate = hashText;
            allEarningsItems.add(groupRecord);
        }
        // Called after the rows are rebuilt and before the pages are made.
        earningsSummaryMainActivity.resetListState();
        ArrayList fragments = new ArrayList();
        int size = currentCurrencies.size();
        int pageIndex = 0;
        // One trend page per selected currency, in list order. pageIndex becomes both the page
        // position and an argument of the fragment.
        while (pageIndex < size) {
            Object obj = currentCurrencies.get(pageIndex);
            obj.getClass();
            CurrencyItem currencyItem = (CurrencyItem) obj;
            BigDecimal total = BigDecimal.ZERO;
            LinkedHashMap dailyTotals = new LinkedHashMap();
            Iterator it = pendingItems.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                RevenueRecord pendingRecord = (RevenueRecord) next;
                // Only records whose coin equals this currency's code count toward its total and
                // its daily values.
                if (StringUtils2.areEqual(pendingRecord.coin, currencyItem.getCurrency())) {
                    BigDecimal recordAmount = new BigDecimal(pendingRecord.amount);
                    total = total.add(recordAmount);
                    String recordDate = pendingRecord.date;
                    BigDecimal dailyTotal = (BigDecimal) dailyTotals.get(recordDate);
                    if (dailyTotal == null) {
                        dailyTotal = BigDecimal.ZERO;
                    }
                    dailyTotals.put(recordDate, dailyTotal.add(recordAmount));
                }
            }
            String totalText;
            // A zero total shows as "0" instead of a zero with the coin's decimal places.
            if (total.compareTo(BigDecimal.ZERO) == 0) {
                totalText = "0";
            } else {
                totalText = total.setScale(currencyItem.getAmount_precision(), RoundingMode.DOWN).toPlainString();
            }
            RevenueRecord summaryRecord = new RevenueRecord();
            summaryRecord.date = MapBuilder.concat(startDate, " ~ ", endDate);
            summaryRecord.coin = currencyItem.getCurrency();
            summaryRecord.displayCode = currencyItem.getDisplay_code();
            summaryRecord.amount = totalText;
            tempItems.add(summaryRecord);
            // Fill in days without records so the chart covers the whole range.
            for (long daySeconds = startSeconds; daySeconds <= endSeconds; daySeconds += 86400) {
                String day = DateFormatter.formatDate(daySeconds * 1000, "yyyy-MM-dd");
                if (!dailyTotals.containsKey(day)) {
                    dailyTotals.put(day, BigDecimal.ZERO);
                }
            }
            ArrayList points = new ArrayList();
            for (Map.Entry entry2 : (Set<Map.Entry>) dailyTotals.entrySet()) {
                String day = (String) entry2.getKey();
                BigDecimal dayValue = (BigDecimal) entry2.getValue();
                RevenueTrendPoint revenueTrendPoint = new RevenueTrendPoint();
                revenueTrendPoint.setTimestamp(DateFormatter.parseDateSeconds(day + "-00-00-00") * 1000);
                revenueTrendPoint.setDate(day);
                revenueTrendPoint.setValue(dayValue.doubleValue());
                revenueTrendPoint.setCurrencyName(currencyItem.getDisplay_code());
                revenueTrendPoint.setAmount_precision(currencyItem.getAmount_precision());
                points.add(revenueTrendPoint);
            }
            // The points are passed through SortComparator(6) only when there are at least two.
            if (points.size() > 1) {
                Collections.sort(points, new SortComparator(6));
            }
            String displayCode = currencyItem.getDisplay_code();
            String duration = String.valueOf(days);
            androidx.fragment.app.Fragment fragment = new RevenueTrendFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("arg_page_index", pageIndex);
            bundle.putString("arg_coin_display_code", displayCode);
            bundle.putString("arg_total_revenue", totalText);
            bundle.putString("arg_duration", duration);
            // The points go in as a new ArrayList through putSerializable, so the Bundle holds a
            // list separate from the local one.
            bundle.putSerializable("arg_point_list", new ArrayList(points));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            pageIndex++;
        }
        // The fragments feed a RefreshController that becomes the view pager's adapter, and the
        // pager starts on its first page.
        RefreshController pagerAdapter = new RefreshController(Objects.requireNonNull(earningsSummaryMainActivity.currentActivity), 0);
        pagerAdapter.setFragments(fragments);
        ActivityBinding binding7 = earningsSummaryMainActivity.binding;
        if (binding7 == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        binding7.viewPager.setAdapter(pagerAdapter);
        ActivityBinding binding8 = earningsSummaryMainActivity.binding;
        if (binding8 == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        binding8.viewPager.setCurrentItem(0);
        ActivityBinding binding9 = earningsSummaryMainActivity.binding;
        if (binding9 == null) {
            StringUtils2.throwUninitialized("binding");
            throw null;
        }
        // Adds a global layout listener built from the activity and the value 5 once the new pages
        // are attached.
        binding9.coordinateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(earningsSummaryMainActivity, 5));
    }

    /**
     * Stores the six values as given with no checks. The caller picks values whose types match the
     * methods it will call.
     */
    public AppServiceFactory(Object contextHolder, Object registryHolder, Object storeHolder, Object dialogHolder, Object executorHolder, Object guardHolder) {
        this.contextHolder = contextHolder;
        this.registryHolder = registryHolder;
        this.storeHolder = storeHolder;
        this.dialogHolder = dialogHolder;
        this.executorHolder = executorHolder;
        this.guardHolder = guardHolder;
    }

    /**
     * The tag is ignored and every field stays null, so methods that check for null report or
     * skip, while others throw on first use.
     */
    public AppServiceFactory(int tag) {
    }
}
