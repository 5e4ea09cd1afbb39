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
    // Checked uses the inactive colour; unchecked is active only when isChecked and isActive are
    // both true.
    val colors = intArrayOf(inactive, if (isChecked && isActive) active else inactive)
    checkBox.buttonTintList = ColorStateList(states, colors)
}
