/*
 * Holds one JS callback in a static field that any code in the process can read; each set replaces
 * the previous callback.
 */
package io.dcloud.uniplugin;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class NNDataManager {

    private static UniJSCallback callback;

    public static void setCallback(UniJSCallback fk_callback){
        callback = fk_callback;
    }

    public static UniJSCallback getCallback(){
        // Returns null until setCallback has been called.
        return callback;
    }
}
