/*
 * Turns PoolDataManager's two answers into lists for its pool view, which may be gone by the time
 * an answer arrives, so every hand-off checks poolView for null. The progress indicator is closed
 * first on every path, success or error.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers for a PoolDataManager. Kind 0 is "loadsitenotification" (notification_popup): the
 * unread station messages to pop up, in answer order. Kind 1 is "minerinfo": the GPU coins the
 * miner can mine, with the miner's power.
 */
public final class NotificationCallback implements JsonObjectCallBack {
    public final PoolDataManager manager;
    public final int kind;

    public NotificationCallback(PoolDataManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        manager.dismissProgress();
        if (kind == 1 && manager.poolView != null) {
            // A failed miner request hands null to the view, while a successful answer without
            // coins hands an empty list.
            manager.poolView.showMiners(null);
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        manager.dismissProgress();
        if (kind == 0) {
            JSONArray result = response.optJSONArray("result");
            ArrayList<StationMessage> messages = new ArrayList<>();
            if (result != null) {
                for (int i = 0; i < result.length(); i++) {
                    JSONObject item = result.optJSONObject(i);
                    // The loop index is passed as the last value, so each message keeps its place
                    // in the answer's order.
                    messages.add(new StationMessage(item.optString("id", ""), item.optLong("created_at", 0L),
                            item.optString("title", ""), item.optString("content", ""),
                            item.optBoolean("has_read", false), i));
                }
            }
            if (manager.poolView != null) {
                manager.poolView.showMinerList(messages);
            }
            return;
        }
        JSONObject result = response.optJSONObject("result");
        ArrayList<MiningCoin> coins = new ArrayList<>();
        JSONObject info = result != null ? result.optJSONObject("info") : null;
        if (info != null) {
            // The USD/CNY rate comes with the miner answer and is stored, as -1 when it is absent.
            SettingsPrefs.putUsdCny((float) result.optDouble("usd_cny", -1.0));
            JSONArray list = info.optJSONArray("coins");
            // A missing coins array leaves the list empty instead of failing.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = list.optJSONObject(i);
                MiningCoin coin = new MiningCoin();
                coin.setCurrency(obj.optString("currency_code", ""));
                coin.setDisplay_code(obj.optString("display_code", ""));
                coin.setName(obj.optString("name", ""));
                // Missing numbers become -1 rather than 0.
                coin.setCoins_24h(obj.optDouble("coins_24h", -1.0));
                coin.setAmount_precision(obj.optInt("amount_precision", 8));
                coin.setPrice(obj.optDouble("price", -1.0));
                coin.setHashrate(obj.optDouble("hashrate", -1.0));
                coin.setDifficulty(obj.optDouble("difficulty", -1.0));
                // Power belongs to the miner, not the coin, so the same info value is copied onto
                // each coin.
                coin.setPower(info.optDouble("power", -1.0));
                coins.add(coin);
            }
        }
        if (manager.poolView != null) {
            manager.poolView.showMiners(coins);
        }
    }
}
