/*
 * Shows one user's profile page. open() passes a userId and a type through the Intent, and
 * initView reads them back, calls getData() to fill the header and builds four tab fragments in
 * magicIndicator(). getData() runs again on every onResume. The latest profile response is kept in
 * `result`. The share, chat, company-details and follow click handlers read `result` at click
 * time, so they act on whatever the last successful request stored. A follow tap calls
 * supplierCollect(), and a successful reply re-runs getData() so the follow label and counts are
 * refreshed.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.common.utiles.dialog.ShareShopDialogFragment
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePagerAdapter
import com.renlevel.huayuancrm.ui.my.FollowActivity
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalInfoBean
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalShareBean
import com.renlevel.huayuancrm.ui.shopData.fragment.MainAllFragment
import com.renlevel.huayuancrm.ui.shopData.fragment.MainLiveFragment
import com.renlevel.huayuancrm.ui.shopData.fragment.MainVideoFragment
import com.renlevel.huayuancrm.ui.shopData.fragment.MainRedFragment
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_main_data.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * 个人主页
 *
 */
class MainDataActivity : BasePresenterActivity() {
    /**
     * Created in magicIndicator(), so it stays null until initView has run.
     */
    private var commonNavigator: CommonNavigator? = null
    /**
     * Replaced only when a personalInfo reply has code 200, and null before the first one arrives;
     * all click handlers dereference it when tapped, not when they are attached.
     */
    var result: PersonalInfoBean? = null

    /**
     * 标题数据集合
     */
    val mTitleDataList = arrayOf("全部", "直播", "视频", "红木圈")
    /**
     * Set from the "type" extra; the value 1 hides layout_1, and any other value leaves it as laid
     * out.
     */
    var mType: Int? = 0

    companion object {
        /**
         * type defaults to 0, so callers that omit it get the layout with layout_1 shown.
         */
        fun open(context: Context, userId: String, type: Int = 0) {
            val intent = Intent(context, MainDataActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Empty until initView copies the extra into it; both getData() and the fragment constructors
     * read it, so it must be assigned before either runs.
     */
    var userId = ""
    override fun initView(savedInstanceState: Bundle?) {
        currentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTitleCompat(currentActivity, "个人主页");
        Util.setTopLeftClick(currentActivity)
        // getIntExtra returns the default 0 when the extra is absent, so mType is never null after
        // this line.
        mType = intent.getIntExtra("type", 0)
        // One dialog instance is made per activity and reused by every share tap; its fields are
        // overwritten before each show().
        val shareDialogFragment: ShareShopDialogFragment = ShareShopDialogFragment.newInstance()
        if (mType != null && mType!! == 1) {
            findViewById<LinearLayout>(R.id.layout_1)?.visibility = View.GONE
        }

        // INVISIBLE keeps the icon's space in the layout, and the click listener below is still
        // attached.
        findViewById<ImageView>(R.id.image_geng).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.image_geng).setOnClickListener {
            // The loading dialog is dismissed on every outcome: the success branch, the non-200
            // branch and the error consumer.
            val loadingDialog = LoadingDialog.showDialog(currentActivity)
            val hashMap = HashMap<String, String>()
            hashMap["userId"] = userId
            val instanceGson = Api().instanceGson
            val body = Util.encodeGson(hashMap)
            instanceGson.personalShare(body!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<PersonalShareBean>> { response ->

                    if (response.code == 200) {
                        // The share image, link, card URL and WeChat id all come from the share
                        // response, but the title comes from the stored profile.
                        shareDialogFragment.imageUrl = response.result!!.wechatImgUrl
                        // This path therefore relies on getData() having already stored a profile
                        // in `result`.
                        var title = result!!.companyName;
                        shareDialogFragment.title = title
                        // content and mainPush are cleared on each use, so nothing left over from
                        // an earlier share is shown.
                        shareDialogFragment.content = ""
                        shareDialogFragment.mainPush = ""
                        shareDialogFragment.url = response.result!!.path
                        shareDialogFragment.cardUrl = response.result!!.cardUrl
                        shareDialogFragment.wechatId = response.result!!.wechatId
                        shareDialogFragment.show(currentActivity.supportFragmentManager, "shareShop")
                        loadingDialog.dismiss()
                    } else {
                        ToastUtil.show(response.message)
                        loadingDialog.dismiss()
                    }

                }, Consumer { loadingDialog.dismiss() })
        }

        latout_follow?.setOnClickListener {
            FollowActivity.open(currentActivity);
        }
        // When the extra is missing, getStringExtra gives null and toString() turns it into the
        // text "null", which is then sent as the userId.
        userId = intent.getStringExtra("userId").toString()
        // getData() must come after userId is set, because it builds its request body from that
        // field.
        getData()
        magicIndicator();
    }


    private fun magicIndicator() {
        //  添加子Fragment数据
        val fragmentList: ArrayList<Fragment> = ArrayList()
        // The fragment order must match mTitleDataList, because the tab at index i selects
        // ViewPager page i.
        fragmentList.add(MainAllFragment(userId))
        fragmentList.add(MainLiveFragment(userId))
        fragmentList.add(MainVideoFragment(userId))
        fragmentList.add(MainRedFragment(userId))
        //  创建导航
        commonNavigator = CommonNavigator(currentActivity)
        // The adapter is given the same four-entry title array the navigator counts, so tabs and
        // pages stay the same length.
        view_pager.adapter = HomePagerAdapter(mTitleDataList, fragmentList, supportFragmentManager)
        // Adjust mode spreads the four tabs evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            // Each tab is a badge wrapper around a plain text title; normal and selected colours
            // are the same, so only the indicator line marks the current tab.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"))
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.textSize = 16.67f
                simplePagerTitleView.text = mTitleDataList[index]
                // The badge TextView is attached with no text here, so it shows nothing unless
                // text is set on it later.
                val badgeView = TextView(context)
                badgeView.textSize = 8F
                badgeView.setTextColor(currentActivity.resources.getColor(R.color.color_ffe02020))
                badgePagerTitleView.setBadgeView(badgeView)
                // The badge sits 3dp to the right of the title text and level with its top edge.
                badgePagerTitleView.xBadgeRule = BadgeRule(
                    BadgeAnchor.CONTENT_RIGHT, Util.dpToPx(
                        resources, 3f
                    )
                )
                badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, 0)
                // With auto-cancel off, selecting a tab does not remove its badge.
                badgePagerTitleView.isAutoCancelBadge = false
                simplePagerTitleView.setOnClickListener {
                    val viewPager =
                        findViewById<View>(R.id.view_pager) as ViewPager
                    // A tap on a title moves the ViewPager to that page; ViewPagerHelper then
                    // moves the indicator to match.
                    viewPager.currentItem = index
                }
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_MATCH_EDGE;
                indicator.setColors(Color.parseColor("#FFE11425"))
                indicator.yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 19.0).toFloat()
                return indicator
            }
        }
        magic_indicator.setNavigator(commonNavigator)
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // also moves the tab line.
        ViewPagerHelper.bind(findViewById<View>(R.id.magic_indicator) as MagicIndicator, findViewById<View>(R.id.view_pager) as ViewPager)
    }


    override fun onResume() {
        super.onResume()
        // Refetching here keeps the counts and follow state current after returning from screens
        // such as FollowActivity or the company details.
        getData()
    }

    //获取个人主页数据
    fun getData() {

        // The request body is the JSON encoding of a single userId entry.
        val hashMap = HashMap<String, String>()
        hashMap["userId"] = userId
        val instanceGson = Api().instanceGson
        val body = Util.encodeGson(hashMap)
        instanceGson.personalInfo(body!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<PersonalInfoBean>> { response ->

                if (response.code == 200) {
                    // On a non-200 reply or a network error, nothing is updated: the views and
                    // `result` keep their previous values.
                    result = response.result
                    ImageUtil.setImageUrl(userImg, response.result!!.userImg)
                    companyName.text = response.result!!.companyName
                    userName.text = response.result!!.userName
                    countFollowNum.text = response.result!!.countFollowNum.toString()
                    countLeadNum.text = response.result!!.countLeadNum.toString()

                    // A blank companyId or the literal text "null" hides the company row; no code
                    // here makes it visible again.
                    if (TextUtils.isEmpty(response.result?.companyId) || TextUtils.equals(
                            "null",
                            response?.result?.companyId
                        )
                    ) {
                        lin_user_update.visibility = View.GONE
                    }

                    // followFlag 0 shows the follow label, and any other value shows the
                    // already-followed label.
                    if (response.result!!.followFlag == 0) {
                        icon_company_uset_guan.text = "关注"
                    } else {
                        icon_company_uset_guan.text = "已关注"
                    }
                }

            }, Consumer { })

        //客服
        image_company_uset_chat.setOnClickListener {
            // Listeners are re-attached on every getData() call, each replacing the last; chat
            // opens only when a non-empty userChatId has been loaded.
            if (result?.userChatId?.isNotEmpty() == true) {
                ChatActivity.open(
                    currentActivity,
                    result!!.userChatId,
                    result!!.companyName,
                    result!!.cardId
                )
            } else {
                ToastUtil.show("暂时无法联系客服")
            }
        }

        //跳转客商详情
        lin_user_update.setOnClickListener {
            // The same companyId test as above repeats at click time, because the row stays
            // visible until the first successful response hides it.
            if (TextUtils.isEmpty(result?.companyId) || TextUtils.equals(
                    "null",
                    result?.companyId
                )
            ) {
                return@setOnClickListener
            }
            ShopDetailsActivity.open(this@MainDataActivity, result?.companyId, result?.cardId)
        }

        icon_company_uset_guan.setOnClickListener {
            // The follow request is made by supplierCollect(); this handler does not change the
            // label itself.
            supplierCollect()
        }
    }


    private fun supplierCollect() {
        val hashMap = HashMap<String, String>()
        // If no profile is loaded yet, or it has no userId, the method returns without sending
        // anything.
        hashMap["userId"] = result?.userId ?: return
        val instanceGson = Api().instanceGson
        val body = Util.encodeGson(hashMap)
        instanceGson.personalCollect(body!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> { response ->
                if (response.code == 200) {
                    // After a successful follow request, reloading the profile updates the follow
                    // label from the server's followFlag instead of flipping it locally.
                    getData()
                } else {
                    // Only non-200 replies show a message; a network error is ignored by the empty
                    // consumer.
                    ToastUtil.show(response.message)
                }
            }, Consumer { })
    }

    override fun getContentView(): Int {
        // The synthetic view references used in this class (view_pager, magic_indicator,
        // companyName and so on) resolve against this layout.
        return R.layout.activity_main_data
    }
}
