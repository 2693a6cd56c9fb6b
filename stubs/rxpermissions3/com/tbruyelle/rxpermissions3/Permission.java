/*
 * Stand-in for RxPermissions' result (com.tbruyelle.rxpermissions3, not served): one permission's
 * name, whether it is granted, and whether a rationale should be shown.
 */
package com.tbruyelle.rxpermissions3;

public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
