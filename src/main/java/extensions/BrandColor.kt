/*
 * Maps each Brand to its accent colour; this when has no else branch, so every new Brand value
 * must be added here for it to compile.
 */
package extensions

import androidx.compose.ui.graphics.Color
import app.content.Brand
import app.ui.theme2.ColorPalette
import app.ui.theme2.SecondaryColorPalette

fun Brand.getBrandColor(): Color = when (this) {
     Brand.HUGO -> SecondaryColorPalette.teal
     Brand.BOSS -> ColorPalette.green
}
