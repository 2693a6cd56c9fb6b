package com.mivevio.anchor.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivevio.anchor.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The program's start under Robolectric (README): not a test; the test command leaves it out.
 * Reads its input from system properties:
 *  start.data      a backend data file: the backend stand-in serves it and the app is pointed at it
 *  start.install   install data, as the launching Intent's query (e.g. uo={"a":1}&co=web)
 *  start.component a component registered in dcloud_uniplugins.json, with start.attributes (JSON)
 *  start.call      a module method ("Module.method"), called with start.json as its options
 *  start.wakeup    wake-up data that arrives afterwards, in the same form as start.install
 *  start.png       where the picture of the last screen goes (target/start.png)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun run() {
        val backend = System.getProperty("start.data")?.let {
            backend.BackendServer.start(File(it), 0).also { server ->
                System.setProperty(HOST_SETTING, server.baseUrl)
                println("backend stand-in at ${server.baseUrl}")
            }
        }
        try {
            val launch = Intent(Intent.ACTION_MAIN)
            System.getProperty("start.install")?.let { launch.data = Uri.parse("xinstall://open?$it") }
            val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            val host = UniHost(controller.get())
            System.getProperty("start.component")?.let {
                host.createComponent(it, System.getProperty("start.attributes", "{}"))
            }
            System.getProperty("start.call")?.let { host.call(it, System.getProperty("start.json", "{}")) }
            idle()
            System.getProperty("start.wakeup")?.let {
                controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("xinstall://open?$it")))
            }
            idle()
            var screen: Activity = controller.get()
            while (true) {
                // system requests that name no component (e.g. the permission dialog) are not screens of the app
                val next = generateSequence { shadowOf(screen.application).nextStartedActivity }
                    .firstOrNull { it.component != null } ?: break
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().get()
                idle()
            }
            show(screen)
            host.destroy()
            ShadowDialog.getLatestDialog()?.let { println("dialog showing after the page went: ${it.isShowing}") }
        } finally {
            backend?.stop()
        }
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun show(screen: Activity) {
        println("screen: ${screen.javaClass.name}")
        val root = screen.window.decorView
        texts(root).forEach { println("  text: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog:")
            texts(dialog.window!!.decorView).forEach { println("  text: $it") }
        }
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png"))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** The setting that points the app's base URL at this machine (read where the host is chosen). */
        const val HOST_SETTING = "live.host"
    }
}
