/*
 * Applies one status-bar style to an Activity or a Fragment through ImmersionBar: white bar
 * colours, a transparent status bar and dark font. Both overloads build the same chain and differ
 * only in their target.
 */
package com.mivevio.anchor;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarTool {

    /**
     * 全屏沉降
     * @param activity activity
     */
    public static void fullScreen(Activity activity){
        // init() comes last because the calls before it only set up the builder.
        ImmersionBar.with(activity)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 全屏沉降
     * @param fragment fragment
     */
    public static void fullScreen(Fragment fragment){
        ImmersionBar.with(fragment)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

}
