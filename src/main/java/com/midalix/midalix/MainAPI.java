package com.midalix.midalix;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The pool API as Retrofit sees it: every method is a form posted to "api", the method name
 * travelling as the field "action".
 */
public interface MainAPI {
    @FormUrlEncoded
    @POST("api")
    Call<String> post(@Header("Cookie") String cookie, @Header("session-id") String sessionId, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api?action=getsmscode")
    Call<String> getSMSCode(@FieldMap Map<String, Object> params);
}
