/*
 * Shows a pull-to-refresh list of ticket orders. The "type" argument picks the source: 1 loads
 * company orders, and any other value loads the regular orders. initView sets up the list, its
 * adapter, the refresh and load-more listeners and the pay button, and initData makes the first
 * request through liveListPage. Each response is split by statusType into four groups, and the
 * first item of each non-empty group gets the group size in orderCount. The groups are joined in
 * the order 2, 0, other, 1 and handed to the adapter. The shared fields page and number drive
 * paging, and orderList3 decides whether the pay button opens the payment screen.
 */
package com.renlevel.huayuancrm.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity
import com.renlevel.huayuancrm.ui.my.PayCulturalActivity
import com.renlevel.huayuancrm.ui.my.adapter.LotteriesExchangeOrderAdapter
import com.renlevel.huayuancrm.ui.my.bean.TicketBean
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class MineOrderFragment:BaseFragmentV2() {
    /**
     * Current page. Refresh resets it to 1 and load-more increments it. A response for page 1
     * clears the adapter before new data is set.
     */
    var page = 1
    var pageSize = 30
    /**
     * Read from arguments in initView. Only the value 1 selects the company endpoint and shows the
     * pay button, while 0, other values and null use the regular endpoint.
     */
    var type: Int? = 0
    /**
     * Total page count taken from the last successful response (result.orders.pages). It bounds
     * load-more.
     */
    var number = 1
    var mineOrderBean: TicketBean.DataBean? = null
    var comOrderBean: TicketBean.DataBean? = null
    var adapter: LotteriesExchangeOrderAdapter? = null
    /**
     * Holds the orders whose statusType is not 0, 1 or 2 from the latest response. It is cleared
     * at the start of every request, so the pay button sees an empty list until the response
     * arrives.
     */
    var orderList3 = arrayListOf<TicketOrderBean.OrdersBean.ListBean>()

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_mine_order, null)
    }

    override fun initView(view: View) {
        view.findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        view.findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setLayoutManager(LinearLayoutManager(activity))

        adapter = LotteriesExchangeOrderAdapter()
        // With no arguments, type becomes null, which every check treats like "not 1".
        type = arguments?.getInt("type", 0)
        view.findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(adapter!!)
        view.findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setOnRefreshListener(object : OnRefreshListener {
                // Refresh reloads from page 1 and asks the host to recount tickets. The cast
                // requires the host activity to be LotteriesExchangeActivity.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    liveListPage()
                    (activity as LotteriesExchangeActivity).ticketCount(true)
                }
            })
        view.findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setLoadmoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: with page 2 and number 3, page becomes 3 and is fetched. With page
                    // 3 and number 3, load-more just finishes with no request.
                    if (page < number) {
                        page += 1
                        liveListPage()
                    } else {
                        view.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
                    }
                }
            })

        if(type != null && 1 == type) {
            view.findViewById<TextView>(R.id.tv_pay).visibility  = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_pay).visibility  = View.GONE
        }
        // The click opens the payment screen only when orderList3 has orders, passing type, or 1
        // if it is null. Otherwise it shows a toast.
        view.findViewById<TextView?>(R.id.tv_pay)?.apply {
            setOnClickListener {
                if(orderList3.isNotEmpty()) {
                    activity?.apply {
                        PayCulturalActivity.open(this, type?:1)
                    }
                } else {
                    ToastUtil.show("暂无需要缴费的订单？")
                }
            }
        }
    }


    override fun initData() {
        liveListPage()
    }

    fun liveListPage() {
        // The map is serialized by Util.encodeGson into the request body. pageNum comes from the
        // shared page field.
        val postData: MutableMap<String, Int> = HashMap()
        postData["pageSize"] = 10000
        postData["pageNum"] = page
         // New lists are made on each call, so grouping and counts reflect only the one response
         // being handled.
         val allList = arrayListOf<TicketOrderBean.OrdersBean.ListBean>()
         var status0List = arrayListOf<TicketOrderBean.OrdersBean.ListBean>()
         var status1List = arrayListOf<TicketOrderBean.OrdersBean.ListBean>()
         var status2List = arrayListOf<TicketOrderBean.OrdersBean.ListBean>()
        orderList3.clear()
        if(type != null && 1 == type) {  //对公
            Api().instanceGson
                .ticketCompanyOrder(Util.encodeGson(postData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { baseResponse ->
                    if (view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                        // This ends the initial loading state shown in initView. The view can be
                        // gone after the fragment's view is destroyed, so each UI call checks it
                        // first.
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.finishLoading()
                    }
                    if (baseResponse.code == 200) {
                        var result : TicketOrderBean = baseResponse.result
                        // This is stored before the list is checked, so load-more limits update
                        // even when the page is empty.
                        number = result.orders.pages
                        // An empty list shows the empty state only on page 1. On later pages the
                        // existing rows stay as they are.
                        if (result.orders.list.size > 0) {
                            if (page == 1) {
                                adapter?.clear() //刷新列表
                            }

                           // 按状态分组，每组第一项记录该组数量
                           result.orders.list?.forEach {
                                // Example: statuses [0,2,0,5,1] for items a to e give status2=[b],
                                // status0=[a,c], orderList3=[d] and status1=[e]. The counts land
                                // on b=1, a=2, d=1 and e=1, and allList becomes b,a,c,d,e.
                                if(it.statusType == 0)  status0List.add(it)
                                else  if(it.statusType == 1)  status1List.add(it)
                                else  if(it.statusType == 2)  status2List.add(it)
                                else orderList3.add(it)
                            }

                            if(status2List.isNotEmpty()) status2List[0].orderCount = status2List.size
                            if(status0List.isNotEmpty()) status0List[0].orderCount = status0List.size
                            if(orderList3.isNotEmpty()) orderList3[0].orderCount = orderList3.size
                            if(status1List.isNotEmpty()) status1List[0].orderCount = status1List.size

                            allList.addAll(status2List)
                            allList.addAll(status0List)
                            allList.addAll(orderList3)
                            allList.addAll(status1List)

                            // Type 1 marks the rows as company orders for the adapter.
                            adapter?.setType(1)
                            adapter?.setData(allList)

                        } else {
                            if (page == 1 && view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                                view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.showEmpty("")
                            }
                        }
                    }
                    // Refresh is finished after every successful emission, including non-200
                    // codes, which leave the list unchanged.
                    if (view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.finishRefresh()
                    }
                }, Consumer { throwable ->
                    if (view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                        // On a failed request the refresh indicator stops and the error state is
                        // shown with the throwable.
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.finishRefresh()
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.showError(throwable)
                    }
                })
        } else {
            // The regular-order branch repeats the company branch step for step, but calls the
            // ticketOrder endpoint and gives the adapter type 0.
            Api().instanceGson
                .ticketOrder(Util.encodeGson(postData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { baseResponse ->
                    if (view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.finishLoading()
                    }
                    if (baseResponse.code == 200) {
                        var result: TicketOrderBean = baseResponse.result
                        // The page total is updated the same way as in the company branch.
                        number = result.orders.pages
                        if (result.orders.list.size > 0) {
                            if (page == 1) {
                                adapter?.clear() //刷新列表
                            }

                            // The same grouping as above applies. orderList3 collects the statuses
                            // outside 0, 1 and 2 and so also drives the pay button.
                            result.orders.list?.forEach {
                                if(it.statusType == 0 )  status0List.add(it)
                                else  if(it.statusType == 1)  status1List.add(it)
                                else  if(it.statusType == 2)  status2List.add(it)
                                else orderList3.add(it)
                            }

                            if(status2List.isNotEmpty()) status2List[0].orderCount = status2List.size
                            if(status0List.isNotEmpty()) status0List[0].orderCount = status0List.size
                            if(orderList3.isNotEmpty()) orderList3[0].orderCount = orderList3.size
                            if(status1List.isNotEmpty()) status1List[0].orderCount = status1List.size

                            allList.addAll(status2List)
                            allList.addAll(status0List)
                            allList.addAll(orderList3)
                            allList.addAll(status1List)

                            // Here the data is set before the adapter type is switched to 0.
                            adapter?.setData(allList)
                            adapter?.setType(0)
                        } else {
                            if (page == 1 && view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                                view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.showEmpty("")
                            }
                        }
                    }
                    if (view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                        // As above, this ends the pull-to-refresh animation whatever the response
                        // code was.
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.finishRefresh()
                    }
                }, Consumer { throwable ->
                    Log.d("test", "lotIndex$throwable")
                    if (view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view) != null) {
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.finishRefresh()
                        // The throwable is logged above and then shown through the same error
                        // state as the company branch.
                        view?.findViewById<PullRefreshView?>(R.id.pull_refresh_view)?.showError(throwable)
                    }
                })
        }

    }
}
