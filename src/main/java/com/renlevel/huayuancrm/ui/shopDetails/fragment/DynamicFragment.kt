/*
 * Builds a three-tab pager for one company: three child fragments, each given the same companyId,
 * go into a ViewPager, and a MagicIndicator tab strip is built to match it. Tab titles come from
 * mTitleDataList in the same order as fragmentList, so title i and page i refer to the same
 * content. companyId must be assigned before initView runs, because it is copied into the children
 * only when they are created. ViewPagerHelper.bind keeps the strip in step with swipes, and
 * tapping a title moves the pager.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.screen.common.base.BasePresenterFragment
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import kotlinx.android.synthetic.main.fragment_dynamic.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class DynamicFragment : BasePresenterFragment() {

    /**
     * Created in magicIndicator, so it stays null until initView has run.
     */
    var commonNavigator: CommonNavigator? = null
    var commonNavigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * The order must match the order of fragmentList; its size is also the tab count returned by
     * getCount.
     */
    val mTitleDataList = arrayOf("全部","直播","动态")
    /**
     * Copied into each child page when the page list is built; changing it later does not reach
     * children that already exist.
     */
    var companyId: String = ""
    /**
     * Refilled by every magicIndicator call.
     */
    var fragmentList = ArrayList<Fragment>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dynamic, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        magicIndicator()

    }

    private fun magicIndicator() {
        // Clearing first keeps the list at exactly three pages if the view is built again.
        fragmentList.clear()

        // Each child receives companyId before it is added, at the index of its title: 0, 1 and 2
        // in order.
        val dynamicAllFragment = DynamicAllFragment()
        dynamicAllFragment.companyId = companyId
        fragmentList.add(dynamicAllFragment)

        val dynamicLiveFragment = DynamicLiveFragment()
        dynamicLiveFragment.companyId = companyId
        fragmentList.add(dynamicLiveFragment)

        val dynamicTextFragment = DynamicTextFragment()
        dynamicTextFragment.companyId = companyId
        fragmentList.add(dynamicTextFragment)




        // The pages are managed through this fragment's child manager, not the activity's fragment
        // manager.
        viewPager.adapter = HomePagerAdapter(
            mTitleDataList,
            fragmentList,
            childFragmentManager
        )
        commonNavigator = CommonNavigator(getCurrentActivity())
        // Adjust mode splits the strip's width among the three titles instead of letting them
        // scroll.
        commonNavigator!!.setAdjustMode(true)
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            // Called once per index; the plain title is wrapped in a badge container, but no badge
            // is set here.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#FF858496")
                simplePagerTitleView.selectedColor = Color.parseColor("#ff333333")
                simplePagerTitleView.textSize = 16.0F
                simplePagerTitleView.text = mTitleDataList!![index]
                simplePagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The pager is found from this fragment's root view, and the captured
                        // index selects the page that matches this title.
                        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index)
                    }

                })
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

                return badgePagerTitleView
            }

            // A single line indicator for the whole strip: MODE_EXACTLY uses the fixed 19dp line
            // width, drawn 5dp up from the bottom edge.
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setColors(Color.parseColor("#FFE11425"))
                indicator.setYOffset(UIUtil.dip2px(context, 5.0).toFloat())
                indicator.setLineWidth(UIUtil.dip2px(context, 19.0).toFloat())
                return indicator
            }
        }
        commonNavigator!!.adapter = commonNavigatorAdapter!!
        // The navigator must have its adapter before it is attached, and binding afterward routes
        // the pager's scroll and selection events to the strip.
        magic_indicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(magic_indicator, viewPager)
    }
}
