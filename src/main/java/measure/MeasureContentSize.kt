package measure

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize

/**
 * Measures viewToMeasure without placing it, then composes content with that size (in dp), e.g. to
 * draw a background exactly as large as the view it sits behind.
 */
@Composable
fun MeasureContentSize(
    modifier: Modifier = Modifier,
    viewToMeasure: @Composable () -> Unit,
    content: @Composable (DpSize) -> Unit,
) {
    SubcomposeLayout(modifier) { constraints ->
        val measured = subcompose("viewToMeasure", viewToMeasure).map { it.measure(Constraints()) }
        val size = DpSize(
            (measured.maxOfOrNull { it.width } ?: 0).toDp(),
            (measured.maxOfOrNull { it.height } ?: 0).toDp(),
        )
        val placeables = subcompose("content") { content(size) }.map { it.measure(constraints) }
        layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
