/*
 * Shows a bottom sheet listing the goods of one live room and opens a product's details page on
 * tap. onViewCreated creates the adapter and calls getDate, which sends status and roomId. On code
 * 200 it fills the list and writes the item count into the header. roomId is read when that
 * request is built, so it has to be set before the view is created, while userid is read only when
 * a row is tapped. onActivityCreated gives the sheet a transparent container and a 600dp peek
 * height.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.DeviceUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.adapter.LiveShopShelf2Adapter
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.item_shop_live_play_dialog.*

class ShopDialogLivePlayFragment : BasePresenterBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ShopDialogLivePlayFragment()
    }

    var onClickListener: OnShopDialogLiveItem? = null
    var adapter: LiveShopShelf2Adapter? = null
    // Nothing in this class changes it, so the request always asks for status "1".
    var status: String = "1"
    var roomId: String = ""
    var userid: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.item_shop_live_play_dialog, null)

    }



    fun setOnShopDialogLiveItem(onClickListeners: OnShopDialogLiveItem) {
        onClickListener = onClickListeners
    }

    // Bind UI elements.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerview.layoutManager = LinearLayoutManager(currentActivity)
        adapter = LiveShopShelf2Adapter()
        recyclerview.adapter = adapter
        // Runs before the click listener is attached, which is fine because a tap can only occur
        // after rows are shown.
        getDate()
        adapter!!.setOnClickListener(object : LiveShopShelf2Adapter.OnClickListenerItem{
            override fun setResurt(bean: GoodsLiveShelfBean.GoodsListBean) {
                // Passes the tapped goods id and the current userid, with the hosting activity as
                // the Context.
                ProductDetailsActivity.open(currentActivity as Context,bean.goodsId,userid)
            }

        })

    }



    fun getDate() {
        var hm: HashMap<String, String> = hashMapOf()
        hm["status"] = status
        hm["roomId"] = roomId

        Api().getInstanceGson()
            .liveGoods(Util.encodeGson(hm))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    adapter!!.setData(it.result!!.goodsList)
                    // The header shows the size of the returned list, e.g. 3 goods gives "共3件商品";
                    // on failure it keeps its previous text.
                    tv_Upper_shelf.text = "共" + it.result!!.goodsList.size + "件商品"
                }
            }, {

            })
    }

    // Same sheet setup as the shelf dialog: the container is looked up after the dialog exists,
    // made transparent, and given a 600dp peek height.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //获取系统自带的dialog布局对象
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        //设置背景透明
        bottomSheet.setBackgroundResource(android.R.color.transparent)

        //动态设置弹窗的尺寸
        val behavior = BottomSheetBehavior.from(bottomSheet)
        if (behavior != null) {
            behavior.peekHeight = DeviceUtil.dpToPx(resources, 600f)
        }

    }
}
