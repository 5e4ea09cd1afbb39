/*
 * Describes a view as an analytics target, computing both of its paths once at construction.
 */
package com.solraren.android.sdk

import android.view.View
import android.view.ViewParent

internal class ViewTarget(view: View) : AnalyticsTarget {

    companion object {
        /**
         * Shared by every instance and built with the default path rules.
         */
        val pathDescriptor = PathDescriptor(ViewPathGenerator(PathRules.defaults()))
        fun pathForParent(parent: ViewParent?): String? {
            (parent as? View)?.let { wrapView ->
                return ViewResourceNames.entryName(wrapView, null)
            }
            return null
        }
    }

    /**
     * A view with id 0 falls back to its parent's entry name, or to null if the parent is not a
     * View.
     */
    private val idPath: String? = when {
        view.id != 0 -> ViewResourceNames.entryName(view, "null")
        else -> pathForParent(view.parent)
    }
    private val analyticsPath: String = pathDescriptor.generateAnalyticsPath(view)

    override fun path(): String = analyticsPath

    fun getIdPath() = idPath
}
