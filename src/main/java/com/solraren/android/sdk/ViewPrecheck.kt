package com.solraren.android.sdk

import android.content.Context

/**
 * A precheck function that determines if we should continue or not
 */
class ViewPrecheck {
    private val checker: ContextGate? =
        ContextGate()

    fun isEnabled(context: Context): Boolean {
        // Uses the application context, so the result does not depend on which Activity or view
        // context is passed.
        return checker?.isEnabled(context.applicationContext) ?: true
    }
}
