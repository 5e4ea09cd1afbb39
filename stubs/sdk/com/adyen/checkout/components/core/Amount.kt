// Stand-in for Adyen Checkout's Amount (components-core 5.x is not served): a sum in minor units.
package com.adyen.checkout.components.core

data class Amount(var currency: String? = null, var value: Long = 0)
