/*
 * Runs Flutter screens in a FlutterActivity started on a fresh engine at a given initial route.
 * Each engine it configures gets a MethodChannelPlugin bound to this activity, so Dart calls such
 * as exit or login can finish it.
 */
package com.fenvolin.common.flutter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class AppFlutterActivity extends FlutterActivity {

    public static void gotoRoute(Activity activity, String route) {
        // The intent asks for a new engine and sets the Dart route the engine opens first.
        Intent intent = AppFlutterActivity.withNewEngine(AppFlutterActivity.class).initialRoute(route).build(activity);
        activity.startActivity(intent);
    }

    /**
     * Hides FlutterActivity's static withNewEngine and returns this class's own builder subclass.
     */
    public static NewMyEngineIntentBuilder withNewEngine(Class<? extends FlutterActivity> activityClass) {
        return new NewMyEngineIntentBuilder(activityClass);
    }

    public static class NewMyEngineIntentBuilder extends NewEngineIntentBuilder {

        public NewMyEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            super(activityClass);
        }
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Registration comes after super so the default setup runs first. Passing this activity
        // lets the plugin's handlers finish it or start activities from it.
        MethodChannelPlugin.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), AppFlutterActivity.this);
    }
}
