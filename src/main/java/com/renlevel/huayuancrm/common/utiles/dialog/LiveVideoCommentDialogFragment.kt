/*
 * Shows a bottom sheet that lists one live room's comments page by page and lets the user post a
 * new comment. onViewCreated wires the comment button, the list and its load-more listener, then
 * requests page 1 through dynamicComment. commentSave posts a comment, resets page to 1 and
 * reloads, so the list is rebuilt from the start. The load-more listener and the list response
 * handler share page and number, and number always comes from the last successful response. roomId
 * is read each time a request is built, and the first request is sent from onViewCreated.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.DeviceUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.DynamicInfoTextMsgDialog
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicCommentSaveBean
import com.renlevel.huayuancrm.ui.live.adapter.DynamicLiveVideoCommentAdapter
import com.renlevel.huayuancrm.ui.live.bean.LiveCommentListBean
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LiveVideoCommentDialogFragment : BasePresenterBottomSheetDialogFragment() {
    var dynamicTextCommentAdapter: DynamicLiveVideoCommentAdapter? = null
    /**
     * Comment count from the last successful response, also shown in the header as "评论 N".
     */
    var total = 0
    var roomId = ""
    var pageSize = 30
    /**
     * 1-based page number sent as pageNum: load-more raises it, a failed load lowers it by one,
     * and posting a comment resets it to 1.
     */
    var page = 1
    /**
     * Page count from the last successful response, e.g. with 3 pages load-more requests page 2
     * and then page 3, and then only stops the spinner.
     */
    var number = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_video_dynamic_info, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.lin_comment).setOnClickListener {
            //评论
            var textMsgDialog = DynamicInfoTextMsgDialog(
                getCurrentActivity(),
                R.style.dialogDynamic,
                "输入评论..."
            )
            // Sending closes the input dialog and posts the text together with roomId, and the
            // isEmoji flag is not used.
            textMsgDialog.setmOnTextSendListener { msg, isEmoji ->
                textMsgDialog.dismiss()
                val map: MutableMap<String, Any> = HashMap()
                map["content"] = msg

                map["roomId"] = roomId
                commentSave(map)
            }
            textMsgDialog.show()
        }
        requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment).setLayoutManager(
            LinearLayoutManager(
                getCurrentActivity()
            )
        )

        dynamicTextCommentAdapter = DynamicLiveVideoCommentAdapter()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment)
            .setAdapter(dynamicTextCommentAdapter!!)
        // Requests the first page as soon as the list and adapter are in place.
        dynamicComment()

        requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment)
            .setEnableRefresh(false)
        requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment)
            .setLoadmoreListener(OnLoadMoreListener { if (page < number) {
            ++page
            dynamicComment()
        } else {
            requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment)
                .finishLoadmore()
        } })
        requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment).finishLoading()
    }
    //评论
    fun  commentSave(map: Map<String, Any>) {
        val service = Api().instanceGson
        val json = Util.encodeGson(map)

        // The success consumer runs whatever the response code is, showing the server's message
        // and then reloading.
        service.liveCommentSave(json)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<DynamicCommentSaveBean>> { result ->
                ToastUtil.show(result.message)
                // Resetting to page 1 makes the list handler clear the adapter first, so the new
                // comment appears in a fresh first page instead of being added after the loaded
                // pages.
                page = 1
                dynamicComment()
            }, Consumer {
                ToastUtil.show("评论失败，请重试")
            })
    }

    fun dynamicComment() {
        val map: MutableMap<String, Any> = HashMap()
        map["roomId"] = roomId
        map!!["pageSize"] = pageSize
        map!!["pageNum"] = page

        val service = Api().instanceGson
        val json = Util.encodeGson(map)
        service.liveCommentList(json)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result: BaseResponse<LiveCommentListBean> ->
                if (result.code == 200) {
                    // Stored before the adapter is updated, so the next load-more check compares
                    // page against the latest page count.
                    number = result.result.comentPage.pages
                    if (page == 1){
                        // Only a page-1 response clears the adapter, and later pages go to setData
                        // without clearing.
                        dynamicTextCommentAdapter!!.clear()
                    }
                    dynamicTextCommentAdapter!!.setData(result.result.comentPage.list,roomId)
                    total = result.result.comentPage.total
                    requireView().findViewById<TextView>(R.id.tv_comment).text= "评论 ${result.result.comentPage.total}"
                }
                // Runs for any code, not only 200, so the spinner also stops when the server
                // rejects the request; a network error is handled by the error consumer below.
                requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment).finishRefresh()
                requireView().findViewById<PullRefreshView>(R.id.recyclerview_comment).finishLoadmore()
            }, Consumer {
                // Undoes the increment made by load-more so that a retry requests the same page,
                // and page never goes below 1.
                if (page > 1) {
                    --page
                }
                // view?. skips these calls if the fragment's view no longer exists when the error
                // arrives.
                view?.findViewById<PullRefreshView>(R.id.recyclerview_comment)?.finishRefresh()
                view?.findViewById<PullRefreshView>(R.id.recyclerview_comment)?.finishLoadmore()
                ToastUtil.show("评论加载失败，请重试")
            })
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // design_bottom_sheet is the Material bottom sheet container, which is made transparent
        // and given a 600dp peek height (converted to pixels) so the sheet opens tall.
        val view = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        view.setBackgroundResource(android.R.color.transparent) //使背景透明
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)
        behavior?.peekHeight =
            DeviceUtil.dpToPx(resources, 600f) //设置弹窗高度为600dp
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveVideoCommentDialogFragment {
            // Takes no arguments, so the caller sets roomId on the returned instance.
            return LiveVideoCommentDialogFragment()
        }
    }
}
