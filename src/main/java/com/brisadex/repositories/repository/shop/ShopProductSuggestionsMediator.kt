/*
 * Fetches search suggestions for a term, then requests images, availability, variations and prices
 * for the suggested product ids and hands both responses to the mapper's enrichProducts.
 * handleApiCallResult builds ProductSearchSuggestions from the body, passing the products list, or
 * an empty list when it is null.
 */
package com.brisadex.repositories.repository.shop

import com.brisadex.repositories.network.dralelor.dto.ProductSearchSuggestionDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductSearchSuggestionMapper
import com.brisadex.repositories.repository.shop.productsearch.suggestions.ProductSearchSuggestions
import catalog.ProductField
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator

class ShopProductSuggestionsMediator(
    private val repo: ShopRepositoryImpl,
    private val searchTerm: String,
    private val suggestionCount: Int,
    private val products: List<String>?
) : RemoteResourceMediator<ProductSearchSuggestions?,  ProductSearchSuggestionDraleLorDTO?>() {

    override suspend fun makeApiCall(): ApiResponse< ProductSearchSuggestionDraleLorDTO?> {
        val draleLorApi = repo.draleLorApi()
        val res = draleLorApi.getSearchSuggestions(searchTerm, suggestionCount)
        val selectFields = listOf(
            ProductField.IMAGES.key,
            ProductField.AVAILABILITY.key,
            ProductField.VARIATIONS.key,
            ProductField.PRICES.key,
        ).joinToString(",")

        // No suggested products gives an empty id string, and the details request is still sent
        // with it.
        val productVariantIds = res.body?.product_suggestions?.products?.mapNotNull { it.product_id }?.joinToString(",") ?: ""
        val availabilityRes = repo.draleLorApi().getProducts(
            productVariantIds,
            selectFields,
            "",
            isLoggedIn = repo.sessionManager().isLoggedIn()
        )

        // The enrichment result is not used; the original suggestion response is returned, and
        // enrichment is skipped when either body is null.
        res.body
            ?.let { searchProducts ->
                availabilityRes.body?.let { ProductSearchSuggestionMapper.enrichProducts(searchProducts, it) }
            }
        return res
    }

    override fun handleApiCallResult(response: ApiResponse< ProductSearchSuggestionDraleLorDTO?>): ProductSearchSuggestions? {
        // A missing body gives null rather than empty suggestions.
        val body = response.body ?: return null

        return ProductSearchSuggestionMapper.buildSearchSuggestions(body, products ?: emptyList())
    }

}
