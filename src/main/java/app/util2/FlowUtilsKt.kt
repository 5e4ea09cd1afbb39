/*
 * Coroutine Flow helpers collect a flow in a new scope, cancel that scope from inside it, pack the
 * latest values of several flows into tuples, and stop collection when a predicate matches.
 */
package app.util2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

fun CoroutineScope.cancelScope() = coroutineContext.job.cancel()

// Collects the flow in a new scope on the given dispatcher; the callback receives that scope.
fun <T> Flow<T>.collectIn(dispatcher: CoroutineDispatcher = Dispatchers.IO, callback: suspend CoroutineScope.(T) -> Unit) {
    // The scope has no parent and is not returned, so collection ends only when the flow completes
    // or cancelScope runs.
    CoroutineScope(dispatcher).launch {
        collect { callback(it) }
    }
}

/**
 * Emits once both flows have emitted, then again whenever either one does.
 */
fun <A, B> combineFlows2(flow1: Flow<A>, flow2: Flow<B>) = flow1.combine(flow2) { x, y -> x to y }
fun <A, B, C> combineFlows3(flow1: Flow<A>, flow2: Flow<B>, flow3: Flow<C>) =
    combine(flow1, flow2, flow3) { x, y, z -> Triple(x, y, z) }

fun <A, B, C, D> combineFlows4(flow1: Flow<A>, flow2: Flow<B>, flow3: Flow<C>, flow4: Flow<D>) =
    combine(flow1, flow2, flow3, flow4) { x, y, z, w -> Combine4(x, y, z, w) }

fun <T> Flow<T>.cancelWhen(predicate: suspend (T)->Boolean) {
    // For a predicate of it > 2 on the values 1, 2, 3, 4, collection stops after 3.
    collectIn { if (predicate(it)) cancelScope() }
}
