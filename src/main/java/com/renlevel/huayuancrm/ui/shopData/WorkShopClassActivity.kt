/*
 * Shows the server's list of goods categories and lets the user add a new one through a text-input
 * dialog. initView attaches a WorkShopClassAdapter to the RecyclerView, shows the empty state and
 * loads the list with goodsListType. A successful save, or a click callback from the adapter,
 * calls goodsListType again to refetch the list, refill the adapter and switch the status view.
 * Responses are observed on the main thread, so the callbacks update views directly.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.TStatusView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.WorkShopClassAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 编辑分类
 */
class WorkShopClassActivity : BasePresenterActivity() {
    /**
     * Set in initView; goodsListType uses it with !!, so the list must not load before initView
     * has run.
     */
    var adapterTpye: WorkShopClassAdapter? = null
    override fun getContentView(): Int {
        return R.layout.activity_work_shop_class
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "编辑分类")
        Util.setTopLeftClick(currentActivity)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(currentActivity)
        adapterTpye = WorkShopClassAdapter()
        recyclerView.adapter = adapterTpye
        // The empty state stays up until a load returns at least one type.
        findViewById<TStatusView>(R.id.t_status_view).showEmpty("", "class")
        findViewById<TStatusView>(R.id.t_status_view).setBackgroundColor(Color.parseColor("#f1f1f1"))
        goodsListType()
        findViewById<Button>(R.id.btn_add_type).setOnClickListener {
            AlertDialogUtil().showEdit(currentActivity, "新增分类", "请输入分类名称", "", {
                goodsTypeSave(it)
            }, {

            })
        }
        // On a click callback from the adapter, the whole list is fetched again rather than
        // patched locally.
        adapterTpye!!.setOnClickListener(WorkShopClassAdapter.OnClickListenerItem {
            goodsListType()
        })
    }


    fun goodsTypeSave(name: String) {
        val map = HashMap<String, String>().apply {
            put("name", name)
        }
        Api().instanceGson.goodsTypeSave(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Code 200 triggers a refetch so the new category appears; any other code
                    // shows the server message, and request errors are ignored.
                    if (it.code == 200)
                        goodsListType()
                    else {
                        ToastUtil.show(it.message)
                    }
                }, {

                })
    }


    private fun goodsListType() {
        Api().instanceGson.goodsListType().observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (it.code == 200) {
                        // An empty types list brings the empty view back, for example after the
                        // last category disappears from the server's list.
                        if (it.result.types.size == 0) {
                            findViewById<TStatusView>(R.id.t_status_view).showEmpty("", "class")
                        } else {
                            findViewById<TStatusView>(R.id.t_status_view).finish()
                        }
                        adapterTpye!!.setData(it.result.types)
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {})
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, WorkShopClassActivity::class.java))
        }
    }
}
