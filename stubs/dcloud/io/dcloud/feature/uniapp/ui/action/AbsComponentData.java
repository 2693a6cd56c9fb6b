/* Stand-in for the uni-app SDK (not served): a component's data from the page (type only). */
package io.dcloud.feature.uniapp.ui.action;

public class AbsComponentData {
}
