/*
 * Runs a background block on a one-at-a-time async dispatcher, hands it an AsyncLauncher bound to
 * that same dispatcher, and reports the outcome through a ResultObserver; runOnMain posts blocks
 * to a one-at-a-time main dispatcher.
 */
package app.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

open class CoroutineRunner(mainDispatcher: CoroutineDispatcher, asyncDispatcher: CoroutineDispatcher) {

	/**
	 * Parallelism 1 keeps blocks on each dispatcher from running concurrently.
	 */
	@OptIn(ExperimentalCoroutinesApi::class)
	private val mainDispatcher = mainDispatcher.limitedParallelism(1)

	@OptIn(ExperimentalCoroutinesApi::class)
	private val asyncDispatcher = asyncDispatcher.limitedParallelism(1)

	private fun handleError(e: Throwable?) {
		// Assertion errors are rethrown instead of being delivered to the observer
		if (e is AssertionError) {
			throw e
		}
	}

	fun runAsync(block: suspend (AsyncLauncher) -> Any?): ResultObserver {
		val observer = ResultObserver()
		asyncDispatcher.createScope().launch {
			val result = try {
				Result.success(block.invoke(AsyncLauncher(asyncDispatcher)))
			}
			catch (e: Throwable) {
				Result.failure(e)
			}
			// e may be null if result is a success
			handleError(result.exceptionOrNull())
			// Not reached for an AssertionError, so the observer never completes in that case.
			observer.complete(result)
		}
		return observer
	}

	fun runOnMain(block: () -> Unit) {
		val scope = mainDispatcher.createScope()
		scope.launch {
			block.invoke()
		}
	}
}
