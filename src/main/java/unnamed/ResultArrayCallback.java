package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kind 2 of CallbackHub2, moved out: hands the "result" array on as JSON text to its target's
 * listener. Nothing builds it; its target type (a NotificationCallback with a listener taking
 * onResult(String)) is not the NotificationCallback the app has.
 */
public final class ResultArrayCallback implements JsonObjectCallBack {
    public final int kind;

    public final Object target;

    public ResultArrayCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess2(JSONObject jSONObject) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // The result array is handed on as its JSON text, e.g. [{"a":1}] arrives as that
            // string.
            case 2: {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                ((NotificationCallback) target).listener.onResult(optJSONArray.toString());
                return;
            }
        }
    }
}
