/*
 * What a presenter needs from its host: the current activity and a place to queue Disposables that
 * are cancelled on teardown.
 */
package com.android.screen.common.base

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.disposables.Disposable

interface BasePresenterView {
    /**
     * 获取当前上下文
     * @return
     */
    fun getCurrentActivity(): AppCompatActivity

    /**
     * 添加请求，方便页面销毁的时候，统一取消接口调用
     * @param disposable
     */
    fun addDisposable(disposable: Disposable)
}
