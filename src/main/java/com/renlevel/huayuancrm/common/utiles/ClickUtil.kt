/*
 * Throttles actions with timestamps and counters held in one shared object. Both click checks
 * share one last-click time, so either one restarts the interval for both.
 */
package com.renlevel.huayuancrm.common.utiles

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object ClickUtil {
    private var sLastClickTime: Long = 0

    fun canClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // Only a passing call stores its time, so rejected taps don't extend the wait.
        if (curClickTime - sLastClickTime < 500) {
            return false
        }
        sLastClickTime = curClickTime
        return true
    }

    //快速回复
    fun canClickFastReplay(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // After canClick passes at 0 ms, a call here at 700 ms fails.
        if (curClickTime - sLastClickTime < 1000) {
            return false
        }
        sLastClickTime = curClickTime
        return true
    }

    /*
    检查表情包是否频繁发送
    */
    private var sendCount: Int = 0

    private var checkEmojiTime = LongArray(2)

    fun canSendEmoji(): Boolean {
        // Set when the count reached 10; returns true for 30 seconds from the stored time, then
        // clears both slots.
        if (checkEmojiTime[1] > 0L) {
            val nowTime = System.currentTimeMillis()
            if (nowTime - checkEmojiTime[0] >= 30 * 1000) {
                checkEmojiTime[0] = 0L
                checkEmojiTime[1] = 0L
            } else {
                return true
            }
            return false
        }
        if (sendCount < 3) {
            if (sendCount == 0) {
                // The first call starts a 5-second timer that resets the count: calls one to three
                // return false, later ones true.
                GlobalScope.launch {
                    delay(5000)
                    if (sendCount >= 10) {
                        checkEmojiTime[0] = System.currentTimeMillis()//记录什么时间超过10次了
                        checkEmojiTime[1] = 10L//记录超过10次了(超过次数)
                    }
                    sendCount = 0
                    if (isActive) {
                        cancel()
                    }
                }
            }
            sendCount++
            return false
        }
        sendCount++
        return true
    }
}
