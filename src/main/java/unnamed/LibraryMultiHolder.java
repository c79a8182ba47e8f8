/*
 * A kind-tagged holder whose three untyped slots (holder, secondary and extra) get a meaning fixed
 * by the constructor, and whose methods each cast those slots for one kind. create restores a
 * topic queue (kind 7) from SharedPreferences; obtain wraps styled attributes (kind 8) for the
 * color, drawable and font getters, which must be released with recycle. appendNode and toString
 * build a name{key=value, ...} string over a chain of kind 15 nodes under a kind 16 head, and a
 * pair of kind 17 methods saves and loads default event parameters as JSON. onComplete,
 * postOnFrontOfQueue, get and sendEvent serve token requests, lifecycle dispatch, providers and
 * event sending. Apart from clone, get and toString, no method checks kind, so a mismatched call
 * fails with ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import androidx.lifecycle.LifecycleService;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.gms.tasks.OnCompleteListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import javax.inject.Provider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Copies of library internals moved out of MultiHolder: appcompat TintTypedArray, firebase-messaging topics queue and token-request completion, datatransport transport/provider, measurement default event parameters and consent, lifecycle service dispatcher, guava toString helper, okhttp multipart/snapshot holders. They need classes the real libraries don't expose; nothing in the app builds them.
public final class LibraryMultiHolder implements Factory, Transport, OnCompleteListener {
    /**
     * Set by each constructor: 6 lifecycle dispatch, 7 topic queue, 8 styled attributes, 11
     * location, 14 snapshots, 15 chain node, 16 chain head, 17 event parameters; the int
     * constructor accepts any value.
     */
    public final int kind;
    /**
     * For kind 16 this is the chain tail and for kind 15 the next node; it holds the executor for
     * kind 7, a reused TypedValue for kind 8 and the ConsentStorage for kind 17.
     */
    public Object extra;
    /**
     * Holds the Context for kinds 8 and 11, the SharedPreferences for kind 7, the label string for
     * kinds 15 and 16, and the fallback empty Bundle for kind 17.
     */
    public Object holder;
    /**
     * Holds the TypedArray for kind 8, the ArrayDeque queue for kind 7, the head node for kind 16,
     * a node's value for kind 15 and the cached Bundle for kind 17.
     */
    public Object secondary;

    public static LibraryMultiHolder instance;

    /**
     * Kind 14 starts with two empty snapshots and an empty list, kind 15 leaves every slot null so
     * it can serve as a chain node, and every other kind falls to the default branch.
     */
    public LibraryMultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.holder = new Snapshot("", 0L, null);
                this.secondary = new Snapshot("", 0L, null);
                this.extra = new ArrayList();
                return;
            case 15:
                return;
            default:
                // A fresh random UUID is drawn per instance, so each instance gets its own encoded
                // value in holder.
                String uuid = UUID.randomUUID().toString();
                this.holder = TextBytes.encode(uuid);
                this.secondary = PartType.DEFAULT;
                this.extra = new ArrayList();
                return;
        }
    }

    /**
     * The queue is rebuilt under the deque's lock. For example, a stored "a,b," splits with limit
     * -1 into "a", "b" and "", and the empty entry is skipped, leaving [a, b]; a value without any
     * comma, such as a lone "a", leaves the queue empty.
     */
    public static LibraryMultiHolder create(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
        LibraryMultiHolder multiHolder = new LibraryMultiHolder(preferences, executor);
        synchronized ((ArrayDeque) multiHolder.secondary) {
            ((ArrayDeque) multiHolder.secondary).clear();
            String string = ((SharedPreferences) multiHolder.holder).getString("topic_operation_queue", "");
            if (TextUtils.isEmpty(string) || !string.contains(",")) {
                return multiHolder;
            }
            // Limit -1 keeps trailing empty strings, so separators at the end yield empty entries
            // that the loop then skips.
            String[] split = string.split(",", -1);
            if (split.length == 0) {
                Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
            }
            for (String str : split) {
                if (!TextUtils.isEmpty(str)) {
                    ((ArrayDeque) multiHolder.secondary).add(str);
                }
            }
        }
        return multiHolder;
    }

    /**
     * The styled attributes are obtained with defStyleRes 0; the returned holder owns the
     * TypedArray and must be released with recycle after the last read.
     */
    public static LibraryMultiHolder obtain(Context context, AttributeSet attrs, int[] attrsResId, int styleAttr) {
        return new LibraryMultiHolder(context, context.obtainStyledAttributes(attrs, attrsResId, styleAttr, 0));
    }

    /**
     * A resource reference is resolved through DateFormatter with the stored context. The
     * TypedArray's own getColorStateList is used when the attribute is missing, when its resource
     * id is 0 (for example an inline color value), or when that lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        int resourceId;
        ColorStateList colorStateList;
        if (((TypedArray) this.secondary).hasValue(index) && (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) != 0 && (colorStateList = DateFormatter.getColorStateList((Context) this.holder, resourceId)) != null) {
            return colorStateList;
        }
        return ((TypedArray) this.secondary).getColorStateList(index);
    }

    /**
     * Same resolution order as getColorStateList, except that a result from ResourceUtils is
     * returned as is, even when it is null.
     */
    public Drawable getDrawable(int index) {
        int resourceId;
        if (((TypedArray) this.secondary).hasValue(index) && (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) != 0) {
            return ResourceUtils.getDrawable((Context) this.holder, resourceId);
        }
        return ((TypedArray) this.secondary).getDrawable(index);
    }

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 14:
                LibraryMultiHolder multiHolder = new LibraryMultiHolder(((Snapshot) this.holder).clone());
                ArrayList arrayList = (ArrayList) this.extra;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((ArrayList) multiHolder.extra).add(((Snapshot) arrayList.get(i)).clone());
                }
                return multiHolder;
            default:
                return super.clone();
        }
    }

    /**
     * Unlike getDrawable, returns null when the attribute is missing or not a resource. It reads
     * through the shared TintModeHelper's resource manager while holding the helper's lock,
     * passing true as the last argument.
     */
    public Drawable getCachedDrawable(int index) {
        int resourceId;
        if (!((TypedArray) this.secondary).hasValue(index) || (resourceId = ((TypedArray) this.secondary).getResourceId(index, 0)) == 0) {
            return null;
        }
        TintModeHelper helper = TintModeHelper.get();
        Context context = (Context) this.holder;
        Drawable drawable;
        synchronized (helper) {
            drawable = helper.resourceManager.getDrawable(context, resourceId, true);
        }
        return drawable;
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted; otherwise
     * the font is loaded through ThreadLocalHolder with cacheEntry as the callback.
     */
    public Typeface loadFont(int index, int styleId, FontCallback cacheEntry) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId != 0) {
            // The TypedValue is created on first use and reused on later calls.
            if (((TypedValue) this.extra) == null) {
                this.extra = new TypedValue();
            }
            Context context = (Context) this.holder;
            ThreadLocal threadLocal = ThreadLocalHolder.cache;
            if (context.isRestricted()) {
                return null;
            }
            return ThreadLocalHolder.loadFont(context, resourceId, (TypedValue) this.extra, styleId, cacheEntry, true, false);
        }
        return null;
    }

    /**
     * holder is the handler whose callbacks registry is keyed by the request string in secondary,
     * and extra is the scheduled future. The outcome in taskResult is ignored: the key is removed
     * under the registry's lock, and the future is cancelled without interrupting a running task.
     */
    @Override
    public void onComplete(TaskResult taskResult) {
        TokenRegistrationHandler tokenRegistrationHandler = (TokenRegistrationHandler) this.holder;
        String str = (String) this.secondary;
        Future future = (ScheduledFuture) this.extra;
        synchronized (((RequestRegistry) tokenRegistrationHandler.callbacks)) {
            ((RequestRegistry) tokenRegistrationHandler.callbacks).remove(str);
        }
        future.cancel(false);
    }

    /**
     * A dispatch still stored from the previous call is run synchronously first, so the earlier
     * event is dispatched before the new one is posted. The new one is then queued at the front of
     * the handler's queue and remembered in extra.
     */
    public void postOnFrontOfQueue(LifecycleEvent event) {
        DispatchRunnable pending = (DispatchRunnable) this.extra;
        if (pending != null) {
            pending.run();
        }
        DispatchRunnable dispatchRunnable = new DispatchRunnable((ServiceLifecycleRegistry) this.holder, event);
        this.extra = dispatchRunnable;
        ((Handler) this.secondary).postAtFrontOfQueue(dispatchRunnable);
    }

    @Override // javax.inject.Provider
    public Object get() {
        switch (this.kind) {
            case 5:
                return new CameraConfig((Context) ((Provider) this.holder).get(), (EventStore) ((Provider) this.secondary).get(), (JobSettings) ((ModeDispatcher) this.extra).get(), 26);
            default:
                TimeSource timeSource = new TimeSource(5);
                UptimeSource uptimeSource = new UptimeSource(27);
                return new com.google.android.datatransport.runtime.b(timeSource, uptimeSource, (Scheduler) ((LoginController) this.holder).get(), (UploadWorker) ((AppServiceFactory) this.secondary).get(), (SchedulingComponents) ((AlarmSettingsRepository) this.extra).get());
        }
    }

    /**
     * Releases the TypedArray; the attribute getters must not be called on this holder afterwards.
     */
    public void recycle() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * extra must hold a runtime b, whose c is the scheduler that receives the event; holder is the
     * event context and secondary the encoding name. A null priority is reported through
     * ErrorReporter2.fail and nothing is scheduled.
     */
    public void sendEvent(PriorityEvent priorityEvent) {
        ApiAdapter apiAdapter = new ApiAdapter(7);
        com.google.android.datatransport.runtime.b bVar = (com.google.android.datatransport.runtime.b) this.extra;
        EventContext eventContext = (EventContext) this.holder;
        EncodingName encodingName = (EncodingName) this.secondary;
        Scheduler scheduler = bVar.c;
        EventPriority eventPriority = priorityEvent.priority;
        CameraConfig builder = EventContext.builder();
        builder.setName(eventContext.name);
        if (eventPriority == null) {
            ErrorReporter2.fail("Null priority");
            return;
        }
        builder.priority = eventPriority;
        builder.extras = eventContext.extras;
        EventContext built = builder.build();
        AppServiceFactory appServiceFactory = new AppServiceFactory(0);
        appServiceFactory.guardHolder = new HashMap();
        appServiceFactory.dialogHolder = bVar.a.a();
        appServiceFactory.executorHolder = bVar.b.a();
        // Every event sent this way is tagged with this fixed source name.
        appServiceFactory.contextHolder = "FCM_CLIENT_EVENT_LOGGING";
        ClientEvent clientEvent = priorityEvent.payload;
        RawSqlQuery encoder = EventEncoders.ENCODER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // If encoding throws, the exception is dropped, and the payload carries whatever bytes
            // were written before the failure, possibly none.
            encoder.encode(clientEvent, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        appServiceFactory.storeHolder = new EncodedPayload(encodingName, byteArrayOutputStream.toByteArray());
        appServiceFactory.registryHolder = null;
        scheduler.a(built, appServiceFactory.build(), apiAdapter);
    }

    /**
     * Valid only on a kind 16 head. extra is the current tail, so the new kind 15 node is linked
     * after it and becomes the tail; the node keeps the value in secondary and the label in
     * holder, which is where toString reads them.
     */
    public void appendNode(Object tailNode, String contextMsg) {
        LibraryMultiHolder multiHolder = new LibraryMultiHolder(15);
        ((LibraryMultiHolder) this.extra).extra = multiHolder;
        this.extra = multiHolder;
        multiHolder.secondary = tailNode;
        multiHolder.holder = contextMsg;
    }

    /**
     * A null bundle is treated as empty, and an empty one removes the stored key. Otherwise each
     * non-null value becomes an object with keys n, v and t, where t is s, l or d; e.g. a String
     * "x" under "a" gives {"n":"a","v":"x","t":"s"}. An Integer or Boolean is logged and left out,
     * and null values are skipped silently.
     */
    public void setDefaultEventParameters(Bundle bundle) {
        ConsentStorage consentStorage = (ConsentStorage) this.extra;
        com.google.android.gms.measurement.internal.l lVar = consentStorage.service;
        if (bundle == null) {
            bundle = new Bundle();
        }
        android.content.SharedPreferences.Editor edit = consentStorage.getPreferences().edit();
        if (bundle.size() == 0) {
            edit.remove("default_event_parameters");
        } else {
            JSONArray jSONArray = new JSONArray();
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str);
                        jSONObject.put("v", String.valueOf(obj));
                        if (obj instanceof String) {
                            jSONObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jSONObject.put("t", "l");
                        } else if (obj instanceof Double) {
                            jSONObject.put("t", "d");
                        } else {
                            Class<?> cls = obj.getClass();
                            ServiceLogger logger = lVar.i;
                            com.google.android.gms.measurement.internal.l.k(logger);
                            logger.errors.logValue(cls, "Cannot serialize bundle value to SharedPreferences. Type");
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        ServiceLogger logger2 = lVar.i;
                        com.google.android.gms.measurement.internal.l.k(logger2);
                        logger2.errors.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString("default_event_parameters", jSONArray.toString());
        }
        // apply writes in the background. The in-memory copy is set to the bundle as given, so it
        // still contains values that were left out of the JSON.
        edit.apply();
        this.secondary = bundle;
    }

    /**
     * The cached bundle wins; otherwise the stored JSON is parsed and cached. If nothing is stored
     * or the top-level JSON is unreadable, the empty Bundle in holder becomes the cache and is
     * returned, so later calls skip preferences.
     */
    public Bundle getDefaultEventParameters() {
        ConsentStorage consentStorage = (ConsentStorage) this.extra;
        com.google.android.gms.measurement.internal.l lVar = consentStorage.service;
        Bundle bundle = (Bundle) this.secondary;
        if (bundle != null) {
            return bundle;
        }
        String string = consentStorage.getPreferences().getString("default_event_parameters", null);
        if (string != null) {
            try {
                Bundle bundle2 = new Bundle();
                JSONArray jSONArray = new JSONArray(string);
                for (int i = 0; i < jSONArray.length(); i++) {
                    // A broken entry is dropped; the remaining entries are still read
                    try {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string2 = jSONObject.getString("n");
                        String string3 = jSONObject.getString("t");
                        char c = 65535;
                        // 100, 108 and 115 are the hash codes of "d", "l" and "s"; equals confirms
                        // the match. For any other type, c stays 65535, and the entry is logged
                        // and skipped.
                        int hashCode = string3.hashCode();
                        if (hashCode != 100) {
                            if (hashCode != 108) {
                                if (hashCode == 115 && string3.equals("s")) {
                                    c = 0;
                                }
                            } else if (string3.equals("l")) {
                                c = 1;
                            }
                        } else if (string3.equals("d")) {
                            c = 2;
                        }
                        if (c == 0) {
                            bundle2.putString(string2, jSONObject.getString("v"));
                        } else if (c == 1) {
                            // A value that doesn't parse throws NumberFormatException, which is
                            // caught below, so only that entry is lost.
                            bundle2.putLong(string2, Long.parseLong(jSONObject.getString("v")));
                        } else if (c == 2) {
                            bundle2.putDouble(string2, Double.parseDouble(jSONObject.getString("v")));
                        } else {
                            ServiceLogger logger = lVar.i;
                            com.google.android.gms.measurement.internal.l.k(logger);
                            logger.errors.logValue(string3, "Unrecognized persisted bundle type. Type");
                        }
                    } catch (JSONException | NumberFormatException e) {
                        ServiceLogger logger = lVar.i;
                        com.google.android.gms.measurement.internal.l.k(logger);
                        logger.errors.log("Error reading value from SharedPreferences. Value dropped");
                    }
                }
                // The parsed bundle is cached even when some entries were dropped.
                this.secondary = bundle2;
            } catch (JSONException e) {
                ServiceLogger logger2 = lVar.i;
                com.google.android.gms.measurement.internal.l.k(logger2);
                logger2.errors.log("Error loading bundle from SharedPreferences. Values will be lost");
            }
        }
        Bundle bundle3 = (Bundle) this.secondary;
        if (bundle3 == null) {
            this.secondary = (Bundle) this.holder;
            return (Bundle) this.holder;
        }
        return bundle3;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 16:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.holder);
                sb.append('{');
                String str = "";
                // The head node carries no value, so the walk starts at its next node and follows
                // extra links until null. Example: a head named "Foo" with nodes (label "x", value
                // 3) and (label null, value "y") prints Foo{x=3, y}.
                for (LibraryMultiHolder multiHolder = (LibraryMultiHolder) ((LibraryMultiHolder) this.secondary).extra; multiHolder != null; multiHolder = (LibraryMultiHolder) multiHolder.extra) {
                    Object obj = multiHolder.secondary;
                    sb.append(str);
                    String str2 = (String) multiHolder.holder;
                    if (str2 != null) {
                        sb.append(str2);
                        sb.append('=');
                    }
                    if (obj != null && obj.getClass().isArray()) {
                        // Wrapping the array in a one-element Object[] lets deepToString print
                        // nested and primitive arrays; trimming the outer brackets turns "[[1,
                        // 2]]" into "[1, 2]".
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(obj);
                    }
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 11 keeps the context in holder, the LocationManager in secondary and a fresh
     * LocationState in extra.
     */
    public LibraryMultiHolder(Context context, LocationManager locationManager) {
        this.kind = 11;
        this.extra = new LocationState();
        this.holder = context;
        this.secondary = locationManager;
    }

    public LibraryMultiHolder(String str) {
        // The new kind 15 node is both head and tail, so the first appendNode links straight after
        // it.
        this.kind = 16;
        LibraryMultiHolder multiHolder = new LibraryMultiHolder(15);
        this.secondary = multiHolder;
        this.extra = multiHolder;
        this.holder = str;
    }

    public LibraryMultiHolder(Snapshot snapshot) {
        // secondary starts as a clone of the given snapshot, while holder keeps the caller's
        // object.
        this.kind = 14;
        this.holder = snapshot;
        this.secondary = snapshot.clone();
        this.extra = new ArrayList();
    }

    public LibraryMultiHolder(Context context, TypedArray typedArray) {
        this.kind = 8;
        this.holder = context;
        this.secondary = typedArray;
    }

    public LibraryMultiHolder(ConsentStorage consentStorage) {
        this.kind = 17;
        this.extra = consentStorage;
        Checks.requireNotEmpty("default_event_parameters");
        // This empty Bundle is what getDefaultEventParameters falls back to when nothing can be
        // loaded.
        this.holder = new Bundle();
    }

    public LibraryMultiHolder(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor executor) {
        // The queue starts empty; create fills it from preferences.
        this.kind = 7;
        this.secondary = new ArrayDeque();
        this.holder = sharedPreferences;
        this.extra = executor;
    }

    public LibraryMultiHolder(LifecycleService lifecycleService) {
        this.kind = 6;
        this.holder = new ServiceLifecycleRegistry(lifecycleService);
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        this.secondary = new Handler();
    }
}
