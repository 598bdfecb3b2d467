/*
 * Renders a two-level category picker: each parent row shows its name and a two-column grid of
 * children from a new ShopClassityChildAdapter made on every bind. The selection set through
 * setPosition is pushed into each child adapter, so at most one name, parent or child, is styled
 * as selected. Taps on both levels reach one listener; the adapter changes no selection itself, so
 * the caller must call setPosition and rebind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean

class ShopClassityAdapter() : BaseQuickAdapter<SupplierGoodsTypeListBean.TypesBean, BaseViewHolder>(R.layout.item_shop_classity_type, mutableListOf()) {
    var selectPosition: Int = -1
    var selectChildPosition = -1
    override fun convert(helper: BaseViewHolder, item: SupplierGoodsTypeListBean.TypesBean?) {
        val rv_child = helper.getView<RecyclerView>(R.id.rv_child)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val mAdapter: ShopClassityChildAdapter = ShopClassityChildAdapter()

        rv_child?.layoutManager = GridLayoutManager(mContext, 2)
        rv_child?.adapter = mAdapter
        // Argument order is child then parent, matching setSelect(postion, selectParentPosition);
        // the child adapter compares that parent against the row position passed on the next line.
        mAdapter.setSelect(selectChildPosition,selectPosition)
        mAdapter.setPosition(helper.layoutPosition)
        mAdapter.setNewData(item?.childList)
        tv_name?.text = item?.name

        // The parent is filled only when no child is selected: setPosition(2, -1) fills row 2,
        // while setPosition(2, 1) leaves row 2 outlined and highlights child 1 of row 2 instead.
        if (helper.layoutPosition == selectPosition && selectChildPosition == -1){
            selectPosition = helper.layoutPosition
            tv_name.setBackgroundResource(R.drawable.shape_b60200_r15)
            tv_name.setTextColor(Color.parseColor("#ffffff"))
        } else {
            tv_name.setBackgroundResource(R.drawable.shape_b60200_stroke_r15)
            tv_name.setTextColor(Color.parseColor("#b60200"))
        }

        tv_name.setOnClickListener {
            if (onItemClickListener != null) {
                // A child position of -1 marks a tap on the parent name itself.
                onItemClickListener?.onItemClick(item, -1, helper.layoutPosition)
            }
        }

        mAdapter.onItemClickListener(object : ShopClassityChildAdapter.OnItemClickListener{
            override fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean.TypesListBean?, chlidPosition: Int) {
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(data[mAdapter.parentPosition], chlidPosition, helper.layoutPosition)
                }
            }
        })
    }

    fun setPosition(postion : Int,chlidPosition : Int){
        this.selectPosition = postion
        this.selectChildPosition = chlidPosition
    }

    var onItemClickListener: OnItemClickListener? = null
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean?, chlidPosition : Int, parentPosition : Int)
    }
}
