/*
 * Builds a home screen that shows a set of content modules followed by a paged goods list, in a
 * two-column grid inside a pull-to-refresh view. homeIndex fetches the modules, fills the adapter,
 * then uses flatMap to chain a request for the first goods page. listPage fetches each later page
 * on its own. The fields page and number are shared state: refresh resets page to 1, load-more
 * moves it forward, and every goods response sets number to the server's page count.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.HomeIndexAdapter
import com.renlevel.huayuancrm.ui.search.bean.SearchGoodsBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_home_index.*

class HomeIndexFragment : BasePresenterFragment() {

    // Created in initView; the request methods dereference it with !!, so they rely on initView
    // having run first.
    var adapter: HomeIndexAdapter? = null

    // Sent as pageSize with every goods request.
    var pageSize = 30
    // One-based page index sent as pageNum; refresh paths reset it to 1 and load-more increments
    // it.
    var page = 1
    // Total page count taken from the last goods response; starting at 1 means load-more does
    // nothing until a response arrives.
    var number = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_index, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The loading state stays up until a success handler calls finishLoading.
        pull_refresh_view.showLoading()
        val manager = GridLayoutManager(getCurrentActivity(),2)
        adapter = HomeIndexAdapter()
        adapter?.setSpanCount(2)
        pull_refresh_view.setLayoutManager(manager)
        // The adapter decides how many of the grid's two columns each item takes.
        manager.setSpanSizeLookup(adapter!!.getSpanSizeLookup())
        pull_refresh_view.setAdapter(adapter!!)
        // Pull-to-refresh restarts from page 1, which reloads the modules as well as the first
        // goods page.
        pull_refresh_view.setOnRefreshListener {
            page = 1
            homeIndex()
        }
        // This click handler shows the loading state again and reloads everything from page 1.
        pull_refresh_view.refresh(View.OnClickListener { view ->
            pull_refresh_view.showLoading()
            page = 1
            homeIndex()
        })
        pull_refresh_view.setLoadmoreListener {
            // With number = 3, load-more requests pages 2 and 3; at page 3 the check 3 < 3 fails,
            // so no further request is made.
            if (page < number) {
                page++
                listPage()
            } else {
                // No pages remain, so the load-more indicator is stopped without a request.
                pull_refresh_view.finishLoadmore()
            }
        }
        homeIndex()
    }

    //设置分类位置并刷新列表
    fun setRefresh(position: Int) {
        // Returns without effect if the view is gone or initView has not yet created the adapter.
        if (pull_refresh_view == null || adapter == null) {
            return
        }
        adapter!!.setIndexPosition(position)
        adapter!!.setIndexPosition(position)
        adapter!!.notifyDataSetChanged()
    }

    fun homeIndex() {
        if (pull_refresh_view == null) {
            return
        }
        //先填充首页各模块，再请求商品列表
        Api().getInstanceGson().homeIndex()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                if (page == 1) {
                    // homeIndex is only reached with page 1 here, so the adapter is cleared before
                    // modules are re-added; otherwise a refresh would duplicate them.
                    adapter!!.clear()
                }

                // Each module is set only when the server sends content, so an empty section is
                // simply left out after the clear.
                if (response.result.bannerList.size > 0) {
                    adapter!!.setDataBanner(response.result.bannerList)
                }

                if (response.result.iconList.size > 0) {
                    adapter!!.setIconList(response.result.iconList)
                }

                //今日头条
                if (response.result.articleTop != null || response.result.articleList.size > 0) {
                    adapter!!.setArticleTop(response.result.articleTop, response.result.articleList)
                }

                if (response.result.liveList.size > 0) {
                    adapter!!.setLiveVideoList(response.result.liveList)
                }

                //专题集
                if (response.result.subjectList.size > 0) {
                    adapter!!.setSubjectList(response.result.subjectList)
                }

                val map = HashMap<String, Any>()
                map["pageNum"] = page
                map["pageSize"] = pageSize
                // flatMap emits this second request's result, so the subscriber below receives the
                // goods response, not the home response.
                Api().getInstanceGson().indexGoods(Util.encodeGson(map))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<SearchGoodsBean>> {
                override fun accept(response: BaseResponse<SearchGoodsBean>?) {
                    if (pull_refresh_view == null) {
                        return
                    }
                    pull_refresh_view.finishLoading()

                    if (response!!.code == 200) {
                        // Keeps the load-more bound in line with the server's current page count.
                        number = response.result.goodsList.pages
                        adapter!!.setDataGoods(response.result.goodsList.list)

                        // The empty view appears only when page 1 returns no goods and the adapter
                        // holds no items at all, modules included.
                        if (page == 1 && response.result.goodsList.list.size == 0 && adapter!!.getListSize() == 0) {
                            pull_refresh_view.showEmpty("")
                        }
                    } else {
                        ToastUtil.show(response.message)
                    }

                    // Runs for both success and error codes, so the pull indicator always stops.
                    pull_refresh_view.finishRefresh()
                }
            }, object : Consumer<Throwable> {
                // A failure from either chained request ends up here.
                override fun accept(e: Throwable) {
                    if (pull_refresh_view == null) {
                        return
                    }

                    e.message

                    pull_refresh_view.finishRefresh()

                    pull_refresh_view.showError(e)
                }
            })
    }

    // Fetches only the goods page for the current page value; unlike homeIndex, it clears nothing
    // and touches no modules.
    fun listPage() {
        if (pull_refresh_view == null) {
            return
        }
        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = pageSize
        Api().getInstanceGson().indexGoods(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<SearchGoodsBean>> {
                override fun accept(response: BaseResponse<SearchGoodsBean>?) {
                    if (pull_refresh_view == null) {
                        return
                    }
                    pull_refresh_view.finishLoading()
                    if (response!!.code == 200) {
                        number = response.result.goodsList.pages
                        // Server error codes skip this, so number keeps its old value.
                        adapter!!.setDataGoods(response.result.goodsList.list)

                    } else {
                        ToastUtil.show(response.message)
                    }

                    pull_refresh_view.finishRefresh()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    if (pull_refresh_view == null) {
                        return
                    }
                    pull_refresh_view.finishRefresh()
                    // The error is shown through the refresh view's error state.
                    pull_refresh_view.showError(e)
                }
            })
    }
}
