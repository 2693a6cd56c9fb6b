package com.mivevio.live.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /**
     * The file a picture pick left: the crop if cropped, else the Android 10 copy, else the picked
     * file.
     */
    fun pickedPath(media: LocalMedia): String = when {
        media.isCut && !media.cutPath.isNullOrEmpty() -> media.cutPath
        !media.androidQToPath.isNullOrEmpty() -> media.androidQToPath
        else -> media.realPath
    }

    /**
     * The picture at [path] (a file path or a content:// uri): for a video ([isVideo]) its first
     * frame, else the image itself. Null when it cannot be read.
     */
    fun getBitmap(context: Context, path: String, isVideo: Boolean): Bitmap? {
        if (!isVideo) {
            return if (path.startsWith("content://")) {
                try {
                    context.contentResolver.openInputStream(Uri.parse(path))
                        ?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            } else {
                BitmapFactory.decodeFile(path)
            }
        }
        val retriever = MediaMetadataRetriever()
        return try {
            if (path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path))
            } else {
                retriever.setDataSource(path)
            }
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /**
     * Saves [bmp] as name.png in the app's pictures folder and returns the file; null when there
     * is no bitmap or the write fails.
     */
    fun saveBmp2File(context: Context, bmp: Bitmap?, name: String): File? {
        if (bmp == null) return null
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        return try {
            dir.mkdirs()
            val file = File(dir, "$name.png")
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
