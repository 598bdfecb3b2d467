/*
 * Shows a form where a franchisee contact picks an avatar and enters name, phone, WeChat and
 * email, then saves those details together with company and address data handed in by open().
 * open() writes the extras that initView reads into the fields; the avatar tap opens an image
 * dialog, and a picker result arriving in onActivityResult is uploaded and its URL stored in
 * imageHead. The save button validates the typed fields and imageHead, then save() posts
 * everything in one request. Saving cannot proceed until an upload has filled imageHead.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ActivityTaskManager
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_join_shop.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.yxd.imagepickers.bean.ImageItem

/**
 * 加盟商信息
 */
class AddShopActivity : BasePresenterActivity() {

    /**
     * Company fields are filled only from the intent extras and are sent unchanged by save();
     * isCheckIn goes out as companyType.
     */
    var imagePathLogo = ""
    var companyName = ""
    var imagePathCard = ""
    var isCheckIn = 0
    var companyId = ""

    /**
     * Holds the uploaded avatar URL text and is set only in onActivityResult, so while it stays
     * empty the save button stops at the avatar check.
     */
    var imageHead = ""
    var name = ""
    var phone = ""
    var personalWx = ""
    var email = ""

    //地址信息
    var address = ""
    var addrArea = ""
    var addrStreet = ""
    var addrNo = ""

    companion object {
        /**
         * The extra keys written here must match the ones initView reads. imagePathLogo is the
         * only nullable argument, and initView turns a missing value into "".
         */
        fun open(context: Context,
                 imagePathLogo: String?,
                 name: String,
                 imagePathCard: String,
                 isCheckIn: Int,
                 address: String,
                 addrArea: String,
                 addrStreet: String,
                 addrNo : String,
                 companyId : String) {
            val intent = Intent(context, AddShopActivity::class.java)
            intent.putExtra("imagePathLogo", imagePathLogo)
            intent.putExtra("name", name)
            intent.putExtra("imagePathCard", imagePathCard)
            intent.putExtra("isCheckIn", isCheckIn)
            intent.putExtra("companyId", companyId)
            intent.putExtra("address", address)
            intent.putExtra("addrArea", addrArea)
            intent.putExtra("addrStreet", addrStreet)
            intent.putExtra("addrNo", addrNo)
            context.startActivity(intent)
        }

    }

    override fun getContentView(): Int {
        return R.layout.activity_join_shop
    }

    override fun initView(savedInstanceState: Bundle?) {
        // toString() on a missing String extra gives the text "null", not an empty string, so
        // the fields read with toString() are never empty even when the caller passed no value.
        imagePathLogo = intent.getStringExtra("imagePathLogo") ?: ""
        companyName = intent.getStringExtra("name").toString()
        imagePathCard = intent.getStringExtra("imagePathCard").toString()
        // A missing isCheckIn extra reads as 0.
        isCheckIn = intent.getIntExtra("isCheckIn", 0)
        companyId = intent.getStringExtra("companyId").toString()
        address = intent.getStringExtra("address").toString()
        addrArea = intent.getStringExtra("addrArea").toString()
        addrStreet = intent.getStringExtra("addrStreet").toString()
        addrNo = intent.getStringExtra("addrNo").toString()


        // One dialog instance is reused for every tap on the avatar. isHead = true is set again
        // before each show.
        val imageIconDialog = ImageIconDialogFragment.newInstance()
        //选择头像
        val imageHeader = findViewById<ImageView>(R.id.image_header)
        imageHeader.setOnClickListener {
            imageIconDialog.isHead = true
            imageIconDialog.show(supportFragmentManager,"imageHead")
        }

        //退出界面
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        //保存
        findViewById<TextView>(R.id.bt_get)?.setOnClickListener {
            // The inputs are read again on every tap, so the latest edits are saved; trim() makes
            // a name of only spaces count as empty.
            name = tv_name.text.toString().trim()
            phone = tv_phone.text.toString().trim()
            personalWx = tv_wx.text.toString().trim()
            email = tv_emil.text.toString().trim()

            // Checks run in order: avatar, name, non-empty phone, phone format. The first one that
            // fails shows its toast and stops; WeChat and email are not checked and may be sent
            // empty.
            if (imageHead.length == 0) {
                ToastUtil.show("请选择头像")
                return@setOnClickListener
            }
            if (name.length == 0) {
                ToastUtil.show("请输入名称")
                return@setOnClickListener
            }
            if (phone.length == 0) {
                ToastUtil.show("请输入手机号")
                return@setOnClickListener
            }
            if (!Util.isMobileTrue(phone)) {
                ToastUtil.show("请输入正确的手机号")
                return@setOnClickListener
            }

            save()
        }

    }


    fun save(){
        // The loading dialog is dismissed in each branch below: success, a non-200 code, and a
        // request error.
        val mLoadingDialog = LoadingDialog.showDialog(getCurrentActivity())
        val supllierSaveBody = hashMapOf<String,Any>()

        supllierSaveBody["companyLogo"] = imagePathLogo
        supllierSaveBody["companyName"] = companyName
        supllierSaveBody["licensePhotos"] = imagePathCard
        supllierSaveBody["companyId"] = companyId
        supllierSaveBody["companyType"] = isCheckIn

        supllierSaveBody["logo"] = imageHead
        supllierSaveBody["name"] = name
        supllierSaveBody["phone"] = phone
        supllierSaveBody["personalWx"] = personalWx
        supllierSaveBody["email"] = email
        //地址字段
        supllierSaveBody["address"] = address
        supllierSaveBody["addrArea"] = addrArea
        supllierSaveBody["addrStreet"] = addrStreet
        supllierSaveBody["addrNo"] = addrNo
        Api().getInstanceGson().supplierSave(Util.encodeGson(supllierSaveBody))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200){
                    mLoadingDialog.dismiss()
                    // On success any open registration-flow screens tracked by ActivityTaskManager
                    // are closed, then this screen finishes, so the user leaves the whole flow.
                    for (item in ActivityTaskManager.getActivityArray()) {
                        if (item is RegisterShopTwoActivity || item is RegisterShopOneActivity || item is RegisterShopActivity || item is SearchShopAddActivity) {
                            item.finish()
                        }
                    }
                    getCurrentActivity().finish()

                }else{
                    mLoadingDialog.dismiss()
                    ToastUtil.show(it.message)
                }

            }
                ,{
                    // A request error only closes the dialog without a message; the entered fields
                    // stay, so the user can tap save again.
                    mLoadingDialog.dismiss()
                }
            )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a picker result with request code 1001, result code 1004 and non-null data is
        // handled; any other result is ignored.
        if (1004 == resultCode && data != null && requestCode == 1001) {
            //当前选择的图片
            val tempSelectImageList = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            var tempCurrentIndex = 0
            // fromArray gets the whole list as one item, so flatMap runs once and uploads the file
            // at tempCurrentIndex 0. An upload error reaches the empty error handler and leaves
            // imageHead unchanged.
            Observable.fromArray(tempSelectImageList)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    val file: File = File(it[tempCurrentIndex].path)
                    val requestFile: RequestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)

                    val body: MultipartBody.Part =
                        MultipartBody.Part.createFormData("file", file.name, requestFile)
                    tempCurrentIndex++
                    return@flatMap Api().getInstanceGson().upload(body)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .flatMapObservable {
                    // Results are joined with commas and the trailing comma is cut off, so results
                    // "a" and "b" give "a,b". An empty list skips the cut and gives "".
                    var url = ""
                    for (item in it){
                        url = url + item.result + ","
                    }
                    if (it.size > 0){
                        url = url.substring(0,url.length -1)
                    }

                    return@flatMapObservable Observable.just(url)
                    }
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({
                    // Storing the URL here lets the avatar check in the save handler pass, and the
                    // same URL is shown in the header image.
                    imageHead = it
                    val mHead = image_header
                    ImageUtil.setImageUrl(mHead, it)
                }, {

                })
        }
    }

}
