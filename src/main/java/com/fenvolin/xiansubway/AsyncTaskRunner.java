/*
 * Only holds the callback interface that HttpTaskManager.Task calls twice: once before it sends a
 * request, and once with the result and the task's tag.
 */
package com.fenvolin.xiansubway;

/**
 * Where a request task reports to: before it runs and with its result.
 */
public final class AsyncTaskRunner {

    private AsyncTaskRunner() {
    }

    public interface TaskListener {
        /** On the main thread, before the request is sent. */
        void onPreTaskExecute();

        /**
         * On the main thread, with the result the request's server answered (its result class), or
         * an empty String when the request could not be completed; tag is the task's name.
         */
        void onPostTaskExecute(Object result, String tag);
    }
}
