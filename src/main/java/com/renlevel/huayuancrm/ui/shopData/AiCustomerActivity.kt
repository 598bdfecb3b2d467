/*
 * Shows one customer's analysis screen: a header with avatar, name, content text and a rate
 * percentage, above a paged list of records, all filled from one paged request keyed by the userId
 * and cardId intent extras. The companion's open puts those extras in the intent. initView wires
 * the refresh, retry and load-more handlers, each of which sets page and calls supplierGood.
 * supplierGood posts the paging map and, on the main thread, fills the header, stores userInfo and
 * the page count, and clears or feeds the adapter. The call, WeChat-copy, chat and avatar taps all
 * read userInfo, so they do nothing until a successful reply arrives.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.home.fragment.event.AiCustomerBean
import com.renlevel.huayuancrm.ui.shopData.adapter.AiCustomerAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_ai_customer.*

class AiCustomerActivity : BasePresenterActivity() {
    companion object{
        /**
         * The extra keys "userId" and "cardId" must match the ones supplierGood reads back from
         * the intent.
         */
        fun open(context: Context,id:String,cardId:String) {
            val intent = Intent(context,AiCustomerActivity::class.java)
            intent.putExtra("userId",id)
            intent.putExtra("cardId",cardId)
            context.startActivity(intent)
        }
    }
    var adapterShop:AiCustomerAdapter?=null
    var userInfo: AiCustomerBean.UserInfoBean?=null
    var pageSize = 30
    // One-based page number sent as pageNum: refresh sets it to 1, load-more increments it, and a
    // failed request rolls it back.
    var page = 1
    // Total page count from the last successful reply. Starting at 1 means load-more only ends the
    // spinner until a reply arrives.
    var number = 1
    override fun getContentView(): Int {
        return R.layout.activity_ai_customer
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "客户分析")
        Util.setTopLeftClick(currentActivity)
        pull_refresh_view.showLoading()
        t_status_view_2.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        // Pull-to-refresh restarts from page 1. Page 1 makes supplierGood clear the adapter before
        // adding rows.
        pull_refresh_view.setOnRefreshListener {
            page =1
            supplierGood()
        }
        adapterShop = AiCustomerAdapter()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(currentActivity))
        // This callback differs from pull-to-refresh only in showing the loading view first.
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            page =1
            supplierGood()
        }
        pull_refresh_view.setLoadmoreListener(OnLoadMoreListener {
            // With page 2 and number 3, this requests page 3. With page 3 and number 3, it only
            // stops the load-more spinner.
            if (page < number) {
                page++
                supplierGood()
            } else {
                pull_refresh_view.finishLoadmore()
            }
        })
        pull_refresh_view.setAdapter(adapterShop!!)
        // Initial load of page 1. Both status views were put into loading state above, and the
        // reply finishes them.
        supplierGood()
        kfTel.setOnClickListener {
            // userInfo stays null until the first 200 reply, so taps before then are ignored.
            if (!(userInfo==null)){
                if (userInfo!!.phone.isEmpty()) {
                    ToastUtil.show("对方尚未添加手机号，您可以选择在线沟通")
                    return@setOnClickListener
                }
                Util.callPhone(currentActivity,userInfo!!.phone)
            }
        }
        kfChatId.setOnClickListener {
            if (!(userInfo==null)){
                if (userInfo!!.personalWx.isEmpty()) {
                    ToastUtil.show("对方尚未添加微信，您可以选择在线沟通")
                    return@setOnClickListener
                }
                Util.copyText(currentActivity,userInfo!!.personalWx)
            }
        }
        tv_sku.setOnClickListener {
            if (userInfo == null) return@setOnClickListener
            if (userInfo!!.chatId.isEmpty()){
                ToastUtil.show("暂时无法使用聊天功能")
                return@setOnClickListener
            }
            ChatActivity.open(currentActivity,userInfo!!.chatId,userInfo!!.userName)
        }
        im_header.setOnClickListener {
            if (userInfo == null) return@setOnClickListener
            val list = mutableListOf<PhotoBean>()
            list.add(PhotoBean(userInfo!!.userImg,true))
            PhotoViewActivity.open(currentActivity,list,userInfo!!.userImg)
        }
    }

    // Builds the request from pageSize, page and both intent extras. The error consumer decrements
    // page when it is above 1, so the next load-more retries the same page.
    private fun supplierGood() {
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        map["userId"] = intent.getStringExtra("userId").toString()
        map["cardId"] = intent.getStringExtra("cardId").toString()
        // Results are observed on the main thread because the success handler writes to views.
        Api().instanceGson.aiCustomer(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<AiCustomerBean>> {
                override fun accept(response: BaseResponse<AiCustomerBean>) {
                    pull_refresh_view.finishLoading()
                    t_status_view_2.finish()
                    if (response.code == 200) {
                        userInfo = response.result.userInfo
                        // Refreshed on every successful reply, so the load-more bound follows the
                        // server's current page count.
                        number = response.result.recordPage.pages
                        // The rate is scaled to a percentage before formatting: a rate of 0.25
                        // passes 25.0 to Util.getMoney, and "%" is appended.
                        progress.text = "${(Util.getMoney(response.result.userInfo.rate * 100))}%"
                        ImageUtil.setImageUrlNoCrop(im_header, response.result.userInfo.userImg)
                        tv_name.text = response.result.userInfo.userName
                        tv_card_value.text = response.result.userInfo.content
                        //刷新
                        if (page == 1) {
                            // Only page 1 replaces the rows; later pages go to setData on top of
                            // the existing ones.
                            adapterShop!!.clear()
                        }
                        // The empty view appears only for an empty first page. An empty later page
                        // leaves the rows already shown.
                        if (page == 1 && response.result.recordPage.list.isEmpty()) {
                            pull_refresh_view.showEmpty("")
                        }
                        adapterShop!!.setData(response.result.recordPage.list)
                    } else {
                        // A non-200 code marks the status view unavailable and shows the server
                        // message, leaving the list as it was.
                        t_status_view_2.showEmpty("暂时无法查看")
                        ToastUtil.show(response.message)
                    }
                    // Runs for both 200 and non-200 replies. The error consumer instead shows the
                    // error view on the list.
                    pull_refresh_view.finishRefresh()
                }
            }, Consumer<Throwable> { e ->
                if (page > 1) page--
                t_status_view_2.showEmpty("暂时无法查看")
                pull_refresh_view.showError(e)
            })
    }

}
