/*
 * Shows the preview screen for a scheduled live room, built from a serialized LiveOpenBean and a
 * room id passed in the intent. initView fills the images and texts and picks which of the two
 * follow buttons is visible from preFollow. It also wires the follow button to a request that
 * swaps those buttons when the response code is 200. Share data is fetched once at startup into
 * shareResult, which the share button reads; if nothing has arrived yet, a tap asks for it again
 * and shows a toast instead of the dialog.
 */
package com.renlevel.huayuancrm.ui.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment
import com.renlevel.huayuancrm.common.views.CouponDownTextView
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean
import com.renlevel.huayuancrm.ui.live.bean.ShareBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

class LiveAnnouncementPlayActivity : BasePresenterActivity() {

    /**
     * Set from the intent in initView and sent as "roomId" in both the follow and share requests,
     * so it must be filled before getShare runs.
     */
    var roomId = ""
    override fun getContentView(): Int {
        return R.layout.activity_live_announcement_play
    }

    companion object {
        /**
         * Starts this screen for a result with request code 200; the bean must be Serializable
         * because initView reads it back with getSerializableExtra.
         */
        fun open(context: Activity, t: LiveOpenBean, roomId: String) {
            val intent = Intent(context, LiveAnnouncementPlayActivity::class.java)
            intent.putExtra("t", t)
            intent.putExtra("roomId", roomId)
            context.startActivityForResult(intent, 200);
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "直播预告")

        // The "t" extra is required, since this non-null cast throws when it is missing.
        val t = intent.getSerializableExtra("t") as LiveOpenBean
        roomId = intent.getStringExtra("roomId").toString()
        // One photo URL feeds both the blurred-style background view and the header view.
        ImageUtil.setImageUrl(findViewById(R.id.image_bg), t.photo)
        ImageUtil.setImageUrl(findViewById(R.id.image_header), t.photo)
        findViewById<TextView>(R.id.user_name).text = t.name.toString()
        findViewById<TextView>(R.id.name).text = t.preTime.toString()
        findViewById<Button>(R.id.bt_get).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val map: MutableMap<String, String> = HashMap()
                map["roomId"] = roomId
                // Results are moved to the main thread because the subscriber changes button
                // visibility.
                Api().instanceGson.livePreFollow(Util.encodeGson(map)).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<Any>?> {
                        // Only code 200 swaps the buttons; any other code or an error leaves them
                        // as they are.
                        if (it?.code == 200) {
                            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
                            findViewById<Button>(R.id.bt_get).visibility = View.GONE
                        }
                    }, Consumer {
                    });
            }

        })
        // A preFollow of 1 gives the same button state a successful follow request produces; any
        // other value shows the reverse.
        if (t.preFollow == 1) {
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_get).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.bt_del).visibility = View.GONE
            findViewById<Button>(R.id.bt_get).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.bt_del).setOnClickListener {

        }


        // Started early so shareResult is usually ready by the first share tap, but the answer is
        // asynchronous and may not have arrived yet.
        getShare()
        // This single dialog is reused for every tap, with its fields overwritten from shareResult
        // before each show.
        val share = ShareDialogFragment.newInstance()
        findViewById<Button>(R.id.bt_share).setOnClickListener(object : View.OnClickListener {
            @SuppressLint("CheckResult")
            override fun onClick(p0: View?) {
                // With no data yet, a new request is sent and the tap ends here, so the user must
                // tap again after it completes.
                if (shareResult == null) {
                    getShare()
                    ToastUtil.show("没有获取到分享的信息");
                    return;
                }
                share.cardUrl = shareResult!!.cardUrl
                share.url = shareResult!!.path
                share.imageUrl = shareResult!!.photo
                share.title = shareResult!!.title
                share.wechatId = shareResult!!.wechatId
                share.show(supportFragmentManager, "share")
            }
        })

        //优惠券倒计时
        val couponTimeDownView = findViewById<CouponDownTextView>(R.id.timer_down)
        // Each tick writes the remaining time back into the bean, keeping t.remainingTime in step
        // with the view.
        couponTimeDownView.init(t.remainingTime, object : CouponDownTextView.CouponDownInterface {
            override fun runText(timer: Long) {
                t.remainingTime = timer
            }

            override fun runDown() {

            }
        })

    }

    /**
     * Stays null until a getShare response arrives, and is written on the main thread where the
     * share button reads it.
     */
    var shareResult: ShareBean? = null

    //获取分享信息
    @SuppressLint("CheckResult")
    fun getShare() {
        // Posts the room id to liveShare; a failed request leaves shareResult as it was, so a
        // later share tap retries.
        val map: MutableMap<String, String> = HashMap()
        map["roomId"] = roomId
        Api().instanceGson.liveShare(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result itself may be null, which keeps the share button on its retry path.
                shareResult = it.result
            }, {

            })
    }

}
