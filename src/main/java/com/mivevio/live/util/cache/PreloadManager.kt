package com.mivevio.live.util.cache

import android.annotation.SuppressLint
import android.content.Context
import com.mivevio.live.data.sign.MD5
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Preloads the videos of the pages next to the one playing, so that a swipe plays them from the
 * phone. The pager's adapter adds a task per page (url, position) and removes it with the page.
 * While the pager is idle, [resumePreload] downloads the videos of the next [PRELOAD_COUNT] pages in
 * the swipe direction whole into the cache dir (video-cache/<md5 of the url>); a swipe
 * ([pausePreload]) stops the downloads that fall behind it. [getPlayUrl] gives the cached file once
 * it is complete, else the url itself.
 */
class PreloadManager private constructor(context: Context) {

    private val cacheDir = File(context.cacheDir, "video-cache")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tasks = LinkedHashMap<String, PreloadTask>()

    fun addPreloadTask(url: String, position: Int) {
        if (url.isEmpty()) return
        tasks[url]?.cancel()
        tasks[url] = PreloadTask(url, position)
    }

    fun removePreloadTask(url: String) {
        tasks.remove(url)?.cancel()
    }

    fun removeAllPreloadTask() {
        tasks.values.forEach { it.cancel() }
        tasks.clear()
    }

    /** A swipe has begun: downloads at or behind [position] (in the swipe direction) stop. */
    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        for (task in tasks.values) {
            if (if (isReverseScroll) task.position >= position else task.position <= position) task.cancel()
        }
    }

    /** The pager is idle on [position]: the next pages in the swipe direction are downloaded. */
    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        for (task in tasks.values) {
            val ahead = if (isReverseScroll) position - task.position else task.position - position
            if (ahead in 1..PRELOAD_COUNT) task.start()
        }
    }

    /** The cached copy of [url] when its download is complete, else [url]. */
    fun getPlayUrl(url: String): String {
        val file = cacheFile(url)
        return if (file.isFile) file.absolutePath else url
    }

    private fun cacheFile(url: String) = File(cacheDir, MD5.getMD5(url))

    private inner class PreloadTask(val url: String, val position: Int) : Runnable {
        private var future: Future<*>? = null

        fun start() {
            if (future?.isDone == false || cacheFile(url).isFile) return
            future = executor.submit(this)
        }

        /** Stops the download (its thread is interrupted) or keeps it from starting. */
        fun cancel() {
            future?.cancel(true)
            future = null
        }

        override fun run() {
            val target = cacheFile(url)
            val part = File(cacheDir, target.name + ".part")
            try {
                cacheDir.mkdirs()
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return
                    connection.inputStream.use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            while (!Thread.currentThread().isInterrupted) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                } finally {
                    connection.disconnect()
                }
                if (!Thread.currentThread().isInterrupted) part.renameTo(target)
            } catch (e: Exception) {
                // Not preloaded: the page plays from the url.
            } finally {
                part.delete()
            }
        }
    }

    companion object {
        /** How many pages ahead are preloaded. */
        const val PRELOAD_COUNT = 2

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PreloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context.applicationContext).also { instance = it }
            }
    }
}
