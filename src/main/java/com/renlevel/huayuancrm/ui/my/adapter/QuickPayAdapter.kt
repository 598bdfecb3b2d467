/*
 * Renders one card per garden area, each holding a nested bill list shown by a
 * SearchQuickPayAdapter. convert splits the area's bills into late-fee entries (item name "滞纳金")
 * and ordinary bills. It folds each late fee into the bill whose billId equals the fee's
 * contractId, appends unmatched fees at the end, and shows an empty label when the area has no
 * bills. Taps in the nested list go up through mSectetLister with the card position, row position,
 * selection flag, bill, area and the matching late-fee billId.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import java.math.BigDecimal

class QuickPayAdapter : BaseQuickAdapter<GardenAreaBean, BaseViewHolder>(R.layout.item_quick_pay, mutableListOf()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: GardenAreaBean?) {

        val rvDatas = helper.getView<RecyclerView>(R.id.rv_datas)
        val itemName = helper.getView<TextView>(R.id.tv_check)
        val tvEmpty = helper.getView<TextView>(R.id.tv_empty)
        // Visibility is decided from the raw bills, before merging, so an area holding only late
        // fees still shows the nested list.
        if (item?.bills?.isNotEmpty() == true) {
            rvDatas.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        } else {
            rvDatas.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
        //账单列表中滞纳金单独拿出来是为了跟账单放一块
        val lateList = ArrayList<PayBillBean>() //滞纳金
        val billList = ArrayList<PayBillBean>()
        item?.bills?.let {
            for (i in 0 until it.size) {
                if (it[i].itemName.equals("滞纳金")) {
                    lateList.add(it[i])
                }else{
                    billList.add(it[i])
                }
            }
        }

        //1.逆序遍历集合
        for(i in lateList.size - 1 downTo 0){
            //2.内层正序遍历集合

            for(j in 0 until billList.size){
                var ifLateBill = billList[j]
                // Example: a bill with billId "B1" and amount "1000", plus a late fee with
                // contractId "B1" and amount "50", becomes amount "1050" with is_fee true and fee
                // "50", and the fee leaves lateList.
                if(ifLateBill.billId.equals(lateList[i].contractId)){
                    //3.通过逻辑 加工数据
                    // A bill bound before already holds its fee.
                    if (!ifLateBill.is_fee) ifLateBill.amount = BigDecimal(ifLateBill.amount).add(BigDecimal(lateList[i].amount)).toString()
                    ifLateBill.is_fee = true
                    ifLateBill.fee = lateList[i].amount
                    billList[j] = ifLateBill
                    lateList.removeAt(i)
                    //7.条件完成 结束循环
                    break
                }
            }


        }
        // Fees with no matching bill stay as their own rows after all ordinary bills.
        if(lateList.size>0){
            billList.addAll(lateList)
        }
        // A new nested adapter and layout manager are built on every bind of the card.
        val mAdapter = SearchQuickPayAdapter(mContext, billList)
        rvDatas.setNestedScrollingEnabled(false)
        rvDatas.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rvDatas.adapter = mAdapter
        itemName.text = "${item?.building}/${item?.floor}/${item?.street}/${item?.asset}"
        mAdapter.setOnItemClickListener(object : SearchQuickPayAdapter.OnItemClickListener {

            override fun onItemClick(pos: Int, isSelect: Boolean, item2: PayBillBean?) {
                var cid = ""
                // The row's own late fee, merged into its bill above or listed on its own.
                item?.bills?.forEach {
                    // If several late fees point at the clicked bill, the last one's billId is
                    // kept. If none do, cid stays an empty string.
                    if(it.itemName.equals("滞纳金") && item2?.billId.equals(it.contractId)){
                        cid = it.billId!!
                    }
                }
                if (item != null) {
                    // helper.layoutPosition is read at tap time, so it gives the card's current
                    // position.
                    mSectetLister?.onItemClick(helper.layoutPosition,pos, isSelect, item2, item,cid)
                }
            }

        })
    }

    /**
     * 设置列表点击监听
     */
    fun setClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }

    /**
     * 列表选中监听
     */
    interface SelctClickListener {
        fun onItemClick(faposition:Int, position: Int, b: Boolean, item: PayBillBean?, garden: GardenAreaBean,billId: String)
    }
}
