/*
 * Shows a search screen with three pages (products, companies, live), each a fragment in a
 * ViewPager tied to a tab strip. The starting keyword comes from the "name" extra set by open,
 * fills the search box and is given to all three fragments before the pager attaches them.
 * Pressing search trims the box text, rejects empty input, hands the term to FastData.setSearch
 * and refreshes only the page now shown. Switching pages refreshes the newly selected page with
 * the latest keyword. positions and keywords are the state these two paths share.
 */
package com.renlevel.huayuancrm.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.LiveFragment
import com.renlevel.huayuancrm.ui.search.fragment.SearchDataFragment
import com.renlevel.huayuancrm.ui.search.fragment.SearchShopFragment

import kotlinx.android.synthetic.main.activity_search.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class SearchActivity : BasePresenterActivity() {


    companion object {
        /**
         * Starts the screen with name as the initial keyword; it is read back under the same
         * "name" key in initView.
         */
        fun open(context: Context, name: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int =R.layout.activity_search

    var commonNavigator: CommonNavigator? = null
    var commonNavigatorAdapter: CommonNavigatorAdapter?= null
    /**
     * Index into fragmentList of the visible page; it starts at 0 to match the pager's first page
     * and is updated only in onPageSelected.
     */
    var positions=0
    val mTitleDataList = arrayOf("产品", "企业", "直播")

    /**
     * Latest accepted search term, read by both the search button and page switches.
     */
    var keywords = ""
    var fragmentList: ArrayList<Fragment> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        // Pan mode moves the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        keywords = intent.getStringExtra("name").toString()
        ed_search.setText(keywords)
        top_back.setOnClickListener {
            finish()
        }

        bt_get_searchShop.setOnClickListener {
            val data = ed_search.text.toString()
            val key = data.trim()
            // Whitespace-only input trims to empty, so it also stops here with a toast and leaves
            // keywords unchanged.
            if (key.isEmpty()) {
                ToastUtil.show("请输入搜索的名称")
                return@setOnClickListener
            }
            FastData.setSearch(key)
            keywords = key
            // Only the visible page reloads; the others pick up the new keyword when they are next
            // selected.
            val fragment = fragmentList[positions]
            if (fragment is SearchShopFragment) {
                fragment.setRefresh(keywords)
            } else if (fragment is SearchDataFragment) {
                fragment.setRefresh(keywords)
            }else if (fragment is LiveFragment) {
                fragment.setRefresh(keywords)
            }
        }
        magicIndicator()
    }
    // 滑动导航栏
    private fun magicIndicator() {
        // The list order must match mTitleDataList, since both the pager titles and the position
        // lookups index into it.
        fragmentList.clear()
        val searchShopFragment = SearchShopFragment()
        // Set before the adapter is created, so the first load of each page can use the keyword
        // from the intent.
        searchShopFragment.keyword = keywords
        fragmentList.add(searchShopFragment)

        val searchDataFragment = SearchDataFragment()
        searchDataFragment.keyword = keywords
        fragmentList.add(searchDataFragment)


        val liveFragment = LiveFragment()
        liveFragment.keywords = keywords
        fragmentList.add(liveFragment)

        viewPager.setAdapter(HomePagerAdapter(mTitleDataList, fragmentList, supportFragmentManager))

        commonNavigator = CommonNavigator(currentActivity)
        // Adjust mode spreads the three titles across the full width of the strip.
        commonNavigator!!.setAdjustMode(true)
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitleDataList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The plain title is wrapped in a badge view, so a badge can be added to a tab
                // later without replacing it.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#FF858496")
                simplePagerTitleView.selectedColor = Color.parseColor("#ff333333")
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.text = mTitleDataList[index]
                // Tapping a tab moves the pager, which in turn fires onPageSelected for that page.
                simplePagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth set below rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FFE11425")) //颜色
                indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat() // Indicator距离底部的距离
                indicator.lineWidth = UIUtil.dip2px(context, 19.0).toFloat()
                return indicator
            }
        }
        commonNavigator!!.adapter = commonNavigatorAdapter
        magic_indicator.setNavigator(commonNavigator)
        // Keeps the indicator's line and selected title in step with the pager while it scrolls.
        ViewPagerHelper.bind(magic_indicator, viewPager)

        // 切换页面时刷新对应页面的搜索结果
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // ViewPager does not call this for the first page shown, so page 0 relies on the
            // keyword it was given at creation.
            override fun onPageSelected(position: Int) {
                val fragment = fragmentList[position]
                positions=position
                if (fragment is SearchShopFragment) {
                    fragment.setRefresh(keywords)
                } else if (fragment is SearchDataFragment) {
                    fragment.setRefresh(keywords)
                }else if (fragment is LiveFragment) {
                    fragment.setRefresh(keywords)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


}
