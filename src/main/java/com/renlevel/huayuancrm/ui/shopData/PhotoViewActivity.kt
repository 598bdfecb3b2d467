/*
 * Shows a list of photos in a swipeable pager, started through open with the whole list and the
 * path to show first. initView reads both extras back and takes the index of the last entry whose
 * path matches, or 0 when none does. It then loads the full list into the pager and jumps to that
 * index.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.ShopImageViewPager
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean

import java.io.Serializable

class PhotoViewActivity : BasePresenterActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_photo_view2

    }

    companion object {
        fun open(context: Context, pathList: List<PhotoBean>, path: String) {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putExtra("path", path)
            // Cast to Serializable because putExtra has no List overload, so the list and its
            // PhotoBean elements go through Java serialization.
            intent.putExtra("pathList", pathList as Serializable)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "查看图片")
        Util.setTopLeftClick(currentActivity)
        // Unchecked cast that mirrors the one in open.
        val pathList = intent.getSerializableExtra("pathList") as List<PhotoBean>
        var i = 0
        // the last entry matching the opened path decides the start page
        pathList.forEachIndexed { index, bean ->
            if (bean.path == intent.getStringExtra("path")) {
                i = index
            }
        }

        findViewById<ShopImageViewPager>(R.id.shop_view_page).setData(pathList, 1, 1)
        // The page is set only after setData, so the index refers to a loaded list.
        findViewById<ShopImageViewPager>(R.id.shop_view_page).setCurrentItem(i)
    }
}
