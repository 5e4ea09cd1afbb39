/*
 * Debounces suspend click actions in Compose, so only the last call within the delay window runs.
 */
package ui.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun rememberDebouncedClickHandler(
    debounceMillis: Long = 300L,
): ((suspend () -> Unit) -> Unit) {
    val scope = rememberCoroutineScope()
    // Remembered so the pending job survives recomposition and the next call can cancel it.
    val jobRef = remember { mutableStateOf<Job?>(null) }
    var job by jobRef

    // Each call cancels the pending action and runs the new one after the delay.
    return remember(scope, debounceMillis) {
        { action: suspend () -> Unit ->
            job?.cancel()
            job = scope.launch {
                // With 300 ms, two calls 100 ms apart run only the second action.
                delay(debounceMillis)
                action()
            }
        }
    }
}
