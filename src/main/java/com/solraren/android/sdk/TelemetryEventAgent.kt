/*
 * Gathers telemetry events from a source into an in-memory map keyed by getKey() and persists them
 * on stop. start() launches one collecting job on the agent's own scope. stop() cancels that job
 * and waits for it, then saves and empties the map. collect() stops a running agent first, then
 * folds every stored event into one JSONObject.
 */
package com.solraren.android.sdk

import com.solraren.android.internal.core.telemetry.event.TelemetryEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

internal class TelemetryEventAgent(
    private val eventCollector: TelemetryEventSource<out TelemetryEvent>,
    private val eventStorage: TelemetryEventStorage,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TelemetryAgent {
    private var started: Boolean = false
    override val agentType: AgentType = AgentType.CUSTOM_EVENT
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    private var job: Job? = null
    /**
     * Holds at most one event per key. It is emptied after each save and on reset.
     */
    private val events = mutableMapOf<Any, TelemetryEvent>()

    override fun reset() {
        events.clear()
        // Clearing storage runs in a launched coroutine, so reset returns before the stored events
        // are gone.
        scope.launch {
            eventStorage.clear()
        }
    }

    override fun getState(): AgentState {
        return if (started) {
            AgentState.RECORDING
        } else {
            AgentState.IDLE
        }
    }

    override fun start() {
        if (!started) {
            started = true
            job =
                scope.launch {
                    // Events sharing a key are merged into the one already held.
                    eventCollector.observeEvents().onEach { event ->
                        events[event.getKey()]?.let { current ->
                            events[event.getKey()] = current.merge(event)
                        } ?: run {
                            events[event.getKey()] = event
                        }
                        Unit
                    }.collect()
                }
        }
    }

    override suspend fun stop() {
        if (started) {
            // Joining the cancelled job first means the collector no longer writes to the map
            // while it is saved.
            job?.cancelAndJoin()
            storeOnDisk()
            started = false
        }
    }

    override suspend fun collect(): JSONObject {
        if (started) {
            stop()
        }
        // Each loaded event writes itself into the shared accumulator. With nothing stored, the
        // result is an empty JSONObject.
        return eventStorage.load().fold(JSONObject()) { acc, event ->
            event.appendTo(acc)
            acc
        }
    }

    private suspend fun storeOnDisk() {
        // When nothing was collected, storage is not touched.
        if (events.isEmpty()) return
        eventStorage.save(events.values.toList())
        events.clear()
    }
}
