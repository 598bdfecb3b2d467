/*
 * Shows a paged list of payment records with pull-to-refresh, load-more and a year-month filter
 * picker. initView fills the picker options through initTime, wires the list and its listeners,
 * then makes the first billRecord request. Each response either replaces the list (page 1) or
 * appends to it, and mBillList is kept in step with the adapter so a tapped position finds its
 * record. Picking an option sets payTime, resets page to 1 and reloads.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.PayRecordAdapter
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import com.renlevel.huayuancrm.ui.shopData.bean.DataMonthBean

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class PayRecordActivity : BasePresenterActivity() {
    var mAdapter: PayRecordAdapter? = null
    var type: Int? = 0
    /**
     * Set by initTime to Calendar.MONTH minus one. The picker's default month index is this plus
     * one, so in March (Calendar.MONTH 2) it is 1 and index 2 selects "03".
     */
    var month: Int? = 0
    /**
     * 1-based page sent as pageNum; it is reset to 1 whenever the list must be replaced instead of
     * extended.
     */
    var page: Int? = 1
    /**
     * Total pages from the last response. Starting at 1 means load-more does nothing until a
     * response has arrived.
     */
    var number: Int? = 1
    /**
     * An empty string asks for all time. Otherwise it holds the year text, a hyphen and a
     * two-digit month, as built in the picker callback.
     */
    var payTime: String = ""
    /**
     * Mirrors the adapter's data so that the click position indexes the same record.
     */
    var mBillList: ArrayList<PayBillBean> = ArrayList()
    /**
     * Index 0 is the all-time entry, followed by 30 years counting down from the current one.
     */
    private val options1Items = ArrayList<DataMonthBean>()//日期选择器，年
    /**
     * Parallel to options1Items: each entry holds the 12 month options for the year at the same
     * index.
     */
    private val options3Items = ArrayList<ArrayList<DataMonthBean>>()//日期选择器，月
    var pvOptions: OptionsPickerView<Any>? = null

    companion object {
        fun open(context: Context, type: Int = 0) {
            val intent = Intent(context, PayRecordActivity::class.java)
            // The extra is put under "type", with 0 when the caller gives none.
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int = R.layout.activity_pay_record

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "缴费记录")
        findViewById<View>(R.id.ll_top).setBackgroundResource(R.color.color_e6e6e6)
        // Must run before the picker can open, since it fills both option lists and sets month.
        initTime()

        findViewById<LinearLayout>(R.id.layout_1)?.setOnClickListener {
            initOptionPicker()
        }

        mAdapter = PayRecordAdapter()
        val manager = LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, false)
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(manager)
        findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(mAdapter!!)
        // The loading state stays until billRecord's success callback calls finishLoading.
        findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()

        findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener {
            // Resetting page makes the response take the replace branch in billRecord instead of
            // appending.
            page = 1
            findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
            billRecord()
        }

        findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener {
            // number holds result.pages from the last response, and loading more is only tried
            // while page stays below it.
            if (page!! < number!!) {
                page = page?.plus(1)
                billRecord()
            } else {
                findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            }
        }

        billRecord()

        // The position is used to index mBillList, which relies on it matching the adapter's
        // order.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            PayRecordDetail.open(currentActivity, 0, mBillList.get(position))
        }
    }

    /**
     * Sends page, a fixed page size of 15 and payTime. On the main thread, a code of 200 updates
     * number, then fills or extends the list depending on whether page is 1. Any other code shows
     * the server message.
     */
    fun billRecord() {
        val map = HashMap<String, String>()
        map["pageNum"] = page.toString()
        map["pageSize"] = "15"
        map["payTime"] = payTime
        Api().instanceGson.billRecord(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                    if (it.code == 200) {
                        number = it.result.pages
                        if (page == 1) {
                            // An empty first page shows the empty view and leaves mBillList and
                            // the adapter as they were.
                            if (it.result.list.isEmpty()) {
                                findViewById<PullRefreshView>(R.id.pull_refresh_view)?.showEmpty("暂无缴费记录")
                            } else {
                                // Clearing first keeps mBillList equal to the data that setNewData
                                // puts in the adapter.
                                mBillList.clear()
                                mBillList.addAll(it.result.list)
                                mAdapter!!.setNewData(it.result.list)
                            }
                        } else {
                            if (it.result.list.isEmpty()) {
                                findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
                                ToastUtil.show("暂无更多记录")
                            } else {
                                mBillList.addAll(it.result.list)
                                mAdapter!!.addData(it.result.list)
                            }
                        }
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {
                    // Request errors are only logged; the loading, refresh and load-more states
                    // are not changed here.
                    LogUtil.d("throwable" + it.toString())
                })
    }

    //条件选择器
    private fun initOptionPicker() {
        // month is non-null after initTime, so the builder is created. Its default selection is
        // year index 1, the current year, and month index month + 1.
        pvOptions = month?.let {
            OptionsPickerBuilder(this, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    var tx = options1Items[options1].pickerViewText + "-" + options3Items.get(options1).get(options2).pickerViewText
                    findViewById<TextView>(R.id.tv_time).text = tx
                    payTime = tx
                    // Index 0 is the all-time entry, whose months have empty text, so the combined
                    // text is replaced and payTime is cleared.
                    if (options1 == 0) {
                        payTime = ""
                        findViewById<TextView>(R.id.tv_time).text = "全部时间"
                    }
                    findViewById<TextView>(R.id.tv_time).setTextColor(Color.parseColor("#0078FF"))
                    findViewById<ImageView>(R.id.iv_down).setImageResource(R.mipmap.ic_img_down_arrow)
                    // A new filter always reloads from the first page.
                    page = 1
                    billRecord()
                }
            }).setTitleText("职位选择")
                    .setContentTextSize(18)//设置滚轮文字大小
                    .setDividerColor(Color.BLACK)//设置分割线的颜色
                    .setSelectOptions(1, it + 1)//默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setLabels("", "", "")
                    .setOutSideColor(Color.parseColor("#bb000000")) //设置外部遮罩颜色
                    .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                        override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                        }
                    })
                    .build<Any>()
        }
        // options3Items is passed as the second level, so the months shown follow the selected
        // year index.
        pvOptions?.setPicker(options1Items as MutableList<Any>?, options3Items as MutableList<Any>?)//二级选择器

        pvOptions?.show()
    }

    /**
     * With current year Y, options1Items becomes "全部时间", Y, Y-1 … Y-29 (31 entries), with one
     * 12-month list added per entry. Each call appends, so it runs once, from initView.
     */
    fun initTime() {
        var calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, so this is one below the current month's index.
        month = calendar.get(Calendar.MONTH) - 1
        options1Items.add(DataMonthBean("全部时间", year.toString()))
        val options3ItemsX = java.util.ArrayList<DataMonthBean>()
        for (j in 1..12) {
            options3ItemsX.add(DataMonthBean("", "0"))
        }
        options3Items.add(options3ItemsX)
        for (i in 0 until 30) {
            options1Items.add(DataMonthBean((year - i).toString(), (year - i).toString()))
            val options3ItemsX = java.util.ArrayList<DataMonthBean>()
            for (j in 1..12) {
                // Months below 10 get a leading zero, giving "01" to "12".
                if (j < 10) {
                    options3ItemsX.add(DataMonthBean("0" + j, "0"))
                } else {
                    options3ItemsX.add(DataMonthBean("" + j, "0"))
                }
            }
            options3Items.add(options3ItemsX)
        }

    }
}
