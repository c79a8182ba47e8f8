/*
 * Handles the JSON answer of one of two requests, chosen by kind. Kind 0 dismisses progress,
 * stores usd_cny and sets 24-hour output on every coin in owner.coinList, including merged coins
 * matched to extra_coins by index, then tells poolView the data is ready. Any other kind passes
 * result to owner.parseCoinList.
 */
package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EstimatedProfitCallback implements JsonObjectCallBack {
    public final int kind;
    public final PoolDataManager owner;

    public EstimatedProfitCallback(PoolDataManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        // On failure kind 0 only dismisses progress, while other kinds still call onMinerDataReady
        // when poolView is set.
        switch (kind) {
            case 0:
                owner.dismissProgress();
                break;
            default:
                if (owner.poolView != null) owner.poolView.onMinerDataReady();
        }
    }

    @Override
    public final void onSuccess2(JSONObject obj) {
        switch (kind) {
            case 0: {
                owner.dismissProgress();

                JSONObject result = obj.optJSONObject("result");
                // A missing usd_cny is stored as -1.
                SettingsPrefs.putUsdCny((float) result.optDouble("usd_cny", -1));
                double coins24 = result.optDouble("unit_output_coin_24", 0d);
                String scale = result.optString("scale", "");
                int scaleUnit;
                // Scale letters map to powers of 1000: "T" has index 3, so coins24 is divided by
                // 1000^4 = 1e12, and an unknown letter gives -1 and divisor 1. The isEmpty check
                // is needed because indexOf of an empty string returns 0, which would otherwise
                // divide by 1000.
                int num = "KMGTPE".indexOf(scale);
                double dnum;
                if (!TextUtils.isEmpty(scale) && num >= 0) {
                    scaleUnit = num + 1;
                    dnum = Math.pow(1000d, scaleUnit);
                } else {
                    dnum = 1;
                }
                coins24 = coins24 / dnum;

                for (int i = 0; i < owner.coinList.size(); i++) {
                    MinerCoinInfo coinInfo = (MinerCoinInfo) owner.coinList.get(i);
                    // Each coin's 24-hour output is its hashrate times the scaled per-unit figure.
                    coinInfo.setCoins24hFromOtherParams(coinInfo.getHashrate() * coins24);

                    List<MiningCoinInfo> mergedCoins = coinInfo.getMergedMiningCoins();
                    if (mergedCoins != null && mergedCoins.size() > 0 && result.has("extra_coins")) {
                        JSONArray extraCoins = result.optJSONArray("extra_coins");
                        // extra_coins entry j belongs to merged coin j; merged coins beyond the
                        // array's length keep their old values.
                        for (int j = 0; j < mergedCoins.size(); j++) {
                            MiningCoinInfo miningCoin = mergedCoins.get(j);
                            if (extraCoins != null && extraCoins.length() > j) {
                                JSONObject objMined = extraCoins.optJSONObject(j);
                                double estimatedProfit = objMined.optDouble("unit_output_coin_24", 0d);
                                int num2 = "KMGTPE".indexOf(scale);
                                double dnum2;
                                if (!TextUtils.isEmpty(scale) && num2 >= 0) {
                                    scaleUnit = num2 + 1;
                                    dnum2 = Math.pow(1000d, scaleUnit);
                                } else {
                                    dnum2 = 1;
                                }
                                double scaledProfit = estimatedProfit / dnum2;
                                // Worked case: scale "G" with 5 per unit gives 5 / 1e9 = 5e-9,
                                // times 1e12 = 5000; setEstimated_profit still receives the
                                // unscaled 5.
                                double profit = scaledProfit * Math.pow(10, 12d);
                                miningCoin.setEstimated_profit(estimatedProfit);
                                miningCoin.setProfitPerTFromOtherParams(profit);
                            }
                        }
                    }
                }
                if (owner.poolView != null) owner.poolView.onMinerDataReady();
                break;
            }
            default:
                JSONObject result = obj.optJSONObject("result");
                owner.parseCoinList(result);
                break;
        }
    }
}
