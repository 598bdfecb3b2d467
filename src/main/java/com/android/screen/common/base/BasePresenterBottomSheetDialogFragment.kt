/*
 * Bottom-sheet dialog base that does for fragments what the screen base does for activities.
 * onCreate creates the Disposable queue and subscribes to EventBus when the fragment implements
 * IEventBus. onDestroyView disposes every queued request and unsubscribes before the view is torn
 * down. getCurrentActivity returns the host activity cast to AppCompatActivity.
 */
package com.android.screen.common.base

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.disposables.Disposable

import java.util.LinkedList
import java.util.Queue

open class BasePresenterBottomSheetDialogFragment : BottomSheetDialogFragmentView(), BasePresenterView {

    /**
     * 获取Tag.
     * @return Tag
     */
    protected val TAG = javaClass.simpleName

    private var disposableQueue: Queue<Disposable>? = null

    override fun getCurrentActivity(): AppCompatActivity {
        // Throws when the fragment is detached. A host that is not an AppCompatActivity fails the
        // cast with a ClassCastException.
        return if (activity is AppCompatActivity) {
            (activity as AppCompatActivity?)!!
        } else if (activity == null) {
            throw RuntimeException("Activity not attached")
        } else {
            (activity as AppCompatActivity?)!!
        }
    }

    /** Subclasses read the host screen as the property currentActivity too. */
    val currentActivity: AppCompatActivity
        @JvmName("currentActivityProperty") get() = getCurrentActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposableQueue = LinkedList()
        //注册eventBus
        if (this is IEventBus) {
            EventBusDelegate.register(this)
        }
    }

    /**
     * 如果走了接口，返回一个Disposable，这个Disposable加到集合里面，界面销毁的时候，把正在请求的接口都关闭
     */
    override fun addDisposable(disposable: Disposable) {
        // Calls made before onCreate are silently dropped because the queue does not exist yet.
        if (disposableQueue != null) {
            disposableQueue!!.add(disposable)
        }
    }

    override fun onDestroyView() {
        if (disposableQueue != null) {
            if (disposableQueue!!.size > 0) {
                // Draining by poll empties the queue; each failing dispose is logged under TAG and
                // the loop goes on.
                while (disposableQueue!!.size > 0) {
                    try {
                        disposableQueue!!.poll()!!.dispose()
                    } catch (throwable: Throwable) {
                        Log.e(
                            TAG,
                            "error",
                            throwable
                        )
                    }
                }
            }
        }
        //销毁eventBus
        if (this is IEventBus) {
            EventBusDelegate.unregister(this)
        }
        // Cleanup runs before the superclass tears down the view.
        super.onDestroyView()
    }
}
