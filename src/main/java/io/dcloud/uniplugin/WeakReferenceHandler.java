/*
 * Handler that holds its Activity only weakly, so queued messages do not keep a finished Activity
 * alive; clear() drops all pending work.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler extends Handler {
    /**
     * get() returns null once the Activity has been collected.
     */
    protected final WeakReference<Activity> mActivty;

    public WeakReferenceHandler(Activity activity) {
        mActivty = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = mActivty.get();
    }

    public void clear() {
        // A null token removes every pending callback and message.
        removeCallbacksAndMessages(null);
    }
}
