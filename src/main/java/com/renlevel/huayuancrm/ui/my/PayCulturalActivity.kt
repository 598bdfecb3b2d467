/*
 * Lists the culture-festival orders still to be paid and pays them all in one step. onResume loads
 * the whole list as a single page of up to 10000 orders. It keeps only orders whose statusType is
 * not 0, 1 or 2, then refreshes the count, total and empty view. total() sums orderMoney over the
 * kept orders. pay() sends every kept id at once through OrderNoPayLauncher, so the list shown,
 * the total and the ids paid all come from the same last load. The adapter reads the activity's
 * orders list directly.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_pay_cultural.*

/**
 * "文化节缴费": the culture-festival exchange orders that wait for payment - the orders
 * MineOrderFragment groups apart from status types 0, 1 and 2 - with their total, paid together.
 * Type 1 (the company side, "对公", what both callers pass) reads ticketCompanyOrder, any other
 * type ticketOrder. Paying asks generateOrderNo (type "1") for one order covering these order ids
 * and hands it to the payment app through OrderNoPayLauncher; the list is loaded again whenever
 * the screen returns, so only the server decides what is paid.
 */
class PayCulturalActivity : BasePresenterActivity() {

    companion object {
        /**
         * Defaults to type 1; any other int selects ticketOrder instead.
         */
        fun open(context: Context, type: Int = 1) {
            val intent = Intent(context, PayCulturalActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    var type = 1
    private val orders = ArrayList<TicketOrderBean.OrdersBean.ListBean>()
    private val adapter = OrderAdapter()

    override fun getContentView(): Int {
        return R.layout.activity_pay_cultural
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "文化节缴费")
        // Read in initView, before the first onResume, so loadOrders sees the right type.
        type = intent.getIntExtra("type", 1)
        rv_pay_cultural.layoutManager = LinearLayoutManager(this)
        rv_pay_cultural.adapter = adapter
        tv_pay_cultural_submit.setOnClickListener { pay() }
    }

    override fun onResume() {
        super.onResume()
        loadOrders()
    }

    private fun loadOrders() {
        val map = HashMap<String, Int>()
        map["pageNum"] = 1
        // Up to 10000 orders arrive in one page; this screen never asks for a second page.
        map["pageSize"] = 10000
        val request: Observable<BaseResponse<TicketOrderBean>> = if (type == 1) {
            Api().instanceGson.ticketCompanyOrder(Util.encodeGson(map))
        } else {
            Api().instanceGson.ticketOrder(Util.encodeGson(map))
        }
        addDisposable(request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    // Cleared only on code 200, so a failed reload keeps the previous list and
                    // total on screen.
                    orders.clear()
                    response.result?.orders?.list?.forEach {
                        // Statuses 0, 1 and 2 are dropped; every other value, including one this
                        // code does not name, is kept as waiting for payment.
                        if (it.statusType != 0 && it.statusType != 1 && it.statusType != 2) {
                            orders.add(it)
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // Toggled together so that exactly one of the list and the empty text is
                    // visible.
                    rv_pay_cultural.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
                    tv_pay_cultural_empty.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
                    tv_pay_cultural_num.text = "共${orders.size}笔  合计"
                    tv_pay_cultural_total.text = "￥${total()}"
                } else {
                    ToastUtil.show(response.message)
                }
            }, {
                Log.d("PayCultural", "orders", it)
                ToastUtil.show("订单加载失败")
            }))
    }

    private fun total(): String {
        // Sums in BigDecimal so cents add exactly; an orderMoney that is null or not a number adds
        // 0. Example: "10.5" and "3.255" sum to 13.755, which HALF_UP rounding shows as "13.76".
        var sum = BigDecimal(0)
        for (order in orders) {
            sum = sum.add("${order.orderMoney}".toBigDecimalOrNull() ?: BigDecimal(0))
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }

    private fun pay() {
        // Returns before the dialog when nothing is listed, so no order number is requested for an
        // empty set.
        if (orders.isEmpty()) {
            ToastUtil.show("暂无需要缴费的订单")
            return
        }
        // The dialog shows the same total as the screen; the ids are collected only after a
        // payment app has been chosen.
        OrderNoPayLauncher.choosePayType(this, total()) { payType ->
            val ids = ArrayList<String>()
            for (order in orders) {
                ids.add("${order.getId()}")
            }
            val map = HashMap<String, Any>()
            // The type is sent as the text "1" whatever this screen's type is, and each id is sent
            // as a string.
            map["type"] = "1"
            map["orderIds"] = ids
            OrderNoPayLauncher.pay(this, map, payType)
        }
    }

    // Binds the activity's orders list; loadOrders calls notifyDataSetChanged after each change,
    // so positions always match that list.
    private inner class OrderAdapter : RecyclerView.Adapter<OrderAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * With !!, a missing id in the item layout fails when the holder is created rather
             * than later, during binding.
             */
            val company: TextView = view.findViewById(R.id.tv_cultural_company)!!
            val status: TextView = view.findViewById(R.id.tv_cultural_status)!!
            val orderNo: TextView = view.findViewById(R.id.tv_cultural_order_no)!!
            val time: TextView = view.findViewById(R.id.tv_cultural_time)!!
            val money: TextView = view.findViewById(R.id.tv_cultural_money)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pay_cultural_order, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val order = orders[position]
            // The company side shows who created the order, the other side the sending company,
            // as the order list does.
            holder.company.text = (if (type == 1) order.createrName else order.fromCompanyName) ?: ""
            holder.status.text = order.status ?: ""
            holder.orderNo.text = "订单编号：${order.orderNo ?: ""}"
            // ctime is formatted by Util.time3; the money below is shown as stored, without the
            // rounding that total() applies.
            holder.time.text = "下单时间：${Util.time3(order.ctime)}"
            holder.money.text = "¥${order.orderMoney ?: ""}"
        }

        override fun getItemCount(): Int {
            return orders.size
        }
    }
}
