/*
 * Stand-in for CountdownView (cn.iwgang.countdownview, not served): a TextView that counts down
 * from start(millis), showing the time left as HH:mm:ss each second, and tells the end listener
 * when it reaches zero. A time already past (millis <= 0) shows zero and starts no count.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        show(Math.max(millis, 0));
        if (millis <= 0) return;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                show(0);
                if (onCountdownEndListener != null) onCountdownEndListener.onEnd(CountdownView.this);
            }
        };
        timer.start();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
