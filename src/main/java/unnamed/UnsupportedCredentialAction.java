/*
 * No-argument function that, when invoked, reports a CredentialUnsupportedError to the stored
 * callback's onError and returns Marker2.INSTANCE. It sends nothing to the success path, so each
 * invoke produces exactly one error report.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;

import kotlin.jvm.functions.Function0;

public final class UnsupportedCredentialAction extends LambdaBase implements Function0 {
    final CredentialManagerCallback<RegistrationResult, CredentialException2> callback;

    public UnsupportedCredentialAction(CredentialManagerCallback<RegistrationResult, CredentialException2> credentialManagerCallback) {
        super(0);
        this.callback = credentialManagerCallback;
    }

    public final void reportUnsupported() {
        this.callback.onError(new CredentialUnsupportedError("Your device doesn't support credential manager"));
    }

    @Override
    public Object invoke() {
        reportUnsupported();
        return Marker2.INSTANCE;
    }
}
