/*
 * Shows a bottom popup listing the live room's goods in a vertical list. The constructor inflates
 * the layout, applies the popup settings, binds the adapter to the given list, and then installs
 * the dismiss, touch and close handlers. showAtLocation calls WindowUtil.onWindowAttributesChange
 * with true after showing, and the dismiss listener calls it with false, so the host window change
 * lasts only while the popup is open.
 */
package io.dcloud.uniplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.uniplugin.adapter.GoodsAdapter;
import io.dcloud.uniplugin.bean.GoodsBean;
import com.mivevio.live.util.WindowUtil;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 直播间商品Dialog
 */
public class GoodsDialog extends PopupWindow {
    private Activity mActivity;
    private View mRootView;
    private List<GoodsBean> mList;
    private GoodsAdapter mAdapter;

    /**
     * The context must be an Activity because it is cast for inflation and for window changes.
     */
    public GoodsDialog(Context context, List<GoodsBean> list) {
        super(context);
        mList = list;
        mActivity = (Activity) context;
        mAdapter = new GoodsAdapter(R.layout.holder_goods_buy, mList);
        LayoutInflater Inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mRootView = Inflater.inflate(R.layout.popu_goods, null);
        setContentView(mRootView);
        //--设置宽高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(null);
        //点击范围
        setOutsideTouchable(true);
        //触屏焦点
        setTouchable(true);
        // initView needs mRootView to be set first, as it looks up the list inside it.
        initView();
        initListener();
    }

    private void initListener() {
        setOnDismissListener(new GoodsDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the close button and the touch handler below.
                WindowUtil.onWindowAttributesChange(mActivity, false);
            }
        });
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, a y above mPopView's bottom edge dismisses; with the bottom at 400,
                // a release at y 50 closes and one at y 500 does not. Every touch is consumed.
                int height = mRootView.findViewById(R.id.mPopView).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        mRootView.findViewById(R.id.tv_popu_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The same list was given to the adapter's constructor; it is set again here.
        mAdapter.setNewData(mList);
        RecyclerView roomGoodsRecycle = (RecyclerView) mRootView.findViewById(R.id.rv_choose_friends);
        roomGoodsRecycle.setLayoutManager(new LinearLayoutManager(mActivity));
        roomGoodsRecycle.setAdapter(mAdapter);
    }

    //显示控件
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowUtil.onWindowAttributesChange(mActivity, true);
    }
}
