/*
 * Renders a single tab-selector item as a Material 3 button whose content is a centered row:
 * either an icon or a text label, an optional trailing icon, and an optional circular count badge.
 * TabSelectorTab sets up accessibility semantics and the button colors, then passes every display
 * parameter to the private TabSelectorTabButton. The two flags isTab and selected pick one of
 * three color schemes: non-tab unselected, non-tab selected, or tab (whatever selected is). Icons
 * and the badge text are hidden from accessibility, so only the button node itself is announced.
 */
package tabSelector

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brisadex.brisadex.loyalty.R
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import app.ui.theme2.ColorPalette
import app.ui.theme2.FontSizes
import be.TokenDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer

/**
 * The caller must supply the modifier; only the semantics block is added to it. The label and
 * iconRes parameters default to null, and the other parameters have no defaults.
 */
@Composable
fun TabSelectorTab(
    modifier: Modifier,
    padding: Dp?,
    label: String? = null,
    iconRes: Int? = null,
    selectedColor: Color,
    unselectedColor: Color,
    badgeCount: Int?,
    showIcon: Boolean,
    selected: Boolean,
    isTab: Boolean,
    onClick: () -> Unit,
) {
    // Selected state and role are set only for non-tab items; tabs are hidden from accessibility instead.
    val mergedModifier = modifier.semantics {
        if (isTab) {
            hideFromAccessibility()
        } else {
            // The explicit this is needed because the Boolean parameter named selected shadows the
            // semantics property of the same name inside this lambda.
            this.selected = selected
            role = Role.Tab
        }
    }
    // The container color and the content color are both translucentWhite. The row's children set
    // their own tint, so the content color does not reach them.
    val buttonColors =
        ButtonDefaults.buttonColors(ColorPalette.translucentWhite, ColorPalette.translucentWhite)

    // The Button content lambda has a RowScope receiver, which is why TabSelectorTabButton is
    // declared as a RowScope extension.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = mergedModifier,
        colors = buttonColors,
        content = {
        TabSelectorTabButton(
            padding,
            isTab,
            selected,
            selectedColor,
            iconRes,
            label,
            showIcon,
            badgeCount,
            unselectedColor
        )
    })
}

@Composable
private fun RowScope.TabSelectorTabButton(
    padding: Dp?,
    isTab: Boolean,
    selected: Boolean,
    selectedColor: Color,
    iconRes: Int?,
    label: String?,
    showIcon: Boolean,
    badgeCount: Int?,
    unselectedColor: Color,
) {
    // The IntrinsicSize.Min height gives the trailing icon a finite height to fill. When padding
    // is non-null, it is used as a fixed width for the row.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(
                horizontal = TokenDefaults.horizontalPadding,
                vertical = TokenDefaults.verticalPadding,
            )
            .then(if (padding != null) Modifier.width(padding) else Modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Gray when neither a tab nor selected, palette color for tabs and unselected items, otherwise the selected color
        var tint = selectedColor
        if (!isTab && !selected) {
            tint = ColorPalette.gray
        } else if (isTab || !selected) {
            tint = ColorPalette.translucentWhite
        }

        // When iconRes is set, it takes precedence and the label is never shown. When both are
        // null, the text "Tab 1" is shown.
        if (iconRes != null) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = tint,
                modifier = Modifier.semantics { hideFromAccessibility() }
            )
        } else {
            Text(
                text = label ?: "Tab 1",
                color = tint,
            )
        }

        // Applying fillMaxHeight and then aspectRatio(1f) makes this icon a square as tall as the
        // row's intrinsic height, after the vertical spacing inset.
        if (showIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_tab_trailing),
                contentDescription = null,
                tint = tint,
                modifier = Modifier.semantics { hideFromAccessibility() }
                    .padding(start = TokenDefaults.spacing)
                    .padding(
                        vertical = TokenDefaults.spacing
                    )
                    .fillMaxHeight()
                    .aspectRatio(1f)
            )
        }

        // A null, zero or negative count shows no badge, and the spacer appears only together with
        // the badge.
        if (badgeCount != null && badgeCount > 0) {
            Spacer(Modifier.width(TokenDefaults.spacing))
            // The circle and digit colors swap between non-tab states: unselected gives an
            // unselectedColor circle with white text, and selected gives a white circle with
            // unselectedColor text. A tab uses translucentWhite for both.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        color = if (!isTab && !selected) unselectedColor else if (!isTab && selected) ColorPalette.white else ColorPalette.translucentWhite,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Setting includeFontPadding to false removes the extra font padding, so the
                // digits center vertically inside the 16dp circle.
                Text(
                    text = badgeCount.toString(),
                    color =
                        if (!isTab && !selected)
                            ColorPalette.white
                        else if (!isTab && selected)
                            unselectedColor
                        else
                            ColorPalette.translucentWhite
                    ,
                    style = TextStyle(
                        fontSize = FontSizes.badge,
                        fontWeight = FontWeight.Bold,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                    modifier = Modifier.semantics { hideFromAccessibility() },
                )
            }

        }
    }
}
