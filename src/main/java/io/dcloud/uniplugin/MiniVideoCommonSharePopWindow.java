/*
 * Shows a full-width share popup that slides up from the bottom, with a close button and three
 * share targets. Each tap on a target is reported as a position index through a listener the
 * caller assigns. Showing the popup dims the host Activity window, and the dismiss listener
 * restores its alpha using the attributes object captured in the constructor.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import uni.dcloud.io.uniplugin_module.R;

public class MiniVideoCommonSharePopWindow extends PopupWindow implements View.OnClickListener {
    public OnClickListener mOnClickListener;
    private Window mWindow;

    public MiniVideoCommonSharePopWindow(final Context context) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.pop_share_audience, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(null);
        // The context must be an Activity, or this cast throws. The host window is dimmed to half
        // opacity each time the popup is shown.
        mWindow = ((Activity) context).getWindow();
        // This attributes object is captured once here and reused by the dismiss listener below to
        // reset alpha.
        final WindowManager.LayoutParams attributes = mWindow.getAttributes();
        setOutsideTouchable(true);
        setTouchable(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every touch so the current layout position is used; only an ACTION_UP
                // whose y is less than this value dismisses the popup.
                float dialogTop = rootView.findViewById(R.id.mPopView).getBottom();

                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (y < dialogTop) {
                            dismiss();
                        }
                        break;
                }
                // Returning true consumes every touch that reaches the root view itself.
                return true;
            }
        });
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets alpha back to 1 after the showAtLocation override set it to 0.5.
                attributes.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(attributes);
            }
        });

        ImageView shareClose = rootView.findViewById(R.id.shareClose);
        LinearLayout weChat = rootView.findViewById(R.id.weChat);
        LinearLayout weChat_space = rootView.findViewById(R.id.weChat_space);
        LinearLayout wechat_favorite = rootView.findViewById(R.id.wechat_favorite);

        shareClose.setOnClickListener(this);
        weChat.setOnClickListener(this);
        weChat_space.setOnClickListener(this);
        wechat_favorite.setOnClickListener(this);
    }

    //声明接口
    public interface OnClickListener {
        /**
         * Receives 0 for weChat, 1 for weChat_space and 2 for wechat_favorite; shareClose produces
         * no call.
         */
        void onClick(int postion);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.weChat == id) {
            // mOnClickListener must be assigned before a share item is tapped, since it is called
            // without a null check.
            mOnClickListener.onClick(0);
        } else if (R.id.weChat_space == id) {
            mOnClickListener.onClick(1);
        } else if (R.id.wechat_favorite == id) {
            mOnClickListener.onClick(2);
        }
        // Every click, including shareClose, ends here, so the dismiss listener's alpha reset
        // always follows.
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // At 0.5 the host window is drawn at half opacity until the popup is dismissed.
        attributes.alpha = 0.5f;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(attributes);
        super.showAtLocation(parent, gravity, x, y);
    }
}
