/*
 * Handler that forwards messages to its target only while the target's lifecycle is between
 * onCreate and onDestroy, tracked by a flag that those two callbacks set and clear. On destroy it
 * also stops observing and empties its queue.
 */
package com.fenvolin.common.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class SafelyHandler extends Handler implements DefaultLifecycleObserver {

    private IHandleMessage target;

    private boolean isTargetAlive;

    public SafelyHandler(IHandleMessage target) {
        super();
        this.target = target;
        target.getLifecycle().addObserver(this);
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        // Checked here, not only in handleMessage, so posted runnables are dropped too while the
        // flag is off.
        if (!isTargetAlive) {
            return;
        }
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!isTargetAlive) {
            return;
        }
        target.handleMessage(msg);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        isTargetAlive = true;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        isTargetAlive = false;
        target.getLifecycle().removeObserver(this);
        removeCallbacksAndMessages(null);
    }
}
