/*
 * Shows a paged two-column grid of live streams, with an optional keyword filter and a button for
 * starting a live session. initView builds the list and wires its refresh, retry and load-more
 * handlers, which all go through liveListPage; that method records the server's page count in
 * number so paging stops at the last page. liveList runs on every resume or unhide and stores
 * status and videoStatus, which the button's dialog reads later; for statuses other than 0 and -1
 * the dialog calls liveList2, which fetches again and routes to getData or openLive. An EventBus
 * subscriber copies updated counters from a VideoListRelBean back into the adapter's items,
 * matched by roomId.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.LiveVideoDialogFragment
import com.renlevel.huayuancrm.common.views.GridItemDecoration
import com.renlevel.huayuancrm.ui.home.fragment.adapter.LivePlayAdapter
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.renlevel.huayuancrm.ui.live.CreaterLiveActivity
import com.renlevel.huayuancrm.ui.live.LiveActivity
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementActivity
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean
import com.renlevel.huayuancrm.ui.shopData.WorkLiveMyActivity
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_live.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveFragment : BasePresenterFragment(),IEventBus {
    var adapter: LivePlayAdapter? = null
    /**
     * Set only by liveList, and only when a token exists; until a response arrives it stays 0, so
     * the dialog's click handler acts on whatever the latest liveList response reported.
     */
    var status = 0
    var videoStatus = 0
  var pageSize = 30
  /**
   * page is 1-based and number holds the total page count from the last liveListPage response;
   * load-more advances page only while page < number, so with pages = 3 it goes 1, 2, 3 and then
   * just finishes load-more.
   */
  var page = 1
  var number = 1
  /**
   * An empty value means no filter and hides the keyword banner; setRefresh is the way to change
   * it.
   */
  var keywords = ""


  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_live, container, false)
  }

  override fun initView(view: View, savedInstanceState: Bundle?) {
      // The loading state stays until liveListPage's success callback calls finishLoading.
      recyclerview.showLoading()
      recyclerview.setLayoutManager(GridLayoutManager(context, 2))
      adapter = LivePlayAdapter()
      recyclerview!!.setAdapter(adapter!!)
      recyclerview!!.addItemDecoration(GridItemDecoration(10, false))
      // Starting at page 1 makes the first response clear the adapter before filling it.
      page = 1
     liveListPage()
      recyclerview!!.setOnRefreshListener(OnRefreshListener {
          page = 1
          liveListPage()
      })

      // page is not reset here, so the retry reloads the page that failed; the adapter is cleared
      // only when page is 1.
      recyclerview!!.refresh(View.OnClickListener {
          recyclerview!!.showLoading()
          liveListPage()
      })
      recyclerview!!.setLoadmoreListener(OnLoadMoreListener {
          if (page < number) {
              page += 1
              liveListPage()
          } else {
              recyclerview!!.finishLoadmore()
          }
      })
      // A single dialog instance is built once and reused on every tap; its videoStatus and
      // videoLive are overwritten each time before it is shown.
      val fragment = LiveVideoDialogFragment.newInstance()
      btn_live.setOnClickListener {
          val rxPermission = RxPermissions(activity!!)
          // RxPermissions emits one combined result here, true only when both camera and
          // microphone are granted.
          rxPermission.request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
              .subscribe { granted ->
                  if (granted) {
                      fragment.videoStatus = videoStatus
                      fragment.videoLive = View.OnClickListener {
                          // Status 0 opens WorkLiveMyActivity and posts HomeEvent(2), -1 only
                          // posts HomeEvent(2), and any other value asks liveList2 to decide from
                          // a fresh server status; the dialog is dismissed in every branch.
                          if (status==0){
                              WorkLiveMyActivity.open(activity!!)
                              EventBus.getDefault().post(HomeEvent(2))
                          }else if (status==-1){
                              EventBus.getDefault().post(HomeEvent(2))
                          }else{
                              liveList2()
                          }
                          fragment.dismiss()

                      }
                      fragment.show(activity!!.supportFragmentManager, "liveVideo")

                  } else {
                      ToastUtil.show("请打开应用拍照权限")
                  }
              }

      }

      // The adapter's list mixes item types, but only items with videoType 1 go into the list
      // passed on, so the tapped item's index is recounted among those. For types [1, 2, 1, 1] and
      // a tap on index 2, the match is the second video and position1 becomes 1; if several videos
      // share a roomId, the last match wins.
      adapter!!.setOnClickListener(LivePlayAdapter.OnClickListenerItem { epoxyModel: EpoxyModel<*> ->
          val position = adapter!!.getPosition(epoxyModel)
          val  list =ArrayList< VideoPlayBean>()
          // index of the tapped item among the video items only
          var position1 = 0
          var i =0
          for (bean in adapter!!.list){
              if (bean.videoType==1) {
                  list.add(bean.video)
                  if (adapter!!.list[position].video.roomId== bean.roomId) {
                      position1=i
                  }
                  i++

              }
          }
          // The current page and page count go with the list.
          RecommendLiveActivity.open(context,list,"liveList", page, number ,position1)

      })

  }

    /**
     * On code 200, type 0 opens CreaterLiveActivity with the result's types and any other type
     * opens LiveAnnouncementActivity with the whole result; other codes and errors are ignored.
     */
    private fun getData() {

        Api().getInstanceGson().liveInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LiveInfoBean>> { liveInfoBeanBaseResponse ->
                if (liveInfoBeanBaseResponse.code == 200) {
                    if (liveInfoBeanBaseResponse.result.type==0){
                        CreaterLiveActivity.open(context!!, liveInfoBeanBaseResponse.result.types)

                    }else{
                        LiveAnnouncementActivity.open(activity!!, liveInfoBeanBaseResponse.result)

                    }

                }
            }) { }
    }


    /**
     * onResume and onHiddenChanged both call liveList, so the button state is refreshed whether
     * the fragment comes back to the foreground or is shown again after being hidden.
     */
    override fun onResume() {
        super.onResume()
        liveList()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden ){
            liveList()

        }

    }

    /**
     * Only the status fields of the response are used here, not the page of items. The btn_live
     * null check skips responses that arrive after the view is gone. Without a token the button is
     * hidden and status and videoStatus keep their old values; statuses 0, -1, 1 and 2 show it,
     * and any other value leaves its visibility unchanged.
     */
    fun liveList() {
        val params = HashMap<String, Any>()
        params["pageSize"] = "0"
        params["pageNum"]="0"
        Api().getInstanceGson().liveList(Util.encodeGson(params)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LivePageBean>> { liveInfoBeanBaseResponse ->
                if (liveInfoBeanBaseResponse.code == 200 && btn_live != null) {
                    val token = FastData.getToken()
                    if (token.isEmpty()) {
                        btn_live.visibility = View.GONE
                    } else {
                        status = liveInfoBeanBaseResponse.result.status
                        videoStatus = liveInfoBeanBaseResponse.result.videoStatus
                        if (liveInfoBeanBaseResponse.result.status==0) {
                            btn_live.visibility = View.VISIBLE
                        }else if (liveInfoBeanBaseResponse.result.status==-1) {
                            btn_live.visibility = View.VISIBLE
                        } else if (liveInfoBeanBaseResponse.result.status==1) {
                            btn_live.visibility = View.VISIBLE
                        } else if (liveInfoBeanBaseResponse.result.status==2) {
                            btn_live.visibility = View.VISIBLE
                        }
                    }
                }
            }) { }

    }
    /**
     * Sends the same request as liveList but only routes on the fresh status: 1 goes to getData, 2
     * to openLive, and 0 or anything else does nothing. It touches no views, so it needs no null
     * check.
     */
    fun liveList2() {
        val params = HashMap<String, Any>()
        params["pageSize"] = "0"
        params["pageNum"]="0"
        Api().getInstanceGson().liveList(Util.encodeGson(params)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LivePageBean>> { liveInfoBeanBaseResponse ->
                if (liveInfoBeanBaseResponse.code == 200) {
                    if (liveInfoBeanBaseResponse.result.status==0) {
                    }else if (liveInfoBeanBaseResponse.result.status==1) {
                      getData()
                    } else if (liveInfoBeanBaseResponse.result.status==2) {
                        openLive()
                    }
                }
            }) { }

    }
    /**
     * The keyword banner is updated before the request goes out. In the response, a non-empty list
     * on page 1 replaces the adapter's contents and on later pages is passed to setData without
     * clearing; an empty list on page 1 shows the empty state, and on later pages leaves the items
     * as they are. finishRefresh runs on success, on a non-200 code and on error.
     */
    fun liveListPage() {
        val params = HashMap<String, Any>()
        params["pageSize"] = pageSize
        params["pageNum"]=page
        params["keyword"]=keywords
    if (keywords.length>0) {
        lin_live.visibility=View.VISIBLE
        tv_name_type.text=keywords
    }else{
        lin_live.visibility=View.GONE

    }
        Api().getInstanceGson().liveList(Util.encodeGson(params)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LivePageBean>> { liveInfoBeanBaseResponse ->
                if (recyclerview!=null) {
                    recyclerview!!.finishLoading()
                    if (liveInfoBeanBaseResponse.code == 200) {
                       number=liveInfoBeanBaseResponse.result.livePage.pages
                        tv_name_num.text="共"+liveInfoBeanBaseResponse.result.livePage.total+"次直播"
                        if (liveInfoBeanBaseResponse.result.livePage.list.size>0) {
                            if (page == 1) {
                                adapter!!.clear()
                            }
                            adapter!!.setData(liveInfoBeanBaseResponse.result.livePage.list)
                        }else  if (page == 1) {
                            recyclerview!!.showEmpty("")
                        }
                    }
                    recyclerview!!.finishRefresh()
                }
            }) { throwable ->
                if (recyclerview!=null) {
                    recyclerview!!.finishRefresh()
                    recyclerview!!.showError(throwable)
                }
            }


    }
    /**
     * Opens LiveActivity with the returned data only on code 200; failures are ignored.
     */
    fun openLive() {
        Api().getInstanceGson().liveOpen().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LiveOpenBean>> { liveInfoBeanBaseResponse ->
                if (liveInfoBeanBaseResponse.code == 200) {
                    LiveActivity.open(activity, liveInfoBeanBaseResponse.result)
                }
            }) { }
    }
    /**
     * The keyword is stored even when the view doesn't exist yet, so the first liveListPage call
     * from initView uses it.
     */
    fun setRefresh(keyword: String) {
        keywords=keyword
        if (recyclerview!=null) {
            recyclerview!!.showLoading()
            page=1
            liveListPage()
        }
    }
    /**
     * Runs on the main thread. For each incoming bean it scans every video item in the adapter and
     * copies the counters from the bean's *2 fields and the two flags into each item whose roomId
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: VideoListRelBean) {
            for (bean: VideoPlayBean in homeEvent.list){
                if (adapter!=null){
                    for (epoxyModel in adapter!!.list) {
                        if (epoxyModel.videoType == 1) {
                            if (epoxyModel.video.roomId == bean.roomId) {
                                epoxyModel.video.viewNum = bean.viewNum2
                                epoxyModel.video.commentNum = bean.commentNum2
                                epoxyModel.video.collectNum = bean.collectNum2
                                epoxyModel.video.userCollectFlag = bean.userCollectFlag
                                epoxyModel.video.collectFlag = bean.collectFlag

                            }
                        }

                    }

                }

            }

    }
}
