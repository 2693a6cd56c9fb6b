/*
 * Stand-in for Tencent TUIKit's BaseFragment (TUIKit is not served): the base of the app's TUIKit
 * fragments, a plain Fragment.
 */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
