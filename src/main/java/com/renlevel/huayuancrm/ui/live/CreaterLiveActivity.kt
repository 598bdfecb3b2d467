/*
 * Builds the create-live-stream form and walks it through saving and then entering the stream.
 * initView reads the category list from the intent, preselects the first category and wires the
 * controls. onActivityResult fills the shared fields goodsId, typeIds and imagePath from the
 * screens it launches and from the cover upload. The submit button checks the picked time and
 * calls create, which saves and then chains to openLiveType. openLiveType calls openLive or opens
 * the announcement screen, depending on the returned info type.
 */
package com.renlevel.huayuancrm.ui.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.bigkoo.pickerview.configure.PickerOptions
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.live.adapter.LiveShop2Adapter
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveBean
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean
import com.yxd.imagepickers.bean.ImageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_creat_live.*
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreaterLiveActivity : BasePresenterActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_creat_live
    }

    var liveShop2Adapter: LiveShop2Adapter? = null
    var images: List<ImageItem>? = null
    /**
     * Starts as an empty list but is replaced in initView by the list passed through open().
     */
    var types: List<LiveInfoBean.TypesBean>? = mutableListOf()

    /**
     * Mirrors the switch; it drives the picker's visibility and the preFlag value sent by
     * create().
     */
    var isChecked: Boolean = false
    /**
     * Comma-separated goods ids from the 2001 result; create() splits them into a list.
     */
    var goodsId: String = ""
    var goodsSize: String = ""
    /**
     * Server path of the cover; it is only set after an upload returns code 200.
     */
    var imagePath: String = ""
    var typeName: String = ""
    var typeIds: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        top_back.setOnClickListener { onBackPressed() }

        Util.setTitleCompat(this, "创建直播")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Unchecked cast of the extra that open() stores under "list".
        val list: List<LiveInfoBean.TypesBean> =
                intent.getSerializableExtra("list") as List<LiveInfoBean.TypesBean>
        types = list

        // 添加商品按钮
        lin_shop.setOnClickListener {
            LiveShopActivity.open(currentActivity)
        }

        // 设置封面
        val imageIconDialogFragment = ImageIconDialogFragment.newInstance()
        image_add_live.setOnClickListener {
            imageIconDialogFragment.show(supportFragmentManager, "image")
        }

        // 直播分类
        live_type.setOnClickListener {
            types?.let {
                LiveTypeActivity.open(currentActivity, it)
            }
        }

        // 时间选择器
        val pickerOptions = PickerOptions(2)
        // 时间
        pickerOptions.type = booleanArrayOf(true, true, true, true, true, false)
        // The picker range runs from today to the end of next year; set(year, month, day) changes
        // only the date fields and keeps the current time of day.
        var nowTime = Calendar.getInstance()
        var maxTime = Calendar.getInstance()
        val year: Int = nowTime.get(Calendar.YEAR)
        val month: Int = nowTime.get(Calendar.MONTH)
        val day: Int = nowTime.get(Calendar.DAY_OF_MONTH)
        nowTime.set(year, month, day)
        // Calendar months are zero-based, so 11 is December and the range ends on 31 December of
        // year + 1.
        maxTime.set(year + 1, 11, 31)
        pickerOptions.startDate = nowTime
        pickerOptions.endDate = maxTime
        timePickerOrderView.initView(pickerOptions)

        bt_get.setOnClickListener {
            val pickTimer = timePickerOrderView.getPickTimer()
            // A non-positive picker value stops the submit; create() reads the timer again itself.
            if (pickTimer <= 0) {
                ToastUtil.show("时间选择器出错")
                return@setOnClickListener
            }
            create()
        }

        // The time picker is only shown while pre-scheduling is on.
        switchFlg.setOnCheckedChangeListener { buttonView, isChecked ->
            this.isChecked = isChecked
            if (this.isChecked) {
                timePickerOrderView.visibility = View.VISIBLE
            } else {
                timePickerOrderView.visibility = View.GONE
            }
        }

        // Both scroll directions are turned off, so the list does not scroll by itself.
        recyclerview.layoutManager = object : LinearLayoutManager(this@CreaterLiveActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        liveShop2Adapter = LiveShop2Adapter()
        recyclerview.adapter = liveShop2Adapter

        // Preselects the first category, so a create without choosing a category still sends a
        // type.
        types?.let {
            if (it.size > 0) {
                typeIds = it[0].typeId
                typeName = it[0].typeName
                tv_name_types.text = typeName
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The 2001 result carries the ids, the count and the goods list; the label counts the list
        // itself rather than using goodsSize.
        if (resultCode == 2001) {
            goodsId = data!!.getStringExtra("goodsId").toString()
            goodsSize = data.getStringExtra("goodsSize").toString()

            var listBean = data.getSerializableExtra("listShop") as ArrayList<GoodsLiveBean.GoodsListBean.ListBean>

            tv_goodsSize.text = "已添加" + listBean.size + "件商品"
            liveShop2Adapter!!.setData(listBean)
        }

        // The 2002 result overwrites the default category chosen in initView.
        if (resultCode == 2002) {
            typeIds = data!!.getStringExtra("types").toString()
            typeName = data.getStringExtra("typeName").toString()

            tv_name_types.text = typeName
       }

        // Handled only for request 1001 with result 1004 and non-null data; only the first picked
        // image is uploaded.
        if (1004 == resultCode && data != null && requestCode == 1001) {
            val list = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem?>

            val file = File(list[0]!!.path)

            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

            // The file goes up as a multipart part named "file", with the file's own name.
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

            Api().getInstanceGson().upload(body)
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<String>> { t ->
                        if (t.code == 200) {
                            // A non-200 response leaves the cover and imagePath unchanged.
                            imagePath = t.result
                            ImageUtil.setImageUrl(image_add_live, t.result)
                        }
                    }, Consumer<Throwable> { t -> })

        }
    }

    fun create() {
        val pickTimer = timePickerOrderView.getPickTimer()

        var name = ed_name.text.toString()

        var map = HashMap<String, Any?>()
        // For example "12,15" becomes ["12", "15"], and it is sent as a list under goodsIds.
        var split = goodsId.split(",")
        map.put("goodsIds", split)
        map.put("type", typeIds)
        map.put("name", name)
        map.put("photo", imagePath)
        // preFlag is sent as the string "1" or "0", not as a boolean.
        if (isChecked) {
            map.put("preFlag", "1")
        } else {
            map.put("preFlag", "0")
        }
        // preTime is sent even when pre-scheduling is off.
        map.put("preTime", pickTimer)

        // The map is encoded by Util.encodeGson; only a 200 response moves on to openLiveType, and
        // any other code shows the server message.
        Api().getInstanceGson().liveSave(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<Any>> { t ->
                        if (t.code == 200) {
                            openLiveType()
                        } else {
                            ToastUtil.show(t.message)
                        }

                    }, Consumer<Throwable> { t -> })
    }


    fun openLiveType() {
        Api().getInstanceGson().liveInfo()
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<LiveInfoBean>> { t ->
                        if (t.code == 200) {
                            // An info type of 0 goes straight into the stream through openLive;
                            // any other type opens the announcement screen with the returned info.
                            if (t.result.type == 0) {
                                openLive()
                            } else {
                                // finish() runs before the next screen opens, so this form does
                                // not stay on the back stack.
                                finish()
                                LiveAnnouncementActivity.open(currentActivity!!, t.result)
                            }

                        } else {
                            ToastUtil.show(t.message)
                        }
                    }, Consumer<Throwable> { t -> ToastUtil.show("获取直播信息失败") })
    }


    override fun onBackPressed() {
        // Both the top back arrow and the system back key land here; the first button's callback
        // does nothing and the second one finishes the screen.
        AlertDialogUtil().show(this, "", "确认取消创建！", "继续创建", "确认退出", Consumer {

        }, Consumer {
            finish()
        })
    }


    fun openLive() {
        Api().getInstanceGson().liveOpen()
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<LiveOpenBean>> { t ->
                        if (t.code == 200) {
                            finish()
                            // The screen is left and LiveActivity opens only on code 200; other
                            // codes leave the user on the form.
                            LiveActivity.open(currentActivity, t.result)
                        }
                    }, Consumer<Throwable> { t -> })
    }

    companion object {
        fun open(context: Context, list: List<LiveInfoBean.TypesBean>) {
            val intent = Intent(context, CreaterLiveActivity::class.java)
            // The list is cast to Serializable so that initView can read it back under the same
            // "list" key.
            intent.putExtra("list", list as Serializable)
            context.startActivity(intent)
        }
    }
}
