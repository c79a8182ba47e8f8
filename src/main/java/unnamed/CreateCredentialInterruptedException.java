/*
 * Defines the credential-creation error for an interrupted operation, tagged with the platform
 * TYPE_INTERRUPTED string.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateCredentialInterruptedException extends androidx.credentials.exceptions.CreateCredentialException {

    public CreateCredentialInterruptedException(CharSequence message, int constructor, DefaultConstructorMarker marker) {
        // Bit 0 of the mask marks the message as defaulted, so null replaces it; for example, mask
        // 1 gives a null message whatever was passed.
        this((constructor & 1) != 0 ? (CharSequence) null : message);

    }

    public CreateCredentialInterruptedException(CharSequence message) {
        super("android.credentials.CreateCredentialException.TYPE_INTERRUPTED", message);

    }

    /**
     * Calls the mask constructor with bit 0 set, which yields a null message.
     */
    public CreateCredentialInterruptedException() {
        this(null, 1, null);
    }

    public static final String TYPE_CREATE_CREDENTIAL_INTERRUPTED_EXCEPTION = "android.credentials.CreateCredentialException.TYPE_INTERRUPTED";

    public static final androidx.credentials.exceptions.CreateCredentialInterruptedException.Companion Companion = androidx.credentials.exceptions.CreateCredentialInterruptedException.Companion;


}
