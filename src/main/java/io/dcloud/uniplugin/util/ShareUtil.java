/*
 * Prepares an image for sharing. startLuban downloads it with Glide on an IO thread, switches to
 * the main thread, compresses the file with Luban into the app cache directory and reports the
 * result through Callback. File2Bytes reads a whole file into a byte array.
 */
package io.dcloud.uniplugin.util;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.mivevio.live.util.AppFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShareUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String TAG = "ShareUtil";


    /**
     * Receives the outcome of startLuban. onError always gets code -1 and the throwable's message,
     * which may be null.
     */
    public interface Callback {
        void onSuccess(File file);

        void onError(int code, String msg);
    }

    /**
     * Downloads the image through Glide on an IO thread, then compresses it with Luban from the
     * main thread. Download and compression failures are logged and passed to callback.onError.
     */
    public static void startLuban(Context context, String image, Callback callback) {
        Flowable
                .just(image)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String url) throws Exception {
                        // Blocks on the Glide future, which is why this step runs after
                        // observeOn(Schedulers.io()). It loads the captured image argument, which
                        // is the same value as url.
                        return Glide.with(context).downloadOnly().load(image).submit().get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        try {

                            // Runs on the main thread because of the preceding observeOn.
                            // Exceptions thrown while setting up or launching Luban are only
                            // logged in the catch below, and the callback is not called for them.
                            Luban.with(context)
                                    .load(file)
                                    .ignoreBy(128)
                                    .setTargetDir(AppFileUtil.getCacheDir(context))
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            // 压缩开始前调用，可以在方法内启动 loading UI
                                            Log.d(TAG, "压缩开始前调用，可以在方法内启动 loading UI");
                                        }

                                        @Override
                                        public void onSuccess(File file1) {
                                            // 压缩成功后调用，返回压缩后的图片文件
                                            Log.d(TAG, "压缩成功后调用，返回压缩后的图片文件");
                                            // Delivers the compressed file, not the downloaded
                                            // one.
                                            callback.onSuccess(file1);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // 当压缩过程出现问题时调用
                                            Log.d(TAG, "当压缩过程出现问题时调用");
                                            callback.onError(-1, e.getMessage());
                                        }
                                    }).launch();
                        } catch (Exception e) {
                            Log.d(TAG, String.valueOf(e.getMessage()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Download failures reach the caller with code -1.
                        callback.onError(-1, throwable.getMessage());
                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Copies the file into memory in 1024-byte chunks and returns the bytes. Returns null on any
     * IOException, so callers must handle null.
     */
    public static byte[] File2Bytes(File file) {
        byte[] buffer = new byte[1024];
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
