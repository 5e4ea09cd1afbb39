package app.ui

import android.content.res.ColorStateList
import android.widget.CheckBox
import androidx.core.content.ContextCompat

fun applyTintList(checkBox: CheckBox, isActive: Boolean, isChecked: Boolean) {
    val context = checkBox.context
    val active = ContextCompat.getColor(context, R.color.lp_watermark_on_surface)
    val inactive = ContextCompat.getColor(context, R.color.lp_inactive_on_surface)
    // ColorStateList uses the first entry that matches, so the checked state is tested before the
    // unchecked one.
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
    // Checked is active only when isChecked and isActive are both true; unchecked uses the
    // inactive colour.
    val colors = intArrayOf(if (isChecked && isActive) active else inactive, inactive)
    checkBox.buttonTintList = ColorStateList(states, colors)
}
