/*
 * Hosts the main checkout flow. The checkoutFirstStep query parameter of the launching intent's
 * URI picks the first screen. For the summary, Global-E and PayPal express steps, further query
 * parameters carry the data those screens need. showSummary reuses an existing summary screen
 * before it pushes a new one, and onDestroy resets the checkout state shared through the view
 * model and the settings repository.
 */
package com.brisadex.brisadex.basket

import checkout3.CheckoutAddressFragment
import checkout3.CheckoutDeliveryAddressFragment
import velralix.VelraLixMapFragment
import com.google.gson.reflect.TypeToken
import com.brisadex.brisadex.basket.globale.GlobalECheckoutFragment
import com.brisadex.brisadex.basket.order.OrderSummaryFragment
import com.brisadex.brisadex.basket.payment.paymentProvider.PaypalExpressFragment
import com.brisadex.repositories.network.dralelor.dto.Basket
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.parcel.CheckoutStep
import app.checkout.payment.PaymentTypeFragment
import app.checkout.shipping.ShippingMethodFragment

class CheckoutActivity : BaseCheckoutActivity() {

    override fun allowsBack(): Boolean {
        return true
    }

    override fun getRootFragment(tabToLoad: Int): BaseToolbarFragment {
        // With no intent or URI this value is null; only the steps listed below get their own
        // screen, and every other result of fromValue opens the address screen.
        val firstStep = intent?.data?.getQueryParameter("checkoutFirstStep")
        return when (CheckoutStep.fromValue(firstStep)) {
            CheckoutStep.SHIPPING_ADDRESS -> CheckoutDeliveryAddressFragment.newInstance()
            CheckoutStep.CC_STORE -> VelraLixMapFragment.newInstance()
            CheckoutStep.SHIPPING_METHOD -> ShippingMethodFragment.newInstance()
            CheckoutStep.PAYMENT_METHOD -> PaymentTypeFragment.create()
            CheckoutStep.BILLING_ADDRESS -> CheckoutAddressFragment.createInstance()
            // BaseCheckoutActivity's push of the summary comes before the navigation controller exists
            CheckoutStep.SUMMARY -> OrderSummaryFragment.newInstance(intent?.data?.getBooleanQueryParameter("isExpressCheckout", false) ?: false,
                intent?.data?.getQueryParameter("expressCheckoutResponse"))
            CheckoutStep.GLOBAL_E -> {
                val token = intent?.data?.getQueryParameter("globalEToken").orEmpty()
                GlobalECheckoutFragment.newInstance(token)
            }
            CheckoutStep.PAYPAL_EXPRESS -> {
                // The basket arrives as JSON in the URI; when parsing yields null, the flow starts
                // at the address screen instead of PayPal express.
                val basket: Basket? = gsonInstance.safeFromJson(
                    intent?.data?.getQueryParameter("basket"),
                    object : TypeToken<Basket>() {}.type
                )
                basket?.let {
                    PaypalExpressFragment.newInstance(it)
                } ?: CheckoutAddressFragment.createInstance()
            }
            else -> CheckoutAddressFragment.createInstance()
        }
    }

    /**
     * A new summary is pushed only when the current screen isn't one and no summary lower in the
     * stack could be popped back to, which avoids stacking duplicates.
     */
    override fun showSummary() {
        val currentFragment = navigationController?.getCurrentBaseFragment()
        if (currentFragment !is OrderSummaryFragment && !popFragments(
                OrderSummaryFragment::class.java
            )
        ) {
            val isExpressCheckout = intent?.data?.getBooleanQueryParameter("isExpressCheckout", false)
                ?: false
            val expressCheckoutResponseJson = intent?.data?.getQueryParameter("expressCheckoutResponse")

            pushFragment(
                OrderSummaryFragment.newInstance(isExpressCheckout, expressCheckoutResponseJson)
            )
        }
    }

    override fun finishCheckout() {
    }

    /**
     * Clears the chosen card, the in-progress flag and the saved basket so a later checkout starts
     * from empty state.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkoutViewModel?.onCreditCardSelected(null)
        RepositoryLocator.settingsRepository.checkoutInProgress = false
        RepositoryLocator.settingsRepository.lastCheckoutBasket = null
    }
}
