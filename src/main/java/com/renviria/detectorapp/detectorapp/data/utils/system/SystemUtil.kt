package com.renviria.detectorapp.detectorapp.data.utils.system

import android.content.Context
import android.content.res.Configuration
import com.renviria.detectorapp.detectorapp.data.models.LanguageModel
import java.util.Locale

/**
 * The chosen language lives in its own "language" preferences file, apart from SharePrefUtils.
 */
object SystemUtil {
    private const val PREF_NAME = "language"
    private const val KEY_LANGUAGE = "language"

    /**
     * Applies the saved language to this context's resources. Does nothing for a null context or
     * when no language was saved.
     */
    fun setLocale(context: Context?) {
        if (context == null) return
        val code = getPreLanguage(context)
        if (code.isEmpty()) return
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * A new list on every call, none active.
     */
    fun listLanguage(): ArrayList<LanguageModel> {
        return arrayListOf(
            LanguageModel("English", "en"),
            LanguageModel("Français", "fr"),
            LanguageModel("Português", "pt"),
            LanguageModel("Español", "es"),
            LanguageModel("Deutsch", "de"),
            LanguageModel("हिन्दी", "hi"),
            LanguageModel("Indonesia", "in"),
            LanguageModel("한국어", "ko")
        )
    }

    /**
     * The saved language code, or "" when none was saved.
     */
    fun getPreLanguage(context: Context): String {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, "") ?: ""
    }

    fun saveLocale(context: Context, code: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, code)
            .apply()
    }
}
