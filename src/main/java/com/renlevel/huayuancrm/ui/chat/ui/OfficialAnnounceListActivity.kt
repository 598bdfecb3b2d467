/*
 * Shows a paged list of notices from the notice API, fifteen per page, in a pull-to-refresh view.
 * initView reads the type, sets the title and adapter, wires refresh and load-more, then requests
 * page one through billRecord. Refresh resets page to 1. Load-more increments page only while page
 * times 15 is below the total from the last response. billRecord replaces the rows for page 1 and
 * appends for later pages; on failure it steps page back so the same page is requested again.
 */
package com.renlevel.huayuancrm.ui.chat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.adapter.NoticeListAdapter
import com.renlevel.huayuancrm.ui.my.bean.NoticeBean
import com.renlevel.huayuancrm.ui.my.bean.OfficialBean
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_official_list.*

import java.util.HashMap

class OfficialAnnounceListActivity : BasePresenterActivity() {
    /**
     * The title and adapter treat 1 as official announcements and any other value as service
     * notices.
     */
    var type: Int? = 0
    var page: Int? = 1  //页数
    /**
     * Holds the total from the last successful response. It starts at 1, so load-more only
     * finishes until a first page arrives, since 1 * 15 is not below 1.
     */
    var number: Int? = page   //总条数

    var mBillList = ArrayList<NoticeBean>()
    var mAdapter: NoticeListAdapter? = null
    override fun getContentView(): Int = R.layout.activity_official_list

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        // A missing extra falls back to 1, but open() called without a type passes 0, which takes
        // the service-notice title.
        type = intent.getIntExtra("type", 1)
        if (type != 1) {
            Util.setTitleCompat(this, "服务通知")
        } else {
            Util.setTitleCompat(this, "官方公告")
        }
        mAdapter = NoticeListAdapter()
        mAdapter!!.setType(type ?: 1)
        val layoutManager = LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, false)
        pull_refresh_view.setLayoutManager(layoutManager)
        pull_refresh_view.setAdapter(mAdapter!!)
        pull_refresh_view.showLoading()
        pull_refresh_view.setOnRefreshListener(OnRefreshListener {
            page = 1
            pull_refresh_view.finishRefresh()
            billRecord()
        })
        pull_refresh_view.setLoadmoreListener(OnLoadMoreListener {
            // With a total of 40, page 2 gives 30 < 40, so page 3 is fetched; page 3 gives 45, so
            // load-more just finishes.
            if ((page?.let { it1 -> it1 * 15 } ?: 1) < number!!) {
                page = page?.plus(1)
                billRecord()
            } else {
                pull_refresh_view.finishLoadmore()
            }
        })
        billRecord()
    }

    fun billRecord() {
        val map = HashMap<String, String>()
        map["pageNum"] = page.toString()
        // Must match the 15 in the load-more check, or pages are skipped or requested past the
        // end.
        map["pageSize"] = "15"
        map["type"] = type.toString()
        Api().instanceGson

            .noticeList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<OfficialBean>> {
                pull_refresh_view.finishLoading()
                //success
                if (it.code == 200) {
                    number = it.result.total
                    if (page == null || page != 1) {
                        // An empty later page ends load-more instead of showing the empty state.
                        if (it.result.list.isEmpty()) {
                            pull_refresh_view.finishLoadmore()
                            ToastUtil.show("没有更多公告")
                        } else {
                            mBillList.addAll(it.result.list)
                            mAdapter!!.setNewData(mBillList)
                        }
                    } else {
                        if (it.result.list.isEmpty()) {
                            pull_refresh_view?.showEmpty("暂无公告")
                        } else {
                            // Cleared so a refresh drops rows from earlier pages; later pages
                            // append to this list.
                            mBillList.clear()
                            mBillList.addAll(it.result.list)
                            mAdapter!!.setNewData(it.result.list)
                        }
                    }
                } else ToastUtil.show(it.message)

            }, Consumer<Throwable> {
                // Errors are logged, the loading state is finished and the page counter restored.
                LogUtil.d("throwable" + it.toString())
                pull_refresh_view.finishLoading()
                pull_refresh_view.finishLoadmore()
                // Page 1 is left as it is, since a refresh sets it to 1 anyway.
                if (page != null && page != 1) {
                    page = page?.minus(1)
                }
            })
    }

    companion object {
        fun open(
            context: Context, type: Int = 0
        ) {
            val intent = Intent(context, OfficialAnnounceListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
