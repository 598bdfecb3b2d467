/*
 * Shows the lottery ticket exchange screen: a view pager with three tabs (exhibition, orders, and
 * an exchange or authorization code tab) under an indicator that shows order counts. Each resume
 * starts a chain of requests: ticketQr reads the authorization status and phone, ticketCount reads
 * personal and company order counts, and supplierInfo reads the company type, picks the tab titles
 * and calls magicIndicator to rebuild the pager. The steps pass results through fields rather than
 * arguments, so authStatus, the counts and status must be set before magicIndicator reads them. A
 * login event reruns only the last two steps.
 */
package com.renlevel.huayuancrm.ui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseActivity
import com.renlevel.huayuancrm.ui.my.adapter.BaseFragmentPagerAdapter
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.fragment.CultureFragment
import com.renlevel.huayuancrm.ui.fragment.MineEmpowerCodeFragment
import com.renlevel.huayuancrm.ui.fragment.MineExchangeCodeFragment
import com.renlevel.huayuancrm.ui.fragment.MineOrderFragment
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_lotteries_exchange_system.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LotteriesExchangeActivity : BaseActivity() {

    /**
     * Page index recorded by the page change listener and restored after each rebuild, so the
     * pager returns to the same tab after a refresh.
     */
    var selectPosition = 0
    /**
     * Company type from companyInfo; 2 switches the order tab to shop orders (type 1) and hides
     * the right view, and code 208 resets it to 0.
     */
    var status = 0
    var mTitleDataList = arrayOf("博览会", "我的订单", "兑换码")
    /**
     * Order counts passed to the indicator; both become 0 when the matching count info is missing
     * from the response.
     */
    var myOrder: Int? = 0
    var comOrder: Int? = 0
    /**
     * Values 1 and 2 select the exchange code tab and title; any other value selects the
     * authorization code tab and hides the right text view.
     */
    var authStatus: Int? = 1
    var authPhone: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBar(R.color.transparent)
        setContentView(R.layout.activity_lotteries_exchange_system)
    }

    override fun initView() {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "奖券兑换系统")
        // Passes the current authorization state, falling back to 1 and an empty phone when either
        // is null.
        Util.getRighViewT(mContext as Activity).setOnClickListener {
            LotteryEmpowerActivity.open(mContext as Context, authStatus ?: 1, authPhone ?: "")
        }

    }

    //我的奖券码
    override fun onResume() {
        super.onResume()
        // Restarts the request chain on every resume, so the pager and titles are rebuilt each
        // time the screen returns.
        ticketQr()
    }


    var fragmentList = arrayListOf<BaseFragmentV2>()

    /**
     * With isRefresh false the chain continues to supplierInfo; with true the pager is rebuilt at
     * once using the current status and titles. A non-200 code or an error ends the chain with no
     * rebuild.
     */
    fun ticketCount(isRefresh: Boolean) {
        Api().instanceGson.ticketCount().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    myOrder = if (it.result?.orderCountInfo != null) it.result?.orderCountInfo?.orderCount else 0
                    comOrder = if (it.result?.companyOrderCountInfo != null) it.result?.companyOrderCountInfo?.orderCount else 0

                    if (!isRefresh) {
                        supplierInfo()
                    } else {
                        magicIndicator(true)
                    }
                }
            }, {

            })

    }

    fun magicIndicator(isRefresh: Boolean) {
        // Clearing first keeps the list at exactly three fragments in the same order as the three
        // titles.
        fragmentList.clear()
        fragmentList.add(CultureFragment())


        if (2 != status) {
            Util.setRightTextVisible(mContext as Activity)
            fragmentList.add(MineOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 0)
                }
            })
        } else {
            val righView = Util.getRighView(mContext as Activity)
            righView.visibility = View.INVISIBLE
            fragmentList.add(MineOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 1)
                }
            })
        }

        // Uses the same authStatus test as supplierInfo, so the third fragment matches the third
        // title.
        if(authStatus == 1 || authStatus == 2) {
            fragmentList.add(MineExchangeCodeFragment())
        }else{
            fragmentList.add(MineEmpowerCodeFragment())
            val righViewT = Util.getRighViewT(mContext as Activity)
            righViewT.visibility = View.INVISIBLE
        }

        viewpager.adapter =
            BaseFragmentPagerAdapter(supportFragmentManager, fragmentList)
        // The indicator gets titles and counts only when both counts are non-null.
        comOrder?.let { com ->
            myOrder?.let { my ->
                magic_indicator?.attachLinePagerIndicator(
                    mTitleDataList, status, com, my
                )
            }
        }
        magic_indicator.attachViewPager(viewpager)
        // Restores the remembered tab; each rebuild also adds one more listener that records later
        // selections.
        viewpager.currentItem = selectPosition
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                selectPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    //查询当前的企业身份
    private fun supplierInfo() {
        Api().instanceGson.companyInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    // Company type 0 shows the shop and manage layouts; any other type hides them.
                    if (response.result.companyType != 0) {
                        layout_shop?.visibility = View.GONE
                        layout_manage?.visibility = View.GONE
                    } else {
                        layout_shop?.visibility = View.VISIBLE
                        layout_manage?.visibility = View.VISIBLE
                    }
                    // Stored before magicIndicator runs, because magicIndicator reads it to choose
                    // the order fragment type.
                    status = response.result.companyType
                    mTitleDataList =
                        if (2 == status) {
                            if(authStatus == 1 || authStatus == 2) {
                                arrayOf("博览会", "店铺订单", "兑换码")
                            }else{
                                arrayOf("博览会", "店铺订单", "授权码")
                            }
                        } else {
                            if(authStatus == 1 || authStatus == 2) {
                                arrayOf("博览会", "我的订单", "兑换码")
                            }else{
                                arrayOf("博览会", "我的订单", "授权码")
                            }
                        }
                    magicIndicator(false)
                } else if(response.code == 208){
                    // Code 208 sets the default titles whatever authStatus is, then rebuilds the
                    // pager as usual.
                    status = 0
                    mTitleDataList = arrayOf("博览会", "我的订单", "兑换码")
                    magicIndicator(false)
                } else {
                    // Any other code only shows the server message and leaves the pager as it was.
                    ToastUtil.show(response.message)
                }

            }, {
                Log.d("test", it.toString())
            })
    }

    private fun ticketQr() {
        Api().instanceGson.ticketQr().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // Only a 200 response updates these fields; otherwise the previous values
                    // stay, but ticketCount still runs.
                    authStatus = it.result.authStatus
                    authPhone = it.result.authPhone
                }
                ticketCount(false)
            }, {

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        // Refreshes the company type and rebuilds the pager using the authStatus already held.
        supplierInfo()
    }

    override fun initData() {
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, LotteriesExchangeActivity::class.java))
        }
    }
}
