/*
 * Shows a list of goods vouchers in a full-width popup anchored at the bottom and reports which
 * row's receive control was tapped. The constructor inflates the layout and sets popup behaviour,
 * then initView wires the RecyclerView adapter and initListener wires the dismiss paths.
 * showAtLocation calls WindowUtil.onWindowAttributesChange with true, and the dismiss listener
 * calls it with false, around the visible period. The caller supplies the voucher list and reacts
 * to OnVoucherChange(position), where position is the adapter position of the tapped row.
 */
package io.dcloud.uniplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.dcloud.uniplugin.adapter.RoomVoucherAdapter;
import com.mivevio.live.data.bean.GoodsVouchers;
import com.mivevio.live.util.WindowUtil;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class VouchersDialog extends PopupWindow {

    private Activity mActivity;
    private View mRootView;
    private RoomVoucherAdapter mAdapter;
    private List<GoodsVouchers> mList;
    private OnVoucherChangeListener onVoucherChangeListener;

    public VouchersDialog(@NonNull Context context, @NonNull List<GoodsVouchers> list, OnVoucherChangeListener listening) {
        super(context);
        onVoucherChangeListener = listening;
        mList = list;
        // The context is cast to Activity, so passing any non-Activity context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.popu_goods, null);
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as back, and outside-touchable lets it
        // receive touches outside its window.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setTouchable(true);

        // Both steps look up views inside mRootView, so they must run after the layout is inflated
        // above.
        initView();
        initListener();
    }

    private void initListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with the true call in showAtLocation and runs on every dismissal: the
                // close button, a touch above the panel, or the framework.
                WindowUtil.onWindowAttributesChange(mActivity,false);
            }
        });
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are in the root view's space; a release whose y is above mPopView's
                // bottom edge dismisses, e.g. bottom 300 and release at y 120 dismisses, release
                // at y 450 does not.
                int bottom = mRootView.findViewById(R.id.mPopView).getBottom();
                int height = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (height < bottom) {
                        dismiss();
                    }
                }
                // Returning true consumes every event including ACTION_DOWN, which is what lets
                // the later ACTION_UP reach this listener.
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

    private void initView() {
        mAdapter = new RoomVoucherAdapter(R.layout.holder_room_voucher_audience,mList);
        // Only taps on this view inside a row reach the child click listener; taps elsewhere in
        // the row do nothing.
        mAdapter.addChildClickViewIds(R.id.tv_holder_voucher_receive);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (onVoucherChangeListener != null){
                    // The field is read at click time, so a later setOnVoucherChangeListener
                    // replaces the constructor's listener, and a null listener makes taps no-ops.
                    onVoucherChangeListener.OnVoucherChange(position);
                }
            }
        });
        RecyclerView mRvGoods = (RecyclerView) mRootView.findViewById(R.id.rv_choose_friends);
        mRvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvGoods.setAdapter(mAdapter);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this overload triggers the true call; the dismiss listener still calls it with
        // false however the popup was shown.
        super.showAtLocation(parent, gravity, x, y);
        WindowUtil.onWindowAttributesChange(mActivity,true);
    }

    public void setOnVoucherChangeListener(OnVoucherChangeListener listener) {
        onVoucherChangeListener = listener;
    }

    public interface OnVoucherChangeListener {
        void OnVoucherChange(int position);
    }
}
