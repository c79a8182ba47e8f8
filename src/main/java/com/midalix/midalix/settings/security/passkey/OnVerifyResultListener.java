package com.midalix.midalix.settings.security.passkey;

import org.json.JSONObject;

public interface OnVerifyResultListener {
    default void onError(String error) {}

    default void onVerifyError(String message, int code) {}

    default void onSuccess(JSONObject result) {}

    default void onStateChanged(boolean isSuccess) {}

    default void onRegistered() {}

    default void onStatusUpdate(boolean hideSWAuth, boolean hideGaAuth, boolean hidePasskeyAuth, boolean hasOtherAuth, String message, boolean showLoading, boolean hasOtherAuthMethods) {}

    default void onComplete() {}
}
