/*
 * Supplies one LiveRoomFragment per LiveRoomBean to a ViewPager2. It keeps the caller's list by
 * reference, so the caller's later edits, followed by a notify call, change the pages. Item ids
 * and containment checks fall back to the FragmentStateAdapter defaults, which are based on
 * position.
 */
package io.dcloud.uniplugin;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import io.dcloud.uniplugin.bean.LiveRoomBean;
import io.dcloud.uniplugin.ui.fragment.LiveRoomFragment;

import java.util.List;

public class LiveRoomFragmentAdapter extends FragmentStateAdapter {
    private List<LiveRoomBean> mList;
    /**
     * Stored only by the constructor that takes a manager and a lifecycle; it stays null with the
     * activity constructor.
     */
    private FragmentManager mFragmentManager;

    public LiveRoomFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<LiveRoomBean> list) {
        super(fragmentActivity);
        this.mList = list;
    }

    public LiveRoomFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<LiveRoomBean> list) {
        super(fragmentManager, lifecycle);
        this.mFragmentManager = fragmentManager;
        this.mList = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page's fragment is built from the bean at the same position in the shared list.
        return LiveRoomFragment.newInstance(mList.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Reads the live list on each call, so the list must stay non-null while the adapter is
        // attached.
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return super.containsItem(itemId);
    }
}
