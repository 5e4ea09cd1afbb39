package app.checkout.gift

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import checkout.BasketRepositoryImpl
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground

/**
 * The gift options step's state (ShippingMethodFragment): the chosen shipping method, the chosen
 * gift wrap (a gift-wrap shipping method) and the three-line gift message with its greeting card,
 * and the basket calls that send them.
 */
class GiftMessageStore : ViewModel() {

    private val basketRepository get() = RepositoryLocator.basketRepository

    private var giftMessage: GiftMessage? = null
    private var selectedGiftWrap: ShippingMethod? = null
    private var shippingMethod: ShippingMethod? = null
    private var giftMessageEnabled = false
    private var greetingCardProductId: String? = null

    fun getGiftMessage(): GiftMessage? = giftMessage

    fun setGiftMessage(giftMessage: GiftMessage?) {
        this.giftMessage = giftMessage
    }

    fun getSelectedGiftWrap(): ShippingMethod? = selectedGiftWrap

    fun setSelectedGiftWrap(giftWrap: ShippingMethod?) {
        selectedGiftWrap = giftWrap
    }

    fun setShippingMethod(shippingMethod: ShippingMethod) {
        this.shippingMethod = shippingMethod
    }

    fun isGiftMessageEnabled(): Boolean = giftMessageEnabled

    fun setGiftMessageEnabled(enabled: Boolean) {
        giftMessageEnabled = enabled
    }

    fun setGreetingCardProductId(productId: String?) {
        greetingCardProductId = productId
    }

    fun loadSitePreferences(): LiveData<DataResource<SitePreferences>> =
        RepositoryLocator.configRepository.getSitePreferences()

    /** The delivery estimates of [shippingMethods] to the basket's shipping address. */
    @Suppress("UNCHECKED_CAST")
    fun loadEstimatedDeliveryDates(shippingMethods: List<ShippingMethod>, basket: Basket): LiveData<DataResource<List<EstimatedDeliveryDateInformation>>> {
        val mandator = RepositoryLocator.settingsRepository.getMandator()
        val address = basket.shipments.firstOrNull()?.shippingAddress
        return basketRepository.addLineItem(mandator.dralelorServerCountry, mandator.language, shippingMethods, address?.zipCode, address?.city)
                as LiveData<DataResource<List<EstimatedDeliveryDateInformation>>>
    }

    /** Sends the chosen shipping method (none chosen: the basket is read as it is). */
    fun submitShippingMethod(): LiveData<DataResource<Basket>> =
        shippingMethod?.let { basketRepository.updateShippingMethod(it.id) } ?: basketRepository.getBasket()

    /** Puts the chosen wrap on the basket (the backend replaces a wrap already there). */
    fun addGiftWrap(): LiveData<DataResource<Basket>> =
        (basketRepository as BasketRepositoryImpl).removeCoupon(selectedGiftWrap?.giftWrapID.orEmpty())

    fun updateGiftWrap(): LiveData<DataResource<Basket>> = addGiftWrap()

    /** Removes the gift-wrapped item from the basket. */
    fun removeGiftWrap(): LiveData<DataResource<Basket>> {
        val item = basketRepository.getBasketLiveData().value?.productItems?.firstOrNull { it.giftWrapping }
            ?: return basketRepository.getBasket()
        return basketRepository.removeBasketItem(item.sku)
    }

    /** Writes the gift message onto the basket with the gift box's greeting card. */
    fun addGreetingCard(): LiveData<DataResource<Basket>> =
        basketRepository.updateGiftMessage(giftMessage ?: GiftMessage(null, null, null), greetingCardProductId.orEmpty())

    /** Clears the gift message on the basket. */
    fun removeGiftMessage() {
        greetingCardProductId?.let { basketRepository.updateGiftMessage(GiftMessage(null, null, null), it).loadInBackground() }
    }

    fun trackShippingMethod(pageCategory: PageType, currency: String, orderTotal: Double, couponCode: String?, items: List<*>) {
        AnalyticsTracker.EventTracker.sendEvent(
            "add_shipping_info",
            pageCategory,
            bundleOf(
                "currency" to currency,
                "value" to orderTotal,
                "coupon" to (couponCode ?: ""),
                "shipping_tier" to shippingMethod?.id,
                "items" to items
            )
        )
    }
}
