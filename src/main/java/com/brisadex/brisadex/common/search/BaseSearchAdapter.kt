/*
 * Declares an abstract base adapter for search lists, whose item view models carry a selected flag
 * that defaults to true.
 */
package com.brisadex.brisadex.common.search

import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

abstract class BaseSearchAdapter : RecyclerViewAdapter() {

    abstract class SearchItemViewModel(id: String, type: Int = 0, val selected: Boolean = true) : RecyclerViewViewModel(id, type)

    companion object
}
