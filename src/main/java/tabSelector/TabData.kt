package tabSelector

import androidx.compose.ui.graphics.Color

import app.ui.theme2.ColorPalette

/**
 * current has no default, so every caller must state it. Unset colors fall back to a white tab
 * with black selected text.
 */
data class TabData(
    /**
     * Tab identifier
     */
    val tab: Int,
    /**
     * Tab title
     */
    val title: String? = null,
    /**
     * Provides a image to displayed on tab
     */
    val textImageId: Int? = null,
    /**
     * Color of tab
     */
    val color: Color = ColorPalette.white,
    /**
     * Text color of the selected tab
     */
    val selectedTextColor: Color = ColorPalette.black,
    /**
     * Badge count shown on the tab
     */
    val badgeCount: Int? = null,
    /**
     * Whether the tab is locked
     */
    val locked: Boolean = false,
    /**
     * Is current tab in display
     */
    val current: Boolean,
    /**
     * Level progress
     */
    val levelProgress: Float? = null,
    val stateDescription: String? = null,
    val testTag: String? = null
)
