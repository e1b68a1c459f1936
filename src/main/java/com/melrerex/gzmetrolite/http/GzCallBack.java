/*
 * Gives callers a base with empty hooks to override as needed. deliver wraps the response with
 * APIResult.of, then runs onSuccess and then onFinish, so onFinish runs only if onSuccess returns
 * normally.
 */
package com.melrerex.gzmetrolite.http;

/**
 * Callback of a {@code GzPresenter} call: onStart, then onSuccess (any server answer, see
 * {@link APIResult#getCode()}) or onFail (network error), then onFinish.
 */
public class GzCallBack {
    public void onStart() {
    }

    public void onSuccess(APIResult result) {
    }

    public void onFail(int code, String message) {
    }

    public void onFinish() {
    }

    /** Hands a server answer to this callback. */
    public final void deliver(ApiResponse response) {
        onSuccess(APIResult.of(response));
        onFinish();
    }
}
