/*
 * Shows the user's collected goods in a paged, pull-to-refresh list that is filtered by category
 * tabs. initView calls getDataType. That method fetches the categories once and, on success, fills
 * the tab lists and calls magicIndicator. magicIndicator builds the tabs, the adapter and the
 * listeners, then calls getData. The shared fields page, number and status decide which page and
 * category getData requests and whether load-more keeps going. Choosing a tab, refreshing or
 * tapping an item's callback all reset page to 1 and reload.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.MyCollectionAdapter
import com.renlevel.huayuancrm.ui.my.bean.UserCollectBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_my_collection.*

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyCollectionActivity : BasePresenterActivity() {

    /**
     * Stays null until magicIndicator creates it, and getData dereferences it with !!, so getData
     * must only run after magicIndicator.
     */
    private var adapter: MyCollectionAdapter? = null
    /**
     * Parallel to statusList: the title at index i is shown for the category whose typeId is
     * statusList[i].
     */
    val mTitleDataList: MutableList<String> = ArrayList()
    val statusList: MutableList<String> = ArrayList()
    /**
     * Current page, 1-based; reset to 1 whenever the list must be rebuilt from the top.
     */
    var page = 1
    var pageSize = 20
    /**
     * Total page count from the latest successful response; load-more only requests another page
     * while page < number.
     */
    var number = 1
    /**
     * Sent as typeId on each list request; the first tab uses an empty string.
     */
    var status = ""

    companion object {

        /**
         * Starts the screen with no extras, so the "index" extra read in magicIndicator falls back
         * to 0.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, MyCollectionActivity::class.java))
        }
    }

    /**
     * List setup waits until the category request succeeds, since the tabs and adapter are built
     * from its result.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this@MyCollectionActivity)
        Util.setTitleCompat(this, "我的收藏")
        getDataType()
    }

    private fun magicIndicator() {
        var mFragmentContainerHelper = FragmentContainerHelper()
        var commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                var simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#E02020")
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = mTitleDataList[index]
                // Highlights the tapped tab, switches the category filter and reloads from page 1
                // so the old category's rows are dropped.
                simplePagerTitleView.setOnClickListener {
                    mFragmentContainerHelper.handlePageSelected(index)
                    pull_refresh.showLoading()

                    status = statusList[index]
                    page = 1
                    getData()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                var indicator = LinePagerIndicator(context)
                indicator.mode = 0
                indicator.setColors(Color.parseColor("#E02020"))
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(magic_indicator)
        mFragmentContainerHelper.handlePageSelected(intent.getIntExtra("index", 0));

        // statusList is never empty here, because getDataType adds the first entry before calling
        // this method.
        status = statusList[0]

        magic_indicator.onPageSelected(intent.getIntExtra("index", 0));

        pull_refresh.setLayoutManager(LinearLayoutManager(getCurrentActivity()))
        adapter = MyCollectionAdapter()
        pull_refresh.adapter = adapter!!
        pull_refresh.showLoading()

        // Sends goodsCollect with the item's goodsId, then reloads from page 1 on any response;
        // failures are only logged.
        adapter!!.setOnClickListener(object : MyCollectionAdapter.OnClickListenerItem {
            override fun setResult(index: String) {
                val map = HashMap<String, Any>()
                map["goodsId"] = index
                Api().instanceGson
                    .goodsCollect(
                        Util.encodeGson(map)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<*>> {

                        page = 1
                        getData()

                    }, Consumer<Throwable> {

                        Log.d("TAG", "", it)
                    })
            }

        })
        pull_refresh.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // For example, with number 3 and page 2, this requests page 3; at page 3 it just
                // closes the load-more spinner.
                if (page < number) {
                    page++
                    getData()
                } else {
                    pull_refresh.finishLoadmore()
                }

            }

        })

        pull_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                getData()
            }
        })

        getData()
    }

    fun getData() {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["pageSize"] = pageSize
        map["typeId"] = status
        Api().instanceGson
            .userCollect(
                Util.encodeGson(map)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<UserCollectBean>> {
                Log.i("test",it.toString())
                // Only code 200 updates number and the rows; other codes leave both as they were.
                if (it.code == 200) {

                    pull_refresh.finishLoading()
                    number = it.result.goodsPage.pages

                    if (it.result.goodsPage.list.size > 0) {
                        // Page 1 clears the adapter first so new rows replace the previous list;
                        // later pages keep existing rows and pass the new list to setData.
                        if (page == 1) {
                            adapter!!.clear()
                        }
                        adapter!!.setData(it.result.goodsPage.list)
                    } else {

                        // An empty later page changes nothing, while an empty first page clears
                        // the list and shows the empty state.
                        if (page == 1) {
                            adapter!!.clear()
                            adapter!!.notifyDataSetChanged()
                            pull_refresh.showEmpty("")
                        }
                    }
                } else {
                    // Any non-200 code shows a toast; only a first-page request also replaces the
                    // list with the empty state and the server message.
                    if (page == 1) {
                        adapter!!.clear()
                        adapter!!.notifyDataSetChanged()
                        pull_refresh.showEmpty(it.message)
                    }
                    ToastUtil.show(it.message)
                }
                // Runs for every successful response, ending pull-to-refresh and load-more
                // whatever the code was.
                pull_refresh.finishRefresh()
                pull_refresh.finishLoadmore()
            }, Consumer<Throwable> {

                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. For example, if page 2 fails, page goes back to 1 and the retry
                // requests 2; page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                pull_refresh.finishRefresh()
                pull_refresh.finishLoadmore()
                pull_refresh.showError(it)

                Log.e("error", it.message.toString())
            })
    }

    // Loads the collection categories and builds the tabs from them
    fun getDataType() {
        // Requests page 1 with no category filter only to read typeList; the goods in this
        // response are ignored. On a non-200 code or an error nothing happens, so the tabs and
        // list are never set up. The tab lists are appended to rather than reset, so a second call
        // would add the tabs again.
        val map = HashMap<String, Any>()
        map["page"] = 1
        map["pageSize"] = 30
        map["typeId"] = ""
        Api().instanceGson
            .userCollect(
                Util.encodeGson(map)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<UserCollectBean>> {
                Log.i("test",it.toString())
                if (it.code == 200) {

                    mTitleDataList.add("全部")
                    statusList.add("")
                    for (bean in it.result.typeList) {
                        mTitleDataList.add(bean.typeName)
                        statusList.add(bean.typeId.toString())
                    }
                    magicIndicator()
                }

            }, Consumer<Throwable> {

            })
    }

    /**
     * Supplies the layout whose views (magic_indicator, pull_refresh) the synthetic imports refer
     * to.
     */
    override fun getContentView(): Int {
        return R.layout.activity_my_collection
    }
}
