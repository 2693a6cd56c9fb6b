/*
 * Stand-in for DslTabLayout's ViewPager2 link (com.angcyo.tablayout, not served): a tab picked in
 * the tab layout switches the pager to its page, and a page the pager settles on selects its tab.
 */
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager2Delegate {

    public ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout tabLayout) {
        if (tabLayout == null) return;
        tabLayout.setOnTabSelectedListener(viewPager::setCurrentItem);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentItem(position);
            }
        });
    }
}
