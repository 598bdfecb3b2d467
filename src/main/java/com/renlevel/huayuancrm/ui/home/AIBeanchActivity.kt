/*
 * Shows a paged list of visitor records fetched from the server, with pull-to-refresh, retry,
 * load-more and hiding of single entries. Every reload path sets page back to 1 and calls
 * supplierGood. supplierGood posts pageSize and pageNum, stores the total page count in number and
 * passes the rows to the adapter. Load-more advances page only while it is below number. onResume
 * reloads when a FastData flag is set, clears that flag and then posts an AiShowBean event.
 */
package com.renlevel.huayuancrm.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.event.AiShowBean
import com.renlevel.huayuancrm.ui.home.fragment.event.AiTimeBean
import com.renlevel.huayuancrm.ui.shopData.adapter.AiTimListAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.acticity_a_i_beanch.*

import org.greenrobot.eventbus.EventBus

class AIBeanchActivity : BasePresenterActivity(), IEventBus{
    var adapterShop: AiTimListAdapter? = null
    var pageSize = 30
    var page = 1 //当前页
    /**
     * Overwritten with recordPage.pages on each successful response. Because it starts at 1, a
     * load-more before the first reply just finishes without a request.
     */
    var number = 1 //总页数


    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, AIBeanchActivity::class.java))
        }
    }

    override fun getContentView(): Int {
        return R.layout.acticity_a_i_beanch
    }
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this,"访客雷达")
        pull_refresh_view.showLoading() //显示加载
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setOnRefreshListener { //下拉刷新
            page = 1
            supplierGood()
        }
        adapterShop = AiTimListAdapter()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(currentActivity))

        pull_refresh_view.refresh(View.OnClickListener {
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        })
        pull_refresh_view.setLoadmoreListener { //加载更多
            // With number = 3, pages 1 and 2 each step up and fetch. At page 3 the check fails and
            // only finishLoadmore runs.
            if (page < number) {
                page += 1
                supplierGood()
            } else {
                pull_refresh_view.finishLoadmore() //完毕加载更多
            }
        }
        pull_refresh_view.setAdapter(adapterShop)
        adapterShop!!.setOnClickListenerItem(object :AiTimListAdapter.OnClickListenerItem{
            override fun onClickListener(userId: String) {
                var map= HashMap<String,Any>()
                map["userId"]=userId
                // Asks the server to hide this userId, then reloads from page 1. A failure shows
                // the error state instead.
                Api().instanceGson
                    .aiTimeHide(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        pull_refresh_view.showLoading()
                        page=1
                        supplierGood()
                    }, Consumer {throwable ->
                        pull_refresh_view.showError(throwable) })
            }

        })
        supplierGood()
    }
    fun setRefresh(){
        pull_refresh_view.showLoading()
        page=1
        supplierGood()
    }

    private fun supplierGood() {
        var map= HashMap<String,Any>()
        map["pageSize"]=pageSize
        map["pageNum"]=page
        Api().instanceGson
            .aiTime(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<AiTimeBean>> {
                pull_refresh_view.finishLoading()
                if(it.code==200){
                    // Saved before the list is updated, so the load-more check uses the latest
                    // total.
                    number=it.result.recordPage.pages
                    // Only a first-page load clears the adapter; later pages go straight to
                    // setData.
                    if (page==1){
                        adapterShop!!.clear()
                    }
                    if (page==1){
                        // An empty first page shows the empty state; an empty later page shows
                        // nothing special.
                        if (it.result.recordPage.list.size==0){
                            pull_refresh_view.showEmpty("暂无访客")
                        }
                    }
                    adapterShop!!.setData(it.result.recordPage.list)
                }else{
                    ToastUtil.show(it.message)
                }

                // Runs for both 200 and other codes, but not on a request error, where only
                // showError is called.
                pull_refresh_view.finishRefresh()
            }, Consumer { throwable ->
                pull_refresh_view.showError(throwable) })
    }

    override fun onResume() {
        super.onResume()
        // The flag is read here and cleared right after, so each time it is set causes one reload.
        if (FastData.getAiShow()==true){
            pull_refresh_view.showLoading()
            page=1
            supplierGood()
        }

        FastData.setAiShow(false)

        // The emitted value is not used. The event is posted on the main thread on every resume,
        // whatever the flag held.
        Observable.just(FastData.getAiShow()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // 发送AiShowBean事件
                EventBus.getDefault().post(AiShowBean())
            }, Consumer {
                Log.d("TAG", "", it)
            });
    }
}
