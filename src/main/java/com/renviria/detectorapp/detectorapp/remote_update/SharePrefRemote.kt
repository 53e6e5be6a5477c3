package com.renviria.detectorapp.detectorapp.remote_update

import android.content.Context

/**
 * Remote update values kept by name in the private "remote_update" preferences file.
 */
object SharePrefRemote {
    private const val PREF_NAME = "remote_update"

    /**
     * Returns "" for a name that was never stored.
     */
    fun get_config_string(context: Context, name: String): String {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(name, "") ?: ""
    }

    fun set_config_string(context: Context, name: String, value: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(name, value)
            .apply()
    }
}
