/*
 * Lists the user's payable bills in groups, lets the user pick bills and a payment method, and
 * hands the resulting order to a WeChat mini program or to the UnifyPay plugin. Each resume
 * reloads the bills through getBill. That call clears the selection and preselects the first bill
 * of the first group, together with its matching late fees. After that, the adapter's selection
 * callback keeps billIds, generateBillItem and totalPrice in step as bills are checked or
 * unchecked. Paying runs tv_pay, a confirm dialog, the showpopw sheet where payType is chosen,
 * then generateOrderNo, unifiedOrder and finally payWX or payAli.
 */
package com.renlevel.huayuancrm.ui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.QuickPayAdapter
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean
import com.renlevel.huayuancrm.ui.my.bean.GenerateOrderNoBillItem
import com.renlevel.huayuancrm.ui.my.bean.PayBean
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_quick_pay.*

import java.math.BigDecimal

class QuickPayActivity : BasePresenterActivity() {

    var mAdapter: QuickPayAdapter? = null
    var type: Int? = 0
    var buildingId: String? = ""
    var floorId: String? = ""
    var streetId: String? = ""
    var assetsId: String? = ""
    /**
     * Holds the ids of the selected main bills only. Its size drives the selected-items counter,
     * and linked late-fee ids are never added to it.
     */
    var billIds: ArrayList<String> = ArrayList( )
    /**
     * Order lines sent as billItems by generateOrderNo: one per selected bill plus one per linked
     * bill id, each tagged with the building, floor, street and asset of its group.
     */
    var generateBillItem: ArrayList<GenerateOrderNoBillItem> = ArrayList()
    /**
     * Set from the generateOrderNo response and read by unifiedOrder; it keeps the last value
     * between payments.
     */
    var orderNo: String? = ""
    override fun getContentView(): Int {
        return R.layout.activity_quick_pay
    }

    companion object {
        /**
         * Starts this screen with type stored under the "type" extra, defaulting to 0.
         */
        fun open(context: Context, type: Int = 0) {
            val intent = Intent(context, QuickPayActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "快捷缴费")
        ll_top.setBackgroundResource(R.color.color_e6e6e6)

        mAdapter = QuickPayAdapter()
        rv.setLayoutManager(
            LinearLayoutManager(
                currentActivity as Context,
                RecyclerView.VERTICAL, false
            )
        )
        rv.setAdapter(mAdapter)


        // The header's right icon opens ShopStreeManagerActivity. Coming back runs onResume, which
        // reloads the bills and drops the current selection.
        Util.getRighView(currentActivity as Activity)
            .setVisibility(View.VISIBLE)
        Util.getRighView(currentActivity as Activity)
            .setImageResource(R.mipmap.ic_quick_set)
        Util.getRighView(currentActivity as Activity)
            .setOnClickListener {
                ShopStreeManagerActivity.open( currentActivity as Context,0)
            }

        // With no bill selected only a toast is shown. Otherwise the confirm dialog opens: its
        // second callback opens the payment sheet and its first does nothing.
        tv_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (billIds.isEmpty()){
                    ToastUtil.show("请选择缴费账单")
                }else{
                    AlertDialogUtil().showPayDialog(currentActivity as Context, "", "确认", "取消",
                        Consumer<String> { }, Consumer<String> { showpopw(tv_pay) })
                }

            }
        })
        // Called by the adapter on each check change. b is the new checked state, item the bill
        // and s its group. billId is an extra id sent alongside, which gets its own order line
        // when it is not empty.
        mAdapter?.setClickListener(object : QuickPayAdapter.SelctClickListener {
            override fun onItemClick(faposition: Int, position: Int, b: Boolean,item: PayBillBean?, s: GardenAreaBean,billId:String) {

                if (b){
                    // Only item's amount, in cents, is added here. For example, a total of 10000
                    // plus an item of 2550 gives 12550, shown as 125.50.
                    totalPrice = totalPrice?.add( BigDecimal(item?.amount))
                    totalNum =   totalNum?.plus(1)
                    var generateOrderNoBillItem = GenerateOrderNoBillItem(
                        s.buildingId,
                        s.floorId,
                        s.streetId,
                        s.assetId,
                        item?.billId.toString()
                    )
                    if (!TextUtils.isEmpty(billId)){
                        var  generateOrderNoBillItem1 = GenerateOrderNoBillItem(
                            s.buildingId,
                            s.floorId,
                            s.streetId,
                            s.assetId,
                            billId
                        )
                        generateBillItem.add(generateOrderNoBillItem1)
                    }
                    item?.billId?.let { billIds.add(it) }
                    generateBillItem.add(generateOrderNoBillItem)

                }else{
                    totalPrice = totalPrice?.subtract( BigDecimal(item?.amount))
                    totalNum =   totalNum?.minus(1)
                    // Unchecking removes every order line whose billId matches either the item's
                    // id or the extra id, so both lines added on check go away together.
                    billIds.remove(item?.billId)
                    // iterate over a copy so matching items can be removed from the list
                    for (generateBillItem in ArrayList(generateBillItem)) {
                        if (item?.billId.equals(generateBillItem.billId, false)
                            ||billId.equals(generateBillItem.billId, false)
                            ) {
                            this@QuickPayActivity.generateBillItem.remove(generateBillItem)
                        }
                    }
                }
                tv_12.visibility=View.VISIBLE
                if (billIds.isNotEmpty()){
                    tv_num?.text="已选${billIds.size}项  合计"
                    // The total is kept in cents and shown divided by 100 with two decimals. For
                    // whole-cent values the division is exact, so the rounding mode never changes
                    // the shown number.
                    tv_total_price?.text="${totalPrice?.divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN)}"
                }else{
                    tv_num?.text="已选${billIds.size}项  合计"
                    tv_total_price?.text="0.00"
                }
            }

        })

    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning from the payment app or another screen
        // always resets the selection to the server's current bills.
        getBill()
    }

    var mBillList: ArrayList<GardenAreaBean> = ArrayList()
    var totalPrice: BigDecimal? = BigDecimal(0)
    var totalNum: Int? = 1
    /**
     * Fetches the bill groups. A 200 response resets billIds, generateBillItem, the total and the
     * counter text before the new data is shown; other codes only show a toast, and errors are
     * only logged.
     */
    fun getBill() {
        Api().instanceGson.getBillList().observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Consumer<BaseResponse<List<GardenAreaBean>>> {
                override fun accept(
                    response: BaseResponse<List<GardenAreaBean>>
                ) {
                    if (response.getCode() == 200) {
                        billIds.clear()
                        mBillList.clear()
                        generateBillItem.clear()
                        totalPrice = BigDecimal(0)
                        findViewById<TextView>(R.id.tv_num)?.text="已选0项  合计"
                        findViewById<TextView>(R.id.tv_total_price)?.text="0.00"
                        // Shows the list or the empty view depending on whether any group came
                        // back.
                        if (!response.result.isEmpty()) {
                            layout_rv.visibility=View.VISIBLE
                            layout_empty.visibility=View.GONE
                        }else{
                            layout_rv.visibility=View.GONE
                            layout_empty.visibility=View.VISIBLE
                        }
                        mBillList.addAll(response.result)
                        var  totalPrice1 = BigDecimal(0)
                        mAdapter?.setNewData(mBillList)
                        // On load the first bill of the first group is preselected, and the
                        // counter text is set to one item to match. With no groups, or no bills in
                        // the first group, nothing is preselected and the total stays at zero.
                        if (response.result.isNotEmpty()&&response.result.get(0).bills.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_num)?.text="已选1项  合计"
                            var generateOrderNoBillItem = GenerateOrderNoBillItem(
                                mBillList[0]?.buildingId,
                                mBillList[0].floorId,
                                mBillList[0].streetId,
                                 mBillList[0].assetId,
                                mBillList[0].bills.get(0)?.billId.toString()

                            )
                            billIds.add(mBillList[0].bills[0].billId)
                            mBillList[0].bills[0].is_check = true
                            for (i in 0 until mBillList[0].bills.size) {
                                // A late fee belongs to the first bill when its contractId equals
                                // that bill's billId. Each such fee gets its own order line and
                                // adds to totalPrice1, but it is not added to billIds, so the
                                // counter stays at one.
                                if  (mBillList[0].bills[i]?.itemName.equals("滞纳金", false)){
                                    if (mBillList[0].bills[0]?.billId?.equals(mBillList[0].bills[i].contractId) == true){
                                        var  generateOrderNoBillItem2 = GenerateOrderNoBillItem(
                                            mBillList[0]?.buildingId,
                                            mBillList[0].floorId,
                                            mBillList[0].streetId,
                                            mBillList[0].assetId,
                                            mBillList[0].bills[i]?.billId.toString()
                                        )
                                        generateBillItem.add(generateOrderNoBillItem2)
                                        totalPrice1= totalPrice1.add(BigDecimal(mBillList[0].bills[i]?.amount))
                                    }
                                }
                            }

                            // The preselected total is the first bill's amount plus the matched
                            // late-fee amounts, or zero if none matched.
                            totalPrice = BigDecimal(mBillList[0].bills[0].amount).add(totalPrice1)
                            // Example: a first bill of 10000 with one matching late fee of 500
                            // gives 10500, shown as 105.00.
                            findViewById<TextView>(R.id.tv_total_price)?.text="${
                                totalPrice?.divide(
                                    BigDecimal(100),
                                    2,
                                    BigDecimal.ROUND_HALF_DOWN
                                )
                            }"
                            rv.visibility=View.VISIBLE
                            tv_pay.visibility=View.VISIBLE
                            // The first bill's own line is appended after its late-fee lines.
                            generateBillItem.add(generateOrderNoBillItem)
                        }

                    } else {
                        ToastUtil.show(response.message)
                    }
                }
            }, Consumer<Throwable> { t -> LogUtil.d("throwable" + t.toString()) })
    }

    /**
     * Sends type "2" and all collected order lines as JSON. Only a 200 response with a non-empty
     * order number moves on to unifiedOrder; any other outcome ends the flow with a toast or a log
     * entry.
     */
    fun generateOrderNo(){
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = "2";
        map["billItems"] =   generateBillItem

        Api().instanceGson.generateOrderNo(

            Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Consumer<BaseResponse<String>> {
                override fun accept(
                    response: BaseResponse<String>
                ) {
                    if (response.getCode() == 200) {
                        orderNo=response.result
                        if (!TextUtils.isEmpty(orderNo)){
                            unifiedOrder()
                        }
                    } else {
                        ToastUtil.show(response.message)
                    }
                }
            }, Consumer<Throwable> { t -> LogUtil.d("throwable" + t.toString()) })
    }
    /**
     * Defaults to "2", the WeChat path. Because the sheet is reused, the last choice carries over
     * to the next opening.
     */
    var payType: String? = "2"
    /**
     * Branches on the payType chosen in the sheet. For "2", the order number goes straight to
     * payWX and the request map is not sent. Any other value sends the map to the server and
     * passes the string form of the returned result to payAli.
     */
    fun unifiedOrder(){
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = payType.toString();
        map["orderNo"] = orderNo.toString()
        if (payType=="2"){
            payWX(orderNo.toString())
        }else{
            Api().instanceGson.unifiedOrder(

                Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Consumer<BaseResponse<PayBean>> {
                    override fun accept(
                        response: BaseResponse<PayBean>
                    ) {
                        if (response.getCode() == 200) {
                            payAli(response.result.toString())
                        } else {
                            ToastUtil.show(response.message)
                        }
                    }
                }, Consumer<Throwable> { t -> LogUtil.d("throwable" + t.toString()) })
        }

    }
    /**
     * Builds a UnifyPayRequest from the server's payment data and sends it through the plugin
     * instance for this activity.
     */
    fun payAli(appPayRequest: String) {
        val request = UnifyPayRequest()
        request.payChannel = "04"
        request.payData = appPayRequest
        UnifyPayPlugin.getInstance(currentActivity as Context).sendPayRequest(request)
    }

    /**
     * On this path the payment happens inside the WeChat mini program. The order number travels as
     * the orderNo query parameter of its payment page, and nothing is awaited here.
     */
    fun payWX(appPayRequest: String) {
        val api = WXAPIFactory.createWXAPI(currentActivity as Context,  "YOUR_WX_APP_ID")
        api.registerApp("YOUR_WX_APP_ID")
        val reqapplets = WXLaunchMiniProgram.Req()
        reqapplets.userName = "YOUR_MINI_PROGRAM_ID"
        reqapplets.path= "pages/payment/index?orderNo=${appPayRequest}"
        reqapplets.miniprogramType = 0
        api.sendReq(reqapplets)
    }
    /**
     * The sheet view and its window are created on the first showpopw call and reused afterwards.
     * Later calls only refresh the price and rebind the listeners.
     */
    private var bottomWindow: PopupWindow? = null
    private var bottomDialog: View? = null
    fun showpopw(v: View) {
        // The screen is dimmed before the sheet shows. poponDismissListener restores full opacity
        // when the sheet closes by any route.
        backgroundAlpha(0.5f)
        if (bottomWindow == null) {
            bottomDialog=LayoutInflater.from(currentActivity as Context).inflate(R.layout.pop_pay, null)
            bottomWindow = PopupWindow(
                bottomDialog,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        var tvRealPrice = bottomDialog?.findViewById<TextView>(R.id.tv_real_price)
        var tvPay = bottomDialog?.findViewById<TextView>(R.id.tv_pay)
        var tv_title = bottomDialog?.findViewById<TextView>(R.id.tv_title)
        var btnClose = bottomDialog?.findViewById<ImageView>(com.tencent.liteav.demo.player.R.id.iv_close)
        var cb_wx = bottomDialog?.findViewById<CheckBox>(R.id.cb_wx)
        var cb_alipay = bottomDialog?.findViewById<CheckBox>(R.id.cb_alipy)
        var cb_bank = bottomDialog?.findViewById<CheckBox>(R.id.cb_bank)
        // Shows the same current total as the bottom bar, divided by 100 with two decimals.
        tvRealPrice?.text= "${totalPrice?.divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN)}"

        showPop(v, bottomWindow!!)
        tv_title?.text="快捷缴费"
        tvPay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The chosen client app must be installed before an order is created. The sheet is
                // dismissed right after the request starts, before its response arrives.
                if(payType=="2"){
                    if (!CommonAppConfig.isAppExist("com.tencent.mm")) {
                        ToastUtil.show("未安装微信")
                    } else {
                        generateOrderNo()
                        if (bottomWindow!=null){
                            bottomWindow?.dismiss()
                        }
                    }
                }else{
                    if (!CommonAppConfig.isAppExist("com.eg.android.AlipayGphone")) {
                        ToastUtil.show("未安装支付宝")
                    } else {
                        generateOrderNo()
                        if (bottomWindow!=null){
                            bottomWindow?.dismiss()
                        }
                    }
                }

            }

        })
        btnClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (bottomWindow!=null){
                    bottomWindow?.dismiss()
                }
            }
        })

        // The three boxes act as a single choice: each click unchecks the other two. The WeChat
        // box sets payType to "2" and the Alipay box sets it to "1".
        cb_wx?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (cb_alipay!=null){
                    cb_alipay.isChecked=false
                }
                if (cb_bank!=null){
                    cb_bank.isChecked=false
                }
                payType="2"
            }

        })
        cb_alipay?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (cb_wx!=null){
                    cb_wx.isChecked=false
                }
                if (cb_bank!=null){
                    cb_bank.isChecked=false
                }
                payType="1"
            }

        })

        cb_bank?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (cb_alipay!=null){
                    cb_alipay.isChecked=false
                }
                if (cb_wx!=null){
                    cb_wx.isChecked=false
                }
            }

        })
    }


    /**
     * Restores full window opacity whenever the sheet is dismissed, whether by its close button, a
     * pay click or an outside touch.
     */
    inner class poponDismissListener() : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            backgroundAlpha(1.0f)
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun backgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind the sheet and 1.0
        // restores it.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    /**
     * @param v  点击当前控件的View
     * @param popWindow  需要处理的popuWindow
     *
     */
  fun showPop(v: View?, popWindow: PopupWindow) {
        // Focusable lets the sheet receive key events, so the back key dismisses it.
        popWindow.isFocusable = true
        if (Build.VERSION.SDK_INT >= 3) {
            //设置popupWindow是否能点击外面消失
            popWindow.isOutsideTouchable = true
        }
        // An empty BitmapDrawable is set as the background because, on older platform releases, a
        // PopupWindow only dismisses on an outside touch or the back key when it has a background.
        val dw = BitmapDrawable()
        popWindow.setBackgroundDrawable(dw)
        if (Build.VERSION.SDK_INT >= 3) {
            popWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        }
        if (Build.VERSION.SDK_INT >= 4) {
            popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popWindow.setOnDismissListener(poponDismissListener())
        //在窗口底部显示
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }
}
