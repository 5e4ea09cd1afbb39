/*
 * Shows product search results as a product list screen. The query arrives in the fragment
 * arguments and is pushed into the screen's view model on creation. The rows come from
 * SearchResultAdapter.
 */
package search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.productlist.ProductListAdapter
import app.productlist.ProductListViewModel
import app.tracking.AnalyticsTracker
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productlist.ProductListFragment

class SearchResultFragment : ProductListFragment() {

    companion object {
        /**
         * The category id is left empty, and onCreate reads the query back from SEARCH_QUERY.
         */
        fun newInstance(searchQuery: String) = SearchResultFragment().apply {
            arguments = bundleOf("CATEGORY_ID" to "", "SEARCH_QUERY" to searchQuery)
        }
    }

    private val resultsTag = "searchResult"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setIcon(null)
        setTitle(getString(R.string.search_title))
        // Creating the fragment without the query argument fails here with
        // IllegalArgumentException.
        val query = arguments?.getString("SEARCH_QUERY") ?: throw IllegalArgumentException("Need search query")
        createViewModel().searchQuery2.value = query

        AnalyticsTracker.EventTracker.trackScreenView(RepositoryLocator.settingsRepository.getBrand().trackingId, this)
    }

    override fun onResume() {
        super.onResume()
        // A missing or empty adapter list skips the reset, so only a screen that already has rows
        // rebuilds its list.
        if (getListAdapter()?.viewModels.isNullOrEmpty()) return
        createViewModel().listBuilder.reset()
        // The product list's filter and sort bar is always shown (ProductListFragment).
    }

    override fun createViewModel(): ProductListViewModel {
        // ViewModelProvider returns the same instance for this fragment on every call, so onCreate
        // and onResume act on one view model.
        return ViewModelProvider(this).get(ProductListViewModel::class.java)
    }

    override fun createAdapter(): ProductListAdapter = SearchResultAdapter()

    override fun getCategoryName(): String = "internalSearch"

    override fun getListName(): String = "internalSearch"

    override fun getScreenName(): String {
        val language = RepositoryLocator.settingsRepository.getCountryCode().orEmpty().lowercase()
        // For country code DE this gives /de/search, and a null code gives //search.
        return "/" + language + "/search"
    }

    override fun getScreenId() = resultsTag

    override fun getScreenModel() = PageType.SEARCH
}
