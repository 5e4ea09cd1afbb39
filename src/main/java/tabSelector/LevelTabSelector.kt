package tabSelector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The level tabs of the benefits view on the pointed tab background: a click on a tab selects its
 * level in selectedLevel (the carousel and the level benefits pager follow it).
 */
@Composable
fun levelTabSelector(
    modifier: Modifier,
    tabData: List<TabData>,
    selectedLevel: MutableState<Int>,
) {
    tabRow(modifier, tabData, isSelected = { it.tab == selectedLevel.value }) { tab -> selectedLevel.value = tab.tab }
}
