// Stand-in for the evdedex messaging SDK's task framework (no registry serves the SDK): a task run for a brand that
// reports to its listener; the tasks run concurrently are kept with their status.
package app.conversation.tasks

import app.core.FetchStatus
import java.util.concurrent.ConcurrentHashMap

abstract class Task2 {
    abstract val logTag: String
    lateinit var brandId: String
    lateinit var callback: ConcurrentTaskListener

    abstract fun execute()

    fun registerCallback(listener: ConcurrentTaskListener) {
        callback = listener
    }

    /** Only a task that runs others takes them. */
    open fun addTask(task: Task2): Unit = throw UnsupportedOperationException("$logTag runs no other tasks")

    companion object {
        val concurrentTasks: MutableMap<Task2, FetchStatus> = ConcurrentHashMap()
    }
}

/** What a task reports. */
interface ConcurrentTaskListener {
    fun onTaskFinished()

    fun onTaskUpdate(action: Boolean)

    fun onTaskAuthFailed(taskErrorSource: app.core.TaskErrorSource, errorType: app.core.ErrorType, authErrorCode: auth.AuthException, error: Exception?)

    fun onTaskFailed(taskErrorSource: app.core.TaskErrorSource, errorType: app.core.ErrorType, error: Exception?)
}
