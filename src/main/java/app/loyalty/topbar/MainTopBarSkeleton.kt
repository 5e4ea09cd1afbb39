package app.loyalty.topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.theme2.ColorPalette

/**
 * The top bar's placeholder while it loads (MainTopBarSkeletonKt.java is its compiled form): the large
 * bar from a font scale of 1.7, the regular one below, on the forest colour whether scrolled or not.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopBarSkeleton() {
    val largeFont = LocalContext.current.resources.configuration.fontScale >= 1.7f
    val contentColor = MaterialTheme.colorScheme.onSurface
    val colors = TopAppBarColors(ColorPalette.forest, ColorPalette.forest, contentColor, contentColor, contentColor)
    val skeletons = MainTopBarSkeletonComposables
    if (largeFont) {
        LargeTopAppBar(skeletons.titleSkeleton, Modifier, skeletons.navigationSkeleton, skeletons.actionsSkeleton, colors = colors)
    } else {
        TopAppBar(skeletons.titleSkeleton, Modifier, skeletons.navigationSkeleton, skeletons.actionsSkeleton, colors = colors)
    }
}
