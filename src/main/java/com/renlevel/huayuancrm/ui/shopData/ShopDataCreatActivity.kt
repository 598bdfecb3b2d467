/*
 * Collects the data needed to either register a new shop enterprise or join an existing one, then
 * hands it to CreateJoinEnterpriseActivity. initView sets up every click handler. The mode toggle
 * decides whether the user fills in a logo, a name and a licence image, or searches for and picks
 * a company. A single picker dialog starts image selection, and onActivityResult uploads the
 * returned images. The uploaded URLs go into imagePathLogo or imagePathCard according to
 * logoOrCar, so that flag must be set before the dialog is shown.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.shopData.adapter.SupplierListAdapter
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_shop_data_creat.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ShopDataCreatActivity : BasePresenterActivity() {


    companion object {
        /**
         * Starts the screen with no extras, so every field begins at its default value.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, ShopDataCreatActivity::class.java))
        }
    }

    var adapter: SupplierListAdapter? = null

    /**
     * When true, the registration form (lin_enterprise) is shown. When false, the company search
     * is shown instead. The flag also decides which fields bt_get checks.
     */
    var isRegistereEnterprise = true
    /**
     * Sent as "0" when true and "1" when false when the form is submitted.
     */
    var isCheckIn = true
    /**
     * Holds the comma-joined uploaded URLs set in onActivityResult. It stays empty until an upload
     * succeeds, and while empty it blocks submission in registration mode.
     */
    var imagePathLogo = ""
    var imagePathCard = ""
    /**
     * Set only when a search result row is tapped. Editing the search box afterwards does not
     * clear it.
     */
    var companyId = ""

    /**
     * 是否为LOGO
     */
    var logoOrCar = true

    override fun getContentView(): Int = R.layout.activity_shop_data_creat

    override fun initView(saveInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            this.finish()
        }

        // Pans the window so the focused input stays visible above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The two mode listeners, like the two check-in listeners below, set the flag and swap the
        // icons so that only one option looks selected.
        lin_delivery.setOnClickListener {
            im_delivery.setImageResource(R.mipmap.icon_enterprise)
            im_delivery_enterprise_select.setImageResource(R.mipmap.icon_enterprise_select)
            isRegistereEnterprise = true
            im_registere_enterprise.setImageResource(R.mipmap.icon_registere_enterprise_no)
            im_enterprise_select.setImageResource(R.mipmap.icon_enterprise_select_no)
            lin_enterprise.visibility = View.VISIBLE
            lin_search_registere_enterprise.visibility = View.GONE
        }
        lin_package_pieces.setOnClickListener {
            im_delivery.setImageResource(R.mipmap.icon_enterprise_no)
            im_delivery_enterprise_select.setImageResource(R.mipmap.icon_enterprise_select_no)
            isRegistereEnterprise = false
            im_registere_enterprise.setImageResource(R.mipmap.icon_registere_enterprise)
            im_enterprise_select.setImageResource(R.mipmap.icon_enterprise_select)
            lin_enterprise.visibility = View.GONE
            lin_search_registere_enterprise.visibility = View.VISIBLE
        }

        lin_select_check_in.setOnClickListener {
            isCheckIn = true
            image_select_check_in.setImageResource(R.mipmap.icon_enterprise_select)
            image_select_check_no.setImageResource(R.mipmap.icon_enterprise_select_no)
        }
        lin_select_check_no.setOnClickListener {
            isCheckIn = false
            image_select_check_in.setImageResource(R.mipmap.icon_enterprise_select_no)
            image_select_check_no.setImageResource(R.mipmap.icon_enterprise_select)
        }


        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = SupplierListAdapter()
        recyclerview.adapter = adapter

        // One dialog instance serves both pickers. isHead switches its mode before each show.
        val dialog = ImageIconDialogFragment.newInstance()

        //添加LOGO
        im_logo_data.setOnClickListener {
            // onActivityResult reads logoOrCar later to decide where the uploaded result goes, so
            // it is set before the picker opens.
            logoOrCar = true
            dialog.isHead = true
            dialog.show(supportFragmentManager, "imageLogo")
        }

        //添加营业执照图片
        tv_car_image.setOnClickListener {
            logoOrCar = false
            dialog.isHead = false
            dialog.show(supportFragmentManager, "imageCard")
        }

        bt_get.setOnClickListener {

            // Trimmed, so a name made only of spaces counts as empty.
            val trim = ed_data_name.text.toString().trim()

            // In registration mode, the checks run in order (logo, then name, then licence) and
            // stop at the first missing item with a toast. Join mode only needs companyId.
            if(isRegistereEnterprise){
                if (imagePathLogo.isEmpty()) {
                    ToastUtil.show("请上传选择店铺logo")
                    return@setOnClickListener
                }
                if (trim.isEmpty()) {
                    ToastUtil.show("请输入店铺名称")
                    return@setOnClickListener
                }
                if (imagePathCard.isEmpty()) {
                    ToastUtil.show("请上传上传营业执照或身份证人像面照片")
                    return@setOnClickListener
                }
            }else{
                if (companyId.isEmpty()) {
                    ToastUtil.show("请选择企业")
                    return@setOnClickListener
                }
            }
            var checkIn = if(isCheckIn) "0" else "1"
            // The image paths and the name are passed in both modes, so in join mode they may be
            // empty strings.
            CreateJoinEnterpriseActivity.open(getCurrentActivity(), imagePathLogo, trim, imagePathCard,checkIn,companyId)
        }

        bt_get_supplier.setOnClickListener {
            val keyword = ed_select_supplier.text.toString()

            // The keyword is not trimmed, so a keyword of only spaces passes this check and is
            // sent to the search.
            if(keyword.isEmpty()){
                ToastUtil.show("请输入搜索的企业")
                return@setOnClickListener
            }

            // The list is made visible before the request returns, so it shows the adapter's
            // previous rows until setData replaces them.
            recyclerview.visibility = View.VISIBLE
            select(keyword)
        }

        // Picking a row hides the list, stores its id and writes the company name into the search
        // box.
        adapter!!.setOnClickListener(SupplierListAdapter.OnClickListenerItem { bean ->
            recyclerview.visibility = View.GONE
            companyId = bean.companyId.toString()
            ed_select_supplier.setText(bean.companyName.toString())
        })

    }

    fun select(keyword: String) {
        val params = HashMap<String, Any>()
        params.put("keyword", keyword)
        // Asks for the first page with up to 100 matches, and no further pages are requested.
        params.put("pageSize", 100)
        params.put("pageNum", 1)

        Api().getInstanceGson().supplierCompanySelect(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-200 code, a null page or list, or an error all leave the current rows
                // unchanged.
                if (it.code == 200) {
                    if (it.result.companyPage != null && it.result.companyPage.list != null) {
                        adapter!!.setData(it.result.companyPage.list)
                    }
                }
            }, {
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 with request code 1001 is handled, and the images are read from
        // extra_result_items.
        if (1004 == resultCode && data != null) {
            if (requestCode == 1001) {
                val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                images?.let {
                    var current = 0
                    // Each picked image is uploaded as a multipart "file" part on the io
                    // scheduler, and toList waits for every upload before the URLs are joined.
                    Observable.fromIterable(it)
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            val file = File(it.path)
                            val requestFile = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file
                            )
                            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                            // Counts the images sent for upload, and the card label shows this
                            // count afterwards.
                            current++
                            return@flatMap Api().getInstanceGson().upload(body)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .toList()
                        .flatMapObservable {
                            // Joins the results with commas. For example, "a" and "b" become
                            // "a,b," and the trailing comma is cut to give "a,b". An empty list
                            // skips the cut and yields "".
                            var urls = ""
                            it.forEach {
                                urls += it.result + ","
                            }
                            if (it.size > 0) {
                                urls = urls.substring(0, urls.length - 1)
                            }
                            return@flatMapObservable Observable.just(urls)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // In logo mode, the joined string is stored and loaded into the logo
                            // view. Otherwise it is stored as the card path and the label shows
                            // how many images were picked.
                            if(logoOrCar){
                                imagePathLogo = it
                                ImageUtil.setImageUrl(im_logo_data, it)
                            }else{
                                imagePathCard = it
                                tv_car_image.text = "已选择" + current + "张"
                            }
                        }, {

                        })
                }
            }
        }
    }



}
