/*
 * Shows a bottom-sheet dialog that turns the fields of staffBean into two card images and offers
 * WeChat sharing, web-page sharing and saving to the gallery. When the view is created,
 * getDrawable starts a chain of Glide downloads: first the imageUrl file, then the wxCode bitmap,
 * then the cardUrl file. Each finished stage starts the next one and calls getShareBitmap or
 * getCarShareBitmap, which inflate a detached layout, fill the section chosen by staffBean.index
 * and draw it into a Bitmap. The results land in the fields bitmap and cardBitmap, which the click
 * listeners read, so a tap before they exist does nothing. staffBean must be assigned before the
 * view is created.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.utiles.DeviceUtil
import com.android.screen.common.utiles.ImageUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ImageFileUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.ui.my.bean.ShareCardBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.android.synthetic.main.item_share_card.*
import kotlinx.android.synthetic.main.item_share_card.view.*

import java.io.File

/**
 * Also serves as the WXAPIEventHandler passed to every WechatShareManager call in onViewCreated,
 * and both of its callbacks are empty.
 */
class ShareCardDialogFragment : BasePresenterBottomSheetDialogFragment(), WXAPIEventHandler {

    /**
     * Rendered by getCarShareBitmap with the cardUrl image as the root background, and read by
     * both lin_wx_share listeners. It stays null whenever getCarShareBitmap returns null or the
     * download chain stops early.
     */
    var cardBitmap: Bitmap? = null
    /**
     * Rendered by getShareBitmap once the wxCode download ends, whether it succeeded or failed.
     * down_image shares it as the web-page image, and copy_link saves it to a file.
     */
    var bitmap: Bitmap? = null
    /**
     * Source of every text and URL on both cards. Its index picks which of the five sections (0 to
     * 4) is shown. It is only read in this class, so the caller must set it.
     */
    var staffBean: ShareCardBean? = null
    /**
     * Holds the downloaded wxCode image, which is drawn straight into the code ImageViews before a
     * card is rendered. If that download fails it stays null, and those views hold only what
     * ImageUtil.setImageUrlNoCrop put there.
     */
    private var codeBitmap: Bitmap? = null


    companion object {
        /**
         * Creates the dialog with no arguments bundle. The card data reaches it only through
         * staffBean, which the caller assigns on the returned instance.
         */
        @JvmStatic
        fun newInstance(): ShareCardDialogFragment {
            return ShareCardDialogFragment()
        }
    }


    /**
     * Inflates item_share_card without a parent, so the root's layout params are not applied. The
     * synthetic view properties used below all come from this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         var  view: View? = inflater.inflate(R.layout.item_share_card, null)
        return view
    }

    /**
     * getDrawable can only run here, after the layout exists, because its Glide requests are bound
     * to layout_1 from this view. Every handler except tv_finish checks its bitmap at tap time, so
     * taps made before the downloads finish are ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var wechatShareManager = WechatShareManager.getInstance(currentActivity as Context)
        getDrawable()
        // Both buttons send the same cardBitmap through shareCarPicture and differ only in the
        // integer argument, which is 1 here and 0 below.
        requireView().lin_wx_share_peng.setOnClickListener {
            cardBitmap?.let { it1 -> wechatShareManager.shareCarPicture(lin_wx_share.context, it1,1, this) }
        }
        requireView().lin_wx_share.setOnClickListener {
            cardBitmap?.let { it1 ->wechatShareManager.shareCarPicture(lin_wx_share.context, it1,0, this) }
         }
        requireView().tv_finish.setOnClickListener {
            dismiss()
        }
        // Shares staffBean's path, companyName and wechatId as a web page with bitmap attached.
        // The empty string and the fixed URL are passed through unchanged.
        down_image?.setOnClickListener {

            bitmap?.let {
                wechatShareManager.shareWebPage(
                    lin_wx_share.context,
                    staffBean?.path,
                    staffBean?.companyName,
                    "", "http://share.example/",
                    staffBean?.wechatId, this, bitmap
                )
            }
        }
        // Saves bitmap as a JPEG through ImageFileUtil and then shows a toast. The file name
        // embeds the current time in milliseconds, so a tap at millis 12345 writes
        // beanch_card12345.jpg and a later tap gets a different name.
        copy_link?.setOnClickListener {
            bitmap?.let {
                val filename: String = "beanch_card" + "" + System.currentTimeMillis().toString() + ".jpg"
                ImageFileUtil.saveBitmap2File(bitmap, copy_link.context, filename, "jpg");
                ToastUtil.show("已保存到图库")
            }

        }

    }


 /**
  * Only the success callback of the imageUrl download is overridden. If that first download fails,
  * neither bitmap nor cardBitmap is ever built.
  */
 fun getDrawable(){
     // Starts the download chain. The index-0 background is fetched first, then the code image,
     // and the card image is only requested after that, so cardBitmap stays null until all three
     // downloads finish.
     Glide.with(layout_1).asFile().load(staffBean?.imageUrl).into(object: CustomTarget<File>() {
         override fun onLoadCleared(placeholder: Drawable?) {

         }

         override fun onResourceReady(resource: File, transition: Transition<in File>?) {
             // Decodes the cached file fully into memory. The result becomes the section
             // background on both rendered cards.
             val bmp = BitmapFactory.decodeFile(resource.absoluteFile.toString())

             // This one drawable object is passed to both getShareBitmap and getCarShareBitmap,
             // and each of them sets it as the background of one view.
             var drawable = BitmapDrawable(bmp)
             // A null wxCode becomes the text "null" through toString(), so a load is still
             // attempted.
             Glide.with(layout_1).asBitmap().load(staffBean?.wxCode.toString()).into(object: CustomTarget<Bitmap>() {
                 override fun onLoadCleared(placeholder: Drawable?) {

                 }

                 // The code image is stored first so that getShareBitmap now, and
                 // getCarShareBitmap later, both find it and draw it into their code ImageViews.
                 override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                     codeBitmap = resource
                     bitmap =  getShareBitmap(drawable)
                     getCardDrawable(drawable)
                 }

                 // A failed code download still produces both cards, only without a new
                 // codeBitmap. The chain continues exactly as it does on success.
                 override fun onLoadFailed(errorDrawable: Drawable?) {
                     bitmap =  getShareBitmap(drawable)
                     getCardDrawable(drawable)
                 }
             })
         }
     })



 }


    /**
     * Third stage. It downloads cardUrl as a file, decodes it, and renders cardBitmap with the
     * imageUrl drawable on the section and the cardUrl image behind the root. No onLoadFailed is
     * overridden, so a failed cardUrl download leaves cardBitmap null and the two share buttons do
     * nothing.
     */
    fun getCardDrawable(drawable: Drawable){
        Glide.with(layout_1).asFile().load(staffBean?.cardUrl).into(object: CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                val bmp = BitmapFactory.decodeFile(resource.absoluteFile.toString())

                var drawableCrd= BitmapDrawable(bmp)
                cardBitmap =  getCarShareBitmap(drawable,drawableCrd)

            }
        })
    }

    /**
     * Looks up the Material bottom-sheet container by its design_bottom_sheet id on the dialog,
     * which must already exist at this point because of the !!. Making that container transparent
     * lets only the inflated layout's own drawing show.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // 修改PeekHeight
        bottomSheetBehavior?.peekHeight = DeviceUtil.dpToPx(resources,600.0F)
    }



    /**
     * Renders the cardUrl variant. It inflates layout_card_share_view detached from any window,
     * sets drawableCard as the root background, fills the section picked by staffBean.index and
     * draws the root into a new bitmap. It returns null when the root measures zero in either
     * dimension.
     */
    fun getCarShareBitmap(drawable: Drawable, drawableCard: Drawable): Bitmap? {
        //1.cardView
        val cardView = LayoutInflater.from(context).inflate(R.layout.layout_card_share_view, null, false)
        val userRootHead =   cardView.findViewById<LinearLayout>(R.id.root)
        userRootHead.background = drawableCard
        val title =   cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch)
        val tvName = cardView.findViewById<TextView>(R.id.tv_name)
        val tvCompany = cardView.findViewById<TextView>(R.id.tv_company)
        val tvEmil = cardView.findViewById<TextView>(R.id.tv_emil)
        val tvPhone = cardView.findViewById<TextView>(R.id.tv_phone)
        val tvAddr = cardView.findViewById<TextView>(R.id.tv_addr)
        val tvJob = cardView.findViewById<TextView>(R.id.tv_job)
        val ivCcode = cardView.findViewById<ImageView>(R.id.iv_code_new)
        val title1 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_1)
        val title2 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_2)
        val tvName2 = cardView.findViewById<TextView>(R.id.tv_name_2)
        val tvCompany2 = cardView.findViewById<TextView>(R.id.tv_company_2)
        val tvEmil2 = cardView.findViewById<TextView>(R.id.tv_emil_2)
        val tvPhone2 = cardView.findViewById<TextView>(R.id.tv_phone_2)
        val tvAddr2 = cardView.findViewById<TextView>(R.id.tv_addr_2)
        val tvJob2 = cardView.findViewById<TextView>(R.id.tv_job_2)
        val ivCcode2 = cardView.findViewById<ImageView>(R.id.iv_code2)
        val tvStyle2 = cardView.findViewById<TextView>(R.id.tv_style_2)
        var layoutWorkShareBeanch3 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_3)
        var tvName3 = cardView.findViewById<TextView>(R.id.tv_name_3)
        var tvCompany3 = cardView.findViewById<TextView>(R.id.tv_company_3)
        var tvEmil3 = cardView.findViewById<TextView>(R.id.tv_emil_3)
        var tvPhone3 = cardView.findViewById<TextView>(R.id.tv_phone_3)
        var tvAddr3 = cardView.findViewById<TextView>(R.id.tv_addr_3)
        var tvJob3 = cardView.findViewById<TextView>(R.id.tv_job_3)
        var ivCcode3 = cardView.findViewById<ImageView>(R.id.iv_code3)
        val tvMetar = cardView.findViewById<TextView>(R.id.tv_metar)
        var layoutWorkShareBeanch4 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_4)
        var tvName4 = cardView.findViewById<TextView>(R.id.tv_name_4)
        var tvCompany4 = cardView.findViewById<TextView>(R.id.tv_company_4)
        var tvEmil4 = cardView.findViewById<TextView>(R.id.tv_emil_4)
        var tvPhone4 = cardView.findViewById<TextView>(R.id.tv_phone_4)
        var tvAddr4 = cardView.findViewById<TextView>(R.id.tv_addr_4)
        var ivCcode4 = cardView.findViewById<ImageView>(R.id.iv_code_4)
        // All five sections start hidden so that exactly one becomes visible for index 0 to 4. Any
        // other index, including a null staffBean, leaves every section hidden.
        title.visibility = View.GONE
        title1.visibility = View.GONE
        title2.visibility = View.GONE
        layoutWorkShareBeanch3.visibility = View.GONE
        layoutWorkShareBeanch4.visibility = View.GONE
        // In each branch the address is three template values joined by spaces. A null part prints
        // as the text null, so area "A", street null and number "5" give "A null 5".
        when(staffBean?.index){
            0->{
                title.visibility = View.VISIBLE
                title.background = drawable
                tvJob.text = staffBean?.position
                tvName.text = staffBean?.userName
                tvCompany?.text = staffBean?.companyName
                tvEmil.text = staffBean?.email
                tvPhone.text = staffBean?.phone
                tvAddr?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                ImageUtil.setImageUrlNoCrop(ivCcode, staffBean?.wxCode.toString())
            }
            1->{
                // Unlike the other branches, this one looks its views up from title1 instead of
                // cardView, which keeps each lookup inside that section's subtree whatever else
                // shares ids such as tv_job. Here tv_job shows furnitureStyle, not position.
                title1.visibility = View.VISIBLE
                title1.background = drawable
                // 该样式的控件在 title1 内部查找
                val tvJob1 = title1.findViewById<TextView>(R.id.tv_job)
                tvJob1.text = staffBean?.furnitureStyle
                title1.visibility = View.VISIBLE
                val tvName1 = title1.findViewById<TextView>(R.id.tv_name)
                tvName1.text = staffBean?.userName
                val tvCompany1 = title1.findViewById<TextView>(R.id.tv_company)
                tvCompany1?.text = staffBean?.companyName
                val tvEmil1 = title1.findViewById<TextView>(R.id.tv_emil)
                tvEmil1.text = staffBean?.email
                val tvPhone1 = title1.findViewById<TextView>(R.id.tv_phone)
                tvPhone1.text = staffBean?.phone
                val tvAddr1 = title1.findViewById<TextView>(R.id.tv_addr)
                tvAddr1?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                val ivCcode1 = title1.findViewById<ImageView>(R.id.iv_code)
                ImageUtil.setImageUrlNoCrop(ivCcode1, staffBean?.wxCode.toString())
            }
            2->{
                title2.visibility = View.VISIBLE
                title2.background = drawable
                // In this section tv_job_2 shows mainMaterial, and tv_style_2 shows
                // furnitureStyle.
                tvJob2.text = staffBean?.mainMaterial
                tvStyle2.text = staffBean?.furnitureStyle
                title2.visibility = View.VISIBLE
                tvName2.text = staffBean?.userName
                tvCompany2?.text = staffBean?.companyName
                tvEmil2.text = staffBean?.email
                tvPhone2.text = staffBean?.phone
                tvAddr2?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                ImageUtil.setImageUrlNoCrop(ivCcode2, staffBean?.wxCode.toString())
            }
            3->{
                layoutWorkShareBeanch3.visibility = View.VISIBLE
                layoutWorkShareBeanch3.background = drawable
                tvJob3.text = staffBean?.position
                // tv_metar is looked up on cardView but filled only in this branch, where it shows
                // mainMaterial next to position in tv_job_3.
                tvMetar.text = staffBean?.mainMaterial
                tvName3.text = staffBean?.userName
                tvCompany3?.text = staffBean?.companyName
                tvEmil3.text = staffBean?.email
                tvPhone3.text = staffBean?.phone
                tvAddr3?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                ImageUtil.setImageUrlNoCrop(ivCcode3, staffBean?.wxCode.toString())
                layoutWorkShareBeanch3.visibility = View.VISIBLE
            }
            // Index 4 sets no job text. ivCcode4 gets an image neither in this branch nor in the
            // codeBitmap step below, so this section draws no code image.
            4->{
                layoutWorkShareBeanch4.visibility = View.VISIBLE
                layoutWorkShareBeanch4.background = drawable
                tvName4.text = staffBean?.userName
                tvCompany4?.text = staffBean?.companyName
                tvEmil4.text = staffBean?.email
                tvPhone4.text = staffBean?.phone
                tvAddr4?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
            }

        }


        // Overwrites the code views of sections 0 to 3 with the codeBitmap already in memory,
        // whatever setImageUrlNoCrop has done with them by then. The hidden sections' views are
        // set too, but only the visible one is drawn. it?. skips any lookup that returned null.
        codeBitmap?.let { code ->
            listOf(ivCcode, title1.findViewById<ImageView>(R.id.iv_code), ivCcode2, ivCcode3).forEach { it?.setImageBitmap(code) }
        }
        //2.由view生成bitmap
        cardView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // UNSPECIFIED lets the tree take its natural size, and the root's measured size then
        // becomes the bitmap size. The view is never attached, so measure, layout and draw are
        // called by hand in that order.
        val viewMeasuredHeight: Int = userRootHead.measuredHeight
        val viewMeasuredWidth: Int = userRootHead.measuredWidth
        return if (viewMeasuredWidth == 0 || viewMeasuredHeight == 0) {
            null
        } else {
            userRootHead.layout(0, 0, viewMeasuredWidth, viewMeasuredHeight) //指定区域内容呈现位置
            // ARGB_8888 uses 4 bytes per pixel, so a root measuring 750 × 1200 gives a
            // 3,600,000-byte bitmap.
            val bitmap = Bitmap.createBitmap(viewMeasuredWidth, viewMeasuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            userRootHead.draw(canvas) //将视图内容绘制到画布上
            canvas.save()          //保存画布
            bitmap
        }
    }





    /**
     * Follows the same steps as getCarShareBitmap, but inflates layout_card_share_view_0, whose
     * root is a ConstraintLayout. No card image goes behind the root here; the only background set
     * is drawable on the chosen section. Here ivCcode is iv_code, not iv_code_new. The result
     * becomes the field bitmap, so changes to a section must be made in both methods for the two
     * cards to match.
     */
    fun getShareBitmap(drawable: Drawable): Bitmap? {
        //1.cardView
        val cardView = LayoutInflater.from(context).inflate(R.layout.layout_card_share_view_0, null, false)
        val userRootHead =   cardView.findViewById<ConstraintLayout>(R.id.root)
        val title =   cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch)
        val tvName = cardView.findViewById<TextView>(R.id.tv_name)
        val tvCompany = cardView.findViewById<TextView>(R.id.tv_company)
        val tvEmil = cardView.findViewById<TextView>(R.id.tv_emil)
        val tvPhone = cardView.findViewById<TextView>(R.id.tv_phone)
        val tvAddr = cardView.findViewById<TextView>(R.id.tv_addr)
        val tvJob = cardView.findViewById<TextView>(R.id.tv_job)
        val ivCcode = cardView.findViewById<ImageView>(R.id.iv_code)
        val title1 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_1)
        val title2 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_2)
        val tvName2 = cardView.findViewById<TextView>(R.id.tv_name_2)
        val tvCompany2 = cardView.findViewById<TextView>(R.id.tv_company_2)
        val tvEmil2 = cardView.findViewById<TextView>(R.id.tv_emil_2)
        val tvPhone2 = cardView.findViewById<TextView>(R.id.tv_phone_2)
        val tvAddr2 = cardView.findViewById<TextView>(R.id.tv_addr_2)
        val tvJob2 = cardView.findViewById<TextView>(R.id.tv_job_2)
        val ivCcode2 = cardView.findViewById<ImageView>(R.id.iv_code2)
        val tvStyle2 = cardView.findViewById<TextView>(R.id.tv_style_2)
        var layoutWorkShareBeanch3 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_3)
        var tvName3 = cardView.findViewById<TextView>(R.id.tv_name_3)
        var tvCompany3 = cardView.findViewById<TextView>(R.id.tv_company_3)
        var tvEmil3 = cardView.findViewById<TextView>(R.id.tv_emil_3)
        var tvPhone3 = cardView.findViewById<TextView>(R.id.tv_phone_3)
        var tvAddr3 = cardView.findViewById<TextView>(R.id.tv_addr_3)
        var tvJob3 = cardView.findViewById<TextView>(R.id.tv_job_3)
        var ivCcode3 = cardView.findViewById<ImageView>(R.id.iv_code3)
        val tvMetar = cardView.findViewById<TextView>(R.id.tv_metar)
        var layoutWorkShareBeanch4 = cardView.findViewById<ConstraintLayout>(R.id.layout_work_share_beanch_4)
        var tvName4 = cardView.findViewById<TextView>(R.id.tv_name_4)
        var tvCompany4 = cardView.findViewById<TextView>(R.id.tv_company_4)
        var tvEmil4 = cardView.findViewById<TextView>(R.id.tv_emil_4)
        var tvPhone4 = cardView.findViewById<TextView>(R.id.tv_phone_4)
        var tvAddr4 = cardView.findViewById<TextView>(R.id.tv_addr_4)
        var ivCcode4 = cardView.findViewById<ImageView>(R.id.iv_code_4)
        title.visibility = View.GONE
        title1.visibility = View.GONE
        title2.visibility = View.GONE
        layoutWorkShareBeanch3.visibility = View.GONE
        layoutWorkShareBeanch4.visibility = View.GONE
        // The field mapping per index matches getCarShareBitmap. Index 1 shows furnitureStyle in
        // tv_job, 2 shows mainMaterial and furnitureStyle, 3 shows position and mainMaterial, and
        // 4 shows no job text and no code image.
        when(staffBean?.index){
            0->{
                title.visibility = View.VISIBLE
                title.background = drawable
                tvJob.text = staffBean?.position
                tvName.text = staffBean?.userName
                tvCompany?.text = staffBean?.companyName
                tvEmil.text = staffBean?.email
                tvPhone.text = staffBean?.phone
                tvAddr?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                ImageUtil.setImageUrlNoCrop(ivCcode, staffBean?.wxCode.toString())
            }
            1->{
                title1.visibility = View.VISIBLE
                title1.background = drawable
                // 该样式的控件在 title1 内部查找
                val tvJob1 = title1.findViewById<TextView>(R.id.tv_job)
                tvJob1.text = staffBean?.furnitureStyle
                title1.visibility = View.VISIBLE
                val tvName1 = title1.findViewById<TextView>(R.id.tv_name)
                tvName1.text = staffBean?.userName
                val tvCompany1 = title1.findViewById<TextView>(R.id.tv_company)
                tvCompany1?.text = staffBean?.companyName
                val tvEmil1 = title1.findViewById<TextView>(R.id.tv_emil)
                tvEmil1.text = staffBean?.email
                val tvPhone1 = title1.findViewById<TextView>(R.id.tv_phone)
                tvPhone1.text = staffBean?.phone
                val tvAddr1 = title1.findViewById<TextView>(R.id.tv_addr)
                tvAddr1?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                val ivCcode1 = title1.findViewById<ImageView>(R.id.iv_code)
                ImageUtil.setImageUrlNoCrop(ivCcode1, staffBean?.wxCode.toString())
            }
            2->{
                title2.visibility = View.VISIBLE
                title2.background = drawable
                tvJob2.text = staffBean?.mainMaterial
                tvStyle2.text = staffBean?.furnitureStyle
                title2.visibility = View.VISIBLE
                tvName2.text = staffBean?.userName
                tvCompany2?.text = staffBean?.companyName
                tvEmil2.text = staffBean?.email
                tvPhone2.text = staffBean?.phone
                tvAddr2?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                ImageUtil.setImageUrlNoCrop(ivCcode2, staffBean?.wxCode.toString())
            }
            3->{
                layoutWorkShareBeanch3.visibility = View.VISIBLE
                layoutWorkShareBeanch3.background = drawable
                tvJob3.text = staffBean?.position
                tvMetar.text = staffBean?.mainMaterial
                tvName3.text = staffBean?.userName
                tvCompany3?.text = staffBean?.companyName
                tvEmil3.text = staffBean?.email
                tvPhone3.text = staffBean?.phone
                tvAddr3?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
                ImageUtil.setImageUrlNoCrop(ivCcode3, staffBean?.wxCode.toString())
                layoutWorkShareBeanch3.visibility = View.VISIBLE
            }
            4->{
                layoutWorkShareBeanch4.visibility = View.VISIBLE
                layoutWorkShareBeanch4.background = drawable
                tvName4.text = staffBean?.userName
                tvCompany4?.text = staffBean?.companyName
                tvEmil4.text = staffBean?.email
                tvPhone4.text = staffBean?.phone
                tvAddr4?.text = "${staffBean?.addrArea}" + " " + "${staffBean?.addrStreet}" + " " + "${staffBean?.addrNo}"
            }

        }


        // This is the same codeBitmap that getCarShareBitmap uses afterwards, so both cards carry
        // the same code image when its download succeeded.
        codeBitmap?.let { code ->
            listOf(ivCcode, title1.findViewById<ImageView>(R.id.iv_code), ivCcode2, ivCcode3).forEach { it?.setImageBitmap(code) }
        }
        //2.由view生成bitmap
        cardView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val viewMeasuredHeight: Int = userRootHead.measuredHeight
        val viewMeasuredWidth: Int = userRootHead.measuredWidth
        // A zero width or height returns null, which leaves bitmap null, so down_image and
        // copy_link ignore taps.
        return if (viewMeasuredWidth == 0 || viewMeasuredHeight == 0) {
            null
        } else {
            userRootHead.layout(0, 0, viewMeasuredWidth, viewMeasuredHeight) //指定区域内容呈现位置
            val bitmap = Bitmap.createBitmap(viewMeasuredWidth, viewMeasuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            userRootHead.draw(canvas) //将视图内容绘制到画布上
            canvas.save()          //保存画布
            bitmap
        }
    }


    /**
     * Part of WXAPIEventHandler. Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq?) {

    }

    /**
     * Share results are not inspected. A success, a failure or a cancel leaves the dialog
     * unchanged.
     */
    override fun onResp(resp: BaseResp?) {

    }


}
