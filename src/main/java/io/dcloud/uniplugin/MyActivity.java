/*
 * Opens a page with a full-width text view 300 pixels tall. Tapping it returns an Intent with a
 * "respond" string extra to the caller and closes the activity.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout layout = new FrameLayout(this);

        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(30);
        tv.setText("点击我将返回 并携带参数返回");

        FrameLayout.LayoutParams mTvParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                300);

        layout.addView(tv, mTvParams);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                //要回传给uniapp的数据
                intent.putExtra("respond", "我是原生页面00000000");

                // The result code is MyModule.REQUEST_CODE rather than RESULT_OK, so a caller
                // checking the result code has to compare it against that constant.
                setResult(MyModule.REQUEST_CODE, intent);
                finish();
            }
        });


        this.setContentView(layout);
        Log.d("haha","MyActivity");
    }
}
