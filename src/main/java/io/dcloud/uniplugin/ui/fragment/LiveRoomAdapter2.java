/*
 * Two-page adapter: position 0 builds an AnchorFragment and any other position builds an
 * AudienceFragment, which with a count of 2 means position 1. Each getItem call creates a new
 * fragment.
 */
package io.dcloud.uniplugin.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class LiveRoomAdapter2 extends FragmentStatePagerAdapter {
    private String TAG = LiveRoomAdapter2.class.getSimpleName();

    public LiveRoomAdapter2(@NonNull FragmentManager fm) {
        super(fm);
    }

    public LiveRoomAdapter2(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return AnchorFragment.newInstance();
        }else{
            return AudienceFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
