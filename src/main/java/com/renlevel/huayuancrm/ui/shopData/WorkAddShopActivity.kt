/*
 * Lets a user create a product, or edit one when a goodsId extra is given, by filling in a form
 * and posting it to the server. On start the activity loads the platform and shop category lists
 * for two-level popup pickers, and in edit mode it prefills the form through goodsData. Picked
 * images go to one of three lists: the main photo/video adapter, the detail image adapter and the
 * spec rows; the sukImage flag and selectPosition decide where an image-picker result lands. On
 * release, save uploads every image that is not yet on the server, gathers the returned URLs
 * together with the ones already known, and then submit sends one JSON request.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.data.PrevImgBean
import com.renlevel.huayuancrm.ui.home.fragment.adapter.ClassityChildTypeAdapter
import com.renlevel.huayuancrm.ui.home.fragment.adapter.ClassitytypeAdapter
import com.renlevel.huayuancrm.ui.my.ScanImgActivity
import com.renlevel.huayuancrm.ui.shopData.adapter.ProductImgAdapter
import com.renlevel.huayuancrm.ui.shopData.adapter.ShopEditPriceAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsInfoBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.ugckit.utils.ScreenUtils
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 添加商品
 */
class WorkAddShopActivity : BasePresenterActivity(), View.OnClickListener {
    /**
     * 商品详情适配器
     */
    private var adapterDetail: ProductImgAdapter?=null
    /**
     * Main photo/video adapter bound to recyclerview_0; its maxPosition is 6, or 7 when the first
     * item it gets from ScanImgActivity has addTime above zero.
     */
    private var adapterDetail2: ProductImgAdapter?=null

    /**
     * 类别选择弹窗
     */
    private var bottomDialog:View ?= null
    /**
     * Created lazily by the first showpopw call and reused afterwards; bottomDialog above is its
     * inflated content view.
     */
    private var bottomWindow:PopupWindow? = null

    /*
     *儿子窗口
     */
    private var childWindow:PopupWindow? = null
    /**
     * Content view of childWindow, inflated once together with it in showChildpopw.
     */
    private var viewDialog:View ?= null
    /**
     * Holds the spec rows (image, price, attribute, number) that submit turns into
     * goodSpecRequestList.
     */
    var shopEditPriceAdapter: ShopEditPriceAdapter? = null
    /**
     * When above zero, submit sends this value as the count instead of the et_num text; the code
     * shown here never changes it from 0.
     */
    var count:Int =0
    /**
     * Mirrors the switchFlg state as 1 or 0 and is sent as an integer in the save request.
     */
    var ispayment =0
    /**
     * Index of the spec row whose image is being picked; UploadImg writes the uploaded URL into
     * this row.
     */
    var selectPosition:Int =0

    override fun getContentView(): Int {
        return R.layout.activity_product_release
    }

    /**
     * Set to false each time a picker opens from this screen.
     */
    private var imageShop = true
    /**
     * When true, an image-picker result is uploaded into the spec row at selectPosition; when
     * false, it replaces the detail images.
     */
    private var sukImage = true // 规格弹窗图标打开图片库
    /**
     * First-level platform categories, filled once by typelist and offered by the layout_pc popup.
     */
    var typeList:ArrayList<SupplierGoodsTypeListBean.TypesBean> = ArrayList()
    /**
     * Second-level platform categories keyed by the parent's goodstypeId; showpopw with type 0
     * looks children up here.
     */
    var childList:HashMap<String ,List<SupplierGoodsTypeListBean.TypesBean.TypesListBean>> = HashMap()
    /**
     * First-level shop categories, cleared and refilled on every goodsListType call.
     */
    var goodsList:ArrayList<SupplierGoodsTypeListBean.TypesBean> = ArrayList()
    /**
     * Platform category id sent on save; set by the type-0 child popup or loaded by goodsData.
     */
    var platformtypeid :String = ""
    /**
     * First-level platform name, kept so the child popup can label tv_pc as "parent--child".
     */
    var pcStr:String? = ""
    /**
     * Goods id taken from the launch intent; a non-empty value puts the screen in edit mode.
     */
    var stringExtra:String? = ""
    /**
     * First-level shop category name, kept for the "parent--child" label on tv_shop_classity.
     */
    var shopStr:String? = ""
    /**
     * Set back to true at the end of each save path that is shown here.
     */
    var isRealese :Boolean =true
    /**
     * Second-level shop categories keyed by the parent's id converted to a string, the same key
     * the type-1 popup uses for lookups.
     */
    var shopChildList: HashMap<String ,List<SupplierGoodsTypeListBean.TypesBean.TypesListBean>> = HashMap()
    /**
     * Shop category id sent on save; written by the type-1 child popup, by a 2002 result or by
     * goodsData.
     */
    var goodsTypeId:String = ""
    /**
     * Receives the server URL when UploadImg is called with a non-empty video path.
     */
    var videourl:String = ""
    /**
     * Binds the lists and click handlers, starts the two category requests, and in edit mode
     * begins loading the existing product.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(getCurrentActivity(), "发布产品")
        findViewById<TextView>(R.id.tv_realse)?.visibility = View.VISIBLE
        // The pan mode moves the window up for the soft keyboard instead of resizing the long
        // form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findViewById<LinearLayout>(R.id.top_back)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // The two image lists use 3-column grids and the spec list is a vertical list.
        findViewById<RecyclerView>(R.id.recyclerview_shop_detail).layoutManager = GridLayoutManager(getCurrentActivity(), 3)
        findViewById<RecyclerView>(R.id.recyclerview_shop_price).layoutManager = LinearLayoutManager(getCurrentActivity(), RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerview_0).layoutManager = GridLayoutManager(getCurrentActivity(), 3)
        // Both category requests run asynchronously; the popups open only after a list has arrived
        // with entries, so early taps do nothing.
        typelist()
        goodsListType()
        shopEditPriceAdapter = ShopEditPriceAdapter()
        // The detail images are capped at 9 and the main photos at 6 (set just below), matching
        // the 9 − size picker limit used elsewhere.
        adapterDetail = ProductImgAdapter().apply {
            maxPosition = 9
        }
        adapterDetail2 = ProductImgAdapter().apply {
            maxPosition = 6
        }
        findViewById<RecyclerView>(R.id.recyclerview_0).setAdapter(adapterDetail2)
        findViewById<RecyclerView>(R.id.recyclerview_shop_detail).setAdapter(adapterDetail)
        findViewById<RecyclerView>(R.id.recyclerview_shop_price).setAdapter(shopEditPriceAdapter)

        findViewById<LinearLayout>(R.id.layout_pc).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_shop).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_sku_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_add_0).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_add_1).setOnClickListener(this)
        // throttleFirst lets through only the first release tap in any one-second window, so a
        // quick double tap does not start two uploads and saves; stream errors are swallowed.
        RxView.clicks(findViewById<TextView>(R.id.tv_realse))
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe(Consumer<Any> {
                save()
            }, Consumer<Throwable> { })
        // This single dialog fragment is shared by the detail-image and spec-image listeners
        // below.
        val newInstance = ImageIconDialogFragment.newInstance()
        // Tapping add in the detail grid opens the image picker with sukImage false, so the result
        // goes to the detail list.
        adapterDetail?.setOnClickListenerItem(object : ProductImgAdapter.OnClickListenerItem{
            override fun onClickListener() {
                imageShop=false
                sukImage=false
                val instance = ImagePicker.getInstance()
                // Picker limit is the space left out of 9; with 4 detail images already present, 5
                // more can be picked. The !! throws if the adapter or its list is null.
                instance.selectLimit =9 - adapterDetail?.getList()?.size!!
                newInstance.isHead = false
                newInstance.show(supportFragmentManager, "imageDetail")
            }

            override fun onDelImg() {

            }
        })
        // Tapping add in the main grid opens ScanImgActivity for request 1022, telling it whether
        // the current first item counts as video.
        adapterDetail2?.setOnClickListenerItem(object :ProductImgAdapter.OnClickListenerItem{
            override fun onClickListener() {
                val intent = Intent(getCurrentActivity(), ScanImgActivity::class.java)
                var size = adapterDetail2?.getList()?.size
                // "video" is true only when the first main item has addTime above zero; an empty
                // list sends false.
                if (adapterDetail2?.getList()!= null&&adapterDetail2?.getList()!!.isNotEmpty()){
                    val listImg = adapterDetail2?.getList()
                    if ((listImg!![0]?.addTime ?: 0L) > 0) {
                        intent.putExtra("video", true)
                    } else {
                        intent.putExtra("video", false)
                    }
                }else{
                    intent.putExtra("video", false)
                }
                // Allows up to 7 items in total; with 2 present, maxcount is 5. The !! throws if
                // the adapter or its list is null.
                intent.putExtra("maxcount", 7-size!!)
                startActivityForResult(intent, 1022)
            }

            override fun onDelImg() {

            }
        })


       // A spec row tap sets sukImage to true and records the row index, then opens the picker
       // limited to one image for that row.
       shopEditPriceAdapter?.setOnItemClickListener(object : ShopEditPriceAdapter.OnItemClickListener{
           override fun onItemClick(position: Int) {
               imageShop=false
               sukImage=true
               selectPosition=position
               val instance = ImagePicker.getInstance()
               instance.selectLimit =1
               newInstance.show(supportFragmentManager, "imageDetail")
           }
       })


        // Only a non-empty goodsId triggers the server load; otherwise the form starts blank.
        stringExtra = intent.getStringExtra("goodsId")
        if (stringExtra !=null&&stringExtra!!.isNotEmpty()){
            goodsData(stringExtra!!)
        }
        //商品归属
        if (CommonAppConfig.getRight(null,Constants.APP_GOODS_TYPE)){
            findViewById<LinearLayout>(R.id.lin_type).visibility=View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.lin_type).visibility=View.GONE
        }
        // The category row is shown only when CommonAppConfig grants APP_GOODS_TYPE; taps on it
        // are throttled to one per second before ShopTypeActivity opens.
        RxView.clicks(findViewById<LinearLayout>(R.id.lin_type))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Consumer<Any> { o ->
                ShopTypeActivity.open(getCurrentActivity())
            }, Consumer<Throwable> { })
        // Keeps ispayment in step with the switch, including when goodsData sets the switch
        // programmatically.
        findViewById<Switch>(R.id.switchFlg).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked){
                    ispayment=1
                }else{
                    ispayment=0
                }
            }

        })
    }

    /**
     * Loads the platform categories and builds the parent-to-children map that the type-0 popups
     * use.
     */
    private fun typelist() {
        // The result is handled on the main thread; a non-200 code shows the server message, and
        // network errors are ignored, leaving the list empty.
        Api().getInstanceGson().typelist().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<SupplierGoodsTypeListBean>> { response ->
                if (response.code == 200) {
                    // typeList is appended to without clearing, which is fine because this runs
                    // once, from initView.
                    if ( response.result.types.isNotEmpty()) {
                        typeList.addAll(response.result.types)
                        for (bean in typeList){
                            childList.put(bean.goodstypeId,bean.child)
                        }
                    }
                } else {
                    ToastUtil.show(response.message)
                }
            }, Consumer<Throwable> { })
    }
    /**
     * Loads the shop categories; it is called from initView and again after a 2002 result, so
     * goodsList is cleared before refilling.
     */
    private fun goodsListType() {
        Api().getInstanceGson().goodsListType().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<SupplierGoodsTypeListBean>> { response ->
                if (response.code == 200) {
                    if ( response.result.types.isNotEmpty()) {
                        goodsList.clear()
                        goodsList.addAll(response.result.types)
                        for (bean in goodsList){
                            // The map is keyed by id.toString() because showpopw looks children up
                            // with item?.id.toString().
                            shopChildList.put(bean.id.toString(),bean.child)
                        }
                    }
                } else {
                    ToastUtil.show(response.message)
                }
            }, Consumer<Throwable> { })
    }

    /**
     * Validates the two image lists, splits each into URLs already on the server and local files
     * to upload, uploads the local files, then calls submit once all URLs are collected.
     */
    fun save() {
        // list holds the main photos/video and listDetail the detail images; listUp and listLoal
        // collect their local files to upload.
        val list: MutableList<ImageItem>? = adapterDetail2?.getList()
        val listDetail: MutableList<ImageItem>? = adapterDetail?.getList()
        var listUp: ArrayList<ImageItem> = ArrayList()
        val listLoal: ArrayList<ImageItem> = ArrayList()
        var urlGoods = ""
        var newMods: ArrayList<String> = ArrayList()
        // Only an empty list stops the save; if an adapter's list is null, the check passes.
        if (list != null && list.isEmpty()) {
            ToastUtil.show("上传商品主图/视频")
            isRealese=true
            return
        }
        if (listDetail != null && listDetail.isEmpty()){
            ToastUtil.show("上传详情图片")
            isRealese=true
            return
        }
        // The loading dialog is dismissed only inside submit's response callbacks.
        val dialogLoaging = LoadingDialog.showDialog(getCurrentActivity())
        // Server-side main items are appended as "ossPath," to urlGoods; with "a" and "b" already
        // uploaded, urlGoods becomes "a,b,". Local items are copied as path-only ImageItems for
        // upload.
        list?.forEach {
            if (it.internet){
                urlGoods += it.ossPath +","
            }else{
                val itemImg = ImageItem()
                itemImg.path=it.path
                listUp.add(itemImg)
            }
        }
        // Server-side detail URLs go into newMods unless they are empty or the literal text
        // "null"; local detail images are queued in listLoal.
        listDetail?.forEach {
            if (it.internet){
                // Skips server-side entries whose ossPath is empty or the text "null".
                if ("null"!=it.ossPath && it.ossPath.length>0) {
                    newMods.add(it.ossPath.toString())
                }
            }else{
                val itemImg = ImageItem()
                itemImg.path=it.path
                listLoal.add(itemImg)
            }
        }
        // 提交商品信息
        fun submit() {
            // submit is a local function that captures urlGoods and newMods, so it sends the URLs
            // appended by the upload callbacks that run before it.
            val map: MutableMap<String, Any?> = HashMap<String, Any?>()
            // The goodsId value sent is the launch extra converted to a string.
            if (intent.getStringExtra("goodsId").toString().length>0){
                map["goodsId"] = intent.getStringExtra("goodsId").toString()
            }else{
                map["goodsId"] = ""
            }
            var findViewById = findViewById<EditText>(R.id.goodShopName)
            map["goodsName"] = findViewById.text.toString()
            findViewById = findViewById<EditText>(R.id.goodShopPrice)//价格
            map["retailPrice"] = findViewById.text.toString()
            map["goodsPhotos"] = urlGoods
            map["goodstypeId"] = goodsTypeId
            map["platformtypeid"] = platformtypeid
            // ispayment goes in as an Int, while count below is sent as a String.
            map["ispayment"] = ispayment
            map["goodsDetailsImgs"] = newMods
            findViewById = findViewById<EditText>(R.id.goodsDetailsMemo)
            map["goodsDetailsMemo"] = findViewById.text.toString()
            // Each spec row becomes its own map; a missing image is sent as an empty string, while
            // price, attribute and number are passed through unchanged.
            val goods:ArrayList<Any> = ArrayList()
            shopEditPriceAdapter!!.goodSpecModelList.forEach {
                val map1: MutableMap<String, Any?> = HashMap<String, Any?>()
                // A spec row with no image still gets an imageUrl key, set to an empty string.
                if(TextUtils.isEmpty(it.imageUrl)){
                    map1["imageUrl"] = ""
                }else{
                    map1["imageUrl"] = it.imageUrl
                }
                map1["price"] = it.price
                map1["specAttribute"] = it.specAttribute
                map1["specNum"] = it.specNum
                goods.add(map1)
            }
            // Without a positive count field, the stock number is the trimmed text of et_num.
            if (count>0){
                map["count"] = count.toString()
            }else{
                val numCount = findViewById<EditText>(R.id.et_num)
                map["count"] = numCount.text.toString().trim().toString()
            }
            map["goodSpecRequestList"] = goods
            // The map is sent as a JSON string. On 200 the activity finishes and shows the
            // message; on any response or error the dialog is dismissed and isRealese is reset.
            Api().getInstanceGson().goodsSave(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<Any>> { response ->
                    dialogLoaging.dismiss()
                    if (response.code == 200) {
                        finish()
                        ToastUtil.show(response.message)
                    } else {
                        ToastUtil.show(response.message)
                    }
                    isRealese=true
                    Log.d("testa", "4")
                }, Consumer { e: Throwable? ->
                    e?.message
                    dialogLoaging.dismiss()
                    isRealese=true
                })
        }
        // Uploads run one after another: main files first, then detail files inside the first
        // callback, then submit. This guarantees submit runs once, after both URL sets are in.
        if (listUp.size>0 && listLoal.size>0) {
            //线程操作串联
            Util.setImageGoods(listUp, Consumer<String> { joined -> val urls = joined.split(",").filter { it.isNotEmpty() }
                urls.forEach { urlGoods += "$it," }
                Util.setImageGoods(listLoal, Consumer<String> { joined -> val details = joined.split(",").filter { it.isNotEmpty() }
                    newMods.addAll(details)
                    submit()
                })
            })
        }else if(listUp.size>0 ){
            //线程操作串联
            Util.setImageGoods(listUp, Consumer<String> { joined -> val urls = joined.split(",").filter { it.isNotEmpty() }
                urls.forEach { urlGoods += "$it," }
                submit()
            })
        } else if(listLoal.size>0 ){
            Util.setImageGoods(listLoal, Consumer<String> { joined -> val details = joined.split(",").filter { it.isNotEmpty() }
                newMods.addAll(details)
                submit()
            })
        }else{
            // When every image is already on the server, the request is sent at once with no
            // upload step.
            submit()
        }

    }


    /**
     * Dispatches taps on the category rows, the add-image rows, video capture and the add-spec
     * button.
     */
    override fun onClick(v: View?) {
        // A fresh picker dialog is created for every click.
        val newInstance = ImageIconDialogFragment.newInstance()
        when (v?.id) {
            R.id.layout_pc -> {
                // Opens the platform category popup only after typelist has delivered data.
                if (!typeList.isEmpty()) {
                    showpopw(findViewById<LinearLayout>(R.id.layout_pc),typeList,0)
                }
            }
            R.id.layout_shop -> {
                if (!goodsList.isEmpty()) {
                    // The shop popup also uses layout_pc as its anchor; showPop places every popup
                    // at the bottom of the window, so the anchor only supplies the window.
                    showpopw(findViewById<LinearLayout>(R.id.layout_pc),goodsList,1)
                }
            }
            R.id.layout_add_0 ->{
                // Opens ScanImgActivity without extras; its result arrives through request code
                // 1022.
                startActivityForResult(Intent(getCurrentActivity(), ScanImgActivity::class.java), 1022)
            }
            R.id.layout_add_1->{
                // Adding detail images needs the APP_COMPANY_INFO right; without it, the tap does
                // nothing.
                if (CommonAppConfig.getRight(null, Constants.APP_COMPANY_INFO)) {
                    // Below Android M, permissions are granted at install, so the picker opens
                    // directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        imageShop=false
                        sukImage=false
                        newInstance.isHead = false
                        val instance = ImagePicker.getInstance()
                        instance.selectLimit =9 - adapterDetail?.getList()?.size!!
                        newInstance.show(supportFragmentManager, "image_detail")
                    } else {
                        // On M and later an in-app confirmation comes first; only the allow button
                        // opens the picker, and deny does nothing.
                        AlertDialogUtil().showCommndDialog(getCurrentActivity(),
                            "权限申请",
                            "是否允许花园购App拍摄照片、录制视频和申请存储权限",
                            "允许",
                            "禁止",
                            { //不允许

                            }, {
                                //允许
                                imageShop=false
                                sukImage=false
                                newInstance.isHead = false
                                val instance = ImagePicker.getInstance()
                                instance.selectLimit =9 - adapterDetail?.getList()?.size!!
                                newInstance.show(supportFragmentManager,"image_detail")
                            })
                    }
                }
            }
            R.id.con_video->{
                // The request emits true only if both camera and audio are granted; the picker
                // then opens in video mode, and otherwise a toast asks for permission.
                RxPermissions(getCurrentActivity())
                    .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                    .subscribe { b ->
                        if (b) {
                            newInstance.isHead = false
                            newInstance.video = true
                            newInstance.show(supportFragmentManager, "video")
                        } else {
                            ToastUtil.show("请打开应用拍照权限")
                        }
                    }
            }
            R.id.tv_sku_1->{//添加规格
                // Appends a blank spec row and redraws the whole spec list.
                shopEditPriceAdapter?.goodSpecModelList?.add(GoodsInfoBean.GoodSpecModelListBean())
                shopEditPriceAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Back never closes the screen directly: a confirmation dialog finishes the activity on
     * confirm and does nothing on cancel.
     */
    override fun onBackPressed() {
        AlertDialogUtil().showBackEdit(getCurrentActivity(), {
            finish()
        }) {
            return@showBackEdit
        }
    }

    /**
     * Fetches an existing product and fills every form section from it, marking loaded images as
     * already on the server.
     */
    fun goodsData(goodsId: String) {
        val map: MutableMap<String ,Any?> = HashMap<String ,Any?>()
        map["goodsId"] = goodsId
        Api().getInstanceGson().goodsInfo(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<GoodsInfoBean>> { response ->
                if (response.code == 200) {
                    goodsTypeId = response.result.goodstypeId
                    val goodsPhotos = response.result.goodsPhotos
                    // Main photos arrive as one comma-joined string; empty pieces are dropped, so
                    // "a,b," gives two items.
                    val goodsId = goodsPhotos.split(",").filter { it.isNotEmpty() }
                    val goodsDetailsImgs = response.result.goodsDetailsImgs
                    //主图
                    if (goodsId.isNotEmpty()) {
                        // internet = true makes save send these ossPaths as they are instead of
                        // uploading them again.
                        for (s in goodsId) {
                            val itemImgUp = ImageItem()
                            itemImgUp.ossPath = s
                            itemImgUp.internet = true
                            adapterDetail2?.getList()?.add(itemImgUp)
                        }
                        findViewById<RecyclerView>(R.id.recyclerview_0)?.visibility = View.VISIBLE
                        adapterDetail2?.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.layout_add_0)?.visibility = View.GONE
                    }

                    //编辑状态
                    if (response.result.goodsDetailsEditFlag == 0) {
                        // A goodsDetailsEditFlag of 0 makes the memo non-focusable so it cannot be
                        // typed into; both branches keep the detail cap at 9.
                        findViewById<EditText>(R.id.goodsDetailsMemo)?.isFocusable = false
                        findViewById<EditText>(R.id.goodsDetailsMemo)?.setFocusableInTouchMode(
                            false
                        )
                        adapterDetail?.maxPosition = 9
                    } else {
                        findViewById<EditText>(R.id.goodsDetailsMemo)?.isFocusable = true
                        findViewById<EditText>(R.id.goodsDetailsMemo)?.setFocusableInTouchMode(
                            true
                        )
                        findViewById<EditText>(R.id.goodsDetailsMemo)?.requestFocus()
                        adapterDetail?.maxPosition = 9
                    }

                    //详情图
                    if (goodsDetailsImgs.isNotEmpty()) {
                        // Detail URLs come as a list; each becomes a server-side item, and the add
                        // button is hidden in favour of the grid.
                        for (s in goodsDetailsImgs) {
                            val itemImgUp = ImageItem()
                            itemImgUp.ossPath = s
                            itemImgUp.internet = true
                            adapterDetail?.getList()?.add(itemImgUp)
                        }
                        findViewById<RecyclerView>(R.id.recyclerview_shop_detail)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_add_1)?.visibility = View.GONE
                        adapterDetail?.notifyDataSetChanged()
                    }
                    platformtypeid = response.result.platformTypeId
                    findViewById<TextView>(R.id.tv_pc)?.text = response.result.platformTypeName
                    findViewById<EditText>(R.id.goodShopName)?.setText(response.result.goodsName)
                    findViewById<EditText>( R.id.goodShopPrice)?.setText(response.result.retailPrice)
                    // The stock field is filled only when there are no spec rows.
                    if (response.result.goodSpecModelList.isEmpty()) {
                        findViewById<EditText>(R.id.et_num)?.setText(
                            response.result.count.toString())
                    }
                    findViewById<TextView>( R.id.goodShopTypeName)?.setText(response.result.goodstypeName)
                    findViewById<EditText>( R.id.goodsDetailsMemo)?.setText(response.result.goodsDetailsMemo)

                    //规格
                    val goodSpecModelList: List<GoodsInfoBean.GoodSpecModelListBean?> =
                        response.result.goodSpecModelList
                    // Spec rows are replaced only when the server returns some, so an empty server
                    // list leaves the adapter unchanged.
                    if (goodSpecModelList.isNotEmpty()) {
                        shopEditPriceAdapter?.setData(response.result.goodSpecModelList)
                    }
                    // Sets both the switch and ispayment; 1 means on, and any other value means
                    // off.
                    if (response.result.ispayment==1){
                        findViewById<Switch>(R.id.switchFlg).isChecked=true
                        ispayment=1
                    }else{
                        findViewById<Switch>(R.id.switchFlg).isChecked=false
                        ispayment=0
                    }
                } else {
                    ToastUtil.show(response.message)
                }
            }, Consumer<Throwable> { })
    }

    /**
     * Routes results by request and result code: main media from ScanImgActivity, picker images,
     * spec lists and the shop category.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1022 carries a PrevImgBean whose mList replaces the main list; a missing or
        // differently typed extra makes the casts throw.
        if (data != null && requestCode == 1022 && resultCode == RESULT_OK) {
            val serializableExtra = data.getSerializableExtra("bean")
            val prevImgBean = serializableExtra as PrevImgBean
            val listImg: ArrayList<ImageItem> = prevImgBean.mList as ArrayList<ImageItem>
            if (listImg.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.recyclerview_0)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_add_0)?.visibility = View.GONE
            }
            // Same first-item addTime test as the "video" extra: above zero raises the cap to 7,
            // otherwise it stays at 6.
            if (listImg.isNotEmpty()&&listImg[0].addTime>0){
                adapterDetail2?.maxPosition=7
            }else{
                adapterDetail2?.maxPosition=6
            }
            adapterDetail2?.list = listImg
        } else {
            // Image-picker results come back with request 1001 and result code 1004, and sukImage
            // chooses where they go.
            if (1004 == resultCode && data != null && requestCode==1001) {
               // For a spec row, only a result with exactly one image is uploaded, into the row at
               // selectPosition.
               if (sukImage){
                   val items = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                    if (items.size == 1) {
                        UploadImg(items,0,"")
                    }
               }else{
                   // For detail images, addTime is reset to 0 on each item, the grid is shown when
                   // anything was picked, and the items go to the detail adapter.
                   val items = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                   if (items.isNotEmpty()){
                       for (imgItem in items){
                           imgItem.addTime=0
                       }
                       findViewById<LinearLayout>(R.id.layout_add_1).visibility=View.GONE
                       findViewById<RecyclerView>(R.id.recyclerview_shop_detail).visibility=View.VISIBLE
                   }
                   adapterDetail?.setList(items)
               }
            }
            if (resultCode == 2001) {
                val itemBeans: MutableList<GoodsInfoBean.GoodSpecModelListBean> =
                    data!!.getSerializableExtra("list") as MutableList<GoodsInfoBean.GoodSpecModelListBean>
                // A 2001 result replaces the spec rows with the returned list; the !! throws if
                // data is null.
                shopEditPriceAdapter!!.setData(itemBeans)
            }
            // ShopTypeActivity answers 2002 with the picked shop category.
            if (resultCode==2002 && data != null){
                // A missing typeId becomes an empty string; the shop category list is then
                // reloaded.
                goodsTypeId = data.getStringExtra("typeId") ?: ""
                findViewById<TextView>(R.id.goodShopTypeName)?.text = data.getStringExtra("typeName")
                goodsListType()
            }
        }
    }
       /**
        *选择类别弹窗
        */
       private fun showpopw(v: View, mList:List<SupplierGoodsTypeListBean.TypesBean> ,type:Int){
           // Dims the activity to half opacity; poponDismissListener restores it to 1 when the
           // popup closes.
           backgroundAlpha(0.5f) //背景变暗
           // The popup is half the screen height and is built once; later calls reuse it with a
           // new adapter.
           if (bottomWindow == null) {
               bottomDialog =  LayoutInflater.from(getCurrentActivity())
                   .inflate(R.layout.pop_realse_goods_1, null)
               bottomWindow = PopupWindow(
                   bottomDialog,
                   ViewGroup.LayoutParams.MATCH_PARENT,
                   (ScreenUtils.getScreenHeight(getCurrentActivity())*0.5).toInt()
               )
           }
           val mRecyclerview = bottomDialog?.findViewById<RecyclerView>(R.id.recyclerview_info)
           // A new adapter is set on each open, so listeners from earlier opens are dropped.
           val classitytypeAdapter = ClassitytypeAdapter()
           mRecyclerview?.setLayoutManager(
               LinearLayoutManager(
                   getCurrentActivity(),
                   RecyclerView.VERTICAL,
                   false
               )
           )
           mRecyclerview?.setAdapter(classitytypeAdapter)
           classitytypeAdapter.setNewData(mList)
           showPop(v, bottomWindow!!)
           // type 0 looks children up in childList by goodstypeId and type 1 in shopChildList by
           // id text; a missing key throws at the !!.
           classitytypeAdapter.onItemClickListener(object :ClassitytypeAdapter.OnItemClickListener{
               override fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean?) {
                   // The parent's name is stored before the child popup opens so the final label
                   // can combine the two names.
                   if (type==0){
                        pcStr  = item?.getName()//一级名字
                        showChildpopw(v,childList[item?.goodstypeId]!!,0)
                   }else{
                        shopStr = item?.getName()//一级名字
                        showChildpopw(v,shopChildList[item?.id.toString()]!!,1)
                   }

               }
           })
       }


    /**
     *选择二级类别弹窗
     */
    private fun showChildpopw(v: View, mList:List<SupplierGoodsTypeListBean.TypesBean.TypesListBean> ,type:Int){
        // Builds the second-level popup (70% of the screen height) the same way as showpopw;
        // choosing a child applies it and closes both popups.
        backgroundAlpha(0.5f) //背景变暗
        if (childWindow == null) {
            viewDialog=  LayoutInflater.from(getCurrentActivity())
                .inflate(R.layout.pop_realse_goods_1, null)
            // Built once at 70% of the screen height, so it stands taller than the 50% parent
            // popup beneath it.
            childWindow = PopupWindow(
                viewDialog,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenHeight(getCurrentActivity())*0.7).toInt()
            )
        }
        val mRecyclerview = viewDialog?.findViewById<RecyclerView>(R.id.recyclerview_info)
        val classityChildTypeAdapter = ClassityChildTypeAdapter()
        mRecyclerview?.setLayoutManager(
            LinearLayoutManager(
                getCurrentActivity(),
                RecyclerView.VERTICAL,
                false
            )
        )
        mRecyclerview?.setAdapter(classityChildTypeAdapter)
        classityChildTypeAdapter.setNewData(mList)
        showPop(v, childWindow!!)
        classityChildTypeAdapter.onItemClickListener(object :ClassityChildTypeAdapter.OnItemClickListener{
            override fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean.TypesListBean?) {
                // type 0 sets platformtypeid and shows e.g. "Food--Fruit" in tv_pc; type 1 sets
                // goodsTypeId and writes tv_shop_classity.
                if (type==0){
                    platformtypeid=item?.goodstypeId.toString()
                    findViewById<TextView>(R.id.tv_pc)?.text = pcStr+"--"+item?.getName()
                }else{
                    goodsTypeId=item?.id.toString()
                    findViewById<TextView>(R.id.tv_shop_classity)?.text = shopStr+"--"+item?.getName()
                }

                // Both popups are closed; each close runs poponDismissListener, so the dimming is
                // cleared.
                bottomWindow?.dismiss()
                childWindow?.dismiss()
            }
        })
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    fun backgroundAlpha(bgAlpha: Float) {
        // Window alpha ranges from 0 (transparent) to 1 (opaque) and applies to the whole activity
        // window.
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }

    /**
     * Shows a popup at the bottom of the anchor's window, making it focusable and closable by an
     * outside touch, and registers the listener that clears the dimming.
     */
    fun showPop(v: View?, popWindow: PopupWindow) {
        popWindow.isFocusable = true
        popWindow.isOutsideTouchable = true
        // A background drawable is set so touches outside the popup can dismiss it.
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED //设置菜单显示的模式
        popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        popWindow.setOnDismissListener(poponDismissListener()) //设置pop关闭监听，用于改变背景透明度
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Restores full opacity whenever any popup shown through showPop is dismissed.
     */
    inner class poponDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            backgroundAlpha(1f)
        }
    }

    /**
     * Uploads one file as a multipart "file" part: the video path when it is non-empty, otherwise
     * the path of images[0].
     */
    fun UploadImg(imagesUp:ArrayList<ImageItem>, count: Int, video: String) {
        var imageFile:File? =null
        val images :ArrayList<ImageItem> = ArrayList()
        // A non-empty video path takes priority over the image list.
        if (!TextUtils.isEmpty(video)) {
             imageFile = File(video)
        } else {
            images.addAll(imagesUp)
            imageFile = File(images[0].path)
        }
        // The file is sent with a multipart/form-data media type; the !! throws if no file was
        // set.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile!!)
        val body = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
        Api().getInstanceGson().upload(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<String>> { response: BaseResponse<String> ->
                if (response.code == 200) {
                    // On success, a video upload stores its URL in videourl; in spec mode the URL
                    // goes into the selected row and the list is redrawn.
                    if (!TextUtils.isEmpty(video)){
                        videourl = response.result
                    }else if (sukImage){
                        val bean =
                            response.result
                        shopEditPriceAdapter?.goodSpecModelList?.get(selectPosition)?.imageUrl =
                            bean
                        shopEditPriceAdapter?.notifyDataSetChanged()
                        // Continues while the next index is below the list size; with the one-item
                        // list from onActivityResult, counts is 1, so no further call is made.
                        var counts=count+1
                        if (counts < images.size) {
                            UploadImg(images, counts,"")
                        }
                    }

                }
            }, Consumer<Throwable> { })
    }

    companion object {
        /**
         * Launches this screen with a goodsId; an empty id opens a blank form, because initView
         * loads a product only for a non-empty id.
         */
        fun open(context: Context, goodsId:String) {
            val intent = Intent(context, WorkAddShopActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            context.startActivity(intent)
        }
    }

}
