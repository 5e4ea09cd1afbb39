// Stand-in for PayPal's Magnes SDK (lib.android.paypal.com.magnessdk, not served): the real one collects the device
// data PayPal's risk check reads and submits them to PayPal. Nothing is collected or sent here; each call hands back
// a fresh client metadata id (the value the PayPal-Client-Metadata-Id header carries).
package lib.android.paypal.com.magnessdk

import android.content.Context
import java.util.UUID

class MagnesResult(val paypalClientMetaDataId: String)

class MagnesSDK private constructor() {

    fun collectAndSubmit(context: Context): MagnesResult =
        MagnesResult(UUID.randomUUID().toString().replace("-", ""))

    companion object {
        private val instance = MagnesSDK()

        @JvmStatic
        fun getInstance(): MagnesSDK = instance
    }
}
