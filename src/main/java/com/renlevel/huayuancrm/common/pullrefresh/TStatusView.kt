/*
 * Drives a status overlay that switches between a loading state and an empty or error state by
 * toggling its child views, after first calling the base StatusView behaviour in each override.
 * init binds the child views from the layout returned by getContentResource, so the show methods,
 * which use !! on several of those views, depend on init having run. The flag-based and
 * throwable-based entry points both lead into showEmpty(resource, text), which sets the icon and
 * message. showLoading hides that content and shows the spinner and title instead.
 */
package com.renlevel.huayuancrm.common.pullrefresh

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.android.screen.common.utiles.ImageUtil
import com.github.ybq.android.spinkit.SpinKitView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tticar.newstore.common.pullrefresh.StatusView
import retrofit2.HttpException
import java.net.UnknownHostException

class TStatusView(context: Context, attrs: AttributeSet?) : StatusView(context, attrs) {
    var imError: AppCompatImageView? = null
    var imLoading: SpinKitView? = null
    var tvError: AppCompatTextView? = null
    var tvTitle: AppCompatTextView? = null
    var btnRefresh: AppCompatTextView? = null
    var lin_rel: LinearLayout? = null
    internal var refreshLayout: RefreshLayout? = null


    fun setOnRefreshListener(onRefreshListener: RefreshLayout){
        this.refreshLayout = onRefreshListener
    }

    override fun getContentResource(): Int {
        return R.layout.view_statusview
    }

    /**
     * Runs after super.init; any id missing from the layout leaves its field null, and the later
     * !! accesses would then throw.
     */
    override fun init(context: Context) {
        super.init(context)
        imError = findViewById<View>(R.id.im_error) as AppCompatImageView?
        imLoading = findViewById<View>(R.id.im_loading) as SpinKitView?
        tvError = findViewById<View>(R.id.tv_error) as AppCompatTextView?
        tvTitle = findViewById<View>(com.tencent.liteav.demo.player.R.id.tv_title) as AppCompatTextView?
        btnRefresh = findViewById<View>(R.id.btn_refresh) as AppCompatTextView?
        lin_rel = findViewById<View>(R.id.lin_rel) as LinearLayout?
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        // Only HTTP errors and unresolved hosts get the network message and the retry prompt; any
        // other throwable gets a generic message and no button.
        if (throwable is HttpException || throwable is UnknownHostException) {
            showEmpty(R.mipmap.ic_error_wiff, "网络不给力")
            // Must come after showEmpty, which hides the refresh button; reversing the order would
            // leave the button hidden.
            btnRefresh!!.visibility = View.VISIBLE
            btnRefresh!!.text = Util.text("请检查网络连接后,点击重试", 4)
        } else {
            showEmpty(R.mipmap.ic_error_wiff, "程序出现异常")
        }
    }
    //flag 为 live、shop、class、live2 时显示对应的图片和提示，其他情况显示 text
    fun showEmpty(text:String){
        showEmpty(R.mipmap.ic_error_null, text)
    }
    /**
     * Flags are matched exactly and are case-sensitive, and the four known flags ignore the text
     * argument: showEmpty("x", "shop") shows the shop icon and message, not "x".
     */
    fun showEmpty(text:String,flag:String){
        if (flag=="live"){
            showEmpty(R.mipmap.icon_my_live_image, "您还未发起过任何直播，请点击右下角开播按钮创建直播")
        }else if (flag=="shop"){
            showEmpty(R.mipmap.icon_my_errory_shop, "暂未搜索到产品，您可以去工作台发布产品！")
        }else if (flag=="class"){
            showEmpty(R.mipmap.icon_class_errory, "您还未建立过分类，请点击下方按钮新建分类")
        }else if (flag=="live2"){
            showEmpty(R.mipmap.icon_my_live_image, "您当前还没有直播权限\n可点击右上角客服咨询")
        }else{
            showEmpty(R.mipmap.ic_error_null, text)
        }
    }

    override fun showEmpty(resource: Int, text: String) {
        super.showEmpty(resource, text)
        btnRefresh!!.visibility = View.GONE
        imLoading!!.visibility = View.GONE
        // Resets alpha to fully opaque, whatever it was set to before.
        alpha = 1f
        imError!!.visibility = View.VISIBLE
        tvTitle!!.visibility = View.GONE
        tvError!!.visibility = View.VISIBLE
        ImageUtil.displayImage(resource, imError!! as ImageView)
        // An empty string falls back to a default message.
        if (TextUtils.isEmpty(text)) {
            tvError!!.text = "暂无数据"
        } else {
            tvError!!.text = text
        }
    }

    override fun refresh(l: OnClickListener) {
        super.refresh(l)
        // Puts the same listener on the whole content container, so a tap anywhere in it triggers
        // the refresh.
        lin_rel!!.setOnClickListener(l)
    }

    override fun showLoading() {
        super.showLoading()
        // The ?. calls tolerate unbound views, but the btnRefresh and tvTitle accesses below use
        // !! and throw if init found no such view.
        imLoading?.visibility = View.VISIBLE
        tvTitle?.visibility = View.VISIBLE
        tvError?.visibility = View.GONE
        imError?.visibility = View.GONE
        btnRefresh!!.visibility = View.GONE
        tvTitle!!.text = "在路上了，马上到..."
    }

    /**
     * Reports only the view's own visibility, not which state is currently displayed.
     */
    fun isLoading(): Boolean {
        return visibility == View.VISIBLE

    }
}
