/*
 * Resizes a TXCloudVideoView inside a ConstraintLayout to suit a stream's resolution.
 * onChangeResolution rebuilds the view's constraints and animates the switch, using gcd to reduce
 * width and height to a ratio.
 */
package io.dcloud.uniplugin.util;

import android.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerUtil {

    //切换分辨率
    public static void onChangeResolution(int width, int height, ConstraintLayout parent, TXCloudVideoView childView) {
        // Copies the parent's current constraints, then clears the child's, so only the
        // constraints set below apply to it.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);
        constraintSet.clear(childView.getId());
        // Landscape pins the view to all four parent edges and sets an "h," ratio so height is
        // derived from width. It also biases the view upward with 0.3; 1920x1080 reduces by gcd
        // 120 to "h,16:9". Equal or portrait sizes get only the four edge constraints.
        if (width > height) {
            // 横屏
            constraintSet.connect(childView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(childView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(childView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(childView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            int g = gcd(width, height);
            constraintSet.setDimensionRatio(childView.getId(), "h," + (width / g) + ":" + (height / g));
            constraintSet.setVerticalBias(childView.getId(), 0.3f);
        }else {
            constraintSet.connect(childView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(childView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(childView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(childView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        // Must come before applyTo, so the transition records the old layout and animates to the
        // new one.
        TransitionManager.beginDelayedTransition(parent);
        constraintSet.applyTo(parent);
    }

    //计算最大公约数
    public static int gcd(int a, int b) {
        // Euclid's algorithm: gcd(1920, 1080) goes 1920%1080=840, 1080%840=240, 840%240=120,
        // 240%120=0, which gives 120. b must be nonzero, because a % 0 throws ArithmeticException.
        int remainder = a % b;
        if (remainder == 0) {
            return b;
        }
        return gcd(b, remainder);

    }
}
