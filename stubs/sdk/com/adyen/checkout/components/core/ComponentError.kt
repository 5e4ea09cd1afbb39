// Stand-in for Adyen Checkout's ComponentError (components-core 5.x is not served).
package com.adyen.checkout.components.core

class ComponentError(val exception: Exception) {
    val errorMessage: String get() = exception.message.orEmpty()
}
