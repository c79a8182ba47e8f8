/*
 * Callback contract for verify, registration, status and completion events; every method has an
 * empty default body, so an implementer overrides only the events it needs.
 */
package com.midalix.midalix.settings.security.passkey;

import org.json.JSONObject;

public interface OnVerifyResultListener {
    default void onError(String error) {}

    default void onVerifyError(String message, int code) {}

    default void onSuccess(JSONObject result) {}

    default void onStateChanged(boolean isSuccess) {}

    default void onRegistered() {}

    default void onStatusUpdate(boolean fetched, boolean passkeyBound, boolean passkeyMandatory, boolean phoneBound, String contact, boolean mobileBanned, boolean gaOpen) {}

    default void onComplete() {}
}
