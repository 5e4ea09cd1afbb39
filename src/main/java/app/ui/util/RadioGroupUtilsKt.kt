/*
 * Helpers for radio groups and text views: list a group's buttons, reorder a group so one given
 * button comes first, and show a text view only when its text is not blank.
 */
package app.ui.util

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

fun RadioGroup.getRadioButtons(): List<RadioButton> {
    val childList = mutableListOf<RadioButton>()
    for (i in 0 until childCount) {
        // Throws ClassCastException if any child is not a RadioButton.
        childList += getChildAt(i) as RadioButton
    }
    return childList
}

fun RadioGroup.moveToTop(topRadioButton: RadioButton) {
    val childList = getRadioButtons()

    // The children are captured before removal, so the others are re-added in their original order
    // after the top button.
    removeAllViews()

    addView(topRadioButton)
    childList.onEach {
        if (it != topRadioButton) addView(it)
    }
}

fun TextView.setTextOrHide(text: String?) {
    // Blank text such as "  " is still assigned, but the view is hidden.
    this.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
    this.text = text
}
