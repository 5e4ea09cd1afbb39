/*
 * Shows a horizontal pager of tab pages with a row of dot indicators below it, and keeps the pager
 * in step with a shared one-based level state. The level and the pager's zero-based current page
 * are linked both ways. One effect scrolls the pager when the level changes, and another collects
 * the current page and writes it back as the level. Each page is centred using side padding
 * derived from the screen width and a fixed item width.
 */
package meltenix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.theme2.ColorPalette
import be.TokenDefaults
import tabSelector.TabData
import kotlinx.coroutines.launch

@Composable
fun MelteNix(
    modifier: Modifier,
    pages: List<TabData>,
    selectedLevel: MutableState<Int>,
    title: String?,
    subtitle: String?,
    footer: String?,
) {
    val coroutineScope = rememberCoroutineScope()

    // Screen width in dp, as a float so the padding arithmetic below keeps fractions.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val itemWidth = 250f
    // Two thirds of the item width, (2 * 250) / 3 ≈ 166.67 dp, remembered across recompositions.
    val pageWidth = remember { ((2 * itemWidth) / 3).dp }
    val levelPercent = remember { 66 }

    // The level is one-based and pages are zero-based, so level 1 opens page 0.
    val pagerState = rememberPagerState(initialPage = selectedLevel.value - 1) { pages.size }

    // Pads both sides equally so a 250 dp item sits centred; on a 400 dp screen this gives (400 -
    // 250) / 2 = 75 dp.
    val horizontalPadding = ((screenWidth - itemWidth) / 2).dp
    val pageSpacing = TokenDefaults.pageSpacing

    // Scroll the pager to follow changes of the selected level. Each change checks the current
    // page once; the scroll runs in the outer scope, so the level changes it reports on its way do
    // not cancel it.
    LaunchedEffect(selectedLevel.value) {
        coroutineScope.launch {
            ScrollToPageCollector(selectedLevel, pagerState).emit(pagerState.currentPage)
        }
    }

    // Report the current page back as the selected level
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect(
                CurrentPageCollector(selectedLevel)
            )
    }

    // Pages are keyed by their tab, so a page's state follows its tab rather than its position in
    // the list.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        pageSpacing = pageSpacing,
        key = { index -> pages[index].tab },
    ) { index ->
        MelteNixPage(
            pagerState,
            index,
            pageWidth,
            itemWidth.dp,
            pages[index],
            levelPercent,
            100,
            subtitle,
            title,
            footer,
        )
    }
    Row(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = TokenDefaults.indicatorTopPadding),
        horizontalArrangement = Arrangement.Center
    ) {
        // One 4 dp dot per page; the dot of the current page is white and the others use the
        // deeper glass colour.
        repeat(pagerState.pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) ColorPalette.white else ColorPalette.glassDeep
            Spacer(
                modifier = Modifier
                    .padding(TokenDefaults.indicatorPadding)
                    .clip(CircleShape)
                    .background(color)
                    .size(4.dp),
            )
        }
    }
}
