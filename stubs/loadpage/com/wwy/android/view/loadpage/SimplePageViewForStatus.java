/*
 * Stand-in for SimplePageViewForStatus (com.wwy.android.view.loadpage, not a published library):
 * only constructed by the app.
 */
package com.wwy.android.view.loadpage;

public class SimplePageViewForStatus extends BasePageViewForStatus {
}
