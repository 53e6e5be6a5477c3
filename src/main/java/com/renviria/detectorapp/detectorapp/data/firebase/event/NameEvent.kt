/*
 * Collects the event name strings that screens pass to EventTrackingHelper. Most names are public
 * constants that callers log directly. Each on/off pair is private and reached through a helper
 * that picks the enable or disable name from a Boolean. The helpers only return a name; callers
 * still do the logging. logEventVibrationSetting is the exception: it reads the stored vibration
 * preference and logs the matching name itself.
 */
package com.renviria.detectorapp.detectorapp.data.firebase.event

import android.content.Context
import android.os.Bundle
import com.welvora.library.Utils.EventTrackingHelper
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils

object NameEvent {

    const val COMPASS_HOW_TO_USE  = "compass_how_to_use"

    const val TUTORIAL1_NEXT = "tutorial1_next"

    const val TUTORIAL2_NEXT = "tutorial2_next"

    const val TUTORIAL3_NEXT = "tutorial3_next"

    const val METAL_HOW_TO_USE_VIEW = "metal_how_to_use_view"

    const val SPLASH_OPEN = "splash_open"

    const val PER_CONTINUE_CLICK = "per_continue_click"

    const val METAL_ALARM_TRIGGER_EDIT = "metal_alarm_trigger_edit"

    const val SETTINGS_SOUND_VIEW = "settings_sound_view"

    const val SETTINGS_SOUND_SAVE = "settings_sound_save"

    const val LANGUAGE_FO_OPEN = "language_fo_open"

    const val LANGUAGE_FO_SAVE_CLICK = "language_fo_save_click"

    const val METAL_NO_MAGNETIC_SENSOR = "metal_no_magnetic_sensor"

    const val METAL_SHOW_CHART = "metal_show_chart"

    const val METAL_SHOW_INDEX = "metal_show_index"

    const val HOME_VIEW =   "home_view"

    const val HOME_SETTING_CLICK = "home_setting_click"

    const val HOME_METAL_CLICK = "home_metal_click"

    const val HOME_COMPASS_CLICK = "home_compass_click"

    /**
     * Private, and within this object only logEventVibrationSetting uses this pair.
     */
    private  const val SETTINGS_ENABLE_VIBRATION = "settings_enable_vibration"

    private  const val SETTINGS_DISABLE_VIBRATION = "settings_disable_vibration"

    const val SETTINGS_SET_ALARM_TRIGGER = "settings_set_alarm_trigger"

    /**
     * Private; getNameEventCompassLock picks between this pair, and the flash, alert-sound and
     * vibration pairs below work the same way through their getNameEvent helpers.
     */
    private const val COMPASS_LOCK = "compass_lock"

    private const val COMPASS_UNLOCK = "compass_unlock"

    private const val METAL_ENABLE_FLASH  = "metal_enable_flash"

    private const val METAL_DISABLE_FLASH  = "metal_disable_flash"

    private const val METAL_ENABLE_ALERT_SOUND  = "metal_enable_alert_sound"

    private const val METAL_DISABLE_ALERT_SOUND  = "metal_disable_alert_sound"

    private const val METAL_ENABLE_VIBRATION  = "metal_enable_vibration"

    private const val METAL_DISABLE_VIBRATION  = "metal_disable_vibration"

    /**
     * Public, unlike the on/off names above it, so callers pass it straight to the tracker.
     */
    const val METAL_DETECTED  = "metal_detected"

    /**
     * Reads allowVibration when called, so call it after the new setting is saved. For example, a
     * stored true logs settings_enable_vibration with an empty Bundle.
     */
    fun logEventVibrationSetting(context: Context) {
        EventTrackingHelper.logEventWithMultipleParams(
            context,
            if (SharePrefUtils(context).allowVibration) {
                SETTINGS_ENABLE_VIBRATION
            } else {
                SETTINGS_DISABLE_VIBRATION
            }, Bundle()
        )
    }

    /**
     * Returns compass_lock for true and compass_unlock for false. It does not log anything, so the
     * caller must pass the result on.
     */
    fun getNameEventCompassLock(checked:Boolean):String{
        return if(checked){
            COMPASS_LOCK
        }else{
            COMPASS_UNLOCK
        }
    }

    fun getNameEventFlashMetal(checked:Boolean):String{
        return if(checked){
            METAL_ENABLE_FLASH
        }else{
            METAL_DISABLE_FLASH
        }
    }

    fun getNameEventSoundMetal(checked:Boolean):String{
        return if(checked){
            METAL_ENABLE_ALERT_SOUND
        }else{
            METAL_DISABLE_ALERT_SOUND
        }
    }

    fun getNameEventVibrationMetal(checked:Boolean):String{
        return if(checked){
            METAL_ENABLE_VIBRATION
        }else{
            METAL_DISABLE_VIBRATION
        }
    }
}
