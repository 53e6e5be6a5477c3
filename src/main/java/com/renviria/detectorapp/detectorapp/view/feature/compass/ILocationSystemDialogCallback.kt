/*
 * Outcome hooks the compass view model calls after a location settings check.
 */
package com.renviria.detectorapp.detectorapp.view.feature.compass

interface ILocationSystemDialogCallback {

    fun turnOnLocation()
    fun dismiss()
}
