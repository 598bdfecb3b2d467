/*
 * Shows the user's orders as a paged pull-to-refresh list, filtered by a status tab and a search
 * keyword, and runs per-order actions from each row. The fields page, number, status and keyword
 * are shared by every callback. Switching tabs, searching, clearing the search box,
 * pull-to-refresh, onResume and each successful order action set page back to 1 and call getData.
 * getData posts the current filters and then either replaces or extends the adapter's rows. The
 * starting tab comes from the "index" extra written by open.
 */
package com.renlevel.huayuancrm.ui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.MyOrderAdapter
import com.renlevel.huayuancrm.ui.my.bean.OrderListBean
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_my_order.*
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyOrderActivity : BasePresenterActivity() {
    /**
     * Created in magicIndicator. getData and the row-action wiring dereference it with !!, so it
     * must be set before any list response is handled.
     */
    private var adapter: MyOrderAdapter? = null

    /**
     * Index-aligned with statusList: the tab at position i sends statusList[i] as the status
     * filter. For example, tab 2 ("待发货") sends "2". Both arrays must keep the same length and
     * order.
     */
    val mTitleDataList = arrayOf("全部", "待付款", "待发货", "待收货", "已完成", "退货售后")
    val statusList = arrayOf("", "1", "2", "3", "4", "6")
    /**
     * Page numbers start at 1. A value of 1 tells getData's response handler to clear the adapter
     * before showing rows.
     */
    var page = 1
    var pageSize = 20
    /**
     * Total page count from the last successful list response (orderPage.pages). Load-more
     * compares page against it. Its starting value of 1 means load-more requests nothing before
     * the first response arrives.
     */
    var number = 1
    var status = ""
    var keyword = ""

    override fun getContentView(): Int {
        return R.layout.activity_my_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The window pans instead of resizing when the soft keyboard opens for the search box.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTopLeftClick(currentActivity as Activity)
        magicIndicator()
    }

    /**
     * Builds the status tab bar and its indicator, applies the tab passed in through the intent,
     * and wires the list, search box and row actions to getData and the order-action methods.
     */
    private fun magicIndicator() {
        val fragmentContainerHelper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(this)


        commonNavigator.setAdjustMode(false)

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#E02020")
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = mTitleDataList[index]
                // A tab click moves the indicator, shows the loading state and switches the status
                // filter. It then resets page so the response clears the rows from the previous
                // tab instead of adding to them.
                simplePagerTitleView.setOnClickListener {
                    fragmentContainerHelper.handlePageSelected(index)

                    pull_refresh.showLoading()
                    status = statusList[index]


                    page = 1
                    getData()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                linePagerIndicator.setColors(Color.parseColor("#E02020"))
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                return linePagerIndicator
            }
        }

        magic_indicator.navigator = commonNavigator
        fragmentContainerHelper.attachMagicIndicator(magic_indicator)


        // The "index" extra (default 0) selects both the highlighted tab and the starting status.
        // It must be 0 to 5, or statusList indexing throws. No request is sent here: the first
        // load comes from onResume.
        fragmentContainerHelper.handlePageSelected(intent.getIntExtra("index", 0))

        status = statusList[intent.getIntExtra("index", 0)]
        magic_indicator.onPageSelected(intent.getIntExtra("index", 0))


        pull_refresh.setLayoutManager(LinearLayoutManager(currentActivity as Context))
        adapter = MyOrderAdapter()
        pull_refresh.setAdapter(adapter!!)

        pull_refresh.showLoading()
        // Requests the next page only while pages remain. With number = 3, page 2 becomes 3 and is
        // fetched. At page 3 the spinner is stopped and nothing is requested.
        pull_refresh.setLoadmoreListener(OnLoadMoreListener {
            if (page < number) {
                page += 1
                getData()
            } else {
                pull_refresh.finishLoadmore()
            }
        })
        pull_refresh.setOnRefreshListener(OnRefreshListener {
            page = 1
            getData()
        })


        // Searches with the trimmed text. Page resets to 1 so the results replace the current
        // rows.
        bt_get_searchShop.setOnClickListener {
            keyword = ed_search.text.toString().trim()
            page = 1
            getData()
        }
        im_clenal.setOnClickListener {
            ed_search.setText("")
            keyword = ""
            page = 1
            getData()
        }

        ed_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // When the box becomes empty or whitespace-only, the keyword filter is dropped and
            // page 1 is reloaded without it. This runs on every text change while the box stays
            // blank.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (ed_search.text.toString().trim().isEmpty()) {
                    keyword = ""
                    page = 1
                    getData()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // Each row reports its order id, an action label and an amount. The label selects which
        // request to send; labels not listed here do nothing.
        adapter!!.setOnClickListener(MyOrderAdapter.OnClickListenerItem { id, type, money ->
            when (type) {
                "付款" -> {
                    // PayActivity takes an array of order ids, so the single id is wrapped. The
                    // amount is passed through unchanged.
                    var list = ArrayList<String>()
                    list.add(id)

                    PayActivity.open(
                        currentActivity as Context,
                        list.toTypedArray(),
                        money
                    )
                }
                "取消订单" -> {
                    orderCancel(id)
                }
                "提醒发货" -> {
                    remindSend(id)
                }
                "确认收货" -> {
                    orderComplete(id)
                }
                "申请退款" -> {

                    // Asks for a refund reason. The text from the first callback is sent to
                    // refundApply as refundRemark. The second callback does nothing.
                    AlertDialogUtil().showEdit(
                        currentActivity as Context, "提示",
                        "请输入退款原因", "",
                        Consumer<String> { t ->
                            refundApply(id, t)
                        },
                        Consumer<String> {

                        })
                }
                "取消退款" -> {
                    refundCancel(id)
                }
            }
        })

    }

    /**
     * Reloads the first page every time the screen returns to the foreground. This also performs
     * the initial load after initView, and updates the list after returning from payment.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        getData()
    }


    //取消订单
    fun orderCancel(orderId: String) {
        // The request body is this map encoded by Util.encodeGson. On code 200 the list reloads
        // from page 1 so the order shows its new state. Any other code shows the server message.
        // Stream errors are only logged.
        var map = HashMap<String, Any>()
        map["orderId"] = orderId

        Api().getInstanceGson().orderCancel(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { t ->
                Log.i("test", t.toString())

                if (t.getCode() == 200) {
                    page = 1
                    getData()

                } else {
                    ToastUtil.show(t.message)
                }
                pull_refresh.finishRefresh()
            }, Consumer<Throwable> { throwable ->
                Log.e("error", throwable.message.toString())
            })
    }

    //提醒发货
    fun remindSend(orderId: String) {
        var map = HashMap<String, Any>()
        map["orderId"] = orderId

        // Same flow as orderCancel, but a success also shows a confirmation toast before reloading
        // page 1.
        Api().getInstanceGson().remindSend(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { t ->
                Log.i("test", t.toString())

                if (t.getCode() == 200) {
                    ToastUtil.show("提醒发货成功")
                    page = 1
                    getData()
                } else {
                    ToastUtil.show(t.message)
                }
                pull_refresh.finishRefresh()
            }, Consumer<Throwable> { throwable ->
                Log.e("error", throwable.message.toString())
            })
    }

    //确认收货
    fun orderComplete(orderId: String) {
        var map = HashMap<String, Any>()
        map["orderId"] = orderId

        // Same flow as orderCancel: reload page 1 on success, show the server message otherwise.
        Api().getInstanceGson().orderComplete(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { t ->
                Log.i("test", t.toString())

                if (t.getCode() == 200) {
                    page = 1
                    getData()
                } else {
                    ToastUtil.show(t.message)
                }
                pull_refresh.finishRefresh()
            }, Consumer<Throwable> { throwable ->
                Log.e("error", throwable.message.toString())
            })
    }

    //申请退款
    fun refundApply(orderId: String, refundRemark: String) {
        var map = HashMap<String, Any>()
        map["orderId"] = orderId
        // The reason typed in the refund dialog is sent with the order id. It is passed as
        // entered, and may be empty.
        map["refundRemark"] = refundRemark

        Api().getInstanceGson().refundApply(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { t ->
                Log.i("test", t.toString())

                if (t.getCode() == 200) {
                    page = 1
                    getData()

                } else {
                    ToastUtil.show(t.message)
                }
                pull_refresh.finishRefresh()
            }, Consumer<Throwable> { throwable ->
                Log.e("error", throwable.message.toString())
            })
    }

    //取消退款
    fun refundCancel(orderId: String) {
        var map = HashMap<String, Any>()
        map["orderId"] = orderId

        // Same flow as orderCancel, applied to the order's refund request.
        Api().getInstanceGson().refundCancel(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { t ->
                Log.i("test", t.toString())

                if (t.getCode() == 200) {
                    page = 1
                    getData()
                } else {
                    ToastUtil.show(t.message)
                }
                pull_refresh.finishRefresh()
            }, Consumer<Throwable> { throwable ->
                Log.e("error", throwable.message.toString())
            })

    }


    /**
     * Fetches one page of orders using the current page, pageSize, status and keyword. The
     * response is applied to the adapter and the pull-refresh view on the main thread.
     */
    fun getData() {

        var map = HashMap<String, Any>()
        map["page"] = page
        map["pageSize"] = pageSize
        map["status"] = status
        map["keyword"] = keyword

        Api().getInstanceGson().orderList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<OrderListBean>> { t ->
                Log.i("test", t.toString())

                if (t.getCode() == 200) {
                    pull_refresh.findViewById<PullRefreshView>(R.id.pull_refresh)
                        .finishLoading()
                    t.result.orderPage.apply {
                        // Updates the page count that the load-more listener checks before asking
                        // for another page.
                        number = this.pages
                        // The non-null assertion throws if the response carries no list. An empty
                        // list is handled by the else branch.
                        if (this?.list?.size!! > 0) {
                            // Page 1 replaces the rows, so a new tab or keyword never shows stale
                            // orders. Later pages call setData without clearing.
                            if (page == 1) {
                                adapter!!.clear()
                            }
                            //当前页数据
                            adapter!!.setData(this.list)
                        } else {
                            // An empty first page clears the rows and shows the empty view. An
                            // empty later page leaves the loaded rows untouched.
                            if (page == 1) {
                                adapter!!.clear()
                                adapter!!.notifyDataSetChanged()
                                pull_refresh.findViewById<PullRefreshView>(R.id.pull_refresh)
                                    .showEmpty("")

                            }
                        }
                    }

                } else {
                    // On a non-200 code, page 1 clears the list and shows the server message in
                    // the empty view. Later pages keep their rows. The message is also shown as a
                    // toast in both cases.
                    if (page == 1) {
                        adapter!!.clear()
                        adapter!!.notifyDataSetChanged()
                        pull_refresh.findViewById<PullRefreshView>(R.id.pull_refresh)
                            .showEmpty(t.message)

                    }
                    ToastUtil.show(t.message)
                }
                // Runs after both result branches so the refresh spinner always stops once a
                // response is handled.
                pull_refresh.findViewById<PullRefreshView>(R.id.pull_refresh).finishRefresh()

            }, Consumer<Throwable> { throwable ->
                pull_refresh.findViewById<PullRefreshView>(R.id.pull_refresh).finishRefresh()
                // A network or parsing failure stops the spinner and replaces the list area with
                // the error view, whichever page was requested.
                pull_refresh.findViewById<PullRefreshView>(R.id.pull_refresh).showError(throwable)
                Log.e("error", throwable.message.toString())
            })
    }

    companion object {
        /**
         * position selects the starting tab and must be a valid index into mTitleDataList (0 to
         * 5).
         */
        fun open(context: Context, position: Int) {
            var intent = Intent(context, MyOrderActivity::class.java)
            intent.putExtra("index", position)
            context.startActivity(intent)
        }
    }
}
