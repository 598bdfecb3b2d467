/*
 * Shows a paged list of followed content in a pull-to-refresh view and opens the live player when
 * a video is tapped. initView only wires up the adapter and the listeners. Loading starts with
 * setRefresh, a pull-down or the retry click, and each of these goes through liveListPage.
 * liveListPage shares page and number with the load-more and video-click handlers. onEvent, a
 * main-thread EventBus subscriber, copies updated counters and collect flags from a
 * VideoListRelBean into the matching video items the adapter already holds.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean
import com.renlevel.huayuancrm.ui.shopData.adapter.MainAllAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFollowFragment : BasePresenterFragment(), IEventBus {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_home_follow, container, false)
  }
    var adapter: MainAllAdapter? = null
    var pageSize = 30
    var page = 1
    /**
     * Page count from the server; on a video click it is passed to RecommendLiveActivity together
     * with page.
     */
    var number = 1
  /**
   * No request is made here; the list stays in its loading state until setRefresh or a gesture
   * calls liveListPage.
   */
  override fun initView(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
    requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(getCurrentActivity()))
    adapter = MainAllAdapter()
    requireView().findViewById<PullRefreshView>(R.id.recyclerview).setAdapter(adapter!!)


    requireView().findViewById<PullRefreshView>(R.id.recyclerview).setOnRefreshListener(object : OnRefreshListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {

        page = 1
        liveListPage()
      }
    })

    requireView().findViewById<PullRefreshView>(R.id.recyclerview).refresh(object: View.OnClickListener{
      override fun onClick(v: View?) {
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
        liveListPage()
      }
    })

    requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLoadmoreListener(object : OnLoadMoreListener {
      override fun onLoadMore(refreshLayout: RefreshLayout) {

        if ( page < number) {
          page++
          liveListPage()
        } else {
          requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoadmore()
        }
      }
    })

    // Tapping a video opens the player with every video currently in the adapter, not only the
    // tapped one.
    adapter!!.setOnClickListenerVideoItem(object:MainAllAdapter.OnClickListenerVideoItem{
      override fun onClickListener(bean: VideoPlayBean?, model: EpoxyModel<Any?>?) {
        adapter!!.getPosition(model)
        val videoList: MutableList<VideoPlayBean> = ArrayList()
        var CurrectIndex = 0
        var index = 0
        // Only items of type 3 carry a video, and index counts those items alone, so the start
        // index matches the position in videoList. For item types [1,3,2,3,3] with the tap on the
        // fourth item, videoList gets three entries and CurrectIndex is 1.
        for (item in adapter!!.list){
          if(item.type==3){
            videoList.add(item.video)
            // If no room id matches, CurrectIndex stays 0; if several match, the last match wins.
            if(item.video.roomId==bean!!.roomId){
              CurrectIndex = index
            }
            index++
          }

        }
        RecommendLiveActivity.open(context, 	videoList,"liveFollow",page,number,CurrectIndex)

      }

    })
  }

  /**
   * Reloads from page 1 with the loading state shown; it relies on the fragment's view already
   * existing.
   */
  fun setRefresh() {
    requireView().findViewById<PullRefreshView>(R.id.recyclerview) ?: return
    requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
    page = 1
    liveListPage()
  }

  fun liveListPage() {
    requireView().findViewById<PullRefreshView>(R.id.recyclerview) ?: return
    val map: MutableMap<String, Any> = HashMap()
    map["pageSize"] = pageSize
    map["pageNum"] = page
    Api().getInstanceGson().homeFollow(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe({ liveResultBeanBaseResponse ->
      if (view?.findViewById<PullRefreshView>(R.id.recyclerview) == null) return@subscribe
      requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoading()
      if (liveResultBeanBaseResponse.code == 200) {
        number = liveResultBeanBaseResponse.result.contentPage.pages
        if(liveResultBeanBaseResponse.result.contentPage.list.size>0) {
          // Page 1 clears the adapter first, so a refresh replaces the rows; later pages are added
          // through setData with the "follow" argument.
          if (page == 1) //清空原始的缓存数据

            adapter!!.clear()

          adapter!!.setData(liveResultBeanBaseResponse.result.contentPage.list,"follow")
        }else{
          // An empty later page leaves the rows as they are; only an empty first page shows the
          // empty state.
          if (page == 1)
          {
            requireView().findViewById<PullRefreshView>(R.id.recyclerview).showEmpty("")
          }
        }
      }
      // Called for every response code, so the refresh indicator stops on any reply.
      requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
    }) { throwable: Throwable? ->
      if (view?.findViewById<PullRefreshView>(R.id.recyclerview) == null) return@subscribe
      requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
      requireView().findViewById<PullRefreshView>(R.id.recyclerview).showError(throwable)}
  }

  //eventbus
  @Subscribe(threadMode = ThreadMode.MAIN )
  fun onEvent(homeEvent: VideoListRelBean) {
    // For each event bean, updates every type-3 item with the same room id in place, using the
    // bean's viewNum2, commentNum2 and collectNum2 values and its flags. If the adapter is null,
    // the event is ignored.
    for (bean in homeEvent.list){
      adapter?.let {
        for (item in it.list){
          if(item.type==3){
            if(item.video.roomId == bean.roomId){
              item.video.viewNum = bean.viewNum2
              item.video.commentNum = bean.commentNum2
              item.video.collectNum = bean.collectNum2
              item.video.userCollectFlag = bean.userCollectFlag
              item.video.collectFlag = bean.collectFlag
            }
          }
        }

      }
    }
  }

}
