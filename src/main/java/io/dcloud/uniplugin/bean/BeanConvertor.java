/*
 * Converts data into typed beans with fastjson. Objects are first written to JSON text and then
 * parsed into the target class, while text input is parsed directly. Every overload except
 * convertBean(String) returns null straight away for null input.
 */
package io.dcloud.uniplugin.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BeanConvertor {
    public static <T> T convertBean(Object obj, Class<T> cls) {
        if (obj == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(obj), cls);
    }

    /**
     * The parsed value is cast to JSONObject, so text whose top level is a JSON array fails with
     * ClassCastException instead of returning null.
     */
    public static <T> T convertBean(String objJson, Class<T> cls) {
        JSONObject obj = (JSONObject) JSON.parse(objJson);
        if (obj == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(obj), cls);
    }

    public static <T> T convertStringBean(String objJson, Class<T> cls) {
        if (objJson == null) {
            return null;
        }
        return JSON.parseObject(objJson, cls);
    }

    /**
     * Expects the text to be a JSON array whose items map onto cls.
     */
    public static <T> List<T> convertList(String objJson, Class<T> cls, String... keysPaths) {
        if (objJson == null) {
            return null;
        }
        return JSONObject.parseArray(objJson, cls);

    }

    public static <T> List<T> convertList(Object obj, Class<T> cls, String... keysPaths) {
        if (obj == null) {
            return null;
        }
        return JSONObject.parseArray(JSON.toJSONString(obj), cls);

    }
}
