/*
 * A task carries a tag and a listener. Its execute calls the listener's pre hook on the calling
 * thread, runs ApiClient.execute on a pool thread, and posts the result, or an empty String, back
 * through a main-looper Handler. Every factory method makes a new task, so a task is used once and
 * its tag and listener are never shared.
 */
package com.fenvolin.xiansubway;

import android.os.Handler;
import android.os.Looper;

import com.fenvolin.xiansubway.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the old generation's requests off the main thread: a task named by its tag sends its request
 * through {@link ApiClient} and hands the result to its listener on the main thread.
 */
public final class HttpTaskManager {

    private static final HttpTaskManager INSTANCE = new HttpTaskManager();

    /**
     * A cached pool reuses idle threads and otherwise makes a new one, so concurrent requests
     * never wait for each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpTaskManager() {
    }

    public static HttpTaskManager getInstance() {
        return INSTANCE;
    }

    /** A task with the given name; the name comes back as the result's tag. */
    public Task newTask(String tag) {
        return new Task(tag);
    }

    public Task setTaskName(String tag) {
        return newTask(tag);
    }

    public Task createTask(String tag) {
        return newTask(tag);
    }

    public Task task(String tag) {
        return newTask(tag);
    }

    public Task setTag(String tag) {
        return newTask(tag);
    }

    public Task request(String tag) {
        return newTask(tag);
    }

    public Task create(String tag) {
        return newTask(tag);
    }

    public final class Task {
        private final String tag;
        private AsyncTaskRunner.TaskListener listener;

        private Task(String tag) {
            this.tag = tag;
        }

        public Task setListener(AsyncTaskRunner.TaskListener listener) {
            this.listener = listener;
            return this;
        }

        public Task listener(AsyncTaskRunner.TaskListener listener) {
            return setListener(listener);
        }

        public Task setCallback(AsyncTaskRunner.TaskListener listener) {
            return setListener(listener);
        }

        /** Sends the request; the listener hears before and after (an empty String on failure). */
        public void execute(final Object request) {
            // The listener is read once, so changing it after execute does not redirect this run.
            final AsyncTaskRunner.TaskListener target = listener;
            if (target != null) {
                // This runs on whichever thread called execute, so execute must be called from the
                // main thread for the listener's main-thread promise to hold.
                target.onPreTaskExecute();
            }
            executor.execute(() -> {
                Object result;
                try {
                    result = ApiClient.getInstance().execute(request);
                } catch (RuntimeException e) {
                    LogUtil.log("HttpTaskManager", tag + " failed: " + e);
                    result = "";
                }
                // A null parse result is also sent as an empty String, so the listener sees a
                // single failure value.
                final Object answer = result == null ? "" : result;
                mainHandler.post(() -> {
                    // With no listener the request still runs, and its result is dropped.
                    if (target != null) {
                        target.onPostTaskExecute(answer, tag);
                    }
                });
            });
        }
    }
}
