/*
 * Shows the user's followed entries in a paged pull-to-refresh list. initView sets up the list and
 * adapter, then calls getData for page 1. Load-more raises page only while it is below number, the
 * page count from the last reply, and refresh resets page to 1. Tapping an item sends
 * personalCollect with that item's id, and a 200 reply reloads from page 1. getData clears the
 * adapter only when page is 1, and stops both spinners on every reply.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.FollowAdapter
import com.renlevel.huayuancrm.ui.my.bean.UserFollowBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_follow.*

class FollowActivity : BasePresenterActivity() {
    var page = 1
    var pageSize = 20
    // Holds the total page count from the last reply. Starting at 1 means load-more only stops its
    // spinner until a reply raises it.
    var number=1

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, FollowActivity::class.java))
        }
    }
    override fun getContentView(): Int {
        return R.layout.activity_follow
    }

    private var adapter : FollowAdapter?=null
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "我的关注")
        pull_refresh.setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = FollowAdapter()
        pull_refresh.setAdapter(adapter!!)
        pull_refresh.showLoading()
        getData()
        pull_refresh.setLoadmoreListener {
            // Example: if number is 3, load-more fetches pages 2 and 3, and at page 3 it just ends
            // the spinner.
            if (page<number) {
                page++
                getData()
            }else{
                pull_refresh.finishLoadmore()
            }
        }
        pull_refresh.setOnRefreshListener {
            // Resetting to page 1 makes getData clear the old rows before new ones are set.
            page=1
            getData()
        }
        adapter!!.setOnClickListener(object : FollowAdapter.OnClickListenerItem{
            override fun setResult(id: String) {
                supplierCollect(id)
            }

        })
    }

    private fun supplierCollect(userId: String?) {
        val map = mutableMapOf<String,Any?>()
        map["userId"] = userId
        Api().instanceGson.personalCollect(  Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<Any>> {
                    if (it.code==200){
                        // After a 200 reply the list restarts at page 1, so it is rebuilt from the
                        // first page.
                        page=1
                        getData()
                    }else{
                        ToastUtil.show(it.message) }
                },Consumer{})
    }

    fun getData() {

        val map = mutableMapOf<String,Any?>()
        map["page"] = page
        map["pageSize"] = pageSize
        Api().instanceGson.userFollow(  Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<UserFollowBean>> {
                    Log.i("test",it.toString())

                    if (it.code==200){
                        pull_refresh.finishLoading()
                        // Updated on each 200 reply and read by the load-more listener to decide
                        // whether another page exists.
                        number =it.result.companyPage.pages
                        if (it.result.companyPage.list.size>0){
                            if  (page==1){adapter!!.clear()}
                            adapter!!.setData(it.result.companyPage.list)}
                        else{
                            // An empty later page leaves the shown rows alone. Only an empty first
                            // page clears the list and shows the empty view.
                            if  (page==1){ adapter!!.clear()
                                adapter!!.notifyDataSetChanged()
                                pull_refresh.showEmpty("")
                            }
                        }
                    }else{
                        if (page==1){adapter!!.clear()
                            adapter!!.notifyDataSetChanged()
                            pull_refresh.showEmpty(it.message)
                        }
                        ToastUtil.show(it.message) }
                    // Ends the pull-to-refresh and load-more spinners on every response, whether the code is 200
                    // or not.
                    pull_refresh.finishRefresh()
                    pull_refresh.finishLoadmore()

                },Consumer {
                    // The error consumer also ends both spinners, then shows the error view on the
                    // list.
                    pull_refresh.finishRefresh()
                    pull_refresh.finishLoadmore()
                    pull_refresh.showError(it)
                    Log.e("error",it.message.toString())
                })//其他异常如IO/解析异常
    }
 
}
