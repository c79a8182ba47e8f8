/*
 * Keeps two untyped slots, delegate and extra, whose contents depend on the constructor, and each
 * method casts them to what one particular constructor stores, so a method only works on instances
 * built for it. The IBinder constructor picks a messenger by interface descriptor. a forwards
 * measurement events to a zzci and logs its RemoteExceptions. i is a task continuation that sends
 * the request again when a result carries "google.messenger". b runs two integer-ordered maps of
 * script functions against an event.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.cloudmessaging.zza;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.tasks.Continuation;

import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

public final class MessengerProxy implements zzgs, Continuation {

    public Object delegate;

    public final Object extra;

    public MessengerProxy(IBinder iBinder) throws RemoteException {
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // Exactly one slot is filled: a platform Messenger goes in delegate and the compat
        // descriptor's zza goes in extra; any other descriptor throws RemoteException.
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.delegate = new Messenger(iBinder);
            this.extra = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.extra = new zza(iBinder);
            this.delegate = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            if (valueOf.length() != 0) {
                "Invalid interface descriptor: ".concat(valueOf);
            }
            throw new RemoteException();
        }
    }

    @Override
    public void a(long j, Bundle bundle, String str, String str2) {
        try {
            ((zzci) this.delegate).n(j, bundle, str, str2);
        } catch (RemoteException e) {
            // A RemoteException from the interceptor is logged through the service's logger when
            // one is set and is otherwise dropped; it never reaches the caller.
            com.google.android.gms.measurement.internal.l measurement = ((AppMeasurementDynamiteService) this.extra).a;
            if (measurement != null) {
                MeasurementLogger logger = measurement.i;
                com.google.android.gms.measurement.internal.l.k(logger);
                logger.errorLog.log(e, "Event interceptor threw exception");
            }
        }
    }

    public MessengerProxy(AppMeasurementDynamiteService appMeasurementDynamiteService, zzci zzci) {
        this.extra = appMeasurementDynamiteService;
        this.delegate = zzci;
    }

    @Override
    public Object i(BaseTask previous) {
        TokenRegistrationHandler handler = (TokenRegistrationHandler) this.delegate;
        Bundle data = (Bundle) this.extra;
        // Failed tasks and results without the "google.messenger" key are passed on unchanged.
        if (!previous.isSuccessful()) {
            return previous;
        }
        Bundle bundle = (Bundle) previous.getResult();
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            return previous;
        }
        // Send the request again and complete with its result.
        Task request = handler.sendRequest(data);
        // The returned task is tied to the new request by listener d, which is added to the
        // request's queue just before flush is called.
        Task task = new Task();
        com.google.android.gms.tasks.d listener = new com.google.android.gms.tasks.d(task);
        request.listenerQueue.add(listener);
        request.flush();
        return task;
    }

    public void b(DatabaseHelperRepositoryPlaceholder repository, MultiHolder multiHolder) {
        // TreeMap key sets iterate in ascending key order, so the integer keys fix the order in
        // which the functions run.
        TreeMap afterCalls = (TreeMap) this.extra;
        EventWrapper wrapper = new EventWrapper(multiHolder);
        TreeMap beforeCalls = (TreeMap) this.delegate;
        for (Integer key : (Set<Integer>) beforeCalls.keySet()) {
            // A copy of the event is taken before each before-call so that the call's changes can
            // be undone.
            TrackedEvent snapshot = ((TrackedEvent) multiHolder.currentEvent).clone();
            zzap result = ((ScriptFunction) beforeCalls.get(key)).call(repository, Collections.singletonList(wrapper));
            int code;
            // For example, a call returning NumberValue 1 keeps its changes; one returning 2, or
            // returning no NumberValue (mapped to -1), resets currentEvent to the copy.
            if (result instanceof NumberValue) {
                code = ValueUtils.toInt(((NumberValue) result).value);
            } else {
                code = -1;
            }
            // Only a result of 2 or a non-numeric result restores the event.
            if (code != 2 && code != -1) {
                continue;
            }
            multiHolder.currentEvent = snapshot;
        }
        // The after-calls run once all before-calls finish and share the same wrapper; their
        // numeric results are converted but discarded.
        for (Integer key : (Set<Integer>) afterCalls.keySet()) {
            zzap result = ((ScriptFunction) afterCalls.get(key)).call(repository, Collections.singletonList(wrapper));
            if (result instanceof NumberValue) {
                ValueUtils.toInt(((NumberValue) result).value);
            }
        }
    }

    /**
     * Only extra is set; delegate stays null.
     */
    public MessengerProxy(MainThreadHelper mainThreadHelper) {
        this.extra = mainThreadHelper;
    }

    public MessengerProxy(TokenRegistrationHandler tokenRegistrationHandler, Bundle bundle) {
        this.delegate = tokenRegistrationHandler;
        this.extra = bundle;
    }

    /**
     * Builds the two maps b needs: delegate holds the before-calls and extra holds the
     * after-calls.
     */
    public MessengerProxy() {
        this.delegate = new TreeMap();
        this.extra = new TreeMap();
    }
}
