/*
 * Exception for a credential request the user canceled. It always carries the TYPE_USER_CANCELED
 * type string and an optional message.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetCredentialCancellationException extends androidx.credentials.exceptions.GetCredentialException {
    public static final androidx.credentials.exceptions.GetCredentialCancellationException.Companion Companion = androidx.credentials.exceptions.GetCredentialCancellationException.Companion;
    public static final String TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";

    public GetCredentialCancellationException() {
        this(null, 1, null);
    }

    /**
     * Kotlin default-argument constructor: when bit 0 of the mask is set, the message is replaced
     * by null. The no-argument constructor passes mask 1 for this reason.
     */
    public GetCredentialCancellationException(CharSequence charSequence, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : charSequence);
    }

    public GetCredentialCancellationException(CharSequence charSequence) {
        super(TYPE_GET_CREDENTIAL_CANCELLATION_EXCEPTION, charSequence);
    }
}
