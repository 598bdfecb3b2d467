/*
 * Runs the second step of shop registration. It collects a logo image, a licence or ID image, a
 * shop name and an address, then passes them all to AddShopActivity. Both image buttons share one
 * picker dialog, and the flag logoOrCar records which button opened it so the later upload result
 * lands in the right field. The address is typed as free text for type 1; for any other type it is
 * chosen from a three-level picker. That picker's lists are filled only after the region request
 * started in initView returns.
 */
package com.renlevel.huayuancrm.ui.my

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.my.bean.AddressBean
import com.renlevel.huayuancrm.ui.my.bean.AddressChildBean
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RegisterShopTwoActivity : BasePresenterActivity() {
    companion object {
        /**
         * Starts this screen with the given type under the extra key "type", which initView reads
         * back with a default of 0.
         */
        fun open(context: Context,type:Int) {
            context.startActivity(Intent(context, RegisterShopTwoActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }
    /**
     * Copied from the launch intent; 1 selects the free-text address, and any other value selects
     * the picker.
     */
    var mType:Int = 0
    /**
     * Holds the comma-joined upload result for the logo; an empty value blocks submission.
     */
    var imagePathLogo: String? = "";
    var imagePathCard = "";
    /**
     * True when the logo button opened the picker and false for the card button; onActivityResult
     * reads it to decide where an upload goes.
     */
    var logoOrCar = true;

     override fun initView(savedInstanceState: Bundle?) {
         mType   = intent.getIntExtra("type",0)
         // A single dialog instance serves both image buttons, so isHead and logoOrCar are
         // reassigned on every tap before show.
         var iconDialogFragment :ImageIconDialogFragment = ImageIconDialogFragment.newInstance()
         // Type 1 shows the editable address field and hides the picker arrow and text; other
         // types do the reverse.
         if (1 == mType){
             findViewById<EditText>(R.id.ed_address).visibility = View.VISIBLE
             findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
             findViewById<TextView>(R.id.tv_address).visibility = View.GONE
         }else{
             findViewById<EditText>(R.id.ed_address).visibility = View.GONE
             findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
             findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
         }
        findViewById<ImageView>(R.id.im_logo_data).setOnClickListener({
            // On API 23 and up, a prompt comes first; only the last consumer opens the picker, and
            // the first one does nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                AlertDialogUtil().showCommndDialog(
                    currentActivity!!,
                    "权限申请",
                    "是否允许花园购App拍摄照片、录制视频和申请存储权限",
                    "允许",
                    "禁止",
                    Consumer<String> {

                    },
                    Consumer<String> {
                        // Must be set before the picker opens, or the returned image would be
                        // stored as the card image.
                        logoOrCar=true
                        iconDialogFragment!!.isHead=true
                        iconDialogFragment!!.show(supportFragmentManager,"imageLogo")
                    })
            }else {
                logoOrCar=true
                iconDialogFragment!!.isHead=true
                iconDialogFragment!!.show(supportFragmentManager,"imageLogo")
            }
        })
         // Loads the region data; until it arrives, options1Items is empty and address taps are
         // ignored.
         liveListPage()
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_arrow)?.setOnClickListener {
             if (options1Items.isNotEmpty()) {
                 showPickerView()
             }
        }
        findViewById<TextView>(R.id.tv_address)?.setOnClickListener {
            if (options1Items.isNotEmpty()) {
                showPickerView()
            }
        }
        findViewById<ImageView>(R.id.tv_car_image).setOnClickListener({
            if (Build.VERSION.SDK_INT >= 23) {
                // The prompt is shown only when storage and camera are both already granted; if
                // either is missing, only a toast appears.
                if (ContextCompat.checkSelfPermission(currentActivity!!,Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){

                    if (ContextCompat.checkSelfPermission(currentActivity!!,Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){


                    AlertDialogUtil().showCommndDialog(
                        currentActivity,
                        "权限申请",
                        "是否允许花园购App拍摄照片、录制视频和申请存储权限，以便您上传店铺LOGO和资质认证文件",
                        "允许",
                        "禁止",
                        Consumer<String> {

                        },
                        Consumer<String> {
                            logoOrCar = false
                            iconDialogFragment!!.isHead = false
                            iconDialogFragment!!.show(
                                supportFragmentManager,
                                "imageCard"
                            )
                        })}else{
                        ToastUtil.show("相关权限已被您禁止，请您去手机设置功能中重新打开！")
                    }
                }else{
                    ToastUtil.show("相关权限已被您禁止，请您去手机设置功能中重新打开！")
                }
            }else {
                // Below API 23, the picker opens directly with no check.
                logoOrCar = false
                iconDialogFragment!!.isHead=false;
                iconDialogFragment!!.show(supportFragmentManager,"imageCard")
            }
        })

        // Checks run in order (logo, card image, shop name, then the address for picker types),
        // and the first failure shows a toast and stops.
        findViewById<TextView>(R.id.tv_res)?.setOnClickListener {
              if (TextUtils.isEmpty(imagePathLogo)){
                    ToastUtil.show("请上传选择店铺logo")
                    return@setOnClickListener
              }
              if (TextUtils.isEmpty(imagePathCard)){
                  ToastUtil.show("上传营业执照或身份证")
                  return@setOnClickListener
              }
              var shopNm=findViewById<EditText>(R.id.tv_name)?.text.toString()
               if (TextUtils.isEmpty( shopNm.trim())){
                   ToastUtil.show("请输入店铺名称");
                   return@setOnClickListener
               }
                    shopNm=findViewById<EditText>(R.id.tv_name)?.text.toString()
                   shopNm=shopNm.trim()
                    // Only the picker types check the picked address text. Type 1 passes on the
                    // trimmed free text, which may be empty.
                    if (mType !=1){
                        val add=    findViewById<TextView>(R.id.tv_address)?.text.toString()
                        if (TextUtils.isEmpty(add.trim())){
                            ToastUtil.show("请选择区域/街道/门牌号")
                            return@setOnClickListener
                        }
                    }else{
                        // For type 1, address is the trimmed free text, while addrArea, addrStreet
                        // and addrNo keep whatever they held, normally empty.
                        address   = findViewById<EditText>(R.id.ed_address)?.text.toString()
                        address = address.trim()
                    }

                  //类型 注册店铺
                   AddShopActivity.open(currentActivity!!,imagePathLogo,shopNm,imagePathCard,mType,address,addrArea,addrStreet,addrNo,"")
        }
    }
    override fun getContentView(): Int {
        return R.layout.activity_register_shop_2;
    }
    /**
     * The top level of the picker, one entry per area, in the order the region request returned
     * them.
     */
    private val options1Items :ArrayList<AddressBean> = ArrayList()
    /**
     * Indexed in parallel with options1Items: element i holds the street names of area i.
     */
    private val options2Items :ArrayList<ArrayList<String>> = ArrayList()  //二级街道
    /**
     * element i, j holds the house-number entries of street j in area i, matching options2Items.
     */
    private val options3Items = ArrayList<java.util.ArrayList<java.util.ArrayList<AddressChildBean>>>()  //三级门牌
    var addrArea = ""          //区域
    var addrStreet = "" //街道
    var addrNo = ""            //门牌号
    /**
     * Written only on the type-1 path; picker types submit it as it stands.
     */
    var address="";
    /**
     * Acts only when requestCode is 1001, resultCode is 1004 and data is present; any other result
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1004 == resultCode && data != null && requestCode == 1001) {
            //返回图片集合
            var resultData = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>?
            if (null != resultData) {
                var currentIndex = 0
                // arrayOf wraps the whole list, so the stream emits it once and flatMap uploads
                // the entry at currentIndex, which starts at 0, then moves currentIndex to 1.
                Observable.fromArray(*arrayOf(resultData))
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        Api().getInstanceGson().upload(
                            MultipartBody.Part.createFormData(
                                "file",
                                File(it[currentIndex].path).name,
                                RequestBody.create(MediaType.parse("multipart/form-data"), File(it[currentIndex++].path))
                            )
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .toList()
                    .flatMapObservable {
                        // Joins each upload result with a trailing comma; for example, "a" and "b"
                        // give "a,b," and the substring below trims it to "a,b".
                        var images = ""
                        it.forEach { image->
                            images=images+image.result+","
                        }
                        // Skipping the trim for an empty list avoids calling substring with an end
                        // index of -1.
                        if (it.size>0){
                            images = images.substring(0,images.length-1)
                        }
                        Observable.just(images)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Routes the joined string by the button that last opened the picker,
                        // storing it and showing it in that button's image view.
                        if (logoOrCar) {
                            imagePathLogo = it
                            ImageUtil.setImageUrl(findViewById<ImageView>(R.id.im_logo_data), it)
                        }else {
                            imagePathCard = it
                            ImageUtil.setImageUrl(findViewById<ImageView>(R.id.tv_car_image), it)
                        }
                    }, {})
            }
        }
    }


    /**
     * Builds a picker each time it is called. The callback rebuilds the three address parts from
     * the selected indices and writes "area/street/number" into tv_address.
     */
    fun showPickerView() {
        // 条件选择器
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            addrArea = if (options1Items.size>0) options1Items.get(options1).pickerViewText else ""
            // An area with no streets leaves addrStreet empty. For example, picking area "A",
            // street "B" and no house numbers gives the text "A/B/".
            addrStreet =if (options2Items.size>0 && options2Items.get(options1).size>0) options2Items.get(options1).get(options2) else ""
            addrNo = if (options2Items.size>0 && options3Items.get(options1).size>0 && options3Items.get(options1).get(options2).size>0) options3Items.get(options1).get(options2).get(options3).name else ""
            val tx = addrArea+"/"+addrStreet+"/"+addrNo

            findViewById<TextView>(R.id.tv_address)?.let {
                it.text=tx
            }
        }).setTitleText("店铺地址选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build()
        //三级联动效果
        pvOptions.setPicker(options1Items as List<AddressBean>, options2Items, options3Items)
        pvOptions.show()
    }
    fun liveListPage() {
        // Results are observed on the main thread, so the option lists are only changed there.
        Api().getInstanceGson().region().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 200 with a non-empty result fills the lists; failures are only logged,
                // which leaves the picker unavailable.
                if (it.code == 200) {
                    if (it.result.isNotEmpty()){
                        options1Items.addAll(it.result)
                        initJsonData()
                    }
                }
            }, {
                Log.d("test","${it}")
            })
    }

    /**
     * Flattens each area's children into the two lower picker levels. It appends one street list
     * and one house-number list per area, so the indices line up with options1Items. Calling it
     * again without clearing would append duplicate levels.
     */
    fun initJsonData() {
        // 把区域数据拆成选择器的街道、门牌两级列表
        for (streetRegion in options1Items) {
            val cityList = ArrayList<String>()//街道名称
            val tdList = ArrayList<java.util.ArrayList<AddressChildBean>>() //门牌数据


            // children must be non-null for every area, or the !! throws while the lists are
            // partly filled.
            for (cityRegion in streetRegion.children!!) {
                // A street with no name is listed as an empty string, so its house numbers stay at
                // the same index.
                val cityStreet = cityRegion?.name ?: ""
                val num = java.util.ArrayList<AddressChildBean>()
                cityList.add(cityStreet)//添加街道数据
                num.addAll(cityRegion.children)
                tdList.add(num) //添加门牌数据
            }


            /**
             * 添加街道数据
             */
            options2Items.add(cityList)

            /**
             * 添加门牌数据
             */
            options3Items.add(tdList)
        }

    }

}
