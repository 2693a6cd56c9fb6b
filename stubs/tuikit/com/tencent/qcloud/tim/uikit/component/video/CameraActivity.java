/*
 * Stand-in for Tencent TUIKit's CameraActivity (TUIKit is not served), a device: there is no camera
 * here, so it records nothing. A run gives it a recording through system properties:
 * "tuikit.camera.video" names a video file and "tuikit.camera.image" its first-frame picture (when
 * unset, the first frame is read from the video and written to the app's cache dir).
 * With a video, it hands back an Intent with "camera_video_path"/"camera_image_path" (and
 * "videoUrl"/"imageUrl") to mCallBack.onSuccess and as a RESULT_OK result; without one, it calls
 * mCallBack.onError and finishes with RESULT_CANCELED.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static IUIKitCallBack mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String video = System.getProperty("tuikit.camera.video");
        String image = System.getProperty("tuikit.camera.image");
        if (video == null || !new File(video).isFile()) {
            fail("no camera: no recording");
            return;
        }
        if (image == null) image = firstFrame(video);
        if (image == null) {
            fail("no first frame in " + video);
            return;
        }
        Intent data = new Intent()
                .putExtra("camera_video_path", video).putExtra("camera_image_path", image)
                .putExtra("videoUrl", video).putExtra("imageUrl", image);
        if (mCallBack != null) mCallBack.onSuccess(data);
        setResult(RESULT_OK, data);
        finish();
    }

    private String firstFrame(String video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return null;
            File file = new File(getCacheDir(), new File(video).getName() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private void fail(String message) {
        if (mCallBack != null) mCallBack.onError("CameraActivity", -1, message);
        setResult(RESULT_CANCELED);
        finish();
    }
}
