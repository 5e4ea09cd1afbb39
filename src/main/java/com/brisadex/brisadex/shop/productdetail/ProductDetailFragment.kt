/*
 * Shows a product's size choice in a web view driven by an EventRequest and adds the chosen size
 * to the basket. newInstance packs the product data into arguments, and onCreate copies them into
 * fields and a ProductDetailViewModel2. onViewCreated starts the request with this fragment as its
 * listener. Through the EventListener2 callbacks the fragment configures the request, stores the
 * session id, adds one item of the picked size, and hands control back with submit and finish.
 * handleBasketResult then tracks the add, shows a dialog and pops the fragment.
 */
package com.brisadex.brisadex.shop.productdetail

import app.alerts.ErrorDialogs
import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.main.BaseToolbarFragment
import app.ui.binding.BaseWebViewBinding
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.errors.toApiError
import events2.EventListener2
import events2.EventPayload
import events2.EventRequest
import events2.SizeEntry
import app.locator2.RepositoryLocator
import org.json.JSONException
import org.json.JSONObject
import app.analytics4.PageType
import app.tracking.basketItemBundles
import app.tracking.basketItemParams
import app.tracking.basketParams
import app.tracking.AnalyticsTracker
import viewmodel.ProductDetailViewModel2
import java.util.Locale

/**
 * Hides the host's support action bar between onCreate and onDestroy, and listens to the
 * EventRequest it creates in onViewCreated.
 */
class ProductDetailFragment : BaseToolbarFragment(), EventListener2 {

    companion object {
        /**
         * Each value goes into the arguments bundle under a string key that onCreate reads back,
         * so a recreated fragment gets the same data.
         */
        fun newInstance(hbClass: String?,
                        productTitle: String,
                        productId: String,
                        productCurrency: String,
                        productSerial: String,
                        productVariant: ProductVariant,
                        productSource: String,
                        relatedProductTrackingSource: String?,
                        brand: String?,
                        productLine:ProductLine?,
                        listPrice: Double,
                        listId: String?,
                        listIndex: Int?) = ProductDetailFragment().apply {
            arguments = Bundle().also {
                it.putString("productSerialKey", productSerial)
                it.putSerializable("productVariantKey", productVariant)
                it.putString("productSourceKey", productSource)
                it.putString("productHbClassKey", hbClass)
                it.putString("productTitleKey", productTitle)
                it.putString("productIdKey", productId)
                it.putString("productCurrencyKey", productCurrency)
                // A related-product source replaces productSource under the same key, so onCreate
                // then sees only the related source.
                relatedProductTrackingSource?.let {source ->
                    it.putString("productSourceKey", source)
                }
                it.putString("brandKey", brand)
                it.putString("productLineKey", productLine?.lineId)
                it.putDouble("listPriceKey", listPrice)
                it.putString("itemListId", listId)
                // The index is stored only when present; onCreate reads a missing entry as -1 and
                // then leaves the view model's index unset.
                listIndex?.let { pos ->
                    it.putInt("itemListIndex", pos)
                }
            }
        }
    }

    private var binding: BaseWebViewBinding? = null
    private var viewModel: ProductDetailViewModel2? = null
    /**
     * Sent to the EventRequest in configure, and again in finish when the request ends.
     */
    private var productSerial: String? = null
    /**
     * Supplies the size list that onStart sends out and that onResult searches by size name.
     */
    private var productVariant: ProductVariant? = null
    private var actionBar: ActionBar? = null
    /**
     * Created in onViewCreated; onSuccess and onEnd call the request through this field, not
     * through the callback argument.
     */
    private var widget: EventRequest? = null

    override fun getScreenModel(): PageType = PageType.PDP
    override fun getScreenName(): String {
        // Locale.ROOT keeps the lowercasing independent of the device language; a country of "DE"
        // gives "/de/ProductDetailObbeRa".
        val longName = RepositoryLocator.settingsRepository.getCountryCode().orEmpty().lowercase(Locale.ROOT)
        return "/$longName/ProductDetailObbeRa"
    }
    override fun getScreenId(): String {
        return "ProductDetailObbeRa"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as? MainActivity)?.supportActionBar?.also {
            actionBar = it
            it.hide()
        }
        setLoading(true)
        // The view model is scoped to this fragment, so after a configuration change the same
        // instance comes back and the arguments are copied into it again.
        viewModel = ViewModelProvider(this).get(ProductDetailViewModel2::class.java)

        // Each value is copied only when present, so a missing key leaves the field or view model
        // property as it was.
        arguments?.run {
            getString("productSerialKey")?.let {
                productSerial = it
            }
            (getSerializable("productVariantKey") as? ProductVariant)?.let {
                productVariant = it
            }
            getString("productSourceKey")?.let {
                viewModel?.source = it
            }
            getString("productHbClassKey")?.let {
                viewModel?.hbClass = it
            }
            getString("productTitleKey")?.let {
                viewModel?.productTitle = it
            }
            getString("productIdKey")?.let {
                viewModel?.productId = it
            }
            getString("productCurrencyKey")?.let {
                viewModel?.productCurrency = it
            }
            getString("productSourceKey")?.let {
                viewModel?.productSerial = it
            }
            getString("brandKey")?.let {
                viewModel?.brand = it
            }
            getString("productLineKey")?.let {
                viewModel?.productLine = it
            }
            // getDouble yields 0.0 for a missing key, so listPrice is set even when no price was
            // stored.
            getDouble("listPriceKey").let{
                viewModel?.listPrice = it
            }
            getString("itemListId")?.let{
                viewModel?.itemListId = it
            }
            // -1 marks a missing index: a stored index of 3 is copied, while an absent one leaves
            // itemListIndex unchanged.
            getInt("itemListIndex", -1).let {
                if (it != -1) {
                    viewModel?.itemListIndex = it
                }
            }
        }

    }

    /**
     * Inflation also stores the binding in the field before the root view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            DataBindingUtil.inflate<BaseWebViewBinding>(inflater, R.layout.fragment_product_detail_obbera, container, false)
                    .also { binding = it }
                    ?.root

    /**
     * Shows again the bar that onCreate hid; nothing happens when none was found.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WebView.setWebContentsDebuggingEnabled(true)
        super.onViewCreated(view, savedInstanceState)

        // The fragment registers itself as the listener, so the request's events arrive in the
        // callbacks below, and the request is kept in widget for submit and finish.
        widget = EventRequest(binding?.webView, this).apply {
            start()
        }
    }

    /**
     * Sends the product serial with a payload of language, shop country, metric version and cart
     * flag. Each variant size becomes a SizeEntry of its name and orderable flag, with null read
     * as false: sizes M (true) and L (null) give (M, true) and (L, false). Without a variant or a
     * size list, no size list is set.
     */
    override fun onStart(widget: EventRequest) {
        widget.configure(
                productSerial,
                EventPayload()
                        .setLanguage(viewModel?.getLanguage())
                        .setShopCountry(viewModel?.getShopCountry())
                        .setMetric(EventPayload.VERSION)
                        .setCart(true)
                        .also { payload ->
                            productVariant?.sizes?.let { sizes ->
                                payload.setManufacturedSizesList(
                                        sizes.map {
                                            SizeEntry(
                                                    it.size.name,
                                                    it.orderable ?: false
                                            )
                                        }
                                )
                            }
                        }
        )
    }

    @Throws(JSONException::class)
    override fun onEvent(widget: EventRequest?, productId: String?, details: JSONObject?) {
        // A null details returns at once; org.json's getString throws JSONException when the sid
        // key is missing, which the annotation declares.
        val sid = details?.getString("sid") ?: return
        details.toString()
        viewModel?.sid = sid
    }

    /**
     * Shows the default error dialog on every update, whatever details holds.
     */
    override fun onUpdate(widget: EventRequest?, productId: String?, details: JSONObject?) {
        details.toString()
        ErrorDialogs.showErrorReason(requireContext(), ErrorReason.DEFAULT)
    }

    override fun onSuccess(widget: EventRequest?, productId: String?, size: String?, details: JSONObject?) {
        this.widget?.submit(productId)
    }

    /**
     * Turns the size name picked in the web view into a basket add of quantity 1.
     */
    override fun onResult(widget: EventRequest?, productId: String?, size: String?, details: JSONObject?) {
        // Matches on size name and takes the first hit; if no size matches or its sizeId is null,
        // nothing is added, no dialog appears and the fragment stays open.
        val variantSize = productVariant?.sizes?.find {
            it.size.name == size
        }
        variantSize
                ?.sizeId
                ?.let {
                    viewModel?.addToBasket(
                        it,
                        1,
                        TrackingInfo(
                            brand = viewModel?.brand,
                            productLine = viewModel?.productLine,
                            listPrice = viewModel?.listPrice
                        )
                    )
                }
                ?.loadInBackground()
                ?.let {
                    // Each resource that the background load emits goes to handleBasketResult
                    // together with the matched size.
                    observe(it) { result ->
                        handleBasketResult(variantSize, result)
                    }
                }
    }

    override fun onCancel(widget: EventRequest?, productId: String?) {
    }

    override fun onFailure(widget: EventRequest?, description: String?) {
    }

    override fun onComplete(widget: EventRequest?, productId: String?, size: String?, details: JSONObject?){
        popFragment()
    }

    override fun onEnd(widget: EventRequest?) {
        this.widget?.finish(productSerial)
    }

    /**
     * LOADING waits; ERROR shows the API error and pops; SUCCESS tracks, shows the basket dialog
     * and pops; a null result or any other status just pops the fragment.
     */
    private fun handleBasketResult(size: ProductVariantSize?, result: DataResource<Basket>?) {

        when (result?.status) {
            DataResource.Status.LOADING -> {
            }
            DataResource.Status.ERROR -> {
                ErrorDialogs.showApiError(requireContext(), result.toApiError())
                popFragment()
            }
            DataResource.Status.SUCCESS -> {
                // Tracking only runs when the size and the product data are all known
                safeLet(
                    size,
                    viewModel?.productTitle,
                    viewModel?.productId,
                    viewModel?.productCurrency
                ) { variant, productTitle, productId, productCurrency ->
                    val match = result.data?.productItems?.find {
                        it.sku == productId
                    }
                    // Reports quantity 1 with the size's ids and price, plus bundles of every
                    // basket item, or an empty list when the basket has no items.
                    AnalyticsTracker.ECommerceEvents.trackAddToCart(
                        getScreenModel(),
                        requireActivity(),
                        1,
                        viewModel?.productSerial,
                        variant.sizeId,
                        variant.variantId,
                        variant.price,
                        productCurrency,
                        result.data?.productItems?.let { productItems -> productItems.basketItemBundles() }
                            ?: emptyList()
                    )
                    match?.let {
                        Analytics.CartTracking.addToCart(
                            value = variant.price,
                            sku = variant.sizeId,
                            productId = it.productId ?: "",
                            variantId = variant.variantId,
                            size = variant.size.value,
                            itemQuantity = 1,
                            shippingMethodIds = result.data?.shipments?.map {
                                // A shipment without a method id gives an empty string, and a
                                // missing or empty list becomes one empty string, so a basket with
                                // no shipments sends [""]; coupon codes below follow the same
                                // rule.
                                it.shippingMethod?.id ?: ""
                            }?.takeIf { it.isNotEmpty() } ?: listOf(""),
                            couponCodes = result.data?.coupons?.map {
                                it.code
                            }?.takeIf { it.isNotEmpty() } ?: listOf(""),
                            addedItems = it.basketItemParams(),
                            cartItems = result.data?.productItems?.let { productItems ->
                                productItems.basketParams(
                                )
                            } ?: emptyMap()
                        )
                    }
                }
                // The dialog and the pop run after every successful add, even when safeLet skipped
                // tracking because a value was null.
                AddToBasketResultDialog.newInstance("BASKET").show(parentFragmentManager, "PDP_BASKET_SNACKBAR")
                popFragment()
            }
            else -> popFragment()
        }
    }
}
