/*
 * Runs one of several small tasks, chosen by kind, using three untyped slots that each case casts
 * to the types it needs. Kind 10 probes a list of mining server addresses by resolving each host
 * and timing a connection, reporting progress through a SpeedTestHandler and marking the fastest
 * entry. Kinds 3 and 4 size a poster view and its image relative to a parent width. Kind 6 acts on
 * a login response from the server, and kind 9 sets a SwitchView's labels. Callers must place
 * objects of the expected types in the matching slots, or the casts in run() throw
 * ClassCastException.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.networkspeedtest.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int kind;
    /**
     * The roles of first, second and owner depend on kind; for example, kind 10 expects a
     * SpeedTestHandler, a tab name and a List of ServerAddress, and kind 9 expects two label
     * strings and a SwitchView.
     */
    public Object first;
    public Object second;
    public Object owner;

    /**
     * Takes owner as its first argument, ahead of first and second.
     */
    public DispatchRunnable2(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Takes its arguments in a different order from the other constructor (first, second, owner),
     * so the call site decides which constructor's order applies.
     */
    public DispatchRunnable2(Object first, Object second, Object owner, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Leaves all three slots null; kind 7 has no case in run(), so run() returns without doing
     * anything.
     */
    public DispatchRunnable2() {
        this.kind = 7;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Every address is tried in turn and each one ends up either recorded with its timings
            // or recorded as unavailable.
            case 10: {
                List list = (List) this.owner;
                SpeedTestHandler pBench = (SpeedTestHandler) this.first;
                String tabName = (String) this.second;
                StringBuilder sb = pBench.builder;
                NetworkSpeedTestActivity networkSpeedTestActivity = pBench.activity;
                sb.append(ResourceUtils.getString(networkSpeedTestActivity, R.string.Test_Mining_Address_Start));
                sb.append("\n\n");
                pBench.logProgress(tabName);
                // Zero means no reachable server yet, so the first positive latency always becomes
                // the fastest.
                long fastestLatency = 0;
                int fastestIndex = -1;
                for (int index = 0; index < list.size(); index++) {
                    ServerAddress miningAddressItem = (ServerAddress) list.get(index);
                    sb.append(ResourceUtils.getString(networkSpeedTestActivity, R.string.Test_Mining_Address_Mining_address));
                    sb.append(" : ");
                    sb.append(miningAddressItem.address);
                    sb.append("\n");
                    pBench.logProgress(tabName);
                    try {
                        String address = miningAddressItem.address;
                        // Drops any trailing label in ASCII or full-width parentheses, so
                        // "host.example:3333(Asia)" becomes "host.example:3333".
                        if (address.contains("(")) {
                            address = address.split("\\(")[0];
                        }
                        if (address.contains("（")) {
                            address = address.split("（")[0];
                        }
                        // The port is the text after the last colon, 3333 in that example; a
                        // missing or non-numeric port throws and lands in the outer catch.
                        String[] split = address.split(":");
                        int port = Integer.parseInt(split[split.length - 1]);
                        // A scheme is needed so that URI can extract the host.
                        if (!address.contains("//")) {
                            address = "tcp://".concat(address);
                        }
                        String host = null;
                        try {
                            host = URI.create(address).getHost();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any failure while resolving, including an empty address array at index
                        // 0, is caught by the outer catch.
                        HashMap resolveResult = ViewUtils.resolveHost(host);
                        String useTime = (String) resolveResult.get("useTime");
                        InetAddress inetAddress = ((InetAddress[]) resolveResult.get("remoteInet"))[0];
                        String hostAddress = inetAddress.getHostAddress();
                        sb.append(ResourceUtils.getString(networkSpeedTestActivity, R.string.Test_Mining_Address_DNS_Parse));
                        sb.append(" : ");
                        sb.append(hostAddress);
                        sb.append("\n");
                        pBench.logProgress(tabName);
                        long[] timings = new long[4];
                        // Only a positive result counts as reachable; zero or a negative value
                        // sends the address to recordUnavailable.
                        long latency = ViewUtils.measureLatency(inetAddress, hostAddress, port, timings);
                        if (latency > 0) {
                            if (fastestLatency == 0 || latency < fastestLatency) {
                                fastestIndex = index;
                                fastestLatency = latency;
                            }
                            // If recordLatency throws, continue is skipped and the address is also
                            // recorded as unavailable at the end of the loop body.
                            try {
                                pBench.recordLatency((String) this.second, miningAddressItem, timings, latency);
                                continue;
                            } catch (Exception ignored) {
                            }
                        } else {
                            try {
                                pBench.recordUnavailable(tabName, miningAddressItem);
                                continue;
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Reached only when an exception skipped both continue statements above.
                    pBench.recordUnavailable(tabName, miningAddressItem);
                }
                sb.append(ResourceUtils.getString(networkSpeedTestActivity, R.string.Test_Mining_Address_Finished));
                // Results are flagged only when the activity still shows this tab, so a finished
                // test for another currency leaves the visible list untouched.
                if (networkSpeedTestActivity.currencyName.getText().toString().equalsIgnoreCase(tabName)) {
                    for (int index = 0; index < networkSpeedTestActivity.miningAddresses.size(); index++) {
                        ServerAddress testedItem = networkSpeedTestActivity.miningAddresses.get(index);
                        testedItem.testFinished = true;
                        // fastestIndex is a position in list, so it marks the intended entry only
                        // when miningAddresses holds the same items in the same order; with no
                        // reachable server it stays -1 and nothing is marked preferred.
                        if (index == fastestIndex) {
                            testedItem.preferred = true;
                        }
                    }
                }
                pBench.logProgress(tabName);
                return;
            }
            case 3: {
                View view = (View) this.first;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                FarmDetailActivity farmDetailActivity = (FarmDetailActivity) this.owner;
                // The width is 524/750 of the root width, capped at 400dp; for a 1080 px root at
                // density 2 this gives min(754, 800) = 754 px.
                layoutParams.width = Math.min((int) (farmDetailActivity.rootView.getWidth() * 524.0 / 750.0), DensityUtils.dpToPx(farmDetailActivity, 400.0f));
                view.setLayoutParams(layoutParams);
                View imageView = (ImageView) this.second;
                ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                // The image is 20dp narrower than its container, 754 - 40 = 714 px in that
                // example.
                imageParams.width = layoutParams.width - DensityUtils.dpToPx(farmDetailActivity, 20.0f);
                // If the root has no width yet, the subtraction goes negative and a 100 px
                // fallback is used.
                if (imageParams.width <= 0) {
                    imageParams.width = 100;
                }
                imageView.setLayoutParams(imageParams);
                return;
            }
            case 4: {
                View view = (View) this.first;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Same 524/750 ratio and 400dp cap as kind 3, but based on the width of the view
                // passed in second.
                int width = (int) (((View) this.second).getWidth() * 524.0 / 750.0);
                FarmListActivity farmListActivity = (FarmListActivity) this.owner;
                layoutParams.width = Math.min(width, DensityUtils.dpToPx(farmListActivity, 400.0f));
                view.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams posterParams = farmListActivity.qcImage.getLayoutParams();
                // Uses a 60dp inset instead of 20dp, again with a 100 px fallback when the result
                // is not positive.
                posterParams.width = layoutParams.width - DensityUtils.dpToPx(farmListActivity, 60.0f);
                if (posterParams.width <= 0) {
                    posterParams.width = 100;
                }
                // Both images get the same LayoutParams object, so they always share one width.
                farmListActivity.qcImage.setLayoutParams(posterParams);
                farmListActivity.qcImageElectricity.setLayoutParams(posterParams);
                return;
            }
            case 6: {
                MainActivity mainActivity = (MainActivity) ((JsonCallbackHandler) this.owner).payload;
                UserSession userSession = (UserSession) this.second;
                JSONObject response = (JSONObject) this.first;
                // A missing code reads as -1, which falls through to the generic error handling.
                int optInt = response.optInt("code", -1);
                if (optInt == 0) {
                    // Before the restart, the drawer is switched back to its mining tab and the
                    // login list is hidden.
                    AccountDrawerView leftDrawer = mainActivity.drawerRootLayout.getLeftDrawer();
                    leftDrawer.sliderView.setX(DensityUtils.dpToPx(leftDrawer.getContext(), 18.0f));
                    leftDrawer.miningTabText.setTextColorById(R.color.chart_switch_button_text_color_select);
                    leftDrawer.loginTabText.setTextColorById(R.color.chart_switch_button_text_color_normal);
                    leftDrawer.miningList.setVisibility(View.VISIBLE);
                    leftDrawer.loginList.setVisibility(View.GONE);
                    // Clears the previously selected account and coin, so the restarted activity
                    // does not show stale account data.
                    SettingsPrefs.putString("account_name", "");
                    SettingsPrefs.putString("account_description", "");
                    SettingsPrefs.putString("current_coin", "");
                    SettingsPrefs.putString("current_coin_display_name", "");
                    JSONObject result = response.optJSONObject("result");
                    SettingsPrefs.putString("userName", result.optString("user_name"));
                    SettingsPrefs.putString("email", userSession.getEmail());
                    SettingsPrefs.putString("login_email", userSession.getEmail_encode());
                    SettingsPrefs.putString("login_password", userSession.getPassword_encode());
                    SettingsPrefs.putBoolean("is_open_ga", result.optBoolean("isOpenGA", false));
                    SettingsPrefs.putBoolean("is_vip", result.optBoolean("is_vip", false));
                    SettingsPrefs.putString("vip_skin", result.optString("vip_skin", ""));
                    SettingsPrefs.putBoolean("is_opened_maintainer", result.optBoolean("maintainer_enabled", false));
                    SettingsPrefs.putBoolean("is_maintainer", result.optBoolean("maintenance", false));
                    SettingsPrefs.putBoolean("enable_auto_switch", result.optBoolean("enable_auto_switch", false));
                    SettingsPrefs.putString("session_id", userSession.getSession_id());
                    // The cookie set is written through the shared preferences editor, since it is
                    // a string set; apply() saves it asynchronously.
                    SharedPreferences.Editor edit = SettingsPrefs.prefs.edit();
                    edit.putStringSet("cookie", userSession.getCookieSet());
                    edit.apply();
                    Intent mainIntent = new Intent(mainActivity, MainActivity.class);
                    mainIntent.putExtra("need_jump_to_tab_mine", true);
                    // NEW_TASK together with CLEAR_TASK means the
                    // relaunched MainActivity replaces the whole task and opens on the "mine" tab.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mainActivity.startActivity(mainIntent);
                    mainActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else if (optInt == 10003) {
                    // The table check and the non-empty user name stop the query from running
                    // against a missing table or matching a blank name.
                    if (mainActivity.dataHelper.tableExists("login_account") && !TextUtils.isEmpty(userSession.getUser_name())) {
                        CallbackHub callbackHub = mainActivity.dataHelper;
                        String[] selectionArgs = {userSession.getUser_name()};
                        // The query only checks whether a row exists; the cursor is closed in
                        // finally, even if moveToNext throws.
                        Cursor cursor = ((SQLiteDatabase) callbackHub.target).query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", selectionArgs, null, null, null, null);
                        boolean found;
                        try {
                            found = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                        if (found) {
                            ContentValues values = MapBuilder.contentValuesOf("login_cookie", "", "login_session_id", "");
                            CallbackHub updateHub = mainActivity.dataHelper;
                            String[] updateArgs = {userSession.getUser_name()};
                            ((SQLiteDatabase) updateHub.target).update(CallbackHub.quoteTableName("login_account"), values, "login_user_name=?", updateArgs);
                        }
                    }
                    Intent loginIntent = new Intent(mainActivity, LoginActivity.class);
                    loginIntent.putExtra("email", userSession.getEmail());
                    loginIntent.putExtra("login_email", userSession.getEmail_encode());
                    loginIntent.putExtra("login_password", userSession.getPassword_encode());
                    mainActivity.startActivity(loginIntent);
                } else if (optInt == 1001) {
                    // The server's message is shown, or the text "1001" when the response has no
                    // message.
                    AppUtil.showShortToast(mainActivity, response.optString("message", "1001"));
                } else {
                    // All other codes, including the -1 default, are passed to the shared
                    // error-code handler.
                    AppUtil.handleErrorCode(mainActivity, optInt);
                }
                return;
            }
            case 9:
                ((SwitchView) this.owner).setButtonTexts((String) this.first, (String) this.second);
                return;
            default: {
                // The other kinds (library tasks of the first version) are in
                // MeasurementServiceRunnable and CalendarItemRunnable.
                return;
            }
        }
    }
}
