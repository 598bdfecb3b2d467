package com.renlevel.huayuancrm.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.dialog.UpadateApkAlertDialogUtil
import com.renlevel.huayuancrm.ui.chat.ui.NewListFragment
import com.renlevel.huayuancrm.ui.home.fragment.HomeTabFragment
import com.renlevel.huayuancrm.ui.home.fragment.MyFragment
import com.renlevel.huayuancrm.ui.home.fragment.ShopDataFragment
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.renlevel.huayuancrm.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's tab host: 0 home, 1 dynamics, 2 merchant (shop data), 3 messages, 4 my. A HomeEvent
 * switches to its tab; its child index reaches the tab's fragment as the "position" argument.
 * It is the one home screen: `open` brings the running one to the front, closing the screens above
 * it, so an event posted after `open` reaches it. A signed-out tap on 我的 opens the login instead.
 */
class HomeActivity : BasePresenterActivity(), IEventBus {
    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }

    var currentIndex = -1

    private val tabs: List<TextView> by lazy { listOf(tab_home, tab_dynamic, tab_shop, tab_news, tab_my) }

    override fun getContentView(): Int {
        return R.layout.activity_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                if (index == 4 && FastData.getToken().isEmpty()) LoginActivity.open(this) else select(index, 0)
            }
        }
        select(0, 0)
        // Until the user agrees to the agreement and privacy policy, the consent dialog comes
        // first; refusing leaves the app.
        if (TextUtils.equals("同意", FastData.getPrivacyPolicy())) {
            homeAd()
        } else {
            UpadateApkAlertDialogUtil().show(this, Consumer { homeAd() }, Consumer { finish() })
        }
    }

    /** The home advert popup, when the server has adverts. */
    private fun homeAd() {
        addDisposable(Api().instanceGson.listHomeAd()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200 && !it.result?.adList.isNullOrEmpty()) {
                    AlertDialogUtil().showHomeAd(this, it.result.adList)
                }
            }, {}))
    }

    override fun onResume() {
        super.onResume()
        unreadCount()
    }

    /** The messages tab carries the count of unread service notices and announcements. */
    private fun unreadCount() {
        addDisposable(Api().instanceGson.notReadCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200 && it.result != null) {
                    val count = it.result.messageCount + it.result.noticeCount
                    tab_news.text = if (count > 0) "消息($count)" else "消息"
                }
            }, {}))
    }

    /** The fragment of a tab. */
    private fun tabFragment(index: Int): Fragment? {
        return when (index) {
            0 -> HomeTabFragment()
            1 -> HomeDynamicFragment()
            2 -> ShopDataFragment()
            3 -> NewListFragment()
            4 -> MyFragment()
            else -> null
        }
    }

    fun select(index: Int, childIndex: Int) {
        val tag = "tab$index"
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = tabFragment(index) ?: return
            fragment.arguments = Bundle().apply { putInt("position", childIndex) }
            transaction.add(R.id.fl_home_content, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        manager.fragments.filter { it !== fragment && it.tag?.startsWith("tab") == true }
            .forEach { transaction.hide(it) }
        transaction.commitAllowingStateLoss()
        currentIndex = index
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeEvent) {
        select(event.index, event.childInden)
    }
}
