/*
 * Collects a sign-up for one person. The user picks a name from a server-loaded list, which also
 * fills a masked ID number, then types a phone number and submits. initView starts the user-list
 * fetch, and its results accumulate in list. The name field and icon open a bottom popup built
 * from that list, but only once it is non-empty. Picking an entry stores its userId, which
 * saveTicketTimeCompany sends with the trimmed phone; a 200 reply closes the screen and opens a
 * success screen. While the popup is up the window is dimmed, and a dismiss listener restores full
 * opacity.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.StringUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.adapter.ShakyUserAdapter
import com.renlevel.huayuancrm.ui.my.bean.ShakyUserBean
import com.tencent.qcloud.ugckit.utils.ScreenUtils

import io.reactivex.android.schedulers.AndroidSchedulers

class ShakySignInActivity : BasePresenterActivity(), View.OnClickListener {

    /**
     * Created on the first popup show and reused afterwards. viewDialog is its content view and is
     * inflated in the same step.
     */
    private var childWindow: PopupWindow? = null
    private var viewDialog: View? = null
    /**
     * Empty until a popup entry is picked. Submit checks only the visible name text, not this
     * value.
     */
    var userId: String? = ""
    /**
     * Filled by ticketTimeCompanyUser. A tap on the name before that reply arrives does nothing.
     */
    var list = ArrayList<ShakyUserBean.DataBean>()

    companion object {

        fun open(context: Context) {
            context.startActivity(Intent(context, ShakySignInActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "文化节报名")
        findViewById<TextView>(R.id.tv_sumbit)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_name)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_0)?.setOnClickListener(this)
        ticketTimeCompanyUser()
    }
    override fun getContentView(): Int {
        return R.layout.activity_shaky_sign
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sumbit -> {
                val tName = findViewById<TextView>(R.id.tv_name).text.toString()
                if (TextUtils.isEmpty(tName.trim())) {
                    ToastUtil.show("请选择充值人姓名")
                    return
                }
                // The ID field holds the masked number set on pick, so this only checks that it is
                // non-blank. The number itself is never sent.
                val IDNo = findViewById<TextView>(R.id.et_ID).text.toString()
                if (TextUtils.isEmpty(IDNo.trim())) {
                    ToastUtil.show("请选择充值人身份证号码")
                    return
                }
                val tePhone = findViewById<EditText>(R.id.te_phone).text.toString()
                if (TextUtils.isEmpty(tePhone.trim())) {
                    ToastUtil.show("请输入充值人手机号")
                    return
                }
                saveTicketTimeCompany()
            }
            R.id.tv_name, R.id.iv_0 -> {
                if (list.isNotEmpty()){
                    showChildpopw(findViewById<TextView>(R.id.tv_name),list)
                }
            }

        }
    }

    fun ticketTimeCompanyUser() {
        val map = HashMap<String, Any>()
        map["pageNum"] = 1
        // Requests page 1 with up to 1000 users in a single call, so the picker holds everything
        // returned, without paging.
        map["pageSize"] = 1000
        Api().instanceGson.ticketTimeCompanyUser(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.i("test", it.toString())
                if (it.code == 200 && it.result != null ){
                    // Reached only after a 200 with a result. Errors and other codes leave list
                    // empty, so the picker never opens.
                    if (it.result?.list!!.isNotEmpty()){
                        list.addAll(it.result!!.list)
                    }
                }
            }, {

            })
    }

    fun saveTicketTimeCompany() {
        val map = HashMap<String, Any?>()
        // Only the picked userId and the phone are sent. The name and ID number are for display
        // only.
        map["userId"] = userId
        map["phone"]=findViewById<EditText>(R.id.te_phone)?.text.toString().trim()
        Api().instanceGson.saveTicketTimeCompany(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.i("test", it.toString())
                if (it.code == 200 ){
                   finish()
                    ShaykSuccessActivity.open(currentActivity as Context,1)
                }
            }, {

            })
    }

    private fun showChildpopw(v: View,mList: List<ShakyUserBean.DataBean>) {
        // The dimming is undone only by poponDismissListener, which showPop installs again on
        // every show.
        backgroundAlpha(0.5f)
        if (childWindow == null) {
            viewDialog = LayoutInflater.from(currentActivity).inflate(R.layout.pop_supply_com, null)
            // Full width and 70% of screen height; for example, a 2000 px tall screen gives 1400
            // px.
            childWindow = PopupWindow(viewDialog, ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight(currentActivity as Context)*0.7).toInt())
        }
        val recyclerView = viewDialog?.findViewById<RecyclerView>(R.id.supply_recycler)
        viewDialog?.findViewById<TextView>(R.id.tv_title)?.setText("充值人姓名")
        // A new adapter is built on every show and bound to the reused RecyclerView, so it always
        // shows the current mList.
        var adapter = ShakyUserAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(currentActivity as Context, LinearLayoutManager.VERTICAL,false)
        recyclerView?.adapter = adapter
        adapter.setNewData(mList)
        showPop(v, childWindow!!)
        adapter.onItemClickListener(object : ShakyUserAdapter.OnItemClickListener{
            override fun onItemClick(item: ShakyUserBean.DataBean?) {
                // Dismissing first restores the background, then the picked values fill the form.
                childWindow?.dismiss()
                userId = item?.userId
                findViewById<TextView>(R.id.tv_name)?.setText(item?.name)
                findViewById<TextView>(R.id.et_ID)?.setText(StringUtil.desensitizedIdNumber(item?.idcard))
            }
        })
    }

    fun showPop(v: View?, popWindow: PopupWindow) {
        popWindow.setFocusable(true)
        popWindow.setOutsideTouchable(true)
        // A non-null background together with outside-touchable lets taps outside the popup
        // dismiss it.
        popWindow.setBackgroundDrawable(BitmapDrawable())
        // These let the soft keyboard appear and resize the layout while the focusable popup is
        // shown.
        popWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popWindow.setOnDismissListener(poponDismissListener())
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    fun backgroundAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    internal inner class poponDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            backgroundAlpha(1f)
        }
    }

    override fun onResume() {
        super.onResume()

    }
}
