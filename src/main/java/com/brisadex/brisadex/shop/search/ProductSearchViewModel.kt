/*
 * Builds the rows of the product search list from the typed query. An empty query gives link rows:
 * browse-all, plus scan when the setting allows it. One or two characters give no rows. Longer
 * text gives repository suggestions, split into a category section and a product section, each
 * headed by a count row. The list is a chain of switchMaps over root categories, query text and
 * the category-search flag, so a new value in any of them rebuilds the rows. Row taps go to
 * nullable callback properties set by the host, or to the base class's itemCallback.
 */
package com.brisadex.brisadex.shop.search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.BaseSearchAdapter.SearchItemViewModel
import com.brisadex.brisadex.common.search.SearchViewModel
import com.brisadex.brisadex.shop.search.SearchResultsAdapter.CountViewModel
import com.brisadex.brisadex.shop.search.SearchResultsAdapter.IconLinkViewModel
import com.brisadex.brisadex.shop.search.SearchResultsAdapter.ProductSuggestionViewModel
import com.brisadex.repositories.repository.shop.productsearch.suggestions.formatCategoryPath
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.getSearchSuggestions
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ProductSearchViewModel(application: Application) : SearchViewModel(application) {

    /**
     * Exposes the private result chain under the base type; null values pass through unchanged.
     */
    override val results: LiveData<List<RecyclerViewViewModel>> get() {
        return searchResults as LiveData<List<RecyclerViewViewModel>>
    }

    /**
     * Compares case-insensitively against localized strings that are read again on each call, so
     * "DENIM" matches when search_denim lowercases to "denim"; a null keyword never matches,
     * because the list holds only non-null strings.
     */
    fun isCategoryKeyword(keyword: String?): Boolean {
        val categoryKeywords = listOf(
            getApplication<Application>().getString(R.string.search_new_in),
            getApplication<Application>().getString(R.string.search_accessories),
            getApplication<Application>().getString(R.string.search_business_wear),
            getApplication<Application>().getString(R.string.search_casual_wear),
            getApplication<Application>().getString(R.string.search_collections),
            getApplication<Application>().getString(R.string.search_denim),
            getApplication<Application>().getString(R.string.search_fragrances),
            getApplication<Application>().getString(R.string.search_menswear),
            getApplication<Application>().getString(R.string.search_womenswear),
            getApplication<Application>().getString(R.string.search_sale),
            getApplication<Application>().getString(R.string.nav_shop)
        ).map { it.lowercase() }

        return categoryKeywords.contains(keyword?.lowercase())
    }

    /**
     * The root category ids filter the suggested categories; while the category data is null the
     * id set is empty, so no repository category rows appear.
     */
    private val searchResults: LiveData<List<SearchItemViewModel>?> = (RepositoryLocator.instance.productRepository.rootCategories as LiveData<DataResource<List<Category>>>).switchMap { categoryResource ->
        val categoryIds = categoryResource.data?.map { it.categoryId }?.toSet() ?: emptySet()

        queryText.switchMap { text ->
            RepositoryLocator.instance.configRepository.categorySearchEnabled.switchMap { categoryEnabled ->
                if (text == null || text.isEmpty()) {
                    // Empty or null query: the browse-all link always comes first.
                    val listItems = mutableListOf<SearchItemViewModel>(
                        IconLinkViewModel(application.getString(R.string.search_browse_all), R.drawable.ic_search_list) {
                            onBrowseClick?.invoke()
                        }
                    )

                    // The setting is read only when this branch runs and is not observed, so a
                    // later change shows on the next query emission.
                    if (RepositoryLocator.instance.settingsRepository.isScanEnabled) {
                        listItems.add(
                            IconLinkViewModel(application.getString(R.string.search_scan), R.drawable.ic_barcode_icon_white) {
                                onScanClick?.invoke()
                            }
                        )
                    }
                    just(listItems.toList())
                } else if (text.length < 3) {
                    just(emptyList())
                } else {
                    RepositoryLocator.instance.productRepository.getSearchSuggestions(text).map {
                        // Null marks a load still in progress with nothing cached; a loading
                        // result that already has data still builds rows.
                        if (it.status == DataResource.Status.LOADING && it.data == null) {
                            null
                        } else {
                            val resultList = mutableListOf<SearchItemViewModel>()

                            // The shop-all row is added only when the text is a category keyword
                            // and the flag is exactly true; a null flag counts as off. For
                            // example, "Sale" with the flag on gives shop-all followed by any
                            // matching root categories.
                            val categorySuggestions = if (isCategoryKeyword(text) && categoryEnabled == true) {
                                listOf(ProductSuggestionViewModel("999999", getApplication<Application>().getString(R.string.search_shop_all_products), 1,
                                        this::handleSearchSubmitted, false))
                            } else {
                                emptyList()
                            } + it.data?.categories?.filter { it.id in categoryIds }?.map { ProductSuggestionViewModel(it.id, it.formatCategoryPath(),
                                    1, this::handleCategorySelected, false) }.orEmpty()

                            // A section's count header is added only when that section has rows,
                            // so an empty result gives an empty list, not bare headers.
                            if (categorySuggestions.isNotEmpty()) {
                                resultList += CountViewModel(R.string.search_x_categories)
                                resultList += categorySuggestions
                            }

                            // Product rows use the variant id as their id and keep the full
                            // product object.
                            val productSuggestions = it.data?.products?.map { ProductSuggestionViewModel(it.variantId, it.name, 0, this::handleProductSelected, product = it) }
                                ?: emptyList()

                            if (productSuggestions.isNotEmpty()) {
                                resultList += CountViewModel(R.string.search_x_products)
                                resultList += productSuggestions
                            }

                            resultList.toList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by the host screen; while null, a tap on that link does nothing.
     */
    var onBrowseClick: (() -> Unit)? = null
    var onScanClick: (() -> Unit)? = null

    /**
     * The tapped item is ignored; this only signals that a search was submitted.
     */
    private fun handleSearchSubmitted(item: SearchItemViewModel) {
        onSearchSubmitted?.invoke()
    }

    var onSuggestionCleared: (() -> Unit)? = null
    var onSearchSubmitted: (() -> Unit)? = null

    /** The clear link: empties the query, so the list shows its links again. */
    fun onClearClicked() {
        // A null query sends the chain into the empty-text branch, which rebuilds the link rows.
        queryText.value = null
    }

    /**
     * Category and product taps both pass the tapped row to the base class's itemCallback.
     */
    private fun handleCategorySelected(categorySuggestion: SearchItemViewModel) {
        itemCallback?.invoke(categorySuggestion)
    }

    private fun handleProductSelected(productSuggestion: SearchItemViewModel) {
        itemCallback?.invoke(productSuggestion)
    }

    companion object
}
