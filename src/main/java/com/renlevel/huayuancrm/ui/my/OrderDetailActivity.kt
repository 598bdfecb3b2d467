/*
 * Shows a single order and lets the user act on it. The order id comes from the Intent, and every
 * request body is JSON carrying that id. onResume calls loadDetail, which stores the response in
 * detail; showDetail then fills the views and shows only the action buttons whose flag is 1. Each
 * button sends its request through orderAction, which reloads the detail on code 200, so the
 * buttons always reflect the server's latest state. The shop and pay clicks read detail, which
 * stays null until the first load succeeds.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.OrderDetailAdapter
import com.renlevel.huayuancrm.ui.my.bean.OrderDetailBean
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_order_detail.*

/**
 * One order (orderDetail): status, delivery address, shop, goods lines (OrderDetailAdapter),
 * total, order number and time. The action buttons follow the same server flags as the order list
 * (MyOrderAdapter) and call the same endpoints as MyOrderActivity; after an action succeeds the
 * detail is loaded again. The detail is also reloaded on every return, so a payment finished in
 * PayActivity shows here.
 */
class OrderDetailActivity : BasePresenterActivity() {

    companion object {
        /**
         * A null orderId is passed on unchanged; initView turns it into an empty string, and
         * loadDetail then makes no request.
         */
        fun open(context: Context, orderId: String?) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    var orderId = ""
    var detail: OrderDetailBean? = null
    private var goodsAdapter: OrderDetailAdapter? = null

    override fun getContentView(): Int {
        return R.layout.activity_order_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "订单详情")
        // Kept empty rather than null, so orderIdJson and the empty check in loadDetail need no
        // null handling.
        orderId = intent.getStringExtra("orderId") ?: ""

        goodsAdapter = OrderDetailAdapter()
        // Vertical scrolling is turned off so the goods list does not scroll on its own inside the
        // page; nested scrolling is disabled for the same reason.
        rv_order_goods.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_order_goods.isNestedScrollingEnabled = false
        rv_order_goods.adapter = goodsAdapter

        lin_detail_shop.setOnClickListener {
            val companyId = detail?.companyId
            // companyId is turned into text before the check, so any non-empty value opens the
            // shop; a tap before the detail has loaded does nothing.
            if (companyId != null && companyId.toString().isNotEmpty()) {
                ShopDetailsActivity.open(this, companyId.toString())
            }
        }
        tv_action_cancel.setOnClickListener {
            AlertDialogUtil().show(this, "", "确定取消该订单吗？", "确定", "取消",
                Consumer { orderAction(Api().instanceGson.orderCancel(orderIdJson()), "") },
                Consumer { })
        }
        tv_action_pay.setOnClickListener {
            // The price is sent as text and is empty before the detail loads; this order's id is
            // the only entry in the array.
            PayActivity.open(this, arrayOf(orderId), "${detail?.orderPrice ?: ""}")
        }
        tv_action_refund_cancel.setOnClickListener {
            orderAction(Api().instanceGson.refundCancel(orderIdJson()), "")
        }
        tv_action_refund.setOnClickListener {
            // The typed reason is sent as refundRemark together with the order id; an empty reason
            // is sent as an empty string.
            AlertDialogUtil().showEdit(this, "提示", "请输入退款原因", "",
                Consumer<String> { reason ->
                    val map = HashMap<String, Any>()
                    map["orderId"] = orderId
                    map["refundRemark"] = reason ?: ""
                    orderAction(Api().instanceGson.refundApply(Util.encodeGson(map)), "")
                },
                Consumer<String> { })
        }
        tv_action_remind.setOnClickListener {
            orderAction(Api().instanceGson.remindSend(orderIdJson()), "提醒发货成功")
        }
        tv_action_complete.setOnClickListener {
            AlertDialogUtil().show(this, "", "确认已收到商品吗？", "确认", "取消",
                Consumer { orderAction(Api().instanceGson.orderComplete(orderIdJson()), "") },
                Consumer { })
        }
    }

    // This also runs right after initView on the first start, so the first load happens here as
    // well.
    override fun onResume() {
        super.onResume()
        loadDetail()
    }

    private fun orderIdJson(): String {
        val map = HashMap<String, Any>()
        map["orderId"] = orderId
        return Util.encodeGson(map)
    }

    private fun loadDetail() {
        // An empty id stops here with a toast, before any request is made.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show("订单不存在")
            return
        }
        // The body is {"orderId": id}, built by orderIdJson. Success needs both code 200 and a
        // non-null result; otherwise the server's message is toasted.
        addDisposable(Api().instanceGson.orderDetail(orderIdJson())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<OrderDetailBean> ->
                if (response.code == 200 && response.result != null) {
                    showDetail(response.result)
                } else {
                    ToastUtil.show(response.message)
                }
            }, { throwable ->
                Log.d("OrderDetail", "orderDetail", throwable)
                ToastUtil.show("订单加载失败")
            }))
    }

    private fun showDetail(bean: OrderDetailBean) {
        // Stored first, so the shop and pay click handlers always read the latest loaded order.
        detail = bean
        tv_order_status.text = bean.statusName ?: ""
        tv_order_status.visibility = if (TextUtils.isEmpty(bean.statusName)) View.GONE else View.VISIBLE

        // The address block is hidden only when both the name and the address are empty; a phone
        // number alone does not keep it visible.
        if (TextUtils.isEmpty(bean.receiveName) && TextUtils.isEmpty(bean.address)) {
            lin_order_address.visibility = View.GONE
        } else {
            lin_order_address.visibility = View.VISIBLE
            tv_receive_name.text = "${bean.receiveName ?: ""}  ${bean.receivePhone ?: ""}"
            tv_receive_address.text = bean.address ?: ""
        }

        tv_detail_shop_name.text = bean.companyName ?: ""
        ImageUtil.setImageUrlNoCrop(iv_detail_shop_logo, bean.companyLogo ?: "")
        // A null goods list becomes an empty list, so the adapter drops any lines left from an
        // earlier load.
        goodsAdapter!!.setData(bean.goodsList ?: ArrayList())

        val price = "${bean.orderPrice ?: ""}"
        // A price that parses, such as "12.5", is formatted by Util.getMoney; text that does not
        // parse is shown unchanged, and an empty price shows nothing.
        tv_order_price.text = if (price.isEmpty()) "" else {
            val amount = price.toDoubleOrNull()
            "合计：￥" + (if (amount != null) Util.getMoney(amount) else price)
        }
        tv_order_no.text = "订单编号：${bean.orderNo ?: ""}"
        tv_order_time.text = "下单时间：${bean.createTime ?: ""}"
        tv_order_remark.visibility = if (TextUtils.isEmpty(bean.remark)) View.GONE else View.VISIBLE
        tv_order_remark.text = "订单备注：${bean.remark ?: ""}"

        // Each button follows one flag, and only the value 1 shows it; any other value, including
        // 0 when the flag is absent, hides it.
        tv_action_cancel.visibility = if (bean.cancelFlag == 1) View.VISIBLE else View.GONE
        tv_action_pay.visibility = if (bean.payFlag == 1) View.VISIBLE else View.GONE
        tv_action_refund_cancel.visibility = if (bean.refundCancelFlag == 1) View.VISIBLE else View.GONE
        tv_action_refund.visibility = if (bean.refundFlag == 1) View.VISIBLE else View.GONE
        tv_action_remind.visibility = if (bean.remindSendFlag == 1) View.VISIBLE else View.GONE
        tv_action_complete.visibility = if (bean.completeFlag == 1) View.VISIBLE else View.GONE
        // The action row is hidden when no flag is 1, so an order with no actions leaves no empty
        // bar.
        val anyAction = bean.cancelFlag == 1 || bean.payFlag == 1 || bean.refundCancelFlag == 1 ||
                bean.refundFlag == 1 || bean.remindSendFlag == 1 || bean.completeFlag == 1
        lin_order_actions.visibility = if (anyAction) View.VISIBLE else View.GONE
    }

    /**
     * Sends one order action; on success shows the given text (if any) and reloads the detail, on
     * any other code shows the server message.
     */
    private fun orderAction(request: Observable<BaseResponse<Any>>, successText: String) {
        // On code 200 this reloads instead of changing the views itself, so the status and buttons
        // come only from the server; a failed request is logged only, with no toast.
        addDisposable(request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    if (successText.isNotEmpty()) {
                        ToastUtil.show(successText)
                    }
                    loadDetail()
                } else {
                    ToastUtil.show(response.message)
                }
            }, { throwable ->
                Log.d("OrderDetail", "order action", throwable)
            }))
    }
}
