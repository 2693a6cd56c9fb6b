/*
 * Shows a bottom popup listing room comments and reports a tapped comment's position and user name
 * to a registered listener, for replying. It changes the host Activity's window directly rather
 * than through WindowUtil: showAtLocation sets the window alpha to 0.5 and adds FLAG_DIM_BEHIND,
 * and the dismiss listener sets the alpha back to 1. registerListener must be called before any
 * comment row is tapped, since the item handler uses the listener without a null check.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.dcloud.uniplugin.adapter.RoomCommentListAdapter;
import io.dcloud.uniplugin.bean.CustomMsgBean;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 直播间评论回复
 */
public class RoomCommentDialog extends PopupWindow {
    /**
     * Holds the Activity, whose window is changed on show and on dismiss.
     */
    private Activity mContext;
    /**
     * The same list backs the adapter, so adapter positions index into it.
     */
    private List<CustomMsgBean> commentList;
    private RoomCommentListAdapter mCommentAdapter;
    private OnRoomUserDialogListner mListener;
    private View mRootView;

    public interface OnRoomUserDialogListner {
        void onReplyListner(int position, String userName);
    }

    /**
     * The context must be an Activity because it is cast here.
     */
    public RoomCommentDialog(Context context, List<CustomMsgBean> list) {
        super(context);
        mContext = (Activity) context;
        commentList = list;
        mCommentAdapter = new RoomCommentListAdapter(R.layout.item_room_comment_audience, commentList);
        LayoutInflater Inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mRootView = Inflater.inflate(R.layout.pop_comment, null);
        setContentView(mRootView);
        //--设置宽高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(null);

        // The host window is dimmed each time the popup is shown, in showAtLocation.
        //点击范围
        setOutsideTouchable(true);
        //触屏焦点
        setTouchable(true);

        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, a y above mPopView's bottom edge dismisses; with the bottom at 250,
                // a release at y 100 closes and one at y 400 does not. Every touch on the root
                // view is consumed.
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
        // Restores full opacity of the host window.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the alpha is reset here; the dim flag added in showAtLocation is not
                // cleared.
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mCommentAdapter.setNewData(commentList);
        RecyclerView roomMemberRecycle = (RecyclerView) mRootView.findViewById(R.id.rv_choose_friends);
        roomMemberRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position from the adapter indexes commentList, so for position 2 the
                // listener gets 2 and the third comment's user name.
                mListener.onReplyListner(position, commentList.get(position).getUsername());
            }
        });
        roomMemberRecycle.setAdapter(mCommentAdapter);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The alpha applies to the whole Activity window, making it half transparent while the
        // popup is open.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Replaces any listener set before; the item handler reads it at tap time.
     */
    public void registerListener(OnRoomUserDialogListner mListener) {
        this.mListener = mListener;
    }
}
