/*
 * Builds the fixed list of nine selectable sounds for the sound screen. Each entry holds a checked
 * and an unchecked drawable, a raw resource id turned into a string as its path, and a checked
 * flag. The flag is true only when that path equals the one passed in. The list is built only on
 * the first call while it is empty, and later calls leave it as it is.
 */
package com.renviria.detectorapp.detectorapp.view.feature.sound

import androidx.lifecycle.MutableLiveData
import com.renviria.detectorapp.detectorapp.R
import com.renviria.detectorapp.detectorapp.data.models.SoundModel
import com.renviria.detectorapp.detectorapp.view.base.BaseViewModel

class SoundViewModel : BaseViewModel() {
    private val _listSound = MutableLiveData<List<SoundModel>>()
    /**
     * This exposes the MutableLiveData itself, so setData assigns through it and observers get the
     * new list.
     */
    val listSound get() = _listSound
    fun setData(pathLastSoundSelected: String) {
        // The guard makes setData a one-time fill. A later call with a different path does not
        // change which entry is checked.
        if (listSound.value.isNullOrEmpty()) {
            // Example: if the saved path equals R.raw.sound_3.toString(), only the third entry is
            // built checked. An empty path, or one that matches no entry, leaves all nine
            // unchecked. Each path is compared as a string, so it matches only when the saved
            // value is that exact resource id.
            listSound.value = mutableListOf(
                SoundModel(
                    R.drawable.sound_1_checked,
                    R.drawable.sound_1_unchecked,
                    R.raw.sound_1.toString(),
                    pathLastSoundSelected == R.raw.sound_1.toString()
                ),
                SoundModel(
                    R.drawable.sound_2_checked,
                    R.drawable.sound_2_unchecked,
                    R.raw.sound_2.toString(),
                    pathLastSoundSelected == R.raw.sound_2.toString()
                ),
                SoundModel(
                    R.drawable.sound_3_checked,
                    R.drawable.sound_3_unchecked,
                    R.raw.sound_3.toString(),
                    pathLastSoundSelected == R.raw.sound_3.toString()
                ),
                SoundModel(
                    R.drawable.sound_4_checked,
                    R.drawable.sound_4_unchecked,
                    R.raw.sound_4.toString(),
                    pathLastSoundSelected == R.raw.sound_4.toString()
                ),
                SoundModel(
                    R.drawable.sound_5_checked,
                    R.drawable.sound_5_unchecked,
                    R.raw.sound_5.toString(),
                    pathLastSoundSelected == R.raw.sound_5.toString()
                ),
                SoundModel(
                    R.drawable.sound_6_checked,
                    R.drawable.sound_6_unchecked,
                    R.raw.sound_6.toString(),
                    pathLastSoundSelected == R.raw.sound_6.toString()
                ),
                SoundModel(
                    R.drawable.sound_7_checked,
                    R.drawable.sound_7_unchecked,
                    R.raw.sound_7.toString(),
                    pathLastSoundSelected == R.raw.sound_7.toString()
                ),
                SoundModel(
                    R.drawable.sound_8_checked,
                    R.drawable.sound_8_unchecked,
                    R.raw.sound_8.toString(),
                    pathLastSoundSelected == R.raw.sound_8.toString()
                ),
                SoundModel(
                    R.drawable.sound_9_checked,
                    R.drawable.sound_9_unchecked,
                    R.raw.sound_9.toString(),
                    pathLastSoundSelected == R.raw.sound_9.toString()
                )
            )
        }
    }
}
