/*
 * Wraps one checkout basket and its display options as a list item model, and turns basket data
 * into labels, addresses, map positions and payment icons for a summary screen. Most getters read
 * straight from the constructor's basket, store and flags. The edit callbacks are handed back
 * unchanged so the view can wire them to its buttons. Settings and site preferences fill gaps,
 * such as the mandator's map center when a store lacks coordinates, and the configured gift wrap
 * labels. applyCoupon is the only method that calls the basket repository: it checks the code
 * locally, then reports progress and outcome through the caller's two callbacks.
 */
package checkout.summary

import com.brisadex.brisadex.R
import android.content.Context
import android.graphics.drawable.Drawable

import app.cart.adapter.hasGiftWrappingItem
import app.locator2.RepositoryLocator
import app.settings2.BaseMandatorCheck
import util.observeWithCancel

import checkout.BasketRepository
import checkout2.CardIconListFactory
import checkout2.buildStrip

import com.google.android.gms.maps.model.LatLng
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.BasketShippingItem
import com.brisadex.repositories.network.dralelor.dto.DraleLorPaymentMethodId
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toCouponStatus
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.order.CCStore
import com.brisadex.repositories.repository.order.StoreTime
import com.brisadex.repositories.repository.settings.SettingsRepository

import androidx.core.content.ContextCompat

import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * Holds only constructor values and reads them on demand, so every getter reflects the basket
 * passed in, not later changes made through the repository.
 */
class BasketSummaryViewModel(
    private val basket: Basket,
    private val isEditable: Boolean = false,
    private val store: CCStore? = null,
    // Edit buttons callbacks
    private val onEditPayment: (() -> Unit)? = null,
    private val onEditShipping: (() -> Unit)? = null,
    private val onEditAddress: (() -> Unit)? = null,
    private val onEditCoupon: (() -> Unit)? = null,
    private val onEditGiftWrap: (() -> Unit)? = null,
    private val storeTime: StoreTime? = null,
    private val isCollectionAvailable: Boolean,
    private val estimatedDeliveryDatePrediction: EstimatedDeliveryDatePrediction? = null,
    private val isPickupEnabled: Boolean = false,
    private val isGlobalECountryUseCase: BaseMandatorCheck,
    private val appConfigurationRepository: SitePreferencesSource,
    private val basketRepository: BasketRepository,
    private val settingsRepository: SettingsRepository
) : RecyclerViewViewModel("3", 3) {

    companion object {
        /**
         * Maps a payment instrument's method id to a display label. For Afterpay and the Klarna
         * variants, a non-empty localized name stored in settings wins, and an empty one falls
         * back to the bundled string resource. A null instrument or an unmatched id goes to the
         * else branch. It sits in the companion object, so it reaches settings through
         * RepositoryLocator's singleton instead of the instance's settingsRepository.
         */
        fun getPaymentMethodLabel(context: Context, paymentInstrument: PaymentInstrumentDraleLorDTO?): String {
            return when (paymentInstrument?.paymentMethodId) {
                DraleLorPaymentMethodId.CREDIT_CARD.id -> context.resources.getString(R.string.payment_instruments_credit_card)
                DraleLorPaymentMethodId.PAYPAL.id -> context.getString(R.string.paypal_payment)
                DraleLorPaymentMethodId.PAYPAL_EXPRESS.id -> context.resources.getString(R.string.payment_instruments_paypal)
                DraleLorPaymentMethodId.AFTERPAY.id -> {
                    val lastSync = RepositoryLocator.instance.settingsRepository.getAfterpayLocalized()

                    lastSync.isEmpty().let {
                        if (it) {
                            context.resources.getString(R.string.payment_instruments_afterpay)
                        } else {
                            lastSync
                        }
                    }
                }
                DraleLorPaymentMethodId.KLARNA_PAY_NOW.id -> {
                    val lastSync = RepositoryLocator.instance.settingsRepository.getKlarnaLocalizedPayNow()

                    lastSync.isEmpty().let {
                        if (it) {
                            context.resources.getString(R.string.payment_instruments_klarna_pay_now)
                        } else {
                            lastSync
                        }
                    }
                }
                // Both ids share the same slice-it localized setting and the same fallback string.
                DraleLorPaymentMethodId.KLARNA_ACCOUNT.id,
                DraleLorPaymentMethodId.KLARNA_SLITEIT.id -> {
                    val lastSync = RepositoryLocator.instance.settingsRepository.getKlarnaLocalizedSliceIt()

                    lastSync.isEmpty().let {
                        if (it) {
                            context.resources.getString(R.string.payment_instruments_klarna_slice_it)
                        } else {
                            lastSync
                        }
                    }
                }
                // Reads its own US localized setting but falls back to the same string resource as
                // the non-US slice-it ids.
                DraleLorPaymentMethodId.KLARNA_SLICEIT_US.id -> {
                    val lastSync = RepositoryLocator.instance.settingsRepository.getKlarnaLocalizedSliceItUS()

                    lastSync.isEmpty().let {
                        if (it) {
                            context.resources.getString(R.string.payment_instruments_klarna_slice_it)
                        } else {
                            lastSync
                        }
                    }
                }
                PaymentMethodType.GIFT_CARD.id -> context.getString(R.string.gift_card_title)
                PaymentMethodType.GOOGLE_PAY.id -> context.getString(R.string.google_pay_wallet_label)
                else -> {
                    context.resources.getString(R.string.payment_instruments_klarna)
                }
            }
        }
    }

    /**
     * Prefers the first shipment's shipping address. If there are no shipments, or that address is
     * null, the billing address is returned, and the result is null only when both are missing.
     */
    fun getDeliveryAddress(): BasketAddress? =
        basket.shipments.firstOrNull()?.shippingAddress ?: basket.billingAddress

    fun getFirstShippingItem(): BasketShippingItem? =
        basket.shippingItems.firstOrNull()

    fun getShippingMethod(): ShippingMethod? =
        basket.shipments.firstOrNull()?.shippingMethod

    /**
     * The basket flag is nullable, and null counts as not covered.
     */
    fun isBasketCovered() = basket.isBasketCovered == true

    fun isGlobalECountry() = isGlobalECountryUseCase.isEnabledForMandator()

    /**
     * Compares only the country field of the current mandator with the US mandator's.
     */
    fun isUsMandator() = settingsRepository.getMandator().country == Mandator.US.country

    /**
     * The order of checks matters. A blank code returns with no callback at all. A code already on
     * the basket, or a 19-digit all-numeric code such as "1234567890123456789" treated as a gift
     * card number, reports an error without any network call. Only after these checks does
     * onLoading(true) fire and the request start.
     */
    fun applyCoupon(context: Context, couponCode: String, onLoading: (Boolean) -> Unit, onError: (String?) -> Unit) {
        if (couponCode.isBlank()) {
            return
        }

        val existingCoupon = basket.coupons.firstOrNull { it.code == couponCode }
        if (existingCoupon != null) {
            onError(context.getString(R.string.checkout_already_applied_coupon))
            return
        }

        val isGiftCard = couponCode.matches("[0-9]+".toRegex()) && couponCode.length == 19
        if (isGiftCard) {
            onError(context.getString(R.string.checkout_coupon_gift_cards))
            return
        }

        onLoading(true)
        val mediatorLiveData = basketRepository.addCouponCode(couponCode).loadInBackground()
        // The observer cancels itself on the first SUCCESS or ERROR, so each call yields at most
        // one final outcome, while LOADING may repeat onLoading(true).
        mediatorLiveData.observeWithCancel { basketResource, cancel ->
            when (basketResource.status) {
                DataResource.Status.LOADING -> {
                    onLoading(true)
                }
                DataResource.Status.SUCCESS -> {
                    cancel()
                    onLoading(false)
                    // A successful response can still hold the coupon as not valid, so the coupon
                    // is looked up again in the returned basket by the same code. REDEEMED gets
                    // its own message, and any other status gets the generic invalid text.
                    val coupon = basketResource.data?.coupons?.firstOrNull { it.code == couponCode }
                    if (coupon != null && coupon.valid.not()) {
                        val errorMessage = when (coupon.toCouponStatus()) {
                            BasketCouponStatus.REDEEMED -> context.getString(R.string.coupon_redeemed_already)
                            else -> context.getString(R.string.coupon_invalid)
                        }
                        onError(errorMessage)
                        return@observeWithCancel
                    }
                    // onError(null) signals success to the caller. It is also reached when the
                    // response data is null or lacks the coupon.
                    onError(null)
                }
                DataResource.Status.ERROR -> {
                    cancel()
                    onLoading(false)
                    onError(context.getString(R.string.coupon_invalid))
                }
            }
        }
    }

    /**
     * listOfNotNull drops missing parts, so zip "10115" and city "Berlin" give "10115 Berlin", a
     * city alone gives just "Berlin", and a null address gives "".
     */
    fun getZipAndCity(address: BasketAddress?): String =
        listOfNotNull(address?.zipCode, address?.city).joinToString(" ")

    /**
     * Joins the same way, so a street without a number yields only the street with no trailing
     * space.
     */
    fun getStreetAndNumber(address: BasketAddress?): String =
        listOfNotNull(address?.street, address?.streetNumber).joinToString(" ")

    fun getStoreTime() = storeTime

    fun getBasket() = basket

    fun getStore() = store

    /**
     * Counts as the same content only when the other item is also this type and == holds between
     * the two.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel) =
        other is BasketSummaryViewModel && other == this

    fun isCollectionAvailable() = isCollectionAvailable

    fun getEstimatedDeliveryDatePrediction() = estimatedDeliveryDatePrediction

    fun isEditable() = isEditable

    fun isPickupEnabled() = isPickupEnabled

    /**
     * Matches "GIFT_CARD" ignoring case, the same test getNonGiftCardPayment negates.
     */
    fun getGiftCardPaymentInstruments() =
        basket.paymentInstruments.filter { it.paymentMethodId.equals("GIFT_CARD", true) }

    /**
     * The wrap id is checked before the box id, so the wrap label wins if both ids are configured
     * the same. Any other SKU yields an empty label.
     */
    fun getGiftWrapLabel(giftWrapProduct: BasketProductItem): String = when (giftWrapProduct.sku) {
        appConfigurationRepository.giftWrapProductId -> appConfigurationRepository.giftWrapLabel
        appConfigurationRepository.giftBoxProductId -> appConfigurationRepository.giftBoxLabel
        else -> ""
    }

    /**
     * Returns only the first product flagged for gift wrapping, or null if none is.
     */
    fun getGiftWrapProductItem(): BasketProductItem? = basket.productItems.firstOrNull { it.giftWrapping }

    fun isBasketValid(): Boolean = basket.hasGiftWrappingItem()

    fun getBillingAddress(): BasketAddress? = basket.billingAddress

    /**
     * Each coordinate falls back to the mandator's map center on its own, so a store with a
     * latitude but no longitude mixes its latitude with the center's longitude. A null store gives
     * null.
     */
    fun getStoreLatLng(store: CCStore?): LatLng? = store?.let {
        val lat = it.latitude ?: settingsRepository.getMandator().mapCenter.latitude
        val lng = it.longitude ?: settingsRepository.getMandator().mapCenter.longitude
        LatLng(lat, lng)
    }

    // The offset is only applied to the store's own latitude, not to the fallback
    fun getStoreLatLngOffset(store: CCStore?): LatLng? = store?.let {
        // For example, a store latitude of 52.500 becomes 52.520, while the longitude is never
        // shifted.
        val lat = it.latitude?.let { latitude -> latitude + 0.020 } ?: settingsRepository.getMandator().mapCenter.latitude
        val lng = it.longitude ?: settingsRepository.getMandator().mapCenter.longitude
        LatLng(lat, lng)
    }

    fun getOnEditCoupon() = onEditCoupon

    fun getOnEditShipping() = onEditShipping

    fun getOnEditAddress() = onEditAddress

    fun getOnEditPayment() = onEditPayment

    fun getOnEditGiftWrap() = onEditGiftWrap

    /**
     * Returns the first instrument whose id is not "GIFT_CARD" ignoring case, or null when every
     * instrument is a gift card or there are none.
     */
    fun getNonGiftCardPayment() = basket.paymentInstruments.find { !it.paymentMethodId.equals("GIFT_CARD", true) }

    /**
     * Credit cards get a strip of card icons built for the current mandator, and both PayPal ids
     * share one logo. The Klarna ids, any unmatched id and a null instrument all resolve to the
     * Klarna logo.
     */
    fun getPaymentIcon(context: Context, paymentInstrument: PaymentInstrumentDraleLorDTO?): Drawable? =
        when (paymentInstrument?.paymentMethodId) {
            DraleLorPaymentMethodId.CREDIT_CARD.id -> {
                CardIconListFactory().createIconList(settingsRepository.getMandator())
                    .buildStrip(context = context)
            }
            DraleLorPaymentMethodId.PAYPAL.id,
            DraleLorPaymentMethodId.PAYPAL_EXPRESS.id -> {
                ContextCompat.getDrawable(context, R.drawable.ic_vector_paypal_single)
            }
            DraleLorPaymentMethodId.AFTERPAY.id -> {
                ContextCompat.getDrawable(context, R.drawable.ic_vector_afterpay_logo)
            }
            DraleLorPaymentMethodId.KLARNA_PAY_LATER.id,
            DraleLorPaymentMethodId.KLARNA_PAY_LATER.id,
            DraleLorPaymentMethodId.KLARNA_PAY_NOW.id,
            DraleLorPaymentMethodId.KLARNA_ACCOUNT.id,
            DraleLorPaymentMethodId.KLARNA_SLITEIT.id,
            DraleLorPaymentMethodId.KLARNA_SLICEIT_US.id -> {
                ContextCompat.getDrawable(context, R.drawable.ic_vector_klarna_logo)
            }
            else -> {
                ContextCompat.getDrawable(context, R.drawable.ic_vector_klarna_logo)
            }
        }
}
