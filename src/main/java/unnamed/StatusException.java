package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    protected final Status mStatus;

    public StatusException(Status status) {
        // The message joins c and f with ": ", and a null f becomes an empty string.
        super(status.c + ": " + (status.f == null ? "" : status.f));
        this.mStatus = status;
    }


    public int getStatusCode() {
        return this.mStatus.c;
    }


    public Status getStatus() {
        return this.mStatus;
    }

    @Deprecated
    public String getStatusMessage() {
        return this.mStatus.f;
    }
}
