/*
 * Supplies placeholder shapes for the top bar's title, navigation and actions slots, sized from
 * the label text style and the spacing token. The private preview renders MainTopBarSkeleton on
 * its own.
 */
package app.loyalty.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.AppTypography
import skeletons.HexagonSkeleton
import skeletons.LineSkeleton
import be.TokenDefaults

object MainTopBarSkeletonComposables {
  /**
   * A line that fills 60% of the available height, with its height argument taken from the label
   * font size.
   */
  val titleSkeleton: @Composable () -> Unit = {
    LineSkeleton(
        modifier = Modifier.fillMaxHeight(0.6f),
        height = AppTypography.labelStyle.fontSize,
    )
  }

  val navigationSkeleton: @Composable () -> Unit = {
    HexagonSkeleton(
        modifier = Modifier.padding(
            start = TokenDefaults.spacing,
            end = TokenDefaults.spacing,
        ),
    )
  }

  val actionsSkeleton: @Composable RowScope.() -> Unit = {
    LineSkeleton(
        modifier = Modifier.fillMaxWidth(0.2f),
        height = AppTypography.labelStyle.fontSize,
    )
    HexagonSkeleton(
        modifier = Modifier.padding(
            horizontal = TokenDefaults.spacing,
        ),
    )
  }

  private val skeletonPreview: @Composable () -> Unit = {
    MainTopBarSkeleton()
  }
}
