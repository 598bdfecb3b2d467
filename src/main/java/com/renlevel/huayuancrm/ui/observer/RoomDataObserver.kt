/*
 * Keeps one process-wide list of StaffManagerListener callbacks that screens add or remove
 * themselves from, and hands out that same live list to whoever notifies them.
 */
package com.renlevel.huayuancrm.ui.observer

import java.util.concurrent.CopyOnWriteArrayList

object RoomDataObserver {

    /**
     * Copy-on-write, so a loop over it sees a snapshot even if listeners change meanwhile.
     */
    private val staffListener = CopyOnWriteArrayList<StaffManagerListener>()
    fun registerRoomTopMsgListener(listener: StaffManagerListener, register: Boolean) {
        if (register) {
            staffListener.add(listener)
        } else {
            staffListener.remove(listener)
        }
    }


    fun getRoomTopMsgListener(
    ): CopyOnWriteArrayList<StaffManagerListener> {
        return staffListener
    }
}
