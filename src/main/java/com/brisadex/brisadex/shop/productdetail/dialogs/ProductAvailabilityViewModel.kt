package com.brisadex.brisadex.shop.productdetail.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.P_2
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import app.locator2.RepositoryLocator

class ProductAvailabilityViewModel : ViewModel() {
    // region data
    val productTitle = P_2<String>()
    val productPrice = P_2<CharSequence>()
    val productReferencePrice = P_2<CharSequence?>()
    val productComparePrice = P_2<String?>()
    val selectedVariant = P_2<ProductVariant>()
    // endregion

    val productsResource = Transformations.i(selectedVariant) {
        fetchSizeRecommendations(it)
    }

    private fun fetchSizeRecommendations(it: ProductVariant?): LiveData<DataResource<ProductsResult>> {
        // Without a variant, or with a variant that has no sizes, the result is an error.
        val currentVariant = it ?: return DataResource.error<ProductsResult>(null).asLiveData()
        val sizes = currentVariant.sizes
        if (sizes != null) {
            // Each size's sizeId is used as the id of a product to load.
            return Transformations.i(RepositoryLocator.getProductRepository().getProductVariants(sizes.map {
                it.sizeId
            }, true)) {
                when (it.status) {
                    DataResource.Status.SUCCESS -> {
                        Transformations.g(RepositoryLocator.getRecommendationRepository().getSizeRecommendations(currentVariant.variantId, currentVariant.sizes)) { recommendations ->
                            if (it.status == DataResource.Status.SUCCESS && recommendations.status == DataResource.Status.SUCCESS || it.status == DataResource.Status.SUCCESS && recommendations.status == DataResource.Status.ERROR) {
                                // Null data becomes an empty list, so ProductsResult never holds
                                // null lists.
                                val products = it.data as List<Product>? ?: listOf()
                                val recommendationResult = recommendations.data as List<ProductVariantSize>? ?: emptyList()
                                DataResource.success(ProductsResult(products, recommendationResult))
                            } else if (it.status == DataResource.Status.ERROR) {
                                DataResource.error<ProductsResult>(null)
                            } else {
                                DataResource.loading<ProductsResult>(null)
                            }
                        }
                    }
                    DataResource.Status.ERROR -> DataResource.error<ProductsResult>(null).asLiveData()
                    else -> DataResource.loading<ProductsResult>(null).asLiveData()
                }
            }
        }
        return DataResource.error<ProductsResult>(null).asLiveData()
    }

    /**
     * Loaded products paired with the recommended sizes for the current variant.
     */
    class ProductsResult(
        val products: List<Product>,
        val sizeRecommendations: List<ProductVariantSize>
    )
}
