/*
 * Marker that makes the base screens subscribe themselves to EventBus.
 */
package com.android.screen.common.base

import androidx.appcompat.app.AppCompatActivity

interface IEventBus {
    fun getCurrentActivity(): AppCompatActivity
}
