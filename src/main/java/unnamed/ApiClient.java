package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midalix.midalix.MainAPI;
import com.midalix.midalix.http.ApiCallback;
import com.midalix.midalix.http.DownLoadCallBack;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.http.UrlConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pool API client. Every request posts a form to UrlConfig.baseUrl + "api": the field
 * "action" names the method ("mininguser", "workerlist" ...), the params follow as fields. The
 * session travels as the cookies the sign-in answer set (kept by CookieInterceptor in the
 * "cookie" preference) and the "session-id" header. Answers arrive on the main thread and are
 * read as the envelope {"code": 0, "message": "...", "result": ...}: code 0 reaches onSuccess2
 * with the whole envelope, any other code onError (see Answer). The many names below are the
 * decompiler's names of the same few calls.
 */
public final class ApiClient {
    /** Normal requests: an error code reaches onError with the server's message. */
    static final int KIND_NORMAL = 0;
    /** Quiet requests: an error reaches onError with the bare code. */
    static final int KIND_SILENT = 1;
    /** Raw requests: the whole envelope reaches onSuccess2 whatever its code. */
    static final int KIND_RAW = 2;

    public static ApiClient instance;
    public static Retrofit retrofit;
    public static OkHttpClient client;

    public static ApiClient create() {
        return new ApiClient();
    }

    public MainAPI service() {
        return api();
    }

    /** The shared Retrofit for the current base URL; rebuilt when UrlConfig.baseUrl changes. */
    static synchronized MainAPI api() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            builder.addInterceptor(new CookieInterceptor());
            client = builder.build();
        }
        if (retrofit == null || !retrofit.baseUrl().toString().equals(UrlConfig.baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConfig.baseUrl)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit.create(MainAPI.class);
    }

    static void call(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack, int kind,
                     String cookie, String sessionId) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("action", method);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                fields.put(String.valueOf(entry.getKey()), value == null ? "" : String.valueOf(value));
            }
        }
        if (sessionId == null) {
            sessionId = SettingsPrefs.getString("session_id");
        }
        api().post(cookie, sessionId.isEmpty() ? null : sessionId, fields)
                .enqueue(new Answer(context, callBack, kind));
    }

    static void call(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack, int kind) {
        call(context, method, params, callBack, kind, null, null);
    }

    /** Joins stored Set-Cookie values into one Cookie header ("a=1; b=2"). */
    static String cookieHeader(Set<String> cookies) {
        StringBuilder sb = new StringBuilder();
        for (String cookie : cookies) {
            if (cookie == null || cookie.isEmpty()) {
                continue;
            }
            int end = cookie.indexOf(';');
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(end < 0 ? cookie : cookie.substring(0, end));
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    static JsonObjectCallBack adapt(ApiCallback callback) {
        return new JsonObjectCallBack() {
            @Override
            public void onError(int code, String message) {
                callback.onFailure(message, code);
            }

            @Override
            public void onSuccess2(JSONObject response) {
                callback.onSuccess(response);
            }
        };
    }

    public static void request(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void request(Context context, String method, Map<String, ?> params, ApiCallback callback) {
        call(context, method, params, adapt(callback), KIND_NORMAL);
    }

    public static void post(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void post(Context context, String method, Map<String, ?> params, ApiCallback callback) {
        call(context, method, params, adapt(callback), KIND_NORMAL);
    }

    public static void postRequest(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void postRequest(Context context, String method, Map<String, ?> params, ApiCallback callback) {
        call(context, method, params, adapt(callback), KIND_NORMAL);
    }

    public static void get(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void get(Context context, String method, Map<String, ?> params, ApiCallback callback) {
        call(context, method, params, adapt(callback), KIND_NORMAL);
    }

    public static void getRequest(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void getRequest(Context context, String method, Map<String, ?> params, ApiCallback callback) {
        call(context, method, params, adapt(callback), KIND_NORMAL);
    }

    public static void getData(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void requestContent(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void requestData(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void fetch(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void submit(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void sendRequest(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void V(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_NORMAL);
    }

    public static void requestSilent(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_SILENT);
    }

    public static void requestSimple(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_SILENT);
    }

    public static void requestOnce(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_SILENT);
    }

    public static void postQuietly(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_SILENT);
    }

    public static void send(Context context, String method, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, method, params, callBack, KIND_SILENT);
    }

    /** Sends the verification SMS ("getsmscode"); params carry the number and the request count. */
    public static void get(Context context, Map<String, ?> params, ApiCallback callback) {
        call(context, "getsmscode", params, adapt(callback), KIND_NORMAL);
    }

    /** The home-screen widgets' data ("widgetinfo") for one stored account. */
    public static void request(Context context, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, "widgetinfo", params, callBack, KIND_NORMAL);
    }

    public static void fetchWidgetInfo(Context context, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, "widgetinfo", params, callBack, KIND_NORMAL);
    }

    public static void requestWidgetData(Context context, Map<String, ?> params, JsonObjectCallBack callBack) {
        call(context, "widgetinfo", params, callBack, KIND_NORMAL);
    }

    /**
     * Checks a stored session of another signed-in account ("user" with that account's cookies
     * and session id). The callback gets the whole envelope and reads its code itself
     * (10003: the session has expired).
     */
    public static void loginWithCookies(Context context, Set<String> cookies, String sessionId, JsonObjectCallBack callBack) {
        call(context, "user", null, callBack, KIND_RAW, cookieHeader(cookies), sessionId == null ? "" : sessionId);
    }

    public static void postWithCookies(Context context, Set<String> cookies, String sessionId, JsonObjectCallBack callBack) {
        loginWithCookies(context, cookies, sessionId, callBack);
    }

    /**
     * Fetches baseUrl + fileName and hands the body to the callback on the download thread, so
     * the callback can write it out; a failed download calls nothing.
     */
    public static void download(Context context, String baseUrl, String fileName, DownLoadCallBack callBack) {
        api();
        client.newCall(new Request.Builder().url(baseUrl + fileName).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onDownload(response.body());
                }
                response.close();
            }
        });
    }

    /** okhttp's HttpMethod.permitsRequestBody. */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    /**
     * Delivers one answer the way the app's JsonCallback does, without its toasts: a failed
     * connection gives onError(-100, its message), an HTTP status other than 200 onError(status,
     * "status"), a body that is no JSON onError(-100, ...). Raw requests hand the envelope to
     * onSuccess2 whatever its code; otherwise code 0 goes to onSuccess2, 10000 shows the
     * PromptDialog alone, and other codes go to onError with the server's message (quiet
     * requests: the bare code). Nothing is delivered to a finishing activity.
     */
    static final class Answer implements Callback<String> {
        final Context context;
        final JsonObjectCallBack callBack;
        final int kind;

        Answer(Context context, JsonObjectCallBack callBack, int kind) {
            this.context = context;
            this.callBack = callBack;
            this.kind = kind;
        }

        boolean gone() {
            return context instanceof Activity && ((Activity) context).isFinishing();
        }

        @Override
        public void onFailure(Call<String> call, Throwable throwable) {
            if (gone()) {
                return;
            }
            callBack.onError(-100, throwable.getMessage());
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (gone()) {
                return;
            }
            if (response.code() != 200) {
                callBack.onError(response.code(), "" + response.code());
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(response.body());
            } catch (JSONException e) {
                callBack.onError(-100, kind == KIND_SILENT ? "" : e.getMessage());
                return;
            }
            if (kind == KIND_RAW) {
                callBack.onSuccess2(json);
                return;
            }
            int code = json.optInt("code", -1);
            if (code == 0) {
                callBack.onSuccess2(json);
            } else if (kind == KIND_SILENT) {
                callBack.onError(code, "" + code);
            } else if (code == 10000) {
                new PromptDialog(context).show();
            } else {
                callBack.onError(code, json.optString("message"));
            }
        }
    }

    /** Reads answers as text; Answer parses them. */
    static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
    }

    static Set<String> storedCookies() {
        Set<String> cookies = SettingsPrefs.prefs.getStringSet("cookie", null);
        return cookies == null ? new HashSet<>() : cookies;
    }
}
