/*
 * Shows a centered text-input dialog for writing a comment, or a reply to a named user, and hands
 * the sent text to a CommentDialogListener. The constructor does all the work: it sizes the window
 * to the screen height minus the status bar, focuses the input field, makes a tap on the container
 * dismiss, and makes the send button publish. When isRelay is true, both the hint and the
 * published text carry a reply prefix built from name.
 */
package io.dcloud.uniplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import uni.dcloud.io.uniplugin_module.R;

public class CommentDialog  extends Dialog {

    private CommentDialogListener listner;
    /**
     * When true, the hint and the published text both get the reply prefix built from name.
     */
    private boolean isRelay;
    private String name;
    public CommentDialog(Context context, int themeResId, CommentDialogListener listener, boolean isRelay, String name) {
        super(context, themeResId);
        this.listner = listener;
        this.isRelay = isRelay;
        this.name = name;
        setContentView(R.layout.view_input_comment_audience);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.color_transparent);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.2f;
        // The window fills the screen below the status bar; for example, a 2340-pixel screen with
        // an 80-pixel status bar gives a height of 2260.
        layoutParams.height = getScreenHeight() - getStatusBarHeight();
        getWindow().setAttributes(layoutParams);
        EditText editText = findViewById(R.id.input_comment);
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // This later call overrides the false set above, so the dialog ends up cancelable by an
        // outside touch.
        setCanceledOnTouchOutside(true);
        // A tap on the container that its child views do not take closes the dialog without
        // sending.
        findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView textView = findViewById(R.id.input_comment);
        findViewById(R.id.bt_send_msg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Empty input is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(textView.getText().toString())) {
                    if (isRelay) {
                        // For name "user1" and text "hi" this publishes "回复@user1 hi".
                        listener.onClickPublish("回复@" + name + " " + textView.getText().toString());
                    } else {
                        listener.onClickPublish(textView.getText().toString());
                    }
                    // The field is cleared before dismissing, so the same instance shows empty if
                    // it is shown again.
                    textView.setText("");
                    dismiss();
                }
            }
        });
        if (isRelay) {
            textView.setHint("回复@" + name + ":");
        }
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension; if it is not found the id is 0 and
        // the height stays 0, so the window takes the full screen height.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public interface CommentDialogListener {
        void onClickPublish(String info);
    }
}
