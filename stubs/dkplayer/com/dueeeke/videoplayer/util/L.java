/* Stand-in for dkplayer (not served): its log helper, writing to logcat under the tag "DKPlayer". */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {

    private static final String TAG = "DKPlayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
