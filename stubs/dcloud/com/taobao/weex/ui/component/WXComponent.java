/* Stand-in for weex (uni-app SDK, not served): a native component of a page, holding its host view. */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

import java.util.Map;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance instance;
    private final String ref;
    private T host;

    protected WXComponent(WXSDKInstance instance, String ref) {
        this.instance = instance;
        this.ref = ref;
    }

    protected abstract T initComponentHostView(Context context);

    /** What the host does after constructing a component: make its view. */
    public T createView() {
        host = initComponentHostView(getContext());
        return host;
    }

    public T getHostView() {
        return host;
    }

    public Context getContext() {
        return instance.getContext();
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public String getRef() {
        return ref;
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        if (instance.eventListener != null) instance.eventListener.onEvent(ref, type, params);
    }
}
