package com.midalix.midalix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.http.UrlConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import stubcredentials.PasskeyProviderStandIn;
import stubdevice.MediaStoreStandIn;
import stubpool.StubPoolServer;
import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.DatabaseOpenHelper;
import unnamed.SettingsPrefs;

/**
 * Base of the tests that run the app against the stub pool server: each test gets a freshly
 * seeded server on a free port, UrlConfig.baseUrl points at it and the preferences start empty;
 * the device's passkey provider (stubs/credentials) is installed, holding no passkey, and the
 * device's shared storage is the MediaStore stand-in (files the app saves can be read back).
 * signIn(user) puts the app into the state a sign-in leaves (preferences, session cookie, the
 * login_account row); awaitAnswers() lets the requests in flight reach their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class StubServerTest {
    protected StubPoolServer stub;
    private String savedBaseUrl;

    @Before
    public void startStubServer() throws IOException {
        stub = StubPoolServer.start(0);
        savedBaseUrl = UrlConfig.baseUrl;
        UrlConfig.baseUrl = stub.baseUrl();
        SettingsPrefs.prefs.edit().clear().commit();
        // the app's database handle is static: a test must not see the rows of the one before
        CallbackHub.instance = null;
        PasskeyProviderStandIn.install(RuntimeEnvironment.getApplication());
        MediaStoreStandIn.install();
    }

    @After
    public void stopStubServer() {
        // a request still in flight would otherwise wait on the stopped server into the next test
        if (ApiClient.client != null) {
            ApiClient.client.dispatcher().cancelAll();
        }
        UrlConfig.baseUrl = savedBaseUrl;
        stub.stop();
    }

    /**
     * Signs a seeded user in (stubs/data/core.json: "alice", "bob") and stores what
     * LoginController stores after a successful sign-in.
     */
    protected void signIn(String user) {
        String session = stub.signIn(user);
        ObjectNode profile = stub.state().user(user);
        String email = profile.path("email").asText();
        String cookie = "session=" + session + "; Path=/; HttpOnly";
        SharedPreferences.Editor editor = SettingsPrefs.prefs.edit();
        editor.putString("session_id", session);
        editor.putBoolean("is_open_ga", profile.path("isOpenGA").asBoolean(false));
        editor.putString("email", email);
        editor.putString("login_email", email);
        editor.putString("login_password", "");
        editor.putString("userName", user);
        editor.putBoolean("is_vip", profile.path("is_vip").asBoolean(false));
        editor.putString("vip_skin", profile.path("vip_skin").asText(""));
        editor.putBoolean("is_opened_maintainer", profile.path("maintainer_enabled").asBoolean(false));
        editor.putBoolean("is_maintainer", profile.path("maintenance").asBoolean(false));
        editor.putBoolean("enable_auto_switch", profile.path("enable_auto_switch").asBoolean(false));
        editor.putStringSet("cookie", new HashSet<>(Collections.singleton(cookie)));
        editor.commit();

        SQLiteDatabase db = new DatabaseOpenHelper(LocalApplication.appContext, "midalix_db", null, 97).getWritableDatabase();
        db.execSQL("create table if not exists `login_account` (_id integer primary key autoincrement, login_email TEXT,"
                + "login_email_encode TEXT,login_password TEXT,login_user_name TEXT,login_cookie TEXT,is_maintainer TEXT,"
                + "commonly_used_currency TEXT,time_stamp REAL,login_session_id TEXT,login_last_account_name TEXT,"
                + "login_last_currency_code TEXT);");
        db.delete("`login_account`", "login_user_name=?", new String[]{user});
        ContentValues values = new ContentValues();
        values.put("login_email", email);
        values.put("login_email_encode", email);
        values.put("login_password", "");
        values.put("login_user_name", user);
        values.put("login_cookie", cookie + "$_$");
        values.put("is_maintainer", profile.path("maintenance").asBoolean(false) ? "1" : "0");
        values.put("commonly_used_currency", "");
        values.put("time_stamp", System.currentTimeMillis());
        values.put("login_session_id", session);
        values.put("login_last_account_name", "");
        values.put("login_last_currency_code", "");
        db.insert("`login_account`", null, values);
        db.close();
    }

    /**
     * Runs the main looper until no request is in flight and no answer waits to be delivered
     * (answers may start further requests); delayed tasks are not run. Fails after 10 s.
     */
    protected void awaitAnswers() {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = ApiClient.client;
            boolean inFlight = client != null
                    && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
            if (!inFlight && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("requests still unanswered after 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
