/*
 * Wraps the Logger library so app code can log at verbose, debug, info, warn and error levels,
 * with or without a tag, and pretty-print JSON or XML. initLogger registers one adapter whose
 * isLoggable reads the static isEnableLog flag. Every logging method also checks that flag itself
 * and drops empty or null input before it calls Logger. Calls with a tag go through Logger.log
 * with that tag and a null throwable. Calls without a tag use Logger's level methods, which fall
 * back to the DEBUG_LOG tag set in initLogger.
 */
package io.dcloud.uniplugin.util;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class AppLogUtil {

    public static final String TAG = "DEBUG_LOG";

    /**
     * Both the adapter and each logging method read this flag. Nothing in this class changes it,
     * so logging stays on.
     */
    private static boolean isEnableLog = true;

    /**
     * Should run once before logging. Each call adds one more adapter, and Logger prints every
     * message through each adapter it holds.
     */
    public static void initLogger() {
        // Hides thread info in the formatted output and sets DEBUG_LOG as the tag for messages
        // logged without one.
        PrettyFormatStrategy mPfs = PrettyFormatStrategy.newBuilder().showThreadInfo(false).tag(TAG).build();
        Logger.addLogAdapter(new AndroidLogAdapter(mPfs) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Ignores priority and tag, so the flag alone decides whether this adapter prints.
                return isEnableLog;
            }
        });
    }

    public static void v(String tag, String content) {
        // An empty tag, empty content or disabled logging returns silently. The other tagged
        // String overloads use the same guard.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content) || !isEnableLog){
            return;
        }
        Logger.log(Log.VERBOSE,tag,content,null);
    }

    public static void v(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (isEnableLog) {
            Logger.v(content);
        }
    }
    
    public static void d(String tag, String content) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content) || !isEnableLog){
            return;
        }
        Logger.log(Log.DEBUG,tag,content,null);
    }
    
    /**
     * Logs content.toString(). A null object is dropped rather than printed as "null".
     */
    public static void d(String tag, Object content) {
        if (TextUtils.isEmpty(tag) || content == null || !isEnableLog){
            return;
        }
        Logger.log(Log.DEBUG,tag,content.toString(),null);
    }

    /**
     * A primitive boolean cannot be null, so only the tag is checked. Passing true logs the text
     * "true".
     */
    public static void d(String tag, boolean content) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (isEnableLog) {
            Logger.log(Log.DEBUG,tag, Boolean.toString(content),null);
        }
    }

    public static void d(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (isEnableLog) {
            Logger.d(content);
        }
    }
    
    /**
     * Passes the object itself to Logger.d rather than a string, so Logger decides how to format
     * it.
     */
    public static void d(Object object) {
        if(object == null){
            return;
        }
        if (isEnableLog) {
            Logger.d(object);
        }
    }

    public static void i(String tag, String content) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content) || !isEnableLog){
            return;
        }
        Logger.log(Log.INFO,tag,content,null);
    }

    public static void i(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (isEnableLog) {
            Logger.i(content);
        }
    }

    public static void w(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (isEnableLog) {
            Logger.w(message);
        }
    }

    public static void w(String tag, String content) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content) || !isEnableLog){
            return;
        }
        Logger.log(Log.WARN,tag,content,null);
    }
    
    public static void e(String tag, Object content) {
        if (TextUtils.isEmpty(tag) || content == null || !isEnableLog){
            return;
        }
        Logger.log(Log.ERROR,tag,content.toString(),null);
    }

    /**
     * As in the boolean overload, only the tag is checked. Passing 2.5 logs "2.5" at error level.
     */
    public static void e(String tag, double content) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (isEnableLog) {
            Logger.log(Log.ERROR,tag, Double.toString(content),null);
        }
    }
    
    public static void e(String tag, String content) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content) || !isEnableLog){
            return;
        }
        Logger.log(Log.ERROR,tag,content,null);
    }
    
    public static void e(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (isEnableLog) {
            Logger.e(content);
        }
    }
    
    /**
     * The only guard is the flag, because a double is always present.
     */
    public static void e(double num) {
        if (isEnableLog) {
            Logger.e(Double.toString(num));
        }
    }
    
    /**
     * Logs only getMessage(), and the null throwable given to Logger.log means no stack trace is
     * attached.
     */
    public static void e(String tag, Exception exception) {
        if (TextUtils.isEmpty(tag) || exception == null || !isEnableLog){
            return;
        }
        Logger.log(Log.ERROR,tag,exception.getMessage(),null);
    }
    
    public static void e(Exception exception) {
        if(exception == null){
            return;
        }
        if (isEnableLog) {
            Logger.e(exception.getMessage());
        }
    }
    
    public static void e(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        if (isEnableLog) {
            Logger.e(throwable.getMessage());
        }
    }
    
    /**
     * Any exception raised while formatting is caught and its message logged through e(String).
     * That method drops the message if it is null or empty.
     */
    public static void json(String json){
        if(TextUtils.isEmpty(json)){
            return;
        }
        try {
            if (isEnableLog) {
                Logger.json(json);
            }
        } catch (Exception e){
            e(e.getMessage());
        }
    }
    
    /**
     * Unlike json, this method catches no exception.
     */
    public static void xml(String xml){
        if(TextUtils.isEmpty(xml)){
            return;
        }
        if (isEnableLog) {
            Logger.xml(xml);
        }
    }
}
