/*
 * Sets a light status bar, fixes the setup order for subclasses, and hides the soft keyboard when
 * a tap lands outside the focused text field. onCreate calls initAllMembersView, the layout from
 * getContentViewId, initView and then getBinder; onDestroy calls disarmState. dispatchTouchEvent
 * sees each touch first, tests it with isShouldHideInput and closes the keyboard through
 * HideSoftInput.
 */
package io.dcloud.uniplugin.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    EditText editText = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断当前版本是否为6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设为浅色状态栏
            setAndroidNativeLightStatusBar();
        }
        // initAllMembersView runs before setContentView, so layout views cannot be found there;
        // initView is the first hook that can look them up.
        initAllMembersView(savedInstanceState);
        setContentView(getContentViewId());
        initView();
        getBinder();
    }

    private void setAndroidNativeLightStatusBar() {
        // The light flag (API 23 and up) gives dark status-bar icons; the layout-fullscreen flag
        // lets content draw under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disarmState();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected abstract int getContentViewId();
    protected abstract void getBinder();
    protected abstract void initView();
    protected abstract void initAllMembersView(Bundle savedInstanceState);
    protected abstract void disarmState();

    public Context getContext(){
        return this;
    }

    public void showToast(String msg){
        Toast.makeText(BaseActivity.this,msg, Toast.LENGTH_SHORT).show();
    }
    public void showLog(String msg){
        Log.e("m_tag",msg);
    }

    public void showLoading(){

    }
    public void hideLoading(){

    }
    //点击空白处隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first contact of a gesture is checked, so drags and lifts never close the
        // keyboard, and every event still goes to super so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
                if (v instanceof EditText) {
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when v is an EditText and the touch falls outside its rectangle; bounds are
     * strict, so an edge tap counts as outside. Example: a field at left 40, top 200, 300 wide, 80
     * high accepts x in (40, 340) and y in (200, 280); a tap at (100, 300) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isHide = false;
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isHide = false;
            } else {
                isHide = true;
            }
        }
        return isHide;
    }
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard shown with the forced flag open; a null token
            // skips the call.
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
