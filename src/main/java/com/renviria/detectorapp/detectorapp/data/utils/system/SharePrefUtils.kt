/*
 * Wraps a private preferences file named "data" with typed properties for flags, counters, alarm
 * settings and a sound choice. Each getter reads its own key with a fixed default, so a fresh
 * install sees those defaults until the matching setter runs. Setters write through one editor
 * created at construction and call apply(), which saves in the background without blocking the
 * caller.
 */
package com.renviria.detectorapp.detectorapp.data.utils.system

import android.content.Context
import android.content.SharedPreferences
import com.renviria.detectorapp.detectorapp.R

class SharePrefUtils(context: Context) {
    private val pre: SharedPreferences
    private val editor: SharedPreferences.Editor


    init {
        pre = context.getSharedPreferences(
            "data",
            Context.MODE_PRIVATE
        )
        // One editor lives as long as this object, and every setter reuses it, so each apply()
        // commits whatever is pending on it.
        editor = pre.edit()
    }

    var isPassHome: Boolean
        get() = pre.getBoolean(
            "pass_home",
            false
        )
        set(value) {
            editor.putBoolean(
                "pass_home",
                value
            )
            editor.apply()
        }


    var isRated: Boolean
        get() = pre.getBoolean("rated",
            false)
        set(rated) {
            editor.putBoolean("rated", rated)
            editor.apply()
        }

    var isPassPermission: Boolean
        get() = pre.getBoolean("pass_permission", false)
        set(value) {
            editor.putBoolean("pass_permission", value)
            editor.apply()
        }




    /**
     * Both counters start at 1 rather than 0 when nothing has been stored yet.
     */
    var countExitApp: Int
        get() = pre.getInt(
            "count_exit_app",
            1
        )
        set(count) {
            editor.putInt(
                "count_exit_app",
                count
            )
            editor.apply()
        }


    var countHome: Int
        get() = pre.getInt(
            "count_home",
            1
        )
        set(count) {
            editor.putInt(
                "count_home",
                count
            )
            editor.apply()
        }


    /**
     * Reads 50 until a value has been saved.
     */
    var alarmTrigger: Int
        get() = pre.getInt(
            "alarm_trigger",
            50
        )
        set(value) {
            editor.putInt(
                "alarm_trigger",
                value
            )
            editor.apply()
        }

    /**
     * Vibration and sound both default to on.
     */
    var allowVibration: Boolean
        get() = pre.getBoolean(
            "allow_vibration",
            true
        )
        set(onOff) {
            editor.putBoolean(
                "allow_vibration",
                onOff
            )
            editor.apply()
        }

    var allowSound: Boolean
        get() = pre.getBoolean(
            "allow_sound",
            true
        )
        set(onOff) {
            editor.putBoolean(
                "allow_sound",
                onOff
            )
            editor.apply()
        }

    /**
     * The default is the raw resource id written as a decimal string, and storing null removes the
     * key, so the next read falls back to that default.
     */
    var pathSound: String?
        get() = pre.getString(
            "path_sound",
            "" + R.raw.sound_1
        )
        set(path) {
            editor.putString(
                "path_sound",
                path
            )
            editor.apply()
        }
}
