/*
 * Adds shared parameters and a request signature to outgoing OkHttp requests. intercept first
 * refreshes a static map with comefrom, client and api_time, then rebuildRequest writes every
 * entry of that map into the request: into form, multipart or other (parsed as JSON) bodies for
 * POST, and into the URL for GET. The parameters sent are also gathered into an ordered map, which
 * getSignParams merges with the URL's query pairs and passes to SignUtil.sign, whose result goes
 * out as api_sign. The static setters lock on the class, while intercept locks on the instance.
 */
package io.dcloud.uniplugin.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class CommonInterceptor implements Interceptor {
    private static final String TAG = "CommonInterceptor";
    /**
     * Shared by all instances; null until a setter runs, and after any intercept call it holds at
     * least the three entries from createCommonParams.
     */
    private static Map<String, String> commonParams;

    /**
     * Replaces the map's contents with a copy of params; a null argument leaves the existing
     * entries untouched.
     */
    public static synchronized void setCommonParam(Map<String, String> params) {
        if (null != params) {
            if (commonParams != null) {
                commonParams.clear();
            } else {
                commonParams = new HashMap<>();
            }

            for (String key : params.keySet()) {
                commonParams.put(key, params.get(key));
            }
        }
    }

    /**
     * Adds or overwrites one entry, creating the map on first use; intercept uses this, so it
     * never clears caller-set entries.
     */
    public static synchronized void updateOrInsertCommonParam(String key, String value) {
        if (commonParams == null) {
            commonParams = new HashMap<>();
        }
        commonParams.put(key, value);
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Map<String, String> params;

        // Rebuilt for each request, so api_time is the current time in whole seconds, e.g.
        // 12345678 ms gives "12345".
        params = createCommonParams("APP");
        for (String key : params.keySet()) {
            updateOrInsertCommonParam(key, params.get(key));
        }

        Request request = chain.request();
        // Only POST and GET are rewritten; other methods pass through unchanged.
        request = rebuildRequest(request);

        return chain.proceed(request);
    }

    private Map<String, String> createCommonParams(String comeFrom){
        Map<String,String> params = new HashMap<>();
        params.put("comefrom",comeFrom);
        params.put("client","ios");
        params.put("api_time",String.valueOf(System.currentTimeMillis()/1000));
        return params;
    }

    private Request rebuildRequest(Request request) throws IOException {


        if ("POST".equals(request.method())) {
            request = rebuildPostRequest(request);
        } else if ("GET".equals(request.method())) {
            request = rebuildGetRequest(request);
        }

        return request;
    }

    private Request rebuildPostRequest(Request request) {
        RequestBody body = request.body();

        LinkedHashMap<String,String> map = new LinkedHashMap<>();

        // Form fields are copied in their original order into both the new body and the signing
        // map; a common param with an existing field's name is added to the body again but
        // replaces that name's value in the map.
        if (body instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();

            FormBody formBody = (FormBody) request.body();
            int size = formBody == null ? 0 : formBody.size();

            for (int i = 0; i < size; i++) {
                builder.add(formBody.name(i), formBody.value(i));
                map.put(formBody.name(i), formBody.value(i));
            }

            if (null != commonParams && commonParams.size() > 0) {
                map.putAll(commonParams);

                for (String key : commonParams.keySet()) {
                    builder.add(key, commonParams.get(key));
                }
            }

            // api_sign goes last, after the URL query pairs are merged into map inside
            // getSignParams.
            builder.add("api_sign", getSignParams(request,map));
            body = builder.build();
        } else if (body instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) request.body();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(multipartBody.type());

            MultipartBody.Part part;
            if (null != multipartBody) {
                for (int i = 0; i < multipartBody.size(); i++) {
                    part = multipartBody.part(i);
                    builder.addPart(part);

                    // Only parts without a content type, i.e. plain form-data values, are read
                    // into the signing map; typed parts such as files are forwarded but not
                    // signed.
                    if (part.body().contentType() == null) {
                        try {
                            String value = getParamContent(multipartBody.part(i).body());
                            Headers headers = part.headers();

                            if (headers != null) {
                                String[] strings = headers.names().toArray(new String[]{});

                                for (String str : strings) {
                                    String temp = headers.get(str);

                                    if (!TextUtils.isEmpty(temp)) {
                                        // For a header like form-data; name="title" the split
                                        // yields two pieces and the name is title; a header that
                                        // also has filename="a.png" splits into three pieces and
                                        // is skipped.
                                        String[] tempArray = temp.split("name=\"");

                                        if (tempArray.length == 2) {
                                            String name = tempArray[1].split("\"")[0];
                                            map.put(name, TextUtils.isEmpty(value) ? "" : value);
                                            break;
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (null != commonParams && commonParams.size() > 0) {
                map.putAll(commonParams);

                for (String key : commonParams.keySet()) {
                    builder.addFormDataPart(key, commonParams.get(key));
                }
            }
            builder.addFormDataPart("api_sign", getSignParams(request,map));

            body = builder.build();
        } else {
            try {
                JSONObject jsonObject;

                long contentLength = body.contentLength();

                // An empty body starts from an empty JSON object; a body that is not a JSON object
                // throws, and the catch leaves the original body in place.
                if (contentLength == 0) {
                    jsonObject = new JSONObject();
                } else {
                    String paramContent = getParamContent(body);

                    jsonObject = new JSONObject(paramContent);
                }

                if (null != commonParams && commonParams.size() > 0) {
                    for (String key : commonParams.keySet()) {
                        jsonObject.put(key, commonParams.get(key));
                    }
                }

                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns every value, including nested objects, into text for
                    // signing.
                    map.put(key, jsonObject.optString(key));
                }

                jsonObject.put("api_sign",getSignParams(request,map));

                // The rebuilt body keeps the original content type and now holds the common params
                // and api_sign.
                body = RequestBody.create(body.contentType(), jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        request = request.newBuilder()
                .method(request.method(), body)
                .build();

        return request;
    }

    private Request rebuildGetRequest(Request request) {
        // With no common params the GET is sent as is, without api_sign.
        if (commonParams == null || commonParams.size() == 0) {
            return request;
        }

        LinkedHashMap<String,String> map = new LinkedHashMap<>();

        String url = request.url().toString();
        int index = url.lastIndexOf("?");
        StringBuilder sb = new StringBuilder(url);
        // A URL without ? gets one, so .../list becomes .../list?&comefrom=APP&...; values are
        // appended as they are, not URL-encoded.
        if (index == -1) {
            sb.append("?");
        }

        for (String key : commonParams.keySet()) {
            sb.append("&").append(key).append("=").append(commonParams.get(key));
            map.put(key,commonParams.get(key));
        }

        // getSignParams reads the original request's query, so pairs already in the URL are signed
        // together with the common ones.
        sb.append("&").append("api_sign").append("=").append(getSignParams(request,map));

        request = request.newBuilder().url(sb.toString()).build();

        return request;
    }

    /**
     * Serialises the body into an Okio buffer and reads it back as UTF-8 text.
     */
    private String getParamContent(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * Each pair of the encoded query is URL-decoded into map, with a bare key or key= mapping to
     * an empty string and later duplicates overwriting earlier ones; e.g. act=x&key=a%20b adds
     * act=x and key="a b". If signing throws, the signature is an empty string.
     */
    private String getSignParams(Request request,LinkedHashMap<String,String> map){
        String query = request.url().encodedQuery();

        if (query != null){
            String[] queries = query.split("&");
            for (String temp : queries) {
                String[] keyValue = temp.split("=");

                if (keyValue.length > 1){
                    try {
                        map.put(keyValue[0], URLDecoder.decode(keyValue[1],"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        map.put(keyValue[0], "");
                    }
                }else{
                    map.put(keyValue[0], "");
                }
            }
        }

        try {
            return SignUtil.sign(map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e(TAG,String.valueOf(e.getMessage()));
            return "";
        }
    }
}
