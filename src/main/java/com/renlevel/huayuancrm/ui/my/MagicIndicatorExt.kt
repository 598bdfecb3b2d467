/*
 * Builds tab strips for a MagicIndicator from an array of titles, using the library's
 * CommonNavigator. Each title is a SimplePagerTitleView, and a LinePagerIndicator of fixed width
 * underlines the chosen one. Both attach functions share titleView and lineIndicator; the second
 * also adds a badge on the second tab. Taps reach the pager through the indicator's tag, which
 * only attachViewPager sets. Until it is called, or when tag holds something else, a tap does
 * nothing. Each attach call installs a new navigator in place of the old one.
 */
package com.renlevel.huayuancrm.ui.my

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/*
 * Tab strips of the "my" pages: titles with a line under the chosen one; a tapped title turns the
 * ViewPager given to attachViewPager.
 */

private fun MagicIndicator.titleView(title: String, index: Int, selectedColor: Int, normalColor: Int,
                                     textSize: Int, bold: Boolean): SimplePagerTitleView {
    // The text size is set in sp, so it follows the user's font scale; the view itself switches
    // between the selected and normal colours as the pager moves.
    val view = SimplePagerTitleView(context)
    view.text = title
    view.selectedColor = selectedColor
    view.normalColor = normalColor
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    if (bold) {
        view.typeface = Typeface.DEFAULT_BOLD
    }
    // The pager is read from the indicator's tag at tap time, not captured here, so titles built
    // before attachViewPager work once it runs; the as? cast makes a tap do nothing when tag is
    // not a ViewPager.
    view.setOnClickListener { (tag as? ViewPager)?.currentItem = index }
    return view
}

/** The line under the chosen title: widthDp wide, in the given colour. */
private fun lineIndicator(context: android.content.Context, widthDp: Int, color: Int): IPagerIndicator {
    val line = LinePagerIndicator(context)
    // MODE_EXACTLY makes lineWidth the absolute width of the line instead of following the title's
    // width. dip2px converts dp to pixels; for example, 30 dp at density 3 becomes 90 px.
    line.mode = LinePagerIndicator.MODE_EXACTLY
    line.lineWidth = UIUtil.dip2px(context, widthDp.toDouble()).toFloat()
    line.setColors(color)
    return line
}

/** Titles in the two colours and sizes given; adjustMode spreads them over the width; the line is lineWidth dp wide. */
fun MagicIndicator.attachLinePagerIndicator(titles: Array<String>, selectedColor: Int, normalColor: Int,
                                            selectedSize: Int, normalSize: Int, adjustMode: Boolean,
                                            bold: Boolean, lineWidth: Int) {
    val indicator = this
    val navigator = CommonNavigator(context)
    // When adjustMode is true, the titles share the width equally instead of sitting side by side
    // in a scrolling row.
    navigator.isAdjustMode = adjustMode
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        // Both states get one size, the larger of the two: selectedSize 18 and normalSize 14 give
        // every title 18 sp, so the size does not change on selection.
        override fun getTitleView(context: android.content.Context, index: Int): IPagerTitleView =
            indicator.titleView(titles[index], index, selectedColor, normalColor, maxOf(selectedSize, normalSize), bold)

        override fun getIndicator(context: android.content.Context): IPagerIndicator =
            lineIndicator(context, lineWidth, selectedColor)
    }
    setNavigator(navigator)
}

/**
 * The lottery pages' tabs: the order tab (the second) carries the count of orders, the shop's
 * when status is 2, else the user's own, as a badge when there are any.
 */
fun MagicIndicator.attachLinePagerIndicator(titles: Array<String>, status: Int, companyOrders: Int, myOrders: Int) {
    val indicator = this
    val selected = Color.parseColor("#186B73")
    // Chosen once, when the navigator is built; a new count shows only after this function is
    // called again.
    val orders = if (status == 2) companyOrders else myOrders
    val navigator = CommonNavigator(context)
    navigator.isAdjustMode = true
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: android.content.Context, index: Int): IPagerTitleView {
            val title = indicator.titleView(titles[index], index, selected, Color.BLACK, 16, false)
            // Only the tab at index 1 gets a badge, and only for a positive count; a count of 0 or
            // below shows the plain title.
            if (index != 1 || orders <= 0) {
                return title
            }
            val badge = TextView(context)
            badge.text = orders.toString()
            badge.setTextColor(Color.WHITE)
            badge.textSize = 10f
            badge.gravity = Gravity.CENTER
            badge.setBackgroundColor(Color.RED)
            val badged = BadgePagerTitleView(context)
            // The plain title is wrapped rather than replaced, so its colours and click handler
            // still work inside the badge view.
            badged.innerPagerTitleView = title
            badged.setBadgeView(badge)
            return badged
        }

        override fun getIndicator(context: android.content.Context): IPagerIndicator =
            lineIndicator(context, 30, selected)
    }
    setNavigator(navigator)
}

/** Keeps the tabs and the pager turning together. */
fun MagicIndicator.attachViewPager(viewPager: ViewPager) {
    // The tag is set before binding so that a tap on any title finds the pager;
    // ViewPagerHelper.bind then mirrors page scrolls and selection onto the indicator.
    tag = viewPager
    ViewPagerHelper.bind(this, viewPager)
}
