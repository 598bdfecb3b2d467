/*
 * Passes the recorder's completion flag to the activity's recordComplete, reaching the activity
 * through the touch listener that started recording.
 */
package com.renlevel.huayuancrm.ui.shopData

import com.renlevel.huayuancrm.common.utiles.AudioPlayer

internal class WorkBeanchEditCardActivityRecordCallback(private val touch: WorkBeanchEditCardActivityTouchListener) : AudioPlayer.Callback {

    override fun onCompletion(b: Boolean) {
        val activity = touch.activity
        activity.recordComplete(b)
    }
}
