/*
 * Wraps the default EventBus register and unregister calls, catching and dropping any Throwable
 * they raise, so callers can invoke them unconditionally.
 */
package com.android.screen.common.base

import org.greenrobot.eventbus.EventBus

object EventBusDelegate {
    private const val TAG = "EventBusDelegate"

    /**
     * 注册EventBus
     */
    fun register(context: Any) {
        try {
            EventBus.getDefault().register(context)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * 取消注册
     */
    fun unregister(context: Any) {
        try {
            EventBus.getDefault().unregister(context)
        } catch (throwable: Throwable) {
        }
    }
}
