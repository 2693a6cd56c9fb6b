/* Stand-in for the Xinstall SDK (not served): wake-up-parameter listener. */
package com.xinstall.listener;

import com.xinstall.model.XAppData;

public abstract class XWakeUpAdapter {
    public abstract void onWakeUp(XAppData appData);
}
