/*
 * Sets one drawable on the right side of a TextView or RadioButton, sized to its intrinsic bounds,
 * and clears the other three sides.
 */
package app.android.util

import android.graphics.drawable.Drawable
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes

fun RadioButton.setRadioEndDrawable(drawable: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setTextEndDrawableRes(@DrawableRes resId: Int) {
    // A resource id of 0 means no drawable for that side.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}

fun TextView.setTextEndDrawable(drawable: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}
