/*
 * Stand-in for SVGAPlayer's log switch (com.opensource.svgaplayer, not served): when enabled, the
 * player's errors go to the Android log.
 */
package com.opensource.svgaplayer.utils.log;

import android.util.Log;

public final class SVGALogger {

    public static final SVGALogger INSTANCE = new SVGALogger();

    private boolean logEnabled;

    private SVGALogger() {
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void error(String tag, String msg) {
        if (logEnabled) Log.e(tag, msg);
    }
}
