/*
 * Stand-in for SVGAPlayer's parser (com.opensource.svgaplayer, not served): decodeFromAssets reads
 * the asset's bytes into an SVGAVideoEntity (no further decoding: there is no renderer) and hands it
 * to onComplete on the main thread, or calls onError there if the asset can't be read.
 * Companion.shareParser() is the one shared parser, given its Context by init().
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.utils.log.SVGALogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The shared parser, as SVGAParser.Companion.shareParser() (from Java and Kotlin alike). */
    public static final class Companion {
        private static SVGAParser shared;

        private Companion() {
        }

        public static synchronized SVGAParser shareParser() {
            if (shared == null) shared = new SVGAParser(null);
            return shared;
        }
    }

    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity videoItem = null;
        if (context == null) {
            SVGALogger.INSTANCE.error("SVGAParser", "no Context to read " + name + " with");
        } else {
            try (InputStream in = context.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                videoItem = new SVGAVideoEntity(out.toByteArray());
            } catch (IOException e) {
                SVGALogger.INSTANCE.error("SVGAParser", "can't read asset " + name + ": " + e);
            }
        }
        SVGAVideoEntity result = videoItem;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) callback.onComplete(result);
            else callback.onError();
        });
    }
}
