/*
 * Prepares signed request parameters. getBodyHashMap turns a URL's query into a map and adds a
 * timestamp, a source tag and, unless this is the loginThreeWay operation, the stored token.
 * getApiSign then sorts that map by key, URL-encodes each pair, joins the pairs with '&', appends
 * APP_SIGN and returns the MD5 of the result. getBodyHashMap2 parses the query the same way but
 * adds nothing.
 */
package com.mivevio.live.data.sign

import android.net.Uri
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.data.sign.MD5
import java.net.URLEncoder

object SignHelp {

    //密钥
    const val APP_SIGN = "YOUR_APP_SIGN"

    fun getApiSign(params: HashMap<String, String>): String {
        return sort(params)
    }

    private fun sort(params: HashMap<String, String>): String {
        val sortMap = params.toSortedMap()
        val builder = StringBuilder()
        val iter: MutableIterator<MutableMap.MutableEntry<String, String>> =
            sortMap.iterator()
        while (iter.hasNext()) {
            val entry: Map.Entry<String, String> =
                iter.next()
            val key: String = entry.key
            val value: String = entry.value

            if (value == null) {
                builder.append(URLEncoder.encode(key.trim(), "UTF-8"))
                    .append("=").append("").append("&")
            } else {
                //URLEncoder编码
                builder.append(URLEncoder.encode(key.trim(), "UTF-8")).append("=")
                    .append(getEnCodeStr(value)).append("&")

            }

        }
        // Drops the trailing '&' before appending the secret, so {b="x y", a="1"} becomes
        // "a=1&b=x%20y" followed by APP_SIGN. An empty map gives an end index of -1, so substring
        // throws.
        val signStr = builder.substring(0, builder.length - 1) + APP_SIGN
        return MD5.getMD5(signStr)
    }


    /**
     * 将编码的”+“替换为标准%20
     */
    private fun getEnCodeStr(columnStr: String): String {
        val encodeStr = URLEncoder.encode(columnStr.trim(), "UTF-8")
        // URLEncoder writes a space as '+', so "a b" becomes "a%20b". A literal '+' was already
        // encoded as %2B and is left alone.
        return encodeStr.replace("+", "%20")
    }

    /**
     * 将参数转换：string to hashMap
     * 并添加app默认参数
     */
    fun getBodyHashMap(url: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        val uri = Uri.parse(url)
        val query = uri.encodedQuery
        if (query != null) {
            val paramItem = query.split("&")
            var item: List<String>
            for (i in paramItem.indices) {
                if (paramItem[i].isEmpty()) continue
                // limit = 2 keeps any later '=' in the value, so "a=b=c" gives a -> "b=c". A bare
                // "flag" gets "", and a repeated key keeps its last value.
                item = paramItem[i].split("=", limit = 2)
                hashMap[item[0]] = item.getOrElse(1) { "" }
            }
        }
        // 添加app默认参数
        hashMap["api_time"] = (System.currentTimeMillis() / 1000).toString()
        // These defaults overwrite any query value with the same name, and api_time is in whole
        // seconds. The token is left out whenever the raw query contains "op=loginThreeWay"
        // anywhere.
        hashMap["comefrom"] = "APP"
        if (query == null || !query.contains("op=loginThreeWay"))
            hashMap["key"] = AppDataUtil.getToken()
        return hashMap
    }


    fun getBodyHashMap2(url: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        val uri = Uri.parse(url)
        val query = uri.encodedQuery
        if (query != null) {
            val paramItem = query.split("&")
            var item: List<String>
            for (i in paramItem.indices) {
                if (paramItem[i].isEmpty()) continue
                item = paramItem[i].split("=", limit = 2)
                hashMap[item[0]] = item.getOrElse(1) { "" }
            }
        }
        return hashMap
    }
}
