/*
 * Copies the layout's constraints into a ConstraintSet, lets handler edit that copy, then applies
 * it back.
 */
package de.renrifen.mad.core.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.updateConstraints(handler: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    handler(constraintSet)
    constraintSet.applyTo(this)
}
