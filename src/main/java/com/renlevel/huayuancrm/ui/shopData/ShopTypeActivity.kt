/*
 * Lets the user pick a goods type from a list loaded from the server and returns that choice to
 * the calling activity. The open method starts this screen for a result with request code 2000.
 * The list is fetched again in each onResume and handed to the adapter created in initView.
 * Tapping an item sends typeId and typeName back with result code 2002 and closes the screen, and
 * the button opens WorkShopClassActivity so a new type can be added.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.SupplierGoodsTypeListAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ShopTypeActivity : BasePresenterActivity() {

    /**
     * The fetch callback in goodsListType fills this adapter, so it is kept as a field rather than
     * a local in initView.
     */
    var adapterTpye: SupplierGoodsTypeListAdapter? = null
    companion object {
        fun open(context: Activity) {
            val intent = Intent(context, ShopTypeActivity::class.java)
            // The caller gets the chosen type in onActivityResult under request code 2000, with
            // the result code 2002 set in the item listener.
            context.startActivityForResult(intent,2000)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_shop_type_edit
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this,"选择商品类型")
        val recyclerView = findViewById<RecyclerView>(R.id.item_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(currentActivity)
        adapterTpye = SupplierGoodsTypeListAdapter()
        recyclerView.adapter = adapterTpye
        adapterTpye!!.setOnClickListener(object :
            SupplierGoodsTypeListAdapter.OnClickListenerItem {
            override fun setResurt(typeId: String?, typeName: String?) {
                val intent = Intent()
                intent.putExtra("typeId",typeId)
                intent.putExtra("typeName",typeName)
                // The caller must check for 2002; leaving with back skips setResult, so the caller
                // gets the default canceled result and no extras.
                setResult(2002,intent)
                finish()
            }
        })

        findViewById<Button>(R.id.btn_add_type).setOnClickListener {
            //添加商品类型
            WorkShopClassActivity.open(currentActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initView reloads the list each time the screen comes back
        // to the front, so a type added in WorkShopClassActivity shows up on return.
        goodsListType()
    }

    /**
     * 获取商品列表类型
     */
    private fun goodsListType() {
        Api().getInstanceGson()
            .goodsListType()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { baseResponse: BaseResponse<SupplierGoodsTypeListBean> ->
                    if (baseResponse.code == 200) {
                        // Only code 200 counts as success, and its result is cast to
                        // SupplierGoodsTypeListBean so its types list can go to the adapter; any
                        // other code shows the server message as a toast.
                        adapterTpye!!.setData((baseResponse.result as SupplierGoodsTypeListBean).types)
                    } else {
                        ToastUtil.show(baseResponse.message)
                    }
                }, Consumer { throwable: Throwable? -> })
    }
}
