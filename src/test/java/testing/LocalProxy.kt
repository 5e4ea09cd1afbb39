package testing

import java.net.InetAddress
import java.net.ServerSocket
import java.util.Collections
import kotlin.concurrent.thread

/**
 * Keeps the SDKs' HTTPS on this machine: the JVM's https proxy is a local socket that records the
 * host of each CONNECT and closes it, so nothing goes out and a test sees which hosts an SDK calls.
 */
object LocalProxy {
    val hosts: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var server: ServerSocket? = null

    @Synchronized
    fun start() {
        if (server != null) return
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { server = it }
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", socket.localPort.toString())
        thread(isDaemon = true) {
            while (true) socket.accept().use { client ->
                client.getInputStream().bufferedReader().readLine()?.split(" ")?.getOrNull(1)?.let { hosts += it.substringBefore(':') }
            }
        }
    }

    /** Waits up to [seconds] for a call to a host that [matches]. */
    fun awaitHost(seconds: Int = 10, matches: (String) -> Boolean): String? {
        repeat(seconds * 20) { synchronized(hosts) { hosts.firstOrNull(matches) }?.let { return it }; Thread.sleep(50) }
        return null
    }
}
