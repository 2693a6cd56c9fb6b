/*
 * Adds common fields and an api_sign signature to outgoing OkHttp requests, choosing a path by
 * method. A POST with a form body is rebuilt from three sources in order: pairs copied from the
 * URL's act= segment, then the common fields, then the original fields. A GET gets the common
 * fields appended to its query. In both paths every resulting field is collected into a map and
 * signed by SignHelper with SIGN_KEY. The signature is added last, so it is never part of its own
 * input. Other methods and non-form POST bodies are forwarded unsigned.
 */
package com.vallavex.http.sign

import android.util.Log
import java.util.regex.Pattern
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

/**
 * 签名 —— 签名拦截器
 * Get 只拦截接口 URL，Post 拦截表单信息
 */

class SignInterceptor : Interceptor {

    companion object {
        val TAG = SignInterceptor.javaClass.simpleName
        /**签名 key*/
        private val SIGN_KEY = "YOUR_SIGN_KEY"
    }

    private val pattern1 = Pattern.compile("; name=\".+?\"")
    private val pattern2 = Pattern.compile("(?<=\\\")(.*)(?=\\\")")
    private val pattern3 = Pattern.compile("act=.+")

    override fun intercept(chain: Interceptor.Chain): Response {
        if ("POST" == chain.request().method) {
            return signPostParam(chain)
        } else if ("GET" == chain.request().method) {
            return signGetParam(chain)
        }
        // Methods other than POST and GET are forwarded untouched.
        return chain.proceed(chain.request())
    }

    private fun signPostParam(chain: Interceptor.Chain): Response {
        val hashMap = HashMap<String, String>()
        val oldRequest = chain.request()
        val requestBody = oldRequest.body
        val newRequest = oldRequest.newBuilder()

        if (requestBody is FormBody) {
            val bodyBuilder = FormBody.Builder()

            // The URL keeps its act= pairs, so those pairs are sent both in the URL and in the
            // form.
            addRequestUrlParam(oldRequest.method, oldRequest.url.toString(), null, bodyBuilder, null)
            addCommonParam(oldRequest.method, null, bodyBuilder)

            val body = oldRequest.body as FormBody
            val paramsSize = body.size
            for (i in 0 until paramsSize) {
                val key = body.encodedName(i)
                val value = body.encodedValue(i)
                // addEncoded copies the already-encoded bytes, so original fields are not encoded
                // a second time.
                bodyBuilder.addEncoded(key, value)
            }

            val formBody = bodyBuilder.build()
            val size = formBody.size
            for (i in 0 until size) {
                // name and value return decoded text. A repeated name overwrites the earlier map
                // entry, so only its last value is signed, though every copy is still sent.
                hashMap[formBody.name(i)] = formBody.value(i)
                Log.d(TAG, "POST key = " + formBody.name(i) + " value = " + formBody.value(i))
            }
            bodyBuilder.addEncoded("api_sign", SignHelper.signParamStep2(SignHelper.signParamStep1(hashMap, SIGN_KEY)))
            // Only form bodies get a new body; a multipart or other POST keeps its original body.
            newRequest.post(bodyBuilder.build())

        } else if (requestBody is MultipartBody) {
            //Multipart 请求不签名，原样发送
        }
        return chain.proceed(newRequest.build())
    }

    private fun signGetParam(chain: Interceptor.Chain): Response {
        val hashMap = HashMap<String, String>()
        val oldRequest = chain.request()
        val newRequest = oldRequest.newBuilder()

        val urlBuilder = oldRequest.url.newBuilder()
        addCommonParam(oldRequest.method, urlBuilder, null)

        val httpUrl = urlBuilder.build()
        // A repeated name is signed only with its first value. A name with no value maps to an
        // empty string.
        for (name in httpUrl.queryParameterNames) {
            val value = httpUrl.queryParameter(name) ?: ""
            hashMap[name] = value
            Log.d(TAG, "key = $name value = $value")
        }
        urlBuilder.addEncodedQueryParameter("api_sign", SignHelper.signParamStep2(SignHelper.signParamStep1(hashMap, SIGN_KEY)))

        return chain.proceed(newRequest.url(urlBuilder.build()).build())
    }

    private fun addRequestUrlParam(method: String, url: String, urlBuilder: HttpUrl.Builder?, bodyBuilder: FormBody.Builder?, multipartBuilder: MultipartBody.Builder?) {
        Log.d(TAG, "$method Request URL = $url")
        val urlMatcher = pattern3.matcher(url)
        // The greedy act=.+ runs to the end of the URL, so ?x=1&act=login&id=5 gives [act=login,
        // id=5]. Anything before act= is ignored, and with no match the array is empty.
        val requestArr: Array<String> = if (urlMatcher.find()) {
            if (urlMatcher.group().indexOf("&") != -1) {
                val group: String = urlMatcher.group()
                val urlGroup = group.split("&").toTypedArray()
                urlGroup
            } else {
                val group: String = urlMatcher.group()
                arrayOf(group)
            }
        } else
            arrayOf()

        if ("POST" == method) {
            addPostRequestUrlParam(requestArr, bodyBuilder, multipartBuilder)
        } else {
            if (urlBuilder != null)
                addGetRequestUrlParam(requestArr, urlBuilder)
        }
    }

    private fun addGetRequestUrlParam(strings: Array<String>, urlBuilder: HttpUrl.Builder) {
        for (i in strings) {
            // Splitting on every = means a=b=c yields name a and value b only.
            val params = i.split("=").toTypedArray()
            if (params.size > 1) {
                urlBuilder.addEncodedQueryParameter(params[0], params[1])
            } else {
                urlBuilder.addEncodedQueryParameter(params[0], "")
            }
        }
    }

    private fun addPostRequestUrlParam(strings: Array<String>, bodyBuilder: FormBody.Builder?, multipartBuilder: MultipartBody.Builder?) {
        // When a form builder is given, the multipart builder is ignored.
        if (bodyBuilder != null) {
            for (i in strings) {
                val params = i.split("=").toTypedArray()
                if (params.size > 1) {
                    bodyBuilder.addEncoded(params[0], params[1])
                } else {
                    bodyBuilder.addEncoded(params[0], "")
                }
            }
        } else {
            if (multipartBuilder != null) {
                for (i in strings) {
                    val params = i.split("=").toTypedArray()
                    if (params.size > 1) {
                        multipartBuilder.addFormDataPart(params[0], params[1])
                    } else {
                        multipartBuilder.addFormDataPart(params[0], "")
                    }
                }
            }
        }
    }

    private fun addCommonParam(method: String, urlBuilder: HttpUrl.Builder?, bodyBuilder: FormBody.Builder?) {
        // The branch follows the method, not which builder is non-null, so a builder that does not
        // fit the method is skipped.
        if ("POST" == method) {
            if (bodyBuilder != null) {
                bodyBuilder.addEncoded("comefrom", "APP")
                bodyBuilder.addEncoded("client", "android")
                // This is whole seconds of Unix time, so 1700000000123 ms becomes 1700000000.
                bodyBuilder.addEncoded("api_time", (System.currentTimeMillis() / 1000).toString())
            }
        } else {
            if (urlBuilder != null) {
                urlBuilder.addEncodedQueryParameter("comefrom", "APP")
                urlBuilder.addEncodedQueryParameter("client", "android")
                urlBuilder.addEncodedQueryParameter("api_time", (System.currentTimeMillis() / 1000).toString())
            }
        }
    }




}
