// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), which no registry serves here.
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
