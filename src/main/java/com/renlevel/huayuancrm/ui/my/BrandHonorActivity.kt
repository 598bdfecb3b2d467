/*
 * Shows a company's honor list in a vertical list. open() passes the company id as an Intent
 * extra, and initView reads it back, attaches the adapter to pull_refresh_view and fetches once.
 * Each pull-to-refresh fetches again. billRecord sends the id through Util.encodeGson to honorList
 * and handles the reply on the main thread. On code 200 it replaces both mBillList and the
 * adapter's data with the result; otherwise it toasts the server message. Load-more is turned off,
 * so every fetch is expected to return the whole list.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.BrandHonorAdapter
import com.renlevel.huayuancrm.ui.search.bean.CompanyHonor
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_brand_honor.*

class BrandHonorActivity : BasePresenterActivity() {
    var companyId: String?=""
    var mAdapter: BrandHonorAdapter? = null
    var mBillList = arrayListOf<CompanyHonor>()
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "品牌荣誉")
        // Without the extra this is null, and billRecord then sends the text "null", because
        // toString on a null String? returns that.
        companyId = intent.getStringExtra("companyId")
        mAdapter = BrandHonorAdapter()
        val mLinearLayoutManager = LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.VERTICAL, false)
        pull_refresh_view.layoutManager = mLinearLayoutManager
        pull_refresh_view.adapter = mAdapter!!
        pull_refresh_view.setEnableLoadmore(false)
        // This loading state is ended only by finishLoading in billRecord's success callback.
        pull_refresh_view.showLoading()
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // The refresh header closes at once rather than when the reload returns.
                pull_refresh_view.finishRefresh()
                billRecord()
            }

        })
        billRecord()

    }

    /**
     * 荣誉列表
     */
    private fun billRecord() {
        val hashMap = HashMap<String, String>()
        hashMap["companyId"] = companyId.toString()
        Api().instanceGson.honorList(Util.encodeGson(hashMap)).observeOn(AndroidSchedulers.mainThread()).subscribe({
            pull_refresh_view.finishLoading()
            if (it.code == 200) {
                // Clearing first makes each reload replace the cached list instead of appending to
                // it.
                mBillList.clear()
                mBillList.addAll(it.result)
                // The adapter gets the response list itself, not mBillList.
                mAdapter!!.setNewData(it.result)
            } else {
                ToastUtil.show(it.message)
            }
        }, { throwable ->
            LogUtil.d("throwable" + throwable.toString())
        })
    }

    override fun getContentView(): Int {
        return R.layout.activity_brand_honor
    }

    companion object {

        /**
         * Puts companyId under the same key that initView reads back.
         */
        fun open(context: Context, companyId: String) {
            var intent = Intent(context, BrandHonorActivity::class.java)
            intent.putExtra("companyId", companyId)
            context.startActivity(intent)
        }
    }
}
