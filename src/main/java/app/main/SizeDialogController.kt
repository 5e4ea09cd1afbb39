/*
 * Runs the size-selection flow that a fragment starts when adding a product to the basket.
 * addToBasketCallback sends a logged-out customer to login when the variant is members-only.
 * Otherwise it observes availability-notification entries, shows a size dialog once loading ends,
 * and registers a fragment result listener. That listener turns the dialog's chosen action into a
 * basket add, a dismissal, a notification update, a product deep link or a pushed product detail
 * fragment, then unregisters itself. sizeCallback exposes the deep-link path to callers.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import productavailability.AvailabilityNotifier
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import deeplink.DeepLink
import product.display.PriceFormatter
import product.display.getListPrice
import com.brisadex.brisadex.R

class SizeDialogController(private val fragment: BaseToolbarFragment) {
    /**
     * Read once at construction, and parentFragmentManager throws if the fragment is not attached,
     * so the controller must be created after attachment.
     */
    private val fragmentManager = fragment.parentFragmentManager

    private fun clearResultListener(listenerId: String) =
        fragmentManager.clearFragmentResultListener(listenerId)

    /**
     * Observes with the view lifecycle, which stops delivery when the view is destroyed;
     * viewLifecycleOwner throws when the fragment has no view, so this may only run while the view
     * exists.
     */
    private fun <T> observeResource(
        liveData: LiveData<T>,
        onResource: (T) -> Unit
    ) = liveData.observe(
        fragment.viewLifecycleOwner, { it -> onResource(it) }
    )

    /**
     * Uses the fragment as lifecycle owner, so results arrive only while it is at least STARTED;
     * registering the same key again replaces the earlier listener.
     */
    private fun registerResultListener(
        requestKey: String,
        onResult: (String, Bundle) -> Unit
    ) = fragmentManager.setFragmentResultListener(
        requestKey, fragment,
        { requestKey, bundle ->
            onResult(requestKey, bundle)
        }
    )

    /**
     * Arguments are positional: product, variant, basket-add callback taking a size id, dismiss
     * callback, optional login hook, item list id, item list index, default tracking list id and
     * the variant-option tracking value.
     */
    val addToBasketCallback: (
        Product, ProductVariant, (String) -> Unit, () -> Unit, (() -> Unit)?,
        String?, Int?, String, String
    ) -> Unit =
        { product: Product, productVariant: ProductVariant,
          onAddToBasket: (String) -> Unit, onDismiss: () -> Unit, onLogin: (() -> Unit)?,
          itemListId: String?, itemListIndex: Int?, trackingItemListId: String,
          variantOptionKeyTracking: String ->
            // Members-only variants require a logged-in customer first
            if (productVariant.membersOnly == true && !RepositoryLocator.customerRepository.isLoggedIn) {
                // Takes the login path only, with no size dialog and no result listener
                // registered.
                showLogin("app.wishlist", onLogin);
            } else {
                val arguments = HashMap<String, Any>()

                val variantSizeAvailabilityNotifications =
                    RepositoryLocator.customerRepository.getProductAvailabilityEntries()
                val loadInBackground =
                    variantSizeAvailabilityNotifications.loadInBackground()

                // Runs for each emission of the observed data except LOADING; an error status or a
                // null resource still shows the dialog, with an empty notification list.
                fun showSizeOverview(
                    it: DataResource<*>?
                ) {
                    if (it?.status == DataResource.Status.LOADING) {
                        return
                    }

                    // A non-null data value that is not a List makes this cast throw
                    // ClassCastException.
                    arguments["variantOptionSizeNotifications"] =
                        (it?.data as List<*>?) ?: emptyList<Any>()
                    arguments["variantPrimaryCategoryId"] =
                        product.primaryCategoryId ?: ""
                    arguments["variantOptionTracking"] =
                        variantOptionKeyTracking
                    arguments["variantOptionOpenNewPdp"] = true

                    // Login state is read when the dialog is built, not when the callback started.
                    val customerLoggedIn = RepositoryLocator.customerRepository.isLoggedIn
                    val format = PriceFormatter
                    val price = with(format) {
                        product.buildProductPriceText(
                            fragment.requireContext(),
                            customerLoggedIn,
                            selectedVariant = productVariant
                        )
                    }
                    val referencePrice = with(format) {
                        product.buildReferencePriceText(
                            fragment.requireContext(), productVariant
                        )
                    }
                    val comparePricePerUnitText = with(format) {
                        product.formatComparePerUnit()
                    }
                    val dialogFragment = SizeRecommendationDialog.Factory.newInstance(
                        arguments, product.productId,
                        productVariant, product.styleNumber,
                        product.title, price, referencePrice,
                        comparePricePerUnitText, itemListId,
                        itemListIndex
                    )
                    // Kotlin string templating turns a null fragment tag into the text "null",
                    // giving "null_OVERVIEW_SIZE".
                    dialogFragment.show(
                        fragmentManager,
                        fragment.tag + "_OVERVIEW_SIZE"
                    )
                }
                observeResource(loadInBackground, { showSizeOverview(it) })

                // One key serves both registration and clearing, so the two must stay identical.
                val sizeResultListener = "sizeResultListener"

                fun handleSizeResult(
                    requestKey: String,
                    bundle: Bundle
                ) {
                    val options = bundle.getString("sizeDialogResultTypeAddToBasket")
                    var actionType = bundle.getString("sizeDialogResultTypeAddToBasket")

                    // Branches on the action string; a missing or unknown action matches no branch
                    // and only clears the listener below.
                    when (actionType) {
                        "sizeDialogResultActionDismiss" -> {
                            onDismiss()
                        }

                        "sizeDialogResultActionAddToBasket" -> {
                            val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                            val sizeJson = bundle.getString("sizeDialogResultSize", "")
                            val gson = de.renrifen.mad.core.network.gson.gsonInstance
                            // The parsed size only gates the call: onAddToBasket receives the id
                            // string, not the parsed object, and runs only when safeFromJson
                            // yields non-null.
                            val size = gson.safeFromJson(sizeJson, ProductVariantSize::class.java)
                            size?.let { _ ->
                                onAddToBasket(sizeId!!)
                            }
                        }

                        "sizeDialogResultActionAddToNotify" -> {
                            val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                            val baseId = bundle.getString("sizeDialogResultBaseId", "")
                            val sizeLabel = bundle.getString("sizeDialogResultSizeLabel", "")
                            val addItem = bundle.getBoolean("sizeDialogResultAddItem", false)

                            // A missing key yields an empty string, so the non-null assertions
                            // hold even without the extras.
                            showNotifyDialog(
                                addItem, sizeId!!, baseId!!, sizeLabel!!,
                                product.productId, product.primaryCategoryId
                            )
                        }

                        "sizeDialogResultActionHotReload" -> {
                            val productId = bundle.getString("sizeDialogResultProductId", "")
                            val screenName = bundle.getString("sizeDialogResultItemListId")
                            // Turns the -1 sentinel back into null: a stored index of 3 stays 3,
                            // while a missing key gives -1 and then null.
                            val productIndex = bundle.getInt("sizeDialogResultItemListIndex", -1).let {
                                if (it != -1) it else null
                            }

                            // Passes a null brand, so openProductDetail falls back to
                            // ProductBrand.NONE.title, and trackingItemListId becomes the default
                            // list id.
                            sizeCallback(
                                productId!!, null, screenName, productIndex,
                                trackingItemListId
                            )
                        }

                        "sizeDialogResultActionOpenObbeRa" -> {
                            val screenName = bundle.getString("sizeDialogResultItemListId")
                            val index = bundle.getInt("sizeDialogResultItemListIndex", -1)
                            val productIndex = if (index != -1) index else null

                            // The fragment's own tag becomes screenName, and the item list id read
                            // from the result becomes itemListId.
                            openProductDetailFragment(
                                product, productVariant, fragment.tag,
                                screenName, productIndex
                            )
                        }
                    }

                    // Unregisters after any action, so each registration handles one result; a
                    // later addToBasketCallback call registers again.
                    clearResultListener(sizeResultListener)
                }

                registerResultListener(
                    sizeResultListener, { requestKey, bundle -> handleSizeResult(requestKey, bundle) }
                )

            }
        }

    private fun openProductDetail(
        productId: String, productBrand: String?,
        itemListId: String?, itemListIndex: Int?,
        defaultItemListId: String
    ) {
        // Null inputs get fallbacks: brand becomes ProductBrand.NONE.title, list id becomes
        // defaultItemListId and a null index is sent as "-1".
        val deepLink = DeepLink(DeepLink.Host.PRODUCTDETAIL)
            .addQueryParameter("productId", productId)
            .addQueryParameter("productBrand", productBrand ?: ProductBrand.NONE.title)
            .addQueryParameter("itemListId", itemListId ?: defaultItemListId)
            .addQueryParameter("itemListIndex", (itemListIndex ?: -1).toString())
        deepLink.open(fragment.requireContext())
    }

    /**
     * The login hook runs before navigation starts.
     */
    private fun showLogin(parentActivity: String, onLogin: (() -> Unit)?) {
        onLogin?.invoke()
        DeepLink(DeepLink.Host.LOGIN)
            .addQueryParameter("parentActivity", parentActivity)
            .addQueryParameter("returnToPrevious", "true")
            .open(fragment.requireContext())
        // Overrides the animation of the activity transition that the deep link has just started,
        // so it must follow the open call.
        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_bottom_shop, R.anim.transaction_pop_enter)
    }

    /**
     * Only records an availability-notification analytics event with the fragment's screen model;
     * it does not navigate.
     */
    private fun navigateToScreen(productId: String?, primaryCategoryId: String?) {
        AnalyticsTracker.ProductEvents.trackAvailabilityNotification(
            fragment.getScreenModel(), productId, primaryCategoryId
        )
    }

    private fun showNotifyDialog(
        addItem: Boolean, sizeId: String,
        baseId: String, sizeLabel: String,
        productId: String?, primaryCategoryId: String?
    ) {
        // Builds a new notifier on every call and hands it the tracking call as its callback.
        AvailabilityNotifier(
            fragment.requireContext(), fragment.parentFragmentManager
        ).updateNotification(
            addItem, sizeId, baseId, sizeLabel,
            { navigateToScreen(productId, primaryCategoryId) }
        )
    }

    /**
     * A function value, so callers can pass it on as a callback; it forwards every argument
     * unchanged.
     */
    val sizeCallback: (String, String?, String?, Int?, String) -> Unit =
        { productId: String, productBrand: String?, itemListId: String?, itemListIndex: Int?, defaultItemListId: String ->
            openProductDetail(
                productId, productBrand, itemListId,
                itemListIndex, defaultItemListId
            )
        }

    /**
     * substring(4) throws StringIndexOutOfBoundsException when variantId is shorter than four
     * characters.
     */
    private fun openProductDetailFragment(
        product: Product,
        variant: ProductVariant, screenName: String?,
        itemListId: String?, itemListIndex: Int?
    ) {
        // Style number: the variant id without its first four characters and underscores
        val styleNumber = variant.variantId.substring(4, variant.variantId.length)
        // For example, variantId "ABCD12_34" gives "12_34", then "1234", which is passed on as
        // "boss-1234".
        val formattedStyle = styleNumber.replace("_", "")
        val newFragment = ProductDetailFragment.newInstance(
            product.hbClass, product.title, product.productId, product.currency,
            "boss-$formattedStyle", variant, screenName ?: "", product.primaryCategoryId, product.brand.title,
            product.productLine, product.getListPrice(), itemListId, itemListIndex
        )
        // Pushes onto the host fragment's navigation stack instead of opening a deep link.
        fragment.pushFragment(newFragment)
    }

}
