/*
 * Opens a supplier's shop screen for a company id, optionally with a staff card id or a starting
 * page, and fetches the shop record with one supplierInfo request. On success, showInfo stores the
 * record in info and fills the header. buildPages then fills pageKinds, the tab row and the pager
 * together, so tab i, pager index i and pageKinds[i] name the same page. The chat, phone, licence
 * and follow handlers and ShopDetailsPositionEvent read info or pageKinds, so before the first
 * answer they return early, show a toast or ignore the request. The goods-type dialog reaches the
 * goods page through the companion's static listener, which onDestroy clears.
 */
package com.renlevel.huayuancrm.ui.shopDetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import com.renlevel.huayuancrm.ui.my.BrandHonorActivity
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean
import com.renlevel.huayuancrm.ui.shopDetails.bean.DetailGoodsTypeEvent
import com.renlevel.huayuancrm.ui.shopDetails.bean.ShopDetailsPositionEvent
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean
import com.renlevel.huayuancrm.ui.shopDetails.fragment.DynamicFragment
import com.renlevel.huayuancrm.ui.shopDetails.fragment.ExhibitionhallFragment
import com.renlevel.huayuancrm.ui.shopDetails.fragment.OfficialWebsiteFragment
import com.renlevel.huayuancrm.ui.shopDetails.fragment.ShopDetailsGoodFragment
import com.renlevel.huayuancrm.ui.shopDetails.fragment.ShopTypeDetailInterFace

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_shop_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A supplier's shop page. The header comes from supplierInfo (company, rating, the staff card the
 * visit came through, address) with follow/unfollow (addfollowcompany / cancelShopAttention),
 * chat, phone, brand honours and, when the shop shows it, the business licence. Below it the shop's
 * pages, in this order: official website (OfficialWebsiteFragment), exhibition hall
 * (ExhibitionhallFragment, only when the shop has a VR address), goods (ShopDetailsGoodFragment)
 * and dynamics (DynamicFragment). The pages are built once the header has loaded, because they need
 * its data. Page numbers - the int open() argument and ShopDetailsPositionEvent - count in that
 * order with the hall included: 0 website, 1 hall, 2 goods, 3 dynamics.
 */
class ShopDetailsActivity : BasePresenterActivity(), IEventBus {

    companion object {
        const val PAGE_WEBSITE = 0
        const val PAGE_HALL = 1
        const val PAGE_GOODS = 2
        const val PAGE_DYNAMIC = 3

        /**
         * Static, so it is shared by every instance of this screen. It holds whichever listener
         * registered last, and onDestroy sets it back to null.
         */
        private var shopTypeDetailInterFace: ShopTypeDetailInterFace? = null

        /**
         * The goods page registers here; a goods type picked on this screen is passed to it.
         */
        @JvmStatic
        fun setOnShopTypeDetailClassInterFace(listener: ShopTypeDetailInterFace?) {
            shopTypeDetailInterFace = listener
        }

        /**
         * The three open overloads differ only in their extras. Without cardId, initView uses an
         * empty card id; without position, buildPages starts on PAGE_WEBSITE.
         */
        fun open(context: Context, companyId: String?) {
            val intent = Intent(context, ShopDetailsActivity::class.java)
            intent.putExtra("companyId", companyId)
            context.startActivity(intent)
        }

        fun open(context: Context, companyId: String?, cardId: String?) {
            val intent = Intent(context, ShopDetailsActivity::class.java)
            intent.putExtra("companyId", companyId)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }

        /**
         * position: the page to show first (PAGE_*), e.g. 1 for the exhibition hall.
         */
        fun open(context: Context, companyId: String?, position: Int) {
            val intent = Intent(context, ShopDetailsActivity::class.java)
            intent.putExtra("companyId", companyId)
            // Stored as a PAGE_* value, not a pager index. buildPages maps it through pageIndex,
            // so asking for PAGE_HALL on a shop with no VR address opens the website page instead.
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    /**
     * Both ids default to empty rather than null, because loadInfo's request map and the pages
     * take them as plain strings.
     */
    var companyId = ""
    /**
     * May be filled later by showInfo from the shop record when the intent brought no card.
     */
    var cardId = ""
    /**
     * Null until the first successful supplierInfo answer. showFollow also writes its collectFlag,
     * so toggleFollow always reads the state last shown on the button.
     */
    var info: SupplierInfoBean? = null
    /** The canonical page number (PAGE_*) of each page actually shown, in pager order. */
    private val pageKinds = ArrayList<Int>()
    /**
     * One label per pager page, in the same order as pageKinds; markTab colours them by pager
     * index.
     */
    private val tabViews = ArrayList<TextView>()

    override fun getContentView(): Int {
        return R.layout.activity_shop_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        // A placeholder title until showInfo replaces it with the company name.
        Util.setTitleCompat(this, "店铺详情")
        // A missing extra becomes an empty id, which the check below turns into a toast before any
        // request is sent.
        companyId = intent.getStringExtra("companyId") ?: ""
        cardId = intent.getStringExtra("cardId") ?: ""

        tv_detail_follow.setOnClickListener { toggleFollow() }
        tv_detail_chat.setOnClickListener {
            // Before the shop loads there is neither a chat id nor a name, so a tap does nothing.
            val shop = info ?: return@setOnClickListener
            if (TextUtils.isEmpty(shop.userChatId)) {
                ToastUtil.show("暂时无法联系客服")
            } else {
                // The staff card's name is preferred, falling back to the company name. The
                // record's card id wins over the one from the intent.
                val name = if (TextUtils.isEmpty(shop.cardName)) shop.companyName else shop.cardName
                ChatActivity.open(this, shop.userChatId, name, shop.cardId ?: cardId)
            }
        }
        tv_detail_phone.setOnClickListener {
            val phone = info?.phone
            // isNullOrEmpty covers both a shop not yet loaded (info null) and a shop without a
            // phone number.
            if (phone.isNullOrEmpty()) {
                ToastUtil.show("暂无联系电话")
            } else {
                Util.callPhone(this, phone)
            }
        }
        // Needs only the company id, so this works even before the shop has loaded.
        tv_detail_honor.setOnClickListener { BrandHonorActivity.open(this, companyId) }
        tv_detail_license.setOnClickListener {
            val photos = info?.licensePhotos
            if (photos != null && photos.isNotEmpty()) {
                // Every licence photo is passed to the viewer, which opens on the first one.
                PhotoViewActivity.open(this, photos.map { PhotoBean(it, true) }, photos[0])
            }
        }
        // Keeps the tab colours in step with swipes. Tab taps only set currentItem and rely on
        // this listener to recolour.
        view_pager_detail.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                markTab(position)
            }
        })

        // With no company id nothing is fetched and no pages are built. The screen keeps its
        // placeholder title and a tab row with no tabs.
        if (companyId.isEmpty()) {
            ToastUtil.show("店铺不存在")
            return
        }
        loadInfo()
    }

    private fun loadInfo() {
        val map = HashMap<String, String>()
        // cardId may still be empty here; the server answer can then supply one through showInfo.
        map["companyId"] = companyId
        map["cardId"] = cardId
        addDisposable(Api().instanceGson.supplierInfo(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<SupplierInfoBean> ->
                if (response.code == 200 && response.result != null) {
                    // showInfo runs on every successful answer, but pages are built only once.
                    // buildPages never clears pageKinds, so a second build would append duplicate
                    // kinds and break the index mapping.
                    showInfo(response.result)
                    if (pageKinds.isEmpty()) {
                        buildPages(response.result)
                    }
                } else {
                    // A non-200 code or a null result shows the server's message. No pages are
                    // built, so the pager stays empty.
                    ToastUtil.show(response.message)
                }
            }, { throwable ->
                Log.d("ShopDetails", "supplierInfo", throwable)
                // A network or parse failure is logged and toasted, and nothing is retried.
                ToastUtil.show("店铺加载失败")
            }))
    }

    private fun showInfo(shop: SupplierInfoBean) {
        info = shop
        // Adopts the record's card id only when the intent brought none, so a card given by the
        // caller is kept. buildPages runs after this and hands the resulting id to the goods page.
        if (cardId.isEmpty() && !shop.cardId.isNullOrEmpty()) {
            cardId = shop.cardId
        }
        Util.setTitleCompat(this, shop.companyName ?: "店铺详情")
        tv_detail_company.text = shop.companyName ?: ""
        // companyLevel goes straight into the rating bar.
        rb_detail_level.rating = shop.companyLevel
        ImageUtil.setImageUrlNoCrop(iv_detail_card, shop.cardImg ?: "")
        // Non-empty parts are joined with a middle dot. For example, name "Li" and position
        // "Manager" give "Li · Manager", and with neither part the line is hidden.
        val card = listOf(shop.cardName, shop.position).filter { !it.isNullOrEmpty() }.joinToString(" · ")
        tv_detail_card.text = card
        tv_detail_card.visibility = if (card.isEmpty()) View.GONE else View.VISIBLE
        // Area, street and number, with null or empty parts dropped and the rest joined by single
        // spaces.
        tv_detail_address.text = listOf(shop.addrArea, shop.addrStreet, shop.addrNo)
            .filter { !it.isNullOrEmpty() }.joinToString(" ")
        val license = shop.licensePhotos
        // Shown only when licensePhotosFlag is 1 and at least one photo exists. The click handler
        // checks the photo list again.
        tv_detail_license.visibility =
            if (shop.licensePhotosFlag == 1 && license != null && license.isNotEmpty()) View.VISIBLE else View.GONE
        // collectFlag 1 is shown as followed; any other value shows the follow button.
        showFollow(shop.collectFlag == 1)
    }

    private fun buildPages(shop: SupplierInfoBean) {
        // A null vrUrl counts as empty, which leaves the exhibition hall out.
        val vrUrl = shop.vrUrl ?: ""
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()

        val website = OfficialWebsiteFragment()
        website.companyId = companyId
        // The website page receives the VR address too, even when it is empty and no hall page is
        // built.
        website.loadUrl = vrUrl
        titles.add("官网")
        fragments.add(website)
        pageKinds.add(PAGE_WEBSITE)

        // This is the only optional page. With no VR address, goods sits at pager index 1 and
        // dynamics at 2, while their PAGE_* values stay 2 and 3; pageKinds records that mapping.
        if (vrUrl.isNotEmpty()) {
            val hall = ExhibitionhallFragment()
            hall.loadUrl = vrUrl
            titles.add("展厅")
            fragments.add(hall)
            pageKinds.add(PAGE_HALL)
        }

        val goods = ShopDetailsGoodFragment()
        goods.companyId = companyId
        // Uses cardId as left by showInfo, which may have filled it from the record.
        goods.cardId = cardId
        // Hands the goods page its own copy of the type list; the list is left unset when the
        // record has none.
        shop.goodsTypeList?.let { goods.list = ArrayList(it) }
        titles.add("商品")
        fragments.add(goods)
        pageKinds.add(PAGE_GOODS)

        val dynamic = DynamicFragment()
        dynamic.companyId = companyId
        titles.add("动态")
        fragments.add(dynamic)
        pageKinds.add(PAGE_DYNAMIC)

        // Clearing first keeps the tab views equal in number and order to the titles built above.
        lin_detail_tabs.removeAllViews()
        tabViews.clear()
        titles.forEachIndexed { index, title ->
            val tab = TextView(this)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.textSize = 15f
            // index here is the pager index, not the PAGE_* value.
            tab.setOnClickListener { view_pager_detail.currentItem = index }
            // Zero width with weight 1 shares the row equally, so four tabs take a quarter each.
            lin_detail_tabs.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(tab)
        }

        // Keeps every page alive, so swiping across the three or four tabs never destroys and
        // recreates a page.
        view_pager_detail.offscreenPageLimit = fragments.size
        view_pager_detail.adapter = HomePagerAdapter(titles.toTypedArray(), fragments, supportFragmentManager)
        // The position extra is a PAGE_* value mapped to a pager index. A missing extra means
        // PAGE_WEBSITE, which is index 0.
        val start = pageIndex(intent.getIntExtra("position", PAGE_WEBSITE))
        view_pager_detail.currentItem = start
        // Setting currentItem to the index already shown (0 for the first page) fires no page
        // change, so the starting tab is coloured here.
        markTab(start)
    }

    /** Pager index of a canonical page; a page not shown falls back to the first page. */
    private fun pageIndex(kind: Int): Int {
        // With pages [0, 2, 3] (no hall), kind 3 gives index 2, while kind 1 gives -1 and so falls
        // back to 0.
        val index = pageKinds.indexOf(kind)
        return if (index >= 0) index else 0
    }

    private fun markTab(selected: Int) {
        // Colours by pager index. Any selected index outside the tabs leaves every tab in the
        // unselected colour.
        tabViews.forEachIndexed { index, tab ->
            tab.setTextColor(Color.parseColor(if (index == selected) "#E11425" else "#858496"))
        }
    }

    private fun showFollow(followed: Boolean) {
        // Writes the flag back into info so the next tap sends the opposite request. With info
        // null only the button changes.
        info?.collectFlag = if (followed) 1 else 0
        if (followed) {
            tv_detail_follow.text = "已关注"
            tv_detail_follow.setBackgroundColor(Color.parseColor("#CCCCCC"))
        } else {
            tv_detail_follow.text = "关注"
            tv_detail_follow.setBackgroundColor(Color.parseColor("#E11425"))
        }
    }

    private fun toggleFollow() {
        val shop = info ?: return
        // The request is chosen from the flag as last shown. The button changes only when the
        // server answers with code 200.
        if (shop.collectFlag == 1) {
            addDisposable(Api().instanceGson.cancelShopAttention(companyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse<String> ->
                    if (response.code == 200) {
                        showFollow(false)
                    } else {
                        ToastUtil.show(response.message)
                    }
                }, { Log.d("ShopDetails", "cancelShopAttention", it) }))
        } else {
            addDisposable(Api().instanceGson.addfollowcompany(companyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse<Any> ->
                    if (response.code == 200) {
                        showFollow(true)
                    } else {
                        ToastUtil.show(response.message)
                    }
                }, { Log.d("ShopDetails", "addfollowcompany", it) }))
        }
    }

    /**
     * A page asks to switch pages, e.g. the website's 3D entry asks for the exhibition hall (1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShopDetailsPositionEvent) {
        // event.position is a PAGE_* value. A page that is not shown, such as the hall without VR
        // or any page before the pages exist, is ignored rather than falling back as pageIndex
        // does.
        if (pageKinds.contains(event.position)) {
            view_pager_detail.currentItem = pageKinds.indexOf(event.position)
        }
    }

    /**
     * The goods page asks for a goods type: the shop's types are offered as a list (the first
     * entry means all goods), and the pick goes to the goods page through the registered
     * ShopTypeDetailInterFace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DetailGoodsTypeEvent) {
        // names and ids are parallel lists. Entry 0 pairs the all-goods label with an empty type
        // id.
        val names = ArrayList<String>()
        val ids = ArrayList<String>()
        names.add("全部商品")
        ids.add("")
        // Each top-level type is followed by its children, indented by four spaces. With no record
        // or no types, only entry 0 remains.
        info?.goodsTypeList?.forEach { type ->
            names.add(type.name ?: "")
            ids.add(type.typeId ?: "")
            type.childList?.forEach { child ->
                names.add("    " + (child.name ?: ""))
                ids.add(child.typeId ?: "")
            }
        }
        AlertDialog.Builder(this)
            .setTitle("商品分类")
            .setItems(names.toTypedArray()) { _, which ->
                view_pager_detail.currentItem = pageIndex(PAGE_GOODS)
                // which indexes both lists. trim removes a child's indent, and the all-goods entry
                // sends an empty name. When no goods page has registered, the pager still switches
                // but no page is told.
                shopTypeDetailInterFace?.onTypes(ids[which], if (which == 0) "" else names[which].trim())
            }
            .show()
    }

    override fun onDestroy() {
        // Dropping the static reference keeps the companion from holding a page's listener after
        // this screen is gone.
        shopTypeDetailInterFace = null
        super.onDestroy()
    }
}
