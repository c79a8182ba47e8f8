/*
 * Adapts a Retrofit string response to a JsonObjectCallBack: transport failures, non-200 codes and
 * unparsable bodies become onError, and parsed bodies are judged by their code field. kind sets
 * the policy: 2 shows errors through AppUtil and passes every parsed body on, 1 reports errors
 * without messages, and 0 turns codes into text with AppUtil.errorCodeMessage. Nothing is
 * delivered once a host Activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JsonCallback implements Callback<String> {
    public final int kind;
    public final Context context;
    public final JsonObjectCallBack callback;

    public JsonCallback(Context context, JsonObjectCallBack callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<String> call, Throwable throwable) {
        // Transport failures report code -100 with the throwable's message.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) return;

        if (kind == 2) AppUtil.showRequestError(context, throwable);
        callback.onError(-100, throwable.getMessage());
    }

    @Override
    public final void onResponse(Call<String> call, final Response<String> apiResponse) {
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) return;

        // In debug mode every response is shown in a DebugDialog before any check runs.
        if (SettingsPrefs.getBoolean("is_debug_mode")) new DebugDialog(context).showDetails(apiResponse);

        int httpCode = apiResponse.code();
        if (httpCode != 200) {
            if (kind == 2) AppUtil.showServerError(context, httpCode);
            callback.onError(httpCode, "" + httpCode);
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject(apiResponse.body());
        } catch (JSONException e) {
            e.printStackTrace();
            if (kind == 1) {
                callback.onError(-100, "");
            } else {
                if (kind == 2) AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Server_Error));
                callback.onError(-100, e.getMessage());
            }
            return;
        }

        // kind 2 hands the whole response on without checking its result code
        if (kind == 2) {
            callback.onSuccess2(json);
            return;
        }

        // A body without a code field counts as -1, so it is treated as an error.
        int code = json.optInt("code", -1);
        if (code == 0) {
            callback.onSuccess2(json);
        } else if (kind == 1) {
            callback.onError(code, "" + code);
        } else if (code == 10000) {
            new PromptDialog(context).show();
        } else if (code == 1001) {
            callback.onError(code, json.optString("message"));
        } else if (kind == 0) {
            callback.onError(code, AppUtil.errorCodeMessage(context, code));
        } else {
            // Reached only for kinds other than 0, 1 and 2.
            callback.onError(code, "error code : " + code);
        }
    }
}
