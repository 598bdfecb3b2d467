/*
 * Shows the user's points screen: a header with the current total and a sign-in button, three
 * pages that are each an IntegralFragment told apart by a "type" argument, and a popup menu under
 * the more icon. getTask fetches the total and today's sign-in state on initData and on every
 * onResume, storing them in sorce and mSign, which drive the header text and whether tapping the
 * button calls sign(). sign() posts the sign-in and, on success, adds 50 to the shown total
 * locally rather than fetching again. onResume also tells the page recorded in selectPosition by
 * the page listener to reload its own tasks.
 */
package com.renlevel.huayuancrm.ui.my

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseActivity
import com.renlevel.huayuancrm.ui.my.adapter.BaseFragmentPagerAdapter
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.view.ViewUtil
import com.renlevel.huayuancrm.ui.fragment.IntegralFragment
import com.renlevel.huayuancrm.ui.home.WebViewActivity
import com.renlevel.huayuancrm.ui.shopData.bean.RespTaskBean

import com.android.screen.common.http.Api
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_integral.*

import java.math.BigDecimal

class IntegralActivity:BaseActivity() {
    /**
     * Built once in initView at 100×99 dp and reused by showPop on every tap of the more icon.
     */
    private var popWindow: PopupWindow? = null

    private var popView: View? = null

    /**
     * Last known point total: replaced by each getTask reply, raised by 50 after a successful
     * sign-in, and printed into tv_inter.
     */
    var sorce:BigDecimal?= BigDecimal(0)


    /**
     * Today's sign-in state from the server; the button only calls sign() when this is exactly
     * false, so null also blocks it.
     */
    var mSign: Boolean? = false

    /**
     * Index of the visible page, kept current by onPageSelected; onResume uses it to pick which
     * fragment reloads.
     */
    var selectPosition: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBar(R.color.transparent)
        setContentView(R.layout.activity_integral)
        v_system_holder?.initHeight()
    }


    override fun initView() {

        // Inflated with no parent, so the root's layout params are ignored and the popup size
        // comes from the dp values below.
        popView = LayoutInflater.from(mContext).inflate(R.layout.pop_integal_more, null)

        popWindow = PopupWindow(
                popView,
                ViewUtil.convertDIP2PX(mContext, 100),
                ViewUtil.convertDIP2PX(mContext, 99)
        )
        // Clearing first keeps the list at exactly three pages if initView runs again.
        fragmentList.clear()


        // Types 0, 1 and 2 are added in the same order as the indicator titles, so page index
        // equals type.
        fragmentList.add(IntegralFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 0)
            }
        })

        fragmentList.add(IntegralFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 1)
            }
        })

        fragmentList.add(IntegralFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 2)
            }
        })
        viewpager.adapter = BaseFragmentPagerAdapter((mContext as BaseActivity).supportFragmentManager, fragmentList)



        indicator.attachLinePagerIndicator(
                arrayOf(
                        "日常任务","新手任务","积分商城"
                ),
                Color.parseColor("#186B73"), Color.parseColor("#000000"), 17, 17, true, true, 30
        )

        indicator.attachViewPager( viewpager)
        viewpager.currentItem = 0
        // A limit equal to the page count keeps all three fragments alive, so the reload in
        // onResume can reach whichever page is selected.
        viewpager.offscreenPageLimit = fragmentList.size
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectPosition = position
            }
        })

        iv_more?.setOnClickListener {
            showPopInit()
        }
        tv_sign?.setOnClickListener {
            if (mSign == false){
                sign()
            }

        }
        iv_back?.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        getTask()
    }

    override fun onResume() {
        super.onResume()
        // The cast relies on every entry in fragmentList being an IntegralFragment, which initView
        // ensures; fragmentList must already be filled when this runs.
        getTask()
        (fragmentList.get(selectPosition!!) as IntegralFragment).getTask()
    }

    /**
     * On code 200 it updates the total and greys the button without a new request; other codes
     * show the server message, and network errors are only logged.
     */
    fun sign(){
        Api().instanceGson.scoreSign()!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<Any>> { response ->

                    if (response.code == 200) {
                        // Signing in awards 50 points; update the shown total locally
                        sorce?.let {
                            // For example, a total of 120 becomes 170.
                            sorce = sorce!!.add(BigDecimal(50))
                        }
                        tv_inter?.let {
                            tv_inter.text = "$sorce"
                        }
                        tv_sign?.let {
                            tv_sign.text = "已签到"
                        }
                        tv_sign?.let {
                            tv_sign.setTextColor(Color.parseColor("#A3A3A3"))
                        }

                    } else {
                        ToastUtil.show(response.message)
                    }

                }, Consumer<Throwable> { throwable ->
                    Log.d("test", "throwable" + throwable.toString())
                })
    }

    /**
     * Reads totalScore and isSign from the reply; a non-200 code shows the server message, and a
     * network error is only logged.
     */
    fun getTask(){
        Api().instanceGson.scoreIndex()!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<RespTaskBean>> { response ->
                    if (response.code == 200) {
                        sorce = response.result.totalScore
                        tv_inter?.let {
                            tv_inter.text = "$sorce"
                        }
                        mSign = response.result.isSign
                        // Two button states: already signed shows grey text, not signed shows red
                        // text offering the 50 points.
                        if (response.result.isSign){
                            tv_sign?.let {
                                tv_sign.text = "已签到"
                            }
                            tv_sign?.let {
                                tv_sign.setTextColor(Color.parseColor("#A3A3A3"))
                            }
                        } else{
                            tv_sign?.let {
                                tv_sign.text = "签到 +50积分"
                            }
                            tv_sign?.let {
                                tv_sign.setTextColor(Color.parseColor("#B81007"))
                            }
                        }



                    } else {
                        ToastUtil.show(response.message)
                    }

                }, Consumer<Throwable> { throwable ->
                    Log.d("test", "throwable" + throwable.toString())
                })
    }
    val fragmentList = ArrayList<BaseFragmentV2>()
    /**
     * Looks up the menu items inside popView and sets their listeners on each opening; setting a
     * listener again replaces the old one, so taps do not stack.
     */
    private fun showPopInit() {
        val tv_rules: TextView? = popView?.findViewById<TextView>(R.id.tv_rules)
        val tv_detail: TextView? = popView?.findViewById<TextView>(R.id.tv_detail)
        val tv_contact: TextView? = popView?.findViewById<TextView>(R.id.tv_contact)
        tv_rules?.setOnClickListener {
            // Opens the points rules page in the in-app web view.
            WebViewActivity.open(mContext,"https://card.vendor.example/main/integrationRules.html","积分规则")
        }
        tv_detail?.setOnClickListener {
            IntegralDetailActivity.open(mContext)
        }
        // Starts a phone call to a fixed contact number through Util.callPhone.
        tv_contact?.setOnClickListener { Util.callPhone(mContext,"01234567890") }
        showPop(popWindow)
    }

    /**
     * Focusable and outside-touchable, together with a background drawable, let a tap outside
     * close the popup; it appears below iv_more, shifted 200 px left and 10 px down.
     */
    fun showPop(popWindow: PopupWindow?) {
        popWindow?.isFocusable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.setBackgroundDrawable(BitmapDrawable())
        popWindow?.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        popWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        popWindow?.showAsDropDown(iv_more, -200, 10)
    }


}
