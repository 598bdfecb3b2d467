/*
 * Lets the user search companies by keyword and pick one, returning the choice to the screen that
 * opened it. open starts the screen for a result with request code 200, and initView wires the
 * list, the search button and the first query. getData sends the current companyName as the
 * keyword and drives the shared status view from the reply: list shown, empty state or error.
 * Tapping a row ends the screen with result code 2006 and the chosen company's name and id.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.TStatusView
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.LotteriesExchangeSystemDetailAdapter
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderCompanyListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 搜索企业名称
 */
class LotteriesExchangeStoreNameActivity : BasePresenterActivity() {
    /**
     * Created in initView before any request is made, so the later non-null assertions on it hold
     * once the screen is set up.
     */
    var adapter: LotteriesExchangeSystemDetailAdapter? = null
    /**
     * The keyword sent by getData; it stays empty for the first load and is replaced, trimmed, on
     * each search tap.
     */
    var companyName: String = ""

    companion object {
        fun open(context: Context) {
            // The context is cast to AppCompatActivity, so calling this from any other kind of
            // Context throws a ClassCastException.
            var intent = Intent(context, LotteriesExchangeStoreNameActivity::class.java)
            (context as AppCompatActivity).startActivityForResult(intent,
                200)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_lotteries_exchange_store_name
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        adapter = LotteriesExchangeSystemDetailAdapter()
        var recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<TStatusView>(R.id.t_status_view).finish()
        // The callback's first argument goes back as companyName and the second as companyId.
        adapter!!.setOnClickListenerItemClick { s, s1 ->
            var intent: Intent = getIntent()
            intent.putExtra("companyName", s)
            intent.putExtra("companyId", s1)
            // The extras are added to the intent that launched this screen, and the caller reads
            // them under result code 2006.
            setResult(2006, intent)
            finish()
        }
        findViewById<Button>(R.id.bt_get_searchShop).setOnClickListener {
            // The keyword is read only when the button is tapped, so text typed without tapping is
            // not searched.
            companyName = findViewById<EditText>(R.id.ed_search).text.toString().trim()
            findViewById<TStatusView>(R.id.t_status_view).showLoading()
            getData()
        }
        // Loads once on open with the empty keyword, without the loading state that a search tap
        // shows.
        getData()
    }



    private fun getData() {
        val map = hashMapOf<String, String>()
        map.put("keyword", companyName)
        Api().instanceGson.ticketOrderCompanyV2List(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: BaseResponse<TicketOrderCompanyListBean> ->
                if (response.code == 200) {
                    // A 200 reply with no companies and any non-200 reply both end in the same
                    // empty state.
                    if (response.result.companies.size > 0) {
                        findViewById<TStatusView>(R.id.t_status_view).finish()
                        adapter!!.setList(response.result.companies)

                    } else {
                        findViewById<TStatusView>(R.id.t_status_view).showEmpty("")
                    }
                } else {
                    findViewById<TStatusView>(R.id.t_status_view).showEmpty("")
                }

            }, Consumer { e: Throwable ->
                findViewById<TStatusView>(R.id.t_status_view).showError(e)

            })

    }
}
