/*
 * Stand-in for the Luban image compressor (top.zibin.luban, not served). It compresses nothing:
 * launch() hands each loaded file back as it is (onStart, then onSuccess(file)), whatever the size
 * threshold, target folder and filter say; a file that does not exist is reported to onError.
 */
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final List<File> files = new ArrayList<>();
    private OnCompressListener listener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    /** Files under this many KB are left as they are (here every file is). */
    public Luban ignoreBy(int sizeKb) {
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener == null) return;
        for (File file : files) {
            listener.onStart();
            if (file != null && file.exists()) {
                listener.onSuccess(file);
            } else {
                listener.onError(new FileNotFoundException(String.valueOf(file)));
            }
        }
    }
}
