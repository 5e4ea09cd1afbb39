/*
 * Adds View and ViewGroup helpers for iterating a group's children, running a task once after the
 * next layout pass, and reading or setting visibility as booleans.
 */
package de.renrifen.mad.core.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

fun ViewGroup.children() = object : Iterable<View> {
    override fun iterator() = object : Iterator<View> {

        private var index = 0
        override fun next() = this@children.getChildAt(index++)

        override fun hasNext() = index < this@children.childCount
    }
}

inline fun View.doOnLayout(crossinline task: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running task, so task runs once per call even if
            // task triggers another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            task()
        }
    })
}

var View.isGone
    get() = visibility == View.GONE
    set(gone) {
        visibility = if (gone) View.GONE else View.VISIBLE
    }

/**
 * Reads true for GONE as well, but setting it to false always forces VISIBLE, even on a gone view.
 */
var View.invisible
    get() = visibility == View.INVISIBLE || isGone
    set(invisible) {
        visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

@JvmName("updateGone")
fun View.setGone(gone: Boolean) {
    isGone = gone
}

@JvmName("updateInvisible")
fun View.setInvisible(invisible: Boolean) {
    this.invisible = invisible
}
