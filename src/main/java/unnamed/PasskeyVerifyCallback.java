/*
 * Handles the server reply to one of two passkey requests made by a PasskeyVerifier; which one is
 * fixed by kind. On error, both kinds hide loading and show the verifier's failure dialog with the
 * server message. On success, kind 0 adds the passkey validate type and the credential to the
 * verifier's level-one parameters and sends the level-one request. Any other kind hands the reply
 * on to the verifier's authenticate.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class PasskeyVerifyCallback implements JsonObjectCallBack {
    /**
     * For kind 0 this is the credential sent in the level-one request; for other kinds it is
     * passed as authenticate's second argument.
     */
    public final String credential;
    public final PasskeyVerifier verifier;
    // Selects which request this callback handles.
    public final int kind;

    public PasskeyVerifyCallback(PasskeyVerifier verifier, String credential, int kind) {
        this.kind = kind;
        this.verifier = verifier;
        this.credential = credential;
    }

    @Override
    public final void onError(int code, String message) {
        int kind = this.kind;
        // Starts true and is cleared only in the non-sensitive branch under the condition below.
        boolean dismissible = true;
        PasskeyVerifier passkeyVerifier = this.verifier;
        switch (kind) {
            case 0 -> {
                passkeyVerifier.hideLoading();
                // Sensitive operations pass false to showMessage whatever the flow flags say.
                if (passkeyVerifier.isSensitiveOperation) {
                    PasskeyFailedDialog dialog = passkeyVerifier.passkeyFailedDialog;
                    if (dialog == null) {
                        // StringUtils2 reports the missing dialog by name; throw null ends the
                        // method if that call returns.
                        StringUtils2.throwUninitialized("passkeyFailedDialog");
                        throw null;
                    }
                    dialog.showMessage(message, false);
                    return;
                }
                PasskeyFailedDialog dialog = passkeyVerifier.passkeyFailedDialog;
                if (dialog == null) {
                    StringUtils2.throwUninitialized("passkeyFailedDialog");
                    throw null;
                }
                // Outside the bind flow, the passkey or validate flow passes false. For example,
                // isBindFlow false with isValidateFlow true gives false, while isBindFlow true
                // keeps true.
                if (!passkeyVerifier.isBindFlow && (passkeyVerifier.isPasskeyFlow || passkeyVerifier.isValidateFlow)) {
                    dismissible = false;
                }
                dialog.showMessage(message, dismissible);
            }
            // Errors for any other kind are handled exactly as for kind 0.
            default -> {
                passkeyVerifier.hideLoading();
                if (passkeyVerifier.isSensitiveOperation) {
                    PasskeyFailedDialog dialog = passkeyVerifier.passkeyFailedDialog;
                    if (dialog == null) {
                        StringUtils2.throwUninitialized("passkeyFailedDialog");
                        throw null;
                    }
                    dialog.showMessage(message, false);
                    return;
                }
                PasskeyFailedDialog dialog = passkeyVerifier.passkeyFailedDialog;
                if (dialog == null) {
                    StringUtils2.throwUninitialized("passkeyFailedDialog");
                    throw null;
                }
                if (!passkeyVerifier.isBindFlow && (passkeyVerifier.isPasskeyFlow || passkeyVerifier.isValidateFlow)) {
                    dismissible = false;
                }
                dialog.showMessage(message, dismissible);
            }
        }
    }

    @Override
    public final void onSuccess2(JSONObject response) {
        int kind = this.kind;
        String credential = this.credential;
        PasskeyVerifier passkeyVerifier = this.verifier;
        switch (kind) {
            case 0 -> {
                passkeyVerifier.hideLoading();
                // Shows the pending dialog if one exists, otherwise shows loading.
                SkinAwareDialog2 pendingRequest = passkeyVerifier.pendingRequest;
                if (pendingRequest != null) {
                    pendingRequest.show();
                } else {
                    passkeyVerifier.showLoading();
                }
                // levelOneParams is read again before each use, and each read repeats the null
                // check. The map is changed in place, so the added keys stay in the verifier's
                // map.
                HashMap params = passkeyVerifier.levelOneParams;
                if (params == null) {
                    StringUtils2.throwUninitialized("levelOneParams");
                    throw null;
                }
                // The request carries validate_type and credential alongside whatever the map
                // already held; an existing value for either key is replaced.
                params.put("validate_type", "passkey");
                HashMap credentialParams = passkeyVerifier.levelOneParams;
                if (credentialParams == null) {
                    StringUtils2.throwUninitialized("levelOneParams");
                    throw null;
                }
                credentialParams.put("credential", credential);
                FragmentActivity fragmentActivity = passkeyVerifier.activity;
                String action = passkeyVerifier.levelOneAction;
                if (action == null) {
                    StringUtils2.throwUninitialized("levelOneAction");
                    throw null;
                }
                HashMap requestParams = passkeyVerifier.levelOneParams;
                if (requestParams == null) {
                    StringUtils2.throwUninitialized("levelOneParams");
                    throw null;
                }
                // The response to the level-one request goes to a CallbackHub2 built with this
                // verifier and code 21.
                ApiClient.request(fragmentActivity, action, requestParams, new CallbackHub2(passkeyVerifier, 21));
            }
            default -> {
                passkeyVerifier.hideLoading();
                // optString does not throw when result is absent, so authenticate still runs.
                String result = response.optString("result");
                // The server's result string is the challenge the credential service signs; the
                // operation travels in this callback's credential slot.
                passkeyVerifier.authenticate(result, credential);
            }
        }
    }
}
