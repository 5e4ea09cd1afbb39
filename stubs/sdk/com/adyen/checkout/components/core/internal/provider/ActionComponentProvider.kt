// Stand-in for Adyen Checkout's ActionComponentProvider (components-core 5.x is not served).
package com.adyen.checkout.components.core.internal.provider

import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.core.ActionComponentCallback

interface ActionComponentProvider<ComponentT, ConfigurationT, DelegateT> {
    fun get(activity: FragmentActivity, configuration: ConfigurationT, callback: ActionComponentCallback): ComponentT
}
