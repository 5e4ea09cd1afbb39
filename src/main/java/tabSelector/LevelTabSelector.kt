package tabSelector

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette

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
    TabSelectorContainer(
        modifier = modifier,
        content = {
            Row {
                for (tab in tabData) {
                    TabSelectorTab(
                        modifier = Modifier,
                        padding = null,
                        label = tab.title,
                        iconRes = tab.textImageId,
                        selectedColor = tab.color,
                        unselectedColor = tab.selectedTextColor,
                        badgeCount = tab.badgeCount,
                        showIcon = false,
                        selected = tab.tab == selectedLevel.value,
                        isTab = false,
                        onClick = { selectedLevel.value = tab.tab },
                    )
                }
            }
        },
        backgroundColor = ColorPalette.translucentWhite,
    )
}
