/*
 * Paged showroom search inside a PullRefreshView. The fields keyword and page hold the current
 * query, and supplierGood sends keywords, pageSize and pageNum in a Gson-encoded map to
 * showroomList. A response for page 1 replaces the adapter's list, and later pages are appended.
 * Pull-to-refresh, the retry view, the search button and the clear icon all reset page to 1 before
 * fetching, while load-more increments it. A failed request steps page back one and stops every
 * loading indicator.
 */
package com.renlevel.huayuancrm.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.search.adapter.ShowRoomAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_search_showroom.*

class SearchShowRoomActivity : BasePresenterActivity() {

    companion object {
        /**
         * Passes the given name as the "name" extra.
         */
        fun open(context: Context, name: String) {
            val intent = Intent(context, SearchShowRoomActivity::class.java)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_search_showroom
    }

    var showRoomAdapter: ShowRoomAdapter? = null;

    // Number of rows asked for in each request.
    var pageSize = 30
    // One-based number of the page being requested; it is reset to 1 whenever the list must be
    // replaced.
    var page = 1
    var number = 1

    // Sent in every request. It starts empty, is set only by a non-empty search, and is emptied by
    // the clear icon.
    var keyword = ""

    var typeId: String = ""
    var bannerId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        showRoomAdapter = ShowRoomAdapter()
        // The loading state shown here is ended by finishLoading in both callbacks of
        // supplierGood.
        findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setBackgroundColor(Color.parseColor("#f1f1f1"))
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setColor(Color.parseColor("#f1f1f1"))
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false))
        // A pull-to-refresh refetches page 1 with the current keyword, so the response replaces
        // the list.
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                supplierGood()
            }

        })
        // Retry action for a failed load: it shows loading again and restarts from page 1.
        findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh(View.OnClickListener {
            //请求数据失败后重新请求
            findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        })
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                if (page < number) {
                    page++
                    supplierGood()
                } else {
                    findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
                }
            }

        })
        // The adapter is attached before the first fetch so the first response has a list to fill.
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(showRoomAdapter!!)

        // The first load runs with the empty initial keyword.
        supplierGood()

        bt_get_searchShop.setOnClickListener {
            val trim = ed_search.text.toString().trim()
            if (trim.isEmpty()) {
                ToastUtil.show("请输入搜索的名称")
                return@setOnClickListener
            }
            // keyword changes only after validation, so a rejected input keeps the previous query
            // for later refreshes.
            keyword = trim
            findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        }

        // Clearing the box also clears the query and reloads page 1.
        im_clenal.setOnClickListener {
            ed_search.setText("")
            keyword = ""
            findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        }

    }

    private fun supplierGood() {
        val map = HashMap<String, Any>()
        map.put("keywords", keyword)
        map.put("pageSize", pageSize)
        map.put("pageNum", page)
        // The result is handled on the main thread because both callbacks touch views and the
        // adapter.
        Api().getInstanceGson().showroomList(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
            if (it.code == 200) {
                number = it.result.list.size
                // A page-1 response replaces everything; with an empty list, setNewData still
                // clears the old rows behind the empty view.
                if (page == 1) {
                    if (it.result.list.size == 0) {
                        findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                    }
                    showRoomAdapter?.setNewData(it.result.list)
                } else {
                    // Later pages are only appended, and an empty page leaves the list unchanged.
                    if (it.result.list.size > 0) {
                        showRoomAdapter?.addData(it.result.list)
                    }
                }
            } else {
                ToastUtil.show(it.message)
            }
            // This runs for both the 200 and non-200 branches, so the refresh indicator always
            // stops after a reply.
            findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()

        }, Consumer {
            findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
            findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
            findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            // Undoes the increment made by load-more. For example, if page 3 fails, page goes back
            // to 2, so page again names the last page that loaded.
            if (page > 1) page--
            ToastUtil.show(it.message ?: "")
        })
    }

}
