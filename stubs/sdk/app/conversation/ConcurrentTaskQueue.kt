// Stand-in for the evdedex messaging SDK's queue of concurrent tasks (no registry serves the SDK): whether a run of them is on.
package app.conversation

object ConcurrentTaskQueue {
    @Volatile
    var running = false
        private set

    fun start() {
        running = true
    }

    fun finish() {
        running = false
    }
}
