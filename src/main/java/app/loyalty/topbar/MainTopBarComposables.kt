/*
 * Holds shared no-op lambdas for the top bar's actions and content slots, and two private previews
 * that render MainTopBar with an empty title and with a sample title. Both previews pass the theme
 * background, the back label from string resources, no-op callbacks, no actions and isDebug =
 * false. The file-level opt-in covers the experimental Material 3 APIs used in this file.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.loyalty.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme2.ColorPalette
import com.brisadex.brisadex.loyalty.R

object MainTopBarComposables {
  /**
   * A RowScope slot that emits nothing, for a top bar that has no action items.
   */
  val emptyActions: @Composable RowScope.() -> Unit = {}

  val emptyContent: @Composable RowScope.() -> Unit = {}

  private val previewActions: @Composable RowScope.() -> Unit = {}

  private val previewWithoutTitle: @Composable () -> Unit = {
    MainTopBar(
        modifier = Modifier,
        title = "",
        backgroundColor = ColorPalette.background,
        navigateBack = {},
        navigateBackText = stringResource(R.string.top_bar_navigation),
        actions = previewActions,
        navigateToDevOptions = {},
        isDebug = false,
    )
  }

  private val previewTitleActions: @Composable RowScope.() -> Unit = {}

  /**
   * This preview differs from the first only in its title text.
   */
  private val previewWithTitle: @Composable () -> Unit = {
    MainTopBar(
        modifier = Modifier,
        title = "Title current screen",
        backgroundColor = ColorPalette.background,
        navigateBack = {},
        navigateBackText = stringResource(R.string.top_bar_navigation),
        actions = previewTitleActions,
        navigateToDevOptions = {},
        isDebug = false,
    )
  }
}
