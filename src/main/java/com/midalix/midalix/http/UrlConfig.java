package com.midalix.midalix.http;

/**
 * Where the pool API lives. ApiClient reads baseUrl on every request, so pointing it elsewhere
 * (the stub server in tests and the start runner) takes effect at once. It ends with "/".
 */
public final class UrlConfig {
    public static String baseUrl = "https://www.hashfarm.example/";

    private UrlConfig() {
    }
}
