package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the session cookies: a request without its own Cookie header gets the ones stored in the
 * "cookie" preference, and an answer that sets cookies (the sign-in) replaces the stored set with
 * its Set-Cookie values.
 */
public final class CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Cookie") == null) {
            String cookie = ApiClient.cookieHeader(ApiClient.storedCookies());
            if (cookie != null) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
        }
        Response response = chain.proceed(request);
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            SharedPreferences.Editor editor = SettingsPrefs.prefs.edit();
            editor.putStringSet("cookie", new HashSet<>(setCookies));
            editor.apply();
        }
        return response;
    }
}
