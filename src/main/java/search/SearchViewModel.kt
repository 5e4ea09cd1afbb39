/*
 * Builds the search screen's data as chains of LiveData switchMap calls driven by the query in
 * searchQuery2. Each new query restarts every chain: per-category result counts, refinement
 * suggestions for the active filters, a direct parameter search for selected refinement values,
 * and the main result list. The main list follows query, sort option, suggestions, selected
 * refinements, the recommendations resource and app config, in that order. combineSearchSources
 * then decides whether to report an error, stay loading or run the paged search. Because switchMap
 * drops the previous source on each emission, only the latest inputs reach the output.
 */
package search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import app.productlist.ProductListViewModel
import app.util5.filterLatest
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption
import com.brisadex.repositories.repository.shop.productsearch.toBrandRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.toQueryParameters
import com.brisadex.repositories.repository.shop.productsearch.toRefineParameters
import com.brisadex.repositories.repository.shop.productsearch.valueToRefinementType
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData

class SearchViewModel(application: Application) : ProductListViewModel(application) {

    override fun getListBuilder() = productAdapter

    override fun getChildCategories() = initialState

    init {
        // Kotlin runs this init block before the property initializers declared after it, so
        // productAdapter and the LiveData chains below are still unassigned when setSearchMode is
        // called.
        setSearchMode(true)
    }

    private val productAdapter = SearchProductAdapter(productActions)

    /**
     * Setting a query starts the query-driven chains, as the fragment does on creation. With a
     * null query the count, suggestion and search chains report loading.
     */
    val searchQuery2 = MutableLiveData<String?>()

    private val initialState = just(DataResource.Factory.loading<PagedList<Product>>())

    /**
     * Each query yields a map from category id to result count.
     */
    private val searchResultsLive = searchQuery2.switchMap { query -> fetchQueryCount(query) }

    /**
     * Suggestions are fetched again whenever the active filters or the query change.
     */
    private val refinementsLive = activeFilters.switchMap { suggestionsForRefinements(this, it) }

    /**
     * filterLatest is given hasRefinementsChanged, which compares the new set with the previous
     * one. Each value it lets through starts a direct parameter search for the current query.
     */
    private val recommendationsLive: LiveData<DataResource<PagedList<Product>>> =
        selectedRefinementValues.filterLatest { cur, prev -> hasRefinementsChanged(cur, prev) }
            .switchMap { refinementsToSearch(this, it) }

    /**
     * Its value is what SearchRefinementFetcher receives and hands to combineSearchSources as
     * searchProducts.
     */
    val recommendationsResource = resettable { loadRecommendations(this) }

    /**
     * This is the main result list: query first, then sort option, then searchOrLoad.
     */
    private val suggestionsLive = searchQuery2.switchMap { query ->
        sortingToSearch(this, query)
    }

    override val refinementsLiveData = recommendationsLive
    override val recommendationModules = suggestionsLive
    override val refinementsData = refinementsLive
    override val categoryRefinements = searchResultsLive

    /**
     * Errors come first, then loading, then the search. For example, refinements SUCCESS with a
     * list, an empty selected set, searchProducts SUCCESS holding a Pair and app config SUCCESS
     * lead to fetchSearchProducts.
     */
    private fun combineSearchSources(
        query: String,
        sorting: ProductSearchSortingOption?,
        refinements: DataResource<*>,
        selectedRefinements: Set<ProductSearchRefinementValue>?,
        searchProducts: DataResource<*>?,
        appConfig: DataResource<*>
    ): LiveData<DataResource<PagedList<Product>>> {
        pickErrorResource(refinements, searchProducts)?.let {
            return it.asLiveData()
        }

        // If refinements.data isn't a List, or the searchProducts data isn't a Pair, the value
        // becomes null here and so counts as loading.
        val isLoading = isLoadingState(
            refinements.data as? List<*>,
            selectedRefinements,
            searchProducts?.data as? Pair<*, *>,
            appConfig,
            searchProducts
        )
        return when {
            isLoading -> DataResource.Factory.loading<PagedList<Product>>().asLiveData()
            selectedRefinements != null -> fetchSearchProducts(query, sorting, selectedRefinements, searchProducts?.data)
            else -> DataResource.Factory.loading<PagedList<Product>>().asLiveData()
        }
    }

    /**
     * True as soon as any one input is missing or LOADING. A null searchProducts is already caught
     * through the null products argument.
     */
    private fun isLoadingState(
        refinements: List<*>?,
        selectedRefinements: Set<*>?,
        products: Pair<*, *>?,
        config: DataResource<*>,
        searchProducts: DataResource<*>?
    ) =
        refinements == null || selectedRefinements == null || products == null || config.status == DataResource.Status.LOADING || searchProducts?.status == DataResource.Status.LOADING

    private fun fetchSearchProducts(
        query: String,
        sorting: ProductSearchSortingOption?,
        selectedRefinements: Set<ProductSearchRefinementValue>,
        products: Any?
    ): LiveData<DataResource<PagedList<Product>>> {
        // The selected refinements are copied into a mutable set, so adding a brand never changes
        // the caller's set.
        val refinements = selectedRefinements.toMutableSet()
        val brand = RepositoryLocator.settingsRepository.brand

        // A brand refinement is recognised by the type derived from its value.
        val hasBrandRefinement =
            refinements.firstOrNull { it.valueToRefinementType() == ProductSearchRefinementType.BRAND } != null

        // Limit results to the current brand unless a brand filter is already selected
        if (!hasBrandRefinement && (brand == Brand.BOSS || brand == Brand.HUGO)) {
            // For example, brand HUGO with only a colour selected adds HUGO's brand value. With a
            // brand already selected, or with any other brand, the set stays as it was.
            refinements.add(brand.toBrandRefinementValue())
        }

        // The cast checks only for Pair at runtime because of type erasure. Anything else,
        // including null, falls back to no product list and an empty module list.
        return buildSearchSource(
            null,
            sorting,
            buildQueryParams(query, refinements),
            productSources = products as? Pair<LiveData<PagedList<Product>>, LiveData<List<ProductRecommendationModule>>> ?: Pair(
                null,
                listOf()
            ),
            searchQuery = query
        )
    }

    /**
     * Nested switchMaps over suggestions, selected refinements and the recommendations resource
     * rebuild the fetcher with the latest values whenever any of them changes.
     */
    private fun searchWithRefinements(
        query: String,
        sorting: ProductSearchSortingOption
    ) = refinementsData
        .switchMap { refinements ->
            selectedRefinements.switchMap { selectedRefinements ->
                recommendationsResource.switchMap(
                    SearchRefinementFetcher(this, query, sorting, refinements, selectedRefinements)
                )
            }
        }

    private fun pickErrorResource(
        refinements: DataResource<*>,
        searchProducts: DataResource<*>?
    ): DataResource<PagedList<Product>>? {
        // A refinements error wins over a searchProducts error when both are present.
        return when {
            refinements.status == DataResource.Status.ERROR ->
                DataResource.Factory.error<PagedList<Product>>(refinements.error)
            searchProducts?.status == DataResource.Status.ERROR ->
                DataResource.Factory.error<PagedList<Product>>(searchProducts.error)
            else -> null
        }
    }

    /**
     * A named mapper for recommendationsResource.switchMap. It captures the outer values and, for
     * each new searchProducts value, switches to the app config before combining.
     */
    private class SearchRefinementFetcher(
        private val viewModel: SearchViewModel,
        private val query: String,
        private val sorting: ProductSearchSortingOption,
        private val refinements: DataResource<*>,
        private val selectedRefinements: Set<ProductSearchRefinementValue>?
    ) : Function1<DataResource<*>?, LiveData<DataResource<PagedList<Product>>>?> {
        override fun invoke(searchProducts: DataResource<*>?): LiveData<DataResource<PagedList<Product>>>? {
            return RepositoryLocator.configRepository.getAppConfig()
                .switchMap { appConfig ->
                    viewModel.combineSearchSources(
                        query, sorting, refinements, selectedRefinements, searchProducts, appConfig
                    )
                }
        }
    }

    private fun searchOrLoad(
        query: String?,
        sorting: ProductSearchSortingOption?
    ): LiveData<DataResource<PagedList<Product>>> {
        // Both query and sort option are needed, and until each has a value the list reports
        // loading.
        return if (query != null && sorting != null) {
            searchWithRefinements(query, sorting)
        } else DataResource.Factory.loading<PagedList<Product>>().asLiveData()
    }

    private fun buildQueryParams(query: String, refinements: Set<ProductSearchRefinementValue>): Map<ProductBrand, Map<String, String>> {
        // The query goes under key q, and putAll lets a refine parameter with the same key replace
        // it. Everything is grouped under ProductBrand.NONE.
        val queryParams = mutableMapOf("q" to query)
        queryParams.putAll(refinements.toList().toQueryParameters().toRefineParameters())
        return mapOf(ProductBrand.NONE to queryParams)
    }

    companion object {

        /**
         * Each newly selected sort option starts a fresh search for this query.
         */
        private fun sortingToSearch(
            viewModel: SearchViewModel,
            query: String?
        ): LiveData<DataResource<PagedList<Product>>> {
            return viewModel.selectedSortingOption.switchMap { sorting ->
                loadSearchForSort(viewModel, query, sorting)
            }
        }

        private fun loadSearchForSort(
            viewModel: SearchViewModel,
            query: String?,
            sorting: ProductSearchSortingOption?
        ): LiveData<DataResource<PagedList<Product>>>? {
            return viewModel.searchOrLoad(
                query,
                sorting
            )
        }

        private fun loadRecommendations(viewModel: SearchViewModel) =
            viewModel.searchQuery2.switchMap { query -> loadRecommendationsForQuery(viewModel, query) }

        /**
         * The request uses searchQuery2's current value, and each response is re-wrapped by
         * mapRecommendations.
         */
        private fun loadRecommendationsForQuery(
            viewModel: SearchViewModel,
            query: String?
        ) = RepositoryLocator.recommendationRepository.recommendations(viewModel.searchQuery2.value)
            .switchMap { response -> mapRecommendations(response) }

        /**
         * SUCCESS keeps the data, ERROR becomes an error resource built without arguments, and any
         * other status becomes loading.
         */
        private fun <T> mapRecommendations(recommendationsResponse: DataResource<T>): LiveData<DataResource<T>> {
            return when (recommendationsResponse.status) {
                DataResource.Status.SUCCESS ->
                    DataResource.Factory.success(recommendationsResponse.data).asLiveData()
                DataResource.Status.ERROR -> DataResource.Factory.error<T>().asLiveData()
                else -> DataResource.Factory.loading<T>().asLiveData()
            }
        }

        private fun suggestionsForRefinements(
            viewModel: SearchViewModel,
            checkedRefinements: Set<ProductSearchRefinementValue>?
        ): LiveData<DataResource<List<ProductRefinementGroup>?>> {
            return viewModel.searchQuery2.switchMap { query ->
                fetchSuggestions(checkedRefinements, query)
            }
        }

        private fun fetchSuggestions(
            checkedRefinements: Set<ProductSearchRefinementValue>?,
            query: String?
        ): LiveData<DataResource<List<ProductRefinementGroup>?>> {
            // Without both a query and a set of checked refinements, no request is made and
            // loading is reported.
            if (query != null && checkedRefinements != null) {
                return RepositoryLocator.searchRepository.suggestions(
                    mapOf("q" to query),
                    checkedRefinements
                )
            }
            return DataResource.Factory.loading<List<ProductRefinementGroup>>().asLiveData()
        }

        private fun refinementsToSearch(
            viewModel: SearchViewModel,
            selectedRefinements: Set<ProductSearchRefinementValue>?
        ): LiveData<DataResource<PagedList<Product>>> {
            return viewModel.searchQuery2.switchMap { query -> queryToSearch(viewModel, query) }
        }

        /**
         * Reads the selected refinement values and active filters at call time rather than
         * observing them. A value whose type prints as color with value red becomes color=red
         * before toRefineParameters. On a duplicate key, the refine side wins over q.
         */
        private fun queryToSearch(
            viewModel: SearchViewModel,
            query: String?
        ): LiveData<DataResource<PagedList<Product>>> {
            if (query == null) return DataResource.Factory.loading<PagedList<Product>>().asLiveData()
            val queryParams = mapOf("q" to query)
            val selectedRefinements =
                viewModel.selectedRefinementValues.value?.map { "${it.type}=${it.value}" } ?: emptyList()
            val allParams = queryParams + selectedRefinements.toRefineParameters()

            // Until active filters have a value, a single loading resource is emitted instead of a
            // request.
            return viewModel.activeFilters.value?.let { filters ->
                RepositoryLocator.searchRepository.searchWithParams(allParams, filters)
            } ?: just(DataResource.Factory.loading<PagedList<Product>>(null))
        }

        private fun hasRefinementsChanged(
            current: Set<ProductSearchRefinementValue>?,
            previous: Set<ProductSearchRefinementValue>?
        ): Boolean {
            // Contents are compared: {a} to {b} and {a} to {a, b} both count as changed. A
            // null set against an empty set also counts as changed.
            return current != previous
        }

        private fun fetchQueryCount(query: String?): LiveData<DataResource<Map<CategoryId, Int>>> {
            // A null query reports loading without a request.
            if (query == null) return DataResource.Factory.loading<Map<CategoryId, Int>>().asLiveData()
            return RepositoryLocator.searchRepository.queryCount(mapOf("q" to query))
        }
    }
}
