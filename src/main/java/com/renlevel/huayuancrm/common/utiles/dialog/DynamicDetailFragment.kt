/*
 * Shows a bottom sheet with a paged comment list for one article and lets the user post a new
 * comment. onViewCreated sets up the input dialog, the list and load-more, then calls
 * dynamicComment for the first page. commentSave posts the text, then resets page to 1 and reloads
 * the list. A 200 reply to the post also calls addScoreOperation. page, number and total are
 * shared fields that the list request reads and the load-more callback advances.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.os.Bundle
import android.util.Log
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
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.DynamicInfoTextMsgDialog
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicCommentSaveBean
import com.renlevel.huayuancrm.ui.live.adapter.DynamicLiveVideoCommentAdapter
import com.renlevel.huayuancrm.ui.live.bean.LiveCommentListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import io.reactivex.android.schedulers.AndroidSchedulers

class DynamicDetailFragment : BasePresenterBottomSheetDialogFragment() {
    /**评论的adapter*/
    var dynamicTextCommentAdapter: DynamicLiveVideoCommentAdapter? = null

    /**
     * Comment count from the last successful list reply, also shown in the tv_comment header.
     */
    var total = 0
    /**
     * Sent as articleId both when listing comments and when saving one, so it must be set before
     * the view is created.
     */
    var roomId = ""
    var pageSize = 30
    /**
     * 1-based page that the next list request asks for.
     */
    var page = 1
    /**
     * Page count reported by the server. It starts at 1, so load-more only finishes the loader
     * until the first reply raises it.
     */
    var number = 1

    companion object {
        @JvmStatic fun newInstance() = DynamicDetailFragment()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {

        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // any container.
        return  inflater.inflate(R.layout.live_video_dynamic_info, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the comment bar opens a text dialog. Sending closes it and passes the text with
        // roomId to commentSave.
        view.findViewById<LinearLayout>(R.id.lin_comment).setOnClickListener(View.OnClickListener {
            val textMsgDialog= DynamicInfoTextMsgDialog(getCurrentActivity(), R.style.dialogDynamic,
                    "输入评论...")
            textMsgDialog.setmOnTextSendListener(object :
                DynamicInfoTextMsgDialog.OnTextSendListener{
                override fun onTextSend(msg: String?, tanmuOpen: Boolean) {
                    textMsgDialog.dismiss()
                    var map = HashMap<String, Any?>()
                    map["content"] = msg
                    map["articleId"] = roomId
                    commentSave(map)
                }

            })
            textMsgDialog.show()
        })

        view.findViewById<PullRefreshView>(R.id.recyclerview_comment).layoutManager = LinearLayoutManager(
            getCurrentActivity()
        )
        dynamicTextCommentAdapter = DynamicLiveVideoCommentAdapter()
        view.findViewById<PullRefreshView>(R.id.recyclerview_comment).adapter = dynamicTextCommentAdapter!!
        // Loads page 1 right away, since page starts at 1.
        dynamicComment()

        //        recyclerview_comment是评论列表，上拉加载更多
        view.findViewById<PullRefreshView>(R.id.recyclerview_comment).setEnableRefresh(false)
        view.findViewById<PullRefreshView>(R.id.recyclerview_comment).setLoadmoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pages = 3, successive load-mores request pages 2 and 3. Any further pull
                // only stops the loader without a request.
                if (page < number) {
                    page++
                    dynamicComment()
                }
                else{
                    this@DynamicDetailFragment.view!!.findViewById<PullRefreshView>(R.id.recyclerview_comment).finishLoadmore()
                }
            }
        })
        view.findViewById<PullRefreshView>(R.id.recyclerview_comment).finishLoading()
    }
    fun commentSave(map: Map<String, Any?>) {

        Api().getInstanceGson().articleSave(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).
            subscribe({ it: BaseResponse<DynamicCommentSaveBean> ->
                ToastUtil.show(it.message)
                // Only a 200 reply earns the comment-task score; the toast shows the server
                // message either way.
                if (it.code == 200) {
                    addScoreOperation(Constants.TASK_COMMENT_ARTICLE)
                }
                // Success and failure both reload from page 1, so the list is rebuilt instead of
                // appending duplicates.
                page = 1
                dynamicComment()

            }, {
                ToastUtil.show("评论发送失败")
                page = 1
                dynamicComment()
            })
    }

    fun dynamicComment(){


        var map = HashMap<String, Any>()
        map.put("articleId", roomId)
        map.put("pageSize", pageSize)
        map.put("pageNum", page)

        Api().getInstanceGson().articleeValuatelist(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).
            subscribe({ it: BaseResponse<LiveCommentListBean> ->
                if (it.code==200){
                    // Stored before the list is updated so the load-more check uses the latest
                    // page count.
                    number = it.result.pages
                    // Page 1 replaces the adapter contents; later pages are appended by setData.
                    if (page == 1) {
                        dynamicTextCommentAdapter!!.clear()
                    }
                    dynamicTextCommentAdapter!!.setData(it.result.list, roomId)
                    total = it.result.total


                    // The safe calls let a reply that arrives after the view is gone do nothing.
                    view?.findViewById<TextView>(R.id.tv_comment)?.text = "评论 " + it.result.total
                }

                // Called whether or not the code was 200; a failed request stops the loader below.
                view?.findViewById<PullRefreshView>(R.id.recyclerview_comment)?.finishRefresh();
                view?.findViewById<PullRefreshView>(R.id.recyclerview_comment)?.finishLoadmore()
            }, {
                Log.d("test", it.toString())
                // Undoes the load-more increment so the next pull retries the same page, for
                // example 3 falls back to 2. Page 1 is left as it is.
                if (page > 1) {
                    page--
                }
                view?.findViewById<PullRefreshView>(R.id.recyclerview_comment)?.finishLoadmore()
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        // Looks up the Material bottom sheet container inside the dialog. Its transparent
        // background lets the inflated layout's own background show.
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet)

        if (null != behavior) {
            // Converts 600dp to pixels so the sheet first opens at that height.
            behavior.peekHeight = DeviceUtil.dpToPx(resources, 600f)
        }
    }

    /**
     * Reports a completed task code for scoring. A non-200 reply shows the server message, and a
     * failed request is ignored.
     */
    fun addScoreOperation(code: String?) {

        val map = HashMap<String, Any>()
        map["code"] = code.toString()

        Api().getInstanceGson().addScoreOperation(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).
            subscribe({ it: BaseResponse<Any> ->
                if (it.code!=200) {
                    ToastUtil.show(it.message)
                }
            }, {
            })
    }
}
