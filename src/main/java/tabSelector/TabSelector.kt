package tabSelector

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.content.Brand
import app.ui.theme2.ColorPalette

/**
 * The brand tabs of TalreTorSection on the pointed tab background: tab 1 selects BOSS, tab 2 HUGO
 * in selectedBrand. While isLoading a click selects nothing.
 */
@Composable
fun tabSelector(
    modifier: Modifier,
    tabData: List<TabData>,
    selectedBrand: MutableState<Brand>?,
    isLoading: Boolean,
    letterSpacing: TextUnit,
) {
    tabRow(modifier, tabData, isSelected = { it.current }) { tab ->
        if (!isLoading) selectedBrand?.value = if (tab.tab == 2) Brand.HUGO else Brand.BOSS
    }
}

/** One TabSelectorTab a tab, in a row on the pointed tab background; isSelected marks the selected ones, onSelect gets the clicked tab. */
@Composable
internal fun tabRow(modifier: Modifier, tabData: List<TabData>, isSelected: (TabData) -> Boolean, onSelect: (TabData) -> Unit) {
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
                        unselectedColor = tab.color,
                        badgeCount = tab.badgeCount,
                        showIcon = false,
                        selected = isSelected(tab),
                        isTab = false,
                        onClick = { onSelect(tab) },
                    )
                }
            }
        },
        backgroundColor = ColorPalette.translucentWhite,
    )
}
