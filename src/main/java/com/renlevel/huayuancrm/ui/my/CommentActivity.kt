/*
 * Shows the signed-in user's comments as a paged pull-to-refresh list and lets them delete the
 * ones they have selected. getData fetches one page using the shared page and pageSize fields and
 * stores the total page count in number. Pull-to-refresh resets page to 1, and load-more advances
 * page only while it is below number. After a successful delete the list reloads from page 1.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.CommentAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_comment.*

class CommentActivity : BasePresenterActivity() {

    // Page numbers start at 1; getData treats page 1 as a full reload and any higher page as an
    // append.
    var page = 1
    var pageSize = 20
    private  var adapter: CommentAdapter? = null
    override fun getContentView(): Int {
        return R.layout.activity_comment
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this,"我的评论")
        pull_refresh.setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = CommentAdapter()
        pull_refresh.setAdapter(adapter!!)
        pull_refresh.showLoading()
        getData()
        pull_refresh.setLoadmoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // number is the page count from the last successful response; e.g. with pages = 3,
                // load-more fetches pages 2 and 3 and then only stops the spinner.
                if(page < number){
                    page += 1
                    getData()
                }else{
                    pull_refresh.finishLoadmore()
                }
            }
        })
        pull_refresh.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                page  = 1
                getData()
            }

        })
        adapter!!.setOnClickListener(object : CommentAdapter.OnClickListenerItem{
            override fun setResult(s: String) {
            }

        })
        // Removes every comment currently marked as selected
        bt_get.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Ids are sent as strings, and an empty array is still sent when nothing is
                // selected.
                val list:MutableList<String> = mutableListOf<String>()
                adapter!!.datas.forEach {
                    if(it.isSelect){
                        list.add(it.commentId.toString())
                    }
                }
                userCommentRemove(list.toTypedArray())
            }
        })

    }
    private fun userCommentRemove(companyId:Array<String>) {
        val map = mutableMapOf<String,Any>()
        map.put("commentIds",companyId)
        Api().getInstanceGson().userCommentRemove(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the list is reloaded from page 1 so removed comments disappear and
                // paging starts over.
                if (it.code == 200) {
                    page = 1
                    getData()
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
            })
    }
    // Starts at 1 so load-more does nothing until the first response reports the real page count.
    var number = 1
    fun getData() {
        val map = mutableMapOf<String,Any>()
        map.put("pageNum",page)
        map.put("pageSize",pageSize)
        Api().getInstanceGson().userComment(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               Log.i("test",it.toString())
                if(it.code == 200){
                    pull_refresh.finishLoading()
                    // Refreshed on every successful response, so the load-more limit follows the
                    // server's current count.
                    number = it.result.commentPage.pages
                    if(it.result.commentPage.list.size > 0){
                        // Old items are cleared only for page 1; later pages go to setData without
                        // clearing.
                        if(page == 1){
                            adapter!!.clear()
                        }
                        adapter!!.setData(it.result.commentPage.list)
                    }else{
                        // An empty later page keeps the items already shown; only an empty first
                        // page shows the empty view.
                        if(page == 1){
                            adapter!!.clear()
                            adapter!!.notifyDataSetChanged()
                            pull_refresh.showEmpty("")
                        }
                    }
                }else{
                    // A failed first page empties the list and shows the server message in the
                    // empty view; later pages only show a toast.
                    if(page == 1){
                        adapter!!.clear()
                        adapter!!.notifyDataSetChanged()
                        pull_refresh.showEmpty(it.message)
                    }
                    ToastUtil.show(it.message)
                }
                // Both indicators are stopped here because either refresh or load-more may have
                // started this request.
                pull_refresh.finishRefresh()
                pull_refresh.finishLoadmore()
            }, {
                // Network or parse errors switch the view to its error state and leave the
                // adapter's items unchanged.
                pull_refresh.finishRefresh()
                pull_refresh.finishLoadmore()
                pull_refresh.showError(it)
                it.message?.let { it1 -> Log.e("error", it1) }
            })
    }
    companion object {
        /**
         * Starts the screen with no extras, so it always opens on page 1.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, CommentActivity::class.java))
        }
    }
}
