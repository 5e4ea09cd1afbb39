/*
 * Runs a set of tasks side by side and reports to its own callback once all of them have
 * succeeded. addTask wraps each task in a ConcurrentTaskCallback and marks it CREATED in the
 * shared Task2.concurrentTasks map. execute starts ConcurrentTaskQueue and launches every task
 * whose status is CREATED or FAILURE. Each callback records SUCCESS or FAILURE in that map,
 * finishes the queue and notifies the owner once every entry is SUCCESS, and forwards failures
 * only selectively.
 */
package app.conversation.tasks

import app.conversation.ConcurrentTaskQueue
import app.core.ErrorType
import app.core.FetchStatus
import app.core.TaskErrorSource
import auth.AuthErrorCode
import auth.AuthException
import log.SdkLog

/**
 * Class for running tasks that can be executed concurrently (in no particular order).
 */
class ConcurrentTasks : Task2() {
    override val logTag: String = "ConcurrentTasks"

    /**
     * One instance per added task; it locks on owner, the same monitor execute holds while
     * starting each task.
     */
    class ConcurrentTaskCallback(private val task:Task2, private val owner: ConcurrentTasks): ConcurrentTaskListener {
        override fun onTaskFinished() {
            synchronized (owner) {
                SdkLog.debug(owner.logTag, "Finished executing task: ${task.logTag}")
                // Marked before the check below so this task counts toward the all-succeeded test.
                Task2.concurrentTasks[task] = FetchStatus.SUCCESS

                if (!allTasksSucceeded()) {
                    return
                }

                // Reached only when every map entry is SUCCESS; with three tasks, the last of the
                // three to report success triggers it.
                ConcurrentTaskQueue.finish()

                owner.callback?.onTaskFinished()
            }
        }

        override fun onTaskUpdate(action: Boolean) {
            owner.callback?.onTaskUpdate(action)
        }

        override fun onTaskAuthFailed(
            taskErrorSource: TaskErrorSource,
            errorType: ErrorType,
            authErrorCode: AuthException,
            error: Exception?
        ) {
            SdkLog.warn(owner.logTag, "Failed to execute task: ${task.logTag}")
            // The check runs before this task is marked FAILURE, so the first failure is still
            // forwarded; once another task is FAILURE, later failures are dropped unless they are
            // auth, certificate or SDK version errors.
            if (shouldPropagateFailure(errorType, authErrorCode)) {
                owner.callback?.onTaskAuthFailed(
                    taskErrorSource,
                    errorType,
                    authErrorCode,
                    error
                )
            }

            Task2.concurrentTasks[task] = FetchStatus.FAILURE
        }

        override fun onTaskFailed(
            taskErrorSource: TaskErrorSource,
            errorType: ErrorType,
            error: Exception?
        ) {
            SdkLog.warn(owner.logTag, "Failed to execute task: ${task.logTag}")
            if (shouldPropagateFailure(errorType, null)) {
                owner.callback?.onTaskFailed(
                    taskErrorSource,
                    errorType,
                    error
                )
            }

            Task2.concurrentTasks[task] = FetchStatus.FAILURE
        }

        /**
         * Expired user or token, invalid certificate and invalid SDK version always return true;
         * otherwise the result is false if any map entry is already FAILURE.
         */
        fun shouldPropagateFailure(errorType: ErrorType, authError: AuthException?): Boolean {
            if(authError == AuthErrorCode.USER_EXPIRED || authError == AuthErrorCode.TOKEN_EXPIRED || authError == AuthErrorCode.INVALID_CERTIFICATE || errorType == ErrorType.INVALID_SDK_VERSION || errorType == ErrorType.INVALID_CERTIFICATE) {
                return true
            }
            Task2.concurrentTasks.forEach { pair ->
                when (pair.value.compareTo(FetchStatus.FAILURE)) {
                    // If any of the tasks encountered a failure, do not propagate the error.
                    0 -> { return false}
                }
            }
            return true
        }

        /**
         * Any status other than SUCCESS, including CREATED or STARTED, gives false; an empty map
         * gives true.
         */
        fun allTasksSucceeded() : Boolean {
            Task2.concurrentTasks.forEach { pair ->
                when (pair.value.compareTo(FetchStatus.SUCCESS)) {
                    0 -> {}
                    else -> { return false}
                }
            }
            return true
        }
    }

    override fun execute() {
        ConcurrentTaskQueue.start()

        Task2.concurrentTasks.forEach { entry ->
            val (t, s) = entry
            synchronized (this) {
                // STARTED and SUCCESS tasks are left alone, so a repeated execute reruns only
                // failed or never-started tasks.
                when (s) {
                    FetchStatus.CREATED,
                    FetchStatus.FAILURE -> {
                        // Each child receives the owner's brandId before it runs, so all of them
                        // work on the same brand.
                        t.brandId = brandId
                        SdkLog.debug(
                            logTag,
                            "Executing task: ${t.logTag} with state: $s"
                        )
                        // Set to STARTED before execute, so a callback fired during execute
                        // overwrites it with the final status.
                        Task2.concurrentTasks[t] = FetchStatus.STARTED
                        t.execute()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun createCallback(task: Task2): ConcurrentTaskListener {
        return ConcurrentTaskCallback(task, this)
    }

    override fun addTask(task: Task2) {
        task.registerCallback(createCallback(task))
        Task2.concurrentTasks[task] = FetchStatus.CREATED
    }
}
