/*
 * Supplies data for an IPoolView. It sends named ApiClient requests for miner lists, miner
 * details, notifications and unread counts, each handed to a callback object built around this
 * manager. It also rebuilds coinList from a miner-list JSON object, downloads a video into the
 * cache once, and stores a chosen coin in SQLite. showProgress and dismissProgress toggle the
 * shared progressDialog and leave it alone while it is null. coinList must be assigned before
 * parseCoinList runs, because that method clears and refills it in place.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.pool.IPoolView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PoolDataManager {
    public final String allCoinsLabel;
    /**
     * Holds MinerCoinInfo entries and is fully replaced on each parseCoinList call.
     */
    public ArrayList coinList;
    public final Context context;
    /**
     * Shared instance from CallbackHub.getInstance(); saveFreeLoginCoin uses its target as the
     * SQLiteDatabase.
     */
    public final CallbackHub database;
    public ArrayList extraList;
    /**
     * May be null, in which case showProgress and dismissProgress do nothing.
     */
    public LoadingDialog progressDialog;
    /**
     * Told by parseCoinList once the list is rebuilt; when null, no one is told.
     */
    public IPoolView poolView;
    /**
     * Server time from the last parsed list, or 0 when the response lacks it.
     */
    public long serverTimestamp;

    public PoolDataManager(Context context) {
        this.context = context;
        this.allCoinsLabel = ResourceUtils.getString(context, R.string.Pool_All_Coins);
        this.database = CallbackHub.getInstance();
    }

    /**
     * Downloads a video into the cache unless a file of the same name is already there. The URL is
     * cut at the first '?', its last '/' segment becomes the file name, and the rest is the base
     * passed to ApiClient.download. For example, 'media/v/clip.mp4?t=5' gives the file 'clip.mp4'
     * and the base 'media/v/'. A null or empty URL is ignored.
     */
    public final void downloadVideo(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            if (videoUrl.contains("?")) {
                videoUrl = videoUrl.substring(0, videoUrl.indexOf("?"));
            }
            String[] segments = videoUrl.split("/");
            String fileName = segments[segments.length - 1];
            videoUrl = videoUrl.replace((CharSequence)fileName, "");
            Context context = this.context;
            String filePath = MapBuilder.joinPath(new StringBuilder(context.getCacheDir().getAbsolutePath()), File.separator, "app_videos");
            // Only the file name is compared, so a different video that has the same name is not
            // fetched again.
            if (!new File(filePath, fileName).exists()) {
                ApiClient.download(context, videoUrl, fileName, new VideoDownloadCallback(this, fileName));
            }
        }
    }

    /**
     * Requests 'allminers', sending m_type only when minerType is non-empty and no parameters
     * otherwise. The progress dialog is shown first only when asked.
     */
    public final void loadAllMiners(String minerType, boolean shouldShowProgress) {
        if (shouldShowProgress) {
            this.showProgress();
        }
        HashMap params = !TextUtils.isEmpty(minerType) ? MapBuilder.mapOf("m_type", minerType) : null;
        EstimatedProfitCallback callback = new EstimatedProfitCallback(this, 1);
        ApiClient.request(this.context, "allminers", params, callback);
    }

    /**
     * Like loadAllMiners but filtered by currency_code, and progress is always shown. Both hand
     * the reply to an EstimatedProfitCallback of kind 1.
     */
    public final void loadMinersByCoin(String currencyCode, String minerType) {
        this.showProgress();
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("currency_code", currencyCode);
        if (!TextUtils.isEmpty(minerType)) {
            requestParams.put("m_type", minerType);
        }
        EstimatedProfitCallback timestampCallback = new EstimatedProfitCallback(this, 1);
        ApiClient.request(this.context, "minersbycoin", requestParams, timestampCallback);
    }

    /**
     * Asks for the popup notification only when neither an api_key nor a wallet_address is stored
     * but a userName is; otherwise no request is sent.
     */
    public final void loadSiteNotification() {
        String apiKey = SettingsPrefs.getString("api_key");
        String walletAddress = SettingsPrefs.getString("wallet_address");
        String username = SettingsPrefs.getString("userName");
        if (TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(walletAddress) && !TextUtils.isEmpty(username)) {
            HashMap requestParams = MapBuilder.mapOf("request_type", "notification_popup");
            NotificationCallback notificationCallback = new NotificationCallback(this, 0);
            ApiClient.request(this.context, "loadsitenotification", requestParams, notificationCallback);
        }
    }

    /**
     * Uses the same stored-credential condition as loadSiteNotification. The unread-count request
     * carries no parameters and passes shouldShowIcon on to its callback.
     */
    public final void loadStationMessages(boolean shouldShowIcon) {
        String apiKey = SettingsPrefs.getString("api_key");
        String walletAddress = SettingsPrefs.getString("wallet_address");
        String username = SettingsPrefs.getString("userName");
        if (TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(walletAddress) && !TextUtils.isEmpty(username)) {
            ApiClient.request(this.context, "getsitenotificationunreadcount", null, new UnreadCountCallback(this, shouldShowIcon));
        }
    }

    /**
     * Requests details for one miner by id through NotificationCallback kind 1, while
     * loadSiteNotification uses kind 0 of the same class.
     */
    public final void loadMinerInfo(String coinId, boolean shouldShowProgress) {
        if (shouldShowProgress) {
            this.showProgress();
        }
        HashMap params = MapBuilder.mapOf("id", coinId);
        NotificationCallback callback = new NotificationCallback(this, 1);
        ApiClient.request(this.context, "minerinfo", params, callback);
    }

    /**
     * Only dismisses a dialog that exists and is showing, so repeated calls after the first do
     * nothing.
     */
    public final void dismissProgress() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds coinList from a miner-list response and then tells poolView. Missing fields get
     * fixed defaults: -1.0 for numbers, the literal string "null" for name and codes, "0" for the
     * unit value and "default.png" for the icon. For example, an entry holding only id "x" yields
     * name "null" and hashrate -1.0.
     */
    public final void parseCoinList(JSONObject jsonObject) {
        this.serverTimestamp = jsonObject.optLong("server_timestamp", 0L);
        // usd_cny is stored in preferences as a float, or -1 when absent.
        SettingsPrefs.putUsdCny((float)jsonObject.optDouble("usd_cny", -1.0));
        // Clearing before the loop makes each call replace the previous list rather than append to
        // it.
        this.coinList.clear();
        JSONArray minerArray = jsonObject.optJSONArray("list");
        for (int idx = 0; idx < minerArray.length(); ++idx) {
            JSONObject minerJsonObj = minerArray.optJSONObject(idx);
            MinerCoinInfo coinInfo = new MinerCoinInfo();
            coinInfo.setName(minerJsonObj.optString("name", "null"));
            coinInfo.setId(minerJsonObj.optString("id"));
            coinInfo.setCurrency_code(minerJsonObj.optString("currency_code", "null"));
            coinInfo.setDisplay_code(minerJsonObj.optString("display_code", "null"));
            coinInfo.setHashrate(minerJsonObj.optDouble("hashrate", -1.0));
            coinInfo.setCurrency_price(minerJsonObj.optDouble("currency_price", -1.0));
            coinInfo.setPower(minerJsonObj.optDouble("power", -1.0));
            coinInfo.setCoins_24h(minerJsonObj.optDouble("coins_24h", -1.0));
            coinInfo.setHashrate_unit_value(minerJsonObj.optString("hashrate_unit_value", "0"));
            coinInfo.setHashrate_unit_str(minerJsonObj.optString("hashrate_unit_str", ""));
            coinInfo.setCompany_icon(minerJsonObj.optString("company_icon", "default.png"));
            coinInfo.setCompany_icon_url(minerJsonObj.optString("company_icon_url", ""));
            coinInfo.setCan_self_select(minerJsonObj.optBoolean("can_self_select", false));
            coinInfo.setSelf_select_coin(minerJsonObj.optString("self_select_coin", ""));
            ArrayList<MiningCoinInfo> extraCoinList = new ArrayList<MiningCoinInfo>();
            // An absent extra_coins key leaves the merged coins null, while a present but empty
            // array gives an empty list, so the two cases stay distinct.
            JSONArray extraJsonArray = minerJsonObj.optJSONArray("extra_coins");
            if (extraJsonArray != null) {
                for (int innerIdx = 0; innerIdx < extraJsonArray.length(); ++innerIdx) {
                    JSONObject extraCoinJsonObj = extraJsonArray.optJSONObject(innerIdx);
                    String extraCurrency = extraCoinJsonObj.optString("currency", "");
                    String displayCode = extraCoinJsonObj.optString("display_code", "");
                    double estimatedProfit = extraCoinJsonObj.optDouble("estimated_profit", -1.0);
                    double profitPerT = extraCoinJsonObj.optDouble("profit_per_t", -1.0);
                    double price = extraCoinJsonObj.optDouble("price", -1.0);
                    MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
                    miningCoinInfo.setCurrency(extraCurrency);
                    miningCoinInfo.setDisplay_code(displayCode);
                    miningCoinInfo.setEstimated_profit(estimatedProfit);
                    miningCoinInfo.setProfit_per_t(profitPerT);
                    miningCoinInfo.setPrice(price);
                    extraCoinList.add(miningCoinInfo);
                }
                coinInfo.setMergedMiningCoins(extraCoinList);
            } else {
                coinInfo.setMergedMiningCoins(null);
            }
            this.coinList.add(coinInfo);
        }
        // The view is told only after the whole list is built, so it never sees a partial list.
        if (this.poolView != null) {
            this.poolView.onMinerDataReady();
        }
    }

    /**
     * Stores minerCurrencyCode as the value for the key 'free_login_coins' in table_coins. If the
     * table exists, a row with that key is updated, or a new row is inserted when none exists, so
     * repeated calls change one row instead of adding more. If the table is missing, it is created
     * with text columns coins and coins_value and the row is inserted.
     */
    public final void saveFreeLoginCoin(String minerCurrencyCode) {
        CallbackHub sqlHelper = this.database;
        boolean tableExists = sqlHelper.tableExists("table_coins");
        SQLiteDatabase database = (SQLiteDatabase)sqlHelper.target;
        if (tableExists) {
            String[] args = new String[]{"free_login_coins"};
            Cursor cursor = ((SQLiteDatabase)sqlHelper.target).query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", args, null, null, null, null);
            if (cursor.moveToNext()) {
                ContentValues contentValues = MapBuilder.contentValuesOf("coins", "free_login_coins", "coins_value", minerCurrencyCode);
                String[] updateArgs = new String[]{"free_login_coins"};
                database.update(CallbackHub.quoteTableName("table_coins"), contentValues, "coins=?", updateArgs);
            } else {
                ContentValues contentValues = MapBuilder.contentValuesOf("coins", "free_login_coins", "coins_value", minerCurrencyCode);
                String quotedTableName = CallbackHub.quoteTableName("table_coins");
                database.insert(quotedTableName, null, contentValues);
            }
            // The lookup cursor is closed on both the update path and the insert path of this
            // branch.
            cursor.close();
            return;
        }
        // In a new table there can be no row for the key, so the row is inserted without a lookup.
        String[] columns = new String[]{"coins", "coins_value"};
        sqlHelper.createTextTable("table_coins", columns);
        ContentValues contentValues = MapBuilder.contentValuesOf("coins", "free_login_coins", "coins_value", minerCurrencyCode);
        String quotedTableName = CallbackHub.quoteTableName("table_coins");
        database.insert(quotedTableName, null, contentValues);
    }

    public final void showProgress() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            this.progressDialog.show();
        }
    }
}
