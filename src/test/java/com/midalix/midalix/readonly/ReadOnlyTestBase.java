package com.midalix.midalix.readonly;

import com.midalix.midalix.StubServerTest;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;

/**
 * Read-only screens start from an opened observer link: openLink(key) signs the link in at the
 * stub server ("apikeysignin") and keeps what the app keeps after that answer (the link's row in
 * read_only_accounts and the current account in the preferences).
 */
public abstract class ReadOnlyTestBase extends StubServerTest {
    /** The seeded link (stubs/data/readonly.json) that opens minerA and minerB, all coins. */
    protected static final String FAMILY_LINK = "ro0001familyview";

    protected JSONObject openLink(String key) throws Exception {
        Request request = new Request.Builder().url(stub.baseUrl() + "api")
                .post(new FormBody.Builder().add("action", "apikeysignin").add("apikey", key).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
            String account = result.getString("user_name");
            ViewUtils.saveReadOnlyAccount(account, key, result.getString("description"), "btc",
                    result.getString("currency_code_list"), result.getString("user_name_list"));
            SettingsPrefs.putString("api_key", key);
            SettingsPrefs.putString("account_name", account);
            SettingsPrefs.putString("account_description", result.getString("description"));
            SettingsPrefs.putString("current_coin", "btc");
            SettingsPrefs.putString("current_coin_display_name", "BTC");
            SettingsPrefs.putString("wallet_address", "");
            return result;
        }
    }
}
