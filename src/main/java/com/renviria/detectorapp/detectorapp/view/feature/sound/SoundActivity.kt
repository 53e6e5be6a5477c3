/*
 * Lets the user pick an alert sound from a list, hear it, and save the choice. initView reads the
 * saved path, passes it to SoundViewModel to build the list, and shows that list in SoundAdapter.
 * A tap on a row updates pathSound and nameSound and plays the sound through SoundHelper. The save
 * button writes pathSound back to SharePrefUtils. Playback pauses in onStop and stops in
 * onDestroy.
 */
package com.renviria.detectorapp.detectorapp.view.feature.sound

import android.os.Bundle
import com.welvora.library.Utils.EventTrackingHelper
import com.renviria.detectorapp.detectorapp.data.firebase.event.NameEvent
import com.renviria.detectorapp.detectorapp.data.firebase.remote.RemoteConfigName
import com.renviria.detectorapp.detectorapp.data.utils.system.SharePrefUtils
import com.renviria.detectorapp.detectorapp.databinding.ActivitySoundBinding
import com.renviria.detectorapp.detectorapp.view.base.BaseActivity
import com.renviria.detectorapp.detectorapp.view.feature.utils.SoundHelper
import com.renviria.detectorapp.detectorapp.widget.finishWithAnimation
import com.renviria.detectorapp.detectorapp.widget.tap

class SoundActivity : BaseActivity<ActivitySoundBinding, SoundViewModel>() {
    private val sharePre by lazy { SharePrefUtils(this) }
    /**
     * Holds the path to save. It starts as the stored path and changes only when a row is tapped.
     */
    private var pathSound = ""
    private var nameSound = ""
    private val soundHelper by lazy { SoundHelper(this) }
    /**
     * The adapter calls this on each row tap with a name such as "sound_2" and that row's path, so
     * a tap both selects and plays the sound.
     */
    private val soundAdapter = SoundAdapter { name, path ->
        nameSound = name
        pathSound = path
        soundHelper.playSound(pathSound)
    }

    override fun initView() {
        loadBanner(binding.frAds, RemoteConfigName.banner_all)
        EventTrackingHelper.logEventWithMultipleParams(this, NameEvent.SETTINGS_SOUND_VIEW, Bundle())
        // If the stored value is null, toString() gives "null". That matches no sound path, so no
        // row starts checked.
        pathSound = sharePre.pathSound.toString()
        viewModel.setData(pathSound)
        binding.rcvSound.adapter = soundAdapter
        // Each emission of the list is handed to the adapter. setData fills the list only once, so
        // a recreated screen gets back the same entries with their checked flags.
        viewModel.listSound.observe(this) {
            soundAdapter.addList(it)
        }
        binding.ivBack.tap {
            onStop()
            finishWithAnimation()
        }

        binding.ivSetSound.tap {
            val bundle = Bundle().apply {
                putString(nameSound, "")
            }
            EventTrackingHelper.logEventWithMultipleParams(this, NameEvent.SETTINGS_SOUND_SAVE, bundle)
            // If no row was tapped, this writes back the same path that initView read.
            sharePre.pathSound = pathSound
            onStop()
            finishWithAnimation()
        }
    }

    override fun setViewBinding(): ActivitySoundBinding {
        return ActivitySoundBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): Class<SoundViewModel> {
        return SoundViewModel::class.java
    }

    /**
     * Pausing here stops a preview from playing on after the screen is hidden. The back and save
     * handlers also call this before finishing.
     */
    override fun onStop() {
        super.onStop()
        soundHelper.pauseSound()
    }

    /**
     * The helper is stopped before super.onDestroy() so playback ends while the activity is still
     * valid.
     */
    override fun onDestroy() {
        soundHelper.stopSound()
        super.onDestroy()
    }
}
