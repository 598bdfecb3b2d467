/*
 * Fetches a QR authorization record from the server, fills the screen with it and runs two
 * one-second timers. ticketQr hides the loading dialog, writes memo, phone, name and total count,
 * then stores url and authStatus. It restarts the refresh countdown when qrTime is positive and
 * the status is 1 with a non-empty url, and the start countdown when startTime is positive. Each
 * timer bumps its generation counter before starting, and a tick continues only while its captured
 * generation still matches, so a newer response ends older loops. Both countdowns fetch again when
 * they reach zero.
 */
package com.renlevel.huayuancrm.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.TimeUtil
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.my.adapter.EmpowerListAdapter
import com.renlevel.huayuancrm.ui.my.bean.TicketQrBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_empower_code.*
import kotlinx.coroutines.delay

/**
 *授权码界面
 */
class MineEmpowerCodeFragment : BaseFragmentV2() {

    /**
     * Created in initView; ticketQr reaches it through ?. so a response arriving earlier skips the
     * list update.
     */
    var mAdapter: EmpowerListAdapter? = null


    /**
     * Last fetched QR address; with authStatus it decides whether a tap or the end of the refresh
     * countdown may fetch again.
     */
    var url = ""
    var list = ArrayList<TicketQrBean.AuthInfo>()
    var authStatus: Int? = 1
    /**
     * Generation of the refresh countdown; a pending tick stops once this no longer equals the
     * value it captured.
     */
    private var refreshGen = 0
    /**
     * Generation of the start countdown, used the same way as refreshGen.
     */
    private var countdownGen = 0

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_empower_code, null)
    }

    override fun initView(view: View) {
        mAdapter = EmpowerListAdapter()
        rv_people!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_people!!.adapter = mAdapter
        // A tap skips the remaining wait: delayTimeRefresh(0) goes straight to the fetch branch.
        image_qr.setOnClickListener {
            if (authStatus==1 && !TextUtils.isEmpty(url)){
                delayTimeRefresh(0L)
            }
        }
    }

    override fun initData() {
        ticketQr()
    }

    private fun ticketQr(){
        Api().getInstanceGson().ticketQr()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<TicketQrBean>> {
                if (LoadingDialog.isShow()){
                    LoadingDialog.hide()
                }
                if (it.code==200) {
                    if (TextUtils.isEmpty(it.result.memo)){
                        tv_8.text = "1.请于订单上传截至日期之前，将文化节专用销售单上传到奖券兑换系统。\n" +
                                "2.抽奖当天由本人使用“花园购”APP进行现场核销和抽奖、过期兑换码作废。\n" +
                                "3.特等奖至四等奖，需由本人亲自携带核销手机、中奖奖券、身份证原件进行复核后发放。"
                    }else{
                        tv_8.text = it.result.memo.toString()
                    }
                    tv_phoe.text = "手机号：" + it.result.phone
                    tv_name.text = "代抽奖人姓名：" + it.result.realUserName
                    list.clear()
                    // Total is the sum of num over all entries plus ticketCount, e.g. nums 2 and 3
                    // with ticketCount 1 show 6; with an empty list tv_money and the adapter keep
                    // their old content.
                    var count = 0
                    if (it.result.authInfoList.isNotEmpty()){
                        for (item in it.result.authInfoList){
                            count += item.num
                        }
                        count += it.result.ticketCount
                        tv_money.text = "${count}次"
                        list.addAll(it.result.authInfoList)
                        mAdapter?.setNewData(list)
                    }

                    url = it.result.qrCode
                    authStatus = it.result.status
                    if (it.result.qrTime>0){
                        if (authStatus==1 && !TextUtils.isEmpty(url)){
                            // Bumped before starting so a loop from an earlier response stops at
                            // its next tick.
                            refreshGen++
                            delayTimeRefresh(it.result.qrTime)
                        }
                    }





                    // Statuses 0, 1 and 3 show the server QR image, 2 shows a bundled image, and
                    // any other value leaves label and image as they were.
                    when (it.result.status) {
                        0 -> {
                            tv_4.text = "未开始"
                            ImageUtil.setImageUrlNoCrop(image_qr, it.result.qrCode)
                        }
                        1 -> {
                            tv_4.text = "已开始未兑换"
                            ImageUtil.setImageUrlNoCrop(image_qr, it.result.qrCode)
                        }
                        2 -> {
                            tv_4.text = "奖券已兑换"
                            ImageUtil.displayImage(R.mipmap.ic_has_duihuan,image_qr)
                        }
                        3 -> {
                            tv_4.text = "奖券已过期"
                            ImageUtil.setImageUrlNoCrop(image_qr, it.result.qrCode)
                        }
                    }

                    //有开始时间时进入倒计时
                    if (it.result.startTime > 0) {
                        countdownGen++
                        delayTime(it.result.startTime)
                    }
                }

            }, Consumer<Throwable> {
                if (LoadingDialog.isShow()){
                    LoadingDialog.hide()
                }
            })
    }

    /**
     * 倒计时
     */
    fun delayTime(time: Long) {
        // time counts seconds, one per loop; at zero the screen shows zero and fetches again, and
        // a positive startTime in that response starts a new loop.
        if (time > 0) {
            lin_lot_qr_time.text = TimeUtil.getWithdrawTime(time)
        } else {
            ticketQr()
            lin_lot_qr_time.text = "兑换倒计时：0天0时0分0秒"
            return
        }
        val gen = countdownGen
        CoroutinesUtil.launchIO {
            delay(1000)
            // Views are only touched on the main thread; the wait itself runs on the IO side.
            CoroutinesUtil.withMain {
                if (gen == countdownGen) {
                    lin_lot_qr_time.text = TimeUtil.getWithdrawTime(time)
                    delayTime(time - 1)
                }
            }
        }
    }

    fun delayTimeRefresh(time:Long){
        // Shows nothing while counting; qrTime 5 leads to a fetch about five seconds later, and
        // the status and url are checked again at that moment.
        if (time>0){
            val gen = refreshGen
            CoroutinesUtil.launchIO {
                delay(1000)
                CoroutinesUtil.withMain {
                    if (gen == refreshGen) {
                        delayTimeRefresh(time - 1)
                    }
                }
            }
        }else{
            if (authStatus==1 && !TextUtils.isEmpty(url)){
                LoadingDialog.showDialog(activity)
                ticketQr()
            }
        }
    }
}
