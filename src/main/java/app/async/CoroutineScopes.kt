/*
 * Makes a new scope whose SupervisorJob stops one failing child cancelling the others.
 */
package app.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun CoroutineDispatcher.createScope(): CoroutineScope {
	return CoroutineScope(SupervisorJob() + this)
}
