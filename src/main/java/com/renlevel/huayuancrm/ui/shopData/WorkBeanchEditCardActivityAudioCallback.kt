/*
 * Runs when playback finishes: it stops the animation that the click handler started and puts back
 * the static voice icon.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.AudioPlayer

internal class WorkBeanchEditCardActivityAudioCallback(private val click: WorkBeanchEditCardActivityAudioClick, private val animationDrawable: AnimationDrawable) : AudioPlayer.Callback {

    override fun onCompletion(b: Boolean) {
        // post runs the update on the UI thread, whatever thread delivers onCompletion; the
        // completion flag b is ignored.
        click.activity.findViewById<ImageView>(R.id.audio_play_iv).post(object : Runnable {
            override fun run() {
                animationDrawable.stop()
                click.activity.findViewById<ImageView>(R.id.audio_play_iv).setImageResource(R.drawable.voice_msg_playing_3)
            }
        })
    }
}
