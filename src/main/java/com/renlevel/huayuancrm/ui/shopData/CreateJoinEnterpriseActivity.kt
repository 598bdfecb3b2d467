/*
 * Collects a contact person's avatar, name, phone, WeChat and email and submits them with company
 * details that arrive as intent extras. initView copies those extras into fields and wires the
 * back button, the avatar picker dialog and the submit button. The picked image comes back through
 * onActivityResult, which uploads it and stores the returned result in imageHead. imageHead must
 * be filled this way before the submit check passes. On a 200 response, save() opens HomeActivity,
 * posts HomeEvent(2) and finishes this screen.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.home.HomeActivity
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.common.base.BaseResponse

import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class CreateJoinEnterpriseActivity : BasePresenterActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_create_join_enterprise
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Extra keys must match those written by open(); isCheckIn is later sent to the server as
        // companyType.
        imagePathLogo=intent.getStringExtra("imagePathLogo").toString()
        companyName=intent.getStringExtra("name").toString()
        imagePathCard=intent.getStringExtra("imagePathCard").toString()
        isCheckIn=intent.getStringExtra("isCheckIn").toString()
        companyId=intent.getStringExtra("companyId").toString()
        // One dialog instance is created per initView and reused on every avatar tap; isHead is
        // set to true before each show.
        var imageIconDialogFragment = ImageIconDialogFragment.newInstance()
        findViewById<ImageView>(R.id.image_header).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                imageIconDialogFragment.isHead = true
                imageIconDialogFragment.show(supportFragmentManager,"imageHead")
            }
        })

        //保存
        findViewById<Button>(R.id.bt_get).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Inputs are read and trimmed at click time, so a field holding only spaces counts
                // as empty.
                name=findViewById<EditText>(R.id.tv_name).text.toString().trim()
                phone=findViewById<EditText>(R.id.tv_phone).text.toString().trim()
                personalWx=findViewById<EditText>(R.id.tv_wx).text.toString().trim()
                email=findViewById<EditText>(R.id.tv_emil).text.toString().trim()
                // imageHead is only non-empty after an upload in onActivityResult has succeeded,
                // so the avatar check runs before the text checks.
                if (imageHead.isEmpty()){
                    ToastUtil.show("请选择头像")
                    return
                }
                if (name.isEmpty()){
                    ToastUtil.show("请输入名称")
                    return
                }
                if (phone.isEmpty()){
                    ToastUtil.show("请输入手机号")
                    return
                }
                // Only the phone is format-checked through Util.isMobileTrue; personalWx and email
                // are optional and go unchecked.
                if (!Util.isMobileTrue(phone)){
                    ToastUtil.show("请输入正确的手机号")
                    return
                }
                save()
            }

        })
    }
    //上传申请供应商信息
    fun save(){
        // The loading dialog is dismissed on success, on a non-200 code and on error, so every
        // path closes it.
        val alertDialog = LoadingDialog.showDialog(currentActivity)
        // The map mixes extras passed in through open() (logo, company name, license, id, type)
        // with this form's fields; imageHead is sent under the key "logo".
        val map: MutableMap<String, String> = HashMap()
        map.put("companyLogo",imagePathLogo )
        map.put("companyName", companyName)
        map.put("licensePhotos", imagePathCard)
        map.put("companyId", companyId)
        map.put("companyType", isCheckIn)
        map.put("logo", imageHead)
        map.put("name", name)
        map.put("phone", phone)
        map.put("personalWx", personalWx)
        map.put("email", email)
        // The map is serialized by Util.encodeGson before sending, and results are observed on the
        // main thread so the dialog and activity can be touched.
        Api().getInstanceGson().supplierSave(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<BaseResponse<Any>>{
                override fun accept(t: BaseResponse<Any>?) {
                    // A null response fails this check and falls into the else branch.
                    if (t?.getCode() == 200){
                        alertDialog.dismiss()
                        // Home is opened first, then HomeEvent(2) is posted for subscribers, and
                        // only then is this activity finished.
                        HomeActivity.open(getCurrentActivity())
                        EventBus.getDefault().post(HomeEvent(2))
                        getCurrentActivity().finish()
                    } else {
                        ToastUtil.show(t?.getMessage())
                        alertDialog.dismiss()
                    }
                }

            },object :Consumer<Throwable>{
                // On failure the dialog is closed with no message, and the form keeps what the
                // user typed.
                override fun accept(t: Throwable?) {
                    alertDialog.dismiss()
                }

            })
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with code 1004, request code 1001 and non-null data is handled; anything
        // else is ignored.
        if (1004 == resultCode) {
            if (data != null && requestCode == 1001) {
                var list: ArrayList<ImageItem> =
                    data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                // fromArray(list) emits the whole list as one item, so apply runs once and the
                // upload runs on the io scheduler.
                Observable.fromArray(list).subscribeOn(Schedulers.io())
                    .flatMap(object : Function<ArrayList<ImageItem>, ObservableSource<BaseResponse<String>>> {
                        // currentIndex lives on the function object and picks which item to
                        // upload; with the single emission above, index 0 is used.
                        var currentIndex = 0
                        @Throws(Exception::class)
                        override fun apply(list: ArrayList<ImageItem>): ObservableSource<BaseResponse<String>> {
                            val file: File = File(list.get(currentIndex).path)
                            val requestBody =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file)
                            // The file is sent as a multipart part named "file" that carries its
                            // own file name.
                            val part = MultipartBody.Part.createFormData("file", file.getName(), requestBody)
                            currentIndex++
                            return Api().getInstanceGson().upload(part)
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).toList()
                    .flatMapObservable(object : Function<List<BaseResponse<String>>, ObservableSource<String>> {
                        @Throws(Exception::class)
                        override fun apply(pagerMaterialBeans: List<BaseResponse<String>>): ObservableSource<String> {
                            // Results are joined with commas, e.g. "a" and "b" give "a,b," and the
                            // trailing comma is then cut to leave "a,b".
                            var ids = ""
                            for (pagerMaterialBean in pagerMaterialBeans) {
                                ids = ids + pagerMaterialBean.getResult() + ","
                            }
                            // This guard keeps substring from running on an empty string, which
                            // would end at index -1; an empty list yields "".
                            if (pagerMaterialBeans.size > 0) {
                                ids = ids.substring(0, ids.length - 1)
                            }
                            return Observable.just(ids)
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe({ s ->

                        imageHead = s
                        ImageUtil.setImageUrl(findViewById<ImageView>(R.id.image_header), s)
                    }, {})
            }

        }
    }



    /**
     * The first five fields come from intent extras and the rest from the form or the upload; all
     * start as "".
     */
    var imagePathLogo = ""
    var companyName = ""
    var imagePathCard = ""
    var isCheckIn = ""
    var companyId = ""
    var imageHead = ""
    var name = ""
    var phone = ""
    var personalWx = ""
    var email = ""

    companion object  {
        /**
         * The five values travel as string extras, and the screen is started without expecting a
         * result.
         */
        fun open(context: Context,imagePathLogo:String,name: String,imagePathCard:String,isCheckIn:String,companyId:String){
            val intent = Intent(context,CreateJoinEnterpriseActivity::class.java)
            intent.putExtra("imagePathLogo",imagePathLogo)
            intent.putExtra("name",name)
            intent.putExtra("imagePathCard",imagePathCard)
            intent.putExtra("isCheckIn",isCheckIn)
            intent.putExtra("companyId",companyId)
            context.startActivity(intent)
        }
    }
}
