/*
 * The property is read on every call, so setting it at runtime changes the server for later
 * requests. GzApi paths are appended directly, so the base must end with a slash.
 */
package com.melrerex.gzmetrolite.contract;

/**
 * Server of the Guangzhou SDK. The base URL is read from system property {@code gz.api.url}
 * (default: the code's host); the make-up and self-service-exit URLs are cached under these keys
 * by {@code GZQRLib.init}.
 */
public class APIConfig {
    public static final String SDK_API_MAKEUP_TRIP = "sdk_api_makeup_trip";
    public static final String SDK_API_FINISH_TRIP = "sdk_api_finish_trip";

    public static String getBaseUrl() {
        return System.getProperty("gz.api.url", "https://api.transit.example/");
    }
}
