package app.ui.util

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.brisadex.brisadex.common.view.HBButton

/** Apply a consistent style based on the given [color], with optional stroke */
fun HBButton.applyColors(color: Int, strokeWidth: Int) {
    // The transparent background makes the button outlined, and the icon, stroke and text all
    // share one color.
    backgroundTintList = ContextCompat.getColorStateList(getContext(), android.R.color.transparent)
    iconTint = ColorStateList.valueOf(color)
    strokeColor = ColorStateList.valueOf(color)
    setStrokeWidth(strokeWidth)
    setTextColor(color)
}

/** Set a solid [color] to the background and remove the stroke; leaving text and icon unaffected */
fun HBButton.setSolidTint(color: Int) {
    // A stroke width of zero removes any outline left by applyColors.
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    setStrokeWidth(0)
}
