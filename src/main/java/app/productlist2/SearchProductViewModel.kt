/*
 * Backs one product entry in a search result list and holds the size selection, the wishlist state
 * and a loading flag for the view. filteredSizes reacts to filterText changes by asking the
 * recommendation repository for sizes of the product's first variant. toggleWishlist reads the
 * current wishlist state and issues an add or a remove through the wishlist repository. It then
 * observes the result to update loadingState and show API errors. After a successful add, it also
 * sends two add-to-wishlist analytics calls.
 */
package app.productlist2

import android.content.Context
import analytics2.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker.ECommerceEvents
import app.tracking.AnalyticsTracker.WishlistEvents
import app.tracking.productListBundles
import app.tracking.productListParams
import app.tracking.searchProductParams
import app.util5.filterLatest
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.isLoading
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * The second super argument is 1 in grid layout and 5 otherwise.
 */
class SearchProductViewModel(
    val product: SearchProduct,
    val canAddToCart: Boolean,
    val grid: Boolean,
    val onDismiss: () -> Unit,
    val onSizeSelected: (Boolean) -> Unit
) : RecyclerViewViewModel(product.variantId, if (grid) 1 else 5) {
    var selectedIndex = 0

    var quantity = 0

    var selectedSize: String? = null

    /**
     * toggleWishlist reads this value, and the toggle does nothing until its data is non-null.
     */
    val wishlistState = RepositoryLocator.instance.wishlistRepository.isInWishlist(product.variantId)

    /** Whether the ViewModel is currently loading data */
    val loadingState = just(false)

    val filterText = MutableLiveData<String>()

    // Only passes a new filter text on when it differs from the previous one
    val filteredSizes = filterText.filterLatest { old, new -> !(new != null && new == old) }.switchMap {
        // A null filter text is sent as an empty string. A product without variants passes an
        // empty size list.
        RepositoryLocator.instance.obbeRaRepository.fetchSizeRecommendations(it.orEmpty(), product.variants.firstOrNull()?.sizes.orEmpty())
    }

    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        val o = other as? SearchProductViewModel ?: return false
        // Entries match by productId alone, so two variants of the same product count as having
        // the same contents.
        return product.productId == o.product.productId
    }

    /**
     * Adds an item to the wishlist, or removes it if it was already a wishlisted item.
     */
    fun toggleWishlist(context: Context) {
        // Returns early while the state or its data is null, so no request is sent and nothing is
        // tracked.
        val wishlisted = wishlistState.value?.data ?: return

        val wishlistLD = if (wishlisted) {
            WishlistEvents.trackWishlistButton(PageType.PLP, "remove_item_from_wishlist(${product.variantId})")
            RepositoryLocator.instance.wishlistRepository.removeFromWishlist(product.variantId)
        } else {
            WishlistEvents.trackWishlistButton(PageType.PLP, "add_item_to_wishlist")
            RepositoryLocator.instance.wishlistRepository.addToWishlist(product.variantId)
        }

        wishlistLD.doBeforeNext {
            // Every emission, including loading ones, updates loadingState. A null resource sets
            // the flag to null.
            loadingState.value = it?.isLoading

            when (it?.status) {
                DataResource.Status.ERROR -> ErrorDialogs.showApiError(context, it.toApiError())
                DataResource.Status.SUCCESS -> {
                    // A successful remove ends here, so the analytics below run only after a
                    // successful add.
                    if (wishlisted) return@doBeforeNext
                    val primaryCategory = product.primaryCategoryId
                    // The reported size is the first orderable size of the first variant, or null
                    // when no size is orderable.
                    val selectedVariant = product.variants.firstOrNull()?.sizes?.firstOrNull { s -> s.orderable == true }
                    val selectedVariantId = selectedVariant?.let { s -> s.sizeId }

                    val productListRepository = it.data
                        ?.let { list -> list.productListBundles() } ?: emptyList()

                    ECommerceEvents.trackAddToWishlist(
                        PageType.PLP,
                        context,
                        product.variantId,
                        primaryCategory,
                        selectedVariantId,
                        product.price,
                        product.currency,
                        product.variantId,
                        primaryCategory,
                        primaryCategory,
                        productListRepository
                    )

                    val productSearchParams = product.searchProductParams()
                    val productListParams: Map<String, Any> = it.data?.productListParams() ?: emptyMap()

                    Analytics.WishlistTracking.trackAddToWishlist(
                        product.price!!,
                        "",
                        product.productId,
                        product.variantId,
                        "",
                        1,
                        productSearchParams,
                        productListParams
                    )
                }
                else -> Unit
            }

        }.loadInBackground()
    }

    companion object

}
