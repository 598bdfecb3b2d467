/*
 * Hosts a one-to-one chat screen: it reads the peer's chat id and name from the launching intent,
 * places a P2PMessageFragment for the message list, and points the shared P2PMessageUtils at a C2C
 * ChatInfo for that peer. getData then asks the server about the peer. It spreads the answer
 * across the fragment, the input view, the title and the company link. Goods picked in
 * SearchClassifyChatActivity come back through onActivityResult and are sent as a custom message
 * through messageUtils. A bottom popup, shown with the window dimmed behind it, offers a report
 * page for the peer.
 */
package com.renlevel.huayuancrm.ui.chat.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseActivity
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.P2PMessageUtils
import com.renlevel.huayuancrm.ui.chat.view.P2PInputMsgView
import com.renlevel.huayuancrm.ui.my.ChatReportActivity
import com.renlevel.huayuancrm.ui.search.SearchClassifyChatActivity
import com.renlevel.huayuancrm.ui.news.evnet.ShopChatBean
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity
import com.renlevel.huayuancrm.ui.view.SystemBarPlaceHolder
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.Serializable

class P2PMessageActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBar()
        setContentView(R.layout.activity_p2p_chat)
        (findViewById<SystemBarPlaceHolder>(R.id.systembar))?.initHeight()
        findViewById<TextView>(R.id.lin_company)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more)?.setOnClickListener(this)
        // Starts the peer lookup at once. Its answer arrives later on the main thread and fills
        // phone, userId, personalWx and both company ids.
        getData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun initData() {
    }

    /**
     * Kept so that getData can push the server's userId into the fragment after the fragment is
     * already attached.
     */
    var p2PMessageFragment: P2PMessageFragment? = null
    /**
     * The peer's IM id from the chatId extra. It is also forwarded to the fragment as its chatId.
     */
    var im_Id: String? = null
    override fun initView() {
        im_Id = intent.getStringExtra("chatId")
        name = intent.getStringExtra("name")

        // Inflated once here and reused by every popup that showpopw builds.
        reportView =
            LayoutInflater.from(mContext).inflate(R.layout.pop_to_report, null)

        // phone, personalWx and userId are still null here; getData hands them to the fragment
        // when it answers.
        p2PMessageFragment = P2PMessageFragment().apply {
            arguments = Bundle().apply {
                putString("chatId", im_Id)
                putString("name", name)
                putString("phone", phone)
                putString("personalWx", personalWx)
                putString("userId", userId)
            }
        }

        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }

        // replace rather than add, so the container holds only this one fragment.
        val transaction = supportFragmentManager.beginTransaction()
        p2PMessageFragment?.let {
            transaction.replace(R.id.message_fragment_container, it)
        }

        transaction.commit()

        // This ChatInfo is always built as C2C and pinned to the top. It is passed to
        // P2PMessageUtils, which the input view sends through, and is separate from the fragment
        // arguments.
        val info = ChatInfo()
        info.type = (TIMConversationType.C2C)
        info.chatName = intent.getStringExtra("name")
        info.id = intent.getStringExtra("chatId")
        info.isTopChat = true

        messageUtils.setChatInfo(info)
    }

    /**
     * Created with the activity, so it already exists when initView and the fragment's initView
     * reach for it. The fragment registers itself here as the message listener.
     */
    val messageUtils = P2PMessageUtils()

    /** Picks goods to send as a card: the peer's shop's goods, or this user's own shop's. */
    fun chooseGoods() {
        // Example: if the server answered with an empty companyId and a myCompanyId of "12", the
        // search opens for company "12". Before getData answers, both are null and an empty id is
        // passed.
        val company = if (TextUtils.isEmpty(companyId)) myCompanyId else companyId
        SearchClassifyChatActivity.open(this, "", company ?: "", intent.getStringExtra("cardId") ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val goods = data?.getStringExtra("goods")
        // Only a result with request code 200, result code 2001 and a non-empty goods string is
        // sent. Any other result is dropped, including one that carries no data.
        if (requestCode == 200 && resultCode == 2001 && !TextUtils.isEmpty(goods)) {
            messageUtils.sendCustomMessage(goods!!, "商品消息")
        }
    }

    /**
     * These six stay null until a successful getData answer fills them. chooseGoods, the company
     * link and the report button read them afterwards.
     */
    var phone: String? = null
    var userId: String? = null
    var name: String? = null
    var personalWx: String? = null
    var companyId: String? = null
    var myCompanyId: String? = null

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_more -> {
                val v = findViewById<ImageView>(R.id.iv_more)
                showpopw(v)
            }
            R.id.lin_company -> {
                // getData hides this link whenever the server's answer has no companyId.
                ShopDetailsActivity.open(this, companyId!!)
            }
        }
    }

    /**
     * Four entry points that differ only in which extras they add. chatId and name are always
     * added, plus the shop bean under "shop" and the cardId that chooseGoods later forwards.
     */
    companion object {
        fun open(context: Context, chatId: String?, name: String?) {
            var intent = Intent(context, P2PMessageActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }

        fun open(context: Context, chatId: String?, name: String?, bean: ShopChatBean?) {
            var intent = Intent(context, P2PMessageActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("name", name)
            intent.putExtra("shop", bean as Serializable?)
            context.startActivity(intent)
        }

        fun open(context: Context, chatId: String?, name: String?, cardId: String?) {
            var intent = Intent(context, P2PMessageActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("name", name)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }

        fun open(context: Context, chatId: String?, name: String?, bean:ShopChatBean?, cardId: String?) {
            var intent = Intent(context, P2PMessageActivity::class.java)
            intent.putExtra("chatId", chatId)
            intent.putExtra("name", name)
            intent.putExtra("shop", bean as Serializable?)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }
    }

    private var reportView: View? = null
    private var reportWindow: PopupWindow? = null

    /**
     * Asks the imInfo endpoint about the peer, keyed by toId = chatId. The reply is handled on the
     * main thread because it touches views.
     */
    private fun getData() {
        val map: HashMap<String, String?> = HashMap()
        map["toId"] = intent.getStringExtra("chatId")
        Api().getInstanceGson().imInfo(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Any code other than 200 leaves every field and view as it was.
                if (it.code == 200) {
                    phone = it.result.phone
                    userId = it.result.toId
                    personalWx = it.result.personalWx
                    companyId = it.result.companyId
                    myCompanyId = it.result.myCompanyId
                    // The fragment reads userId through getUid, so the value must be written into
                    // the live fragment here.
                    p2PMessageFragment?.userId = userId
                    findViewById<P2PInputMsgView>(R.id.p2p_input_msg)?.let { input ->
                        input.phone = phone
                        input.personalWx = personalWx
                    }
                    // This local name shadows the name field, which keeps the intent value. The
                    // suffix joins street, area and number with no separators and skips empty
                    // parts. Example: street "A", an empty area and number "3" give "A3", and the
                    // title becomes the name + "(A3)". With all three empty, the title is the name
                    // alone.
                    var name = ""
                    if (!TextUtils.isEmpty(it.result.addrStreet)) {
                        name+= it.result.addrStreet
                    }
                    if (!TextUtils.isEmpty(it.result.addrArea)) {
                        name+= it.result.addrArea
                    }
                    if (!TextUtils.isEmpty(it.result.addrNo)) {
                        name+= it.result.addrNo
                    }
                    if (!TextUtils.isEmpty(name)){
                        findViewById<TextView>(R.id.tv_name).setText(it.result.name + "(" + name +")")
                    }else{
                        findViewById<TextView>(R.id.tv_name).setText(it.result.name )
                    }
                    // The company link is shown only when the peer has a companyId.
                    if (TextUtils.isEmpty(it.result.companyId)) {
                        findViewById<View>(R.id.lin_company).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.lin_company).visibility = View.VISIBLE

                    }


                }
            }, Consumer {
                // Failures are only logged; the screen keeps the state it got from the intent.
                Log.d("test", "" + it.toString())
            })
    }

    private fun showpopw(v: View) {
        // Dims the whole activity window to half opacity while the popup is up. The cancel button
        // and the dismiss listener both set it back to 1.
        backgroundAlpha(0.5f)
        val cancel = reportView?.findViewById<TextView>(R.id.tv_cancel)
        // A new PopupWindow wraps the same reportView each time. -1 and -2 are MATCH_PARENT width
        // and WRAP_CONTENT height.
        reportWindow = PopupWindow(reportView, -1, -2)
        val report = reportView?.findViewById<TextView>(R.id.tv_report)

        showPop(v, reportWindow!!)
        cancel?.setOnClickListener {
            backgroundAlpha(1f)
            reportWindow?.dismiss()
        }
        report?.setOnClickListener {
            // userId comes from getData; nothing opens until the response has set it.
            userId?.let { ChatReportActivity.open(mContext, it) }
        }

    }

    fun showPop(v: View?, popWindow: PopupWindow) {
        popWindow.setFocusable(true)
        popWindow.setOutsideTouchable(true)
        // A background drawable lets the outside-touch setting dismiss the window on older Android
        // versions.
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Any dismissal, such as a back press or an outside tap, restores full window opacity.
        popWindow.setOnDismissListener( poponDismissListener())
        // Anchored to the bottom of the window that holds v, with no offset.
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 设置弹窗消失的监听器
     */
    inner class poponDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            backgroundAlpha(1f)
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun backgroundAlpha(bgAlpha: Float) {
        // Alpha on the window's layout params fades the activity's whole window. The params must
        // be assigned back to the window for the change to apply.
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
