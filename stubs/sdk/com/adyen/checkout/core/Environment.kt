// Stand-in for Adyen Checkout's Environment (com.adyen.checkout:checkout-core 5.x is not served):
// the backend region a component talks to.
package com.adyen.checkout.core

class Environment private constructor(val checkoutShopperBaseUrl: String) {
    companion object {
        @JvmField val TEST = Environment("https://checkoutshopper-test.adyen.com/checkoutshopper/")
        @JvmField val EUROPE = Environment("https://checkoutshopper-live.adyen.com/checkoutshopper/")
    }
}
