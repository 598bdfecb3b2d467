/*
 * Holds the view a presenter talks to, assigned in the constructor.
 */
package com.android.screen.common.base

open class BasePresenter(view: BasePresenterView) {
    protected var view: BasePresenterView

    init {
        this.view = view
    }
}
