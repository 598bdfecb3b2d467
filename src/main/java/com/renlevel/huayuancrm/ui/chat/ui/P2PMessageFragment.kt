/*
 * Shows the history and the live messages of a one-to-one chat through the IM SDK's V2 message
 * manager. initView reads the chat and contact values from its arguments and wires the input view
 * to this fragment and to the host activity. It also registers with the activity's messageUtils,
 * then adds the SDK listener and loads the first page. Every loaded, received or passed-in message
 * goes through addMessage into the MessageLayout. The SDK listener is added in initView and
 * removed in onDestroyView, so each view creation pairs one add with one remove.
 */
package com.renlevel.huayuancrm.ui.chat.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.ui.chat.P2PMessageUtils
import com.renlevel.huayuancrm.ui.news.CustomMessageDraw
import com.renlevel.huayuancrm.ui.chat.interface_.OnActionListener
import com.renlevel.huayuancrm.ui.chat.view.P2PInputMsgView
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class P2PMessageFragment : BaseFragmentV2(), OnActionListener, P2PInputMsgView.OnUserDataListener,
    P2PMessageUtils.OnMessageListener {

    var messageLayout: MessageLayout? = null

    var phone: String? = null
    var personalWx: String? = null
    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_p2p_message, null)
    }

    override fun initView(view: View) {
        // The arguments may carry null phone, personalWx and userId. The host activity later
        // writes userId straight into the field.
        phone = arguments?.getString("phone")
        personalWx = arguments?.getString("personalWx")
        userId = arguments?.getString("userId")
        chatId = arguments?.getString("chatId")
        requireView().findViewById<P2PInputMsgView>(R.id.p2p_input_msg)?.personalWx = personalWx
        requireView().findViewById<P2PInputMsgView>(R.id.p2p_input_msg)?.phone = phone
        requireView().findViewById<P2PInputMsgView>(R.id.p2p_input_msg)?.setListener(this)
        requireView().findViewById<P2PInputMsgView>(R.id.p2p_input_msg)?.let {
            // This cast, and the ones in OnGoodsClick and below, require the host to be
            // P2PMessageActivity; any other host throws ClassCastException.
            it.activity = requireActivity() as P2PMessageActivity
            it.fragmentManager = childFragmentManager
            it.setViewMoreListener(this)
        }
        messageLayout = requireView().findViewById(R.id.chat_message_layout)
        // CustomMessageDraw is given the job of drawing custom-type messages in this layout.
        messageLayout?.setOnCustomMessageDrawListener(CustomMessageDraw(requireActivity()))
        (requireActivity() as P2PMessageActivity).messageUtils.setOnMessageListener(this)

        addAdvancedMsgListener()
        loadMsgList()
    }

    override fun initData() {
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }



    override fun onVoiceRecord(status: Int) {
    }

    override fun OnphotoAlbumClick() {

    }

    override fun OnPhotographClick() {
    }

    override fun OnGoodsClick() {
        (requireActivity() as P2PMessageActivity).chooseGoods()
    }

    override fun scrollMsg() {
    }

    override fun addMessage(timMessage: V2TIMMessage?) {
        // Each V2TIMMessage is wrapped in a fresh MessageInfo before the layout appends it.
        messageLayout?.addMessage(MessageInfo().apply { setTimMessage(timMessage) })
    }

    override fun updateMessageStatus(timMessage: V2TIMMessage?) {
        // Redraws the whole list rather than the one message, so any status change becomes
        // visible.
        messageLayout?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        removeAdvancedMsgListener()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getUid() : String {
        // A null userId becomes the text "null" here.
        return userId.toString()
    }
    val list: ArrayList<V2TIMMessage> = ArrayList()

    /**
     * Anchor for history paging: null asks for the newest page, and a message asks for the ones
     * older than it.
     */
    var lastMsg: V2TIMMessage? = null
    var userId : String? = ""
    var chatId : String? = ""

    fun loadMsgList() {
        markC2CMessageAsRead()
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList(
                chatId, 20, lastMsg,
                object : V2TIMValueCallback<List<V2TIMMessage?>?> {
                    override fun onSuccess(v2TIMMessages: List<V2TIMMessage?>?) {
                        if (v2TIMMessages?.isEmpty() == false) {
                            // The last item of a newest-first page is its oldest message, so a
                            // further call continues further back.
                            lastMsg = v2TIMMessages.get(v2TIMMessages.size - 1)
                        }
                        // The page is newest first; the list shows the oldest first.
                        v2TIMMessages?.reversed()?.forEach { addMessage(it) }
                    }

                    // A failed load adds nothing to the layout.
                    override fun onError(code: Int, desc: String) {}
                })
    }

    fun markC2CMessageAsRead() {
        // A null callback means the result of marking the chat read is not observed.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null)
    }
    var listener: V2TIMAdvancedMsgListener? = null

    fun addAdvancedMsgListener() {
        listener = object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                super.onRecvNewMessage(msg)
                if (!TextUtils.equals(msg?.userID, chatId)) {
                    //只处理当前正在聊天用户的消息
                    return
                }
                lastMsg = msg
                addMessage(msg)
                // Marks the chat read again right away, because the new message is already on
                // screen.
                markC2CMessageAsRead()
            }

            override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt?>?) {
                super.onRecvC2CReadReceipt(receiptList)
            }

            override fun onRecvMessageRevoked(msgID: String?) {
                super.onRecvMessageRevoked(msgID)
                // A revoke only marks the chat read again here.
                markC2CMessageAsRead()
            }
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)

    }

    fun removeAdvancedMsgListener() {
        if (listener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        }
        // Cleared so that a second call does nothing.
        listener = null
    }


}
