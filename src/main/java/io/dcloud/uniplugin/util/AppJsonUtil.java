package io.dcloud.uniplugin.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helpers that turn a JSON text into a bean or a list of beans (both the plug-in and the
 * anchor area use them).
 */
public class AppJsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T parseStringToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> parseStringToList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
