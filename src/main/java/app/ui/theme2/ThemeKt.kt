package app.ui.theme2

import android.app.Activity
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Fixed light scheme used for both modes; roles left unset keep the lightColorScheme defaults.
 */
private val loyaltyColors = lightColorScheme(
    primary = ColorPalette.black,
    onPrimary = ColorPalette.white,
    primaryContainer = ColorPalette.white,
    background = ColorPalette.white,
    onBackground = ColorPalette.black,
    surface = ColorPalette.white,
    onSurface = ColorPalette.black
)

@Composable
internal fun loyaltyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    statusBar: Boolean = true,
    content: @Composable () -> Unit
) {

    val view = LocalView.current
    // Layout preview has no Activity behind the view, so the cast in applyStatusBarColor would
    // fail there.
    if (!view.isInEditMode && statusBar) {
        // Runs after every successful composition, so the window keeps its status bar.
        SideEffect {
            applyStatusBarColor(view, darkTheme)
        }
    }
    // darkTheme changes nothing: the colour scheme and the status bar are the same either way.
    MaterialTheme(
        colorScheme = loyaltyColors,
        typography = LoyaltyTypography,
        content = content
    )
}

private fun applyStatusBarColor(view: View, darkTheme: Boolean) {
    // Requires the view's context to be the Activity itself; a wrapping context fails this cast.
    val window = (view.context as Activity).window
    window.statusBarColor = ColorPalette.translucentWhite.toArgb()

    // The scheme is light in both modes, so the icons stay dark whatever darkTheme says.
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
}
