/*
 * Starts a suspend block as a coroutine in a new scope on the given dispatcher and wraps its
 * Deferred for typed awaiting.
 */
package app.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async

class AsyncLauncher(private val asyncDispatcher: CoroutineDispatcher) {

	fun launchAsync(block: suspend () -> Any?): AsyncResult {
		val deferred = asyncDispatcher.createScope().async {
			block.invoke()
		}
		return AsyncResult(deferred)
	}
}
