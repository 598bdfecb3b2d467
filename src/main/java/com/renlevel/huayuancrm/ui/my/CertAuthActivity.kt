/*
 * Runs the identity-card verification screen. On start it loads any stored record into the form.
 * Each card photo the user picks is uploaded, shown on its side, then sent for OCR whose result
 * can prefill the text fields. The shared field type records which side was last tapped, and
 * onActivityResult reads it when the upload returns, so it must be set before the picker is shown.
 * imagePath and imagePath_1 hold the uploaded URLs until submit, network replies are handled on
 * the main thread, and stream errors are logged or dropped.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.my.bean.CertBean
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CertAuthActivity : BasePresenterActivity() {
    /**
     * Read from the launching intent; the value 1 makes both the top back button and the system
     * back key call baseFinish, and any other value calls plain finish.
     */
    var formType=0
    /**
     * Side of the card being picked: 1 for front, 2 for back. The upload callback reads it to
     * choose the target field and ImageView, so a later tap before the reply arrives changes where
     * that reply lands.
     */
    var type=1

    /**
     * Uploaded URL of the front photo, set only by a successful upload. setData shows stored photo
     * URLs but does not copy them here, so submit sends this empty unless a new front photo was
     * uploaded.
     */
    var imagePath: String = ""
    /**
     * Same role as imagePath, but for the back photo.
     */
    var imagePath_1: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        formType= intent.getIntExtra("formType",0)
        findViewById<LinearLayout>(R.id.top_back)?.setOnClickListener {
            if (1==formType){
                baseFinish()
            }else{
                finish()
            }

        }
        Util.setTitleCompat(this,"实名认证")
        realStatus()
        // One picker fragment instance is shared by both sides; type and the show tag are what
        // tell the two uses apart.
        val context=ImageIconDialogFragment.newInstance();
        findViewById<ImageView>(R.id.iv_front)?.setOnClickListener {
            // On API 23 and above an explanation dialog comes first. Of its two callbacks, only
            // the second opens the picker; the first does nothing, so the screen stays as it was.
            if (Build.VERSION.SDK_INT >= 23) {

                AlertDialogUtil().apply {
                    showCommndDialog(
                        getCurrentActivity(),
                        "权限申请",
                        "是否允许花园购App拍摄照片、录制视频和申请存储权限,上传个人真实信息完成实名认证",
                        "允许",
                        "禁止",
                        Consumer {

                        },
                        Consumer {
                            type=1
                            context.isHead = false
                            context.show(supportFragmentManager,"cerfront")

                        }
                    )
                }

            } else {
                type=1
                context.isHead = false
                context.show(supportFragmentManager,"cerfront")
            }
        }
        // Mirrors the front handler but sets type to 2 and uses the tag cerback, so the upload
        // fills imagePath_1 and iv_back.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= 23) {

                AlertDialogUtil().apply {
                    showCommndDialog(
                        getCurrentActivity(),
                        "权限申请",
                        "是否允许花园购App拍摄照片、录制视频和申请存储权限",
                        "允许",
                        "禁止",
                        Consumer {

                        },
                        Consumer {
                            type=2
                            context.isHead = false
                            context.show(supportFragmentManager,"cerback")

                        }
                    )
                }

            } else {
                type=2
                context.isHead = false
                context.show(supportFragmentManager,"cerback")
            }
        }
        // Checks name, then card number, then address, each after trimming, and stops at the first
        // blank one with a toast. The photos are not checked before saveIDCard runs.
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            var name=findViewById<EditText>(R.id.et_name)?.text.toString()
            if(android.text.TextUtils.isEmpty(name.trim())){
                ToastUtil.show("请输入姓名!")
                return@setOnClickListener
            }
            var card=findViewById<EditText>(R.id.et_card)?.text.toString()
            if(android.text.TextUtils.isEmpty(card.trim())){
                ToastUtil.show("请输入身份证号码!")
                return@setOnClickListener
            }
            var address=findViewById<EditText>(R.id.et_address)?.text.toString()
            if(android.text.TextUtils.isEmpty(address.trim())){
                ToastUtil.show("请输入地址!")
                return@setOnClickListener
            }
            saveIDCard()
        }
    }
    /**
     * Sends imagePath as imageUrl to the OCR call, whichever side was just uploaded. On code 200
     * the result goes to setData, where only a front result fills the fields.
     */
    fun getidcardocrc() {
        val datas = HashMap<String, String>()
        datas["imageUrl"]=imagePath
        Api().instanceGson.getidcardocrc(Util.encodeGson(datas))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) {
                        setData(it.result)
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {
                    Log.d("test", it.toString())
                })
    }

    fun setData(certBean: CertBean){
        // A "front" result only fills the text fields, and a "back" result carries none of them.
        // A stored record (no side) also reloads the stored photos, skipping URLs that are empty.
        if(android.text.TextUtils.equals("front",certBean.side)){
            findViewById<EditText>(R.id.et_name)?.setText(certBean.name)
            findViewById<EditText>(R.id.et_card)?.setText(certBean.number)
            findViewById<EditText>(R.id.et_address)?.setText(certBean.address)
        }else if(!android.text.TextUtils.equals("back",certBean.side)){
            if(!android.text.TextUtils.isEmpty(certBean.idcardFrontUrl)){
                ImageUtil.setImageUrl( findViewById<ImageView>(R.id.iv_front),certBean.idcardFrontUrl)
            }
            if(!android.text.TextUtils.isEmpty(certBean.idcardBackUrl)){
                ImageUtil.setImageUrl( findViewById<ImageView>(R.id.iv_back),certBean.idcardBackUrl)
            }
            findViewById<EditText>(R.id.et_name)?.setText(certBean.name)
            findViewById<EditText>(R.id.et_card)?.setText(certBean.number)
            findViewById<EditText>(R.id.et_address)?.setText(certBean.address)

        }

    }
    /**
     * Builds the request from the trimmed text fields and both stored photo URLs, then submits it.
     */
    fun saveIDCard() {
        val datas = HashMap<String, String>()
        datas["address"]=findViewById<EditText>(R.id.et_address)?.text.toString().trim()
        datas["idcard"]=findViewById<EditText>(R.id.et_card)?.text.toString().trim()
        datas["idcard_back_url"]=imagePath_1
        datas["idcard_front_url"]=imagePath
        datas["name"]=findViewById<EditText>(R.id.et_name)?.text.toString().trim()
        Api().instanceGson.saveIDCard(Util.encodeGson(datas))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) {
                        // Code 200 with success opens AuthSuccessActivity with 1, requests the
                        // TASK_REAL_USER score and closes this screen. Code 200 without success
                        // opens it with 2 and keeps this screen open.
                        if(it.success){
                            AuthSuccessActivity.open(getCurrentActivity(),1)
                            addScoreOperation(Constants.TASK_REAL_USER)
                            finish()
                        }else{
                            AuthSuccessActivity.open(getCurrentActivity(),2)
                        }
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {
                    Log.d("test", it.toString())
                })
    }

    override fun getContentView(): Int {
        return R.layout.activity_cert_auth
    }

    // Picked photo: upload it, show it on the chosen side, then run OCR on it
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 for request 1001 is handled. Of the returned list only the first
        // image is used, and an empty list does nothing.
        if (1004 == resultCode) {

            data?.let {
                if (requestCode == 1001) {
                    val images = data.getSerializableExtra(
                        "extra_result_items"
                    ) as ArrayList<ImageItem>
                    if (images.size > 0) {
                        val img = images[0]
                        val file = File(img.path)
                        // create RequestBody instance from file
                        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                        // MultipartBody.Part is used to send also the actual file name
                        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                        Api().instanceGson.upload(body)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // A non-200 upload reply is ignored without a toast, and OCR is
                                // not run. Otherwise OCR runs after a photo on either side.
                                if (it.code == 200) {
                                    if(1 == type){
                                        imagePath = it.result
                                        ImageUtil.setImageUrl( findViewById<ImageView>(R.id.iv_front),it.result)
                                    }else{
                                        imagePath_1 = it.result
                                        ImageUtil.setImageUrl( findViewById<ImageView>(R.id.iv_back),it.result)
                                    }
                                    getidcardocrc()
                                }  }, {
                                Log.d("test", it.toString())
                            })
                    }
                }
            }
        }
    }
    /**
     * Called once from initView to prefill the form from a stored record.
     */
    fun realStatus() {

        Api().instanceGson.realStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) {
                        // A null result leaves the form blank; a record without a side takes
                        // setData's branch that also reloads both photos.
                        if(it.result!=null){
                            setData(it.result)
                        }
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {
                    Log.d("test", it.toString())
                })
    }
    override fun baseFinish() {
        super.baseFinish()
    }

    /**
     * Routes the system back key the same way as the top back button, based on formType.
     */
    override fun onBackPressed() {
        if (1==formType){
            baseFinish()
        }else{
            finish()
        }
    }
    /**
     * Reports a scoring task code. A non-200 reply shows its message, and a stream error is
     * dropped without logging.
     */
    fun addScoreOperation(code: String) {
        var datas = HashMap<String, String>()
        datas["code"] = code
        Api().instanceGson.addScoreOperation(Util.encodeGson(datas))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code != 200) {
                        ToastUtil.show(it.message)
                    }
                }, {

                })
    }
    companion object {
        /**
         * formType is passed as an int extra and read back in initView with 0 as the default.
         */
        fun open(context: Context,formType:Int){
            val intent= Intent(context,CertAuthActivity::class.java)
            intent.putExtra("formType",formType)
            context.startActivity(intent)
        }
    }
}
