/*
 * Turns an error type and message into a CredentialException: the public-key DOM variant when the
 * type matches, otherwise a TypedText.
 */
package unnamed;

public final class CredentialExceptionFactory {

    public static CredentialException create(String errorType, String errorMessage) {
        try {
            if (StringOps.contains(errorType, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                return PublicKeyCredentialExceptions.create(errorType, errorMessage);
            }
            // This throw sends non-matching types to the same TypedText fallback as a
            // NotMatchingException raised by the public-key factory itself.
            throw new NotMatchingException();
        } catch (NotMatchingException unused) {
            return new TypedText(errorType, errorMessage);
        }
    }
}
