/*
 * Fetches products for a list of variant ids straight from the remote API, one request per chunk,
 * and maps the combined response to Product objects. The loop sums the count and total fields of
 * every chunk and, after the last chunk, builds one aggregated DTO whose data follows the
 * requested id order. The result is wrapped with ApiResponse.Factory.fromValue whatever the
 * individual chunk responses were.
 */
package com.brisadex.repositories.repository.shop

import com.brisadex.repositories.network.dralelor.dto.DraleLorProductMapper
import com.brisadex.repositories.network.dralelor.dto.ProductShopDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductShopListDraleLorDTO
import com.brisadex.repositories.repository.shop.product.Product
import catalog.ProductField
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator

class ShopProductListPagingMediator(
    private val variantIds: List<String>,
    private val repo: ShopRepositoryImpl,
    private val includeVariations: Boolean
) : RemoteResourceMediator<List<Product>?, ProductShopListDraleLorDTO?>() {

    // Requests the products in chunks of 24 ids and merges them in the order of variantIds
    override suspend fun makeApiCall(): ApiResponse<ProductShopListDraleLorDTO?> {
        val selectFields = listOf(
            ProductField.AVAILABILITY.key,
            ProductField.IMAGES.key,
            ProductField.PRICES.key
        ).joinToString(",")

        val all = arrayListOf<ProductShopDraleLorDTO?>()
        // For 50 ids this gives chunks of 24, 24 and 2, so three requests.
        val partitions = variantIds.chunked(24)
        var visitedIndex = 0
        var countTotal = 0
        var productsTotal = 0

        val aggregated = ProductShopListDraleLorDTO()
        for (part in partitions) {
            val response = repo.draleLorApi().getProducts(
                part.joinToString(","),
                selectFields,
                "(**)",
                true,
                repo.sessionManager().isLoggedIn()
            )

            response.body?.let { body ->
                body.data?.let { all.addAll(it) }
                countTotal += body.count?.toInt() ?: 0
                productsTotal += body.total?.toInt() ?: 0
            }
            ++visitedIndex

            // True only on the final pass, so the aggregate is filled once; with an empty
            // variantIds the loop never runs and the DTO stays as constructed.
            if (visitedIndex == partitions.size) {
                // Ids without a returned product map to null and are dropped, so data can be
                // shorter than variantIds.
                val ordered = variantIds.map { id -> all.find { product -> product?.id == id } }
                aggregated.count = countTotal.toString()
                aggregated.total = productsTotal.toString()
                aggregated.data = ordered.filterNotNull().toTypedArray()
            }
        }

        return ApiResponse.Factory.fromValue(aggregated)
    }

    override fun handleApiCallResult(response: ApiResponse<ProductShopListDraleLorDTO?>) =
        response.body?.let { DraleLorProductMapper.toProducts(it, readDb = true, isFlat = includeVariations) }
}
