/*
 * Converts dp and sp values to pixels, reads the status bar and screen heights, and logs the
 * current user into the Tencent IM SDK. loginTim runs a chain of callbacks: login, then a one-time
 * message listener, then a profile update, then an offline push token. Each step starts only from
 * the previous step's success. Every ending, success or error at any stage, posts one LoginEvent,
 * so subscribers always learn that the attempt finished. The messageListenerAdded flag persists
 * across calls, so repeated logins never stack listeners.
 */
package com.android.screen.common.utiles

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.push.HMSPushHelper
import com.renlevel.huayuancrm.common.push.ThirdPushTokenMgr
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import com.renlevel.huayuancrm.ui.news.evnet.NewsEvent
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMOfflinePushToken
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.utils.IMFunc
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

object DeviceUtil {
    /**
     * Set on the first successful login and never reset, so later loginTim calls skip adding the
     * message listener.
     */
    private var messageListenerAdded = false

    @JvmStatic
    fun dpToPx(res: Resources, dp: Float): Int {
        // Truncates toward zero, unlike dp2px, which rounds; at density 2.75, 10dp gives 27.5,
        // which becomes 27 here but 28 in dp2px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            res.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // The platform dimen is looked up by name at run time; if it is absent the id is 0, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    @JvmStatic
    fun dp2px(dp: Float): Int {
        // Uses the system Resources, so no Context is needed; adding 0.5 before truncating rounds
        // positive values, for example 28dp at density 2.625 gives 73.5, then 74.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            Resources.getSystem().displayMetrics
        ) + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(sp: Float): Int {
        // The SP unit applies the user's font scale on top of density, so the result grows with
        // the system text size setting.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp,
            Resources.getSystem().displayMetrics
        ) + 0.5f).toInt()
    }

    @JvmStatic
    fun getHeight(context: Context): Int {
        val resources = context.resources
        return resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun loginTim(){
        // The callback object below runs on the SDK's result; both of its branches end in a
        // LoginEvent, directly or further down the chain.
        TIMManager.getInstance().login(
            FastData.getUser().chatUserId, FastData.getUser().chatPassword,
            object : TIMCallBack {
                override fun onSuccess() {
                    // A live room's group messages reach the open room through NewsEvent; first in
                    // the chain and answering true for them, they go to no later listener, so each
                    // shows once. One-to-one messages pass on to the chat's listeners.
                    if (!messageListenerAdded) {
                        messageListenerAdded = true
                        TIMManager.getInstance().addMessageListener(TIMMessageListener { msgs ->
                            val room = msgs.filter { it.conversation.type == TIMConversationType.Group }
                            // One conversation per message, so several messages from one group put
                            // the same conversation in the list more than once.
                            if (room.isNotEmpty()) EventBus.getDefault().post(NewsEvent(room.map { it.conversation }))
                            room.size == msgs.size
                        })
                    }
                    // Stays empty when there is no user or no avatar URL; the nickname is sent
                    // only alongside a non-empty avatar.
                    val param = HashMap<String, Any>()
                    if(FastData.getUser()!=null) {
                        if (!TextUtils.isEmpty(FastData.getUser().avatarUrl)) {
                            param["Tag_Profile_IM_Image"] = FastData.getUser().avatarUrl
                            param["Tag_Profile_IM_Nick"] = FastData.getUser().userName
                        }
                    }
                    TIMFriendshipManager.getInstance().modifySelfProfile(
                        param,
                        object : TIMCallBack {
                            override fun onSuccess() {
                                /**
                                 * 初始化离线推送
                                 */
                                val t = TIMUserProfile()
                                val faceUrl = t.faceUrl
                                Log.d("TAG", faceUrl)
                                Log.d("TAG", t.nickName)
                                val timOfflinePushToken: TIMOfflinePushToken
                                // push business ids registered for Huawei and Xiaomi
                                if (IMFunc.isBrandHuawei()) {
                                    // The token comes from HMSPushHelper on that brand and from
                                    // ThirdPushTokenMgr on all others.
                                    timOfflinePushToken = TIMOfflinePushToken(
                                        10573L,
                                        HMSPushHelper.getInstance().token
                                    )
                                } else {
                                    timOfflinePushToken = TIMOfflinePushToken(
                                        10572L,
                                        ThirdPushTokenMgr.getInstance().thirdPushToken
                                    )
                                }
                                // Both outcomes post LoginEvent, so push registration failing does
                                // not block the login flow.
                                TIMManager.getInstance().setOfflinePushToken(
                                    timOfflinePushToken,
                                    object : TIMCallBack {
                                        override fun onSuccess() {
                                            Log.d("TAG", faceUrl)

                                            EventBus.getDefault().post(LoginEvent())
                                        }

                                        override fun onError(code: Int, desc: String?) {
                                            EventBus.getDefault().post(LoginEvent())
                                        }
                                    }
                                )
                            }

                            // Profile update failed; the push token step is skipped.
                            override fun onError(i: Int, s: String) {
                                Log.d("TAG", "onError:" + s)

                                EventBus.getDefault().post(LoginEvent())
                            }
                        }
                    )
                }

                // Login failed; nothing else in the chain runs.
                override fun onError(code: Int, s: String?) {

                    EventBus.getDefault().post(LoginEvent())
                }
            }
        )
    }
}
