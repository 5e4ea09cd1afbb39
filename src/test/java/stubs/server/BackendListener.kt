package stubs.server

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the backend stand-in before the first test, so the server setting is in place before any
 * test touches the markets (Mandator reads its server configs once).
 */
class BackendListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Backend.start()
    }
}
