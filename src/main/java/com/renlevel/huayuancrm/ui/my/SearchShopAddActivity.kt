/*
 * Lets the user search supplier companies by keyword, then either pick a match or keep their own
 * typed text, before going on to the add-shop screen. The search button fetches one page of
 * matches into a list. Tapping a match hides the list and records its id and name in companyId and
 * companyName. The confirm button later compares the box text against that name and opens
 * AddShopActivity with every address and image field blank.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.SupplierListAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CompanySelectBean

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_search_shop_add.*

class SearchShopAddActivity : BasePresenterActivity() {
    // Created in initView. select and the item callback both dereference it, so they depend on
    // initView having run first.
    var adapter: SupplierListAdapter? = null
    // Set only by the item callback. It stays empty until a match is tapped, so confirming before
    // any pick sends an empty id.
    var companyId: String = ""
    var companyName: String = ""
    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, SearchShopAddActivity::class.java))
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_search_shop_add
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = SupplierListAdapter()
        recyclerview.adapter = adapter
        bt_get_supplier.setOnClickListener {
            val text = ed_select_supplier.text.toString()
            // Unlike the confirm button, this check does not trim, so a box holding only spaces
            // still starts a search.
            if (text.isEmpty()) {
                ToastUtil.show("请输入搜索的企业")
                return@setOnClickListener
            }
            recyclerview.visibility = View.VISIBLE
            select(text)
        }
        findViewById<TextView>(R.id.tv_res)?.setOnClickListener {
            val text = ed_select_supplier.text.toString()
            // Only the box text is checked; the box text is sent as the name, and the picked id
            // only when the box still shows the picked name.
            if (text.trim().isEmpty()){
                ToastUtil.show("请输入搜索的企业")
                return@setOnClickListener
            }
            AddShopActivity.open(currentActivity as Context,"", name = text, imagePathCard = "", isCheckIn = 0,
                address = "", addrArea = "", addrStreet = "", addrNo = "", companyId = if (text == companyName) companyId else "")
        }
        adapter?.setOnClickListener(object : SupplierListAdapter.OnClickListenerItem{
            override fun setResurt(item: CompanySelectBean.CompanyPageBean.ListBean?) {
                // Filling the box with the picked name makes the text equal companyName, so
                // confirm sends this companyId.
                recyclerview.visibility = View.GONE
                companyId = "${item!!.companyId}"
                companyName = "${item.companyName}"
                ed_select_supplier.setText("${item.companyName}")
            }
        })
    }

    fun select(keyword: String) {
        val map = HashMap<String, Any>()
        map["keyword"] = keyword
        // Only page 1, with at most 100 matches, is requested, and nothing fetches further pages.
        map["pageSize"] = 100
        map["pageNum"] = 1
        Api().instanceGson.supplierCompanySelect(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Non-200 codes, a missing page or list, and network errors all leave the shown
                // list unchanged, with no message to the user.
                if (it.code == 200) {
                    if (it.result!!.companyPage != null) {
                        if (it.result!!.companyPage.list != null) {
                            adapter!!.setData(it.result!!.companyPage.list)
                        }
                    }
                }
            }, {
            })
    }

}
