/* Stand-in for the uni-app SDK (not served): the parent container of a component (type only). */
package io.dcloud.feature.uniapp.ui.component;

public class AbsVContainer {
}
