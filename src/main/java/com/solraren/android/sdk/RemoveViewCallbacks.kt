/*
 * On any throwable, removes the posted callback from the view so it no longer runs.
 */
package com.solraren.android.sdk

import android.view.View

internal class RemoveViewCallbacks(private val view: View, private val callback: CallbackRunnable) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        view.removeCallbacks(callback)
    }
}
