/*
 * Draws the screen's top bar as a Row whose background fades to each new backgroundColor and which
 * holds either a Material3 TopAppBar or, at large font scales, a LargeTopAppBar. Both variants
 * share one uppercase title slot, one navigation slot built from TopBarNavigationButton, and one
 * TopAppBarColors set taken from the animated color. Because of that shared color set, the bar's
 * container follows the Row background during a fade. The titleColor parameter is passed to either
 * bar as its scroll behavior.
 */
package app.loyalty.topbar

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import dimens.Dimens
import extensions.blurCompat
import java.util.Locale
import theme.AppTypography
import app.ui.theme2.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopBar(
    modifier: Modifier,
    title: String,
    backgroundColor: Color,
    colors: Color? = null,
    titleColor: TopAppBarScrollBehavior? = null,
    navigateBack: () -> Unit,
    navigateBackText: String,
    subtitle: String? = null,
    actions: (@Composable RowScope.() -> Unit)?,
    navigateToDevOptions: () -> Unit,
    isDebug: Boolean,
) {
    // Remembered once, so the Animatable starts at the first backgroundColor; later colors only
    // change its target, never the instance.
    val primaryColor = remember { Animatable(backgroundColor) }
    val targetColor = backgroundColor

    // Keyed on the target color, so a new color cancels any running animation and starts a 400 ms
    // tween from the current value: switching colors mid-fade continues from the partly blended
    // color instead of jumping.
    LaunchedEffect(targetColor) {
        primaryColor.animateTo(targetColor, tween(400))
    }

    // When isDebug is true, blurCompat is chained ahead of the animated background; otherwise an
    // empty Modifier leaves the chain unchanged.
    Row(
        modifier = modifier
            .then(if (isDebug) Modifier.blurCompat() else Modifier)
            .background(primaryColor.value),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val configuration = LocalContext.current.resources.configuration
        val fontScale = configuration.fontScale
        // The threshold is inclusive: a fontScale of 1.7 or 2.0 selects LargeTopAppBar, while 1.0
        // or 1.5 keeps TopAppBar.
        val isHighFontScale = fontScale >= 1.7f

        // Locale.ROOT makes the uppercase conversion independent of the device language, so
        // locale-specific case rules never change the title.
        val titleContent: @Composable () -> Unit = {
            val uppercaseTitle = title.uppercase(Locale.ROOT)
            Text(
                text = uppercaseTitle,
                color = ColorPalette.primaryText,
                style = AppTypography.titleStyle
            )
        }
        // Positional arguments: the container uses the animated color, the scrolled container uses
        // colors when given and otherwise the same animated color, and icon, title and action
        // content colors all use onSurface.
        val topBarColors = TopAppBarColors(
            primaryColor.value,
            colors ?: primaryColor.value,
            MaterialTheme.colorScheme.onSurface,
            MaterialTheme.colorScheme.onSurface,
            MaterialTheme.colorScheme.onSurface,
        )
        val navigationIcon: @Composable () -> Unit = {
            TopBarNavigationButton(
                Modifier.padding(horizontal = Dimens.topBarHorizontalPadding),
                navigateBackText,
                subtitle,
                navigateBack,
                navigateToDevOptions,
            )
        }

        // Large font scales get the alternative top bar layout
        if (isHighFontScale) {
            LargeTopAppBar(
                title = titleContent,
                modifier = Modifier,
                navigationIcon = navigationIcon,
                actions = actions ?: MainTopBarComposables.emptyActions,
                colors = topBarColors,
                scrollBehavior = titleColor,
            )
        } else {
            TopAppBar(
                title = titleContent,
                modifier = Modifier,
                navigationIcon = navigationIcon,
                actions = actions ?: MainTopBarComposables.emptyContent,
                colors = topBarColors,
                scrollBehavior = titleColor,
            )
        }
    }
}
