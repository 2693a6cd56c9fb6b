/*
 * Serves a pre-built list of fragments to a ViewPager2: the page count is the list size, and page
 * n returns the nth instance.
 */
package com.mivevio.live.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyFragmentPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val mFragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {


    override fun getItemCount(): Int = mFragments.size

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }
}
