package com.renlevel.huayuancrm.common.utiles

import android.app.Activity

/**
 * The screens the app has opened, oldest first; screens already destroyed are left out.
 */
object ActivityTaskManager {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun put(activity: Activity) {
        activities.removeAll { it.isDestroyed }
        activities.add(activity)
    }

    @JvmStatic
    fun getActivityArray(): List<Activity> {
        return activities.filter { !it.isDestroyed }
    }
}
