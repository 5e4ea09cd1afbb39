/*
 * Stores a checked flag for Checkable and gives the layout a CheckBox accessibility role.
 * setChecked and toggle only update the field; they trigger no redraw and no listener.
 */
package com.brisadex.brisadex.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import view.helpers.setAccessibilityRole

class CheckableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private var checked: Boolean = false

    init {
        setAccessibilityRole(CheckBox::class)
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        checked = !checked
    }
}
