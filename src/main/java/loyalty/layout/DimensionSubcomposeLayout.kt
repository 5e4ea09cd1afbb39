package loyalty.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize

/**
 * @param mainContent Main UI content
 * @param dependentContent Child UI content. Measured and placed depending on [mainContent].
 * */
@Composable
fun DimensionSubcomposeLayout(
    modifier: Modifier = Modifier,
    mainContent: @Composable () -> Unit,
    dependentContent: @Composable (size: DpSize) -> Unit
) {
    val density = LocalDensity.current
    SubcomposeLayout(modifier = modifier) { constraints ->
        val mainPlaceable: Placeable =
            subcompose(SlotId.Main, mainContent).map {
                // Minimums are dropped so the main content keeps its own size instead of being
                // stretched to the incoming minimum.
                it.measure(constraints.copy(minWidth = 0, minHeight = 0))
            }.first()

        val dependentPlaceable: Placeable =
            subcompose(SlotId.Dependent) {
                // Sizes are converted with the composition's density, not the measure scope's
                dependentContent(with(density) { DpSize(mainPlaceable.width.toDp(), mainPlaceable.height.toDp()) })
            }.map { it.measure(constraints) }.first()

        // The layout takes the main content's size, but only the dependent content is placed. The
        // main content is measured only to supply that size.
        layout(mainPlaceable.width, mainPlaceable.height) {
            dependentPlaceable.place(0, 0)
        }
    }
}

private enum class SlotId { Main, Dependent }
