/*
 * Entry activity built on the uni-app PandoraEntry that reads XInstall parameters after an install
 * and when a link wakes the app. Each path takes the "uo" extra value and stores it in MMKV under
 * MainActivity_XINSTALL_GET_WEB_DATA. When a script callback is already kept in GetXinstallModule,
 * it also parses the value as JSON and pushes it there. The stored copy serves scripts that ask
 * later through getXinstallData.
 */
package com.mivevio.anchor;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.xinstall.XInstall;
import com.xinstall.listener.XInstallAdapter;
import com.xinstall.listener.XWakeUpAdapter;
import com.xinstall.model.XAppData;

import io.dcloud.PandoraEntry;

import java.util.Map;

public class MainActivity extends PandoraEntry {

    /**
     * Key shared with GetXinstallModule, which reads the same MMKV entry.
     */
    public static final String MainActivity_XINSTALL_GET_WEB_DATA = "MainActivity_XINSTALL_GET_WEB_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //针对应用被拉起
        XInstall.getWakeUpParam(this, getIntent(), wakeUpAdapter);

        //获取安装数据
        XInstall.getInstallParam(new XInstallAdapter() {
            //安装参数查询
            @Override
            public void onInstall(XAppData appData) {
                String channelCode = appData.getChannelCode();
                Map<String, String> data = appData.getExtraData();

                String webData = data.get("uo");
                String comeSource = data.get("co");

                String timeSpan = appData.getTimeSpan();

                // The value is stored before the callback check, so a script that asks later can
                // still read it.
                MMKV.defaultMMKV().encode(MainActivity_XINSTALL_GET_WEB_DATA,webData);

                if (webData != null){
                    // The callback is set only after a script calls getXinstallData, and until
                    // then the value waits in MMKV.
                    if (GetXinstallModule.mCallbackToUNI != null){
                        JSONObject data2 = JSONObject.parseObject(webData);
                        GetXinstallModule.mCallbackToUNI.invokeAndKeepAlive(data2);
                    }
                }
            }
        });

    }

    //拉起唤醒监听
    XWakeUpAdapter wakeUpAdapter = new XWakeUpAdapter() {
        @Override
        public void onWakeUp(XAppData appData) {
            String channelCode = appData.getChannelCode();
            Map<String, String> data = appData.getExtraData();
            String webData = data.get("uo");
            String comeSource = data.get("co");
            String timeSpan = appData.getTimeSpan();
            MMKV.defaultMMKV().encode(MainActivity_XINSTALL_GET_WEB_DATA,webData);

            if (webData != null){
                if (GetXinstallModule.mCallbackToUNI != null){
                    JSONObject jsonObject = JSONObject.parseObject(webData);
                    GetXinstallModule.mCallbackToUNI.invokeAndKeepAlive(jsonObject);
                }
            }
        }
    };

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        //Activity 接收新Intent
        XInstall.getWakeUpParam(this, newIntent, wakeUpAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
    }
}
