/*
 * Turns recommendations for a product variant into adapter rows. Posting a variant to
 * variantSource makes loadAvailability request recommendations for one of its sizes.
 * buildSimilarProductsResource maps each emission into recommendation rows plus a trailing action
 * row, which itemsLiveData publishes. Row clicks go to the nullable callbacks, so a click does
 * nothing until its callback is set.
 */
package app.recommendations

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.callbacks.CombineFunction
import app.locator2.RepositoryLocator
import app.orders.detail.ProductRecommendationAdapter
import app.product.dao.findVariantInProduct
import app.ui.util.BaseViewModel
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.recommendations.models.WeldeVexLocation
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class SimilarProductsViewModel(
    application: Application
) : BaseViewModel(application) {

    var onProductSelected: ((Recommendation, Int) -> Unit)? = null

    var onProductClicked: (CombineFunction<String, String, String?, Int?>)? = null

    var onImpression: (CombineFunction<Recommendation?, String?, String?, Int?>)? = null

    var onAction: (() -> Unit)? = null

    @Transient
    var onDismiss: (() -> Unit)? = null

    @Transient
    var onRefresh: (() -> Unit)? = null

    val items: ProductRecommendationAdapter = ProductRecommendationAdapter()

    val variantSource: MutableLiveData<ProductVariant> = MutableLiveData()

    // Last variant resolved from the recommendations; kept across items that have no matching variant
    private lateinit var productVariantValue: ProductVariant

    private val variantLiveData: ResettableLiveData<DataResource<Pair<*, List<Recommendation>>>> = resettable {
        // switchMap drops the previous recommendations source whenever a new variant is posted, so
        // only results for the latest variant reach itemsLiveData.
        variantSource.switchMap {
            loadAvailability(
                it
            )
        }
    }

    val itemsLiveData: LiveData<DataResource<List<RecyclerViewViewModel>>> = variantLiveData.map { resource ->
        buildSimilarProductsResource(resource)
    }

    private fun notifyProductClicked(recommendation: Recommendation, index: Int) {
        onProductClicked?.invoke(recommendation.slotId,recommendation.product.productId, recommendation.product.brand.name, index)
    }

    private fun notifyRecommendationSelected(recommendation: Recommendation, index: Int) {
        onProductSelected?.invoke(recommendation, index)
    }

    private fun notifyAction() {
        onAction?.invoke()
    }

    private fun buildSimilarProductsResource(resource: DataResource<Pair<*, List<Recommendation>>>?): DataResource<List<RecyclerViewViewModel>> {
        val items: MutableList<RecyclerViewViewModel> = ArrayList()
        // A null resource or any status other than SUCCESS becomes loading with no data, so no
        // rows show until a success arrives.
        if (resource?.status === DataResource.Status.SUCCESS) {
            val recommendations = resource.data?.second ?: ArrayList()
            recommendations.forEachIndexed { index, recommendation ->
                recommendation.product.findVariantInProduct(recommendation.selectedVariantId)
                    ?.let { productVariantValue = it }
                // Rows before the first resolvable variant are skipped. The field also outlives
                // each emission, so a later row can reuse an earlier variant. Example: rows A (no
                // match), B (variant vB) and C (no match) give rows for B and C, both using vB.
                if (!::productVariantValue.isInitialized) return@forEachIndexed
                val isLogged = RepositoryLocator.customerRepository.isLoggedIn
                items.add(
                    ProductRecommendationAdapter.ProductRecommendationViewModel(
                        recomendation = recommendation,
                        productVariant = productVariantValue,
                        isVipSale = isLogged,
                        category = "similarProducts",
                        subcategory = "similarProducts",
                        itemClick = { notifyProductClicked(recommendation, index) },
                        secondaryClick = { notifyRecommendationSelected(recommendation, index) }
                    )
                )
            }
            // The action row is added even when no recommendation rows were built, so a successful
            // empty result yields a single action row.
            items.add(
                ProductRecommendationAdapter.ActionViewModel(
                    onClick = { notifyAction() }
                )
            )
            return DataResource.Factory.success<List<RecyclerViewViewModel>>(items)
        }
        return DataResource.Factory.loading(null)
    }

    /**
     * Forwards its arguments to the basket repository's addProductToBasket and returns that
     * result; productSource defaults to order.
     */
    fun loadRecommendations(productId: String, count: Int, productSource: String = "order", trackingInfo: TrackingInfo?) =
        RepositoryLocator.basketRepository.addProductToBasket(productId, count, productSource, trackingInfo)

    private companion object {

        fun loadAvailability(productVariant: ProductVariant): LiveData<DataResource<Pair<*, List<Recommendation>>>> {
            // Takes the first size whose orderable is exactly true and falls back to the variant
            // id when there is none. For sizes [s1 not orderable, s2 orderable], s2's sizeId is
            // used.
            val sizeId = productVariant.sizes.firstOrNull { it.orderable == true }?.sizeId
                ?: productVariant.variantId
            // Requests recommendations for the PDP location with the false flag and casts the
            // result to the pair-based type without a check.
            return RepositoryLocator.recommendationRepository.getRecommendationsFor(sizeId, WeldeVexLocation.PDP.name, false) as LiveData<DataResource<Pair<*, List<Recommendation>>>>
        }

    }

}
