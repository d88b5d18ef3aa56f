/*
 * Holds one AudioFocusRequest for media playback, with itself as the listener, and turns focus
 * changes into the two callbacks. resumeOnGain records whether the last loss was transient, so
 * only that kind of loss leads to a resume.
 */
package com.fenneren.audio.player.focus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Asks for and gives up the audio focus for media playback. onFocusLoss is called when another
 * app takes the focus (pause), onFocusGain when it comes back after a transient loss (play).
 */
class AudioFocusHelperImpl @Inject constructor(
    @ApplicationContext context: Context,
) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Both are no-ops until the owner assigns them.
     */
    var onFocusLoss: () -> Unit = {}
    var onFocusGain: () -> Unit = {}

    /**
     * True only between a transient loss and the next gain; a permanent loss clears it, so a later
     * gain does not resume.
     */
    private var resumeOnGain = false

    /**
     * Built once, because abandonAudioFocusRequest must be given the same request object that was
     * requested.
     */
    private val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    /**
     * True only when focus is granted at once; any other result returns false.
     */
    fun requestPlayFocus(): Boolean =
        audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    fun abandonPlayFocus() {
        audioManager.abandonAudioFocusRequest(focusRequest)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // A gain resumes only after a transient loss: LOSS_TRANSIENT then GAIN pauses and
            // plays, while LOSS then GAIN only pauses. Unlisted focus values are ignored.
            AudioManager.AUDIOFOCUS_GAIN -> if (resumeOnGain) {
                resumeOnGain = false
                onFocusGain()
            }
            // A duckable loss pauses just like a transient one, rather than lowering the volume.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                resumeOnGain = true
                onFocusLoss()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                resumeOnGain = false
                onFocusLoss()
            }
        }
    }
}
