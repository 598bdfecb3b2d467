/*
 * Shows one post's detail and its paged comment list: company header, either an article or a photo
 * grid, like count and time. It also lets the user like the post and send comments. initView reads
 * dynamicId from the intent that open() fills, then starts getData for the detail and
 * dynamicComment for the first comment page. The fields page and number are shared by the
 * load-more listener, commentSave and dynamicComment's handlers, while getData seeds thumbsFlag
 * and doThumbsNum, which the like click then flips. Every request is observed on the main thread
 * before any view is touched.
 */
package com.renlevel.huayuancrm.ui.shopDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.GetTimeUtile
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.DynamicInfoTextMsgDialog
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicCommentSaveBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicThumbsBean
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DynamicTextAdapter
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DynamicTextCommentViewAdapter
import com.renlevel.huayuancrm.ui.shopDetails.bean.DynamicCommentListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_dynamic_info_text.*

class DynamicInfoTextActivity : BasePresenterActivity() {

    // Zero means not liked and shows the plain icon; any other value shows the red icon.
    var thumbsFlag = 0 //点赞状态
    // Like count shown as "赞 N"; it is set from the detail response and then moved by one on each
    // successful like click.
    var doThumbsNum = 0
    var dynamicTextCommentAdapter: DynamicTextCommentViewAdapter? = null
    var dynamicId: String = ""
    // Comments requested per page.
    var pageSize = 30
    // One-based page number sent as pageNum; only page 1 clears the list before new items are
    // added.
    var page = 1
    // Total page count from the last comment response, used as the upper bound for load-more.
    var number = 1

    override fun getContentView(): Int = R.layout.activity_dynamic_info_text

    override fun initView(savedInstanceState: Bundle?) {
        // Pan mode keeps the layout size unchanged and moves the window up when the keyboard opens
        // for the comment dialog.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "评论")
        // When the extra is absent, toString() on null gives the text "null", which is then sent
        // as the id.
        dynamicId = intent.getStringExtra("dynamicId").toString()
        // The detail and first comment page are two separate requests, so their answers may arrive
        // in either order.
        getData()
        lin_comment.setOnClickListener {
            val dialog =
                DynamicInfoTextMsgDialog(this, R.style.dialogDynamic, "输入评论...")
            // The dialog closes before the request starts, and the tag argument is not used.
            dialog.setmOnTextSendListener(object : DynamicInfoTextMsgDialog.OnTextSendListener {
                override fun onTextSend(msg: String?, tag: Boolean) {
                    dialog.dismiss()
                    val params: MutableMap<String, Any?> = HashMap()
                    params["content"] = msg
                    params["dynamicId"] = dynamicId
                    commentSave(params)
                }
            })
            dialog.show()
        }
        lin_thumbs_up.setOnClickListener {
            val params: MutableMap<String, Any?> = HashMap()
            params["dynamicId"] = dynamicId
            // The response body is not read; only code 200 decides whether the local state flips.
            Api().getInstanceGson().dynamicThumbs(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<DynamicThumbsBean?>> { bean ->
                    if (bean.code == 200) {
                        // Example: flag 0 with count 5 becomes flag 1 with count 6; a second
                        // success returns it to flag 0 and count 5.
                        if (thumbsFlag == 0) {
                            thumbsFlag = 1
                            doThumbsNum++
                        } else {
                            thumbsFlag = 0
                            doThumbsNum--
                        }
                        image_thumbs_up.setImageResource(if (thumbsFlag==0) R.mipmap.icon_thumbs_up else R.mipmap.icon_thumbs_up_red)
                        tv_thumbs_up.text = "赞 " + doThumbsNum
                    }
                }, Consumer { })
        }
        // With both scroll directions disabled, the list never scrolls by itself, and more pages
        // come only through the load-more listener below.
        recyclerview_comment.layoutManager = object : LinearLayoutManager(getCurrentActivity()) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        dynamicTextCommentAdapter = DynamicTextCommentViewAdapter()
        recyclerview_comment.adapter = dynamicTextCommentAdapter!!
        dynamicComment()
        recyclerview_comment.setEnableRefresh(false)
        recyclerview_comment.setLoadmoreListener {
            // Example: with number 3, two load-more events fetch pages 2 and 3; a third only ends
            // the indicator.
            if (page < number) {
                page++
                dynamicComment()
            } else {
                recyclerview_comment.finishLoadmore()
            }
        }
        recyclerview_comment.finishLoading()
        lin_type_article.setOnClickListener {
            // Opens the detail screen for the same id.
            DynamicInfoActivity.open(getCurrentActivity(), dynamicId)
        }
    }

    /**
     * 发送评论
     */
    fun commentSave(params: Map<String, Any?>) {
        Api().getInstanceGson().dynamicCommentSave(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<DynamicCommentSaveBean?>> { bean ->
                ToastUtil.show(bean.message)
                // Going back to page 1 makes dynamicComment clear the adapter, so the list reloads
                // from the top and includes the new comment.
                page = 1
                dynamicComment()
            }, Consumer { throwable ->
                Log.d("TAG", "", throwable)
                ToastUtil.show("评论发送失败")
            })
    }

    /**
     * 动态评论列表
     */
    fun dynamicComment() {
        val params: MutableMap<String, Any?> = HashMap()
        params["dynamicId"] = dynamicId
        params["pageSize"] = pageSize
        params["pageNum"] = page
        Api().getInstanceGson().dynamicComment(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<DynamicCommentListBean?>> { bean ->
                if (bean.code == 200) {
                    // Refreshed on every successful page, so the load-more bound follows the
                    // server's current page count.
                    number = bean.result!!.list?.pages!!
                    if (page == 1) {
                        dynamicTextCommentAdapter!!.clear()
                    }
                    // On later pages the adapter is not cleared before setData receives the new
                    // items.
                    dynamicTextCommentAdapter!!.setData(bean.result!!.list.list, dynamicId)
                    // The header shows the server's total count rather than the number of loaded
                    // items.
                    tv_comment.text = "评论 " + bean.result!!.list?.total
                }
                // Runs for any response code so neither the refresh nor the load-more indicator
                // stays on after a non-200 answer.
                recyclerview_comment.finishRefresh()
                recyclerview_comment.finishLoadmore()
            }, Consumer { throwable ->
                Log.d("TAG", "", throwable)
                // Stepping back lets the next load-more request the same page again. Example: page
                // 3 fails and page returns to 2, so the next event asks for 3 again.
                if (page > 1) {
                    page--
                }
                recyclerview_comment.finishRefresh()
                recyclerview_comment.finishLoadmore()
                ToastUtil.show("加载失败")
            })
    }

    /**
     * 动态详情
     */
    fun getData() {
        val params: MutableMap<String, Any?> = HashMap()
        params["dynamicId"] = dynamicId
        Api().getInstanceGson().dynamicInfo(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { bean ->
                if (bean.code == 200) {
                    companyName.text = bean?.result?.companyName
                    companyLevel.rating = bean?.result?.companyLevel!!
                    ImageUtil.setImageUrlNoCrop(
                        companyLogo,
                        bean?.result?.companyLogo ?: ""
                    )
                    // A value of 0 hides the badge; any other value shows it.
                    if (bean?.result?.hasZkgx!! == 0){
                        hasZkgx.visibility = View.GONE
                    }else{
                        hasZkgx.visibility = View.VISIBLE
                    }
                    // Type 1 selects the article layout with a title and header image; any other
                    // type uses the photo-grid layout.
                    if (bean!!.result!!.type == 1) { //文章
                        tv_name_title.text = bean!!.result!!.title
                        // The header view is hidden for empty photos, but the image call below
                        // still runs.
                        if (TextUtils.isEmpty(bean!!.result!!.photos)) {
                            image_header.visibility = View.GONE
                        }
                        ImageUtil.setImageUrlNoCrop(
                            image_header,
                            bean!!.result!!.photos
                        )
                        lin_type_dynamic.visibility = View.GONE
                        lin_type_article.visibility = View.VISIBLE
                    } else { //动态
                        tv_name.text = bean!!.result!!.title
                        val mDynamicTextAdapter = DynamicTextAdapter.DynamicTextItemAdapter()
                        // The adapter supplies the span lookup, so it decides how many of the 3
                        // columns each item spans. setSpanCount keeps the adapter's column count
                        // equal to the manager's.
                        val gridLayoutManager = GridLayoutManager(getCurrentActivity(), 3)
                        gridLayoutManager.spanSizeLookup =
                            mDynamicTextAdapter.getSpanSizeLookup()
                        gridLayoutManager.spanCount = 3
                        mDynamicTextAdapter.setSpanCount(3)
                        recyclerview.layoutManager = gridLayoutManager
                        // The adapter gets photos only when the string is not empty.
                        if (bean!!.result!!.photos.isNotEmpty()) {
                            mDynamicTextAdapter.setData(bean!!.result!!.photos)
                        }
                        recyclerview.adapter = mDynamicTextAdapter
                        lin_type_dynamic.visibility = View.VISIBLE
                        lin_type_article.visibility = View.GONE
                    }
                    // These server values are the starting point that the like click later changes
                    // locally.
                    doThumbsNum = bean!!.result!!.doThumbsNum
                    tv_thumbs_up.text = "赞 " + doThumbsNum
                    // Appending "" turns the result into a String for the text view.
                    tv_timer.text = GetTimeUtile.getTimeAgo(bean!!.result!!.time) + ""
                    thumbsFlag = bean!!.result!!.thumbsFlag
                    image_thumbs_up.setImageResource(if (thumbsFlag==0) R.mipmap.icon_thumbs_up else R.mipmap.icon_thumbs_up_red)
                } else {
                    // A non-200 answer only shows the server message, and the views keep their
                    // layout defaults.
                    ToastUtil.show(bean.message)
                }
            }, Consumer { throwable ->
                Log.d(
                    "TAG",
                    "",
                    throwable
                )
            })
    }

    companion object {
        /**
         * Puts the id under the "dynamicId" key, the same key initView reads.
         */
        fun open(context: Context, dynamicId: String) {
            val intent = Intent(context, DynamicInfoTextActivity::class.java)
            intent.putExtra("dynamicId", dynamicId)
            context.startActivity(intent)
        }
    }
}
