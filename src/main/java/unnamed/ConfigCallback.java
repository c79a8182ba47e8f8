package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

/**
 * The "getconfig" answer (kind 9, requested when the Pool tab starts): the server's app settings
 * are kept in the settings as JSON text under "config".
 */
public final class ConfigCallback implements JsonObjectCallBack {
    public final int kind;

    public ConfigCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess2(JSONObject response) {
        JSONObject result = response.optJSONObject("result");
        if (result != null) {
            SettingsPrefs.putString("config", result.toString());
        }
    }
}
