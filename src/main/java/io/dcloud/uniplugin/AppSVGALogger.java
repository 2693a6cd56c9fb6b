/*
 * Adapts the SVGA player's ILogger interface to app logging: debug, info, verbose and warn go
 * through AppLogUtil.d, while the error variants go straight to Log.e, with each message built as
 * first argument, "::", then second.
 */
package io.dcloud.uniplugin;

import android.util.Log;

import com.opensource.svgaplayer.utils.log.ILogger;

import io.dcloud.uniplugin.util.AppLogUtil;

public class AppSVGALogger implements ILogger {
    /**
     * One tag for every message, so all SVGA output appears under ConstComponent.
     */
    private final String TAG = "ConstComponent";

    @Override
    public void debug(String str, String str2) {
        AppLogUtil.d(TAG, str+"::"+str2);
    }

    @Override
    public void error(String str, String str2) {
        Log.e(TAG, str+"::"+str2);
    }

    @Override
    public void error(String str, String str2, Throwable th) {
        Log.e(TAG, str+"::"+str2);
    }

    @Override
    public void error(String str, Throwable th) {
        // Only the throwable's message is logged, not its stack trace; a null message is printed
        // as "null".
        Log.e(TAG, str+"::"+th.getMessage());
    }

    @Override
    public void info(String str, String str2) {
        AppLogUtil.d(TAG, str+"::"+str2);
    }

    @Override
    public void verbose(String str, String str2) {
        AppLogUtil.d(TAG, str+"::"+str2);
    }

    @Override
    public void warn(String str, String str2) {
        AppLogUtil.d(TAG, str+"::"+str2);
    }
}
