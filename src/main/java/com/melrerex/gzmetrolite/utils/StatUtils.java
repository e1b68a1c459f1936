/*
 * Provides event-tracking entry points that take a context, an event name and optional string
 * parameters; both method bodies are empty, so calls have no effect.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;

import java.util.Map;

public class StatUtils {

   public static void trackEvent(Context context, String event) {
   }

   public static void trackEventWithParams(Context context, String event, Map<String, String> map) {
   }
}
