/*
 * Lets the user edit a list of spec entries passed in by the caller and send the edited list back.
 * The list arrives as the "list" extra and is handed to ShopEditPriceAdapter for display in the
 * RecyclerView. The add button appends a blank entry to the adapter's list. The save text rejects
 * any entry with an empty specAttribute; if none, it returns the adapter's list with result code
 * 2001. open() starts this screen for result with request code 200.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.ShopEditPriceAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsInfoBean

import java.io.Serializable

class EditShopPriceActivity : BasePresenterActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_edit_shop_price
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "设置售价")
        Util.setTopLeftClick(currentActivity)
        Util.setRightTextVisible(currentActivity, "保存", "#FFE11425")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The extra is cast unchecked and is expected to be the serializable list written by
        // open().
        var list: ArrayList<GoodsInfoBean.GoodSpecModelListBean> =
            intent.getSerializableExtra("list") as ArrayList<GoodsInfoBean.GoodSpecModelListBean>
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        val shopEditPriceAdapter = ShopEditPriceAdapter()
        // From here on the adapter holds the list, and both save and add go through
        // getGoodSpecModelList, so appended rows and edits are what get returned.
        shopEditPriceAdapter.setData(list)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = shopEditPriceAdapter
        //保存按钮
        findViewById<TextView>(R.id.top_right_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var listS: MutableList<GoodsInfoBean.GoodSpecModelListBean> = shopEditPriceAdapter.getGoodSpecModelList()
                // Counts entries whose specAttribute is empty; e.g. three entries with one blank
                // give j = 1, which shows a toast and returns nothing.
                var j = 0
                for (i in listS) {
                    if (i.specAttribute.isEmpty()) {
                        j++
                    }
                }
                if (j > 0) {
                    ToastUtil.show("您有未设置的售价请填写")
                    return
                } else {
                    // The launching intent is reused, and its "list" extra is overwritten with the
                    // edited list before setResult.
                    var s: Intent = intent
                    s.putExtra("list", shopEditPriceAdapter.getGoodSpecModelList() as Serializable)
                    setResult(2001, s)
                    finish()
                }
            }

        })
        //添加新型号
        findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A new default bean is appended, and the whole list is redrawn so the new row
                // appears.
                shopEditPriceAdapter.getGoodSpecModelList().add(GoodsInfoBean.GoodSpecModelListBean() )
                shopEditPriceAdapter.notifyDataSetChanged()
            }

        })
    }

    companion object {
        /**
         * An Activity is required because startActivityForResult is used; the list passed in must
         * really be Serializable, or the cast throws.
         */
        fun open(context: Activity, list: List<GoodsInfoBean.GoodSpecModelListBean>) {
            val intent = Intent(context, EditShopPriceActivity::class.java)
            intent.putExtra("list", list as Serializable)
            context.startActivityForResult(intent, 200)
        }
    }
}
