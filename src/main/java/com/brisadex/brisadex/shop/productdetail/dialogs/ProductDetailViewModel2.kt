/*
 * Turns a selected product variant into one ProductDetailState by chaining four repository calls.
 * Setting variantTrigger, or its alias productVariant, restarts the chain through switchMap. The
 * variant's sizes are loaded as products, then a fit token is fetched, then size recommendations,
 * then site preferences. Each stage starts only once the previous one has left loading. Only a
 * missing variant or a failed product load ends in an error, while failures in the later three
 * stages still yield success with fallback values.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locator2.RepositoryLocator
import app.util5.CityRegion
import app.util5.CityZone
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import obbera.ObbeRaRepository

class ProductDetailViewModel2(
    private val shopRepository: ProductRepository,
    private val obbeRaRepository: ObbeRaRepository,
    private val appConfigurationRepository: SitePreferencesSource
) : ViewModel() {
    companion object {
        /**
         * Ignores modelClass and always builds a ProductDetailViewModel2. It takes the product
         * repository from a call and the other two repositories from RepositoryLocator properties.
         */
        class ProductDetailViewModelFactory : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return with(RepositoryLocator) {
                    ProductDetailViewModel2 (
                        getProductRepository(),
                        obbeRaRepository,
                        configRepository
                    ) as T
                }
            }
        }

        // Loads the variant's sizes as products, then fit analytics, size recommendations and site preferences in turn.
        private fun buildVariantLiveData(viewModel: ProductDetailViewModel2, variant: ProductVariant?): LiveData<DataResource<*>> {
            // A null variant, or a variant whose sizes are null, yields a single error emission
            // with no data, and no repository call is made.
            val sizes = variant?.sizes
            @Suppress("UNCHECKED_CAST")
            return if (variant != null && sizes != null)
                (viewModel.shopRepository.getProductVariants(sizes.map { it.sizeId }, true) as LiveData<DataResource<*>>).switchMap { p ->
                    buildFitAnalysis(viewModel, variant, p)
                }
            else DataResource.error<ProductDetailState>(null).asLiveData()
        }

        /**
         * Only a products SUCCESS moves on, fetching the fit token for the variant's variantId. A
         * products ERROR maps to an error, and any other status, such as loading, maps to loading.
         */
        private fun buildFitAnalysis(viewModel: ProductDetailViewModel2, variant: ProductVariant, p: DataResource<*>): LiveData<DataResource<*>> {
            @Suppress("UNCHECKED_CAST")
            return when (p.status) {
                DataResource.Status.SUCCESS ->
                    viewModel.obbeRaRepository.fetchToken(variant.variantId).switchMap { f ->
                        buildSizeRecommendation(viewModel, variant, p, f)
                    }

                DataResource.Status.ERROR ->
                    DataResource.error<ProductDetailState>(null).asLiveData()

                else -> DataResource.loading<ProductDetailState>(null).asLiveData()
            }
        }

        /**
         * A fit token SUCCESS or ERROR both lead to the size recommendation request, so a failed
         * token does not block the result. Only an unfinished token keeps it loading.
         */
        private fun buildSizeRecommendation(viewModel: ProductDetailViewModel2, variant: ProductVariant, p: DataResource<*>, f: DataResource<*>): LiveData<DataResource<*>> {
            @Suppress("UNCHECKED_CAST")
            return when (f.status) {
                DataResource.Status.SUCCESS,
                DataResource.Status.ERROR ->
                    (
                        viewModel.obbeRaRepository.fetchSizeRecommendations(variant.variantId, variant.sizes.orEmpty())
                    ).switchMap { s ->
                        buildSitePreferences(viewModel, p, f, s)
                    }

                else -> DataResource.loading<ProductDetailState>(null).asLiveData()
            }
        }

        /**
         * Either outcome of the recommendations fetches site preferences. That result is mapped
         * rather than switched, which ends the chain.
         */
        private fun buildSitePreferences(viewModel: ProductDetailViewModel2, p: DataResource<*>, f: DataResource<*>, s: DataResource<*>): LiveData<DataResource<*>> {
            @Suppress("UNCHECKED_CAST")
            return when (s.status) {
                DataResource.Status.SUCCESS,
                DataResource.Status.ERROR ->
                    viewModel.appConfigurationRepository.getSitePreferences(false).map { c ->
                        buildProductDetailState(p, f, s, c)
                    }

                else -> DataResource.loading<ProductDetailState>(null).asLiveData()
            }
        }

        /**
         * Merges the four results into one success, even when preferences failed. Null data falls
         * back: products and recommendations become empty lists, fit becomes false and
         * stockThreshold becomes null, and both providers are looked up from a null name. For
         * example, with two products loaded, a failed token with no data, recommendations loaded
         * and preferences failed, the state holds the two products, isFitAvailable false, the
         * recommendations and a null stockThreshold.
         */
        private inline fun buildProductDetailState(
            p: DataResource<*>,
            f: DataResource<*>,
            s: DataResource<*>,
            c: DataResource<*>
        ): DataResource<*> =
            when (c.status) {
                DataResource.Status.SUCCESS,
                DataResource.Status.ERROR ->
                    DataResource.success(
                        ProductDetailState(
                            p.data as List<Product>? ?: emptyList<Product>(),
                            f.data as Boolean? ?: false,
                            s.data as List<SizeRecommendation>? ?: emptyList<SizeRecommendation>(),
                            CityZone.fromName((c.data as SitePreferences?)?.omsProvider),
                            CityRegion.fromName((c.data as SitePreferences?)?.inventoryProvider),
                            (c.data as SitePreferences?)?.stockThreshold
                        )
                    )

                else ->
                    DataResource.loading<ProductDetailState>(null)
            }
    }

    /**
     * inventoryProvider is private, so only the other five values can be read from outside.
     */
    class ProductDetailState(
        val products: List<Product>,
        val isFitAvailable: Boolean,
        val sizeRecommendations: List<SizeRecommendation>,
        val omsProvider: CityZone,
        private val inventoryProvider: CityRegion,
        val stockThreshold: Int?
    )

    val variantSelection = MutableLiveData<ProductVariant>()
    val sizeSelection = MutableLiveData<Int>()
    var selectedSize: Int? = null
    var selectedColor: String? = null
    val fitAnalysis = MutableLiveData<DataResource<*>>()
    val sizeRecommendation = MutableLiveData<DataResource<*>>()
    val stockState = MutableLiveData<String?>()
    val product = MutableLiveData<String>()
    val productTitle = MutableLiveData<String>()
    val productPrice = MutableLiveData<CharSequence>()
    val productReferencePrice = MutableLiveData<CharSequence>()

    /**
     * Declared before productDetail because that initializer subscribes to this field while it is
     * being built.
     */
    val variantTrigger: MutableLiveData<ProductVariant?> = MutableLiveData()
    /**
     * Returns the same object as variantTrigger, so a value set through either name starts the
     * chain.
     */
    val productVariant: MutableLiveData<ProductVariant?> get() = variantTrigger
    /**
     * Every emission the chain builds carries either a ProductDetailState or null data, which is
     * what this cast relies on.
     */
    @Suppress("UNCHECKED_CAST")
    val state: LiveData<DataResource<ProductDetailState>> get() = productDetail as LiveData<DataResource<ProductDetailState>>
    /**
     * Recomputed for each variantTrigger value, including null, which turns into an error
     * emission.
     */
    val productDetail: LiveData<DataResource<*>> = variantTrigger.switchMap {
        buildVariantLiveData(this, it)
    }
}
