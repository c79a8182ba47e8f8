package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers for a PoolDataManager. Kind 1 is "allcoins": every coin the miner lists can filter by,
 * put into the manager's extraList. Kind 0 is "minerssearch": the miners whose names match, given
 * to the view as filter options (name and hint the miner's name, description its id). Kind 2 is
 * the Pool tab's "apikeysignin" (sent with a stored API key): once signed in, the supported
 * currencies are loaded as without a key.
 */
public final class PoolDataCallback implements JsonObjectCallBack {
    public final PoolDataManager manager;
    public final int kind;

    public PoolDataCallback(PoolDataManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        manager.dismissProgress();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        if (kind == 2) {
            ApiClient.request(manager.context, "supportedcurrencies", null, new CurrenciesCallback(manager, 2));
            return;
        }
        JSONArray result = response.optJSONArray("result");
        if (result == null) {
            result = new JSONArray();
        }
        if (kind == 1) {
            ArrayList list = manager.extraList;
            if (list == null) {
                return;
            }
            list.clear();
            for (int i = 0; i < result.length(); i++) {
                JSONObject coin = result.optJSONObject(i);
                CurrencyItem item = new CurrencyItem();
                item.setCurrency(coin.optString("currency_code", ""));
                item.setDisplay_code(coin.optString("display_code", ""));
                item.setType(coin.optInt("type", 0));
                item.setAmount_precision(coin.optInt("amount_precision", 8));
                item.setCurrency_price(coin.optDouble("currency_price", -1.0));
                item.setDogecoin_price(coin.optDouble("dogecoin_price", -1.0));
                item.setDefault_difficulty(coin.optDouble("default_difficulty", -1.0));
                item.setDifficulty_unit(coin.optString("difficulty_unit", ""));
                item.setSupport_optional_difficulty(coin.optBoolean("support_optional_difficulty", false));
                list.add(item);
            }
            return;
        }
        ArrayList<SettingsItem> options = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject miner = result.optJSONObject(i);
            SettingsItem option = new SettingsItem();
            option.name = miner.optString("name", "");
            option.hint = option.name;
            option.description = miner.optString("id", "");
            options.add(option);
        }
        if (manager.poolView != null) {
            manager.poolView.showOptionalMiners(options);
        }
    }
}
