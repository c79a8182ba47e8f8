/*
 * Two constructors give the class two setups, told apart by mode. Mode 0 sets up a registration
 * RPC: a callback map keyed by request id, a Messenger whose replies go to ResponseHandler on the
 * main looper, and a one-thread scheduled executor for timeouts. sendRegistration stores a
 * PendingCallback under a fresh id, sends the intent and schedules a 30-second timeout, and
 * onMessageResponse removes that callback by id and completes it. Mode 8 keeps work-runtime
 * arguments in the same generic fields, and build with setRegistrationStatus reuses those fields
 * as a result builder.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.cloudmessaging.zza;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The parts of TokenRegistrationHandler that serve library internals: the Google Play services
 * registration RPC (gms cloudmessaging Rpc: messenger, pending callbacks, sendRegistration), the
 * work-runtime worker-wrapper builder constructor and the installation-token result builder.
 * Moved out of TokenRegistrationHandler as they are because they use obfuscated or non-public
 * members of those libraries; nothing in the app builds these. Stays out of the build.
 */
public final class TokenRegistrationHandlerLibrary {
    /**
     * Shared by every instance and read and incremented under the TokenRegistrationHandler class
     * lock, so each request gets its own id string, e.g. "0" and then "1".
     */
    public static int requestCounter;
    /**
     * Created on first use under the same class lock and then reused, as the "app" extra of every
     * request.
     */
    public static PendingIntent sharedPendingIntent;
    public final int mode;
    /**
     * Object fields whose meaning depends on which constructor or builder method filled them, so
     * each cast below has to match that use.
     */
    public Object accountType;
    public Object activityRef;
    public Object callbacks;
    public Object context;
    public Object currencyCode;
    public Object sessionId;
    public Object userName;

    public TokenRegistrationHandlerLibrary(Context context) {
        this.mode = 0;
        this.callbacks = new PendingCallbackMap(0);
        this.context = context;
        this.currencyCode = new TypedTable(context);
        this.accountType = new Messenger(new ResponseHandler(this, Looper.getMainLooper()));
        // With core-thread timeout allowed, the single timeout thread ends after 60 idle seconds.
        ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        this.sessionId = executor;
    }

    /**
     * Keeps the application context, with config in sessionId, the task executor in currencyCode,
     * the foreground processor in callbacks, the database in accountType, the spec in userName and
     * the tags in activityRef.
     */
    public TokenRegistrationHandlerLibrary(Context context, WorkConfig config, WorkTaskExecutor taskExecutor, WorkForegroundProcessor foregroundProcessor, WorkDatabase database, WorkSpecRecord workSpec, ArrayList tags) {
        this.mode = 8;
        new WorkExtras(20);
        this.context = context.getApplicationContext();
        this.currencyCode = taskExecutor;
        this.callbacks = foregroundProcessor;
        this.sessionId = config;
        this.accountType = database;
        this.userName = workSpec;
        this.activityRef = tags;
    }

    /**
     * Each missing required field adds its name. With context and userName both null, the message
     * ends in " registrationStatus tokenCreationEpochInSecs", missingProperties is called and null
     * is returned.
     */
    public RegistrationResult build() {
        String string = "";
        if (this.context == null) {
            string = " registrationStatus";
        }
        if (this.accountType == null) {
            string = string + " expiresInSecs";
        }
        if (this.userName == null) {
            string = string + " tokenCreationEpochInSecs";
        }
        if (!string.isEmpty()) {
            BuilderErrors.missingProperties("Missing required properties:".concat(string));
            return null;
        }
        // accountType and userName must hold Long values here, and context the status.
        return new RegistrationResult((String) this.callbacks, (RegistrationStatus) this.context, (String) this.currencyCode, (String) this.sessionId, (Long) this.accountType, (Long) this.userName, (String) this.activityRef);
    }

    /**
     * A null status goes to BuilderErrors.nullValue, and any status set before it is kept.
     */
    public void setRegistrationStatus(RegistrationStatus registrationStatus) {
        if (registrationStatus == null) {
            BuilderErrors.nullValue("Null registrationStatus");
        } else {
            this.context = registrationStatus;
        }
    }

    public void onMessageResponse(String requestId, Bundle responseData) {
        // The callbacks lock keeps this removal from interleaving with the put in
        // sendRegistration, so a callback is completed at most once, and an unknown id completes
        // nothing.
        synchronized (this.callbacks) {
            PendingCallback pendingCallback = (PendingCallback) ((PendingCallbackMap) this.callbacks).remove(requestId);
            if (pendingCallback != null) {
                pendingCallback.onResult(responseData);
                return;
            }
            String key = String.valueOf(requestId);
            if (key.length() != 0) {
                "Missing callback for ".concat(key);
            }
        }
    }

    public PendingTask sendRegistration(Bundle bundle) {
        String num;
        Class<TokenRegistrationHandler> cls = TokenRegistrationHandler.class;
        synchronized (cls) {
            num = Integer.toString(requestCounter);
            requestCounter++;
        }
        PendingCallback pendingCallback = new PendingCallback();
        synchronized (this.callbacks) {
            ((PendingCallbackMap) this.callbacks).put(num, pendingCallback);
        }
        Intent intent = new Intent();
        intent.setPackage("com.google.android.gms");
        // The same checkPlayServices result of 2 also picks sendBroadcast over startService
        // further down.
        if (((TypedTable) this.currencyCode).checkPlayServices() == 2) {
            intent.setAction("com.google.iid.TOKEN_REQUEST");
        } else {
            intent.setAction("com.google.android.c2dm.intent.REGISTER");
        }
        intent.putExtras(bundle);
        Context context = (Context) this.context;
        synchronized (cls) {
            PendingIntent pendingIntent = sharedPendingIntent;
            if (pendingIntent == null) {
                Intent appIntent = new Intent();
                appIntent.setPackage("com.google.example.invalidpackage");
                pendingIntent = PendingIntent.getBroadcast(context, 0, appIntent, 0);
                sharedPendingIntent = pendingIntent;
            }
            intent.putExtra("app", pendingIntent);
        }
        // Request id 7, for example, gives the extra "|ID|7|".
        intent.putExtra("kid", "|ID|" + num + "|");
        if (Log.isLoggable("Rpc", 3)) {
            String extras = String.valueOf(intent.getExtras());
            new StringBuilder(extras.length() + 8);
        }
        // Replies to this request reach the Messenger built in the first constructor.
        intent.putExtra("google.messenger", (Messenger) this.accountType);
        // Without a connected messenger, or when sending fails, the request goes out as a broadcast or service start.
        if (this.userName != null || (zza) this.activityRef != null) {
            // The messenger in userName is tried first, and the one held by activityRef is used
            // only when userName is null.
            Message message = Message.obtain();
            message.obj = intent;
            try {
                Messenger messenger = (Messenger) this.userName;
                if (messenger != null) {
                    messenger.send(message);
                } else {
                    ((zza) this.activityRef).c.send(message);
                }
            } catch (RemoteException e) {
                Log.isLoggable("Rpc", 3);
                if (((TypedTable) this.currencyCode).checkPlayServices() == 2) {
                    ((Context) this.context).sendBroadcast(intent);
                } else {
                    ((Context) this.context).startService(intent);
                }
            }
        } else if (((TypedTable) this.currencyCode).checkPlayServices() == 2) {
            ((Context) this.context).sendBroadcast(intent);
        } else {
            ((Context) this.context).startService(intent);
        }
        // The timeout runs DialogDismissCallback with this request's callback after 30 seconds,
        // unless the executor is shut down first.
        ScheduledFuture timeout = ((ScheduledThreadPoolExecutor) this.sessionId).schedule(new DialogDismissCallback(pendingCallback, 24), 30L, TimeUnit.SECONDS);
        // MultiHolder is handed the request id and the timeout future when the task completes,
        // running on Executors2.EXECUTOR.
        pendingCallback.task.addListener(Executors2.EXECUTOR, new MultiHolder(this, num, timeout, 18, false));
        return pendingCallback.task;
    }
}
