/*
 * Stand-in for the uni-app SDK (not served): base of a native component. The host constructs it
 * with the 3-argument constructor, calls createView(), the property setters, then forwards the
 * activity's lifecycle.
 */
package io.dcloud.feature.uniapp.ui.component;

import android.content.Intent;
import android.view.View;

import com.taobao.weex.ui.component.WXComponent;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

public abstract class UniComponent<T extends View> extends WXComponent<T> {

    protected UniSDKInstance mUniSDKInstance;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData componentData) {
        super(instance, String.valueOf(System.identityHashCode(componentData)));
        mUniSDKInstance = instance;
    }

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, int type, AbsComponentData componentData) {
        this(instance, parent, componentData);
    }

    public void onActivityResume() { }

    public void onActivityPause() { }

    public void onActivityStop() { }

    public void onActivityDestroy() { }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
}
