/*
 * Scrolls the pager to the page for the one-based level when the received zero-based page index
 * does not already match that level.
 */
package meltenix

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ScrollToPageCollector(
    private val selectedLevel: MutableState<Int>,
    private val pagerState: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (selectedLevel.value != value + 1) {
            pagerState.animateScrollToPage(
                selectedLevel.value - 1
            )
        }
    }

}
