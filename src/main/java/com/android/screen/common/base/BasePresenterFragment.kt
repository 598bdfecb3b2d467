/*
 * Gives fragments one shared lifecycle: onViewCreated registers IEventBus implementers with
 * EventBusDelegate and then calls initView, addDisposable queues running requests, and both
 * onDestroyView and onDestroy drain that queue through disposeAll. The queue is the only state
 * these hooks share. Every drain empties it, so each queued disposable is disposed once. One added
 * between the two teardown hooks is still caught by the second.
 */
package com.android.screen.common.base

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import io.reactivex.disposables.Disposable

import java.util.LinkedList
import java.util.Queue

/** Base fragment: initView after onCreateView, requests cancelled with the view, EventBus for IEventBus. */
abstract class BasePresenterFragment : Fragment(), BasePresenterView {

    /** Log tag: the subclass's simple name. */
    private val TAG: String = javaClass.simpleName

    /**
     * Holds requests in arrival order; disposeAll polls them oldest first.
     */
    private val disposableQueue: Queue<Disposable> = LinkedList()

    /**
     * The host screen, for Kotlin subclasses that read it as a property. The name the JVM sees is
     * not getCurrentActivity, which stays the BasePresenterView function Java subclasses call.
     */
    val currentActivity: AppCompatActivity
        /**
         * Delegates to the function, so both names return the same host and throw in the same
         * cases.
         */
        @JvmName("currentActivityProperty") get() = getCurrentActivity()

    override fun getCurrentActivity(): AppCompatActivity {
        // Throws when the fragment is not attached; a host that is not an AppCompatActivity fails
        // the cast instead.
        val host = activity ?: throw RuntimeException("Activity not attached")
        return host as AppCompatActivity
    }

    /**
     * Wires the view that onCreateView returned; runs from onViewCreated, so requireView() works
     * here.
     */
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册eventBus
        if (this is IEventBus) {
            // Registered after super and before initView, so subscribers are already live while
            // initView wires the views and starts work.
            EventBusDelegate.register(this)
        }
        initView(view, savedInstanceState)
    }

    /**
     * 如果走了接口，返回一个Disposable，这个Disposable加到集合里面，界面销毁的时候，把正在请求的接口都关闭
     */
    override fun addDisposable(disposable: Disposable) {
        disposableQueue.add(disposable)
    }

    override fun onDestroyView() {
        // Requests are cancelled and EventBus is unregistered before the view goes, so no answer
        // or event reaches views that no longer exist.
        disposeAll()
        //销毁eventBus
        if (this is IEventBus) {
            EventBusDelegate.unregister(this)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Requests added after the view was torn down are cancelled with the fragment.
        disposeAll()
        super.onDestroy()
    }

    /** Each poll removes one entry, so the loop ends even when a dispose call throws. */
    private fun disposeAll() {
        while (disposableQueue.isNotEmpty()) {
            try {
                // The loop checks isNotEmpty first and addDisposable takes only non-null values,
                // so the safe call never skips an entry.
                disposableQueue.poll()?.dispose()
            } catch (throwable: Throwable) {
                Log.e(TAG, "error", throwable)
            }
        }
    }
}
