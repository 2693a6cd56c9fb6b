/*
 * Tracks the app's live activities and whether any of them is visible, using lifecycle callbacks
 * that init registers. Created activities join the list and destroyed ones leave it. Each start
 * raises the counter and each stop lowers it, so a move from 0 to 1 marks the app coming to the
 * foreground and a move from 1 to 0 marks it going to the background. init must run before the
 * list or the counter holds anything, and finish then closes listed activities by their class.
 */
package com.mivevio.live.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.util.Log
import com.mivevio.live.ui.adapter.ActivityLifecycleCallbacksAdapter

@SuppressLint("StaticFieldLeak")
object ActivityHelper {
    /**
     * Each created activity is held here by a strong reference until its onDestroyed callback
     * removes it.
     */
    val activities = mutableListOf<Activity>()
    /**
     * Counts activities that are started but not yet stopped, so for example two started and one
     * stopped gives 1.
     */
    var activityStartCount = 0

    fun init(application: Application) {

        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacksAdapter(
                onActivityCreated = { activity,_ -> activities.add(activity) },
                onActivityDestroyed = { activity -> activities.remove(activity) },
                onActivityStarted = { activity ->
                    activityStartCount++

                    if (activityStartCount == 1) {
                        // Activity 从后台回到前台...
                        Log.d("ActivityHelper", "回到前台")
                    }
                },
                onActivityStopped = { activity ->
                    activityStartCount--

                    if (activityStartCount == 0) {
                        // Activity 从前台退到后台...
                        Log.d("ActivityHelper", "退到后台")
                    }
                })
        )
    }

    /**
     * 关闭多个 Activity
     */
    fun finish(vararg clazz: Class<out Activity>) {
        for (activity in activities) {
            // contains compares Class objects by equality, so only the exact runtime class matches
            // and subclasses of a listed class stay open.
            if (clazz.contains(activity.javaClass)) {
                activity.finish()
            }
        }
    }
}
