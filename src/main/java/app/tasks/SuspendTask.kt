package app.tasks

/**
 * A task run from a coroutine. SuspendTask.java is its compiled form (execute(Continuation) is the
 * suspend function); its Kotlin users override and call execute() as suspend and read the Result.
 */
abstract class SuspendTask {

    abstract suspend fun execute(): Result<Unit>
}
