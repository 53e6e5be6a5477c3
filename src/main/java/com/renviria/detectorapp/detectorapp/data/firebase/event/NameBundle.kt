/*
 * Holds one shared key string for event parameter bundles.
 */
package com.renviria.detectorapp.detectorapp.data.firebase.event

object NameBundle {
    const val LANGUAGE_NAME = "language_name"
}
