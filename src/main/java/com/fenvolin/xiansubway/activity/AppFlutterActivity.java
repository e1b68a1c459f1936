package com.fenvolin.xiansubway.activity;

import androidx.annotation.NonNull;

import com.fenvolin.xiansubway.plugins.MethodChannelPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * FlutterActivity that adds MethodChannelPlugin to its engine's binary messenger.
 */
public class AppFlutterActivity extends FlutterActivity {

    /**
     * Creates a {@code FlutterIntentBuilder} that launches the given {@code FlutterActivity} subclass.
     */
    public static FlutterIntentBuilder createIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass) {
        return new FlutterIntentBuilder(activityClass);
    }

    @Override
    public void configureFlutterEngine(
            @NonNull FlutterEngine flutterEngine) {
        // The super call runs the default engine setup before the custom channel is registered.
        super.configureFlutterEngine(flutterEngine);
        MethodChannelPlugin.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(),this);
    }

    /**
     * Builder to create an {@code Intent} that launches a given subclass of {@code
     * FlutterActivity} with a new engine.
     */
    public static class FlutterIntentBuilder extends NewEngineIntentBuilder {

        protected FlutterIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass) {
            super(activityClass);
        }
    }
}
