/*
 * Callback base with empty default hooks, so a subclass overrides only onSuccess or onError as it
 * needs.
 */
package com.melrerex.gzmetrolite.http;

public abstract class HttpCallback {
    public void onSuccess(ApiResponse response) {
    }

    public void onError(int status, String message) {
    }
}
