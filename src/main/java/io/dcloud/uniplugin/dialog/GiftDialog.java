/*
 * Shows a bottom popup with a four-column grid of gifts, the user's gold balance and a recharge
 * link. The constructor inflates the layout, applies the popup settings, fills in the gold text,
 * binds the grid adapter with the send-gift listener, and installs the touch and dismiss handlers.
 * Showing through showAtLocation calls WindowUtil.onWindowAttributesChange with true, and
 * dismissing calls it with false, so the host Activity's window changes only while the popup is
 * open. A recharge tap is reported over EventBus rather than through a callback.
 */
package io.dcloud.uniplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.uniplugin.adapter.GiftAdapter;
import io.dcloud.uniplugin.bean.GiftBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import com.mivevio.live.util.WindowUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 礼物弹窗
 */
public class GiftDialog extends PopupWindow {
    private Activity mActivity;
    private View mRootView;
    private List<GiftBean> mList;
    private GiftAdapter roomGiftListAdapter;
    private OnRechargeClickListener onRechargeClickListener;
    private GiftAdapter.OnSendGiftListener listener;

    /**
     * The context must be an Activity, since it is cast for inflation and for window changes; gold
     * may be null or empty, in which case the layout's gold text is left as is.
     */
    public GiftDialog(Context context, List<GiftBean> list, String gold, GiftAdapter.OnSendGiftListener sendGiftListener) {
        super(context);
        mList = list;
        mActivity = (Activity) context;
        listener = sendGiftListener;
        roomGiftListAdapter = new GiftAdapter(R.layout.holder_gift, mList);
        LayoutInflater Inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mRootView = Inflater.inflate(R.layout.pop_gift, null);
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
        // updateGold runs only after mRootView is inflated and set, since it looks up tv_gold
        // inside it.
        updateGold(gold);
        initView();
        initListener();
    }

    private void initListener() {
        // On finger release, a y smaller than mPopView's bottom edge closes the popup; with the
        // bottom at 300, a release at y 120 dismisses and one at y 450 does not. Returning true
        // consumes every touch on the root view.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
        setOnDismissListener(new GiftDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the window change made in showAtLocation, whichever way the popup was
                // closed.
                WindowUtil.onWindowAttributesChange(mActivity, false);
            }
        });
    }

    public void updateGold(String gold) {
        // A null or empty value keeps the previous text; "100" shows as "金币：100".
        if (!TextUtils.isEmpty(gold)) {
            ((TextView) mRootView.findViewById(R.id.tv_gold)).setText("金币：" + gold);
        }
    }

    /**
     * 初始化View
     */
    public void initView() {
        mRootView.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a MessageWrap with code 2005 to the default EventBus;
                // onRechargeClickListener is not called here.
                EventBus.getDefault().post(MessageWrap.getInstance(2005));//跳转充值
            }
        });
        roomGiftListAdapter.setNewData(mList);
        // The send listener is passed to the adapter, which handles gift taps.
        roomGiftListAdapter.setOnSendGiftListener(listener);

        RecyclerView roomMemberRecycle = (RecyclerView) mRootView.findViewById(R.id.rv_choose_friends);
        roomMemberRecycle.setLayoutManager(new GridLayoutManager(mActivity, 4));
        roomMemberRecycle.setAdapter(roomGiftListAdapter);
    }

    public void setOnRechargeClickListener(OnRechargeClickListener onRechargeClickListener) {
        this.onRechargeClickListener = onRechargeClickListener;
    }


    public interface OnRechargeClickListener {
        void onRechargeClick();
    }

    //显示控件
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window change is applied after the popup is shown, and the dismiss listener reverses
        // it.
        super.showAtLocation(parent, gravity, x, y);
        WindowUtil.onWindowAttributesChange(mActivity, true);

    }
}
