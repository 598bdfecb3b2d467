/*
 * Shows a supplier's shop profile and lets the user edit it and post it back to the server.
 * initView starts two list requests, and the goods-type response triggers select(), which loads
 * the company record into the form fields and into the fields of this class. Users edit values
 * through plain text fields, a popup grid for material types, and OptionsPickerView pickers for
 * style and industry. Logo and licence images come back through onActivityResult, are uploaded,
 * and their URLs are stored. save() builds a map from those fields and the form, and on a 200
 * reply returns a CompanyBean to the caller.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.home.fragment.adapter.MaterialtypeAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CompanyBean
import com.renlevel.huayuancrm.ui.shopData.bean.FurnitureStyle
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean
import com.tencent.qcloud.ugckit.utils.ScreenUtils
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_enterprise_information.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

class EnterpriseInformationActivity : BasePresenterActivity() {
    /**
     * The inflated popup view and its window are built on the first showpopw call and reused
     * afterwards, so every later call fills the same view again.
     */
    private var bottomDialog: View? = null
    private var bottomWindow: PopupWindow? = null
    /**
     * Rebuilt on each initOptionPicker call, so it only ever holds the picker that was shown last.
     */
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Set by select(). save() reads the address parts from it, and the licence click handler reads
     * licensePhotos from it. Before select() succeeds it is null.
     */
    var resultBean: CompanyBean? = null
    /**
     * Starts as the server value and is replaced by the uploaded URL when a logo upload finishes.
     */
    var companyLogo = ""
    var companyName = ""
    /**
     * Holds one URL: the first entry of the server's comma list, or the joined result of an
     * upload.
     */
    var licensePhotos = ""
    /**
     * Latitude and longitude are only copied from the server in select(). If the server sends
     * null, they stay "" and are sent back that way.
     */
    var latitude = ""
    var longitude = ""
    var companyType = ""
    /**
     * Set from the server in select() and by the industry picker. save() sends it through a string
     * template, so a null here becomes the text "null".
     */
    var industry: String? = ""
    var industryName: String? = ""
    /**
     * Filled once by typelist(). The popup toggles each item's isSelected, and those flags persist
     * between openings of the popup.
     */
    var goodsList = arrayListOf<SupplierGoodsTypeListBean.TypesBean>()
    override fun getContentView(): Int {
        return R.layout.activity_enterprise_information
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "店铺信息")
        Util.setTopLeftClick(currentActivity)
        Util.setRightTextVisible(currentActivity, "保存", "#D80000")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // typelist() calls select() from its success callback, so the form is only filled after
        // the type list request returns a response. If that request errors, select() never runs.
        getIndustryList()
        typelist()
        // When getRight returns false, the text fields lose focusability so they cannot be typed
        // in. The click handlers below check the same right before acting.
        if(!CommonAppConfig.getRight(null,Constants.APP_COMPANY_INFO)){
            ed_data_name.isFocusable = false
            ed_data_name.isFocusableInTouchMode = false
            ed_wx_no.isFocusableInTouchMode = false
            ed_wx_no.isFocusable = false
            tv_address.isFocusable = false
            tv_address.isFocusableInTouchMode = false
            tv_phone.isFocusableInTouchMode = false
            tv_phone.isFocusable = false
            tv_desc.isFocusableInTouchMode = false
            tv_desc.isFocusable = false
        }
        // One picker dialog instance is shared by the logo and the licence buttons. isHead and
        // logoOrCar are set before each show so the result is routed to the right field.
        var newInstance = ImageIconDialogFragment.newInstance()
        // On API 23 and above an explanatory dialog comes first, and only its second callback
        // opens the picker. Both branches set logoOrCar before showing, so the upload result goes
        // to the logo.
        im_logo_data.setOnClickListener {
            if(CommonAppConfig.getRight(null,Constants.APP_COMPANY_INFO)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AlertDialogUtil().showCommndDialog(currentActivity,
                        "权限申请",
                        "是否允许花园购App拍摄照片、录制视频和申请存储权限,以便您上传店铺LOGO", "允许", "禁止", Consumer {

                        }, Consumer {
                            logoOrCar = true
                            newInstance.isHead = true
                            newInstance.show(supportFragmentManager, "imageLogo")
                        }
                    )
                } else {
                    logoOrCar = true
                    newInstance.isHead = true
                    newInstance.show(supportFragmentManager, "imageLogo")
                }
            }
        }
        tv_car_image.setOnClickListener {
            // Only offered while the loaded record has no licence photos. Once the server holds
            // one, this button does nothing.
            if (TextUtils.isEmpty(resultBean?.licensePhotos)) {
                logoOrCar = false
                newInstance.isHead = false
                newInstance.show(supportFragmentManager, "imageCard")
            }

        }


        top_right_text.setOnClickListener {
            if(CommonAppConfig.getRight(null,Constants.APP_COMPANY_INFO)){
                save()
            }
        }
        tv_type?.setOnClickListener {
            if(CommonAppConfig.getRight(null,Constants.APP_COMPANY_INFO)){
                // Clicks before typelist() has returned, or after it returned no types, are
                // ignored.
                if (goodsList.isEmpty()) {
                    return@setOnClickListener
                }
                showpopw(tv_type, goodsList)
            }
        }
        tv_trade?.setOnClickListener {
            if(CommonAppConfig.getRight(null,Constants.APP_COMPANY_INFO)){
                // options1Items is shared by both pickers, and the selection callback indexes it.
                // It is therefore cleared and refilled before every show, here with a copy of the
                // industry list.
                options1Items.clear()
                options1Items.addAll(options1Items1)
                initOptionPicker(1)
            }
        }

        tv_style?.setOnClickListener {
            if(CommonAppConfig.getRight(null,Constants.APP_COMPANY_INFO)) {
                // The style picker uses four fixed entries with only industryName set. Their
                // industryId is never read because type 0 writes only tv_style.
                options1Items.clear()
                val furnitureStyle = FurnitureStyle()
                furnitureStyle.industryName = "新中式家具"
                options1Items.add(furnitureStyle)
                val furnitureStyle1 = FurnitureStyle()
                furnitureStyle1.industryName = "古典中式家具"
                options1Items.add(furnitureStyle1)
                val furnitureStyle2 = FurnitureStyle()
                furnitureStyle2.industryName = "明代中式家具"
                options1Items.add(furnitureStyle2)
                val furnitureStyle3 = FurnitureStyle()
                furnitureStyle3.industryName = "家具周边"
                options1Items.add(furnitureStyle3)
                initOptionPicker(0)
            }
        }
    }

    private fun typelist() {
        Api().getInstanceGson().typelist()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                if (t?.code == 200) {
                    // Types are appended, so a second call would add duplicates. initView calls it
                    // once.
                    if (t.result.types.isNotEmpty()) {
                        goodsList.addAll(t.result.types)
                    }
                } else {
                    ToastUtil.show(t.message)
                }
                select()
            }, Consumer {
            })
    }

    private val options1Items1 = arrayListOf<FurnitureStyle>()
    private fun getIndustryList() {
        Api().getInstanceGson().getIndustryList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                if (t?.code == 200) {
                    // Kept apart from options1Items so the industry list survives the style picker
                    // overwriting the shared list.
                    if (t.result.isNotEmpty()) {
                        options1Items1.addAll(t.result)
                    }
                } else {
                    ToastUtil.show(t.message)
                }
            }, Consumer {
            })
    }

    fun select() {
        Api().getInstanceGson()
            .supplierCompany()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                if (t?.code == 200) {
                    resultBean = t.result
                    companyLogo = t.result.companyLogo
                    companyName = t.result.companyName
                    companyType = t.result.companyType
                    tv_type.setText(t.result.mainMaterial)
                    tv_style.setText(t.result.furnitureStyle)
                    // The null checks keep the "" defaults instead of storing null in the non-null
                    // address, longitude and latitude fields.
                    if (t.result.getAddress() != null) {
                        tv_address.setText(t.result.getAddress())

                    }
                    if (t.result.getLongitude() != null) {
                        longitude = t.result.getLongitude()
                    }
                    industry = t.result.industryId
                    tv_trade?.setText(t.result.industryName)

                    if (t.result.getLatitude() != null) {
                        latitude = t.result.getLatitude()
                    }
                    ImageUtil.setImageUrlNoCrop(im_logo_data, t.result.getCompanyLogo())
                    ed_data_name.setText(t.result.companyName)

                    ed_wx_no.setText(t.result.wechat)
                    tv_phone.setText(t.result.contactPhone)
                    // Non-empty parts are joined with spaces. For example, area "A", street "B"
                    // and an empty number give "A B". An empty area with street "B" gives " B"
                    // with a leading space.
                    var addrStr = ""
                    if (!TextUtils.isEmpty(t.result.addrArea)) {
                        addrStr = t.result.addrArea
                    }
                    if (!TextUtils.isEmpty(t.result.addrStreet)) {
                        addrStr = addrStr + " " + t.result.addrStreet
                    }
                    if (!TextUtils.isEmpty(t.result.addrNo)) {
                        addrStr = addrStr + " " + t.result.addrNo
                    }
                    tv_desc.setText(t.result.slogan)

                    tv_shop_address.setText(addrStr)
                    if (TextUtils.isEmpty(resultBean?.licensePhotos)) {
                        tv_car_image.setText("上传营业执照")
                    } else {
                        // "u1,u2" keeps only "u1". That is the URL shown here and the only one
                        // save() sends.
                        licensePhotos = if (resultBean?.licensePhotos?.contains(",") == true) {
                            resultBean?.licensePhotos?.split(",")?.get(0)
                                ?: throw NullPointerException()
                        } else {
                            resultBean?.licensePhotos.toString()
                        }
                        ImageUtil.setImageUrlNoCrop(iv_license, licensePhotos)
                        tv_car_image.setText("已上传")

                    }

                }

            }, Consumer {
                // Errors are dropped, and the form keeps whatever it already showed.
                it.message
            })
    }

    fun save() {
        // Values come from three places: the fields of this class (coordinates, logo, licence,
        // type, industry), the loaded record (address parts), and the current text of the views.
        var map = hashMapOf<String, String>()
        map["latitude"] = latitude
        map["longitude"] = longitude
        map["companyLogo"] = companyLogo
        map["companyName"] = ed_data_name.text.toString()
        map["wechat"] = ed_wx_no.text.toString().trim()
        // Kotlin's toString on a null receiver returns "null". If resultBean or an address part is
        // null, the string "null" is sent.
        map["addrArea"] = resultBean?.addrArea.toString()
        map["addrStreet"] = resultBean?.addrStreet.toString()
        map["addrNo"] = resultBean?.addrNo.toString()
        map["address"] = tv_address?.text.toString().trim()
        map["mainMaterial"] = tv_type?.text.toString().trim()
        map["furnitureStyle"] = tv_style?.text.toString().trim()
        map["contactPhone"] = tv_phone?.text.toString().trim()
        map["licensePhotos"] = licensePhotos
        map["slogan"] = tv_desc?.text.toString().trim()
        map["companyType"] = companyType
        map["industryId"] = "$industry"

        Api().getInstanceGson().supplierCompanySave(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                if (t?.code == 200) {
                    // Only a 200 reply finishes the screen. Any other code or error leaves the
                    // user on the form. The returned bean is built from the displayed text, not
                    // from the server reply.
                    var companyBean = CompanyBean()
                    companyBean.companyName = ed_data_name.text.toString()
                    companyBean.address = tv_address?.text.toString().trim()

                    companyBean.mainMaterial = tv_type?.text.toString().trim()
                    companyBean.furnitureStyle = tv_style?.text.toString().trim()
                    companyBean.industryName = tv_trade?.text.toString().trim()
                    companyBean.contactPhone = tv_phone?.text.toString().trim()
                    companyBean.slogan = tv_desc?.text.toString().trim()
                    var intent = Intent()
                    // open() starts this screen with request code 10003, so the caller reads this
                    // "bean" extra from its onActivityResult.
                    intent.putExtra("bean", companyBean)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }

            }, Consumer {

            })


    }

    /**
     * Routes the next upload result: true writes companyLogo, false writes licensePhotos. The
     * click handlers set it before showing the shared picker.
     */
    var logoOrCar: Boolean = true
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 with result 1004 and non-null data is handled. Every other result is
        // ignored.
        if (1004 == resultCode && data != null && requestCode == 1001) {
            var nineImagePaths = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            var currentIndex = 0
            if (nineImagePaths != null) {
                // fromArray with a single list argument emits that whole list as one item. The
                // flatMap body therefore runs once per emission and reads the image at
                // currentIndex.
                Observable.fromArray(nineImagePaths)
                    .subscribeOn(Schedulers.io())
                    .flatMap(Function<ArrayList<ImageItem>, Observable<BaseResponse<String>>> {
                        var file = File(it[currentIndex].path)
                        var mediaType = MediaType.parse("multipart/form-data")
                        val requestFile: RequestBody = RequestBody.create(mediaType, file)
                        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
                            "file",
                            file.name,
                            requestFile
                        )
                        // Counts the uploads that were started. The licence label shows this count
                        // after the upload finishes.
                        currentIndex++
                        Api().getInstanceGson().upload(body)
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .toList()
                    .flatMapObservable {
                        // join the uploaded urls with commas
                        var path = ""
                        // Joins the upload results with commas. For example, ["a","b"] builds
                        // "a,b," and the trim gives "a,b". An empty list leaves path as "".
                        for (i in it.indices) {
                            path += it[i].result + ","
                        }
                        if (it.size > 0) {
                            path = path.substring(0, path.length - 1)
                        }
                        Observable.just(path)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // companyLogo or licensePhotos only changes here, after the uploads
                        // complete. Saving before then sends the previous value.
                        if (logoOrCar) {
                            companyLogo = it
                            ImageUtil.setImageUrl(im_logo_data, companyLogo)
                        } else {
                            licensePhotos = it
                            tv_car_image.setText("已选择${currentIndex}张")
                        }
                    }, Consumer {
                    })
            }

        }
    }

    /**
     * Undoes the dimming applied in showpopw, whether the popup closes through cancel, confirm or
     * an outside touch.
     */
    inner class poponDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            backgroundAlpha(1f)
        }
    }

    private fun showpopw(
        v: View?,
        mList: List<SupplierGoodsTypeListBean.TypesBean>
    ) {
        // Dims the activity window while the popup is open. The dismiss listener set in showPop
        // restores it.
        backgroundAlpha(0.5f)
        if (bottomWindow == null) {
            bottomDialog =
                LayoutInflater.from(currentActivity).inflate(R.layout.pop_sofa_style, null)
            bottomWindow = PopupWindow(
                bottomDialog, ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenHeight(currentActivity) * 0.5).toInt()
            )
        }
        val recyclerView = bottomDialog?.findViewById<RecyclerView>(R.id.recyclerview)
        val tvCancel = bottomDialog?.findViewById<TextView>(R.id.tv_cancel)
        val tvName = bottomDialog?.findViewById<TextView>(R.id.tv_name)
        // A new adapter is created on every call, but it binds the same mList. Earlier selections
        // therefore still show when the popup is opened again.
        val materialTypeAdapter = MaterialtypeAdapter()
        recyclerView?.layoutManager = GridLayoutManager(currentActivity, 2)
        recyclerView?.adapter = materialTypeAdapter
        materialTypeAdapter.setNewData(mList)
        showPop(v, bottomWindow!!)
        materialTypeAdapter?.onItemClickListener(object : MaterialtypeAdapter.OnItemClickListener {
            override fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean?) {
                if (item != null) {
                    // Tapping an item flips its isSelected flag, and the whole list is rebound so
                    // the grid reflects the change.
                    item.isSelected = !item.isSelected
                }
                materialTypeAdapter.setNewData(mList)
            }
        })
        tvCancel?.setOnClickListener { bottomWindow?.dismiss() }
        tvName?.setOnClickListener {
            var string = ""
            for (typesBean in mList) {
                // Selected names are joined with a leading "、". For example, A and B selected
                // build "、A、B", and subSequence(1, …) drops the first separator to give "A、B".
                // With nothing selected, tv_type keeps its old text.
                if (typesBean.isSelected) string += "、${typesBean.getName()}"
            }
            if (!TextUtils.isEmpty(string)) tv_type?.setText(string.subSequence(1, string.length))
            bottomWindow?.dismiss()
        }
    }

    fun showPop(
        v: View?,
        popWindow: PopupWindow
    ) {
        //设置外部是否可点击
        popWindow.isFocusable = true
        popWindow.isOutsideTouchable = true
        //设置弹窗背景
        popWindow.setBackgroundDrawable(BitmapDrawable())
        //设置当布局中有EditText时，弹出软键盘会遮挡editText
        popWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // Every show installs a new listener, so the window alpha is restored no matter how the
        // popup closes.
        popWindow.setOnDismissListener(poponDismissListener())
        popWindow.showAtLocation(
            v,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    fun backgroundAlpha(bgAlpha: Float) {
        // Changing the window's alpha fades the whole activity, popup background included, until
        // it is reset to 1f.
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    /**
     * Read by the selection callback when the user confirms. Both click handlers refill it just
     * before calling initOptionPicker.
     */
    private val options1Items = arrayListOf<FurnitureStyle>()
    private fun initOptionPicker(type: Int) {
        pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val tx1 = options1Items[options1].pickerViewText

                // type 0 is the style picker, which only sets tv_style. Any other value is the
                // industry picker, which also updates the industry and industryName fields that
                // save() relies on.
                if (type == 0) {
                    tv_style.setText(tx1)
                } else {
                    tv_trade?.setText(tx1)
                    industry = options1Items[options1].industryId
                    industryName=options1Items[options1].industryName
                }
            }).setTitleText(if (type == 0) "家具风格选择" else "所属行业选择")
            .setContentTextSize(18)
            .setDividerColor(Color.BLACK)
            .setSelectOptions(0, 1)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setTitleColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setOutSideColor(Color.parseColor("#bb000000"))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }
            .build()
        // The picker is given the same list instance the callback indexes into, so the positions
        // it reports match options1Items.
        pvOptions?.setPicker(options1Items)
        pvOptions?.show()
    }

    companion object {
        /**
         * The cast needs an Activity context; any other Context throws ClassCastException. The
         * result comes back under request code 10003.
         */
        fun open(context: Context) {
            val intent = Intent(context, EnterpriseInformationActivity::class.java)
            (context as Activity).startActivityForResult(intent, 10003)
        }
    }
}
