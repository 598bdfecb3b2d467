/*
 * Shows a vertical list of brand icon groups taken from a serialized HomeIconBean passed in the
 * starting Intent. Tapping a child item whose eventId is not null opens ShopDetailsActivity for
 * that event. open and initView share the "iconBean" extra key. A LoginEvent closes the screen.
 */
package com.renlevel.huayuancrm.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomeMakeAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIconBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity
import kotlinx.android.synthetic.main.activity_padauk_make.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PadaukMakeActivity : BasePresenterActivity(), IEventBus {

    var iconBean: HomeIconBean? = null
    var mAdapter: HomeMakeAdapter? = null

    /**
     * Local copy of the passed iconList; it stays empty when the extra or its iconList is missing,
     * and the adapter then shows no rows.
     */
    var iconList: ArrayList<IconListBean> = ArrayList<IconListBean>()

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "红木品牌")
        Util.setTopLeftClick(this)
        // The cast accepts a missing extra as null, so the screen still opens with an empty list.
        iconBean = intent.getSerializableExtra("iconBean") as HomeIconBean?
        if (iconBean != null && iconBean!!.iconList != null) {
            iconList.addAll(iconBean!!.iconList)
        }
        rv_make?.layoutManager = LinearLayoutManager(
            currentActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        mAdapter = HomeMakeAdapter()
        rv_make?.adapter = mAdapter
        mAdapter?.setNewData(iconList)
        mAdapter?.setOnItemClickListener1(object : HomeMakeAdapter.OnItemClickListener {
            override fun onItemClick(bean: IconListBean.ChildrenBean) {
                // Taps whose child has no eventId are ignored.
                if (bean!=null && null != bean?.eventId) {
                    ShopDetailsActivity.open(currentActivity, bean.eventId)
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wayBillHistoryFilterEvent: LoginEvent) {
        // Any LoginEvent closes this screen.
        finish()
    }

    override fun getContentView(): Int {
        return R.layout.activity_padauk_make
    }

    companion object {
        /**
         * Passes iconBean as a Serializable extra under the key that initView reads back.
         */
        fun open(context: Context, iconBean: HomeIconBean) {
            val intent = Intent(context, PadaukMakeActivity::class.java)
            intent.putExtra("iconBean", iconBean)
            context.startActivity(intent)
        }

    }
}
