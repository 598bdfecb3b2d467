/*
 * Shows a shopping cart whose items are grouped by supplier, lets the user tick goods, totals the
 * ticked goods, and either sends them to checkout or asks the server to remove them. shopCartList
 * loads the cart into the adapter, and notDate then recomputes the count, the total and the
 * select-all icon from the check flags stored in the adapter's beans. The adapter callbacks and
 * the select-all tap also call notDate, so shopCount stays current for the settle and delete
 * buttons. isEdit switches the bottom bar between checkout mode and delete mode.
 */
package com.renlevel.huayuancrm.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.ShopCartAdapter
import com.renlevel.huayuancrm.ui.my.bean.ShopCartListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ShopCarActivity : BasePresenterActivity() {

    /**
     * Set by notDate to whether every supplier is checked. The select-all handler writes its
     * negation to every flag, so it acts as the toggle's current state.
     */
    internal var isCheck: Boolean = false
    var shopCartAdapter: ShopCartAdapter? = null
    /**
     * Count of ticked goods across all suppliers, recomputed by notDate. Both bottom buttons
     * refuse to act when it is 0, so it must be refreshed after every selection change.
     */
    internal var shopCount: Int = 0
    /**
     * True means checkout mode, false means delete mode; the screen starts in checkout mode.
     */
    internal var isEdit: Boolean = true

    @Override
    override fun initView(savedInstanceState: Bundle?) {

        Util.setTopLeftClick(getCurrentActivity())
        Util.setTitleCompat(getCurrentActivity(), "购物车")
        Util.setRightTextVisible(getCurrentActivity(), "编辑")

        findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(LinearLayoutManager(this))
        shopCartAdapter = ShopCartAdapter()
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(shopCartAdapter!!)

        // The request is asynchronous and its result lands on the main thread, so the adapter must
        // already be attached before the data arrives.
        shopCartList()

        // With refresh and load-more disabled, the list only reloads through shopCartList, for
        // example after a removal.
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setEnableRefresh(false)
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setEnableLoadmore(false)

        // The adapter reports a selection change, so the totals are recomputed. Unlike the edit
        // callback below, this one does not redraw the list.
        shopCartAdapter!!.setOnClickItemListener(object : ShopCartAdapter.OnClickItemListener {
            override fun onClick() {
                notDate()
            }
        })

        shopCartAdapter!!.setOnCarEditListener(object : ShopCartAdapter.OnCarEditListener {
            override fun onCarEdit() {
                notDate()
                shopCartAdapter!!.notifyDataSetChanged()
            }
        })


        findViewById<ImageView>(R.id.ivSelectAll).setOnClickListener(object : View.OnClickListener {

            @Override
            override fun onClick(v: View?) {
                // With an empty cart, the tap is ignored and isCheck and the icon keep their
                // values.
                if (shopCartAdapter!!.list.size == 0) {
                    return
                }
                // Every supplier and every good gets !isCheck. For example, if isCheck is false,
                // everything becomes checked, notDate then finds all suppliers checked and sets
                // isCheck to true, so the next tap clears everything.
                for (i in 0 until shopCartAdapter!!.list.size) {
                    (shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).isCheck = !isCheck
                    for (i2 in 0 until (shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList.size) {
                        ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2] as
                                ShopCartListBean.SupplierListBean.GoodsListBean).isCheck = !isCheck
                    }
                }
                shopCartAdapter!!.notifyDataSetChanged()
                notDate()
            }
        })

        findViewById<TextView>(R.id.top_right_text).setOnClickListener(object : View.OnClickListener {

            @Override
            override fun onClick(v: View?) {
                // Only the label and the button visibility change here. The check flags stay as
                // they were, so the same ticked goods are used in either mode.
                isEdit = !isEdit
                findViewById<TextView>(R.id.top_right_text).setText(if (isEdit) "编辑" else "删除")

                if (isEdit) {
                    findViewById<TextView>(R.id.btnSettle).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_money).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btnSettleDel).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.btnSettle).visibility = View.GONE
                    // INVISIBLE keeps the money row's space in the layout, while GONE on the
                    // settle button removes it.
                    findViewById<LinearLayout>(R.id.ll_money).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.btnSettleDel).visibility = View.VISIBLE
                }

            }
        })

        findViewById<TextView>(R.id.btnSettle).setOnClickListener(object : View.OnClickListener {
            @Override
            override fun onClick(v: View?) {
                if (shopCount > 0) {
                    // One map per ticked good, holding num, specId and shopCartId under the key
                    // "shopChatId"; the list is handed to SubmitActivity.open.
                    val list = java.util.ArrayList<HashMap<String, Any>>()
                    for (i in 0 until shopCartAdapter!!.list.size) {//拿到每个供应商
                        for (i2 in 0 until (shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList.size) { //进入到每个供应商下面
                            if (((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2]
                                        as ShopCartListBean.SupplierListBean.GoodsListBean).isCheck) {
                                val map = HashMap<String,Any>()
                                map["num"] = ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2]
                                        as ShopCartListBean.SupplierListBean.GoodsListBean).num
                                map["specId"] = ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2]
                                        as ShopCartListBean.SupplierListBean.GoodsListBean).specId
                                map["shopChatId"] = ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2]
                                        as ShopCartListBean.SupplierListBean.GoodsListBean).shopCartId
                                list.add(map)
                            }
                        }
                    }
                    SubmitActivity.open(getCurrentActivity(), list)
                } else {
                    ToastUtil.show("请选择商品")
                }
            }
        })


        findViewById<TextView>(R.id.btnSettleDel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (shopCount > 0) {
                    // Collects the shopCartId of each ticked good as a string for the removal
                    // request.
                    val list = java.util.ArrayList<String>()
                    for (i in 0 until shopCartAdapter!!.list.size) {//拿到每个供应商
                        for (i2 in 0 until (shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList.size) { //进入到每个供应商下面
                            if (((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2]
                                        as ShopCartListBean.SupplierListBean.GoodsListBean).isCheck) {
                                list.add(((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2] as ShopCartListBean.SupplierListBean.GoodsListBean).shopCartId.toString())
                            }
                        }
                    }
                    shopCartRemove(list)
                } else {
                    ToastUtil.show("请选择商品")
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun notDate() {
        shopCount = 0
        var size = 0
        var money = 0.0
        for (i in 0 until shopCartAdapter!!.list.size) {
            // The supplier's own flag is counted apart from its goods, so the select-all icon
            // follows the supplier flags, not the goods.
            if ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).isCheck) {  //全选
                size++
            }
            for (i2 in 0 until (shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList.size) { //选中的商品
                if (((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2] as ShopCartListBean.SupplierListBean.GoodsListBean).isCheck) {
                    shopCount++
                    money += ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2] as ShopCartListBean.SupplierListBean.GoodsListBean).price *
                            ((shopCartAdapter!!.list[i] as ShopCartListBean.SupplierListBean).goodsList[i2] as ShopCartListBean.SupplierListBean.GoodsListBean).num
                }
            }
        }
        // The icon is checked only when every supplier is checked and the cart is not empty, so an
        // empty cart shows the unchecked icon.
        if (size == shopCartAdapter!!.list.size && size > 0) {
            findViewById<ImageView>(R.id.ivSelectAll).setImageResource(R.mipmap.ic_check)
            isCheck = true
        } else {
            findViewById<ImageView>(R.id.ivSelectAll).setImageResource(R.mipmap.ic_uncheck)
            isCheck = false
        }
        findViewById<TextView>(R.id.btnSettle).setText("结算($shopCount)")
        findViewById<TextView>(R.id.tv_btnSettle).setText("共${shopCount}件商品")
        // money is summed as a Double and is only formatted through Util.getMoney when shown.
        findViewById<TextView>(R.id.tv_car_money).setText(Util.getMoney(money))
        findViewById<TextView>(R.id.top_right_text).setText(if (isEdit) "编辑" else "删除")


        // Unlike the mode toggle, the delete-mode branch here does not touch btnSettleDel's
        // visibility.
        if (isEdit) {
            findViewById<TextView>(R.id.btnSettle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_money).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnSettleDel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.btnSettle).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_money).visibility = View.INVISIBLE
        }
    }

    @SuppressLint("CheckResult")
    private fun shopCartList() {
        // A response code of 200 replaces the adapter's data, redraws the list and recomputes the
        // totals. Any other code shows the server's message, and a failed request is only logged,
        // leaving the old list in place.
        Api().getInstanceGson().shopCartList().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (it.code == 200) {
                shopCartAdapter!!.setData(it.result.supplierList)
                shopCartAdapter!!.notifyDataSetChanged()
                notDate()
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            Log.d("TAG", "", it)
        })
    }

    @SuppressLint("CheckResult")
    private fun shopCartRemove(shopCartIds: List<String>) {
        val map = HashMap<String, Any>()
        // The ids go under the key shopCartIds, and the map is serialized by Util.encodeGson as
        // the request body.
        map["shopCartIds"] = shopCartIds

        Api().getInstanceGson().shopCartRemove(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it.code == 200) {
                        // After a successful removal, the whole cart is fetched again, so the list
                        // and totals reflect the server's state rather than being edited locally.
                        shopCartList()
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, Consumer {
                    Log.d("TAG", "", it)
                })
    }

    companion object {
        /**
         * Starts the screen without extras, since it loads everything itself.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, ShopCarActivity::class.java))
        }
    }

    @Override
    override fun getContentView(): Int {
        return R.layout.activity_shop_car
    }


}
