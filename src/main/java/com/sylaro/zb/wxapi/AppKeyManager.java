/*
 * Reads a value from the application's manifest meta-data by key and returns it as a String.
 */
package com.sylaro.zb.wxapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppKeyManager {
	public static final String WECHAT_APPKEY = "WX_APPID";
	public static final String WECHAT_SECRET = "WX_SECRET";

	public static String getAppKey(final Context context, final String key) {
		String api_key = null;
		try {
            ApplicationInfo the_packageInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An Integer value is turned into text and a String value is returned as it is. Any
            // other type, or no value, leaves the result null.
            if (the_packageInfo.metaData.get(key) instanceof Integer)
                api_key = String.valueOf(the_packageInfo.metaData.getInt(key));
            else if (the_packageInfo.metaData.get(key) instanceof String)
                api_key = the_packageInfo.metaData.getString(key);
		} catch (Exception e) {
			// Any exception, such as the package not being found, is printed, and the method then
			// returns null.
			e.printStackTrace();
		}
		return api_key;
	}
}
