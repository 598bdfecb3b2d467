/*
 * Hosts a three-tab staff screen and lets the user share a staff invitation card over WeChat.
 * magicIndicator puts three fragments in a ViewPager, builds a MagicIndicator tab bar from the
 * same mTitleDataList, binds the two, and opens the tab passed in the "position" extra. The
 * top-right text starts the share: each click is throttled, then card data is requested from the
 * server. On success, the card's image, memo, title and url go to WechatShareManager, with this
 * activity as the event handler. Its onReq and onResp callbacks are empty.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CardAddBean
import com.renlevel.huayuancrm.ui.shopData.fragment.AddStaffFragment
import com.renlevel.huayuancrm.ui.shopData.fragment.EmployeeRightsFragment
import com.renlevel.huayuancrm.ui.shopData.fragment.StaffListFragment
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Implementing WXAPIEventHandler lets this activity be passed as the handler argument of shareWeb.
 */
class StaffActivity : BasePresenterActivity(), WXAPIEventHandler {

    companion object {
        fun open(context: Context) {
            // Opens on the first tab, the staff list.
            open(context, 0)
        }

        fun open(context: Context, position: Int) {
            val intent = Intent(context, StaffActivity::class.java)
            // magicIndicator reads this value as the starting page; 0, 1 and 2 select the tabs in
            // the order of mTitleDataList.
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }


    var followFragment: StaffListFragment? = null

    //标题数据
    val mTitleDataList = arrayOf(
        "员工列表", "员工申请", "员工权限")

    override fun getContentView(): Int {
        return R.layout.activity_staff
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity as Activity?, "企业员工")
        Util.setTopLeftClick(currentActivity as Activity?)
        // This shows the top_right_text view with the add-staff label and colour; the click stream
        // below is attached to that same view.
        Util.setRightTextVisible(currentActivity as Activity, "添加员工", "#FFE11425")
        magicIndicator()
        val instance = WechatShareManager.getInstance(currentActivity)
        RxView.clicks(findViewById<TextView>(R.id.top_right_text))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Consumer {
                // The result is observed on the main thread because both the share call and the
                // toast work with the UI.
                Api().getInstanceGson().cardAdd()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        if (response.code == 200) {
                            // The response result is cast to CardAddBean once for each field
                            // passed.
                            instance.shareWeb(
                                currentActivity as Activity,
                                (response.result as CardAddBean).shareImg,
                                (response.result as CardAddBean).memo,
                                (response.result as CardAddBean).title,
                                (response.result as CardAddBean).url,
                                0,
                                this as WXAPIEventHandler
                            )
                        } else {
                            ToastUtil.show(response.message)
                        }
                    }, Consumer { throwable: Throwable? -> })
            }, Consumer { throwable: Throwable? -> })
    }

    /**
     * Both callbacks are empty, so the outcome of a share is not acted on here.
     */
    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {}

    private fun magicIndicator() {
        // The fragment order must match the title order in mTitleDataList, because
        // HomePagerAdapter gets both and the navigator picks titles by the same index.
        val fragments: ArrayList<Fragment> = ArrayList()
        fragments.add(StaffListFragment())
        fragments.add(AddStaffFragment())
        fragments.add(EmployeeRightsFragment())
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.setAdapter(
            HomePagerAdapter(
                mTitleDataList,
                fragments,
                supportFragmentManager
            )
        )
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly across the bar's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count comes from the same array the pager uses, so tabs and pages stay equal
                // in number.
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.normalColor = Color.parseColor("#FF858496")
                titleView.selectedColor = Color.parseColor("#ff333333")
                titleView.textSize = 16f
                titleView.text = mTitleDataList[index]
                titleView.setOnClickListener {
                    // Tapping a title moves the pager, and the binding below then moves the
                    // underline to match.
                    findViewById<ViewPager>(R.id.view_pager).currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 19dp below, not at the
                // title's width; yOffset raises it 5dp from the bottom.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FFE11425"))
                indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 19.0).toFloat()
                return indicator
            }
        })
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        // The binding forwards the pager's scroll and page-selected events to the indicator, so
        // the underline follows swipes as well as taps.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magic_indicator),
            findViewById(R.id.view_pager)
        )

        //初始显示的页面
        val position = intent.getIntExtra("position", 0)
        // This is set after binding so the indicator also starts on this tab; without the extra it
        // falls back to 0.
        findViewById<ViewPager>(R.id.view_pager).currentItem = position
    }
}
