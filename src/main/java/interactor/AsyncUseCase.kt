package interactor

/**
 * A use case run from a coroutine: takes its request and returns the result.
 */
abstract class AsyncUseCase<in Request, out Result> {

    abstract suspend fun execute(request: Request): Result
}
