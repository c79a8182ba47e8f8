/*
 * Implementers must supply onError and onSuccess2; onResponse defaults to doing nothing.
 */
package com.midalix.midalix.http;

import org.json.JSONObject;

public interface JsonObjectCallBack {
    default void onResponse(int type, JSONObject response) {}
    void onError(int type, String tag);
    void onSuccess2(JSONObject response);
}
