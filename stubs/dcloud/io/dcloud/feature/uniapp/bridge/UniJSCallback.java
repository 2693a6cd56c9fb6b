/* Stand-in for the uni-app SDK (not served): a page's callback, implemented by the host. */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
