/*
 * Retrofit endpoints for a two-call check: a GET to "geetest" returns the raw body as a String,
 * then a form-encoded POST to "geetest/validate" sends the challenge, validate and seccode values
 * with the user email.
 */
package com.midalix.midalix.login.normal;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GeeTestAPI {

    @GET("geetest")
    Call<String> geeTestApi1();

    @FormUrlEncoded
    @POST("geetest/validate")
    Call<String> geeTestApi2(@Field("geetest_challenge") String token, @Field("geetest_validate") String code,
                             @Field("geetest_seccode") String secCode, @Field("user_email") String email);
}
