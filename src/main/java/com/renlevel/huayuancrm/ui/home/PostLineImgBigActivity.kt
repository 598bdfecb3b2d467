/*
 * Checks the poster list and start index from the intent, closing at once when the list is empty,
 * and builds one page per poster. Each page change and the start call showIndex, so the title
 * always matches the current page. The save button reads the poster on the current page and passes
 * its imgUrl to saveToGallery.
 */
package com.renlevel.huayuancrm.ui.home

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.DownLoadImageService
import com.renlevel.huayuancrm.ui.home.headlines.PostLineImgBigFragment
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.renlevel.huayuancrm.ui.my.adapter.BaseFragmentPagerAdapter

import java.io.File

import kotlinx.android.synthetic.main.activity_post_line_img_big.*

/**
 * Full-size poster viewer. HomePosterLineAdapter starts it with the whole poster list ("list", an
 * ArrayList of LivePageBean), the tapped poster's index ("posion") and its image ("imgPath"). Each
 * poster is a PostLineImgBigFragment page; the title shows "n/total" and the right button saves the
 * poster on screen to the gallery.
 */
class PostLineImgBigActivity : BasePresenterActivity() {

    // A field, so the save click and showIndex read the same list the pages were built from.
    private var posters: ArrayList<LivePageBean> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.activity_post_line_img_big
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        // A missing or wrongly typed extra becomes an empty list, and the screen closes.
        posters = (intent.getSerializableExtra("list") as? ArrayList<LivePageBean>) ?: ArrayList()
        if (posters.isEmpty()) {
            ToastUtil.show("海报不存在")
            finish()
            return
        }
        // A missing index starts at 0, and so does one out of range, e.g. 5 with 3 posters.
        var position = (intent.getSerializableExtra("posion") as? Int) ?: 0
        if (position < 0 || position >= posters.size) {
            position = 0
        }

        val pages = posters.map { PostLineImgBigFragment(it) }
        view_pager_poster.adapter = BaseFragmentPagerAdapter(supportFragmentManager, pages)
        // Keeps one page on each side of the current page alive.
        view_pager_poster.offscreenPageLimit = 1
        view_pager_poster.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(index: Int) {
                showIndex(index)
            }
        })
        // onPageSelected may not fire for the starting page, so showIndex is also called directly.
        view_pager_poster.currentItem = position
        showIndex(position)

        val save = findViewById<TextView>(R.id.top_right_text)!!
        save.visibility = View.VISIBLE
        save.text = "保存"
        save.setOnClickListener {
            // Reads the page shown at tap time, so the saved image follows the user's swipes.
            val url = posters[view_pager_poster.currentItem].imgUrl
            if (url.isNullOrEmpty()) {
                ToastUtil.show("图片地址为空")
            } else {
                saveToGallery(url)
            }
        }
    }

    private fun showIndex(index: Int) {
        Util.setTitleCompat(this, "${index + 1}/${posters.size}")
    }

    /**
     * The download blocks, so it runs on its own thread; the result is reported on the main thread.
     */
    private fun saveToGallery(url: String) {
        Thread(DownLoadImageService(this, url, object : DownLoadImageService.ImageDownLoadCallBack {
            override fun onDownLoadSuccess(bitmap: Bitmap) {
                runOnUiThread { ToastUtil.show("图片保存成功") }
            }

            override fun onDownLoadFailed() {
                runOnUiThread { ToastUtil.show("图片保存失败") }
            }

            override fun onDownLoadSuccess(file: File) {
            }
        })).start()
    }
}
