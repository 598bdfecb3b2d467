/*
 * Binds each staff search result into one list row: name, phone, avatar, a verification badge, and
 * either a tappable company icon or a status label. The host registers a SelctClickListener
 * through setItemClickListener, and a tap on the company icon passes that row's item to it.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.ui.shopData.bean.StaffBean

class StaffSearchAdapter : BaseQuickAdapter<StaffBean.DataBean, BaseViewHolder>(R.layout.item_staff_search,ArrayList()) {
    /**
     * Null until setItemClickListener is called; while null, icon taps do nothing.
     */
    var mSectetLister: SelctClickListener? = null
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: StaffBean.DataBean?) {
        val iv_company = helper.getView<ImageView>(R.id.iv_company)
        val iv_auth = helper.getView<ImageView>(R.id.iv_auth)
        val tv_auth = helper.getView<TextView>(R.id.tv_auth)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_has = helper.getView<TextView>(R.id.tv_has)
        val tv_phone = helper.getView<TextView>(R.id.tv_phone)
        val iv_avatar = helper.getView<RoundedImageView>(R.id.image)
        val cl_item = helper.getView<ConstraintLayout>(R.id.cl_item)
        tv_phone?.text = item?.phone
        // A non-empty nickName wins; a null or empty one falls back to name.
        if(!TextUtils.isEmpty(item?.nickName)){
            tv_name?.text = item?.nickName
        }else{
            tv_name?.text = item?.name
        }
        // avatarUrl is preferred, logo is used only when avatarUrl is null or empty, and when both
        // are null no image is loaded.
        if(!TextUtils.isEmpty(item?.avatarUrl)){
            item?.avatarUrl?.let { ImageUtil.setImageUrlNoCrop(iv_avatar, it) }
        }else{
            item?.logo?.let { ImageUtil.setImageUrlNoCrop(iv_avatar, it) }
        }
            // Only hasReal equal to 1 shows the badge pair; any other value, or a null item, hides
            // both.
            if(item?.hasReal==1){
                iv_auth?.visibility = View.VISIBLE
                tv_auth?.visibility = View.VISIBLE
            }else{
                iv_auth?.visibility = View.GONE
                tv_auth?.visibility = View.GONE
            }
        // A null item takes the else branch. INVISIBLE, unlike GONE, keeps the icon's space in the
        // layout.
        if (item != null && item.hasCompany == 0) {
            iv_company?.visibility = View.VISIBLE
            tv_has?.visibility = View.GONE
        }else{
            iv_company?.visibility = View.INVISIBLE
            tv_has?.visibility = View.VISIBLE
            // TextUtils.equals treats two nulls as equal, so a missing companyId shows 已添加 when
            // the user's companyId is also null.
            if(TextUtils.equals(item?.companyId, FastData.getUser().companyId)){
                tv_has?.text = "已添加"
            }else{
                tv_has?.text = "已有店铺"
            }
        }
        // Set on every bind, so a recycled view reports the item it now shows.
        iv_company?.setOnClickListener {
                if (mSectetLister != null) {
                    mSectetLister?.onItemClick(item)
            }
        }
    }

    interface SelctClickListener {
        fun onItemClick(item: StaffBean.DataBean?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        this.mSectetLister = onItemClickListener
    }
}
