/*
 * Holds an activity's links, text and start time, readable from JSON through Moshi, and decides
 * whether the activity has begun by parsing startTime against the device clock.
 */
package com.fenvolin.xiansubway.model

import android.text.TextUtils

import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Every field defaults to null, so the generated adapter accepts JSON that leaves out any key.
 */
@JsonClass(generateAdapter = true)
data class ActivityPeriodOfTime(
        val activityUrl: String? = null,
        val blankUrl: String? = null,
        val startTime: String? = null,
        val title: String? = null,
        val content: String? = null,
        val banRefresh: Boolean? = null,
        val version: Int? = null

) : Serializable {
    /**
     * True only when startTime is non-empty, parses, and the current millisecond time is at or
     * past it.
     */
    fun isStarted():Boolean {
        if(TextUtils.isEmpty(startTime)) {
            return false
        }
        // HH is the 24-hour clock, and parsing uses the device's default time zone.
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val start = df.parse(startTime).time
            if(System.currentTimeMillis() >= start) return true
        } catch (e: ParseException) {
            e.printStackTrace()
            // Text that cannot be parsed counts as not started.
            return false
        }
        return false
    }
}
