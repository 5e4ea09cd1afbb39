package palette

import app.ui.theme2.ColorPalette

/**
 * The colours of the developer options' form fields.
 */
object AppColors {
    val fieldContainer = ColorPalette.white
    val fieldTrailingIcon = ColorPalette.black
}
