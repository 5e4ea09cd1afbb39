package app.layout

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The window's width class (getWindowSizeClass): below 600 dp Small, below 840 dp Medium, else Large.
 */
enum class WindowSizeClass { Small, Medium, Large }

/**
 * The window size class of the loyalty app's window, provided at its entry point.
 */
val LocalWindowSizeClass = staticCompositionLocalOf { WindowSizeClass.Small }
