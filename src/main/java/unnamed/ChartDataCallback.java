package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;

import org.json.JSONObject;

/**
 * Answer of "miningcenterchart" for the coin detail screen: the coin, its chart points and its
 * sub-currencies are parsed into the screen's current coin, which redraws it.
 */
public final class ChartDataCallback implements JsonObjectCallBack {
    public final CoinDetailActivity activity;

    public ChartDataCallback(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        JSONObject result = response.optJSONObject("result");
        if (result != null) {
            activity.parseCoinData(result, activity.currentCoin);
        }
    }
}
