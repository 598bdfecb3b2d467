/*
 * Lets a user search for people by a phone or WeChat keyword and add a found person as staff, or
 * share an invitation card through WeChat. A search started from the icon, the text button or the
 * keyboard's search action goes through searStaff, which refills userList and switches between the
 * result list and the empty-result layout. Tapping a result stores it in bean and calls staffAdd.
 * On success that same object is removed from userList, and the screen closes once the list is
 * empty. Responses are handled on the main thread; only code 200 counts as success, and any other
 * code shows the server's message.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.ui.chat.view.ViewUtil
import com.renlevel.huayuancrm.ui.my.adapter.StaffSearchAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CardAddBean
import com.renlevel.huayuancrm.ui.shopData.bean.StaffBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class StaffSearchActivity : BasePresenterActivity(), WXAPIEventHandler {

    companion object {

        /**
         * Starts the screen with a plain intent and no extras, so each visit begins with an empty
         * result list.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, StaffSearchActivity::class.java))
        }
    }

    /**
     * The last tapped result. staffAdd removes this object from userList, so it must be set before
     * staffAdd is called, as the item click handler does.
     */
    var bean: StaffBean.DataBean? = null
    var mAdapter: StaffSearchAdapter? = null
    /**
     * The backing list handed to the adapter: searStaff clears and refills it, and staffAdd
     * shrinks it.
     */
    var userList = ArrayList<StaffBean.DataBean>()
    override fun getContentView(): Int = R.layout.activity_staff_search

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(this, "添加员工")
        // Pan mode keeps the search field visible when the soft keyboard opens, without resizing
        // the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTopLeftClick(this)

        mAdapter = StaffSearchAdapter()
        findViewById<RecyclerView>(R.id.rv_staff)?.layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_staff)?.adapter = mAdapter

        findViewById<ImageView>(R.id.iv_search)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Blank or whitespace-only input shows a hint instead of sending a request; the
                // keyboard search action below has no such check.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_search).text.toString().trim())) {
                    ToastUtil.show("输入手机/微信号")
                } else {
                    searStaff(findViewById<EditText>(R.id.et_search).text.toString().trim())
                }
            }
        })
        findViewById<TextView>(R.id.tv_search)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_search).text.toString().trim())) {
                    ToastUtil.show("输入手机/微信号")
                } else {
                    searStaff(findViewById<EditText>(R.id.et_search).text.toString().trim())
                }
            }
        })

        // Returning false leaves the action to the editor's default handling after the search
        // starts and the keyboard closes.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { textView, actionId, keyEvent ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searStaff(findViewById<EditText>(R.id.et_search).text.toString().trim())
                    ViewUtil.closeInputWindow(currentActivity)
                }
            }

            false
        }

        mAdapter?.setItemClickListener(object : StaffSearchAdapter.SelctClickListener {
            override fun onItemClick(item: StaffBean.DataBean?) {
                bean = item
                // An item without a userId is still stored in bean, but no add request is sent.
                item?.userId?.let { staffAdd(it) }
            }
        })

        findViewById<LinearLayout>(R.id.layout_invite)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var wechatInstance = WechatShareManager.getInstance(currentActivity)
                // Fetches share card data (image, memo, title, url) and sends it as a web page to
                // a single WeChat chat, with this activity passed as the callback handler.
                Api().instanceGson.cardAdd().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<CardAddBean>> {
                    if (it.code == 200) {
                        wechatInstance.shareWeb(currentActivity, it.result?.shareImg, it.result?.memo, it.result?.title, it.result?.url, WXSceneSession, this@StaffSearchActivity)
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, Consumer {
                })
            }
        })
    }

    fun searStaff(keywords: String) {
        var map = HashMap<String, Any>()
        map["keywords"] = keywords
        // Asks for one page of at most 100 results; no further pages are requested.
        map["pageSize"] = 100
        map["pageNum"] = 1
        Api().getInstanceGson().searStaff(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<StaffBean>> {
            if (it.code == 200) {
                // Cleared on every successful response; when the result is empty, the list view is
                // hidden rather than refreshed.
                userList.clear()
                if (it?.result?.list?.isNotEmpty()!!) {

                    userList.addAll(it?.result?.list!!)
                    mAdapter?.setNewData(userList)
                    findViewById<LinearLayout>(R.id.layout_no).visibility=View.GONE
                    findViewById<RecyclerView>(R.id.rv_staff).visibility=View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.layout_no).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_staff).visibility=View.GONE
                }


            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
        })
    }

    fun staffAdd(userId: String) {
        var map = HashMap<String, Any>()
        map["userId"] = userId
        Api().getInstanceGson().addStaff(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<Any>> {
            if (it.code == 200) {
                // Removal is by equality with the tapped item, so the person just added drops out
                // of the shown results.
                userList.remove(bean)
                mAdapter?.setNewData(userList)
                // Closing once no results remain returns the user to the previous screen.
                if (userList.isEmpty()){
                    finish()
                }
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
        })
    }

    /**
     * The WeChat request and response callbacks are empty, so share outcomes are not reported back
     * to the user.
     */
    override fun onReq(p0: BaseReq?) {
    }

    override fun onResp(p0: BaseResp?) {
    }
}
