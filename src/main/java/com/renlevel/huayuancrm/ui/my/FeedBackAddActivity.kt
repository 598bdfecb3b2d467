/*
 * A feedback form screen: the user picks one of three categories in a three-column grid, types a
 * description whose trimmed length is shown against 200, optionally attaches up to four images,
 * and submits. Category clicks store the chosen type and redraw the grid with the selected
 * position. Picked images come back through onActivityResult, which fills the image adapter and
 * swaps the add button for the image grid. On submit, reportUser collects remote image paths,
 * hands local ones to Util.setImageGoods and then posts detail, type, photos and phone as one
 * encoded map.
 */
package com.renlevel.huayuancrm.ui.my

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.my.adapter.FeedBackTypeAdapter
import com.renlevel.huayuancrm.ui.my.bean.ChatReportBean
import com.renlevel.huayuancrm.ui.shopData.adapter.FeedBcakShopAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.RespTaskBean
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class FeedBackAddActivity:BasePresenterActivity() {

    var mAdapter: FeedBackTypeAdapter?=null
    var photos: String? = ""
    /**
     * Stays empty until a category is clicked and is sent as it stands, so a submission without a
     * choice carries the empty value.
     */
    var type: String? = ""

    override fun getContentView(): Int {
        return R.layout.activity_feed_back
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "意见反馈")
        mAdapter = FeedBackTypeAdapter()
        findViewById<RecyclerView>(R.id.rv_report)?.layoutManager = GridLayoutManager(currentActivity, 3)
        findViewById<RecyclerView>(R.id.rv_report)?.adapter = mAdapter
        reporttype()
        // The whole list is reset on the adapter so the grid redraws with the new selectPosition
        // highlighted.
        mAdapter?.setItemClickListener(object :FeedBackTypeAdapter.SelctClickListener{
            override fun onItemClick(item: ChatReportBean?, position: Int?) {
               type=item?.type
                mAdapter?.selectPosition=position
                mAdapter?.setNewData(typeList);
            }

        })

        adapterShop=FeedBcakShopAdapter()
        adapterShop?.setMax(4)
        findViewById<RecyclerView>(R.id.rv_img)?.layoutManager = GridLayoutManager(currentActivity, 4)
        findViewById<RecyclerView>(R.id.rv_img)?.adapter =  adapterShop
        var dialog = ImageIconDialogFragment.newInstance()
        adapterShop?.setOnClickListenerItem {
            // The remaining pick slots are the adapter maximum minus the images already listed;
            // with the maximum of 4 and one image listed, selectLimit is 3.
            ImagePicker.getInstance().selectLimit = adapterShop?.maxPosition!! - adapterShop?.list?.size!!
            dialog.isHead = false
            dialog.show(supportFragmentManager, "imageHead")
        }
        findViewById<LinearLayout>(R.id.layout_add)?.setOnClickListener(View.OnClickListener {
            // The picker dialog is shown inside the subscribe callback, and the emitted grant
            // result is not checked before it opens.
            RxPermissions(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                // The add button is hidden once images are listed, so from here the full maximum
                // can be picked.
                ImagePicker.getInstance().selectLimit = adapterShop!!.maxPosition - 0
                dialog.isHead = false
                dialog.show(supportFragmentManager, "imageHead")
            }
        })
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener(View.OnClickListener { reportUser() })
        findViewById<EditText>(R.id.et_desc).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Reads the field again rather than using s, and counts the trimmed text, so
                // leading and trailing spaces are not counted.
                findViewById<TextView>(R.id.tv_num).setText("${findViewById<EditText>(R.id.et_desc).text.toString().trim().length}/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }



    var adapterShop: FeedBcakShopAdapter? = null
    var typeList: ArrayList<ChatReportBean> = ArrayList()

    /**
     * Appends three fixed categories to typeList on each call, so it must run only once, which
     * initView does.
     */
    fun reporttype() {
        typeList.add(ChatReportBean().apply { type = "1"; detail = "产品建议" })
        typeList.add(ChatReportBean().apply { type = "2"; detail = "功能故障" })
        typeList.add(ChatReportBean().apply { type = "3"; detail = "其他问题" })
        mAdapter?.setNewData(typeList)
    }
    fun reportUser() {
        var dialog = LoadingDialog.showDialog(currentActivity as Activity?)
        val list: List<ImageItem>? = adapterShop?.list
        // Cleared first so that a repeated submit does not keep paths from an earlier attempt.
        photos = ""
        var loadList = ArrayList<ImageItem>()
        list?.forEach {item->
            if (item.internet){
                // Each item with internet set adds its ossPath and a trailing comma; two such
                // items give "a,b,". Items without it are queued by local path for upload.
                photos = photos + item.ossPath + ","
            }else{
                var imageItem = ImageItem()
                imageItem.path = item.path
                loadList.add(imageItem)
            }
        }
        // The string passed in is appended to photos, and the last character is then dropped, on
        // the assumption that it is the trailing comma. With photos "a," and an empty argument,
        // the value sent is "a".
        val send = Consumer<String> {
                photos = photos + it
                if (photos.toString().contains("中文"))
                    return@Consumer
                if (!TextUtils.isEmpty(photos)) {
                    photos = photos?.substring(0, photos!!.length - 1)
                }
                val param = HashMap<String, String?>()
                param["detail"] = findViewById<EditText>(R.id.et_desc)?.text.toString().trim()
                param["type"] = type
                param["photos"] = photos
                param["phone"] = findViewById<EditText>(R.id.et_phone)?.text.toString().trim()
                // The encoded map is posted and the result is handled on the main thread, because
                // the callbacks close the dialog and touch the UI.
                Api().getInstanceGson().feedbackAdd(Util.encodeGson(param))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<RespTaskBean>> {
                        // The loading dialog is closed on success, on a non-200 code and on error
                        // alike.
                        dialog.dismiss()
                        if (it.code == 200) {
                            // A code of 200 opens the success screen with argument 1 and finishes
                            // this form. Any other code only shows the returned message.
                            ReportSuccessActivity.open(currentActivity, 1)
                            finish()
                        }else{
                            ToastUtil.show(it.message)
                        }
                    }, Consumer {
                        dialog.dismiss()
                        Log.d("test", "$it")
                    })

            }
        // Without local photos nothing is uploaded and the form is sent at once.
        if (loadList.size > 0) Util.setImageGoods(loadList, send) else send.accept("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 with result code 1004 and non-null data is handled, and the returned
        // list is passed to setList.
        if (1004 == resultCode && data != null && requestCode == 1001) {
            //添加图片返回
            var list = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            adapterShop?.setList(list)
            // The views are swapped only when the list is non-empty. An empty result leaves the
            // add button and the grid as they were.
            if (!adapterShop?.list.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.rv_img)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_add)?.visibility = View.GONE
            }
        }
    }

    companion object{
        /**
         * Starts the screen from any Context without passing extras.
         */
        fun open(context: Context){
            val intent = Intent(context, FeedBackAddActivity::class.java)
            context.startActivity(intent)
        }
    }
}
