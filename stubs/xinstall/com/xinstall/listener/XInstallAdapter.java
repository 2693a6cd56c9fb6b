/* Stand-in for the Xinstall SDK (not served): install-parameter listener. */
package com.xinstall.listener;

import com.xinstall.model.XAppData;

public abstract class XInstallAdapter {
    public abstract void onInstall(XAppData appData);
}
