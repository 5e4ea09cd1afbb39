/*
 * Fetches search refinements for a filter map and pairs the response's total with refinements
 * mapped under the filter query key and language set.
 */
package com.brisadex.repositories.repository.shop

import com.brisadex.repositories.network.dralelor.dto.ProductSearchRefinementDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.RefinementMapper
import com.brisadex.repositories.repository.shop.productsearch.toQueryString
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator

class ShopProductSearchRefinementMediator(
    private val filters: Map<String, Any?>,
    private val repo: ShopRepositoryImpl,
    private val language: Set<String>
) : RemoteResourceMediator<Pair<String, List<Refinement>?>, ProductSearchRefinementDraleLorDTO?>() {

    /**
     * Computed once at construction from filters, which the mediator never changes.
     */
    private val hashKey = filters.toQueryString()

    override suspend fun makeApiCall(): ApiResponse<ProductSearchRefinementDraleLorDTO?> =
        repo.draleLorApi().searchProductRefinements(filters)

    /**
     * A null body yields an empty total string and an empty list, so the list in the pair is never
     * null.
     */
    override fun handleApiCallResult(response: ApiResponse<ProductSearchRefinementDraleLorDTO?>): Pair<String, List<Refinement>?> {
        val data = response.body
        val total = data?.total ?: ""
        val mapped = data?.let { RefinementMapper.toRefinements(it, hashKey, language) }
        return Pair(total, mapped ?: emptyList())
    }
}
