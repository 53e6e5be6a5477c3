/*
 * Holds remote configuration key names as constants, so every lookup uses one shared string
 * instead of a typed literal. Each constant's value is spelled exactly like its own name, so
 * renaming a constant means its key string must change with it.
 */
package com.renviria.detectorapp.detectorapp.data.firebase.remote

object RemoteConfigName {
    const val native_language = "native_language"
    const val native_permission = "native_permission"
    const val native_intro = "native_intro"
    const val open_splash = "open_splash"
    const val collapse_home = "collapse_home"
    const val collapse_detector = "collapse_detector"
    const val collapse_compass = "collapse_compass"
    const val native_home = "native_home"
    const val remote_update = "remote_update"
    const val native_intro_full = "native_intro_full"
    const val native_intro_full1 = "native_intro_full1"
    const val collap_reload_interval = "collap_reload_interval"

    /**
     * The three keys ending in _all sit apart from the per-screen keys around them.
     */
    const val inter_all = "inter_all"
    const val native_all = "native_all"
    const val banner_all = "banner_all"

    const val inter_splash = "inter_splash"
    const val banner_splash = "banner_splash"
    const val inter_intro = "inter_intro"
    const val banner_setting = "banner_setting"

    const val resume_wb = "resume_wb"
    const val native_wb = "native_wb"
    const val xbutton_nativewb = "xbutton_nativewb"
}
