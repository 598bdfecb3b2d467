/*
 * Lets the user choose goods for a live broadcast from a three-column grid and hands the choice
 * back to the caller. initView shows a loading state, attaches a LiveShopAdapter and calls
 * getData. getData asks for the first page of goods and either fills the adapter or shows the
 * empty layout. The confirm button walks the adapter list, collects the items whose selected flag
 * is 1, and finishes with result code 2001. That result carries a comma-separated id string, the
 * count as text and the chosen beans; when nothing is chosen, a toast asks for a selection
 * instead.
 */
package com.renlevel.huayuancrm.ui.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.TStatusView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.adapter.LiveShopAdapter
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class LiveShopActivity : BasePresenterActivity() {


    companion object {
        /**
         * Request code 200; the caller must look for result code 2001, which the confirm button
         * sets.
         */
        fun open(context: Activity) {
            val intent = Intent(context, LiveShopActivity::class.java)
            context.startActivityForResult(intent, 200)
        }
    }


    override fun getContentView(): Int {
        return R.layout.activity_live_shop
    }

    /**
     * Created in initView before getData runs, so both the response callback and the click handler
     * dereference it with !!.
     */
    var adapter: LiveShopAdapter? = null


    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "选择直播的商品")
        findViewById<TStatusView>(R.id.t_status_view_dialog).showLoading();
        findViewById<RecyclerView>(R.id.item_recyclerview).layoutManager = GridLayoutManager(currentActivity, 3)
        adapter = LiveShopAdapter()
        findViewById<RecyclerView>(R.id.item_recyclerview).adapter = adapter
        getData()
        findViewById<Button>(R.id.bt_get).setOnClickListener(object : View.OnClickListener {
            @SuppressLint("CheckResult")
            override fun onClick(p0: View?) {

                // With an empty list the tap does nothing at all, not even the toast.
                if (adapter!!.list.size > 0) {
                    var ids = ""
                    val listShop: MutableList<GoodsLiveBean.GoodsListBean.ListBean?> = ArrayList();
                    var goodsSize = 0;
                    for (item in adapter!!.list) {
                        // Only a selected value of 1 counts; for example, picking goods 5 and 9
                        // builds "5,9," and a goodsSize of 2.
                        if (item!!.selected == 1) {
                            ids += "${item.goodsId},"
                            goodsSize++
                            listShop.add(item!!);
                        }
                    }
                    // An empty id string means no item was selected.
                    if (ids.length == 0) {
                        ToastUtil.show("请选择要直播的商品")
                        return;
                    }
                    val intent = Intent()
                    // Drops the trailing comma, so "5,9," becomes "5,9".
                    intent.putExtra("goodsId", ids.substring(0, ids.length - 1))
                    // The count is sent as a String, so the receiver must read it with
                    // getStringExtra.
                    intent.putExtra("goodsSize", goodsSize.toString())
                    // ArrayList is Serializable, and the beans inside are serialized with it.
                    intent.putExtra("listShop", listShop as Serializable)
                    setResult(2001, intent)
                    finish()
                }


            }
        })
    }

    /**
     * Asks for page 1 with a page size of 100 and never requests later pages; the returned Unit is
     * always the same value.
     */
    @SuppressLint("CheckResult")
    fun getData(): Unit? {
        val map: MutableMap<String, String> = HashMap()
        map["pageSize"] = "100"
        map["pageNum"] = "1"
        Api().instanceGson.goodsSelect(Util.encodeGson(map)).
            observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<GoodsLiveBean?>?> {
                // A null response changes nothing, so the loading state stays on screen.
                if (it != null) {
                    if (it.code == 200) {
                        // The adapter is filled first, then the list size decides whether the
                        // goods layout or the empty layout is visible.
                        adapter!!.setData(it.result!!.goodsList!!.list)
                        if (it.result!!.goodsList!!.list!!.size > 0) {
                            findViewById<LinearLayout>(R.id.lin_shop).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.lin_shop_null).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.lin_shop).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.lin_shop_null).visibility = View.VISIBLE
                        }
                        findViewById<TStatusView>(R.id.t_status_view_dialog).finish();
                    } else {
                        // A non-200 code shows the empty state with blank text.
                        findViewById<TStatusView>(R.id.t_status_view_dialog).showEmpty("");
                    }
                }
            }, Consumer {
                // Network and parsing failures reach showError with the throwable.
                findViewById<TStatusView>(R.id.t_status_view_dialog).showError(it);
            });
        return Unit
    }
}
