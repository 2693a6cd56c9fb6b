/*
 * Stand-in for Luban's listener (top.zibin.luban, not served): told when compression starts, and
 * the file it ends with, or the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
