/*
 * Hosts the home tab's pager, which stays without an adapter until the channel request answers or
 * fails; only then does pages() fill it. pages() turns the channel list into a title strip and a
 * page list in the same order, with the main page first. EventBus page-change events move the
 * pager by index. Events that come before the pages exist change nothing.
 */
package com.renlevel.huayuancrm.ui.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.event.HomeChangeBeanEvent
import com.renlevel.huayuancrm.ui.home.HomeTopLineFragment
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineTitleBean
import com.renlevel.huayuancrm.ui.my.attachLinePagerIndicator
import com.renlevel.huayuancrm.ui.my.attachViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_home_tab.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen's home tab (HomeActivity tab 0). Its pages are the main page
 * (HomeMainPageFragment) and one headline list (HomeTopLineFragment) per news channel that
 * articletype lists, under a strip of their titles; the news sections' "more"
 * (HomeChangeBeanEvent, the section's row + 1) turns to that channel's page.
 */
class HomeTabFragment : BasePresenterFragment(), IEventBus {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_tab, container, false)
    }

    /**
     * A non-200 code, a null result and a failed request all end in pages(), the last two with an
     * empty list, so the tab always gets at least its main page. The answer is moved to the main
     * thread because pages() touches views.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The pages are built once the channels are known; without them, the main page alone.
        addDisposable(Api().instanceGson.articletype()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pages(if (it.code == 200) it.result.orEmpty() else emptyList()) }, { pages(emptyList()) }))
    }

    /**
     * Builds parallel title and page lists: index 0 is always the main page and channel k sits at
     * index k + 1. For example, two channels give three pages, with the second channel at index 2.
     */
    private fun pages(channels: List<HeadLineTitleBean>) {
        val titles = arrayListOf("首页")
        val fragments = arrayListOf<Fragment>(HomeMainPageFragment())
        channels.forEach {
            titles.add(it.name)
            fragments.add(HomeTopLineFragment().apply { typeid = it.id.toString() })
        }
        // Every page stays alive: their answers reach their views.
        view_pager_home.offscreenPageLimit = fragments.size
        // Titles and pages go to the adapter in the same order, so a title's index is its page's
        // index.
        view_pager_home.adapter = HomePagerAdapter(titles.toTypedArray(), fragments, childFragmentManager)
        magic_indicator_home.attachLinePagerIndicator(titles.toTypedArray(), Color.parseColor("#FFE11425"),
            Color.parseColor("#FF858496"), 16, 16, false, false, 19)
        magic_indicator_home.attachViewPager(view_pager_home)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeChangeBeanEvent) {
        // The pager is null when the view is gone, and with no adapter yet ViewPager ignores the
        // new index; an index past the last page is clamped to the last page. For example, the
        // first news section sends 1 and opens the first channel's page.
        view_pager_home?.currentItem = event.posiotion
    }
}
