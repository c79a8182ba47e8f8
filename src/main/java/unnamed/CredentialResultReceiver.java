/*
 * Passes platform android.credentials outcomes on to the app's callbacks, and the constructor used
 * fixes kind. Kind 0, built with a CallbackHolder, handles credential creation; kind 1, built with
 * a CallbackHub, handles credential retrieval. onError converts the platform exception into the
 * androidx form from its type and message. onResult turns the platform response into the app's
 * result object before passing it on.
 */
package unnamed;

import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialResponse;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.os.OutcomeReceiver;

import androidx.credentials.CredentialManagerCallback;

import java.util.Objects;

public final class CredentialResultReceiver implements OutcomeReceiver {
    public final CredentialManagerCallback target;
    public final int kind;

    /**
     * Only the callback is kept; provider and request are not stored.
     */
    public CredentialResultReceiver(CallbackHolder callback, ProviderInfo provider, CredentialRequest request) {
        this.kind = 0;
        this.target = callback;
    }

    public CredentialResultReceiver(CallbackHub callback, CredentialRequest request) {
        this.kind = 1;
        this.target = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        switch (this.kind) {
            case 0 :{
                // The cast assumes the throwable fits this kind; any other Throwable type throws
                // ClassCastException here.
                CreateCredentialException createException = (CreateCredentialException)throwable;
                ((CallbackHolder)target).onChanged(AppUtil.createCredentialException(createException.getType(), createException.getMessage()));
                break;
            }
            default :{
                GetCredentialException getException = (GetCredentialException) throwable;
                ((CallbackHub) target).deliverError(AppUtil.getCredentialException(getException.getType(), getException.getMessage()));
                break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 0:{
                CreateCredentialResponse response = (CreateCredentialResponse)result;
                RegistrationResult registrationResult;
                Bundle data = response.getData();
                try {
                    // A missing registration JSON string makes requireNonNull throw, and that
                    // exception lands in the catch below.
                    registrationResult = new RegistrationResponse(Objects.requireNonNull(data.getString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON")), data);
                } catch (Exception ignored) {
                    // Any failure while building the response, including a missing key or a null
                    // bundle, ends with an EmptyExtension result, so the callback still receives a
                    // value.
                    try {
                        throw new NotMatchingException();
                    } catch (NotMatchingException ignored2){
                        registrationResult = new EmptyExtension();
                    }
                }
                ((CallbackHolder)target).onResult(registrationResult);
                break;
            } default:{
                GetCredentialResponse response2 = (GetCredentialResponse)result;
                Credential credential = response2.getCredential();
                String type = credential.getType();
                Bundle data2 = credential.getData();
                // The credential's type string and data bundle go to
                // ResourceUtils.createCredential, and its result is wrapped in a ValueHolder.
                ApiClient client = ResourceUtils.createCredential(type, data2);
                ((CallbackHub)target).onResult(new ValueHolder(client));
                break;
            }

        }
    }
}
