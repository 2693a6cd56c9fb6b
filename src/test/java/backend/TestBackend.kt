package backend

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.OutputStream
import java.io.PrintStream
import java.io.StringReader

/**
 * The backend stand-in on the given data, with live.host pointed at it and its request log kept.
 */
class TestBackend(data: String) : Closeable {
    private val out = System.out
    private val log = ByteArrayOutputStream()
    val server: BackendServer = BackendServer.start(StringReader(data), 0)

    init {
        System.setProperty("live.host", server.baseUrl)
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) = synchronized(log) { log.write(b); out.write(b) }
        }, true))
    }

    /** How many requests to op were logged. */
    fun count(op: String): Int = synchronized(log) { log.toString("UTF-8") }.lines().count { " op=$op " in it }

    /** The last logged request to op. */
    fun line(op: String): String = synchronized(log) { log.toString("UTF-8") }.lines().last { " op=$op " in it }

    /** Its parameters (each name once, values as received). */
    fun params(op: String): Map<String, String> =
        line(op).substringAfter(" params: ").split(' ').associate { it.substringBefore('=') to it.substringAfter('=') }

    override fun close() {
        // Requests sent just before (a page leaving its room as it closes) are answered first: a failed one would
        // post its error toast to the main looper after the test, where it breaks the next test's start.
        val end = System.currentTimeMillis() + 10000
        do {
            val seen = synchronized(log) { log.size() }
            Thread.sleep(200)
        } while (seen != synchronized(log) { log.size() } && System.currentTimeMillis() < end)
        server.stop()
        System.setOut(out)
        System.clearProperty("live.host")
    }
}
