/*
 * Serves three unrelated jobs that share six untyped holder fields, so what each field must hold
 * depends on which method is called. getTintList answers AppCompat's tint hook by mapping a
 * drawable resource id to a ColorStateList, using buildTintList for button shapes. get() pulls six
 * dependencies from the holders and builds a new uploader. sendMessage fills a registration Bundle
 * with app, version, hash, token and heartbeat fields, then chooses a transport from the cached
 * Play services version.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.R$attr;
import androidx.appcompat.R$color;
import androidx.appcompat.R$drawable;
import androidx.appcompat.widget.ResourceManagerInternal$ResourceManagerHooks;

import com.midalix.midalix.R$string;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.earnings.summary_page.RevenueTrendFragment;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.alllinks.AllLinksActivity;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The library parts of AppServiceFactory's first version (AppCompat's drawable tint hooks, the
 * transport uploader factory, the Firebase registration request), kept here with their lines;
 * this file stays out of the build. They need classes that exist nowhere in the app (ThemeColors,
 * TintModeHelper, ResourceIds, SystemClockSource, EventUploader, FirebaseAppInstance, Task ...)
 * or members the real libraries keep package-private (ThemeUtils' state sets), and nothing in the
 * app calls them.
 */
public final class AppServiceFactoryLibrary implements
ResourceManagerInternal$ResourceManagerHooks,
Factory {

    public Object contextHolder;
    /**
     * get() reads this as a Provider of the backend registry, getTintList as an int[] of drawable
     * ids tinted with colorControlNormal, and sendMessage as the app metadata object it locks.
     */
    public Object registryHolder;
    public Object storeHolder;
    /**
     * get() casts this to MultiHolder for the work scheduler, while sendMessage reads it as a
     * Firebase Provider of the UserAgentPublisher.
     */
    public Object dialogHolder;
    /**
     * getTintList reads this as an int[] of ids tinted with abc_tint_default, and sendMessage as a
     * Firebase Provider of HeartBeatInfo.
     */
    public Object executorHolder;
    /**
     * getTintList reads this as an int[] of ids given abc_tint_btn_checkable, and sendMessage as
     * the FirebaseInstallationsApi that supplies the auth token.
     */
    public Object guardHolder;

    /**
     * ColorStateList returns the color of the first state set that matches, so EMPTY_STATE_SET
     * must stay last as the catch-all. Pressed and focused both get the highlight blended with the
     * given color, and disabled gets the disabled colorButtonNormal. With color 0 (the borderless
     * case), the unpressed button stays fully transparent.
     */
    public static ColorStateList buildTintList(Context context, int color) {
        int[] colors = new int[4];
        int highlightColor = ThemeColors.getThemeAttrColor(context, R$attr.colorControlHighlight);
        colors[0] = ThemeColors.getDisabledThemeAttrColor(context, R$attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED_STATE_SET;
        states[1] = ThemeColors.PRESSED_STATE_SET;
        int blendColors = ColorBlender.compositeColors(highlightColor, color);
        states[2] = ThemeColors.FOCUSED_STATE_SET;
        int blendColors2 = ColorBlender.compositeColors(highlightColor, color);
        states[3] = ThemeColors.EMPTY_STATE_SET;
        colors[1] = blendColors;
        colors[2] = blendColors2;
        colors[3] = color;
        return new ColorStateList(states, colors);
    }

    /**
     * mutate() lets the color filter change only this drawable and not others that share its
     * constant state. A null mode falls back to TintModeHelper.DEFAULT_MODE.
     */
    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        int[] stateSet = ResourceIds.STATE_SET;
        drawable.mutate().setColorFilter(TintModeHelper.getPorterDuffColorFilter(color, mode == null ? TintModeHelper.DEFAULT_MODE : mode));
    }

    @Override
    public Object get() {
        // Every call fetches each dependency again from its holder, in this order, and returns a
        // new uploader, so nothing is cached between calls.
        android.content.Context context = (android.content.Context) ((Provider) this.contextHolder).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((Provider) this.registryHolder).get();
        EventStore eventStore = (EventStore) ((Provider) this.storeHolder).get();
        WorkScheduler workScheduler = (WorkScheduler) ((MultiHolder) this.dialogHolder).get();
        Executor executor = (Executor) ((Provider) this.executorHolder).get();
        SynchronizationGuard synchronizationGuard = (SynchronizationGuard) ((Provider) this.guardHolder).get();
        SystemClockSource clock = new SystemClockSource(5);
        return new EventUploader(context, backendRegistry, eventStore, workScheduler, executor, synchronizationGuard, clock);
    }

    /**
     * The if-chain tests specific ids first, then the three id arrays in the holder fields, which
     * must already be set. A null result means the drawable gets no tint.
     */
    public ColorStateList getTintList(Context context, int i) {
        Object tintList;
        if (i == R$drawable.abc_edit_text_material) {
            tintList = DateFormatter.getColorStateList(context, R$color.abc_tint_edittext);
        } else if (i == R$drawable.abc_switch_track_mtrl_alpha) {
            tintList = DateFormatter.getColorStateList(context, R$color.abc_tint_switch_track);
        } else if (i == R$drawable.abc_switch_thumb_material) {
            // The switch thumb uses three states: disabled, checked with the activated color, and
            // a default that matches anything else.
            int activatedColor = ThemeColors.getThemeAttrColor(context, R$attr.colorControlActivated);
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int thumbAttr = R$attr.colorSwitchThumbNormal;
            ColorStateList thumbColors = ThemeColors.getThemeAttrColorStateList(context, thumbAttr);
            // When the theme gives no thumb list, or one that does not vary by state, the disabled
            // color comes from the attribute. Otherwise it is read from the list's disabled entry,
            // with 0 as the fallback.
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, thumbAttr);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = activatedColor;
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getThemeAttrColor(context, thumbAttr);
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = activatedColor;
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbColors.getDefaultColor();
            }
            tintList = new ColorStateList(states, colors);
        } else if (i == R$drawable.abc_btn_default_mtrl_shape) {
            tintList = buildTintList(context, ThemeColors.getThemeAttrColor(context, R$attr.colorButtonNormal));
        } else if (i == R$drawable.abc_btn_borderless_material) {
            tintList = buildTintList(context, 0);
        } else if (i == R$drawable.abc_btn_colored_material) {
            tintList = buildTintList(context, ThemeColors.getThemeAttrColor(context, R$attr.colorAccent));
        } else if (i == R$drawable.abc_spinner_mtrl_am_alpha || i == R$drawable.abc_spinner_textfield_background_material) {
            tintList = DateFormatter.getColorStateList(context, R$color.abc_tint_spinner);
        } else if (containsId((int[]) this.registryHolder, i)) {
            tintList = ThemeColors.getThemeAttrColorStateList(context, R$attr.colorControlNormal);
        } else if (containsId((int[]) this.executorHolder, i)) {
            tintList = DateFormatter.getColorStateList(context, R$color.abc_tint_default);
        } else if (containsId((int[]) this.guardHolder, i)) {
            tintList = DateFormatter.getColorStateList(context, R$color.abc_tint_btn_checkable);
        } else if (i != R$drawable.abc_seekbar_thumb_material) {
            tintList = null;
        } else {
            tintList = DateFormatter.getColorStateList(context, R$color.abc_tint_seek_thumb);
        }
        return (ColorStateList) tintList;
    }

    /**
     * The caller's Bundle is changed in place and also sent as the request, and senderId fills
     * both "sender" and "subtype".
     */
    public Task sendMessage(String appId, String senderId, String scope, Bundle bundle) {
        bundle.putString("scope", scope);
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);
        bundle.putString("appid", appId);
        FirebaseAppInstance firebaseApp = (FirebaseAppInstance) this.contextHolder;
        // The deleted check must run before options or name are read, and it is repeated before
        // the name lookup below.
        firebaseApp.checkNotDeleted();
        bundle.putString("gmp_app_id", firebaseApp.options.appId);
        InsetsListenerCompat appMetadata = (InsetsListenerCompat) this.registryHolder;
        int gmsVersion;
        // The version is cached lazily under the metadata lock, with 0 meaning not yet read. If
        // the package is absent, the value stays 0, "0" is sent, and the lookup runs again on the
        // next call.
        synchronized (appMetadata) {
            if (appMetadata.gmsVersionCode == 0) {
                PackageInfo packageInfo = appMetadata.getPackageInfo("com.google.android.gms");
                if (packageInfo != null) {
                    appMetadata.gmsVersionCode = packageInfo.versionCode;
                }
            }
            gmsVersion = appMetadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((InsetsListenerCompat) this.registryHolder).getAppVersionCode());
        InsetsListenerCompat appMetadata2 = (InsetsListenerCompat) this.registryHolder;
        String appVersionName;
        synchronized (appMetadata2) {
            // The version name is filled lazily under the same lock whenever it is still null.
            if (((String) appMetadata2.appVersionName) == null) {
                appMetadata2.populateAppVersionInfo();
            }
            appVersionName = (String) appMetadata2.appVersionName;
        }
        bundle.putString("app_ver_name", appVersionName);
        FirebaseAppInstance firebaseApp2 = (FirebaseAppInstance) this.contextHolder;
        firebaseApp2.checkNotDeleted();
        String appName = firebaseApp2.name;
        // The placeholder is sent if SHA-1 is unavailable. Otherwise the 20-byte digest, Base64
        // encoded with flags 11 (URL-safe, no wrap, no padding), gives 27 characters, since 160
        // bits / 6 rounds up to 27.
        String appNameHash = "[HASH-ERROR]";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(appName.getBytes());
            // URL_SAFE | NO_WRAP | NO_PADDING
            appNameHash = Base64.encodeToString(digest, 11);
        } catch (NoSuchAlgorithmException ignored) {
        }
        bundle.putString("firebase-app-name-hash", appNameHash);
        try {
            // Any failure while waiting for the installations token is only logged, and an empty
            // token is left out, so the request goes ahead without the auth header in both cases.
            String authToken = ((InstallationToken) ApiClient.awaitTask(((FirebaseInstallationsApi) this.guardHolder).a())).token;
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            }
        } catch (ExecutionException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        } catch (InterruptedException e2) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e2);
        }
        bundle.putString("cliv", "fcm-22.0.0");
        HeartBeatInfo heartBeatInfo = (HeartBeatInfo) ((com.google.firebase.inject.Provider) this.executorHolder).get();
        UserAgentPublisher userAgentPublisher = (UserAgentPublisher) ((com.google.firebase.inject.Provider) this.dialogHolder).get();
        // The heartbeat headers are added only when both providers return objects and the
        // "fire-iid" heartbeat is not NONE.
        if (!(heartBeatInfo == null || userAgentPublisher == null)) {
            SyncScope heartBeat = heartBeatInfo.a("fire-iid");
            if (heartBeat != SyncScope.NONE) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(heartBeat.getCode()));
                bundle.putString("Firebase-Client", userAgentPublisher.a());
            }
        }
        TokenRegistrationHandler registrationHandler = (TokenRegistrationHandler) this.storeHolder;
        TypedTable serviceInfo = (TypedTable) registrationHandler.currencyCode;
        int serviceVersion;
        // A second lazy version cache, kept on the handler's service info object under its own
        // lock. A NameNotFoundException leaves packageInfo null, so firstValue stays 0.
        synchronized (serviceInfo) {
            if (serviceInfo.firstValue == 0) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = PackageWrapperFactory.get((android.content.Context) serviceInfo.data).getPackageInfo(0, "com.google.android.gms");
                } catch (PackageManager.NameNotFoundException e3) {
                    String valueOf = String.valueOf(e3);
                    new StringBuilder(valueOf.length() + 23);
                }
                if (packageInfo != null) {
                    serviceInfo.firstValue = packageInfo.versionCode;
                }
            }
            serviceVersion = serviceInfo.firstValue;
        }
        // Versions at or above this threshold are sent through IpcClient. An uncached 0, such as
        // when the package is missing, falls through to the checkPlayServices test.
        if (serviceVersion >= 12000000) {
            IpcClient ipcClient = IpcClient.getInstance((android.content.Context) registrationHandler.context);
            int requestId;
            // The id is read and incremented under the client's lock, so concurrent requests get
            // distinct ids. For example, two callers finding 5 receive 5 and 6.
            synchronized (ipcClient) {
                requestId = ipcClient.nextRequestId;
                ipcClient.nextRequestId = requestId + 1;
            }
            // The continuation runs on the inline executor and passes the IPC result on through
            // EXTRACT_RESULT.
            return ipcClient.send(new IpcRequest(requestId, 1, bundle, 1)).continueWith(Executors2.INLINE_EXECUTOR, TaskContinuations.EXTRACT_RESULT);
        } else if (((TypedTable) registrationHandler.currencyCode).checkPlayServices() != 0) {
            return registrationHandler.sendRegistration(bundle).continueWithTask(Executors2.INLINE_EXECUTOR, new MessengerProxy(registrationHandler, bundle));
        } else {
            IOException iOException = new IOException("MISSING_INSTANCEID_SERVICE");
            // The error goes back as an already-failed Task rather than being thrown, so callers
            // see it through the Task.
            Task task = new Task();
            task.setException(iOException);
            return task;
        }
    }
}
