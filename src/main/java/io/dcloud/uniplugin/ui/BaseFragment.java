/*
 * Logs each Fragment lifecycle callback under one tag, naming the instance through its own
 * toString, and gives subclasses shared state: the Context received in onAttach and an
 * isVisibleToUser flag that onResume sets and onPause clears. Two helpers build fragment tag
 * strings.
 */
package io.dcloud.uniplugin.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基础生命周期打印 每一个生命周期都打印一下
 */
public class BaseFragment extends Fragment {

    private final String TAG = "BaseFragment";

    /**
     * True only between onResume and onPause; false before the first resume.
     */
    protected boolean isVisibleToUser = false;
    protected boolean isFirstLoad = true;
    /**
     * Set in onAttach, so subclasses can read it from onCreate onward.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, this + " LifeCycle onAttach");
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, this + " LifeCycle onCreate");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, this + " LifeCycle onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, this + " LifeCycle onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, this + " LifeCycle onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, this + " LifeCycle onResume");
        isVisibleToUser = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The parameter shadows the field of the same name, so this call leaves the
        // isVisibleToUser field untouched; only onResume and onPause change it.
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, this + " LifeCycle onPause");

        isVisibleToUser = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, this + " LifeCycle onStop");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, this + " LifeCycle onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, this + " LifeCycle onDestroy");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, this + " LifeCycle onDetach");
    }



    @Override
    public String toString() {
        // Yields the simple class name plus the identity hash in hex, e.g. "HomeFragment
        // {1b6d3586}"; identityHashCode ignores any hashCode override.
        return new StringBuilder(128)
                .append(this.getClass().getSimpleName()).append(" ")
                .append("{").append(Integer.toHexString(System.identityHashCode(this)))
                .append("}").toString();

    }


    /**
     * Builds "f" followed by the id, so id 3 gives "f3", the tag form ViewPager2's
     * FragmentStateAdapter uses for its fragments.
     */
    protected String makeFragmentName(long id) {
        return "f" + id;
    }

    /**
     * Builds "android:switcher:<viewId>:<id>", e.g. viewId 100 and id 2 give
     * "android:switcher:100:2", the tag FragmentPagerAdapter gives its pages, usable with
     * findFragmentByTag.
     */
    protected String makeFragmentName2(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
