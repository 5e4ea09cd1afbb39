/*
 * Every query runs through load, and its liveData block starts once an observer makes the LiveData
 * active. It emits loading first, then success or error. Product lists go through products and
 * fetchProducts, which ask for all ids in one request with the EXPAND fields and the login state.
 * Search and suggestions first get their hits and then fetch those hits' full products to merge
 * in. Category queries go through categories, which converts the answer for the current market and
 * then lets each caller keep a subset. The market and login state are read on each call, not at
 * construction.
 */
package com.brisadex.repositories.repository.shop

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.api.DraleLorApi
import app.network.api.UrlResolverApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.network.dralelor.dto.buildSearchSuggestions
import com.brisadex.repositories.network.dralelor.dto.enrichProducts
import com.brisadex.repositories.network.dralelor.dto.mergeProductDetails
import com.brisadex.repositories.network.dralelor.dto.MinimizedAvailabilityStoreResponse
import com.brisadex.repositories.network.dralelor.dto.toCategoriesWithChildren
import com.brisadex.repositories.network.dralelor.dto.toProduct
import com.brisadex.repositories.network.dralelor.dto.toProducts
import com.brisadex.repositories.network.dralelor.dto.toSearchProducts
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration
import com.brisadex.repositories.repository.shop.productflags.ProductFlagRepository
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers

/**
 * The shop's products and categories (ProductRepository) from the shop API: product search with
 * refinements, sort and paging, products by id with their variants, categories and suggestions;
 * and the product flag configurations of the REST resolver (ProductFlagRepository). Each LiveData makes its request when it is created; nothing is cached.
 */
class ShopRepositoryImpl(
    private val api: DraleLorApi,
    private val resolverApi: UrlResolverApi,
    private val mandator: () -> Mandator,
    private val isLoggedIn: () -> Boolean,
) : ProductRepository, ProductFlagRepository {

    /** required: an answer that maps to nothing (an unknown product or category) is an error. */
    private fun <R, T> load(call: suspend () -> ApiResponse<R>, required: Boolean = false, map: suspend (R) -> T?): LiveData<DataResource<T>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading())
        val response = call()
        // map runs only for a successful answer that has a body, so a failed answer's body is
        // never converted.
        val data = response.body?.takeIf { response.isSuccessful }?.let { map(it) }
        // With required, a body that maps to null also becomes an error, as when getCategory finds
        // no matching id. Without required, success can carry null data. A response without error
        // text reports "notFound".
        emit(if (response.isSuccessful && response.body != null && (data != null || !required)) DataResource.success(data)
            else DataResource.error(response.error ?: "notFound"))
    }

    /**
     * Ids are turned to strings and joined by commas, so [A1, B2] is sent as "A1,B2".
     */
    private suspend fun fetchProducts(ids: List<*>) =
        api.getProducts(ids.joinToString(","), EXPAND, loggedIn = isLoggedIn())

    /**
     * An empty id list answers with an empty list at once, without any request.
     */
    private fun products(ids: List<*>): LiveData<DataResource<List<Product>>> =
        if (ids.isEmpty()) liveData { emit(DataResource.success(emptyList<Product>())) }
        else load({ fetchProducts(ids) }) { it.toProducts() }

    /**
     * Refinement keys and values become strings, and a non-blank query is added as "q". For
     * example, {cgid=shoes} with "red" gives {cgid=shoes, q=red}. Because the right-hand map wins
     * in plus, "q" replaces any refinement of the same key.
     */
    private fun search(refinements: Map<*, *>, query: String?, sort: String?, start: Int, count: Int): LiveData<DataResource<List<SearchProduct>>> {
        val refine = refinements.entries.associate { it.key.toString() to it.value.toString() } +
            (if (query.isNullOrBlank()) emptyMap() else mapOf("q" to query))
        return load({
            val res = api.searchProducts(start, count, refine, sort, isLoggedIn())
            // Hits carry only ids; their full products are fetched in one request and merged into
            // the search body. If that fetch brings no body, the hits stay as they are and the
            // search still succeeds.
            val ids = res.body?.hits?.mapNotNull { it.product_id }.orEmpty()
            // The merge's return value is not used; res itself goes on to the mapping.
            if (ids.isNotEmpty()) fetchProducts(ids).body?.let { res.body?.mergeProductDetails(it) }
            res
        }) { it.toSearchProducts(mandator()) }
    }

    /**
     * levels sets how deep the tree is asked below the ids; pick then filters the converted list.
     */
    private fun categories(ids: List<*>, levels: Int, pick: (List<Category>) -> List<Category>): LiveData<DataResource<List<Category>>> =
        load({ api.getCategories(ids.joinToString(","), levels) }) { pick(it.data.orEmpty().toCategoriesWithChildren(mandator())) }

    /**
     * offset is the index of the first hit, and each page holds PAGE_SIZE hits.
     */
    override fun getProductsByQuery(searchString: String, offset: Int): LiveData<*> = search(emptyMap<String, String>(), searchString, null, offset, PAGE_SIZE)

    override fun getProductsByIds(markerIDs: List<*>): LiveData<*> = products(markerIDs)

    /**
     * The option's id is sent as the sort, always from the first page.
     */
    override fun getSortedProducts(filters: Map<*, *>, sortingOption: ProductSearchSortingOption): LiveData<*> =
        search(filters, null, sortingOption.id, 0, PAGE_SIZE)

    override fun getFilteredProducts(filters: Map<*, *>, propertyPath: Set<*>): LiveData<*> = search(filters, null, null, 0, PAGE_SIZE)

    /**
     * The tree goes TREE_LEVELS deep, and every category is kept.
     */
    override fun getCategoryTree(id: List<*>): LiveData<*> = categories(id, TREE_LEVELS) { it }

    override fun getProductVariantsList(id: List<*>, inStore: Boolean): LiveData<*> = products(id)

    /**
     * Asks cgid one level deep and keeps cgid itself from the converted list. Because required is
     * set, an id missing from the answer is an error.
     */
    override fun getCategory(cgid: String, page: String?, pid: String?, render: Boolean): LiveData<*> =
        load({ api.getCategories(cgid, 1) }, required = true) { dto -> dto.data.orEmpty().toCategoriesWithChildren(mandator()).firstOrNull { it.categoryId == cgid } }

    override fun getSearchProducts(refs: Map<*, *>, q: String?, start: Int, count: Int): LiveData<*> = search(refs, null, q, start, count)

    /**
     * Same pattern as search: the suggested products are enriched with their full product data
     * before the suggestions are built.
     */
    override fun getSearchSugestions(q: String, limit: Int): LiveData<*> = load({
        val res = api.getSearchSuggestions(q, limit)
        val ids = res.body?.product_suggestions?.products?.mapNotNull { it.product_id }.orEmpty()
        if (ids.isNotEmpty()) fetchProducts(ids).body?.let { res.body?.enrichProducts(it) }
        res
    }) { it.buildSearchSuggestions(emptyList()) }

    override fun getFilteredCategories(filters: Map<*, *>, propertyPath: Set<*>): LiveData<*> =
        load({ api.searchProductRefinements(filters.entries.associate { it.key.toString() to it.value.toString() }) }) { it }

    /**
     * Options without an id are dropped, and each one is built with an empty string as its second
     * value.
     */
    override fun getSortingOptions(filters: Map<*, *>): LiveData<*> =
        load({ api.getSortingOptions(filters.entries.associate { it.key.toString() to it.value.toString() }) }) { dto ->
            dto.sorting_options.orEmpty().mapNotNull { option -> option.id?.let { ProductSearchSortingOption(it, "", option.label) } }
        }

    /** Each size (a variant) under the id it was asked by (its SKU), not its master's; a colour or master under its master's. */
    override fun getProductVariants(id: List<*>, inStore: Boolean): LiveData<*> =
        load({ fetchProducts(id) }) { dto -> dto.data.orEmpty().mapNotNull { it.apply { if (type?.variant == true) master = null }.toProduct(withUnit = true) } }

    /**
     * A single search of up to ALL_COUNT hits from the start, with no further pages.
     */
    override fun getAllProducts(): LiveData<*> = search(emptyMap<String, String>(), null, null, 0, ALL_COUNT)

    override fun getProductById(id: String): LiveData<*> = getBaseProduct(id, false, false)

    override fun getNavigation(refresh: Boolean): LiveData<*> = getCategoryTree(listOf(mandator().rootCategoryId))

    /** A size under the id it was asked by (the availability worker matches a size's SKU), a colour under its master's (the order detail matches its style). */
    override fun getBaseProducts(markerIDs: List<*>, refresh: Boolean): LiveData<*> =
        if (markerIDs.isEmpty()) products(markerIDs) else getProductVariants(markerIDs, false)

    /**
     * Because required is set, a pid the shop does not return gives an error, not an empty
     * success.
     */
    override fun getBaseProduct(pid: String, refresh: Boolean, inStore: Boolean): LiveData<*> =
        load({ fetchProducts(listOf(pid)) }, required = true) { it.toProducts().firstOrNull() }

    /** The shop's categories belong to no single brand: they answer under the all-brands id. */
    override fun getCategories(locations: List<*>, uri: String?, onlyLeaf: Boolean, maxLevels: Int): LiveData<*> =
        categories(locations, maxLevels) { all -> all.filter { !onlyLeaf || all.none { child -> child.parentCategoryId == it.categoryId } }
            .onEach { if (it.brandId.isEmpty()) it.brandId = Brand.ALL_BRANDS.id } }

    override fun getProductByUri(locale: String, productUri: Uri): LiveData<*> =
        load({ resolverApi.resolveUrl(locale, productUri.toString()) }) { it }

    /**
     * The asked categories themselves are removed, leaving their descendants: three levels when
     * full, else one.
     */
    override fun getChildCategories(locations: List<*>, onlyLeaf: Boolean, full: Boolean, onlySpecial: Boolean): LiveData<*> =
        categories(locations, if (full) TREE_LEVELS else 1) { all -> all.filter { it.categoryId !in locations } }

    /**
     * The root is asked one level deep and then dropped, so only its direct children remain.
     */
    override fun getRootCategories(): LiveData<*> =
        categories(listOf(mandator().rootCategoryId), 1) { all -> all.filter { it.categoryId != mandator().rootCategoryId } }

    override fun getProductsByFilters(filters: Map<*, *>): LiveData<*> = search(filters, null, null, 0, PAGE_SIZE)

    override fun getProductsNearby(locale: String, latitude: Double, longitude: Double): LiveData<*> =
        load({ api.getProductAvailability(locale, longitude, latitude) }) { dto ->
            dto.c_retailStoresAvailability?.let { gsonInstance.fromJson<List<MinimizedAvailabilityStoreResponse>>(it, StoreAvailabilityTypeToken().type) }.orEmpty()
        }

    override fun getProductFlags(names: List<String>): LiveData<DataResource<List<ProductFlagConfiguration>>> =
        load({ resolverApi.getProductFlagConfiguration() }) { body ->
            (body as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().filter { it["flag"] in names }.map {
                // Color.parseColor takes forms such as #RRGGBB and throws on a value it cannot
                // parse.
                ProductFlagConfiguration(it["flag"].toString(), Color.parseColor(it["color"].toString()), it["label"].toString())
            }
        }

    companion object {
        /**
         * The fields expanded on every product fetch, which the product mappers read.
         */
        private const val EXPAND = "images,prices,availability,variations"
        private const val PAGE_SIZE = 20
        private const val ALL_COUNT = 200
        /**
         * The depth of a full category tree, counted below the asked ids.
         */
        private const val TREE_LEVELS = 3
    }
}
