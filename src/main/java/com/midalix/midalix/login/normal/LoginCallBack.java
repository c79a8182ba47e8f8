/*
 * Callback contract for a login flow: completion flags, messages, errors and loading changes.
 */
package com.midalix.midalix.login.normal;

public interface LoginCallBack {
    void onLoginCompleted(boolean success, boolean forceStatementEnabled);

    void onMessage(String message);

    void onError(String errorMessage);

    void onStatusChanged(boolean isLoading);

}
