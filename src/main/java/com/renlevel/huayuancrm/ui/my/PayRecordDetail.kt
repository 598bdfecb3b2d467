/*
 * Shows a payment voucher built from a PayBillBean passed in the launching intent, and lets the
 * user save that voucher as an image. open() stores the bean under "billben", and initView() reads
 * it back under the same key and fills the text views. Tapping tv_pay calls getViewBp(), which
 * draws the already-measured layout_con into a bitmap. It then hands the bitmap to
 * saveImageToGallery(), which writes a JPEG into a public Pictures subfolder and tells the media
 * scanner about it.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.TimeUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util.setTitleCompat
import com.renlevel.huayuancrm.common.utiles.Util.setTopLeftClick
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import kotlinx.android.synthetic.main.activity_pay_record_detail.*
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PayRecordDetail : BasePresenterActivity() {

    var type:Int? = 0
    var billben:PayBillBean? = null

    companion object{
        /**
         * The "billben" key must stay in step with the getSerializableExtra call in initView, or
         * the detail page shows nothing.
         */
        fun open(context: Context,type:Int = 0,billben:PayBillBean){
            val intent = Intent(context,PayRecordDetail::class.java)
            intent.putExtra("type",type)
            intent.putExtra("billben",billben)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopLeftClick(this)
        setTitleCompat(this, "缴费凭证")
        // The nullable cast gives null when the extra is absent, and then every text view keeps
        // its layout default.
        billben = intent.getSerializableExtra("billben") as PayBillBean?
        tv_pay?.setOnClickListener {
            getViewBp()
        }
        if(billben != null){
            //金额 以分为单位，页面显示时需要 除100（元）
            tv_money?.text = "￥"+java.math.BigDecimal(billben?.amount).divide(java.math.BigDecimal(100),2,java.math.BigDecimal.ROUND_HALF_DOWN)
            tv_time?.text = billben?.itemName
            tv_status?.text = "已缴费"
            tv_name?.text = billben?.userName
            tv_phone?.text = billben?.userPhone
            tv_nmber?.text = billben?.address
            tv_company?.text = billben?.createUser
            // createTime is turned into a Long and shown as date and time; a null createTime
            // clears the view.
            tv_create_time?.text = if(billben?.createTime != null) TimeUtil.timeStamp2Date(billben?.createTime!!.toLong(),"yyyy-MM-dd HH:mm:ss") else null
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_pay_record_detail
    }

    /**
     * Returns null without saving when layout_con has zero width or height, which is the case
     * before its first layout pass. Otherwise the bitmap is exactly the view's measured size.
     */
    fun getViewBp(): Bitmap ? {
        val h = layout_con.measuredHeight
        val w = layout_con.measuredWidth
        val printH = h
        val printW = w
        if (printH == 0 || printW == 0) {
            return null
        }
        val bp = Bitmap.createBitmap(printW, printH, Bitmap.Config.ARGB_8888)
        val c = Canvas(bp)
        layout_con.draw(c)
        c.save()
        saveImageToGallery(getCurrentActivity(),bp)
        return bp
    }


    /**
     * Holds the path of the most recent save, which the media-scan broadcast reads after writing.
     */
    var currentFile: File? = null
    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        //首先保存图片
        val appDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absoluteFile, "花园购"
        )
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        // The millisecond timestamp gives each save its own file name instead of overwriting the
        // previous voucher.
        val fileName = "huayuangou_" + System.currentTimeMillis() + ".jpg"
        currentFile = File(appDir, fileName)

        var fos: FileOutputStream? = null
        try {
            // Open and write failures are only logged, so the success toast appears only when
            // flush completes.
            fos = FileOutputStream(currentFile)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos!!.flush()
            ToastUtil.show("凭证下载成功！")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closing happens in finally so the stream is released on both the success and the
                // failure path.
                if (fos != null) fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        //通知媒体扫描新保存的文件
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(File(currentFile?.path!!)))
        )
    }
}
