/*
 * Shows a bottom dialog fragment with two swipeable pages of AudienceListFragment: type 0 for the
 * contribution ranking and type 1 for the audience list, both for the room id passed in the
 * arguments under "RoomId". Tapping a tab title moves the pager, and a page change recolors the
 * titles and underlines through onTabChange. Each page fragment reports its count back through
 * onAudienceList, which writes it into that page's tab title. onViewCreated reads the room id,
 * styles the window, builds the pages, and then attaches the listeners.
 */
package io.dcloud.uniplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.dcloud.uniplugin.adapter.MyFragmentAdapter;
import io.dcloud.uniplugin.ui.fragment.AudienceListFragment;

import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 贡献榜弹窗
 */
public class ViewPagerDialog extends DialogFragment implements AudienceListFragment.OnAudienceListListener {

    private ViewPager mViewPager;
    private Context mContext;
    private TextView mTv1;
    private TextView mTv2;
    private View mTabLine1;
    private View mTabLine2;
    /**
     * Read from the arguments in onViewCreated before the page fragments are created with it.
     */
    private String mRoomId;

    private List<Fragment> mFragmentList;

    @Override

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog uses the ViewPagerDialogStyle theme, with the hosting Activity as its
        // context.
        return new Dialog(getActivity(), R.style.ViewPagerDialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_viewpager, container, false);

        return root;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; a null bundle throws here, and a
        // missing "RoomId" key gives null.
        mRoomId = bundle.getString("RoomId");
        // The window is styled before the pages are built, and the room id is read before initView
        // because both fragments take it.
        initWindow();

        initView(view);

        initListener();

    }

    protected void initWindow() {

        // The background and decor view are made transparent so only the layout's own drawing
        // shows, and a 0.2 dim darkens the Activity behind.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getDialog().getWindow().getDecorView().setBackgroundColor(0);

        getDialog().getWindow().setDimAmount(0.2f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The dialog spans the full width, wraps its content and sits at the bottom center.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        getDialog().getWindow().setAttributes(params);

    }

    private void initView(View view) {
        mTv1 = view.findViewById(R.id.tv_dialog_1);
        mTv2 = view.findViewById(R.id.tv_dialog_2);

        mTabLine1 = view.findViewById(R.id.v_line_1);
        mTabLine2 = view.findViewById(R.id.v_line_2);

        mTv2 = view.findViewById(R.id.tv_dialog_2);
        mViewPager = view.findViewById(R.id.viewpager_dialog);
        mFragmentList = new ArrayList<>();
        AudienceListFragment one = AudienceListFragment.newInstance(0, mRoomId); //贡献榜
        // Both fragments report back to this dialog; their counts arrive in onAudienceList along
        // with their type.
        one.setOnAudienceListListener(this);
        mFragmentList.add(one);
        AudienceListFragment two = AudienceListFragment.newInstance(1, mRoomId);//观众列表
        mFragmentList.add(two);
        two.setOnAudienceListListener(this);
        mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), mFragmentList));
        // With two pages, a limit equal to the list size keeps both fragments alive when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setCurrentItem(0);

    }

    private void initListener() {
        // The tab titles drive the pager, and the page listener below drives the title colors, so
        // a tap and a swipe end in the same tab state.
        mTv1.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                mViewPager.setCurrentItem(0);

            }

        });
        mTv2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                mViewPager.setCurrentItem(1);

            }

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                onTabChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onTabChange(int position) {
        // Position 0 highlights the first title and underline; any other position highlights the
        // second.
        if (position == 0) {
            mTv1.setTextColor(getResources().getColor(R.color.cl_tab_000000));
            mTv2.setTextColor(getResources().getColor(R.color.cl_tab_666666));
            mTabLine1.setBackgroundColor(getResources().getColor(R.color.cl_tab_FDA426));
            mTabLine2.setBackgroundColor(getResources().getColor(R.color.cl_tab_FFFFFF));

        } else {
            mTv1.setTextColor(getResources().getColor(R.color.cl_tab_666666));
            mTv2.setTextColor(getResources().getColor(R.color.cl_tab_000000));
            mTabLine1.setBackgroundColor(getResources().getColor(R.color.cl_tab_FFFFFF));
            mTabLine2.setBackgroundColor(getResources().getColor(R.color.cl_tab_FDA426));
        }
    }

    /**
     * 设置TabText
     *
     * @param type 0代表贡献榜1观众列表
     * @param num  贡献榜1观众列表数量
     */
    @Override
    public void onAudienceList(int type, int num) {
        // Type 0 updates the first tab and any other type updates the second; 12 for type 0 shows
        // "本场贡献（12）", and 30 for type 1 shows "观众（30）".
        if (type == 0) {
            mTv1.setText("本场贡献（" + num + "）");
        } else {
            mTv2.setText("观众（" + num + "）");
        }
    }
}
