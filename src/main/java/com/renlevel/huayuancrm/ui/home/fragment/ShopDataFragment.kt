/*
 * Builds a four-page pager with its own row of tab views, keeps the tab colours and the visitor
 * dot in step with the page and a stored flag, and reacts to bus events from its pages. initView
 * creates the pages, the tabs and the page listener, then opens the requested page. showPage is
 * the one path that bounds an index, moves the pager and recolours the tabs. The goods-type pick
 * flows from an event through supplierGoodsType to a dialog and out through the static listener
 * that the goods page registers.
 */
package com.renlevel.huayuancrm.ui.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import com.renlevel.huayuancrm.ui.home.fragment.event.AiShowBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.renlevel.huayuancrm.ui.home.fragment.event.ShareShopBenchBean
import com.renlevel.huayuancrm.ui.home.fragment.event.ShareTextBenchBean
import com.renlevel.huayuancrm.ui.home.fragment.event.SupplierGoodsTypeEvent
import com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment.AIBeanchFragment
import com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment.MyShopFragment
import com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment.ShopTypeClassInterFace
import com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment.WebViewFragment
import com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment.WorkBenchFragment
import com.renlevel.huayuancrm.ui.live.adapter.SupplierGoodsTypeAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeBean

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_shop_data.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen's merchant tab (HomeActivity tab 2). It pages between the workbench
 * (WorkBenchFragment), the shop's goods (MyShopFragment), the marketing-text web page
 * (WebViewFragment) and the visitor radar (AIBeanchFragment); the "position" argument picks the
 * first page, and a later HomeEvent(2, child) switches to that page. Besides hosting, it answers
 * the pages' events:
 * - SupplierGoodsTypeEvent (the goods page asks for a type): shows the shop's goods types
 *   (supplierGoodsType) and passes the pick to the goods page through the ShopTypeClassInterFace
 *   it registered with setOnShopTypeClassInterFace;
 * - ShareShopBenchBean / ShareTextBenchBean (workbench "share goods" / "send text"): switch to the
 *   goods page / the text page;
 * - AiShowBean (the visitor list was seen): refreshes the new-visitor dot on the radar tab, which
 *   follows FastData.getAiShow().
 */
class ShopDataFragment : BasePresenterFragment(), IEventBus {

    companion object {
        /**
         * Page indexes; they must match the order in which initView adds the pages and the order
         * of titles.
         */
        const val PAGE_WORK_BENCH = 0
        const val PAGE_GOODS = 1
        const val PAGE_TEXT = 2
        const val PAGE_VISITOR = 3

        /**
         * Address of the marketing-text page. The real address is not in the code base; this is a
         * placeholder in the style of the other placeholder addresses.
         */
        const val TEXT_PAGE_URL = "https://h5.example/material/index.html"

        /**
         * Static, so it does not belong to one instance: the goods page can register whether or
         * not this fragment exists, and onDestroy clears it.
         */
        private var shopTypeClassInterFace: ShopTypeClassInterFace? = null

        /**
         * MyShopFragment registers here; a goods type picked on this tab goes to it.
         */
        @JvmStatic
        fun setOnShopTypeClassInterFace(listener: ShopTypeClassInterFace?) {
            shopTypeClassInterFace = listener
        }
    }

    /**
     * Tab labels in page order; their count also bounds the indexes showPage accepts.
     */
    private val titles = arrayOf("工作台", "商品", "文案", "访客雷达")
    /**
     * The label view of each tab, in page order; markTab recolours them.
     */
    private val tabTitles = ArrayList<TextView>()
    /**
     * Set only for the visitor tab, and null until initView has built the tabs.
     */
    private var visitorDot: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_data, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val fragments = ArrayList<Fragment>()
        fragments.add(WorkBenchFragment())
        fragments.add(MyShopFragment())
        fragments.add(WebViewFragment.open(TEXT_PAGE_URL))
        fragments.add(AIBeanchFragment())

        // Emptying the row and the label list first keeps a second initView, after the view is
        // recreated, from doubling the tabs.
        lin_shop_data_tabs.removeAllViews()
        tabTitles.clear()
        titles.forEachIndexed { index, title ->
            val tab = LinearLayout(getCurrentActivity())
            tab.gravity = Gravity.CENTER
            tab.orientation = LinearLayout.HORIZONTAL
            val text = TextView(getCurrentActivity())
            text.text = title
            text.textSize = 15f
            tab.addView(text)
            // Only the visitor tab gets the dot, placed after its label.
            if (index == PAGE_VISITOR) {
                val dot = TextView(getCurrentActivity())
                dot.text = "●"
                dot.textSize = 8f
                dot.setTextColor(Color.parseColor("#FFE11425"))
                dot.setPadding(4, 0, 0, 0)
                tab.addView(dot)
                visitorDot = dot
            }
            // A tap only moves the pager; the page listener then recolours the tabs.
            tab.setOnClickListener { view_pager_shop_data.currentItem = index }
            // Width 0 with weight 1 splits the row into four equal tabs.
            lin_shop_data_tabs.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            // Only the label is kept, at the same index as its page, for markTab.
            tabTitles.add(text)
        }

        // All four pages stay alive, so each one is created before it is first shown.
        view_pager_shop_data.offscreenPageLimit = fragments.size
        view_pager_shop_data.adapter = HomePagerAdapter(titles, fragments, childFragmentManager)
        // Swipes and tab taps both end here, so the tab colours follow the page however it
        // changed.
        view_pager_shop_data.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                markTab(position)
            }
        })
        // A missing bundle or key opens the workbench; an index out of range is caught by
        // showPage.
        showPage(arguments?.getInt("position", PAGE_WORK_BENCH) ?: PAGE_WORK_BENCH)
        // The stored flag is read once here, and again on each AiShowBean.
        showVisitorDot()
    }

    private fun showPage(index: Int) {
        // Any index outside 0..3 falls back to the workbench; for example, 7 or -1 shows page 0.
        val page = if (index in titles.indices) index else PAGE_WORK_BENCH
        view_pager_shop_data?.currentItem = page
        // Called directly because choosing the page already shown fires no onPageSelected, as with
        // page 0 right after the adapter is set.
        markTab(page)
    }

    /**
     * Gives the selected label the first colour and every other label the second, so exactly one
     * label stands out when selected is in range.
     */
    private fun markTab(selected: Int) {
        tabTitles.forEachIndexed { index, text ->
            text.setTextColor(Color.parseColor(if (index == selected) "#FF333333" else "#FF858496"))
        }
    }

    private fun showVisitorDot() {
        // GONE rather than INVISIBLE, so the label is centred alone in its tab when the dot is
        // hidden.
        visitorDot?.visibility = if (FastData.getAiShow()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeEvent) {
        // Only events for home tab 2 concern this fragment; the view check drops events that come
        // while there is no view.
        if (event.index == 2 && view != null) {
            showPage(event.childInden)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareShopBenchBean) {
        // Opens the goods page when the workbench asks to share goods.
        if (view != null) {
            showPage(PAGE_GOODS)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareTextBenchBean) {
        // Opens the text page when the workbench asks to send text.
        if (view != null) {
            showPage(PAGE_TEXT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiShowBean) {
        // No view check: visitorDot is used through ?., and only the stored flag is read.
        showVisitorDot()
    }

    /**
     * The goods page asks for a type: the shop's own goods types are loaded and offered grouped;
     * "全部商品" clears the filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SupplierGoodsTypeEvent) {
        // With no view there is nothing to show a dialog over, so the request is not sent.
        if (view == null) {
            return
        }
        // The answer is handled on the main thread, where the dialog is built.
        addDisposable(Api().instanceGson.supplierGoodsType()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<SupplierGoodsTypeBean> ->
                if (response.code == 200 && response.result != null) {
                    // A null types list becomes an empty one, so the dialog still opens, showing
                    // only its buttons.
                    showTypePicker(response.result.types ?: ArrayList())
                } else {
                    // Any other code or a null result shows the server's message; a failed request
                    // is only logged, so the user sees nothing.
                    ToastUtil.show(response.message)
                }
            }, { throwable ->
                Log.d("ShopDataFragment", "supplierGoodsType", throwable)
            }))
    }

    private fun showTypePicker(types: List<SupplierGoodsTypeBean.TypesBean>) {
        val context = getCurrentActivity()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // 16 dp in pixels: at density 2.0 this is 32, so the sides get 32 px and the top 16 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        list.setPadding(padding, padding / 2, padding, 0)
        val adapter = SupplierGoodsTypeAdapter()
        list.adapter = adapter
        adapter.setData(types)
        // Built before the item listener is set, because that listener dismisses it; the dialog's
        // own buttons close it without help.
        val dialog = AlertDialog.Builder(context)
            .setTitle("商品分类")
            .setView(list)
            .setNeutralButton("全部商品") { _, _ -> shopTypeClassInterFace?.onTypes("", "") }
            .setNegativeButton("取消", null)
            .create()
        // A pick sends its id and name to the registered goods page and closes the dialog; with no
        // listener registered the pick is dropped.
        adapter.setOnClickListener { id, name ->
            shopTypeClassInterFace?.onTypes(id, name)
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onDestroy() {
        // Drops the static reference to the goods page so it is not held after this tab is
        // destroyed.
        shopTypeClassInterFace = null
        super.onDestroy()
    }
}
