/*
 * Holds the dialog's display values and turns the selected variant into a combined
 * products-and-recommendations result. Setting selectedVariant triggers a switchMap that first
 * loads a product for each of the variant's size ids, and only after that load succeeds does it
 * fetch size recommendations. The two results are merged into a ProductsResult wrapped in a
 * DataResource.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import app.locator2.RepositoryLocator

class ProductAvailabilityViewModel : ViewModel() {
    // region data
    val productTitle = MutableLiveData<String>()
    val productPrice = MutableLiveData<CharSequence>()
    val productReferencePrice = MutableLiveData<CharSequence?>()
    val productComparePrice = MutableLiveData<String?>()
    val selectedVariant = MutableLiveData<ProductVariant>()
    // endregion

    val productsResource = selectedVariant.switchMap {
        fetchSizeRecommendations(it)
    }

    private fun fetchSizeRecommendations(it: ProductVariant?): LiveData<DataResource<ProductsResult>> {
        // A null variant yields an immediate error resource instead of a fetch.
        val currentVariant = it ?: return DataResource.error<ProductsResult>(null).asLiveData()
        val sizes = currentVariant.sizes
        if (sizes != null) {
            @Suppress("UNCHECKED_CAST")
            val productsSource = RepositoryLocator.getProductRepository().getProductVariants(sizes.map {
                it.sizeId
            }, true) as LiveData<DataResource<List<Product>>>
            return productsSource.switchMap {
                when (it.status) {
                    DataResource.Status.SUCCESS -> {
                        // Recommendations are requested only once the products have loaded, using
                        // the variant id and its sizes.
                        RepositoryLocator.getObbeRaRepository().fetchSizeRecommendations(currentVariant.variantId, sizes).map { recommendations ->
                            if (it.status == DataResource.Status.SUCCESS && recommendations.status == DataResource.Status.SUCCESS || it.status == DataResource.Status.SUCCESS && recommendations.status == DataResource.Status.ERROR) {
                                val products = it.data ?: listOf()
                                val recommendationResult = recommendations.data ?: emptyList()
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
        // Also reached when the variant has no sizes list, which yields an error.
        return DataResource.error<ProductsResult>(null).asLiveData()
    }

    /**
     * The dialog uses products to build rows and hands sizeRecommendations to every row.
     */
    class ProductsResult(
        val products: List<Product>,
        val sizeRecommendations: List<SizeRecommendation>
    )
}
