/*
 * Logs each lifecycle event it receives under the tag LifecycleObserver. Each @OnLifecycleEvent
 * annotation binds one method to one event, delivered by whichever LifecycleRegistry holds the
 * observer.
 */
package io.dcloud.uniplugin;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ComponentLifecycleObserver implements LifecycleObserver {
    String TAG = "LifecycleObserver";

    /**
     * Despite the Activity names, in BaseComponent these events come from the component's own
     * registry, not from the host activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreate() {
        Log.d(TAG, "Lifecycle onActivityCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        Log.d(TAG, "Lifecycle onActivityStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        Log.d(TAG, "Lifecycle onActivityPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        Log.d(TAG, "Lifecycle onActivityResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        Log.d(TAG, "Lifecycle onActivityStop");
    }

    /**
     * Not reached through BaseComponent, which removes this observer before it moves its registry
     * to DESTROYED.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        Log.d(TAG, "Lifecycle onActivityDestroy");
    }
}
