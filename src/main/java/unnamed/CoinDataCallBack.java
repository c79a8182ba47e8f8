/*
 * Handles JSON responses for the pool screen in one of three modes fixed at construction: mode 0
 * loads coins, mode 1 loads banners, and any other mode loads notice tips. Each success clears the
 * list passed in, fills it with parsed items and then notifies the PoolDataManager's view if one
 * is attached. In mode 0 each raw coin object is also cached as a row in a local table. Each coin
 * is then parsed together with its sub-currencies or merged-mining coins into a list for display.
 * Errors trigger a per-mode view callback and send no data.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.pool.IPoolView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CoinDataCallBack
implements JsonObjectCallBack {
    /**
     * 0 for coins, 1 for banners, any other value for tips; it selects the branch in both
     * onSuccess2 and onError.
     */
    public final int mode;
    /**
     * List owned by the caller and filled in place; it holds MiningCoinInfo, BannerInfo or
     * NoticeInfo objects depending on mode, so the reader must cast to the matching type.
     */
    public final List coins;
    public final PoolDataManager presenter;

    public CoinDataCallBack(PoolDataManager poolDataManager, List list, int n) {
        this.mode = n;
        this.coins = list;
        this.presenter = poolDataManager;
    }

    /**
     * Builds one MiningCoinInfo from a coin object. Missing numeric fields default to -1.0, except
     * the 24h change, which defaults to 0.0. Missing strings default to empty, and a missing
     * hashrate defaults to "-". A coin with an extra_coins array gets a merged-mining list, which
     * may be empty; a coin without one gets null.
     */
    public static MiningCoinInfo parseCoin(JSONObject jSONObject) {
        boolean isLabCurrency = jSONObject.optBoolean("is_lab_currency", false);
        String currencyCode = jSONObject.optString("currency_code", "");
        String displayCode = jSONObject.optString("display_code", "");
        boolean isNewLaunch = jSONObject.optBoolean("is_new_launch", false);
        boolean isAnonymousCurrency = jSONObject.optBoolean("is_anonymous_currency", false);
        String unit = jSONObject.optString("unit", "");
        String scale = jSONObject.optString("scale", "");
        String tutorialUrl = jSONObject.optString("tutorial_url", "");
        String tutorialUrlKey = jSONObject.optString("tutorial_url_key", "");
        String algorithm = jSONObject.optString("algo", "");
        double networkHashrate = jSONObject.optDouble("network_hashrate", -1.0);
        double estimatedProfit = jSONObject.optDouble("estimated_profit", -1.0);
        double price = jSONObject.optDouble("price", -1.0);
        double percentChange = jSONObject.optDouble("percent_change_24h", 0.0);
        String hashrate = jSONObject.optString("hashrate", "-");
        String hashrateUnit = jSONObject.optString("pool_hashrate_unit", "");
        // Only a value other than "-" is reformatted, and the "-" placeholder keeps the raw
        // pool_hashrate_unit. Any other string that is not a number makes parseDouble throw
        // NumberFormatException.
        if (!"-".equals(hashrate)) {
            // Split the raw hashrate into a scaled value and its unit prefix
            String[] formatted = HashrateFormatter.formatHashrate(Double.parseDouble(hashrate));
            hashrate = formatted[0];
            StringBuilder stringBuilder = new StringBuilder();
            // The unit string is built by StringHelper.concat from the formatter's unit part, the
            // pool unit and "/s".
            hashrateUnit = StringHelper.concat(formatted[1], hashrateUnit, "/s", stringBuilder);
        }
        String extraCoinData = jSONObject.optString("extra_coin_data", "");
        MiningCoinInfo coin = new MiningCoinInfo();
        coin.setIs_lab_currency(isLabCurrency);
        coin.setCurrency(currencyCode);
        coin.setDisplay_code(displayCode);
        coin.setUnit(unit);
        coin.setScale(scale);
        coin.setTutorial_url(tutorialUrl);
        coin.setTutorial_url_key(tutorialUrlKey);
        coin.setHashrate(hashrate);
        coin.setPool_hashrate_unit(hashrateUnit);
        coin.setAlgorithm(algorithm);
        coin.setNetwork_hashrate(networkHashrate);
        coin.setEstimated_profit(estimatedProfit);
        coin.setPrice(price);
        coin.setPercent_change_24h(percentChange);
        coin.setIs_new_launch(isNewLaunch);
        coin.setIs_anonymous_currency(isAnonymousCurrency);
        coin.setLabel(jSONObject.optString("label", ""));
        coin.setExtra_coin_data(extraCoinData);
        ArrayList<MiningCoinInfo> mergedCoins = new ArrayList<MiningCoinInfo>();
        JSONArray extraCoins = jSONObject.optJSONArray("extra_coins");
        if (extraCoins != null) {
            for (int i = 0; i < extraCoins.length(); ++i) {
                // Each extra coin takes only its code, display code, profit, price, network
                // hashrate and 24h change from JSON; its other fields keep MiningCoinInfo's
                // defaults.
                JSONObject extraCoin = extraCoins.optJSONObject(i);
                String extraCurrency = extraCoin.optString("currency", "");
                String extraDisplayCode = extraCoin.optString("display_code", "");
                double extraProfit = extraCoin.optDouble("estimated_profit", -1.0);
                double extraPrice = extraCoin.optDouble("price", -1.0);
                double extraHashrate = extraCoin.optDouble("network_hashrate", -1.0);
                double extraPercentChange = extraCoin.optDouble("percent_change_24h", 0.0);
                MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
                miningCoinInfo.setCurrency(extraCurrency);
                miningCoinInfo.setDisplay_code(extraDisplayCode);
                miningCoinInfo.setEstimated_profit(extraProfit);
                miningCoinInfo.setPrice(extraPrice);
                miningCoinInfo.setNetwork_hashrate(extraHashrate);
                miningCoinInfo.setPercent_change_24h(extraPercentChange);
                // Merged-mining coins share the parent coin's algorithm
                miningCoinInfo.setAlgorithm(algorithm);
                mergedCoins.add(miningCoinInfo);
            }
            coin.setMergedMiningCoins(mergedCoins);
            return coin;
        }
        // Null, not an empty list, marks a coin with no extra_coins; onSuccess2 checks for null
        // before checking for an empty list.
        coin.setMergedMiningCoins(null);
        return coin;
    }

    /**
     * The error code and message are ignored. Tips mode clears the list and fires onTipsReady,
     * coin mode sends the view an empty farms message with the flag false, and banner mode fires
     * onBannersReady; the coin and banner lists are left as they were.
     */
    @Override
    public final void onError(int n, String string) {
        int n2 = this.mode;
        PoolDataManager poolDataManager = this.presenter;
        IPoolView iPoolView = null;
        switch (n2) {
            default: {
                this.coins.clear();
                iPoolView = poolDataManager.poolView;
                if (iPoolView != null) {
                    iPoolView.onTipsReady();
                }
                return;
            }
            case 0: {
                iPoolView = poolDataManager.poolView;
                if (iPoolView != null) {
                    iPoolView.showMessage("", false);
                }
                return;
            }
            // Mode 1 leaves the switch and reaches the banner callback below.
            case 1: 
        }
        iPoolView = poolDataManager.poolView;
        if (iPoolView != null) {
            iPoolView.onBannersReady();
        }
    }

    /**
     * Each branch clears the list before filling it, so a repeated response replaces the previous
     * items instead of adding to them.
     */
    @Override
    public final void onSuccess2(JSONObject jSONObject) {
        int n = this.mode;
        PoolDataManager poolDataManager = this.presenter;
        int n3 = 0;
        List items = this.coins;
        switch (n) {
            case 0: {
                items.clear();
                JSONObject result = jSONObject.optJSONObject("result");
                // The rate is stored even when absent, as -1 cast to float.
                SettingsPrefs.putUsdCny((float) result.optDouble("usd_cny", -1.0));
                CallbackHub database = poolDataManager.database;
                // Recreates the cache table with three text columns before inserting rows, all
                // inside one transaction.
                database.recreateTextTable("table_coins_detail", new String[]{"currency", "currency_type", "currency_detail"});
                database.beginTransaction2();
                // Cache the raw coin details in the local table
                try {
                    JSONArray jSONArray = result.optJSONArray("coins");
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        JSONObject coinJson = jSONArray.optJSONObject(i);
                        boolean isLabCurrency = coinJson.optBoolean("is_lab_currency", false);
                        String currencyCode = coinJson.optString("currency_code", "");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("currency", currencyCode);
                        // Each row stores the currency code, "lab" or "main" as its type, and the
                        // whole coin object as a JSON string.
                        if (isLabCurrency) {
                            contentValues.put("currency_type", "lab");
                        } else {
                            contentValues.put("currency_type", "main");
                        }
                        contentValues.put("currency_detail", coinJson.toString());
                        ((SQLiteDatabase) database.target).insert(CallbackHub.quoteTableName("table_coins_detail"), null, contentValues);
                    }
                    database.markTransactionSuccessful();
                    database.endTransactionIfOpen();
                }
                catch (Exception exception) {
                    // On failure the transaction is ended without being marked successful;
                    // building the display list below still runs.
                    exception.printStackTrace();
                    database.endTransactionIfOpen();
                }
                // The coins array is read a second time to build the display list, whether or not
                // caching succeeded.
                JSONArray coinArray = result.optJSONArray("coins");
                for (int i = 0; i < coinArray.length(); ++i) {
                    JSONObject coinJson = coinArray.optJSONObject(i);
                    MiningCoinInfo coin = CoinDataCallBack.parseCoin(coinJson);
                    JSONArray subCurrency = coinJson.optJSONArray("sub_currency");
                    ArrayList<MiningCoinInfo> arrayList = new ArrayList<MiningCoinInfo>();
                    // The sub-list is chosen in priority order: a non-empty sub_currency array,
                    // each entry parsed; otherwise, when extra_coin_data is "complete_data" and
                    // merged coins exist, a copy of the parent followed by the merged coins;
                    // otherwise the coin alone. So the sub-list is never empty.
                    if (subCurrency != null && subCurrency.length() > 0) {
                        for (int j = 0; j < subCurrency.length(); ++j) {
                            arrayList.add(CoinDataCallBack.parseCoin(subCurrency.optJSONObject(j)));
                        }
                    } else if ("complete_data".equals(coinJson.optString("extra_coin_data", ""))
                            && coin.getMergedMiningCoins() != null && !coin.getMergedMiningCoins().isEmpty()) {
                        // The parent coin comes first, followed by its merged-mining coins
                        MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
                        miningCoinInfo.setCurrency(coin.getCurrency());
                        miningCoinInfo.setDisplay_code(coin.getDisplay_code());
                        miningCoinInfo.setAlgorithm(coin.getAlgorithm());
                        miningCoinInfo.setNetwork_hashrate(coin.getNetwork_hashrate());
                        miningCoinInfo.setPrice(coin.getPrice());
                        miningCoinInfo.setPercent_change_24h(coin.getPercent_change_24h());
                        miningCoinInfo.setEstimated_profit(coin.getEstimated_profit());
                        arrayList.add(miningCoinInfo);
                        // Collects a suffix of display codes, for example "+B+C" for merged coins
                        // B and C.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < coin.getMergedMiningCoins().size(); ++j) {
                            MiningCoinInfo mergedCoin = coin.getMergedMiningCoins().get(j);
                            arrayList.add(mergedCoin);
                            stringBuilder.append("+");
                            stringBuilder.append(mergedCoin.getDisplay_code());
                        }
                        // With one merged coin the display code is joined directly, so "A" and "B"
                        // give "A+B"; with more than one, the display code stays "A" and the
                        // "+B+C" suffix is stored separately. The parent copy added above was made
                        // before this change, so it keeps the plain code.
                        if (coin.getMergedMiningCoins().size() == 1) {
                            coin.setDisplay_code(coin.getDisplay_code() + "+"
                                    + coin.getMergedMiningCoins().get(0).getDisplay_code());
                        } else if (coin.getMergedMiningCoins().size() > 1) {
                            coin.setMergedMiningCoinsDisplayCode(stringBuilder.toString());
                        }
                    } else {
                        arrayList.add(coin);
                    }
                    coin.setSubCurrencyList(arrayList);
                    items.add(coin);
                }
                // When no view is attached the list is still filled and only the notification is
                // skipped.
                IPoolView iPoolView = poolDataManager.poolView;
                if (iPoolView != null) {
                    boolean farmsDisplay = result.optBoolean("farms_display", false);
                    iPoolView.showMessage(result.optString("farms_title", ""), farmsDisplay);
                }
                return;
            }
            case 1: {
                // Each banner field defaults to an empty string when absent.
                JSONArray jSONArray = jSONObject.optJSONArray("result");
                items.clear();
                while (n3 < jSONArray.length()) {
                    JSONObject jSONObject3 = jSONArray.optJSONObject(n3);
                    BannerInfo bannerInfo = new BannerInfo();
                    bannerInfo.bannerPic = jSONObject3.optString("banner_pic", "");
                    bannerInfo.hyperlink = jSONObject3.optString("hyperlink", "");
                    bannerInfo.title = jSONObject3.optString("title", "");
                    bannerInfo.type = jSONObject3.optString("type", "");
                    bannerInfo.bannerPicUrl = jSONObject3.optString("banner_pic_url", "");
                    bannerInfo.externalJump = jSONObject3.optString("external_jump", "");
                    bannerInfo.videoUrl = jSONObject3.optString("video_url", "");
                    // Only banners of type "banner_video" pass their video URL to downloadVideo
                    // while the list is parsed.
                    if ("banner_video".equals(bannerInfo.type)) {
                        poolDataManager.downloadVideo(bannerInfo.videoUrl);
                    }
                    items.add(bannerInfo);
                    ++n3;
                }
                IPoolView iPoolView = poolDataManager.poolView;
                if (iPoolView != null) {
                    iPoolView.onBannersReady();
                }
                return;
            }
            // Every mode other than 0 and 1 parses notice tips, each with content and url.
            default: {
                items.clear();
                JSONArray jSONArray = jSONObject.optJSONArray("result");
                while (n3 < jSONArray.length()) {
                    JSONObject jSONObject2 = jSONArray.optJSONObject(n3);
                    NoticeInfo noticeItem = new NoticeInfo();
                    noticeItem.content = jSONObject2.optString("content", "");
                    noticeItem.url = jSONObject2.optString("url", "");
                    items.add(noticeItem);
                    ++n3;
                }
                IPoolView iPoolView = poolDataManager.poolView;
                if (iPoolView != null) {
                    iPoolView.onTipsReady();
                }
                return;
            }
        }
    }
}
