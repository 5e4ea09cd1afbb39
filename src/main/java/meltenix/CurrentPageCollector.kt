/*
 * Writes each received zero-based page index into the level state as one-based, skipping equal
 * values.
 */
package meltenix

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class CurrentPageCollector(
    private val selectedLevel: MutableState<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (selectedLevel.value != value + 1) {
            selectedLevel.value = value + 1
        }
    }
}
