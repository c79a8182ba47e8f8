/*
 * Credential error whose type is always the GET_CREDENTIAL_UNSUPPORTED string, with an optional
 * message handed to CredentialError.
 */
package unnamed;

public final class CredentialUnsupportedException extends CredentialError {
   public static final CredentialUnsupportedExceptionCompanion Companion = new CredentialUnsupportedExceptionCompanion();
   public static final String TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION = "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION";

   public CredentialUnsupportedException() {
      // Mask 1 has bit 0 set, so the no-argument form ends with a null message.
      this(null, 1, null);
   }

   public CredentialUnsupportedException(CharSequence message) {
      // The literal passed here has the same text as the TYPE constant above.
      super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", message);
   }

   // Default-argument constructor: bit 0 of the mask drops the message
   public CredentialUnsupportedException(CharSequence message, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : message);
   }
}
