/*
 * Stand-in for the Xinstall attribution SDK (an outside service, not served). No attribution server
 * here: the parameters it hands on are those of the launching Intent's data URI
 * (e.g. xinstall://open?channelCode=c1&uo={"a":1}&co=web). The channel code and time span are the
 * query parameters "channelCode" and "timeSpan"; every other query parameter is extra data.
 * An ACTION_VIEW Intent is a wake-up (handed to the wake-up adapter); the data of the first launching
 * Intent of any other action is this install's data, kept with the app, which getInstallParam hands on.
 */
package com.xinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.xinstall.listener.XInstallAdapter;
import com.xinstall.listener.XWakeUpAdapter;
import com.xinstall.model.XAppData;

import java.util.HashMap;
import java.util.Map;

public class XInstall {

    private static final String INSTALL_URI = "install_uri";
    private static Context context;

    public static void getWakeUpParam(Activity activity, Intent intent, XWakeUpAdapter adapter) {
        context = activity.getApplicationContext();
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque()) return;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            adapter.onWakeUp(fromUri(uri));
        } else if (!prefs().contains(INSTALL_URI)) {
            prefs().edit().putString(INSTALL_URI, uri.toString()).apply();
        }
    }

    public static void getInstallParam(XInstallAdapter adapter) {
        String uri = context == null ? null : prefs().getString(INSTALL_URI, null);
        if (uri != null) adapter.onInstall(fromUri(Uri.parse(uri)));
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("xinstall", Context.MODE_PRIVATE);
    }

    private static XAppData fromUri(Uri uri) {
        Map<String, String> extra = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals("channelCode") && !name.equals("timeSpan")) {
                extra.put(name, uri.getQueryParameter(name));
            }
        }
        return new XAppData(uri.getQueryParameter("channelCode"), extra, uri.getQueryParameter("timeSpan"));
    }
}
