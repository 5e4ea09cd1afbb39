/*
 * Draws one pager tab as a hexagon progress badge whose size, padding, number font size and
 * horizontal alignment all follow how far the pager has scrolled from this tab's index. A single
 * value from 0 to 1 is worked out from the pager state and drives each of these blends. Inside the
 * badge, the centred tab number is always shown. One overlay is added on top of it, picked by
 * whether the tab is current, locked or neither.
 */
package meltenix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.foundation.layout.Box
import androidx.constraintlayout.compose.ConstraintLayout
import com.brisadex.brisadex.loyalty.R
import app.ui.theme2.AppTypography
import app.ui.theme2.ColorPalette
import app.ui.theme2.FontSizes
import be.TokenDefaults
import tabSelector.TabData
import kotlin.math.absoluteValue

@Composable
internal fun MelteNixPage(
    pagerState: PagerState,
    index: Int,
    unselectedSize: Dp,
    size: Dp,
    page: TabData,
    unselectedTabFontSize: Int,
    selectedTabFontSize: Int,
    selectedTabLabel: String?,
    lockedTabLabel: String?,
    unlockedTabLabel: String?
) {
    // Distance of this page from the scroll position, limited to 0..1. For example, currentPage 2,
    // index 3 and offset fraction 0.25 give (2-3)+0.25 = -0.75, so 0.75. Pages two or more away
    // stop at 1.
    val pageOffset = ((pagerState.currentPage - index) + pagerState.currentPageOffsetFraction).absoluteValue.coerceIn(0f, 1f)

    // This is 1 when the page is centred and 0 when it is one page or more away.
    val fraction = 1 - pageOffset

    // Straight-line blend from unselectedSize to size. With fraction 0.25, size 100dp and
    // unselectedSize 60dp, the result is 0.25*40+60 = 70dp.
    val currentSize: Dp = (fraction * (size - unselectedSize)) + unselectedSize
    // The hexagon padding grows from 10 on far pages to 20 on the centred page.
    val extraPadding: Float = 10f + 10f * fraction

    // Horizontal bias for the content. Pages after currentPage get a negative bias, which pulls
    // them left. Pages before it get a positive bias. The page equal to currentPage stays at 0
    // whatever the offset fraction. For example, index 3 with pageOffset 0.75 gives -0.75.
    val direction =
        if (index >= pagerState.currentPage) {
            if (index > pagerState.currentPage) -pageOffset else 0f
        } else {
            pageOffset
        }

    // The box keeps the full size, so each page takes the same space while the content inside
    // shrinks and shifts.
    Box(
        modifier = Modifier.size(size),
        contentAlignment = BiasAlignment(direction, 0f)
    ) {
        // A null levelProgress is drawn as 0.
        ProgressHexagon(
            modifier = Modifier,
            padding = extraPadding,
            progress = page.levelProgress ?: 0f
        ) {
            // Sizing the layout to currentSize makes the number, labels and lock icon scale with
            // the scroll.
            ConstraintLayout(modifier = Modifier.size(currentSize)) {
                // Get references
                val (tabText, labelText, stateText, lockIcon) = createRefs()

                // The number is centred both ways in the shrinking layout.
                val textModifier = Modifier.constrainAs(tabText) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                // The text adds a leading 0 before the tab value, so 3 shows as "03" and 12 as
                // "012". The font size uses the same blend: 14 and 24 with fraction 0.5 give 19sp.
                val pageNum = page.tab

                // Tab number text
                Text(modifier = textModifier,
                    text = "0${pageNum}",
                    color = ColorPalette.glassDeep,
                    fontSize = (unselectedTabFontSize + fraction * (selectedTabFontSize - unselectedTabFontSize)).sp,
                    fontWeight = FontWeight.Bold)

                // The current case is checked first, so a tab that is both current and locked
                // shows the current label.
                when {
                    // The label is centred like the number, and its top padding pushes it down. A
                    // null label becomes an empty string.
                    page.current -> {
                        // Label text
                        Text(modifier = Modifier
                            .constrainAs(labelText) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(top = TokenDefaults.tabTopPadding),
                            text = (selectedTabLabel ?: "").uppercase(),
                            style = AppTypography.tabLabel)
                    }

                    // The lock icon is one fifth of currentSize wide and square. It has no content
                    // description and is hidden from accessibility.
                    page.locked -> {
                        Icon(modifier = Modifier
                            .constrainAs(lockIcon) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .semantics(
                                properties = { hideFromAccessibility() }
                            )
                            .width(currentSize / 5)
                            .aspectRatio(1f),
                            painter = painterResource(id = R.drawable.ic_lock),
                            contentDescription = null,
                            tint = ColorPalette.white)

                        // Label text, placed below the lock icon
                        Text(modifier = Modifier
                            .constrainAs(labelText) {
                                // The label is tied to the bottom of the lock icon instead of
                                // being centred, so it has no bottom constraint.
                                top.linkTo(lockIcon.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(top = TokenDefaults.tabTopPadding),
                            text = (lockedTabLabel ?: "").uppercase(),
                            style = AppTypography.tabLabel)
                    }

                    else -> {
                        // Label text
                        Text(modifier = Modifier
                            .constrainAs(stateText) {
                                // This case uses the stateText reference, with white text at the
                                // button font size instead of the tabLabel style.
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(top = TokenDefaults.tabTopPadding),
                            text = (unlockedTabLabel ?: "").uppercase(),
                            color = ColorPalette.white,
                            fontSize = FontSizes.button
                        )
                    }
                }
            }
        }
    }
}
