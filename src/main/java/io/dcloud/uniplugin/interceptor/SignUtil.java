/*
 * Builds a request signature from a parameter map: entries are sorted by key, URL-encoded into
 * key=value pairs joined by &, and that string with a fixed suffix is passed to MD5.getMD5, whose
 * result is returned.
 */
package io.dcloud.uniplugin.interceptor;

import com.mivevio.live.data.sign.MD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

    public static String sign( LinkedHashMap<String,String> params) throws UnsupportedEncodingException {
        return sort(params);
    }

    private static String sort(LinkedHashMap<String,String> params) throws UnsupportedEncodingException {
        // TreeMap orders keys by natural String order, so the insertion order of params never
        // changes the signature.
        Map<String, String> map = new TreeMap<>(params);

        StringBuilder total = new StringBuilder();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null){
                total.append(URLEncoder.encode(entry.getKey().trim(), "UTF-8")).append("=").append("").append("&");
            }else{
                total.append(URLEncoder.encode(entry.getKey().trim(), "UTF-8")).append("=").append(getEnCodeStr(entry.getValue())).append("&");
            }

        }

        // Drops the trailing &, so {b=2, a=1} gives a=1&b=2, and an empty map gives an empty
        // string.
        String totalStr = total.length() > 0 ? total.substring(0, total.length() - 1) : "";
        String sign = MD5.getMD5(  totalStr+ "YOUR_CLIENT_SECRET");
        return sign;
    }

    private static String getEnCodeStr(String value) throws UnsupportedEncodingException {
        // Values are trimmed and spaces come out as %20 rather than +, e.g. "a b " becomes a%20b;
        // keys keep URLEncoder's +.
        return URLEncoder.encode(value.trim(), "UTF-8").replace("+", "%20");
    }
}
