/*
 * Runs one background job per instance, chosen by kind, with its inputs in the untyped fields
 * first, second and owner, whose types change from kind to kind. There are four typed
 * constructors: three fix kinds 17, 16 and 8 and their field layout, and the generic constructor
 * takes any kind. Kind 1 toggles WorkManager constraint proxy receivers, 2 dispatches an intent to
 * a Firebase EnhancedIntentService, 7 posts a computed result to a Handler and 8 runs a query. The
 * remaining kinds drive the measurement engine: events, user and conditional properties, default
 * event parameters, an upload read and app instance id fetches. Upload results go back through
 * handleResponse.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.l;
import com.google.android.gms.measurement.internal.q;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;
import com.google.firebase.messaging.EnhancedIntentService;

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

/**
 * Background tasks copied from library internals that DispatchRunnable2 ran: Google Analytics
 * for Firebase measurement service calls (app instance id, uploads, events, consent), WorkManager's
 * constraint proxy update, Firebase's EnhancedIntentService dispatch and a Room query. They need
 * play-services-measurement, firebase-messaging and the obfuscated internals of those libraries,
 * which are not on the class path. Moved out of DispatchRunnable2 with their lines; stays out of
 * the build.
 */
public final class MeasurementServiceRunnable implements Runnable {
    /**
     * Selects the branch of run(); any kind without a case reaches the default branch.
     */
    public final int kind;
    /**
     * Typed per kind: the Intent for kind 1, the URL for 17, the AtomicReference that is locked
     * and filled for 18, the app info for 19 and 20.
     */
    public Object first;
    public Object second;
    public Object owner;

    /**
     * The argument order is owner, first, second, kind, which is not the field order; a swapped
     * argument only fails at the cast inside run().
     */
    public MeasurementServiceRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Kind 17 layout: the URL goes to first and the connector to second, the two fields run()
     * reads. str must be non-empty, but it is not stored.
     */
    public MeasurementServiceRunnable(UploadConnector uploadConnector, String str, URL url, ResponseListener responseListener) {
        this.kind = 17;
        this.second = uploadConnector;
        ImageLoader.requireNonEmpty(str);
        this.first = url;
        this.owner = responseListener;
    }

    /**
     * Kind 16 layout: first is the expected value, whose null check picks the branch in run(), and
     * second is the new value; only these and owner are kept.
     */
    public MeasurementServiceRunnable(ServiceAccessor serviceAccessor, String first, String second, String third, long time) {
        this.kind = 16;
        this.owner = serviceAccessor;
        this.first = first;
        this.second = second;
    }

    /**
     * The getClass() call throws NullPointerException for a null runner before any field is set;
     * kind 8 later runs the query on this thread.
     */
    public MeasurementServiceRunnable(QueryRunner queryRunner, QueryRequest queryRequest, RawSqlQuery rawSqlQuery) {
        this.kind = 8;
        queryRunner.getClass();
        this.first = queryRunner;
        this.second = queryRequest;
        this.owner = rawSqlQuery;
    }

    /**
     * Holds the monitor of the AtomicReference in first for the whole fetch, and the finally block
     * notifies it on every path, so a thread waiting on that reference wakes even after a failure.
     * The reference ends as the fetched value, or null when consent is denied. It is left
     * unchanged when no service is connected or the call throws RemoteException.
     */
    private void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.first) {
            try {
                try {
                    ConsentStorage consentStorage = ((ServiceConnectionHelper) this.owner).host.h_2;
                    l.i(consentStorage);
                    // Consent is checked before the service is called, so no id is requested while
                    // analytics storage consent is denied.
                    boolean granted = consentStorage.getConsent().isGranted();
                    ServiceConnectionHelper helper = (ServiceConnectionHelper) this.owner;
                    if (granted) {
                        zzdz service = helper.service;
                        // No connected service: only an error is logged. The reference keeps its
                        // previous value, and the finally notify still runs.
                        if (service == null) {
                            ServiceLogger logger = helper.host.i;
                            l.k(logger);
                            logger.errorLog.logMessage("Failed to get app instance id");
                            return;
                        }
                        ((AtomicReference) this.first).set(service.z((zzp) this.second));
                        String appInstanceId = (String) ((AtomicReference) this.first).get();
                        // A non-null id is mirrored into the host cache and into
                        // appInstanceIdPref; a null result leaves both untouched.
                        if (appInstanceId != null) {
                            AppInstanceCache cache = ((ServiceConnectionHelper) this.owner).host.p;
                            l.j(cache);
                            cache.appInstanceId.set(appInstanceId);
                            ConsentStorage storage = ((ServiceConnectionHelper) this.owner).host.h_2;
                            l.i(storage);
                            storage.appInstanceIdPref.setValue(appInstanceId);
                        }
                        ((ServiceConnectionHelper) this.owner).recordServiceCall();
                        return;
                    }
                    // Consent denied: the cached and stored ids are cleared together with the
                    // reference, so no earlier id outlives the refusal.
                    ServiceLogger logger = helper.host.i;
                    l.k(logger);
                    logger.infoLog.logMessage("Analytics storage consent denied; will not get app instance id");
                    AppInstanceCache cache = ((ServiceConnectionHelper) this.owner).host.p;
                    l.j(cache);
                    cache.appInstanceId.set(null);
                    ConsentStorage storage = ((ServiceConnectionHelper) this.owner).host.h_2;
                    l.i(storage);
                    storage.appInstanceIdPref.setValue(null);
                    ((AtomicReference) this.first).set(null);
                } catch (RemoteException e) {
                    // A RemoteException is logged with the exception and not rethrown; the finally
                    // notify still releases waiters.
                    ServiceLogger logger = ((ServiceConnectionHelper) this.owner).host.i;
                    l.k(logger);
                    logger.errorLog.logWithArg(e, "Failed to get app instance id");
                }
            } finally {
                ((AtomicReference) this.first).notify();
            }
        }
    }

    /**
     * Does not handle the result inline: it wraps the code, exception, body and headers in an
     * UploadCallback and posts it to the host's TaskScheduler.
     */
    public void handleResponse(int responseCode, IOException exception, byte[] body, Map headers) {
        TaskScheduler scheduler = ((UploadConnector) this.second).host.j;
        l.k(scheduler);
        scheduler.post(new UploadCallback(this, responseCode, exception, body, headers));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Each of the four extras defaults to false when absent, so a missing flag disables
            // its ConstraintProxy receiver. The finally block finishes the PendingResult even if a
            // toggle throws, so the async broadcast is always closed.
            case 1: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.owner;
                Context context = (Context) this.second;
                Intent intent = (Intent) this.first;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    WorkLogger workLogger = WorkLogger.getInstance();
                    int updateFlag = ConstraintProxyUpdateReceiver.a;
                    workLogger.getClass();
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                    PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                    return;
                } finally {
                    pendingResult.finish();
                }
            }
            // The EnhancedIntentService's c handles the intent; the TaskCompleter is completed
            // with null whether it returns or throws.
            case 2: {
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompleter taskCompleter = (TaskCompleter) this.owner;
                try {
                    enhancedIntentService.c(intent);
                    return;
                } finally {
                    taskCompleter.complete(null);
                }
            }
            // Any Exception from call() is swallowed and leaves result null. The subscriber then
            // gets null through a BindAndDispatchTask of kind 28, posted to the Handler in owner.
            case 7: {
                Object result = null;
                try {
                    result = ((FlowSingleMap) this.first).call();
                } catch (Exception ignored) {
                }
                Subscriber subscriber = (Subscriber) this.second;
                ((Handler) this.owner).post(new BindAndDispatchTask(subscriber, result, 28, false));
                return;
            }
            // Runs synchronously on this thread, with the request in second and the raw query in
            // owner.
            case 8:
                ((QueryRunner) this.first).execute((QueryRequest) this.second, (RawSqlQuery) this.owner);
                return;
            // Saves the default event parameters of the app id in second. It must run on the
            // store's worker thread after initialization, and the app id must be non-empty.
            case 11: {
                ServiceAccessor serviceAccessor = (ServiceAccessor) this.first;
                String appId = (String) this.second;
                Bundle bundle = (Bundle) this.owner;
                EventStore store = serviceAccessor.engine.c;
                q.I(store);
                store.checkOnWorkerThread();
                store.checkInitialized();
                l host = store.host;
                ImageLoader.requireNonEmpty(appId);
                ImageLoader.requireNonEmpty("dep");
                TextUtils.isEmpty("");
                zzar params;
                // A null or empty bundle is stored as an empty parameter set rather than skipped,
                // so it overwrites earlier defaults with nothing.
                if (bundle == null || bundle.isEmpty()) {
                    params = new zzar(new Bundle());
                } else {
                    // The copy is filtered, so the caller's bundle is not modified; removal goes
                    // through the iterator to stay valid while iterating.
                    Bundle copy = new Bundle(bundle);
                    Iterator<String> iterator = copy.keySet().iterator();
                    while (iterator.hasNext()) {
                        String paramName = iterator.next();
                        if (paramName == null) {
                            ServiceLogger logger = host.i;
                            l.k(logger);
                            logger.errorLog.logMessage("Param name can't be null");
                            iterator.remove();
                        } else {
                            com.google.android.gms.measurement.internal.r utils = host.l;
                            l.i(utils);
                            // A parameter whose utils.k result is null is dropped with a warning
                            // that names the parameter. For example, {a: 1, b: null} can keep only
                            // a, depending on that result.
                            Object value = utils.k(copy.get(paramName), paramName);
                            if (value == null) {
                                ServiceLogger logger = host.i;
                                l.k(logger);
                                LogChannel warning = logger.warningLog;
                                NameFormatter formatter = host.m;
                                l.i(formatter);
                                warning.logWithArg(formatter.formatParamName(paramName), "Param value can't be null");
                                iterator.remove();
                            } else {
                                com.google.android.gms.measurement.internal.r valueUtils = host.l;
                                l.i(valueUtils);
                                valueUtils.w(value, paramName, copy);
                            }
                        }
                    }
                    params = new zzar(copy);
                }
                BaseBundle storedParams = params.c;
                BitSetUtils protoUtils = store.owner.g;
                q.I(protoUtils);
                // The builder copies its instance at most once, before the first change, and then
                // clears copyNeeded.
                BundleProtoBuilder builder = com.google.android.gms.internal.measurement.o.r();
                if (builder.copyNeeded) {
                    builder.copyOnWrite();
                    builder.copyNeeded = false;
                }
                com.google.android.gms.internal.measurement.o.C(0L, (com.google.android.gms.internal.measurement.o) builder.instance);
                // Every surviving key becomes one parameter entry. Null values were removed above,
                // so requireNonNull should hold for each key.
                for (String key : storedParams.keySet()) {
                    ParamProtoBuilder paramBuilder = com.google.android.gms.internal.measurement.q.r();
                    paramBuilder.setName(key);
                    Object paramValue = storedParams.get(key);
                    ImageLoader.requireNonNull(paramValue);
                    protoUtils.setParamValue(paramBuilder, paramValue);
                    builder.addParam(paramBuilder);
                }
                byte[] data = ((com.google.android.gms.internal.measurement.o) builder.build()).e();
                ServiceLogger storeLogger = host.i;
                l.k(storeLogger);
                LogChannel verbose = storeLogger.verboseLog;
                NameFormatter nameFormatter = host.m;
                l.i(nameFormatter);
                verbose.logWithArgs("Saving default event parameters, appId, data size", nameFormatter.formatAppId(appId), data.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes on a constraint is replaced instead of failing. A -1 result means
                    // the insert failed and is logged.
                    if (store.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        l.k(storeLogger);
                        storeLogger.errorLog.logWithArg(ServiceLogger.formatAppId(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    l.k(storeLogger);
                    storeLogger.errorLog.logWithArgs("Error storing default event parameters. appId", ServiceLogger.formatAppId(appId), e);
                }
                return;
            }
            // The conditional property in first goes to engine.n or engine.q, picked by whether
            // its i.L() is null; kind 15 makes the same split for a user property.
            case 12: {
                zzp appInfo = (zzp) this.second;
                q engine = ((ServiceAccessor) this.owner).engine;
                engine.e();
                zzab conditionalProperty = (zzab) this.first;
                if (conditionalProperty.i.L() == null) {
                    engine.n(conditionalProperty, appInfo);
                } else {
                    engine.q(conditionalProperty, appInfo);
                }
                return;
            }
            // Dispatches the event in first for the app info in second. A "_cmp" event whose
            // "_cis" parameter is "referrer broadcast" or "referrer API" is renamed "_cmpx" with
            // the same params and other fields. For example, "_cmp" with "_cis" = "referrer API"
            // goes on as "_cmpx".
            case 13: {
                zzp appInfo = (zzp) this.second;
                ServiceAccessor accessor = (ServiceAccessor) this.owner;
                q engine = accessor.engine;
                zzat event = (zzat) this.first;
                String originalName = event.c;
                zzar eventParams = event.f;
                if ("_cmp".equals(originalName) && eventParams != null) {
                    BaseBundle paramsBundle = eventParams.c;
                    if (paramsBundle.size() != 0) {
                        String source = paramsBundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            engine.b().debugLog.logWithArg(event.toString(), "Event has been filtered ");
                            event = new zzat("_cmpx", event.f, event.i, event.n);
                        }
                    }
                }
                String eventName = event.c;
                FeatureFlags.ensureLoaded();
                com.google.android.gms.measurement.internal.b config = engine.K();
                com.google.android.gms.measurement.internal.g flag = com.google.android.gms.measurement.internal.h.s0;
                // With the s0 flag off, or with no config for this app id, the event is processed
                // unchanged.
                if (config.p(null, flag)) {
                    com.google.android.gms.measurement.internal.k configStore = engine.a;
                    q.I(configStore);
                    String appId = appInfo.c;
                    if (!configStore.n(appId)) {
                        accessor.processEvent(event, appInfo);
                    } else {
                        engine.b().verboseLog.logWithArg(appId, "EES config found for");
                        com.google.android.gms.measurement.internal.k loadedStore = engine.a;
                        q.I(loadedStore);
                        FeatureFlags.ensureLoaded();
                        EventConfig eventConfig = null;
                        // The config is only looked up when the flag is on and the app id is
                        // non-empty; otherwise eventConfig stays null and the "EES not loaded"
                        // path runs.
                        if (loadedStore.a.g.p(null, flag) && !TextUtils.isEmpty(appId)) {
                            eventConfig = (EventConfig) loadedStore.i_2.b(appId);
                        }
                        if (eventConfig != null) {
                            MultiHolder state = null;
                            boolean applied = false;
                            try {
                                state = eventConfig.state;
                                HashMap paramMap = BitSetUtils.toParamMap(event.f.L(), true);
                                // The name given to evaluate is the EventNames.RENAMED counterpart
                                // of the event name when mapName finds one, and the event's own
                                // name otherwise.
                                String mappedName = DensityUtils.mapName(eventName, EventNames.ORIGINAL, EventNames.RENAMED);
                                String recordName = mappedName == null ? eventName : mappedName;
                                applied = eventConfig.evaluate(new EventRecord(recordName, event.n, paramMap));
                            } catch (EventException e) {
                                engine.b().errorLog.logWithArgs("EES error. appId, eventName", appInfo.f, eventName);
                            }
                            if (!applied) {
                                engine.b().verboseLog.logWithArg(eventName, "EES was not applied to event");
                                accessor.processEvent(event, appInfo);
                                return;
                            }
                            // state is assigned before evaluate runs, so it is non-null here. When
                            // state.secondary differs from state.holder, the edited event replaces
                            // the original; otherwise the original goes on.
                            if (!((EventRecord) state.secondary).equals((EventRecord) state.holder)) {
                                engine.b().verboseLog.logWithArg(eventName, "EES edited event");
                                accessor.processEvent(BitSetUtils.toEvent((EventRecord) state.secondary), appInfo);
                            } else {
                                accessor.processEvent(event, appInfo);
                            }
                            // Events created by the config are processed after the main event, in
                            // list order, each with the same app info.
                            if (!((ArrayList) state.extra).isEmpty()) {
                                ArrayList createdEvents = (ArrayList) state.extra;
                                int size = createdEvents.size();
                                for (int index = 0; index < size; index++) {
                                    EventRecord record = (EventRecord) createdEvents.get(index);
                                    engine.b().verboseLog.logWithArg(record.eventName, "EES logging created event");
                                    accessor.processEvent(BitSetUtils.toEvent(record), appInfo);
                                }
                            }
                        } else {
                            engine.b().verboseLog.logWithArg(appId, "EES not loaded for");
                            accessor.processEvent(event, appInfo);
                        }
                    }
                } else {
                    accessor.processEvent(event, appInfo);
                }
                return;
            }
            // Runs engine.e() first, then engine.j with the event in first and the string in
            // second.
            case 14: {
                q engine = ((ServiceAccessor) this.owner).engine;
                engine.e();
                engine.j((zzat) this.first, (String) this.second);
                return;
            }
            case 15: {
                zzp appInfo = (zzp) this.second;
                q engine = ((ServiceAccessor) this.owner).engine;
                engine.e();
                zzkq userProperty = (zzkq) this.first;
                if (userProperty.L() == null) {
                    engine.o(userProperty, appInfo);
                } else {
                    engine.s(userProperty, appInfo);
                }
                return;
            }
            // Both branches update the tracker under its lock on the worker thread. With a null
            // expected value, the new value is written only when the tracker holds null or the
            // same value; otherwise it is always written. For example, with current "a" and new
            // "b", the null branch keeps "a" and the other branch stores "b".
            case 16: {
                String expected = (String) this.first;
                ServiceAccessor serviceAccessor = (ServiceAccessor) this.owner;
                if (expected == null) {
                    AppIdTracker tracker = serviceAccessor.engine.l_2.o;
                    l.j(tracker);
                    String newValue = (String) this.second;
                    tracker.checkOnWorkerThread();
                    synchronized (tracker) {
                        String current = tracker.currentValue;
                        if (current == null || current.equals(newValue)) {
                            tracker.currentValue = newValue;
                        }
                    }
                    return;
                }
                AppIdTracker tracker = serviceAccessor.engine.l_2.o;
                l.j(tracker);
                String newValue = (String) this.second;
                tracker.checkOnWorkerThread();
                synchronized (tracker) {
                    String current = tracker.currentValue;
                    if (current != null) {
                        current.equals(newValue);
                    }
                    tracker.currentValue = newValue;
                }
                return;
            }
            // Reads a whole HTTP response on the scheduler's worker thread and reports it once
            // through handleResponse, on every path.
            case 17: {
                UploadConnector uploadConnector = (UploadConnector) this.second;
                TaskScheduler scheduler = uploadConnector.host.j;
                l.k(scheduler);
                scheduler.checkOnWorkerThread();
                HttpURLConnection httpURLConnection = null;
                Map<String, List<String>> headerFields = null;
                // Stays 0 if the connection fails before a status is read, so a report with code 0
                // means no status was received.
                int responseCode = 0;
                byte[] body;
                try {
                    httpURLConnection = uploadConnector.openConnection((URL) this.first);
                    responseCode = httpURLConnection.getResponseCode();
                    headerFields = httpURLConnection.getHeaderFields();
                    InputStream inputStream = null;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        inputStream = httpURLConnection.getInputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            // Reading stops at the first read that returns 0 or -1; the body is
                            // all bytes gathered in 1024-byte chunks until then.
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        body = byteArrayOutputStream.toByteArray();
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        throw th;
                    }
                    inputStream.close();
                } catch (IOException e) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    handleResponse(responseCode, e, null, headerFields);
                    return;
                } catch (Throwable th) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    handleResponse(responseCode, null, null, headerFields);
                    throw th;
                }
                // On success the connection is closed before the body is reported.
                httpURLConnection.disconnect();
                handleResponse(responseCode, null, body, headerFields);
                return;
            }
            case 18:
                fetchAppInstanceId();
                return;
            // Same consent and service steps as fetchAppInstanceId, but without the lock. The
            // finally block always hands appInstanceId and the receiver to utils.D; the id is null
            // when consent is denied, no service is connected or the call failed.
            case 19: {
                zzp appInfo = (zzp) this.first;
                zzcf receiver = (zzcf) this.second;
                ServiceConnectionHelper serviceConnectionHelper = (ServiceConnectionHelper) this.owner;
                l host = serviceConnectionHelper.host;
                String appInstanceId = null;
                try {
                    ConsentStorage consentStorage = host.h_2;
                    l.i(consentStorage);
                    if (!consentStorage.getConsent().isGranted()) {
                        ServiceLogger logger = host.i;
                        l.k(logger);
                        logger.infoLog.logMessage("Analytics storage consent denied; will not get app instance id");
                        AppInstanceCache cache = host.p;
                        l.j(cache);
                        cache.appInstanceId.set(null);
                        ConsentStorage storage = host.h_2;
                        l.i(storage);
                        storage.appInstanceIdPref.setValue(null);
                    } else {
                        zzdz service = serviceConnectionHelper.service;
                        if (service == null) {
                            ServiceLogger logger = host.i;
                            l.k(logger);
                            logger.errorLog.logMessage("Failed to get app instance id");
                        } else {
                            appInstanceId = service.z(appInfo);
                            if (appInstanceId != null) {
                                AppInstanceCache cache = host.p;
                                l.j(cache);
                                cache.appInstanceId.set(appInstanceId);
                                ConsentStorage storage = host.h_2;
                                l.i(storage);
                                storage.appInstanceIdPref.setValue(appInstanceId);
                            }
                            serviceConnectionHelper.recordServiceCall();
                        }
                    }
                } catch (RemoteException e) {
                    ServiceLogger logger = host.i;
                    l.k(logger);
                    logger.errorLog.logWithArg(e, "Failed to get app instance id");
                } finally {
                    com.google.android.gms.measurement.internal.r utils = host.l;
                    l.i(utils);
                    utils.D(appInstanceId, receiver);
                }
                return;
            }
            // Sends the bundle in second with the app info in first. A missing service or a
            // RemoteException is only logged, and nothing is retried.
            case 20: {
                zzp appInfo = (zzp) this.first;
                ServiceConnectionHelper serviceConnectionHelper = (ServiceConnectionHelper) this.owner;
                zzdz service = serviceConnectionHelper.service;
                l host = serviceConnectionHelper.host;
                if (service == null) {
                    ServiceLogger logger = host.i;
                    l.k(logger);
                    logger.errorLog.logMessage("Failed to send default event parameters to service");
                    return;
                }
                try {
                    service.m((Bundle) this.second, appInfo);
                } catch (RemoteException e) {
                    ServiceLogger logger = host.i;
                    l.k(logger);
                    logger.errorLog.logWithArg(e, "Failed to send default event parameters to service");
                }
                return;
            }
            // Logs that the last upload request was processed, then casts the host's service to
            // zzjo and passes it the JobParameters in owner through c.
            case 21: {
                MeasurementServiceHost measurementServiceHost = (MeasurementServiceHost) this.first;
                ServiceLogger serviceLogger = (ServiceLogger) this.second;
                JobParameters jobParameters = (JobParameters) this.owner;
                serviceLogger.verboseLog.logMessage("AppMeasurementJobService processed last upload request.");
                ((zzjo) ((Service) measurementServiceHost.service)).c(jobParameters);
                return;
            }
            // Any other kind: owner's b is the engine. The utils.l0 result for origin in first,
            // name "_err", params in second, "auto" and the current System.currentTimeMillis()
            // must be non-null, and it then goes to engine.j with the origin.
            default: {
                q engine = (q) ((com.google.android.gms.measurement.internal.p) this.owner).b;
                com.google.android.gms.measurement.internal.r utils = engine.Q();
                String origin = (String) this.first;
                Bundle params = (Bundle) this.second;
                ((DefaultClock) engine.c()).getClass();
                zzat errorEvent = utils.l0(origin, "_err", params, "auto", System.currentTimeMillis(), false);
                ImageLoader.requireNonNull(errorEvent);
                engine.j(errorEvent, (String) this.first);
                return;
            }
        }
    }
}
