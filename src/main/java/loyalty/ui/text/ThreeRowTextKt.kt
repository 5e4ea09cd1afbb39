/*
 * Renders a string as a flow of uppercase words on a tinted band below a divider, and measures
 * each word to work out how the words break into rows. Each word's Text reports its width through
 * recordRowSize into a map held in state and keyed by word index. Each new map value re-keys both
 * LaunchedEffects, which then rerun over the latest widths. One effect packs the widths into
 * screen-wide rows and stores the row count and the last row's width; the other stores how many
 * times the total width fits the screen, never below two.
 */
package loyalty.ui.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.text.TextSplitter
import app.ui.components.SectionDivider
import app.ui.theme2.ColorPalette
import app.ui.theme2.FontSizes
import be.TokenDefaults

@Composable
fun ThreeRowText(
    modifier: Modifier,
    text: String,
    color: Color = ColorPalette.white,
    backgroundColor: Color = ColorPalette.translucentWhite,
) {
    val fontSize = FontSizes.textLg
    val fontWeight = FontWeight.SemiBold
    val inset = TokenDefaults.horizontalPadding
    val density = LocalDensity.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val wordList = TextSplitter().split(text)
    // Maps word index to measured width; the map is replaced rather than mutated, so each change
    // shows up as a new state value and effect key.
    val rowMap = remember { mutableStateOf<Map<Int, Dp>>(emptyMap()) }
    val rowCount = remember { mutableIntStateOf(2) }
    val lineCount = remember { mutableIntStateOf(0) }
    val rowWidth = remember { mutableStateOf(0.dp) }

    // Groups the measured word widths into rows that fit the screen width.
    LaunchedEffect(readRowMap(rowMap)) {
        val rows = mutableListOf<Dp>()
        readRowMap(rowMap).forEach { (_, size) ->
            val adjustedWidth = size + inset * 2
            // Greedy packing in map order: with a 360dp screen, 16dp inset and widths 100, 150,
            // 120, the padded widths are 132, 182, 152; 132+182=314 fits, 314+152=466 does not,
            // giving rows [314, 152].
            if (rows.isNotEmpty() && rows.last() + adjustedWidth > screenWidth) {
                rows.add(adjustedWidth)
            } else if (rows.isEmpty()) {
                rows.add(adjustedWidth)
            } else {
                rows[rows.lastIndex] += adjustedWidth
            }
        }
        writeLineCount(lineCount, rows.size)
        writeRowWidth(rowWidth, rows.lastOrNull() ?: 0.dp)
    }

    LaunchedEffect(readRowMap(rowMap)) {
        // Dividing Dp by Dp yields a Float over the raw widths without the inset: 360dp over a
        // 300dp total gives 1.2, truncated to 1 and raised to 2.
        val rowsFit =
            (screenWidth / readRowMap(rowMap).values.fold(0.dp) { acc, dp -> acc + dp }).toInt()
                .coerceAtLeast(2)
        writeRowCount(rowCount, rowsFit)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clearAndSetSemantics { setTextSemantics(text) }
            .semantics(mergeDescendants = true) { hideSemantics() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionDivider()

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
            ) {
                wordList.forEachIndexed { index, word ->
                    Text(
                        text = word.uppercase(),
                        modifier = Modifier
                            .padding(horizontal = inset)
                            .onGloballyPositioned {
                                // Because this modifier comes after padding, the reported size is
                                // the word's text width only.
                                recordRowSize(index, density, rowMap, it)
                            },
                        color = color,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                    )
                }
            }
        }
    }
}

private fun readRowMap(rowMap: MutableState<Map<Int, Dp>>): Map<Int, Dp> = rowMap.value

private fun writeRowMap(rowMap: MutableState<Map<Int, Dp>>, value: Map<Int, Dp>) {
    rowMap.value = value
}

private fun writeRowWidth(rowWidth: MutableState<Dp>, value: Dp) {
    rowWidth.value = value
}

private fun writeRowCount(rowCount: MutableIntState, value: Int) {
    rowCount.intValue = value
}

private fun writeLineCount(lineCount: MutableIntState, value: Int) {
    lineCount.intValue = value
}

private fun recordRowSize(
    index: Int,
    density: Density,
    rowMap: MutableState<Map<Int, Dp>>,
    coordinates: LayoutCoordinates,
) {
    // toMutableMap copies into an insertion-ordered map, and that order is the order the row
    // grouping walks. Rewriting an unchanged width produces an equal map, which the default
    // structural policy does not treat as a change.
    val current = readRowMap(rowMap).toMutableMap()
    current[index] = with(density) { coordinates.size.width.toDp() }
    writeRowMap(rowMap, current)
}

private fun SemanticsPropertyReceiver.setTextSemantics(text: String) {
    contentDescription = text
}

private fun SemanticsPropertyReceiver.hideSemantics() {
    hideFromAccessibility()
}
