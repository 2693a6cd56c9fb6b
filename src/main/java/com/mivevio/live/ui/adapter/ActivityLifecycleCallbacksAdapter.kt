/*
 * Implements Application.ActivityLifecycleCallbacks with one optional lambda per callback, so
 * callers pass only the hooks they need as named arguments. Each override forwards its arguments
 * to the matching lambda. When that lambda is null, the override does nothing. The instance can
 * then be registered on the Application like any other callbacks object.
 */
package com.mivevio.live.ui.adapter

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Every parameter defaults to null. For example, an adapter built with only onActivityResumed
 * reacts to resumes and ignores the other six events.
 */
class ActivityLifecycleCallbacksAdapter(
    private var onActivityCreated: ((Activity, Bundle?) -> Unit)? = null,
    private var onActivityStarted: ((Activity) -> Unit)? = null,
    private var onActivityResumed: ((Activity) -> Unit)? = null,
    private var onActivitySaveInstanceState: ((Activity, Bundle) -> Unit)? = null,
    private var onActivityPaused: ((Activity) -> Unit)? = null,
    private var onActivityStopped: ((Activity) -> Unit)? = null,
    private var onActivityDestroyed: ((Activity) -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated?.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityStarted?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityResumed?.invoke(activity)
    }

    /**
     * The Bundle here is non-null, and the lambda receives the same object. Anything the lambda
     * writes into it goes into the activity's saved state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onActivitySaveInstanceState?.invoke(activity, outState)
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityPaused?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityStopped?.invoke(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed?.invoke(activity)
    }

}
