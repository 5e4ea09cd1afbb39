package stubs.server

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the backend stand-in (stubs/server/backend.py) once per test JVM (BackendListener, before any test) on a free port and points the
 * app's server config at it through the system property that app/config3/LocalBackend.kt reads.
 * [markShipped] and [setStock] are the stand-in's test-only calls; [markPaid] and [approvePaypal] are the calls of the payments module
 * that only the tests hand it (src/test/resources/stubs/server/payments.py): nothing else can set a payment paid.
 */
object Backend {
    val url: String by lazy {
        // one stand-in a JVM: a copy of this object in another class loader reuses the running one
        System.getProperty("brisadex.backend")?.let { return@lazy it }
        // surefire runs in build/app and passes the project root as root.dir
        val start = File(System.getProperty("root.dir") ?: "").absoluteFile
        val script = generateSequence(start) { it.parentFile }.map { File(it, "stubs/server/backend.py") }
            .firstOrNull { it.isFile } ?: error("stubs/server/backend.py not found above $start")
        val payments = File(script.parentFile.parentFile.parentFile, "src/test/resources/stubs/server/payments.py")
        val process = ProcessBuilder("python3", script.path, "0", payments.path)
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        val port = process.inputStream.bufferedReader().readLine()?.trim()?.toIntOrNull()
            ?: error("the backend stand-in did not start: ${script.path}")
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        "http://127.0.0.1:$port".also { System.setProperty("brisadex.backend", it) }
    }

    fun start(): String = url

    fun markPaid(orderNo: String) = post("/__test/orders/$orderNo/paid")

    fun approvePaypal(paypalOrderId: String) = post("/__test/paypal/$paypalOrderId/approve")

    /** Ships a paid order's items as one parcel with a tracking link (the order's c_parcels). */
    fun markShipped(orderNo: String) = post("/__test/orders/$orderNo/shipped")

    /** Sets the stock of the size [sku]: a sold-out size comes back in stock. */
    fun setStock(sku: String, n: Int) = post("/__test/products/$sku/stock/$n")

    private fun post(path: String): Int {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return connection.responseCode.also { connection.disconnect() }
    }
}
