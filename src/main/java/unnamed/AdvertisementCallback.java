package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

/**
 * The Pool tab's "advertisement" answer (kind 1, fetched once when the tab starts): the opening
 * advertisement is kept in the settings as JSON text under "advertisement" ("" when there is none).
 */
public final class AdvertisementCallback implements JsonObjectCallBack {
    public final PoolDataManager manager;
    public final int kind;

    public AdvertisementCallback(PoolDataManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess2(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        SettingsPrefs.putString("advertisement", result == null ? "" : result.toString());
    }
}
