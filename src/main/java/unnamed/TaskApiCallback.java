/*
 * Bridges an ApiCall to a TaskCompletion. Status results and exceptions become failures, and a run
 * either reports an unexpected listener entry or completes with Boolean.FALSE.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class TaskApiCallback extends ApiCall {
    public final TaskCompletion completion;

    public TaskApiCallback(TaskCompletion taskCompletion) {
        // The 4 is handed to the ApiCall constructor as given.
        super(4);
        this.completion = taskCompletion;
    }

    @Override
    public final void onStatusResult(Status status) {
        // The Status is wrapped in an ApiStatusException so the completion receives an Exception.
        this.completion.setFailure(new ApiStatusException(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completion.setFailure(exc);
    }

    @Override
    public final void onListenerChanged(RawSqlQuery getServiceRequest, boolean z) {
    }

    @Override
    public final boolean isAvailable(ConnectionListener connectionListener) {
        // Always returns false; the lookup only decides whether the unexpected case is reported
        // first.
        if (connectionListener.listenerMap.get(null) == null) {
            return false;
        }
        ErrorReporter2.reportUnexpected();
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ConnectionListener connectionListener) {
        if (connectionListener.listenerMap.get(null) == null) {
            return null;
        }
        ErrorReporter2.reportUnexpected();
        return null;
    }

    @Override
    public final void doExecute(ConnectionListener connectionListener) throws DeadObjectException {
        try {
            // Lets the checked catch clauses below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            runTask(connectionListener);
        } catch (DeadObjectException e) {
            Status e2 = StatusConverter.statusFor(e);
            onStatusResult(e2);
            throw e;
        } catch (RemoteException e3) {
            onStatusResult(StatusConverter.statusFor(e3));
        } catch (RuntimeException e4) {
            this.completion.setFailure(e4);
        }
    }

    public final void runTask(ConnectionListener connectionListener) {
        // A value stored under the null key is removed here; if one was present, the case is
        // reported and no result is set.
        if (connectionListener.listenerMap.remove(null) != null) {
            ErrorReporter2.reportUnexpected();
            return;
        }
        this.completion.setResult(Boolean.FALSE);
    }
}
