/*
 * Toggles playback of the activity's audioPath. If audio is playing, it stops it. Otherwise it
 * swaps in the animated icon, starts the animation, and begins playback with a callback that stops
 * the animation on completion.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView

import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.AudioPlayer

internal class WorkBeanchEditCardActivityAudioClick(activity: WorkBeanchEditCardActivity) : View.OnClickListener {
    internal val activity: WorkBeanchEditCardActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View) {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay()
        } else {
            activity.findViewById<ImageView>(R.id.audio_play_iv).setImageResource(R.drawable.play_voice_message)
            // Throws ClassCastException unless play_voice_message resolves to an
            // AnimationDrawable.
            val animationDrawable = activity.findViewById<ImageView>(R.id.audio_play_iv).drawable as AnimationDrawable
            animationDrawable.start()
            AudioPlayer.getInstance().startPlay(activity.audioPath, WorkBeanchEditCardActivityAudioCallback(this, animationDrawable))
        }
    }
}
