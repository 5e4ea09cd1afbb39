/*
 * Connects a toolbar fragment's add-to-basket and wishlist actions to the basket and wishlist
 * repositories, to analytics and to on-screen feedback. addToBasketCallback starts a background
 * basket mutation and observes it with the fragment as lifecycle owner. On success it sends two
 * analytics events, then runs the caller's continuation, which loads the default wishlist and
 * shows a snackbar leading to the basket. snackbarCallback registers a fragment-result listener
 * before showing a result dialog, so the dialog's answer reaches onWishlistResult, which may
 * switch tabs and then clears the stored result. A failure from either repository shows an API
 * error dialog.
 */
package app.basket

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.alerts.ErrorDialogs
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.SizeDialogController
import app.product.dao.findSizeInProduct
import app.tracking.AnalyticsTracker
import app.tracking.basketItemBundles
import app.tracking.basketParams
import app.tracking.productParams
import analytics2.Analytics
import com.google.android.material.snackbar.Snackbar
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import product.display.createTrackingInfo
import androidx.core.content.ContextCompat

@Suppress("unused")
class BasketResultController(private val fragment: BaseToolbarFragment) {

    private val helper = SizeDialogController(fragment)
    private val fragmentManager = fragment.parentFragmentManager

    /**
     * Re-exposes the size-dialog helper's callbacks unchanged, so callers take them from this
     * controller.
     */
    val openProduct = helper.sizeCallback
    val selectSize = helper.addToBasketCallback

    /**
     * The basket call always adds quantity 1, and qty only goes into the tracking info.
     * colorVariantId is not sent to the basket; it reaches only the snackbar step, which hands it
     * to loadWishlist.
     */
    val addToBasketCallback = { product: Product,
                                sizeVariantId: String,
                                colorVariantId: String,
                                source: String?,
                                qty: Int? ->
        addToBasket(product, sizeVariantId, source, qty) {
            showAddToBasketSnackbar(colorVariantId)
        }
    }

    val snackbarCallback = { showWishlistSnackbar() }

    private fun invokeResult(result: (String, Bundle) -> Unit,
                             s: String,
                             bundle: Bundle) {
        result.invoke(s, bundle)
    }

    private fun addToBasket(product: Product, sizeVariant: String, source: String?, qty: Int?,
                            result: () -> Unit) {
        val trackingInfo = product.createTrackingInfo(
                product.primaryCategoryId, source, qty)
        // Each call starts a new mutation and attaches a new observer bound to the fragment's
        // lifecycle, so repeated adds each get their own observer.
        val mutation = RepositoryLocator.instance.basketRepository.let {
            it.addProductToBasket(sizeVariant, 1, fragment.tag, trackingInfo)
        }.loadInBackground()
        mutation.observeLiveData { resource ->
            handleAddToBasketResult(product, sizeVariant, result, resource)
        }

    }

    private fun handleAddToBasketResult(product: Product, sizeVariantId: String,
                                        result: () -> Unit,
                                        resource: DataResource<*>?) {
        // A null resource has a null status and falls to the else branch, which passes a null
        // error to the dialog. LOADING is ignored, so only a final state acts.
        when (resource?.status) {
            DataResource.Status.LOADING -> Unit
            DataResource.Status.SUCCESS -> {
                AnalyticsTracker.ECommerceEvents.trackAddToCart(
                        fragment.getScreenModel(),
                        fragment.requireContext(),
                        1,
                        product.primaryCategoryId,
                        itemID = sizeVariantId,
                        variantId = sizeVariantId,
                        price = product.price,
                        currency = product.currency,
                        items = (resource.data as Basket?)?.productItems?.let {
                            it.basketItemBundles()
                        } ?: emptyList()
                )
                // Every list argument gets at least one element. An empty or missing shipments or
                // coupons list becomes a list holding one empty string, so a basket with no
                // coupons gives couponCodes = [""]. A size that findSizeInProduct cannot find
                // yields empty strings for sku, variantId and size.
                Analytics.CartTracking.addToCart(
                        value = product.price,
                        sku = product.findSizeInProduct(sizeVariantId)?.sizeId ?: "",
                        productId = product.productId,
                        variantId = product.findSizeInProduct(sizeVariantId)?.variantId ?: "",
                        size = product.findSizeInProduct(sizeVariantId)?.size?.value ?: "",
                        itemQuantity = 1,
                        shippingMethodIds = (resource.data as Basket?)?.shipments
                                ?.map { it.shippingMethod?.id ?: "" }
                                ?.ifEmpty { listOf("") } ?: listOf(""),
                        couponCodes = (resource.data as Basket?)?.coupons?.map { it.code }?.ifEmpty {
                            listOf("")
                        } ?: listOf(""),
                        addedItems = product.productParams(),
                        cartItems = (resource.data as Basket?)?.productItems?.let {
                            it.basketParams()
                        } ?: emptyMap()
                )
                // The continuation runs only on success, after both analytics calls.
                result()
            }
            else -> {
                ErrorDialogs.showApiError(fragment.requireContext(),
                        resource?.toApiError())
            }
        }
    }

    private fun clearResult(id: String) {
        // Drops the result stored under this key, so a later dialog with the same key does not
        // deliver an old answer.
        fragmentManager.clearFragmentResult(id)
    }

    private fun <T> LiveData<T>.observeLiveData(observer: (T?) -> Unit) {
        // Wraps the lambda in FunctionObserver, so delivery stops when the fragment's lifecycle
        // ends.
        observe(fragment, FunctionObserver<T> { invokeFunction(observer, it) })
    }

    private fun <T> invokeFunction(observer: (T?) -> Unit, any: T?) {
        observer.invoke(any)
    }

    private fun showAddToBasketSnackbar(colorId: String) {
        // The wishlist load starts even when the fragment has no view. In that case no snackbar is
        // shown.
        loadWishlist(colorId)
        fragment.view?.let { view ->
            Snackbar
                    .make(view, R.string.dialogAddToBasketMessage, Snackbar.LENGTH_LONG)
                    .setAction(R.string.arrowToBasket) { openBasket(it) }
                    .setActionTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                    .show()
        }
    }

    private fun openBasket(view: View) {
        fragment.switchTab(3)
    }

    private fun showWishlistSnackbar() {
        // The listener is registered before the dialog is shown, so it is in place when a result
        // arrives. It is tied to the fragment's lifecycle, and registering again under the same
        // key replaces the earlier listener.
        listenForResult(WISHLIST_SNACKBAR_RESULT) { requestKey, result ->
            onWishlistResult(requestKey, result)
        }
        // The dialog tag is the fragment tag plus a suffix; a fragment tagged "home" gives
        // "home_WISHLIST_SNACKBAR".
        AddToBasketResultDialog.Factory.newInstance("WISHLIST")
                .show(fragmentManager, "${fragment.tag}_WISHLIST_SNACKBAR")
    }

    private fun onWishlistResult(s: String, bundle: Bundle) {
        // Only the go-to-wishlist action acts. Any other or missing action string falls through to
        // clearing the result.
        when (bundle.getString("snackbarAddToBasketResultAction")) {
            "snackbarAddToBasketResultActionGoToWishlist" -> {
                AnalyticsTracker.WishlistEvents.trackWishlistButton(
                        fragment.getScreenModel(), "goto_wishlist")
                fragment.switchTab(2)
            }
        }
        clearResult(WISHLIST_SNACKBAR_RESULT)
    }

    private fun loadWishlist(sizeVariantId: String) {
        val wishlist = RepositoryLocator.instance.wishlistRepository.let {
            it.loadDefaultWishlist()
        }.loadInBackground()
        wishlist.observeLiveData { resource ->
            handleWishlistResult(resource)
        }
    }

    private fun handleWishlistResult(resource: DataResource<*>?) {
        // The load is only triggered here, and its data is never read, so success needs no action.
        // A null or error status shows the error dialog.
        when (resource?.status) {
            DataResource.Status.LOADING -> Unit
            DataResource.Status.SUCCESS -> Unit
            else -> {
                ErrorDialogs.showApiError(fragment.requireContext(),
                        resource?.toApiError())
            }
        }
    }

    private fun listenForResult(key: String, result: (String, Bundle) -> Unit) {
        fragmentManager.setFragmentResultListener(key, fragment) { requestKey, bundle ->
            invokeResult(result, requestKey, bundle)
        }
    }

    companion object {
        /**
         * The request key used by both listenForResult and clearResult; results set under it reach
         * onWishlistResult.
         */
        private const val WISHLIST_SNACKBAR_RESULT = "snackbarAddToBasketResultListener"
    }

}
