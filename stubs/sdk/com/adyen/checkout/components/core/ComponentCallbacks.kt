// Stand-in for Adyen Checkout's component callbacks (components-core 5.x is not served).
package com.adyen.checkout.components.core

interface ActionComponentCallback {
    fun onAdditionalDetails(actionComponentData: ActionComponentData)
    fun onError(componentError: ComponentError)
}

interface ComponentCallback<T> {
    fun onSubmit(state: T)
    fun onAdditionalDetails(actionComponentData: ActionComponentData)
    fun onError(componentError: ComponentError)
    fun onStateChanged(state: T) = Unit
}
