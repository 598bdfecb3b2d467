/*
 * Shows one lottery exchange order and lets the user fill in or resubmit it: supplier company,
 * sales order number, amount, one purchase-slip photo and up to nine payment-proof photos.
 * initView reads orderId, type and statusType from the Intent built by open. It chooses an
 * editable or read-only layout and, when an id is present, loads the existing order through
 * ticketOrderInfo. Picked photos come back through onActivityResult, where imageShop, set by
 * whichever add control was tapped, sends them either to the slip preview or to the payment grid
 * adapter. Submitting needs a CertBean with status 1, which is fetched again on every onResume,
 * and save sends the collected fields and closes the screen on code 200.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ClickUtil
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.home.fragment.adapter.SupplyCompanyAdapter
import com.renlevel.huayuancrm.ui.my.bean.CertBean
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderCompanyListBean
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderInfoBean
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity
import com.renlevel.huayuancrm.ui.shopData.adapter.ImageUploadAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.ugckit.utils.ScreenUtils
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LotteriesExchangeSystemDetailActivity : BasePresenterActivity() {
    /**
     * Created on the first showChildpopw call and reused afterwards; viewDialog holds its inflated
     * content.
     */
    private var childWindow: PopupWindow? = null
    /**
     * Grid adapter for payment-proof photos; its list sets the remaining picker limit out of nine
     * and is the source of payPhoto in save.
     */
    private var adapterDetail2: ImageUploadAdapter? = null

    /**
     * Read from the "type" extra; 1 forces the read-only layout, and only 0 lets the supplier
     * field open the company picker.
     */
    var mtype = 0//1 审核  0内审
    /**
     * Read from the "statusType" extra; with mtype 0, any value other than 2 makes the screen
     * read-only.
     */
    var statusType = 0//0或1  待审核或内审   2 已审核
    /**
     * Set true while save's request is in flight and cleared in both its success and error
     * callbacks, so a second tap cannot send another request meanwhile.
     */
    var isFastClick = false

    /**
     * Latest real-name certificate state; while it is null, the submit button opens
     * CertAuthActivity instead of validating.
     */
    var mCertBean: CertBean? = null

    /**
     * Derived in initView from mtype and statusType, not from an extra; it decides whether the
     * slip delete icon shows and is passed to the grid adapter through setmType.
     */
    var type = 0//0 审核，修改 ，1  审核查看 //审核，修改

    /**
     * Preview entries for the slip photo handed to PhotoViewActivity; ticketOrderInfo and each
     * picker result clear it first.
     */
    var listPath = arrayListOf<PhotoBean>()

    var companyName = ""
    /**
     * Sent as fromCompanyId by save; filled from the loaded order, the 2006 activity result or the
     * popup selection.
     */
    var companyId = ""
    var orderId = ""
    /**
     * Tells onActivityResult which target the picker was opened for: true for the slip image,
     * false for the payment grid.
     */
    private var imageShop = true//true第一张照片
    /**
     * ticketOrderCompanyList appends to this without clearing it, so each successful call adds its
     * returned companies on top of the earlier ones.
     */
    var companyList = arrayListOf<TicketOrderCompanyListBean.CompaniesBean>()
    private var viewDialog: View? = null//选择供货厂家

    /**
     * Server path of the slip photo; empty means no slip, which blocks submission and is the state
     * the delete icon restores.
     */
    var shopImages = ""//进货单

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "上传订单")
        // Pan mode shifts the window instead of resizing it, so a focused number or price field
        // stays visible above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The string template turns a missing extra into the text "null", which counts as
        // non-empty in the check further down.
        orderId = "${intent.getStringExtra("orderId")}"
        mtype = intent.getIntExtra("type", 0)
        statusType = intent.getIntExtra("statusType", 0)

        // Read-only when mtype is 1, or when mtype is 0 and statusType is not 2. For example,
        // mtype 0 with statusType 1 hides the add controls and submit and sets type 1, while mtype
        // 0 with statusType 2 takes the editable branch.
        if (1 == mtype || (mtype == 0 && statusType != 2)) {
            findViewById<ImageView>(R.id.iv_1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_1).visibility = View.GONE
            findViewById<Button>(R.id.bt_get_1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_2).visibility = View.GONE
            findViewById<ImageView>(R.id.image_del).visibility = View.GONE
            findViewById<EditText>(R.id.ed_num).isFocusable = false
            findViewById<EditText>(R.id.ed_num).isCursorVisible = false
            findViewById<EditText>(R.id.ed_price).isFocusable = false
            findViewById<EditText>(R.id.ed_price).isCursorVisible = false
            type = 1
        } else {
            findViewById<ImageView>(R.id.iv_1).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_get_1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image_del).visibility = View.VISIBLE
            findViewById<EditText>(R.id.ed_num).isFocusable = true
            findViewById<EditText>(R.id.ed_num).isCursorVisible = true
            findViewById<EditText>(R.id.ed_price).isFocusable = true
            findViewById<EditText>(R.id.ed_price).isCursorVisible = true
            type = 0
        }

        // An existing order is fetched and overwrites the fields and photo state; a new order
        // starts with no slip, so the delete icon is hidden.
        if (orderId.isNotEmpty()) {
            ticketOrderInfo()
        } else {
            findViewById<ImageView>(R.id.image_del).visibility = View.GONE
        }


        // Three-column grid with both scroll directions turned off; together with nested scrolling
        // off below, the grid itself never scrolls its rows.
        findViewById<RecyclerView>(R.id.recyclerview_detail_2).layoutManager =
            object : GridLayoutManager(currentActivity, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        adapterDetail2 = ImageUploadAdapter()
        findViewById<RecyclerView>(R.id.recyclerview_detail_2).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerview_detail_2).adapter = adapterDetail2

        // All three add paths share this one dialog instance; they differ only in imageShop and
        // the picker's select limit.
        val imageDialog = ImageIconDialogFragment.newInstance()

//        添加图片0
        findViewById<ImageView>(R.id.iv_add_0)?.setOnClickListener {
            // Slip photo: once camera and storage permissions are granted, limits the picker to
            // one image and marks the result for the slip; a refusal only shows a toast.
            RxPermissions(this)
                .request(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(Consumer<Boolean> { aBoolean ->
                    if (aBoolean) {
                        imageShop = true
                        ImagePicker.getInstance().setSelectLimit(1)
                        imageDialog.isHead = false
                        imageDialog.show(supportFragmentManager, "imageDetail")
                    } else {
                        ToastUtil.show("请打开应用拍照权限")
                    }
                })
        }
//        添加图片2
        findViewById<LinearLayout>(R.id.layout_2)?.setOnClickListener {
            // Payment photos: the select limit is whatever remains of nine, so with 3 photos
            // already in the grid the picker allows 6.
            RxPermissions(this)
                .request(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(Consumer<Boolean> { aBoolean ->
                    if (aBoolean) {
                        imageShop = false
                        ImagePicker.getInstance()
                            .setSelectLimit((9 - adapterDetail2?.list!!.size))
                        imageDialog.isHead = false
                        imageDialog.show(supportFragmentManager, "imageDetail")
                    } else {
                        ToastUtil.show("请打开应用拍照权限")
                    }
                })
        }
//        删除图片接口
        adapterDetail2?.setOnClickListenerItem(object : ImageUploadAdapter.OnClickListenerItem {
            // The add tile inside the grid reopens the picker for payment photos with the same
            // remaining-of-nine limit, without asking for permissions again.
            override fun onClickListener() {
                imageShop = false
                ImagePicker.getInstance()
                    .setSelectLimit((9 - adapterDetail2?.list!!.size))
                imageDialog.isHead = false
                imageDialog.show(supportFragmentManager, "imageDetail")
            }

            override fun onDelImg() {
                // Elvis binds tighter than <=, so a null list counts as size 0; once the last
                // photo is removed, the grid is hidden and the empty add area shows again.
                if (adapterDetail2?.list?.size ?: 0 <= 0) {
                    findViewById<RecyclerView>(R.id.recyclerview_detail_2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_2).visibility = View.VISIBLE
                }
            }
        })
//        打款认证
        findViewById<Button>(R.id.bt_get_1).setOnClickListener {
            // Submission depends on the certificate: status 1 validates the form, 2 opens
            // CertAuthActivity, any other value only shows a toast, and a missing certificate also
            // opens CertAuthActivity.
            if (mCertBean != null) {
                when (mCertBean?.status) {
                    1 -> {
                        // Checks run in this order and stop at the first failure: supplier name,
                        // sales number, slip upload, amount, then at least one payment photo.
                        val name = findViewById<TextView>(R.id.ed_name).text.toString()
                        if (TextUtils.isEmpty(name.trim())) {
                            ToastUtil.show("请选择供货厂家")
                            return@setOnClickListener
                        }
                        val orderNum = findViewById<EditText>(R.id.ed_num).text.toString()
                        if (TextUtils.isEmpty(orderNum.trim())) {
                            ToastUtil.show("销售单号不能为空")
                            return@setOnClickListener
                        }

                        if (TextUtils.isEmpty(shopImages)) {
                            ToastUtil.show("请上传销售单")
                            return@setOnClickListener
                        }

                        val orderMoney = findViewById<EditText>(R.id.ed_price)?.text.toString()
                        if (TextUtils.isEmpty(orderMoney.trim())) {
                            ToastUtil.show("请输入进货金额")
                            return@setOnClickListener
                        }
                        if (adapterDetail2?.list?.isEmpty() == true) {
                            ToastUtil.show("请上传打款凭证")
                            return@setOnClickListener
                        }
                        // Two guards apply here: ClickUtil's own check and isFastClick, which
                        // stays true until save's request returns.
                        if (ClickUtil.canClick()) {
                            if (!isFastClick) {
                                save()
                            }
                        }
                    }
                    2 -> {
                        CertAuthActivity.open(
                            this,
                            0
                        )
                    }
                    else -> {
                        ToastUtil.show("实名认证审核中，请审核通过后再次提交")
                    }
                }
            } else {
                CertAuthActivity.open(this, 0)
            }
        }

//        选择供货厂家
        findViewById<TextView>(R.id.ed_name).setOnClickListener {
            // Only mtype 0 opens the company picker, so taps do nothing in the other modes.
            if (0 == mtype) {
                LotteriesExchangeStoreNameActivity.open(currentActivity)
            }
        }

//        供货厂家
        findViewById<LinearLayout>(R.id.layout_supply)?.setOnClickListener {
            // The whole supplier row follows the same mtype 0 rule as the name field.
            if (0 == mtype) {
                LotteriesExchangeStoreNameActivity.open(currentActivity)
            }
        }

//        删除进货单
        findViewById<ImageView>(R.id.image_del).setOnClickListener {
            // Clearing shopImages makes the slip required again before submit, and the add area
            // layout_1 reappears.
            findViewById<ImageView>(R.id.iv_order).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image_del).visibility = View.GONE
            shopImages = ""
        }

//        上传进货单照片预览
        findViewById<ImageView>(R.id.iv_order)?.setOnClickListener {
            // The preview shows listPath, which holds either the remote slip from ticketOrderInfo
            // or the latest picked slip.
            PhotoViewActivity.open(currentActivity, listPath, "")
        }
    }

    /**
     * Because the certificate is refreshed on every resume, coming back from CertAuthActivity
     * updates the submit gate without reopening this screen.
     */
    override fun onResume() {
        super.onResume()
        realStatus()
    }

    //实名信息
    fun realStatus() {
        // On code 200, mCertBean is replaced only by a non-null result, so an empty result keeps
        // the previous value; other codes toast the message, and errors are only logged.
        Api().instanceGson.realStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<CertBean>> { reslut ->
                if (reslut.code == 200) {
                    if (null != reslut.result)
                        mCertBean = reslut.result
                } else {
                    ToastUtil.show(reslut.message)
                }
            }, Consumer<Throwable> { error -> Log.d("test", error.toString()) })
    }

    //供货厂家
    fun ticketOrderCompanyList() {
        // Sends an empty keyword; successful results are appended to companyList, and failures are
        // ignored.
        val mhashMap = HashMap<String, String>()
        mhashMap["keyword"] = ""
        Api().instanceGson.ticketOrderCompanyList(Util.encodeGson(mhashMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<TicketOrderCompanyListBean>> { reslut ->
                if (reslut.code == 200) {
                    if (reslut.result.companies.size > 0)
                        companyList.addAll(reslut.result.companies)
                }
            }, Consumer<Throwable> { })
    }


    /**
     * Dims or restores the whole activity window; showChildpopw passes 0.5 and the dismiss
     * listener passes 1.
     */
    fun backgroundAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    //提交打款审核
    fun save() {
        // Set before the request so the submit guard blocks repeat taps until a callback clears
        // it.
        isFastClick = true
        val dialog = LoadingDialog.showDialog(currentActivity)
        val imgList = adapterDetail2?.list
        val listCard = arrayListOf<ImageItem>()
        var pics = ""
        // Only photos marked internet contribute their ossPath to payPhoto, each followed by a
        // comma; for example, paths a and b give "a,b,".
        if (imgList != null) {
            for (item in imgList) {
                if (item.internet) {
                    pics = "$pics${item.ossPath},"
                } else {
                    val imageItem = ImageItem()
                    imageItem.path = item.path
                    listCard.add(imageItem)
                }
            }
        }

        val mhashMap = HashMap<String, String>()
        // A new order sends an empty orderId; an existing one sends the id it was opened with.
        if (orderId.isNotEmpty()) {
            mhashMap["orderId"] = orderId
        } else {
            mhashMap["orderId"] = ""
        }
        mhashMap["fromCompanyId"] = companyId
        mhashMap["photo"] = shopImages
        mhashMap["orderMoney"] = findViewById<EditText>(R.id.ed_price).text.toString()
        mhashMap["orderNo"] = findViewById<EditText>(R.id.ed_num).text.toString()
        mhashMap["payPhoto"] = pics
        // The body is the map encoded by Util.encodeGson. On code 200 the screen closes and shows
        // the server message, and any other code only toasts it. Both callbacks dismiss the
        // loading dialog and release isFastClick.
        Api().instanceGson.ticketOrderSave(Util.encodeGson(mhashMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { reslut ->
                dialog.dismiss()
                if (reslut.code == 200) {
                    finish()
                    ToastUtil.show(reslut.message)
                } else {
                    ToastUtil.show(reslut.message)
                }
                isFastClick = false
            }, Consumer<Throwable> {
                dialog.dismiss()
                isFastClick = false
            })
    }

    //抽奖订单详情
    private fun ticketOrderInfo() {
        // Fills the form only when the code is 200; errors are dropped.
        val mhashMap = HashMap<String, String>()
        mhashMap["orderId"] = orderId
        Api().instanceGson.ticketOrderInfo(Util.encodeGson(mhashMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<TicketOrderInfoBean>> { reslut ->
                if (reslut.code == 200) {
                    listPath.clear()
                    val payPhoto = reslut.result.payPhoto
                    // payPhoto is a comma-separated path list; for example, "p1,p2" gives two
                    // entries, which are added to the grid below as remote images.
                    val lists = payPhoto.split(",").toTypedArray()
                    findViewById<TextView>(R.id.ed_name).text = reslut.result.fromCompanyName
                    findViewById<EditText>(R.id.ed_price).setText("${reslut.result.orderMoney}")
                    findViewById<EditText>(R.id.ed_num).setText("${reslut.result.orderNo}")
                    companyId = "${reslut.result.fromCompanyId}"
                    //进货单
                    val item = ImageItem()
                    // The slip comes back as a single remote path; when present, it becomes
                    // shopImages, is shown in iv_order and is the only preview entry.
                    item.ossPath = reslut.result.photo
                    item.internet = true
                    if (!TextUtils.isEmpty(item.ossPath)) {
                        shopImages = item.ossPath
                        findViewById<ImageView>(R.id.iv_order).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_1).visibility = View.GONE
                        ImageUtil.setImageUrl(
                            findViewById<ImageView>(R.id.iv_order),
                            item.ossPath
                        )
                        listPath.add(PhotoBean(item.ossPath, true))  //预览列表
                    } else {
                        findViewById<ImageView>(R.id.iv_order).visibility = View.GONE
                    }
                    // The delete icon follows type, so the read-only layout never shows it even
                    // when a slip exists.
                    if (type == 0) {
                        findViewById<ImageView>(R.id.image_del).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.image_del).visibility = View.GONE
                    }
                    //打款凭证
                    if (!TextUtils.isEmpty(reslut.result.payPhoto)) {
                        findViewById<RecyclerView>(R.id.recyclerview_detail_2).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_2).visibility = View.GONE
                        for (i in lists.indices) {
                            val mImgList = ImageItem()
                            mImgList.ossPath = lists[i]
                            mImgList.internet = true
                            adapterDetail2?.list?.add(mImgList)
                        }
                    }
                    when {
                        reslut.result.status == 1 -> {
                            findViewById<TextView>(R.id.ed_name).isClickable = false
                            findViewById<EditText>(R.id.ed_num).isFocusable = false
                            findViewById<EditText>(R.id.ed_num).isFocusableInTouchMode = false
                            findViewById<Button>(R.id.bt_get_1).visibility = View.GONE
                        }
                        reslut.result.status == 0 -> {
                            findViewById<TextView>(R.id.ed_name).isClickable = false
                            findViewById<EditText>(R.id.ed_num).isFocusable = false
                            findViewById<EditText>(R.id.ed_num).isFocusableInTouchMode = false
                            findViewById<Button>(R.id.bt_get_1).visibility = View.GONE
                        }
                        else -> {
                            if (mtype == 0 && statusType == 2) {
                                findViewById<Button>(R.id.bt_get_1).visibility = View.VISIBLE
                            }
                            findViewById<TextView>(R.id.ed_name).isClickable = true
                            findViewById<EditText>(R.id.ed_num).isFocusable = true
                            findViewById<EditText>(R.id.ed_num).isFocusableInTouchMode = true
                            findViewById<EditText>(R.id.ed_num).requestFocus()
                        }
                    }

                    // Passes type to the adapter and redraws it with the appended photos.
                    adapterDetail2?.setmType(type)
                    adapterDetail2?.notifyDataSetChanged()
                }
            }, Consumer<Throwable> { })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 1004 with request 1001 carries picked images under extra_result_items;
        // result code 2006 carries a chosen company.
        if (1004 == resultCode) {
            if (data != null && requestCode == 1001) {
                val mImageItems =
                    data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                var listShop = arrayListOf<ImageItem>()
                // listPath is cleared for either target but refilled only on the slip path.
                listPath.clear()
                listShop.addAll(mImageItems)
                // Slip path: shows the local file at once, uploads it through Util.setImage, and
                // fetches the sales number after the upload reports back.
                if (imageShop) {
                    findViewById<ImageView>(R.id.iv_order).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_1).visibility = View.GONE
                    if (type == 0) {
                        findViewById<ImageView>(R.id.image_del).visibility = View.VISIBLE
                    }
                    ImageUtil.setImageFile(
                        findViewById<ImageView>(R.id.iv_order),
                        mImageItems[0].path
                    )
                    Util.setImage(listShop, object : Consumer<String> {
                        override fun accept(s: String) {//照片
                            // Appends the reported value; unless the result contains the text 中文,
                            // it then drops the last character (for example, "abc," becomes
                            // "abc").
                            shopImages += s
                            if (shopImages.contains("中文")) {
                                return
                            } else {
                                if (shopImages.isNotEmpty())
                                    shopImages = shopImages.substring(0, shopImages.length - 1)
                                // getSalesNumber sends shopImages, so it has to run after the trim
                                // above.
                                getSalesNumber()
                            }
                        }
                    })
                    // The preview entry records shopImages as it stands when this line runs and is
                    // marked false, whereas ticketOrderInfo marks its entry true.
                    listPath.add(PhotoBean(shopImages, false)) //预览列表
                } else {
                    // Payment path: the grid replaces the add area right away. Once Util.setImage
                    // reports back, the picked items are appended to the adapter through
                    // CoroutinesUtil.launchMain, unless the reported value contains 中文.
                    findViewById<LinearLayout>(R.id.layout_2).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recyclerview_detail_2)?.visibility =
                        View.VISIBLE
                    Util.setImage(listShop, object : Consumer<String> {
                        override fun accept(s: String) {//照片
                            if (s.contains("中文")) {
                                return
                            } else {
                                CoroutinesUtil.launchMain {
                                    adapterDetail2?.list?.addAll(listShop)
                                    adapterDetail2?.notifyDataSetChanged()
                                }
                            }
                        }
                    })
                }
            }
        } else if (resultCode == 2006) {
            if (data != null) {
                // A missing extra becomes the text "null" through the template; companyId is later
                // sent as fromCompanyId by save.
                companyName = "${data.getStringExtra("companyName")}"
                companyId = "${data.getStringExtra("companyId")}"
                findViewById<TextView>(R.id.ed_name).text = companyName
            }
        }
    }

    //上传图片获取销售单号

    private fun getSalesNumber() {
        // Sends the uploaded slip path and writes the returned text into the sales number field;
        // non-200 codes toast the message, and errors are ignored.
        val mhashMap = HashMap<String, String>()
        mhashMap["imageUrl"] = shopImages
        Api().instanceGson.getSalesNumber(Util.encodeGson(mhashMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<String>> { reslut ->
                if (reslut.code == 200) {
                    findViewById<EditText>(R.id.ed_num)?.setText(reslut.result)
                } else {
                    ToastUtil.show(reslut.message)
                }
            }, Consumer<Throwable> { })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared Util.uploadUosition value to 0 when this screen is destroyed.
        Util.uploadUosition = 0
    }

    override fun getContentView(): Int {
        return R.layout.activity_lotteries_exchange_system_detail
    }


    companion object {
        /**
         * These extra keys must match the ones read in initView; the type argument becomes mtype,
         * not the type field.
         */
        fun open(context: Context, orderId: String, type: Int, statusType: Int) {
            val intent =
                Intent(context, LotteriesExchangeSystemDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("type", type)
            intent.putExtra("statusType", statusType)
            context.startActivity(intent)
        }
    }


    private fun showChildpopw(
        v: View,
        mList: List<TicketOrderCompanyListBean.CompaniesBean>
    ) {
        //背景变暗
        backgroundAlpha(0.5f)
        // The popup is built once at 70% of screen height (a 2000 px screen gives 1400) and
        // reused; the list adapter is recreated on every call.
        if (childWindow == null) {
            viewDialog = LayoutInflater.from(currentActivity).inflate(R.layout.pop_supply_com, null)
            childWindow = PopupWindow(
                viewDialog,
                ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight(
                    currentActivity
                ) * 0.7).toInt()
            )
        }

        val recylerViewSelectList = viewDialog?.findViewById<RecyclerView>(R.id.recylerViewSelectList)
        val adapter = SupplyCompanyAdapter()
        recylerViewSelectList?.layoutManager = LinearLayoutManager(currentActivity)
        recylerViewSelectList?.adapter = adapter
        adapter?.setNewData(mList)

        showPop(v, childWindow!!)
//        选择厂家
        adapter?.onItemClickListener(object : SupplyCompanyAdapter.OnItemClickListener {
            // Choosing a company closes the popup, whose dismiss listener restores brightness, and
            // stores the name and id used by save; a null item yields the text "null".
            override fun onItemClick(item: TicketOrderCompanyListBean.CompaniesBean?) {
                childWindow?.dismiss()
                findViewById<TextView>(R.id.ed_name).text = item?.companyName
                companyName = "${item?.companyName}"
                companyId = "${item?.companyId}"
            }
        })


    }

    /**
     * Focusable and outside-touchable with a background drawable, so a tap outside dismisses the
     * popup. INPUT_METHOD_NEEDED with ADJUST_RESIZE keeps the keyboard usable while it shows, and
     * it is anchored at the bottom of v's window.
     */
    fun showPop(v: View, popWindow: PopupWindow) { //底部弹框的设置（改透明，点击外部消失，无动画等）

        popWindow?.isFocusable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.setBackgroundDrawable(BitmapDrawable())
        //防止虚拟软键盘被弹出菜单遮住
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popWindow?.setOnDismissListener(poponDismissListener())
        popWindow?.showAtLocation(v, Gravity.BOTTOM, 0, 0)// 依附一点不动

    }

    //    弹框消失时恢复背景亮度
    inner class poponDismissListener : PopupWindow.OnDismissListener {
        /**
         * Undoes the 0.5 dimming set in showChildpopw; showPop attaches a new listener each time
         * it runs.
         */
        override fun onDismiss() {
            backgroundAlpha(1f)
        }
    }

}
