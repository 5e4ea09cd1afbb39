/*
 * Predicate true only for AppBarLayout instances; null and anything else yield false.
 */
package com.solraren.android.sdk

import com.google.android.material.appbar.AppBarLayout

internal object AppBarLayoutMatcher : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean {
        return view is AppBarLayout
    }
}
