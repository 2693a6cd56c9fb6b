/*
 * Stand-in for BasePageViewForStatus (com.wwy.android.view.loadpage, not a published library): the
 * app only constructs a SimplePageViewForStatus into a field of this type and calls nothing on it.
 */
package com.wwy.android.view.loadpage;

public class BasePageViewForStatus {
}
