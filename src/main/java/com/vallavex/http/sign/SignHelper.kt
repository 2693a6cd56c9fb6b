/*
 * Builds a request signature by sorting parameters by key, URL-encoding each key and value,
 * joining them as key=value pairs with &, appending the sign key and hashing the result with
 * MD5.getMD5. Step 1 must run before step 2, and manualSignParam chains the two.
 */
package com.vallavex.http.sign

import android.util.Log
import com.mivevio.live.data.sign.MD5
import java.net.URLEncoder
import java.util.TreeMap

/**
 * 签名帮助类
 */

class SignHelper {

    companion object {
        val TAG = SignHelper.javaClass.simpleName

        /**
         * 参数 key 的编码
         */
        fun signParamKeyEncoder(key: String): String = URLEncoder.encode(key, "UTF-8")

        /**
         * 参数 value 的编码
         */
        fun signParamValueEncoder(value: String): String {
            // Characters up to and including space are trimmed from both ends first. URLEncoder
            // turns spaces into + and a literal + into %2B, so the replace only rewrites spaces: "
            // a b " becomes a%20b.
            val result = URLEncoder.encode(value.trim { it <= ' ' }, "UTF-8")
            return result.replace("+", "%20")
        }

        /**
         * 签名 step 1
         */
        fun signParamStep1(params: HashMap<String, String>, signKey: String?): String {
            // Natural String order is case-sensitive, so uppercase keys sort before lowercase
            // ones. The output does not depend on HashMap iteration order: {b=2, a=1} always gives
            // a=1&b=2.
            val param = TreeMap(params) as TreeMap<String, String>//根据key自然排序,
            val entries = param.entries
            val iterator = entries.iterator()
            val buffer = StringBuffer()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = signParamKeyEncoder(entry.key)
                val value = signParamValueEncoder(entry.value)
                val mid = "=".toString()
                buffer.append(key + mid + value)
                if (iterator.hasNext()) {
                    buffer.append("&")
                }
            }
            //日志中不输出签名 key
            val unsignedParam = buffer.toString()
            //追加签名 key
            if (signKey != null)
                // The key follows the last pair with no separator, as in a=1&b=2KEY. A null key
                // leaves the string as it is.
                buffer.append(signKey)
            val waitSignParam = buffer.toString()
            Log.d(TAG, "待签名参数 = $unsignedParam")
            return waitSignParam
        }

        /**
         * 签名 step 2
         */
        fun signParamStep2(params: String): String {
            //计算md5
            val md5Str = MD5.getMD5(params)
            Log.d(TAG, "签名结果 = $md5Str")
            return md5Str
        }

        /**
         * 手动签名
         */
        fun manualSignParam(param: HashMap<String, String>, signKey: String?): String {
            return signParamStep2(signParamStep1(param, signKey))
        }

    }

}
