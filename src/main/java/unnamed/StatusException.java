/*
 * A checked exception that carries a Google Play services Status, whose code and message make up
 * the exception's message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    protected final Status mStatus;

    public StatusException(Status status) {
        // A null status message becomes empty text, so code 7 with no message gives "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.mStatus = status;
    }


    public int getStatusCode() {
        return this.mStatus.getStatusCode();
    }


    public Status getStatus() {
        return this.mStatus;
    }

    @Deprecated
    public String getStatusMessage() {
        return this.mStatus.getStatusMessage();
    }
}
