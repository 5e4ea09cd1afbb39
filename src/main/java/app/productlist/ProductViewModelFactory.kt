/*
 * Builds SearchProductViewModel items whose add-to-cart and selection lambdas report to the shared
 * ProductActionHolder. Also derives brand refinements and search filters from the brand in the
 * settings repository. combineResults merges paged results, kept per brand and page index, into
 * one DataResource with an overall status. It returns null until every brand has a count and a
 * loaded first page.
 */
package app.productlist

import androidx.lifecycle.LiveData
import category.buildRefinements
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.toBrandRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.toQueryParameters
import com.brisadex.repositories.repository.shop.productsearch.toRefineParameters
import com.brisadex.repositories.repository.shop.productsearch.toRefinementType
import com.brisadex.repositories.repository.shop.productsearch.valueToQueryParameter
import com.brisadex.repositories.repository.shop.productsearch.valueToRefinementType
import de.renrifen.mad.core.resources.DataResource
import errors.error
import app.locator2.RepositoryLocator
import app.productlist2.SearchProductViewModel

open class ProductViewModelFactory(private val eventHandler: ProductActionHolder) {

    fun createProductViewModel(
        product: SearchProduct,
        isProductTile: Boolean,
        listingId: String?,
        searchIndex: Int?,
        selectedSize: String? = null,
    ): SearchProductViewModel {
        // The login state is read once here, so the view model does not see later login changes.
        return SearchProductViewModel(product, RepositoryLocator.customerRepository.isLoggedIn, isProductTile,
            {
                trackAddToCart(product, listingId, selectedSize, searchIndex)
            },
            { isSelected: Boolean ->
                notifyProductSelected(product, isSelected, listingId, searchIndex)
            }
        ).also {
            // The size is set after construction because the constructor has no parameter for it.
            it.selectedSize = selectedSize
        }

    }

    private fun trackAddToCart(product: SearchProduct, listingId: String?, selectedSize: String?, searchIndex: Int?) {
        // If no cartHandler is set, the tap is dropped silently.
        eventHandler.cartHandler?.addToCart(product.variantId, listingId, selectedSize, product.brand, listingId, searchIndex)
    }

    private fun notifyProductSelected(product: SearchProduct, isProductTile: Boolean, sourceId: String?, index: Int?) {
        eventHandler.onProductSelected?.invoke(product, isProductTile, sourceId, index)
    }

    private fun isBrandRefinement(refinement: ProductSearchRefinement) =
        refinement.toRefinementType() == ProductSearchRefinementType.BRAND

    private fun isBrandValue(value: ProductSearchRefinementValue) =
        value.valueToRefinementType() == ProductSearchRefinementType.BRAND

    /**
     * Uses only the first brand refinement. It keeps the value whose string Brand.fromValue maps
     * to the current settings brand. The result is empty if refinements are not loaded, no brand
     * refinement exists, or nothing matches, so it never holds more than one value.
     */
    fun findSelectedBrandValue(refinements: LiveData<DataResource<List<ProductSearchRefinement>>>): Set<ProductSearchRefinementValue> {
        val selectedValue = refinements.value?.data?.firstOrNull(::isBrandRefinement)?.values?.find {
            it.value.let(Brand.Companion::fromValue) == RepositoryLocator.settingsRepository.brand
        } ?: return emptySet()
        return setOf(selectedValue)
    }

    fun removeBrandRefinements(list: List<ProductSearchRefinement>?): List<ProductSearchRefinement>? {
        // Works on a copy, so the caller's list is left untouched; a null input gives null.
        val selectedRefinements = list?.toMutableList()
        selectedRefinements?.removeIf(::isBrandRefinement)
        return selectedRefinements?.toList()
    }

    fun removeBrandValues(set: Set<ProductSearchRefinementValue>?): Set<ProductSearchRefinementValue>? {
        // Goes through a list to filter, then back to a set; a null input gives null.
        val selectedValues = set?.toMutableList()
        selectedValues?.removeIf(::isBrandValue)
        return selectedValues?.toSet()
    }

    /**
     * Worked example with totalSearched 20: indices 0 to 3 become tiles with search indices 20 to
     * 23. Index 4 gives (4+1)%5 == 0, so it is not a tile and gets search index 24.
     */
    protected open fun buildProductViewModels(
        products: List<SearchProduct>,
        totalSearched: Int,
        listingId: String?
    ): List<SearchProductViewModel> = products.mapIndexed { index, product ->
        // Every 5th product is not shown as a product tile
        val isProductTile = (index + 1) % 5 != 0
        return@mapIndexed createProductViewModel(product, isProductTile, listingId, index + totalSearched)
    }

    /**
     * This extension is declared inside the class, so it can only be called with a factory in
     * scope. It goes through the open buildProductViewModels, so overrides in subclasses apply.
     */
    fun List<SearchProduct>.createProductViewModels(
        totalSearched: Int,
        listingId: String?,
    ): List<SearchProductViewModel> = buildProductViewModels(this, totalSearched, listingId)

    /**
     * Always returns a one-entry map keyed by ProductBrand.NONE. For ALL_BRANDS no brand parameter
     * is sent. Any other brand becomes a refinement placed between the category refinements and
     * the user-selected ones.
     */
    fun buildSearchFilters(
        selectedCategory: Category,
        selectedRefinements: Set<ProductSearchRefinement>,
    ) = mapOf(
        ProductBrand.NONE to if (RepositoryLocator.settingsRepository.brand == Brand.ALL_BRANDS) {
            toRefineParameters(
                listOf(
                    *buildRefinements(selectedCategory).toTypedArray(),
                    *selectedRefinements.toList().toQueryParameters().toTypedArray()
                )
            )
        } else {
            toRefineParameters(
                listOf(
                    *buildRefinements(selectedCategory).toTypedArray(),
                    RepositoryLocator.settingsRepository.brand
                        .let(::toBrandRefinementValue).valueToQueryParameter(),
                    *selectedRefinements.toList().toQueryParameters().toTypedArray()
                )
            )
        }
    )

    fun combineResults(
        viewModelMap: HashMap<ProductBrand, HashMap<Int, Pair<DataResource.Status, List<SearchProductViewModel>>>>,
        brandFilter: Set<ProductBrand>,
        productSearchCountMap: HashMap<ProductBrand, Int>,
        productSortOrder: Map<ProductBrand, Int>,
    ): DataResource<ProductListViewModel.SearchResultsState>? {
        // Only sizes are compared, not keys, so each brand in the filter is expected to have one
        // page map and one count.
        if (viewModelMap.size != brandFilter.size || productSearchCountMap.size != brandFilter.size) {
            return null
        }
        // Don't even display results when the first view model hasn't been loaded yet
        viewModelMap.values.forEach {
            if (0 !in it.keys) {
                return null
            }
        }
        // ERROR outranks LOADING, which outranks SUCCESS. Pages SUCCESS, LOADING and ERROR give
        // ERROR; SUCCESS and LOADING give LOADING. Other statuses leave the result as it is.
        var overallStatus = DataResource.Status.SUCCESS
        viewModelMap.values.forEach { dataResource ->
            dataResource.entries.forEach {
                when (it.value.first) {
                    DataResource.Status.ERROR -> {
                        overallStatus = DataResource.Status.ERROR
                    }
                    DataResource.Status.LOADING -> {
                        if (overallStatus == DataResource.Status.SUCCESS) {
                            overallStatus = DataResource.Status.LOADING
                        }
                    }
                    else -> {
                        /* no-op */
                    }
                }
            }
        }
        // Filter out brands that have an empty result page
        val filteredResultsMap =
            viewModelMap.filterValues { searchPageMap ->
                searchPageMap.values
                    .filter { it.second.isNotEmpty() }.size == searchPageMap.entries.size
            }
        // A brand is dropped if any of its pages is empty. Example with sort order {A: 2, B: 1}:
        // B's products come first, then A's, each in ascending page order 0, 1, 2.
        val productListViewModels = filteredResultsMap.entries
            .sortedWith(BrandSortOrderComparator(productSortOrder))
            .flatMap { entry ->
                entry.value.entries.sortedWith(IntegerKeyComparator()).flatMap { it.value.second }
            }
        // The total sums the counts of every brand, including brands dropped above for empty
        // pages.
        val results = ProductListViewModel.SearchResultsState(
            productListViewModels,
            productSearchCountMap.values.sum()
        )
        return when (overallStatus) {
            // The results are attached on error and while loading too, so pages already loaded can
            // still be shown.
            DataResource.Status.ERROR -> DataResource.error(ApiError("Error loading products"), results)
            DataResource.Status.LOADING -> DataResource.loading(results)
            DataResource.Status.SUCCESS -> DataResource.success(results)
        }
    }

    private class IntegerKeyComparator : Comparator<Map.Entry<Int, *>> {
        /**
         * Sorts pages by ascending index so products keep their search order.
         */
        override fun compare(o1: Map.Entry<Int, *>, o2: Map.Entry<Int, *>) = o1.key.compareTo(o2.key)
    }

    private class BrandSortOrderComparator(val productSortOrder: Map<ProductBrand, Int>) : Comparator<Map.Entry<ProductBrand, *>> {
        override fun compare(p0: Map.Entry<ProductBrand, *>, p1: Map.Entry<ProductBrand, *>): Int {
            // An entry in productSortOrder takes precedence; otherwise the brand's own sortOrder
            // is used.
            val first = productSortOrder[p0.key] ?: p0.key.sortOrder
            val second = productSortOrder[p1.key] ?: p1.key.sortOrder
            return first.compareTo(second)
        }
    }
}
