/*
 * Shows a two-page pager under a toolbar, with a video page first and a DynamicRedFragment page
 * second, and two tab labels that switch between them. initView pads the toolbar and reads the
 * starting page, then calls getDynamicVideo. When that request returns, it creates the video
 * fragment and calls magicIndicator, which builds the adapter and wires every click and page
 * listener. selectPosition is shared state: onPageSelected writes it, and onShow and
 * changeColorPop read it to choose dark or light styling for the status bar, tabs and popup. The
 * "+" popup offers two entries that open DynamicCreateActivity with mode 1 or 0.
 */
package com.renlevel.huayuancrm.ui.home

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseActivity
import com.renlevel.huayuancrm.ui.my.adapter.BaseFragmentPagerAdapter
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.view.ViewUtil
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.DynamicRedFragment
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean
import com.renlevel.huayuancrm.ui.my.DynamicCreateActivity
import com.renlevel.huayuancrm.ui.search.SearchShopActivity
import com.yxd.imagepickers.view.SystemBarTintManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_home_dynamic.*

import tticar.statusbar.StatusBarHelper

class HomeDynamicFragment : BasePresenterFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_dynamic, container, false)
    }
    val mTitleDataList = arrayOf("视频", "发现")
    var companyId = ""
    var searchShopFragment: RecommendHomeLiveFragment? = null
    /**
     * Holds the current page index. It is null when the fragment has no arguments, because
     * arguments?.getInt then yields null. A null value counts as "not 0", so onShow picks dark
     * text and changeColorPop picks the white-on-black popup.
     */
    var selectPosition: Int? = 0
    override fun initView(view: View, savedInstanceState: Bundle?) {
        //设置状态栏padding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar flags set below let content draw behind the status bar, so the
            // toolbar is pushed down by the status bar height.
            toolbar.setPadding(0, StatusBarHelper.getStatusbarHeight(activity), 0, 0)
        }
        selectPosition = arguments?.getInt("position", 0)
        // Always white here, even when selectPosition is 1. Only a later page change or onShow
        // applies the dark variant.
        setStatusBarTextWhite(true)
        // The pager is built once this request returns a non-empty list, or fails. If the request
        // returns nothing, viewPager gets no adapter and the tab clicks do nothing.
        getDynamicVideo()

        // The popup and its content view are created once here and reused on every "+" tap.
        // showPopInit assumes both already exist.
        popView = LayoutInflater.from(activity).inflate(R.layout.pop_video, null)
        // The 140 x 100 dp size is converted to pixels for the PopupWindow constructor.
        popWindow = PopupWindow(popView, ViewUtil.convertDIP2PX(activity, 140), ViewUtil.convertDIP2PX(activity, 100))    }
    var fragmentList = ArrayList<BasePresenterFragment>()
    /**
     * Builds the pager and attaches all toolbar listeners. It runs only from getDynamicVideo's
     * callbacks, after searchShopFragment is set, so the list always holds two pages: index 0 is
     * the video page and index 1 is DynamicRedFragment.
     */
    private fun magicIndicator() {
        // Cleared first so the adapter never sees fragments left over from an earlier build.
        fragmentList.clear()
        searchShopFragment?.let {
            fragmentList.add(it)
        }
        var dynamicRedFragment = DynamicRedFragment()
        fragmentList.add(dynamicRedFragment)
        viewPager.adapter = BaseFragmentPagerAdapter(childFragmentManager, fragmentList)
        // currentItem is set before the page listener is added, so the listener does not see this
        // first selection and only reacts to later page changes.
        viewPager.currentItem = selectPosition ?: 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                selectPosition = p0
                // Index 1 is the DynamicRedFragment page. It gets dark status text and black tab
                // labels, and the video is stopped so it does not keep playing off screen.
                if (1 == p0) {
                    setStatusBarTextWhite(false)
                    if (searchShopFragment != null) {
                        searchShopFragment?.stopVideo()
                    }
                    tv_video?.setTextColor(Color.parseColor("#000000"))
                    iv_video?.visibility = View.INVISIBLE
                    tv_text?.setTextColor(Color.parseColor("#000000"))
                    iv_text?.visibility = View.VISIBLE
                    iv_add?.setImageResource(R.mipmap.ic_video_add)
                } else {
                    setStatusBarTextWhite(true)
                    tv_video?.setTextColor(Color.parseColor("#ccffffff"))
                    iv_video?.visibility = View.VISIBLE
                    tv_text?.setTextColor(Color.parseColor("#ccffffff"))
                    iv_text?.visibility = View.INVISIBLE
                    iv_add?.setImageResource(R.mipmap.ic_white_add)
                }
                // Keeps the popup colours in step with the new page. Before the popup has been
                // opened once, its view fields are null and this call does nothing.
                changeColorPop()
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }
        })
        tv_video?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                viewPager?.currentItem = 0
            }
        })
        tv_text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                viewPager?.currentItem = 1
            }
        })
        iv_classfity?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity?.let {
                    ClassifyActivity.open(it)
                }
            }
        })
        ll_search?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                SearchShopActivity.open(activity)
            }
        })
        iv_add?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showPopInit()
            }
        })
    }

    fun onShow() {
        if (selectPosition == 0) {
            setStatusBarTextWhite(true)
        } else {
            setStatusBarTextWhite(false)
        }
    }

    /**
     * Requests page 1 with 30 items, passing the map through Util.encodeGson. The result is
     * observed on the main thread, so magicIndicator can touch views directly. A response with a
     * code other than 200 does nothing at all.
     */
    fun getDynamicVideo() {
        val m = HashMap<String, Any>()
        m.put("pageSize", "30")
        m.put("pageNum", 1)
        Api().instanceGson.liveNewList(Util.encodeGson(m))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                if (it.code == 200) {
                    val feedBackBean = it.result
                    // An empty list leaves the pager unbuilt. On an error the pager is built
                    // with an empty video page.
                    if (feedBackBean.livePage.list.size > 0) {
                        val videoList = ArrayList<VideoPlayBean>()
                        var size = it.result.livePage.list.size
                        // Keeps only entries whose videoType is 1. For example, entries typed 1,
                        // 2, 1 give a list of two videos. A non-empty response with no type-1
                        // entries still builds the pager, with an empty video page.
                        for (i in 0 until size) {
                            if (it.result.livePage.list.get(i).videoType == 1) videoList.add(it.result.livePage.list.get(i).video)
                        }
                        searchShopFragment = RecommendHomeLiveFragment.newInstance(videoList, "liveList", 1, 1, 0)
                        magicIndicator()
                    }
                }
            }, {
                Toast.makeText(activity, "视频加载失败", Toast.LENGTH_SHORT).show()
                searchShopFragment = RecommendHomeLiveFragment.newInstance(ArrayList<VideoPlayBean>(), "liveList", 1, 1, 0)
                magicIndicator()
            })
    }

    //当前页面是显示还是隐藏
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (searchShopFragment != null) {
                searchShopFragment?.stopVideo()
            }
        }
    }

    private var popWindow: PopupWindow? = null
    private var popView: View? = null
    /**
     * These fields are filled by showPopInit from popView. They stay null until the popup is first
     * opened.
     */
    var tv_1: TextView? = null
    var tv_2: TextView? = null
    var iv_1: ImageView? = null
    var iv_2: ImageView? = null
    var view_1: View? = null
    var layout_1: LinearLayout? = null
    var layout_2: LinearLayout? = null
    var layout_video_top: LinearLayout? = null
    /**
     * Looks the popup's views up again on each call, applies the colours for the current page,
     * then sets the two entries. layout_1 opens DynamicCreateActivity with 1, and layout_2 opens
     * it with 0.
     */
    private fun showPopInit() {
        tv_1 = popView?.findViewById<TextView>(R.id.tv_1)
        tv_2 = popView?.findViewById<TextView>(R.id.tv_2)
        iv_1 = popView?.findViewById<ImageView>(R.id.iv_1)
        iv_2 = popView?.findViewById<ImageView>(R.id.iv_2)
        view_1 = popView?.findViewById<View>(R.id.view_1)
        layout_1 = popView?.findViewById<LinearLayout>(R.id.layout_1)
        layout_2 = popView?.findViewById<LinearLayout>(R.id.layout_2)
        layout_video_top = popView?.findViewById<LinearLayout>(R.id.layout_video_top)
        changeColorPop()
        layout_1?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                DynamicCreateActivity.open(currentActivity,1)
            }

        })
        layout_2?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                DynamicCreateActivity.open(currentActivity,0)
            }

        })
        //可以让popupwindow在点击返回键的时候自动退出
        showPop(popWindow)
    }

    /**
     * Page 0 gets black text and icons on the white popup background. Any other value, including
     * null, gets white text and icons on the black background.
     */
    fun changeColorPop() {
        if (selectPosition == 0) {
            tv_1?.setTextColor(Color.parseColor("#000000"))
            iv_1?.setImageResource(R.mipmap.ic_black_video_0)
            view_1?.setBackgroundColor(Color.parseColor("#1A000000"))
            tv_2?.setTextColor(Color.parseColor("#000000"))
            iv_2?.setImageResource(R.mipmap.ic_black_video_1)
            layout_video_top?.setBackgroundResource(R.mipmap.ic_pop_white_0)
        } else {
            tv_1?.setTextColor(Color.parseColor("#ffffff"))
            iv_1?.setImageResource(R.mipmap.ic_white_video_0)
            view_1?.setBackgroundColor(Color.parseColor("#4DFFFFFF"))
            tv_2?.setTextColor(Color.parseColor("#ffffff"))
            iv_2?.setImageResource(R.mipmap.ic_white_video_1)
            layout_video_top?.setBackgroundResource(R.mipmap.ic_pop_black_0)
        }
    }

    /**
     * A focusable, outside-touchable popup with a background drawable closes when the user touches
     * outside it.
     */
    fun showPop(popWindow: PopupWindow?) {
        popWindow?.setFocusable(true)
        popWindow?.setOutsideTouchable(true)
        popWindow?.setBackgroundDrawable(BitmapDrawable())
        popWindow?.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        popWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Anchored under iv_add and shifted 103 dp to the left. The vertical offset of 10 is
        // passed as raw pixels, not converted from dp.
        popWindow?.showAsDropDown(
            view?.findViewById<ImageView>(
                R.id.iv_add
            ), ViewUtil.convertDIP2PX(activity, -103), 10
        )
    }

    /**
     * When false, every API level from LOLLIPOP up falls through to the LOLLIPOP branch. For
     * example, on API 28 only the layout flags are set and the text colour is left unchanged.
     */
    protected var enableStatusBarM = true
    //状态栏文字颜色设置true为白色 ，false为黑色
    fun setStatusBarTextWhite(isWhiteText: Boolean) {
        // On N and above, dark text is requested by adding SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to the
        // layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && enableStatusBarM) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            activity?.window?.decorView?.systemUiVisibility =
                if (isWhiteText) (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) else (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && enableStatusBarM) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            val decorView = activity?.window?.decorView
            // The manufacturer name is matched case-insensitively by upper-casing both sides. On
            // Xiaomi and Meizu devices the vendor helper gets !isWhiteText, meaning true asks for
            // dark text, and the system flags carry only the layout bits.
            if (Build.MANUFACTURER.toUpperCase().contains("Xiaomi".toUpperCase())) {
                BaseActivity.MIUISetStatusBarLightMode(activity?.window, !isWhiteText)
                decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else if (Build.MANUFACTURER.toUpperCase().contains("Meizu".toUpperCase())) {
                BaseActivity.FlymeSetStatusBarLightMode(activity?.window, !isWhiteText)
                decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                decorView?.systemUiVisibility =
                    if (isWhiteText) (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) else (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From LOLLIPOP up to just before M, only the layout flags are set, so the text colour
            // cannot be switched.
            activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT the status bar is made translucent and a SystemBarTintManager is enabled
            // on the activity.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            val systemBarTintManager = SystemBarTintManager(activity)
            systemBarTintManager.setStatusBarTintEnabled(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves dark status text behind for whatever screen shows next.
        setStatusBarTextWhite(false)
    }

    /**
     * Forwards to the video fragment. It does nothing if the video request has not yet returned,
     * because searchShopFragment is still null then.
     */
    fun release(){
        searchShopFragment?.release()
    }
}
