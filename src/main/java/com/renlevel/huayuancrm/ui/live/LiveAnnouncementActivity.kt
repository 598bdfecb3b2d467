/*
 * Shows a preview screen for a scheduled live broadcast from the LiveInfoBean passed in by open(),
 * and lets the user start, delete or share it and add goods to it. initView fills the views and
 * stores roomId, then requests share data for that roomId into shareResult, which the share button
 * reads later. Starting and deleting each call a server endpoint and close the screen when the
 * response code is 200. Goods chosen elsewhere come back through onActivityResult, which refreshes
 * the image strip and sends their ids to the server via liveGoodsAdd.
 */
package com.renlevel.huayuancrm.ui.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment
import com.renlevel.huayuancrm.common.views.CouponDownTextView
import com.renlevel.huayuancrm.ui.live.adapter.ImageHeaderAdapter
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveBean
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean
import com.renlevel.huayuancrm.ui.live.bean.ShareBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class LiveAnnouncementActivity : BasePresenterActivity() {

    /**
     * Empty until initView copies it from the bean, so getShare must run after that assignment.
     */
    var roomId: String = ""
    var imageHeader: ImageHeaderAdapter? = null
    /**
     * Null until a liveShare response arrives; the share button checks it before opening the
     * dialog.
     */
    var shareResult: ShareBean? = null
    override fun getContentView(): Int {
        return R.layout.activity_live_announcement
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "直播预告")
        // Reads the bean that open() stores under the "t" key.
        val bean = intent.getSerializableExtra("t") as LiveInfoBean
        ImageUtil.setImageUrl(findViewById<ImageView>(R.id.image_bg), bean.photo)
        ImageUtil.setImageUrl(findViewById<ImageView>(R.id.image_header), FastData.getUser().avatarUrl)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.fruitRecyclerView).layoutManager = layoutManager
        imageHeader = ImageHeaderAdapter()
        findViewById<RecyclerView>(R.id.fruitRecyclerView).adapter = imageHeader
        // The header list is replaced only when the bean has at least one goods photo; otherwise
        // the adapter keeps the list it starts with.
        if (bean.goodsPhotos != null && bean.goodsPhotos!!.size > 0) {
            imageHeader?.list = bean.goodsPhotos
            imageHeader?.notifyDataSetChanged()
        }
        imageHeader!!.setOnClickListener(Consumer {
            LiveShopActivity.open(getCurrentActivity())

        })
        // Set before getShare runs at the end of initView, because that request sends roomId.
        roomId = bean.roomId
        findViewById<TextView>(R.id.goodShopSize).text = bean.goodsNum.toString() + "件宝贝"
        findViewById<TextView>(R.id.user_name).text = bean.name.toString() + ""
        findViewById<TextView>(R.id.name).text = bean.preTime.toString() + ""
        findViewById<Button>(R.id.bt_get).setOnClickListener {
            openLive()
        }
        findViewById<Button>(R.id.bt_del).setOnClickListener {
            // The second consumer runs liveRemove on confirm; the first does nothing, so keeping
            // the preview only closes the dialog.
            AlertDialogUtil().show(getCurrentActivity()
                    , "", "确认删除预告", "保留预告", "确认删除",
                    Consumer { }, Consumer { liveRemove() })
        }
        // Each tick writes the remaining time back into bean.remainingTime.
        findViewById<CouponDownTextView>(R.id.timer_down).init(bean.remainingTime, object : CouponDownTextView.CouponDownInterface {
            override fun runDown() {
            }

            override fun runText(timer: Long) {
                bean.remainingTime = timer
            }
        })
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens the goods screen once.
        RxView.clicks(findViewById<LinearLayout>(R.id.lin_add_shop)).throttleFirst(1, TimeUnit.SECONDS).subscribe(Consumer {
            LiveShopActivity.open(getCurrentActivity())
        }, Consumer {
        })
        getShare()
        // One dialog instance is reused for every tap, with its fields overwritten from the latest
        // shareResult.
        val shareDialogFragment = ShareDialogFragment.newInstance()
        findViewById<ImageView>(R.id.image_geng).setOnClickListener {
            if (shareResult != null) {
                shareDialogFragment.cardUrl = shareResult!!.cardUrl
                shareDialogFragment.url = shareResult!!.path
                shareDialogFragment.imageUrl = shareResult!!.photo
                shareDialogFragment.title = shareResult!!.title
                shareDialogFragment.wechatId = shareResult!!.wechatId
                shareDialogFragment.show(supportFragmentManager, "share")
            } else {
                // Requests the data again so that a later tap can succeed; the toast appears at
                // once, before any new response.
                getShare()
                ToastUtil.show("没有获取到分享的信息")
            }
        }
    }

    fun getShare() {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        // Only the result field is kept and the response code is not checked, so shareResult can
        // still be null after a reply.
        Api().instanceGson.liveShare(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { t: BaseResponse<ShareBean> ->
            shareResult = t.result
        }, Consumer { })
    }

    private fun openLive() {
        Api().instanceGson.liveOpen().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (it.code == 200) {
                // The preview closes, and the live screen opens with the server's result.
                finish()
                LiveActivity.open(getCurrentActivity(), it.result)
            }
        }, Consumer {})

    }

    /**
     * The screen closes only on code 200; other codes and errors leave it open.
     */
    private fun liveRemove() {
        Api().instanceGson.liveRemove().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (it.code == 200) {
                finish()
            }
        }, Consumer {})
    }


    /**
     * The loading dialog is dismissed on every path: success, a non-200 code and an error.
     */
    private fun liveGoodsAdd(goodsIdsList: ArrayList<String>) {
        val loadingDialog = LoadingDialog.showDialog(getCurrentActivity())
        val map = HashMap<String, Any>()
        map["goodsIds"] = goodsIdsList
        Api().instanceGson.liveGoodsAdd(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (it.code == 200) {
                loadingDialog.dismiss()
                // The label counts the ids that were sent, not the bean's goodsNum; two selected
                // goods give a label starting with 2.
                findViewById<TextView>(R.id.goodShopSize).text = goodsIdsList.size.toString() + "件宝贝"
            } else {
                loadingDialog.dismiss()
            }
        }, Consumer <Throwable>{
            loadingDialog.dismiss()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result code delivered by the goods selection screen
        if (resultCode == 2001) {
            val list =
                data!!.getSerializableExtra("listShop") as ArrayList<GoodsLiveBean.GoodsListBean.ListBean>
            val goodsIdsList = ArrayList<String>()
            // Each goodsId becomes a string, so goods with ids 5 and 9 yield ["5", "9"].
            for (i in list) {
                goodsIdsList.add(i.goodsId.toString())
            }

            val imageUrls = ArrayList<String>()
            // An empty selection leaves the header images unchanged but still sends an empty id
            // list.
            if (list.size > 0) {
                for (i in list) {
                    imageUrls.add(i.photo)
                }
                imageHeader?.list = imageUrls
                imageHeader?.notifyDataSetChanged()
            }
            liveGoodsAdd(goodsIdsList)

        }
    }

    companion object {

        fun open(context: Activity, t: LiveInfoBean) {
            val intent = Intent(context, LiveAnnouncementActivity::class.java)
            intent.putExtra("t", t)
            // Starts the screen for a result with request code 200.
            context.startActivityForResult(intent, 200)
        }
    }
}
