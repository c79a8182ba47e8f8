package com.midalix.midalix.http;

import org.json.JSONObject;

/**
 * Answer of one ApiClient request, on the main thread: the whole response (its data under
 * "result") when the code is 0, otherwise the message and the code (ignored unless overridden).
 */
public interface ApiCallback {
    void onSuccess(JSONObject response);

    default void onFailure(String message, int code) {
    }
}
