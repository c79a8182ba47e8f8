/*
 * Credential-creation exception for the no-creation-options case, always carrying the platform
 * TYPE_NO_CREATE_OPTIONS string and an optional message.
 */
package unnamed;

public final class NoCreateOptionsException extends BaseCreateCredentialException {
    public static final DefaultCompanion Companion = new DefaultCompanion();
    public static final String TYPE_CREATE_CREDENTIAL_NO_CREATE_OPTION = "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS";

    public NoCreateOptionsException(CharSequence charSequence) {
        super(TYPE_CREATE_CREDENTIAL_NO_CREATE_OPTION, charSequence);
    }

    // Default-argument form: bit 0 of the mask means the message was left out.
    public NoCreateOptionsException(CharSequence charSequence, int i, ja1 marker) {
        this((i & 1) != 0 ? null : charSequence);
    }

    public NoCreateOptionsException() {
        // Mask bit 1 marks the message as omitted, so it becomes null.
        this(null, 1, null);
    }
}
