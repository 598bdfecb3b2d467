/*
 * Serves a fixed list of fragments to a ViewPager, one page per title in mDataList.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The page count comes from mDataList, so fragmentList needs at least as many entries for getItem
 * to find a fragment for every position.
 */
class HomePagerAdapter(// 主页返回的类型数据
    var mDataList: Array<String>, // 用来存放所有Fragment的集合
    var fragmentList: ArrayList<Fragment>, fm: FragmentManager?
) : FragmentPagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return mDataList.size
    }


    override fun getItemPosition(`object`: Any): Int {
        // 一定要实现getItemPosition()方法，返回值为POSITION_NONE
        return POSITION_NONE
    }

}
