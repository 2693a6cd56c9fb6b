/*
 * ViewPager2 adapter with exactly one page: the position is ignored, and each created page is an
 * AudienceFragment for the room id passed to the constructor.
 */
package io.dcloud.uniplugin.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class LiveRoomAdapter extends FragmentStateAdapter {
    private String TAG = LiveRoomAdapter.class.getSimpleName();
    private String mRoomId;

    public LiveRoomAdapter(@NonNull Fragment fragment, String roomId) {
        super(fragment);
        mRoomId=roomId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is built on every call.
        return AudienceFragment.newInstance(mRoomId);
    }
}
