package ui.galdalio

import android.app.Activity
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val themeColors: ColorScheme = lightColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    primaryContainer = Color.White,
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
)

@Composable
fun GaldalioTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // updateSystemBars casts the context to Activity, which an edit-mode preview view does not
    // provide.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the window keeps its status bar
        // appearance.
        SideEffect {
            updateSystemBars(view, darkTheme)
        }
    }

    // The color scheme is always the light one; darkTheme changes nothing.
    MaterialTheme(
        colorScheme = themeColors,
        typography = MaterialTheme.typography,
        content = content
    )
}

// Lets the content draw behind the system bars and sets the status bar appearance.
private fun updateSystemBars(view: View, darkTheme: Boolean) {
    val context = view.context
    (context as Activity).apply {
        val window = window
        // Content then draws under the system bars and has to handle their insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The scheme is light in both modes (white behind the status bar), so the icons stay dark
        // whatever darkTheme says.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }
}
