/*
 * Credential-creation exception whose constructors all end in the CharSequence one, so the type is
 * always TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION and only the message varies.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateCredentialUnsupportedException extends androidx.credentials.exceptions.CreateCredentialException {
    public static final String TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION = "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION";
    public static final androidx.credentials.exceptions.CreateCredentialUnsupportedException.Companion Companion = androidx.credentials.exceptions.CreateCredentialUnsupportedException.Companion;

    /**
     * Kotlin default-argument form: when bit 0 of mask is set the message becomes null, so the
     * no-argument constructor's mask 1 yields a null message.
     */
    public CreateCredentialUnsupportedException(CharSequence errorMessage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : errorMessage);
    }

    public CreateCredentialUnsupportedException() {
        this(null, 1, null);
    }

    public CreateCredentialUnsupportedException(CharSequence errorMessage) {
        super("androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION", errorMessage);
    }
}
