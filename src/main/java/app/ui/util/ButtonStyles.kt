package app.ui.util

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton

/** Apply a consistent style based on the given [color], with optional stroke */
fun MaterialButton.applyColors(color: Int, strokeWidth: Int) {
    // The transparent background makes the button outlined, and the icon, stroke and text all
    // share one color.
    backgroundTintList = ContextCompat.getColorStateList(getContext(), android.R.color.transparent)
    iconTint = ColorStateList.valueOf(color)
    strokeColor = ColorStateList.valueOf(color)
    setStrokeWidth(strokeWidth)
    setTextColor(color)
}

/** Set a solid [color] to the background and remove the stroke; leaving text and icon unaffected */
fun MaterialButton.setSolidTint(color: Int) {
    // A stroke width of zero removes any outline left by applyColors.
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    setStrokeWidth(0)
}

/** The teaser buttons' styling (HeadTeaserBinder): outlined in one color, or a solid background. */
object ButtonStyles {
    fun applyColors(button: MaterialButton, color: Int, strokeWidth: Int) = button.applyColors(color, strokeWidth)

    fun applyBackgroundColor(button: MaterialButton, color: Int) = button.setSolidTint(color)
}
