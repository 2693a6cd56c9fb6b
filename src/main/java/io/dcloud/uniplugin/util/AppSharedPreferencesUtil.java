/*
 * Reads and writes single values in Android SharedPreferences files opened with MODE_PRIVATE. The
 * file name is a model string that defaults to App_Public. Every getter and setter funnels into a
 * four-argument form, which opens the file through getSharedPreferences(Context, String...) and
 * then reads with a default or writes through an Editor. Writes call commit, which saves
 * synchronously; putBoolean and putString return its success flag, while the int and long setters
 * discard it. Reads fall back to false, null, -1, 0f or 0L when the caller gives no default.
 */
package io.dcloud.uniplugin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferencesUtil {

    /**
     * File name used whenever no model is passed.
     */
    public static final String MODEL_PUBLIC = "App_Public";
    

    /**
     * Only models[0] is used, so extra names are ignored, and an empty array selects App_Public. A
     * null context returns null instead of a preferences object.
     */
    public static SharedPreferences getSharedPreferences(Context context, String... models) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp;
        if (models.length > 0) {
            sp = context.getSharedPreferences(models[0], Context.MODE_PRIVATE);
        } else {
            sp = context.getSharedPreferences(MODEL_PUBLIC, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * 获取私有 SharedPreferences 实例
     * android.content.Context#MODE_PRIVATE
     * @param context
     * @return
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        // Passes App_Public explicitly, which gives the same result as calling the varargs form
        // with no models.
        return getSharedPreferences(context, MODEL_PUBLIC);
    }
    
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }
    
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context,key,defValue,MODEL_PUBLIC);
    }
    
    /**
     * A String third argument resolves to this overload, so getBoolean(ctx, key, "x") reads file
     * "x" with default false.
     */
    public static boolean getBoolean(Context context, String key, String model) {
        return getBoolean(context,key,false,model);
    }
    
    /**
     * Needs a non-null context. A null context makes getSharedPreferences return null, and the
     * call on sp then throws a NullPointerException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        return sp.getBoolean(key, defValue);
    }
    
    public static boolean putBoolean(Context context, String key, boolean values) {
        return putBoolean(context,key,values,MODEL_PUBLIC);
    }
    
    /**
     * commit writes to disk before returning and returns true only when the write succeeded.
     */
    public static boolean putBoolean(Context context, String key, boolean values, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, values);
        return editor.commit();
    }
    
    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getString(context,key,null);
    }
    
    /**
     * Here the third String is a default value, not a file name. getString(ctx, key, "x") reads
     * App_Public and returns "x" if the key is missing.
     */
    public static String getString(Context context, String key, String defValue) {
        return getString(context,key,defValue,MODEL_PUBLIC);
    }
    
    /**
     * Same as the four-argument getString. The separate name makes it clear that the fourth
     * argument is the model.
     */
    public static String getStringByModel(Context context, String key, String defValue, String model) {
        return getString(context, key, defValue, model);
    }
    
    public static String getString(Context context, String key, String defValue, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        return sp.getString(key, defValue);
    }
    
    public static boolean putString(Context context, String key, String values) {
        return putString(context,key,values,MODEL_PUBLIC);
    }
    
    public static boolean putString(Context context, String key, String values, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, values);
        return editor.commit();
    }
    
    /**
     * The default is -1, so a stored -1 and a missing key look the same; use contains to tell them
     * apart.
     */
    public static int getInt(Context context, String key) {
        return getInt(context,key,-1);
    }
    
    public static int getInt(Context context, String key, int defValue) {
        return getInt(context,key,defValue,MODEL_PUBLIC);
    }
    
    /**
     * A String third argument here is a file name, and the default is -1.
     */
    public static int getInt(Context context, String key, String model) {
        return getInt(context,key,-1,model);
    }
    
    public static int getInt(Context context, String key, int defValue, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        return sp.getInt(key, defValue);
    }
    
    public static void putInt(Context context, String key, int values) {
        putInt(context,key,values,MODEL_PUBLIC);
    }
    
    /**
     * The commit result is not returned, so callers cannot see a failed write.
     */
    public static void putInt(Context context, String key, int values, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, values);
        editor.commit();
    }
    
    /**
     * Defaults to 0f; the overload that takes defValue lets callers choose another default.
     */
    public static float getFloat(Context context, String key) {
        return getFloat(context,key,0f);
    }
    
    public static float getFloat(Context context, String key, float defValue) {
        return getFloat(context,key,defValue,MODEL_PUBLIC);
    }
    
    public static float getFloat(Context context, String key, String model) {
        return getFloat(context, key, 0f, model);
    }
    
    public static float getFloat(Context context, String key, float defValue, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        return sp.getFloat(key, defValue);
    }
    
    public static void putFloat(Context context, String key, float values) {
        putFloat(context,key,values,MODEL_PUBLIC);
    }
    
    public static void putFloat(Context context, String key, float value, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
        editor.apply();
    }
    
    /**
     * Defaults to 0L when the key is absent.
     */
    public static long getLong(Context context, String key) {
        return getLong(context,key,0L);
    }
    
    public static long getLong(Context context, String key, long defValue) {
        return getLong(context,key,defValue,MODEL_PUBLIC);
    }
    
    public static long getLong(Context context, String key, String model) {
        return getLong(context,key,0L,model);
    }
    
    public static long getLong(Context context, String key, long defValue, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        return sp.getLong(key, defValue);
    }
    
    public static void putLong(Context context, String key, long values) {
        putLong(context,key,values,MODEL_PUBLIC);
    }
    
    public static void putLong(Context context, String key, long values, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, values);
        editor.commit();
    }
    
    /**
     * Removes every key from App_Public only; other model files are untouched.
     */
    public static void clear(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Empties the named file and leaves App_Public as it is.
     */
    public static void clear(Context context, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
    
    /**
     * Checks App_Public only. Returns true even when the stored value equals a getter's default.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.contains(key);
    }

    /**
     * 是否存在 key
     * @param context
     * @param key
     * @param model
     * @return
     */
    public static boolean contains(Context context, String key, String model) {
        SharedPreferences sp = getSharedPreferences(context, model);
        return sp.contains(key);
    }
    
    /**
     * Forwards App_Public as the single vararg.
     */
    public static void remove(Context context, String key) {
        remove(context,key,MODEL_PUBLIC);
    }
    
    /**
     * Uses the first model name, or App_Public when none is given. Removing an absent key still
     * commits and leaves the file unchanged.
     */
    public static void remove(Context context, String key, String... models) {
        SharedPreferences sp = getSharedPreferences(context, models);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
