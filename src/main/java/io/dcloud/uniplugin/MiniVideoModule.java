/*
 * Provides a JS method, run on the UI thread, that stores a non-null callback globally through
 * NNDataManager and answers "success" while keeping the callback alive for later calls.
 */
package io.dcloud.uniplugin;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONObject;

public class MiniVideoModule extends UniModule {
  @UniJSMethod(uiThread = true)
  public void registerIOSEvent(JSONObject options, UniJSCallback callback) {
   if(callback!=null){
     NNDataManager.setCallback(callback);//callback为全局参数
     callback.invokeAndKeepAlive("success");
   }
  }
}
