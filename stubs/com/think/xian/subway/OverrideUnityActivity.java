// Stand-in for the Unity export's host activity (Unity is a host program, not served): a plain
// activity that keeps the running instance and leaves the AR scene through showMainActivity().
package com.think.xian.subway;

import android.app.Activity;
import android.os.Bundle;

public abstract class OverrideUnityActivity extends Activity {
    public static OverrideUnityActivity instance;

    protected abstract void showMainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
