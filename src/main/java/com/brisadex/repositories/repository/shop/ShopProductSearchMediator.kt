/*
 * Runs a paged product search: cached positions are read through the product search view model,
 * and when none exist the API search is followed by a product request that merges images,
 * availability, variations and prices into the hits. Saving maps the hits, drops excluded products
 * and hands products, result summary and positions to the view model under a key built from the
 * filters.
 */
package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.ProductSearchDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.SearchProductMapper
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.toQueryString
import catalog.ProductField
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator

class ShopProductSearchMediator(
    private val repo: ShopRepositoryImpl,
    private val filters: Map<String, Any?>,
    private val searchTerm: String,
    private val startOffset: Int,
    private val fetchCount: Int,
    private val products: List<String>?,
    db: AppDatabase
) : LocalRemoteResourceMediator<List<SearchProduct>, ProductSearchDraleLorDTO?>(db) {

    private suspend fun fetchSearchProducts(cachedResults: List<SearchProduct>?): ApiResponse<ProductSearchDraleLorDTO?> {
        val draleLorApi = repo.draleLorApi()
        val res = draleLorApi.searchProducts(
            startOffset,
            fetchCount,
            filters,
            if (searchTerm.isBlank()) null else searchTerm,
            repo.sessionManager().isLoggedIn()
        )
        val selectFields = listOf(
            ProductField.IMAGES.key,
            ProductField.AVAILABILITY.key,
            ProductField.VARIATIONS.key,
            ProductField.PRICES.key,
        ).joinToString(",")

        // With no hits this is an empty string, and the details request still runs with it.
        val productVariantIds = res.body?.hits?.mapNotNull { it.product_id }?.joinToString(",") ?: ""
        val availabilityRes = draleLorApi.getProducts(
            productVariantIds,
            selectFields,
            "",
            isLoggedIn = repo.sessionManager().isLoggedIn()
        )

        // The value returned by the merge is not used; res is returned as received, and the merge
        // is skipped when either body is null.
        res.body
            ?.let { searchProducts ->
                availabilityRes.body?.let { SearchProductMapper.mergeProductDetails(searchProducts, it) }
            }
        return res
    }

    override fun saveApiCallResult(response: ApiResponse<ProductSearchDraleLorDTO?>, variantIds: List<SearchProduct>?): Boolean {
        // A null body returns false before anything is handed to the view model.
        val apiProducts = (response.body ?: return false).let {
            SearchProductMapper.toSearchProducts(it, repo.mandator())
        }

        // Keeps only the hits whose variant id starts with none of the given product ids
        val filteredProducts = apiProducts.filter { searchProduct ->
            products?.none { product ->
                searchProduct.variantId.startsWith(product)
            } ?: true
        }

        val productSearchViewModel = repo.productSearchViewModel()
        productSearchViewModel.setProductList(filteredProducts)

        val hashKey = filters.toQueryString()

        // An existing cached summary for the key and term wins; otherwise the total falls back to
        // the filtered hit count when the API total is missing.
        val searchResult = productSearchViewModel.getCachedResult(hashKey, searchTerm)
            ?: ProductSearchResult(hashKey, searchTerm, response.body?.total?.toInt() ?: filteredProducts.size)
        productSearchViewModel.setSearchResult(searchResult)

        // Positions are absolute: with startOffset 40 the first hit gets position 40 and the
        // second 41.
        val searchResultPositions = filteredProducts.mapIndexed { index, product ->
            ProductSearchResultPosition(
                hashKey,
                searchTerm,
                index + startOffset,
                product.variantId
            )
        }
        productSearchViewModel.showSortingOptions(searchResultPositions)
        // Fewer positions than fetchCount, for example 18 of 20 from offset 40, calls loadProducts
        // for the range 58 to 60.
        if (searchResultPositions.size != fetchCount)
            productSearchViewModel.loadProducts(
                hashKey,
                searchTerm,
                startOffset + searchResultPositions.size,
                startOffset + fetchCount
            )

        return true
    }

    override fun shouldMakeApiCall(data: List<SearchProduct>?): Boolean {
        return data.isNullOrEmpty()
    }

    override suspend fun loadFromDb(): LiveData<List<SearchProduct>?> {
        val productSearchViewModel = repo.productSearchViewModel()
        val hashKey = filters.toQueryString()

        // Reads positions from startOffset up to startOffset plus fetchCount under the same filter
        // key and term that saving uses.
        return productSearchViewModel.searchProducts(hashKey, searchTerm, startOffset, startOffset + fetchCount)
    }

    override suspend fun makeApiCall(cachedData: List<SearchProduct>?): ApiResponse<ProductSearchDraleLorDTO?> {
        return fetchSearchProducts(cachedData)
    }

}
