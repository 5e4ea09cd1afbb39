/*
 * Holds the search state shared with BaseSearchFragment: queryText receives trimmed input, results
 * is observed to fill the list, and itemCallback receives submitted selections.
 */
package com.brisadex.brisadex.common.search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.util.BaseViewModel
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

open class SearchViewModel(application: Application) : BaseViewModel(application) {

    var itemCallback: ((BaseSearchAdapter.SearchItemViewModel?) -> Unit)? = null
        set(value) { field = value }

    val queryText = just<String?>(null)

    /**
     * Nothing here ever sets a value, so subclasses override it to publish results.
     */
    open val results: LiveData<List<RecyclerViewViewModel>> = MutableLiveData()

}
