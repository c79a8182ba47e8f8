/*
 * Resumes a suspended continuation from a credential manager callback: an error resumes it with a
 * FailureResult wrapping the error, and a result resumes it with the outcome itself.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;

/** CredentialContinuationCallback, moved out of CallbackHub (library internals that the app does not call). */
public final class CredentialContinuationCallback implements CredentialManagerCallback {
    public final int kind;
    public Object target;

    public CredentialContinuationCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(Object obj) {
        CredentialError credentialError = (CredentialError) obj;
        // getClass() throws NullPointerException when the callback passes null, so null never
        // reaches the continuation.
        credentialError.getClass();
        Continuation2 continuation2 = (Continuation2) this.target;
        // An inactive continuation is left as is, so a late callback does not resume it.
        if (continuation2.isActive()) {
            continuation2.resumeWith(ResultCompat.constructor_impl(new FailureResult(credentialError)));
        }
    }

    @Override
    public final void onResult(Object obj) {
        CredentialOutcome outcome = (CredentialOutcome) obj;
        outcome.getClass();
        Continuation2 continuation2 = (Continuation2) this.target;
        if (continuation2.isActive()) {
            continuation2.resumeWith(ResultCompat.constructor_impl(outcome));
        }
    }
}
