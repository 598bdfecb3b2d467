/*
 * Base screen that does shared setup in onCreate and undoes it in onDestroy. On creation it
 * records itself as the static instance and registers with ActivityTaskManager. When it implements
 * IEventBus, it also subscribes to EventBus. It then inflates and binds the layout and calls
 * initView. Disposables from addDisposable are disposed on destroy, and touches released outside a
 * focused EditText hide the keyboard. removeActivity ends the whole app.
 */
package com.android.screen.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import com.android.screen.common.utiles.LogUtil
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ActivityTaskManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

import io.reactivex.disposables.Disposable

import java.util.LinkedList
import java.util.Queue

import kotlin.system.exitProcess

import tticar.statusbar.StatusBarHelper

abstract class BasePresenterActivity : AppCompatActivity(), BasePresenterView {

    companion object{
        /**
         * Each screen's onCreate overwrites this, so it holds the most recently created screen;
         * nothing here clears it.
         */
        @JvmStatic
        var instance: AppCompatActivity? = null

    }

    private var disposableQueue: Queue<Disposable>? = null

    override fun getCurrentActivity(): AppCompatActivity {
        return this
    }

    /** Subclasses read the screen as the property currentActivity too. */
    val currentActivity: AppCompatActivity
        /**
         * JvmName keeps this getter's JVM signature from clashing with getCurrentActivity().
         */
        @JvmName("currentActivityProperty") get() = this

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun getContentView(): Int

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = getCurrentActivity()
        disposableQueue = LinkedList()
        ActivityTaskManager.put(this)
        if (this is IEventBus) {
            EventBusDelegate.register(this)
        }
        StatusBarHelper.translucent(getCurrentActivity())
        StatusBarHelper.setStatusBarLightMode(getCurrentActivity())
        // The layout must be set before ButterKnife.bind and initView, because both expect the
        // inflated views.
        setContentView(getContentView())
        ButterKnife.bind(this)
        initView(savedInstanceState)
        // The offline listener is added only when the stored privacy-policy value equals this
        // literal, but onDestroy removes it either way.
        if (TextUtils.equals("同意", FastData.getPrivacyPolicy())){
            TUIKit.addIMEventListener(mIMEventListener)
        }
    }

    private val mIMEventListener: IMEventListener = object : IMEventListener() {
        override fun onForceOffline() {
            //被踢下线
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录")
        }
    }

    /**
     * 如果走了接口，返回一个Disposable，这个Disposable加到集合里面，关闭Activity的时候，把正在请求的接口都关闭
     */
    override fun addDisposable(disposable: Disposable) {
        // Only valid after onCreate, which creates the queue; an earlier call throws on the null
        // queue.
        disposableQueue!!.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposableQueue != null) {
            if (disposableQueue!!.size > 0) {
                // poll removes the head, so the loop ends once every queued Disposable has been
                // taken. A dispose that throws is logged and the rest still run.
                while (disposableQueue!!.size > 0) {
                    try {
                        disposableQueue!!.poll().dispose()
                    } catch (throwable: Throwable) {
                        LogUtil.d(throwable)
                    }
                }
            }
        }
        if (this is IEventBus) {
            EventBusDelegate.unregister(this)
        }
        TUIKit.removeIMEventListener(mIMEventListener)
    }

    /**
     * 点击空白处键盘消失
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            val view = currentFocus
            // The keyboard is hidden on finger-up only when focus is on an EditText and the touch
            // lies outside it.
            if (HideKeyboard(view, ev)) {
                val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun HideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The comparisons are strict, so edges count as outside. For example, an EditText at
            // window (100, 200) sized 300×50 spans x 100–400 and y 200–250, so a touch at (150,
            // 300) returns true.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    open fun baseFinish() {
        removeActivity()
    }

    /**
     * 移除所有Activity并退出app
     */
    open fun removeActivity() {
        // Every tracked screen is finished, this screen's onDestroy cleanup runs, and then the
        // process exits with status 0.
        for (activity in ActivityTaskManager.getActivityArray()) {
            activity.finish()
        }
        onDestroy()
        exitProcess(0)
    }

}
