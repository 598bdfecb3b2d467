/*
 * A chat input bar that switches between typed text, hold-to-talk voice recording, an emoji panel
 * and a "more" panel, and sends text through the hosting activity's messageUtils. Clicks and
 * touches on child views all route into this view's onClick and onTouch, which hide or show the
 * panels and report back through OnUserDataListener. Voice recording goes through the shared
 * AudioPlayer instance, and each change of the private status value is passed to onVoiceRecord.
 * The activity property must be assigned before sending text or pressing the voice switch, and
 * fragmentManager should be set so the emoji panel gets it too.
 */
package com.renlevel.huayuancrm.ui.chat.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.AudioPlayer
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.interface_.OnActionListener
import com.renlevel.huayuancrm.ui.chat.ui.P2PMessageActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

import kotlinx.android.synthetic.main.view_p2p_input_msg.view.*
import kotlinx.coroutines.delay

/**
 * Implements the click, touch and emoji callbacks itself, so each child view registers this
 * instance, not separate listeners.
 */
class P2PInputMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnTouchListener, FaceFragment.OnEmojiClickListener {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException,
     * which happens on send or on the voice switch if the host never set it.
     */
    lateinit var activity: P2PMessageActivity

    /**
     * Recording phase passed to onVoiceRecord: 1 on press, 2 when dragged more than 100 px up, 3
     * when moving otherwise, 5 when AudioPlayer reports success, -1 on release or cancel; each
     * value is reported only when it differs from the current one.
     */
    private var status = 0
    private var listener: OnUserDataListener? = null

    /**
     * 起始y坐标
     */
    private var mStartRecordY: Float = 0.toFloat()

    /**
     * 录音取消
     */
    private var mAudioCancel: Boolean = false


    /**
     * 动作事件显示隐藏
     */
    var onActionListener: OnActionShowListener? = null

    /**
     * Kept here and forwarded so a manager set before or after inflation still reaches the emoji
     * panel.
     */
    var fragmentManager: FragmentManager? = null
        set(value) {
            field = value
            p2p_emoji_view?.fragmentManager = field
        }

    interface OnActionShowListener {
        /**
         * 回调显示、隐藏按钮
         */
        fun onActionShow()
    }

    /**
     * 设置更多面板的事件监听器
     */
    fun setViewMoreListener(listener: OnActionListener) {
        view_more?.listener = listener
    }

    fun setListener(listener: OnUserDataListener) {
        this.listener = listener
    }

    /**
     * Inflates the layout into this LinearLayout first, because the synthetic child view
     * references below only resolve after inflation.
     */
    init {
        View.inflate(context, R.layout.view_p2p_input_msg, this)
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Send and more buttons swap places: any non-empty text shows send and hides more, and
            // null or empty text does the reverse; INVISIBLE keeps their layout space.
            override fun afterTextChanged(s: Editable?) {

                val isEnable = s?.let {
                    s.isNotEmpty()
                } ?: false
                send_btn?.visibility = if (isEnable) View.VISIBLE else View.INVISIBLE
                more_btn?.visibility = if (isEnable) View.INVISIBLE else View.VISIBLE
            }

        })


        send_btn.setOnClickListener(this)
        more_btn?.setOnClickListener(this)
        face_btn?.setOnClickListener(this)
        voice_input_switch?.setOnClickListener(this)
        chat_voice_input?.setOnTouchListener(this)
        et_input?.setOnTouchListener(this)
        p2p_emoji_view?.setListener(this)
        lin_add_wx?.setOnClickListener(this)
        lin_cell_phone?.setOnClickListener(this)

        // When actionId equals KeyEvent.KEYCODE_BACK, runs the same blank check and send as the
        // send button; it returns true in every case, so no editor action falls through to default
        // handling.
        et_input?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                //目前处理软件返回键事件
                if (actionId == KeyEvent.KEYCODE_BACK) {

                    var content: String = et_input?.text?.toString() ?: ""
                    if (content.isBlank()) {
                        ToastUtil.show("请输入内容~")
                        return true
                    } else {
                        activity.messageUtils.sendTextMessage(content)
                        et_input?.setText("")
                    }

                }
                return true
            }

        })

        // Starting at -1 means a release or cancel with no earlier press does not trigger an
        // onVoiceRecord(-1) call.
        status = -1
    }

    var personalWx: String? = null
    var phone: String? = null// 拨打电话
    fun setHelpStatus(help: Boolean) {
    }

    fun showMoreView() {
        view_more?.visibility = View.VISIBLE
    }


    /**
     * Hides both panels at once; toggle callers read a panel's visibility before calling this so
     * they can tell whether to reopen it.
     */
    fun hideAllActionView() {
        view_more?.visibility = View.GONE
        p2p_emoji_view?.visibility = View.GONE
    }



    /**
     * Branches that show a toast and return skip the delayed scroll at the end; every other click
     * reaches it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lin_add_wx -> {
                if (TextUtils.isEmpty(personalWx)) {
                    ToastUtil.show("对方尚未添加微信，您可以选择在线沟通")
                    return
                }
                Util.copyText(context as Activity,personalWx)
            }

            R.id.face_btn -> {
                et_input?.visibility = View.VISIBLE
                voice_input_switch.setImageResource(R.drawable.action_audio_selector)
                chat_voice_input?.visibility = View.GONE
                // Captured before hideAllActionView so a second tap on the face button leaves the
                // emoji panel closed, while a tap with it closed opens it.
                val emojiVisi = p2p_emoji_view?.visibility
                hideAllActionView()
                ViewUtil.closeInputWindow(context, et_input)
                if (emojiVisi == View.GONE)
                    p2p_emoji_view?.visibility = View.VISIBLE
            }
            R.id.send_btn -> {
                var content: String = et_input?.text?.toString() ?: ""
                if (content.isBlank()) {
                    ToastUtil.show("请输入内容~")
                    return
                } else {
                    activity.messageUtils.sendTextMessage(content)
                    et_input?.setText("")
                }
            }


            R.id.more_btn -> {
                // Same toggle as the emoji button: GONE before the hide means it is shown,
                // otherwise it stays hidden.
                val moreVisi = view_more?.visibility
                hideAllActionView()
                ViewUtil.closeInputWindow(context, et_input)
                if (moreVisi == View.GONE)
                    showMoreView()
            }
            R.id.voice_input_switch -> {
                val permissions = RxPermissions(activity)
                // 已有录音权限时提示禁言，否则申请录音权限
                if (permissions.isGranted("android.permission.RECORD_AUDIO")) {
                    ToastUtil.show("您已被系统禁言，请联系在线客服！")
                } else {
                    permissions.request("android.permission.RECORD_AUDIO")
                            .subscribe {
                                if (!it) {
                                    ToastUtil.show("请您打开录音权限后再发送语音哦~")
                                }
                            }
                }
            }
            R.id.lin_cell_phone -> {
                // 发起呼叫请求
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("对方尚未添加手机号，您可以选择在线沟通")
                    return
                }
                Util.callPhone(context,phone)
            }
        }
        // Waits 200 ms on an IO coroutine and then calls scrollMsg on the main thread, giving the
        // panel or keyboard change time to settle.
        CoroutinesUtil.launchIO {
            delay(200)
            CoroutinesUtil.withMain {
                listener?.scrollMsg()
            }
        }
    }

    /**
     * Returns false so the touched view still runs its own handling, for example the text field
     * still placing its cursor.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.chat_voice_input -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        hideAllActionView()

                        chat_voice_input?.text = "按住说话"
                        // The press position is the baseline; later y values less than this by
                        // over 100 px count as a cancel gesture.
                        mStartRecordY = event!!.y
                        //开始录音
                        AudioPlayer.getInstance().startRecord(object : AudioPlayer.Callback {
                            override fun onCompletion(success: Boolean) {
                                // 录音结束
                                if (success && status != 5) {
                                    status = 5
                                    listener?.onVoiceRecord(status)
                                }
                            }
                        })
                        //录音开始
                        if (status != 1) {
                            status = 1
                            listener?.onVoiceRecord(status)
                        }

                    }
                    MotionEvent.ACTION_MOVE -> {
                        chat_voice_input?.text = "松开结束"
                        // Example: start at y 500, move to 380, giving -120 < -100, so status
                        // becomes 2; at 450 the difference is -50 and status becomes 3.
                        if (event!!.y - mStartRecordY < -100) {
                            mAudioCancel = true

                            if (status != 2) {
                                status = 2
                                listener?.onVoiceRecord(status)
                            }

                        } else {
                            mAudioCancel = false
                            if (status != 3) {
                                status = 3
                                listener?.onVoiceRecord(status)
                            }
                        }
                    }
                    // Release and cancel both report -1 and stop the recorder, so a gesture
                    // interrupted by the system ends like a normal release.
                    MotionEvent.ACTION_UP -> {
                        chat_voice_input?.text = "按住说话"
                        mAudioCancel = event!!.y - mStartRecordY < -100
                        //根据当前状态判断是否发送消息
                        if (status != -1) {
                            status = -1
                            listener?.onVoiceRecord(status)
                        }


                        AudioPlayer.getInstance().stopRecord()
                    }

                    MotionEvent.ACTION_CANCEL->{
                        chat_voice_input?.text = "按住说话"
                        mAudioCancel = event!!.y - mStartRecordY < -100
                        //根据当前状态判断是否发送消息
                        if (status != -1) {
                           status = -1
                            listener?.onVoiceRecord(status)
                        }

                        AudioPlayer.getInstance().stopRecord()
                    }
                }
            }
            // Touching the text field closes both panels and keeps focus there for typing.
            R.id.et_input -> {
                //输入框
                hideAllActionView()
                et_input.requestFocus()


            }
        }
        return false
    }



    /**
     * Host callbacks: onVoiceRecord receives the status values listed at the status field, and
     * scrollMsg is called after clicks.
     */
    interface OnUserDataListener {
        fun onVoiceRecord(voiceRecord: Int)
        fun scrollMsg()
        fun getUid(): String
    }


    /**
     * Deletes one character before the cursor, or a whole bracketed emoji code when the text just
     * before the cursor forms one.
     */
    override fun onEmojiDelete() {
        val index = et_input.selectionStart
        val editable = et_input.text!!
        if (index <= 0)
            return
        if (index > 0) {
            // Example: with text ab[xx] and the cursor at 6, index 5 is ']', the scan finds '[' at
            // 2 and checks [xx]; if FaceManager accepts it, indexes 2 to 6 are removed together.
            if (editable[index - 1] == ']') {//如果是]就多删掉几下
                var i = index - 2
                while (i >= 0) {
                    if ((editable[i] == '[')) {//往前查询知道找到[，若能匹配到系统表情，则删除整个
                        val str = editable.subSequence(i, index).toString()
                        if (FaceManager.isFaceChar(str)) {
                            editable.delete(i, index)
                            return
                        } else {
                            break
                        }
                    }
                    i--
                }
            }
            // Reached when the character is not ']', when no '[' is found before the cursor, or
            // when the bracketed text is not a known face, and removes a single character.
            editable.delete(index - 1, index)
        }
    }

    /**
     * Inserts the emoji's filter text at the cursor, then passes the whole text to
     * FaceManager.handlerEmojiText with the field so it can redraw the content.
     */
    override fun onEmojiClick(emoji: Emoji?) {
        val index = et_input.selectionStart
        val editable = et_input.text
        editable!!.insert(index, emoji!!.filter)
        FaceManager.handlerEmojiText(et_input, editable.toString(), true)
    }

    override fun onCustomFaceClick(groupIndex: Int, emoji: Emoji?) {
    }

}
