// Stand-in for Adyen Checkout's redirect component (com.adyen.checkout:redirect 5.x is not served).
// It opens the action's URL in the browser and, when the shopper comes back through the return URL,
// hands the query parameters of that link to the callback as the action's details, as the SDK does.
package com.adyen.checkout.redirect

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.core.ActionComponentCallback
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.internal.provider.ActionComponentProvider
import com.adyen.checkout.core.Environment
import com.adyen.checkout.redirect.internal.ui.RedirectDelegate
import org.json.JSONObject

class RedirectConfiguration private constructor(val environment: Environment, val clientKey: String) {
    class Builder(private val environment: Environment, private val clientKey: String) {
        fun build() = RedirectConfiguration(environment, clientKey)
    }
}

class RedirectComponent private constructor(private val callback: ActionComponentCallback) {
    private var paymentData: String? = null

    fun handleAction(action: RedirectAction, activity: FragmentActivity) {
        paymentData = action.paymentData
        val url = action.url
        if (url.isNullOrEmpty()) {
            callback.onError(ComponentError(IllegalArgumentException("Redirect URL is empty")))
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun handleIntent(intent: Intent) {
        val data = intent.data
        if (data == null) {
            callback.onError(ComponentError(IllegalStateException("Redirect result is missing")))
            return
        }
        val details = JSONObject()
        data.queryParameterNames.forEach { details.put(it, data.getQueryParameter(it)) }
        callback.onAdditionalDetails(ActionComponentData(paymentData, details))
    }

    class Provider : ActionComponentProvider<RedirectComponent, RedirectConfiguration, RedirectDelegate> {
        override fun get(activity: FragmentActivity, configuration: RedirectConfiguration, callback: ActionComponentCallback) =
            RedirectComponent(callback)
    }

    companion object {
        @JvmField val PROVIDER = Provider()

        /** The link the shopper comes back to the app through: adyencheckout://<package>. */
        fun getReturnUrl(context: Context): String = "adyencheckout://" + context.packageName
    }
}
