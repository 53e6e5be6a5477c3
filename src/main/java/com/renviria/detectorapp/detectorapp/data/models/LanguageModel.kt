package com.renviria.detectorapp.detectorapp.data.models

/**
 * name is the language's own name; active marks the row shown as chosen.
 */
data class LanguageModel(
    val name: String,
    val code: String,
    var active: Boolean = false
)
