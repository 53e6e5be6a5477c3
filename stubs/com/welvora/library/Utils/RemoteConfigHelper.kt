// Stand-in for the ads library's RemoteConfigHelper: fetches nothing; typed values live in
// SharedPreferences, with false, 0 and "" when unset.
package com.welvora.library.Utils

import android.content.Context
import android.content.SharedPreferences

class RemoteConfigHelper private constructor() {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun get_config(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun get_config_long(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun get_config_string(context: Context, key: String): String =
        prefs(context).getString(key, "") ?: ""

    fun set_config(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun set_config_long(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun set_config_commit(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).commit()
    }

    fun set_config_long_commit(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).commit()
    }

    companion object {
        const val interval_reload_native = "interval_reload_native"
        const val banner_splash = "banner_splash"
        const val rate_aoa_inter_splash = "rate_aoa_inter_splash"
        private const val PREFS_NAME = "remote_config_helper"
        private val instance = RemoteConfigHelper()

        @JvmStatic
        fun getInstance(): RemoteConfigHelper = instance
    }
}
