/*
 * Loads the user's shop numbers on every resume, keeps or picks one, and asks the server for that
 * shop's bills, which fill the bills list that SearchPayAdapter shows and ticks through its cbMap.
 * The field shop is the single current choice: selectShop sets it before its request goes out, and
 * answers for any other shop object are dropped, so only the latest choice fills the list. The
 * count and sum are rebuilt from bills and cbMap after each load and each tap. Paying reads shop
 * and the ticked bills at tap time and hands them, with the yuan total, to OrderNoPayLauncher.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.SearchPayAdapter
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean
import com.renlevel.huayuancrm.ui.my.bean.GenerateOrderNoBillItem
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean

import io.reactivex.android.schedulers.AndroidSchedulers

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_search_pay.*

/**
 * "查询缴费": pick one of the user's shop numbers (getShopNo, kept in ShopStreeManagerActivity,
 * reachable from the top right), see that shop's unpaid bills (getBill) in SearchPayAdapter - the
 * first bill starts ticked - and pay the ticked ones. Paying asks generateOrderNo for one order
 * covering the ticked bills and hands it to the payment app through OrderNoPayLauncher; the bills
 * are loaded again whenever the screen returns, so only the server decides what is paid.
 */
class SearchPayActivity : BasePresenterActivity() {

    companion object {
        fun open(context: Context, type: Int = 0) {
            val intent = Intent(context, SearchPayActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    // chooseShop maps dialog positions straight back into this list, so its order is the dialog's
    // order.
    private val shops = ArrayList<GardenAreaBean>()
    private var shop: GardenAreaBean? = null
    // The adapter was built on this same list, so it is refilled in place and never replaced.
    private val bills = ArrayList<PayBillBean>()
    private var adapter: SearchPayAdapter? = null

    override fun getContentView(): Int {
        return R.layout.activity_search_pay
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "查询缴费")
        Util.setRightTextVisible(this, "商铺号管理")
        findViewById<View>(R.id.top_right_text)?.setOnClickListener {
            ShopStreeManagerActivity.open(this, 0)
        }

        adapter = SearchPayAdapter(this, bills)
        adapter!!.setOnItemClickListener { _, _ -> showTotal() }
        rv_search_pay.layoutManager = LinearLayoutManager(this)
        rv_search_pay.adapter = adapter

        lin_select_shop.setOnClickListener { chooseShop() }
        tv_search_pay_submit.setOnClickListener { pay() }
    }

    override fun onResume() {
        super.onResume()
        loadShops()
    }

    private fun shopName(item: GardenAreaBean): String {
        // Example: building "A", empty floor, streetName "East", doorplate null and asset "12"
        // give "A East 12"; streetName wins over street, doorplate over asset, and null or empty
        // parts are skipped.
        val parts = listOf(item.building, item.floor, item.streetName ?: item.street, item.doorplate ?: item.asset)
        return parts.filter { !it.isNullOrEmpty() }.joinToString(" ")
    }

    private fun loadShops() {
        addDisposable(Api().instanceGson.getShopNo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<List<GardenAreaBean>> ->
                if (response.code != 200) {
                    // A refused answer leaves the previous list and selection on screen.
                    ToastUtil.show(response.message)
                    return@subscribe
                }
                shops.clear()
                response.result?.let { shops.addAll(it) }
                // Keep the shop picked before if it is still there, otherwise take the first one.
                val kept = shops.firstOrNull { it.assetId == shop?.assetId && it.id == shop?.id }
                val next = kept ?: shops.firstOrNull()
                // With no shop at all the choice is cleared and the bills emptied, so pay() stops
                // at its check.
                if (next == null) {
                    shop = null
                    tv_select_shop.text = ""
                    tv_select_shop.hint = "暂无商铺号，请先添加"
                    showBills(ArrayList())
                } else {
                    selectShop(next)
                }
            }, {
                Log.d("SearchPay", "getShopNo", it)
            }))
    }

    private fun chooseShop() {
        if (shops.isEmpty()) {
            ToastUtil.show("暂无商铺号，请先添加")
            ShopStreeManagerActivity.open(this, 0)
            return
        }
        AlertDialog.Builder(this)
            .setTitle("选择商铺号")
            .setItems(shops.map { shopName(it) }.toTypedArray()) { _, which -> selectShop(shops[which]) }
            .show()
    }

    private fun selectShop(item: GardenAreaBean) {
        shop = item
        tv_select_shop.text = shopName(item)
        // The old shop's bills are cleared at once so they can't be ticked or paid while this
        // request runs.
        showBills(ArrayList())
        val map = HashMap<String, Any>()
        map["buildingId"] = item.buildingId ?: ""
        map["floorId"] = item.floorId ?: ""
        map["streetId"] = item.streetId ?: ""
        map["assetId"] = item.assetId ?: ""
        // The answer is used only while shop is still this very object, checked by reference in
        // both callbacks: a later pick, or the fresh object loadShops selects on each resume,
        // makes an older answer drop.
        addDisposable(Api().instanceGson.getBill(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<List<PayBillBean>> ->
                if (shop !== item) return@subscribe
                if (response.code == 200) {
                    showBills(response.result ?: ArrayList())
                } else {
                    showBills(ArrayList())
                    ToastUtil.show(response.message)
                }
            }, {
                Log.d("SearchPay", "getBill", it)
                if (shop !== item) return@subscribe
                ToastUtil.show("账单查询失败")
            }))
    }

    private fun showBills(list: List<PayBillBean>) {
        bills.clear()
        bills.addAll(list)
        // cbMap is keyed by list position, so the adapter is set up again whenever the list
        // changes, before the redraw and the new total.
        adapter!!.init(false)
        adapter!!.notifyDataSetChanged()
        rv_search_pay.visibility = if (bills.isEmpty()) View.GONE else View.VISIBLE
        tv_search_pay_empty.visibility = if (bills.isEmpty()) View.VISIBLE else View.GONE
        showTotal()
    }

    private fun checkedBills(): List<PayBillBean> {
        val map = adapter!!.cbMap
        // A position missing from cbMap counts as unticked; with cbMap {0=true, 2=false} over
        // three bills only the first is kept.
        return bills.filterIndexed { index, _ -> map[index] == true }
    }

    /**
     * Amounts are in fen; the total is shown in yuan with two places.
     */
    private fun totalYuan(list: List<PayBillBean>): String {
        var total = BigDecimal(0)
        for (bill in list) {
            total = total.add(bill.amount?.toBigDecimalOrNull() ?: BigDecimal(0))
        }
        // Example: amounts "1050" and "250" add to 1300 and show as 13.00; a decimal "10.5" gives
        // 0.105, which HALF_DOWN makes 0.10. Null or non-numeric amounts add nothing, and an empty
        // list shows 0.00.
        return total.divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN).toString()
    }

    private fun showTotal() {
        val checked = checkedBills()
        tv_search_pay_num.text = "已选${checked.size}项  合计"
        tv_search_pay_total.text = "￥${totalYuan(checked)}"
    }

    private fun pay() {
        // shop and the ticked bills are read once here, so the order built in the callback covers
        // what was ticked when the button was tapped.
        val current = shop
        val checked = checkedBills()
        if (current == null || checked.isEmpty()) {
            ToastUtil.show("请选择缴费账单")
            return
        }
        OrderNoPayLauncher.choosePayType(this, totalYuan(checked)) { payType ->
            val items = ArrayList<GenerateOrderNoBillItem>()
            for (bill in checked) {
                // Each ticked bill becomes one item with the current shop's four ids and its own
                // billId, so one order covers them all.
                items.add(GenerateOrderNoBillItem(current.buildingId, current.floorId, current.streetId, current.assetId, bill.billId))
            }
            val map = HashMap<String, Any>()
            map["type"] = "2"
            map["billItems"] = items
            OrderNoPayLauncher.pay(this, map, payType)
        }
    }
}
