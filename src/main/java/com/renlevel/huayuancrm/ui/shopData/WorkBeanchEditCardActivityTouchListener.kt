/*
 * Drives press-and-hold voice recording. Pressing starts recording and reports status 1. Dragging
 * more than 100 pixels upward reports 3, and sliding back reports 1 again. Release or cancel
 * reports 2 and stops recording. The gesture state lives on the activity in mAudioCancel and
 * mStartRecordY, which DOWN sets before MOVE compares against them.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.AudioPlayer

internal class WorkBeanchEditCardActivityTouchListener(activity: WorkBeanchEditCardActivity) : View.OnTouchListener {
    internal val activity: WorkBeanchEditCardActivity

    init {
        this.activity = activity
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Because the flag starts true, the first MOVE inside the threshold sends status 1
                // a second time and then clears the flag.
                activity.mAudioCancel = true
                activity.mStartRecordY = event.y
                if (null != activity.mChatInputHandler) {
                    activity.mChatInputHandler!!.onRecordStatusChanged(1)
                }
                AudioPlayer.getInstance().startRecord(WorkBeanchEditCardActivityRecordCallback(this))
                activity.findViewById<TextView>(R.id.tv_record).text = "松开结束"
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: with a start y of 500, moving to 390 gives -110 and cancels, while
                // moving to 420 gives -80 and keeps recording.
                if (event.y - activity.mStartRecordY < -100) {//通知取消
                    activity.mAudioCancel = true
                    activity.mChatInputHandler?.onRecordStatusChanged(3)
                } else {//通知继续录音
                    if (activity.mAudioCancel) {
                        activity.mChatInputHandler?.onRecordStatusChanged(1)
                    }
                    activity.mAudioCancel = false
                }
                activity.findViewById<TextView>(R.id.tv_record).text = "松开结束"
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.mChatInputHandler?.onRecordStatusChanged(2)
                AudioPlayer.getInstance().stopRecord()
                activity.findViewById<TextView>(R.id.tv_record).text = "按住说话"
            }
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true
    }
}
