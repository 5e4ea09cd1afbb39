/*
 * Awaits a wrapped Deferred and casts its value to the caller's chosen type.
 */
package app.async

import kotlinx.coroutines.Deferred

@Suppress("UNCHECKED_CAST")
class AsyncResult(private val deferred: Deferred<*>) {

	suspend fun <T> await(): T {
		return deferred.await() as T
	}
}
