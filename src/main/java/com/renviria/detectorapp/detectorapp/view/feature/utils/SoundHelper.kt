/*
 * Plays one sound at a time through a single MediaPlayer field, either once or looped. The string
 * argument picks the source: if it parses as an Int it is used as a raw resource id, otherwise as
 * a file path. Every play call first releases the previous player, so a new sound replaces the old
 * one. stopSound releases the player, while pauseSound keeps it so it can be resumed.
 */
package com.renviria.detectorapp.detectorapp.view.feature.utils

import android.content.Context
import android.media.MediaPlayer
import java.io.File
import java.io.IOException

class SoundHelper(
    val context: Context,
) {
    private var mediaPlayer: MediaPlayer? = null

    // A numeric value is treated as a raw resource id, anything else as a file path.
    fun playSound(path: String) {
        try {
            playAudioFromRes(path.toInt())
        } catch (e: NumberFormatException) {
            playAudioFromPath(path)
        }
        // These settings are applied after playback has started, to whichever player the branch
        // left behind; if no player was created, the safe calls do nothing.
        mediaPlayer?.setVolume(1f, 1f)
        mediaPlayer?.isLooping = false
    }

    fun playLoopSound(path: String) {
        try {
            // A sound that is already playing, whether looped or one-shot, keeps running, and the
            // new path is ignored.
            if (mediaPlayer?.isPlaying == true) {
                return
            }
            try {
                playAudioFromRes(path.toInt())
            } catch (e: NumberFormatException) {
                playAudioFromPath(path)
            }
            mediaPlayer?.setVolume(1f, 1f)
            mediaPlayer?.isLooping = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun playAudioFromPath(filePath: String) {
        releaseMediaPlayer()

        val file = File(filePath)
        // For a missing file, mediaPlayer stays null after the release above, so nothing plays and
        // the later volume and loop calls do nothing.
        if (file.exists()) {
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.apply {
                    reset()
                    setDataSource(file.path)
                    prepare()
                    start()
                }
            } catch (e: IOException) {
                // A file that can't be read or decoded plays nothing, and its player is freed.
                e.printStackTrace()
                releaseMediaPlayer()
            }
        }
    }

    private fun playAudioFromRes(resId: Int) {
        releaseMediaPlayer()

        // MediaPlayer.create returns null when the resource cannot be prepared, and the safe call
        // then skips start.
        mediaPlayer = MediaPlayer.create(context, resId)
        mediaPlayer?.start()
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun stopSound() {
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            // The player is released even when it is paused or already finished, so later pause or
            // volume calls have no player to act on.
            releaseMediaPlayer()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun pauseSound() {
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * The volume is on a 0–100 scale, so 50 becomes 0.5 on both channels. It affects only the
     * current player, because each play call sets the volume back to full.
     */
    fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(
            volume / 100,
            volume / 100,
        )
    }
}
