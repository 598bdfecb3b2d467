/*
 * Handles the RxJava response for a product detail request and writes it into the views and fields
 * of ProductDetailsActivity. A 200 code stores the result on the activity and then fills the page
 * in order: SKU area, photo banner, name, company and address, price, logos, subscribe button,
 * rating, HTML description, favourite icon and action label. The last step clears the status view.
 * Code 500 shows the message in the status view and in an alert dialog. Any other code shows it in
 * the status view and in a toast. The activity is both the source of every view and the holder of
 * the state set here: result, mainPic, companyId, goodsDetails, cardId and the two flags.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.TStatusView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.shopData.adapter.BannerShopAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean
import com.tencent.smtt.sdk.WebView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.functions.Consumer

/**
 * Every view it touches is looked up on the held activity, so the response must be delivered on
 * the Android main thread for these view updates to be allowed.
 */
internal class SupplierGoodConsumer(val detailsActivity: ProductDetailsActivity) :
    Consumer<BaseResponse<GoodsDetailBean>> {
    /**
     * Branches only on the response code. 200 fills the page. 500 and every other code show the
     * message as an empty state, and differ only in using a dialog or a toast.
     */
    override fun accept(goodsDetailBeanBaseResponse: BaseResponse<GoodsDetailBean>) {
        if (200 == goodsDetailBeanBaseResponse.code) {
            // Stored first because later steps read it back through detailsActivity.result with
            // !!. A 200 response with a null result would make those steps throw.
            detailsActivity.result = goodsDetailBeanBaseResponse.result
            val goodSpecModelList: List<GoodsDetailBean.GoodSpecModelListBean>? =
                detailsActivity.result?.goodSpecModelList
            // A null or empty spec list hides both the SKU row and its divider view. One or more
            // specs shows both.
            if (goodSpecModelList != null && goodSpecModelList.isNotEmpty()) {
                (detailsActivity.findViewById<View>(R.id.layout_sku) as LinearLayout).visibility =
                    View.VISIBLE
                detailsActivity.findViewById<View>(R.id.view_sku).visibility = View.VISIBLE
            } else {
                detailsActivity.findViewById<View>(R.id.view_sku).visibility = View.GONE
                (detailsActivity.findViewById<View>(R.id.layout_sku) as LinearLayout).visibility =
                    View.GONE
            }
            // split always yields at least one element, so the check below passes even when there
            // is no comma. For example, "a.jpg,b.jpg" gives two banner photos and sets mainPic to
            // "a.jpg".
            val goodsPhotos: List<String> =
                goodsDetailBeanBaseResponse.result.goodsPhotos.split(",").toMutableList()
            if (goodsPhotos.isNotEmpty()) {
                detailsActivity.mainPic = goodsPhotos[0]
            }
            (detailsActivity.findViewById<View>(R.id.banner) as Banner<String, BannerShopAdapter>).setAdapter(
                BannerShopAdapter(
                    goodsPhotos,
                    detailsActivity.result!!.qjVrUrl,
                    detailsActivity.result!!.videoUrl
                ))
            (detailsActivity.findViewById<View>(R.id.banner) as Banner<*, *>).isAutoLoop(false)
            (detailsActivity.findViewById<View>(R.id.banner) as Banner<*, *>).setIndicator(
                CircleIndicator(
                    detailsActivity
                )
            )
            (detailsActivity.findViewById<View>(R.id.banner) as Banner<*, *>).start()
            // goodsDetails must be assigned here, before the WebView step, because that step tests
            // the activity field rather than the response.
            detailsActivity.companyId = goodsDetailBeanBaseResponse.result.companyId
            // The address text below joins area, street and number with single spaces. For
            // example, area A, street B and number 3 give "A B 3".
            detailsActivity.goodsDetails = goodsDetailBeanBaseResponse.result.goodsDetails
            (detailsActivity.findViewById<View>(R.id.shop_name) as TextView).text =
                goodsDetailBeanBaseResponse.result.goodsName
            (detailsActivity.findViewById<View>(R.id.companyName) as TextView).text =
                goodsDetailBeanBaseResponse.result.companyName
            (detailsActivity.findViewById<View>(R.id.shopDataCityName) as TextView).text =
                goodsDetailBeanBaseResponse.result.companyAddrArea
                    .toString() + " " + goodsDetailBeanBaseResponse.result.companyAddrStreet + " " + goodsDetailBeanBaseResponse.result.companyAddrNo
            detailsActivity.cardId = goodsDetailBeanBaseResponse.result.cardId
            val price: String = goodsDetailBeanBaseResponse.result.price
            // A price text asking to buy hides the numeric price
            if (price.contains("购买")) {
                // Hides the price and its companion label tv_1 together so that neither shows
                // alone.
                detailsActivity.findViewById<View>(R.id.shop_price).visibility = View.GONE
                detailsActivity.findViewById<View>(R.id.tv_1).visibility = View.GONE
            } else {
                detailsActivity.findViewById<View>(R.id.shop_price).visibility = View.VISIBLE
                detailsActivity.findViewById<View>(R.id.tv_1).visibility = View.VISIBLE
                (detailsActivity.findViewById<View>(R.id.shop_price) as TextView).text =
                    java.lang.String.valueOf(goodsDetailBeanBaseResponse.result.price)
            }
            // The company logo goes into the rounded header image and kfImg into image_header.
            // Both are loaded without cropping.
            ImageUtil.setImageUrlNoCrop(
                detailsActivity.findViewById<RoundedImageView>(R.id.image_header_company),
                goodsDetailBeanBaseResponse.result.companyLogo
            )
            ImageUtil.setImageUrlNoCrop(
                detailsActivity.findViewById(R.id.image_header),
                goodsDetailBeanBaseResponse.result.kfImg
            )
            // followed is mapped to 1 or 0 and drives the subscribe button. 0 shows white text on
            // the order background. 1 shows the subscribed text in red on the shop detail
            // background.
            detailsActivity.companyCollectflag =
                if (goodsDetailBeanBaseResponse.result.followed) 1 else 0
            if (detailsActivity.companyCollectflag == 0) {
                (detailsActivity.findViewById<View>(R.id.tv_attention) as TextView).text = "订阅店铺"
                detailsActivity.findViewById<View>(R.id.tv_attention)
                    .setBackgroundResource(R.mipmap.product_to_order)
                (detailsActivity.findViewById<View>(R.id.tv_attention) as TextView).setTextColor(
                    Color.parseColor("#ffffff")
                )
            } else {
                (detailsActivity.findViewById<View>(R.id.tv_attention) as TextView).text = "已订阅"
                detailsActivity.findViewById<View>(R.id.tv_attention)
                    .setBackgroundResource(R.mipmap.bg_shop_detail_procuct)
                (detailsActivity.findViewById<View>(R.id.tv_attention) as TextView)
                    .setTextColor(Color.parseColor("#AB140A"))
            }
            (detailsActivity.findViewById<View>(R.id.companyLevel) as RatingBar).rating =
                goodsDetailBeanBaseResponse.result.companyLevel.toFloat()
            // Wraps the description with getHtmlData and loads it with no base URL. An empty or
            // null description leaves the WebView untouched.
            if (!TextUtils.isEmpty(detailsActivity.goodsDetails)) {
                (detailsActivity.findViewById<View>(R.id.webView) as WebView).loadDataWithBaseURL(
                    null,
                    detailsActivity.getHtmlData(goodsDetailBeanBaseResponse.result.goodsDetails),
                    "text/html", "utf-8", null
                )
            }
            // Replaces the value derived from followed with the result's own companyCollectflag.
            // After this, the button above reflects followed, while the stored flag reflects this
            // field.
            detailsActivity.companyCollectflag = detailsActivity.result!!.companyCollectflag
            detailsActivity.collectFlag = detailsActivity.result!!.collectFlag
            // A collectFlag of 0 shows the plain favourite icon. Any other value shows the
            // selected icon.
            if (detailsActivity.result!!.collectFlag == 0) {
                (detailsActivity.findViewById<View>(R.id.image_collection) as ImageView).setImageResource(
                    R.mipmap.icon_product_add_collection
                )
            } else {
                (detailsActivity.findViewById<View>(R.id.image_collection) as ImageView).setImageResource(
                    R.mipmap.icon_product_add_collection_select
                )
            }
            (detailsActivity.findViewById<View>(R.id.tv_sku) as TextView).visibility = View.VISIBLE
            // An ispayment of exactly 1 labels the action as buy now. Any other value, including
            // 0, labels it as a price enquiry.
            if (detailsActivity.result!!.ispayment != 1) {
                (detailsActivity.findViewById<View>(R.id.tv_sku) as TextView).text = "咨询价格"
            } else {
                (detailsActivity.findViewById<View>(R.id.tv_sku) as TextView).text = "立即购买"
            }
            (detailsActivity.findViewById<View>(R.id.t_status_view) as TStatusView).finish()
        } else if (500 == goodsDetailBeanBaseResponse.code) {
            (detailsActivity.findViewById<View>(R.id.t_status_view) as TStatusView).showEmpty(
                goodsDetailBeanBaseResponse.message
            )
            // The dialog is shown on the activity's currentActivity, with this consumer wrapped in
            // a SupplierGoodDialogConsumer as its callback.
            AlertDialogUtil().show(
                detailsActivity.currentActivity,
                "提示",
                goodsDetailBeanBaseResponse.message,
                SupplierGoodDialogConsumer(this)
            )
        } else {
            (detailsActivity.findViewById<View>(R.id.t_status_view) as TStatusView).showEmpty(
                goodsDetailBeanBaseResponse.message
            )
            // Codes other than 200 and 500 only toast the message and show no dialog.
            ToastUtil.show(goodsDetailBeanBaseResponse.message)
        }
    }
}
