/*
 * Shows a full-width popup for viewing and sending comments and dims the host activity while it is
 * open. The constructor inflates the layout and wires the list to a MiniVideoCommonAdapter. It
 * also routes both the send button and the keyboard action through sendComment, which passes the
 * text to mCommentCallback. Callers reach the adapter, the refresh layout and the callback through
 * public fields, and must set the callback before anything is sent. showAtLocation halves the
 * window alpha, and the dismiss listener sets it back to 1.
 */
package io.dcloud.uniplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.uniplugin.bean.MiniVideoCommonDataBean;

import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class MiniVideoCommonPopWindow extends PopupWindow {

    private InputMethodManager mInputMethodManager;
    /**
     * Public so that callers can supply or replace the comment rows shown in the list.
     */
    public MiniVideoCommonAdapter mAdapter = new MiniVideoCommonAdapter(R.layout.item_video_comment_audience, null);
    private RecyclerView mRecyclerView;
    private Window mWindow;
    public SmartRefreshLayout mLayout;
    private TextView mInputTextView;
    public MiniVideoCommonPopWindowCommentCallback mCommentCallback;
    public List<MiniVideoCommonDataBean.DatasDTO.ListDTO> mDataSourceArr = new ArrayList<>();

    public interface MiniVideoCommonPopWindowCommentCallback {
        void onSend(String content);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MiniVideoCommonPopWindow(final Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.pop_video_comment_audience, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the input field can receive the soft keyboard.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(null);
        // The context is cast to Activity to reach its window, so any other kind of context throws
        // ClassCastException.
        mWindow = ((Activity) context).getWindow();
        final WindowManager.LayoutParams attributes = mWindow.getAttributes();
        setOutsideTouchable(true);
        setTouchable(true);
        // 点击弹窗内容区域上方时关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the root view is consumed. Only a release above the bottom edge
                // of mPopView closes the popup: with that bottom at 400 px, a release at y 250
                // dismisses and a release at y 500 does not.
                float bottom = rootView.findViewById(R.id.mPopView).getBottom();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //popWindow消失监听方法
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on the same window attributes captured at construction,
                // undoing the dimming from showAtLocation.
                attributes.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(attributes);
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_comment_list);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mLayout = rootView.findViewById(R.id.refresh);
        // Both pull gestures are enabled, and callers handle them through the public mLayout.
        mLayout.setEnableRefresh(true);
        mLayout.setEnableLoadMore(true);

        mInputTextView = rootView.findViewById(R.id.input_comment);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Button button = rootView.findViewById(R.id.bt_send_msg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment(view);
            }
        });
        mInputTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action sends the comment and consumes the event, whatever the action
                // id.
                sendComment(textView);
                return true;
            }
        });


    }

    /**
     * Sends the text even when it is empty, then hides the keyboard using the given view's window
     * token, clears the input and scrolls the list to the top. mCommentCallback must be set first,
     * or the call throws.
     */
    void sendComment(View view) {
        mCommentCallback.onSend(mInputTextView.getText().toString());
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        mInputTextView.setText("");
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //将Window置为灰色
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // Half alpha together with the dim-behind flag greys the activity while the popup is open.
        attributes.alpha = 0.5f;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(attributes);
        super.showAtLocation(parent, gravity, x, y);
    }

}
