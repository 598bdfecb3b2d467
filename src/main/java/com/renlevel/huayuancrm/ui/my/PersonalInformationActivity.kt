/*
 * Lets the user edit their name, phone, avatar, a WeChat code image and a picture grid, then saves
 * the result to the server. initView fills the fields from the cached FastData user and wires each
 * image click to set isHead and show one shared ImageIconDialogFragment. Results that come back
 * with result code 1004 and request code 1001 go to onActivityResult, where isHead picks the path:
 * upload the first image as avatar or WeChat code, or append the whole selection to the grid
 * adapter. On code 200, userSave updates the cached user, posts a score operation and closes the
 * screen.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.shopData.adapter.UserInfoImgAdapter
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_personal_information.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInformationActivity : BasePresenterActivity() {
    /**
     * Backs the picture grid; onActivityResult appends picked items to its list when isHead is 3.
     */
    var mAdapter: UserInfoImgAdapter? = null
    /** 选图来源：1 头像，2 微信二维码，3 图片列表 */
    var isHead: Int? = 0

    /** 用户头像 */
    var imagePath = ""
    /**
     * Holds the uploaded WeChat code URL and stays empty until that upload succeeds.
     */
    var imagePath1 = ""
    override fun initView(savedInstanceState: Bundle?) {
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // keyboard.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "个人信息修改")
        Util.setRightTextVisible(this, "保存")
        Util.setRightTextColor(this, Color.parseColor("#D80000"))

        // This single dialog serves all three pickers, and each click sets its isHead flag before
        // showing it.
        val dialog = ImageIconDialogFragment.newInstance()
        val user = FastData.getUser()
        // Starts as the cached avatar URL, so saving without a new upload sends the existing
        // avatar back.
        imagePath = user.avatarUrl
        ed_data_name.setText(user.userName)
        ed_data_phone.setText(user.phone) // 设置手机号
        ImageUtil.setImageUrlNoCrop(im_logo_data, imagePath)

        mAdapter = UserInfoImgAdapter()
        rv_photo.layoutManager = GridLayoutManager(currentActivity,3)
        rv_photo.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()

        mAdapter?.setOnClickListenerItem(object : UserInfoImgAdapter.OnClickListenerItem{
            override fun onClickListener() {
                dialog.isHead = false
                // With value 3, onActivityResult adds the picked images to the grid instead of
                // uploading one.
                isHead = 3
                dialog.show(supportFragmentManager, "image")
            }

            override fun onDelImg() {
            }

        })

        im_logo_data.setOnClickListener {
            // On API 23 and above an explanation dialog comes first; only the second callback
            // opens the picker, and the first does nothing.
            if (Build.VERSION.SDK_INT >= 23){
                AlertDialogUtil().showCommndDialog(currentActivity,"权限申请",
                        "是否允许示例商城App拍摄照片、录制视频和申请存储权限,以便您上传头像或其他个人资料","允许","禁止",
                        object : Consumer<String> {
                            @Throws(Exception::class)
                            override fun accept(s: String) {
                            }
                        }, object : Consumer<String> {
                    @Throws(Exception::class)
                    override fun accept(s: String) {
                        dialog.isHead = true
                        isHead = 1
                        dialog.show(supportFragmentManager, "imageHead")

                    }
                })
            }else{
                // Below API 23 the picker opens directly in avatar mode.
                dialog.isHead = true
                isHead = 1
                dialog.show(supportFragmentManager, "imageHead")
            }

        }

        wx_code.setOnClickListener {
            dialog.isHead = false
            // With value 2, the uploaded URL goes to imagePath1 and is shown in wx_code.
            isHead = 2
            dialog.show(supportFragmentManager, "wxCode")
        }

        top_right_text.setOnClickListener {
            // imagePath is either the cached avatar or the URL from the latest avatar upload.
            userSave(imagePath,ed_data_name.text.toString().trim())
        }

        // The view is looked up at runtime and used with safe calls, so a layout without et_sign
        // does not crash here.
        val et_sign = findViewById<EditText>(R.id.et_sign)
        et_sign?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val tv_count : TextView? = findViewById(R.id.tv_count)
                // Shows the length over 120, e.g. 35 typed characters give "35/120"; the watcher
                // does not limit input itself.
                tv_count?.text = "${s.toString().length}" + "/120"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * 获取个人信息
     */
    fun userPersonal() {
        val paramsMap = HashMap<String, String>()
        paramsMap["userId"] = FastData.getUserId()
        // The userId is sent as a JSON string. On code 200 only the views are refilled, and
        // imagePath keeps its earlier value.
        Api().instanceGson.personalInfo(Util.encodeGson(paramsMap)).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.i("test", it.toString())
                    if (it.code == 200) {
                        ed_data_name.setText(it.result.userName)
                        ImageUtil.setImageUrlNoCrop(im_logo_data, it.result.userImg)
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {

                })
    }


    /*
    完善个人信息保存
     */
    fun userSave(userImg: String, userName: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["userImg"] = userImg
        paramsMap["userName"] = userName
        paramsMap["phone"] = ed_data_phone.text.toString().trim() // 手机号
        // wxCode is sent only after a WeChat code upload has set imagePath1.
        if (imagePath1.isNotEmpty()) paramsMap["wxCode"] = imagePath1 // 微信二维码

        Api().instanceGson.userSave(Util.encodeGson(paramsMap)).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.i("test", it.toString())
                    if (it.code == 200) {
                        // 手动设置本地存储的值
                        val user = FastData.getUser()
                        user.userName = userName
                        user.phone = ed_data_phone.text.toString().trim()
                        user.avatarUrl = userImg
                        FastData.setUser(user)

                        // The screen finishes right after posting the score operation, whose
                        // failure can only show a toast.
                        addScoreOperation(Constants.TASK_EDIT_USERINFO)
                        finish()
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {

                })
    }

    override fun getContentView(): Int {
        return R.layout.activity_personal_information
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything other than result 1004 with request 1001 and non-null data is ignored after the
        // super call.
        if (1004 == resultCode) {
            if (data != null && requestCode == 1001) {
                val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                val list = ArrayList<ImageItem>()
                // Copy of the selection that the grid branch appends to the adapter.
                list.addAll(images)

                // An empty selection changes nothing.
                if(images.size>0){
                    if(isHead!=3){
                        // For avatar and WeChat code, only the first image is uploaded; picking
                        // three images uploads images[0] alone.
                        val file = File(images[0]?.path)

                        val requestFile = RequestBody.create(
                                MediaType.parse("multipart/form-data"), file)
                        // The upload sends the file as a multipart part named "file" with its
                        // original file name.
                        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                        val gson = Api().instanceGson
                        gson.upload(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (it.code == 200) {
                                        // isHead is read when the response arrives, so it must
                                        // still hold the value set when picking; any value other
                                        // than 1 is treated as the WeChat code.
                                        if(isHead!=1){
                                            imagePath1 = it.result
                                            ImageUtil.setImageUrl(wx_code, it.result)
                                        }else{
                                            imagePath = it.result
                                            ImageUtil.setImageUrl(im_logo_data, it.result)
                                        }
                                    }
                                }, {
                                    Log.d("test", it.toString())
                                })
                    }else{
                        Util.setImage(list, Consumer {
                            // When the callback's string contains "中文", the selection is dropped
                            // and nothing is added.
                            if (it.contains("中文")) return@Consumer

                            // Adapter changes are made on the main thread before the grid is
                            // refreshed.
                            CoroutinesUtil.launchMain {
                                mAdapter?.list?.let {
                                    it.addAll(list)
                                }
                                mAdapter?.notifyDataSetChanged()
                            }
                        })
                    }


                }
            }
        }
    }

    companion object {
        /**
         *
         * 启动个人信息修改页
         * @param context
         */
        fun open(context: Context,photo:String,name:String) {
            // The photo and name extras are not read by initView, which takes its values from
            // FastData.
            val intent = Intent(context, PersonalInformationActivity::class.java)
            intent.putExtra("photo",photo)
            intent.putExtra("name",name)
            context.startActivity(intent)
        }
    }

    /**
     * 添加积分操作
     */
    fun addScoreOperation(code: String?) {
        val paramsMap = HashMap<String, String>()
        // A null code becomes the text "null", because Kotlin's toString on a nullable value
        // returns that.
        paramsMap["code"] = code.toString()
        Api().instanceGson.addScoreOperation(Util.encodeGson(paramsMap)).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success needs no action; any other code shows the server message.
                    if (it.code == 200) {

                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {

                })
    }

}
