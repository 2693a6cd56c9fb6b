package io.dcloud.uniplugin.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final String TAG = "StringUtil";

    public static String urlEncoder(String str) throws UnsupportedEncodingException {
        Log.d(TAG, "urlEncoder::" + str);
        // Matches runs of CJK ideographs from U+4E00 to U+9FA5. All runs are collected first and
        // then replaced in order.
        final Pattern pat = Pattern.compile("([\\u4e00-\\u9fa5]+)");
        final Matcher mat = pat.matcher(str);
        String temp;
        List<String> list = new ArrayList<>();
        while (mat.find()) {
            //mat.group()是拿到这批次正则捕捉到的内容
            Log.d(TAG, "urlEncoder::" + mat.group());
            temp = mat.group();
            list.add(temp);
        }
        for (String str2 : list) {
            int start = str.indexOf(str2);
            int len = str2.length();
            // replaceFirst changes the first occurrence that is still unencoded. A run that
            // appears twice is therefore encoded once per entry in list, and ASCII parts are left
            // untouched.
            str = str.replaceFirst(str2, URLEncoder.encode(str2, "UTF-8"));
            Log.d(TAG, "urlEncoder::" + str);
        }
        return str;
    }

    // 方法二
    public static String urlEncoder2(String url) {
        Log.d(TAG, "urlEncoder::" + url);
        String s = url.substring(0, url.lastIndexOf(".flv"));
        StringBuilder sb = new StringBuilder();
        sb.append("rtmp://").append(s.substring(7, s.length()));
        Log.d(TAG, "urlEncoder::" + sb.toString());
        return sb.toString();
    }
}
