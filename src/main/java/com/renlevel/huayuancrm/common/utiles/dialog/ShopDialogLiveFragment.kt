/*
 * Shows a bottom sheet listing goods filtered by a shelf status, with two tabs that switch that
 * status between "1" and "0", and lets the user toggle a single item's status. onViewCreated
 * creates the adapter, loads the list for the current status and wires the tabs and item clicks.
 * Each tab click sets status, restyles the tabs, empties the list and requests it again. An item
 * click sends the opposite status for that item; on a 200 reply the listener receives the bean and
 * the row is dropped from the list. onActivityCreated makes the sheet container transparent and
 * sets its peek height.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.graphics.Color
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
import com.renlevel.huayuancrm.ui.live.adapter.LiveShopShelfAdapter
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.item_shop_live_add.*

class ShopDialogLiveFragment : BasePresenterBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ShopDialogLiveFragment()
    }

    // Optional receiver of the bean after a successful status change; when null, the row is still
    // removed.
    var onClickListener: OnShopDialogLiveItem? = null
    var adapter: LiveShopShelfAdapter? = null
    // Filter sent by getDate; only "1" and "0" are assigned here, and statusView treats anything
    // other than "1" like "0".
    var status: String = "1"
    var roomId: String = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with no parent, so the layout root's params are not resolved against container.
        return inflater.inflate(R.layout.item_shop_live_add, null)

    }



    fun setOnShopDialogLiveItem(onClickListeners: OnShopDialogLiveItem) {
        onClickListener = onClickListeners
    }

    // Bind UI elements.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created only here, so every adapter!! below relies on onViewCreated
        // having run before any click or response.
        recyclerview.layoutManager = LinearLayoutManager(currentActivity)
        adapter = LiveShopShelfAdapter()
        recyclerview.adapter = adapter
        getDate()

        lin_Upper_shelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                status = "1"
                statusView()
                // Clearing before the reload keeps the old tab's rows off screen while the new
                // request is in flight.
                adapter!!.list.clear()
                adapter!!.notifyDataSetChanged()
                getDate()
            }

        })

        lin_Lower_shelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                status = "0"
                statusView()
                adapter!!.list.clear()
                adapter!!.notifyDataSetChanged()
                getDate()
            }

        })

        adapter!!.setOnClickListener(object : LiveShopShelfAdapter.OnClickListenerItem {
            override fun setResurt(bean: GoodsLiveShelfBean.GoodsListBean, i: Int) {
                // The item's current status is sent so the request asks for the opposite one; the
                // row is looked up again by its bean once the response arrives.
                getDateUpdate(bean.roomGoodsId,bean.status.toString(),bean,i)
            }
        })

        statusView()
    }

    // Marks the selected tab with #333333 text and a red background on its v_ view; the other tab
    // gets #666666 text and a white background.
    fun statusView(){
        if (status == "1") {
            tv_Upper_shelf.setTextColor(Color.parseColor("#333333"))
            v_Upper_shelf.setBackgroundColor(Color.parseColor("#FFE11425"))
            tv_Lower_shelf.setTextColor(Color.parseColor("#666666"))
            v_Lower_shelf.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            tv_Lower_shelf.setTextColor(Color.parseColor("#333333"))
            v_Lower_shelf.setBackgroundColor(Color.parseColor("#FFE11425"))
            tv_Upper_shelf.setTextColor(Color.parseColor("#666666"))
            v_Upper_shelf.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }


    // Asks for goods with the current status; on code 200 the adapter data is replaced, while
    // other codes and errors leave the list as it is.
    fun getDate() {
        var hm: HashMap<String, String> = hashMapOf()
        hm["status"] = status

        Api().getInstanceGson()
            .liveGoods(Util.encodeGson(hm))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    adapter!!.setData(it.result!!.goodsList)
                }
            }, {

            })
    }

    fun getDateUpdate(roomGoodsId: String,status:String,bean: GoodsLiveShelfBean.GoodsListBean,position:Int) {
        var hm: HashMap<String, String> = hashMapOf()
        // Sends the opposite of the item's status, e.g. "1" sends "0"; any other string, "0"
        // included, sends "1".
        if(status == "1"){
            hm["status"] = "0"
        }else{
            hm["status"] = "1"
        }

        hm["roomGoodsId"] = roomGoodsId

        Api().getInstanceGson()
            .goodsUpdate(Util.encodeGson(hm))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    if(onClickListener != null){
                        onClickListener!!.setData(bean)
                    }
                    // The row is found by equality, not by the click position, because the list
                    // may have been cleared by a tab switch or shifted by earlier removals while
                    // the request ran; -1 means it is gone and nothing is removed.
                    val current = adapter!!.list.indexOf(bean)
                    if (current >= 0) {
                        adapter!!.remove(current)
                    }
                }
            }, {

            })
    }

    // The dialog exists by this point, so its built-in design_bottom_sheet container can be
    // fetched; clearing its background lets the inflated layout's own background show, and the
    // peek height makes the sheet first open 600dp tall.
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
