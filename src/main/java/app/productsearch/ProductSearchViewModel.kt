/*
 * Declares the contract for a product search screen. Abstract loaders return LiveData for filters,
 * suggestions, history, results and sorting options, and other calls save or remove search terms
 * and clear each piece of state. Three public setters take a search result, a product list or
 * sorting options. Each passes the same object first to a protected update hook and then to a
 * protected apply hook, so subclasses keep storing apart from presenting.
 */
package app.productsearch

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct

abstract class ProductSearchViewModel {
    abstract fun loadFilters(searchTerm: String): LiveData<List<Any>>
    abstract fun removeSearchTerm(searchTerm: String)
    abstract fun loadSuggestions(searchTerm: String): LiveData<List<String>>
    abstract fun searchProducts(
        searchTerm: String,
        sorting: String,
        page: Int,
        pageSize: Int
    ): LiveData<ProductSearchResult>

    abstract fun loadProducts(searchTerm: String, sorting: String, page: Int, pageSize: Int)
    abstract fun loadSortingOptions(
        searchTerm: String,
        sorting: String
    ): LiveData<List<Any>>

    abstract fun loadHistory(searchTerm: String): LiveData<List<String>>

    abstract fun saveSearchTerm(searchTerm: String)

    abstract fun clearSearchTerm()

    abstract fun clearSorting()

    abstract fun clearFilters()

    abstract fun clearResults()

    /**
     * The only concrete reset: it clears results first, then filters, then sorting, then the
     * search term, so a subclass whose clear methods depend on each other has to work with this
     * order.
     */
    fun clearAll() {
        clearResults()
        clearFilters()
        clearSorting()
        clearSearchTerm()
    }

    /**
     * Nullable, so callers must handle the case where nothing is available for the given term and
     * sorting pair.
     */
    abstract fun getCachedResult(searchTerm: String, sorting: String): ProductSearchResult?
    fun setSearchResult(productSearchResult: ProductSearchResult) {
        // Runs updateSearchResult before applySearchResult, so an apply implementation can rely on
        // the update having already happened.
        this.updateSearchResult(productSearchResult)
        this.applySearchResult(productSearchResult)
    }


    protected abstract fun updateSearchResult(productSearchResult: ProductSearchResult)

    protected abstract fun applySearchResult(productSearchResult: ProductSearchResult)

    abstract fun showProducts(productList: List<ProductSearchRefinement>)

    /**
     * Uses the same update-then-apply order as setSearchResult, but for product lists.
     */
    fun setProductList(productList: List<SearchProduct>) {
        this.updateProductList(productList)
        this.applyProductList(productList)
    }

    protected abstract fun updateProductList(productList: List<SearchProduct>)

    protected abstract fun applyProductList(productList: List<SearchProduct>)

    abstract fun showSortingOptions(productSearchSortingOptions: List<ProductSearchResultPosition>)

    fun setSortingOptions(productSearchSortingOptions: List<ProductSearchSortingOption>) {
        this.updateSortingOptions(productSearchSortingOptions)
        this.applySortingOptions(productSearchSortingOptions)
    }

    protected abstract fun updateSortingOptions(productSearchSortingOptions: List<ProductSearchSortingOption>)

    protected abstract fun applySortingOptions(productSearchSortingOptions: List<ProductSearchSortingOption>)

}
