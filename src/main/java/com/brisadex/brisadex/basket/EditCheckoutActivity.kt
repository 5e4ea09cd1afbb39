/*
 * Hosts checkout when a single step is edited. The checkoutFirstStep query parameter picks from
 * the same step screens as the main flow, without the summary, Global-E and PayPal express steps.
 * Reaching the summary closes the activity with a fade and slide-down animation instead of pushing
 * a summary screen.
 */
package com.brisadex.brisadex.basket

import androidx.core.app.ActivityCompat
import checkout3.CheckoutAddressFragment
import checkout3.CheckoutDeliveryAddressFragment
import velralix.VelraLixMapFragment
import com.brisadex.brisadex.R
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import app.parcel.CheckoutStep
import app.checkout.payment.PaymentTypeFragment
import app.checkout.shipping.ShippingMethodFragment

class EditCheckoutActivity : BaseCheckoutActivity() {

    companion object {
        private val TAG: String = EditCheckoutActivity::class.java.simpleName
    }

    /**
     * Back is refused here, unlike the main checkout flow.
     */
    override fun allowsBack(): Boolean {
        return false
    }

    override fun getRootFragment(tabToLoad: Int): BaseNavigationFragment {

        val firstStep = intent?.data?.getQueryParameter("checkoutFirstStep")
        return when(CheckoutStep.fromValue(firstStep)) {
            CheckoutStep.SHIPPING_ADDRESS -> CheckoutDeliveryAddressFragment.newInstance()
            CheckoutStep.CC_STORE -> VelraLixMapFragment.newInstance()
            CheckoutStep.SHIPPING_METHOD -> ShippingMethodFragment.newInstance()
            CheckoutStep.PAYMENT_METHOD -> PaymentTypeFragment.create()
            CheckoutStep.BILLING_ADDRESS -> CheckoutAddressFragment.createInstance()
            else -> CheckoutAddressFragment.createInstance()
        }
    }

    override fun finishCheckout() {
        overridePendingTransition(R.anim.fade, R.anim.slide_out_down)

    }

    protected override fun handleUpNavigation(): Boolean {
        return super.handleUpNavigation()
    }

    override fun showSummary() {
        ActivityCompat.finishAfterTransition(this)
        overridePendingTransition(R.anim.fade, R.anim.slide_out_down)

    }

    /**
     * This runs on every resume, after the base class's onResume, so navigation in the shared view
     * model is switched off whenever this screen comes back.
     */
    override fun onResume() {
        super.onResume()
        checkoutViewModel?.navigationEnabled?.value = false
    }
}
