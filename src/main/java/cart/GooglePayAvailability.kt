/*
 * Checks whether Google Pay is available through the Adyen checkout library and exposes the result
 * as LiveData that emits a single Boolean. The check runs on the IO dispatcher. Missing input
 * gives false at once. Otherwise, the library's asynchronous availability callback is bridged into
 * the coroutine.
 */
package cart

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GooglePayAvailability(val application: Application) {

    fun checkAvailability(
        paymentMethod: PaymentMethod?,
        googlePayConfiguration: GooglePayConfiguration?
    ): LiveData<Boolean> = liveData(Dispatchers.IO) {
        // Without both a payment method and a configuration there is nothing to check, so the
        // result is reported as unavailable.
        if (paymentMethod == null || googlePayConfiguration == null) {
            emit(false)
            return@liveData
        }

        // Suspends the block until the availability callback delivers its result, and only then is
        // a value emitted.
        val available = suspendCoroutine { cont ->
            GooglePayComponent.PROVIDER.isAvailable(
                application,
                paymentMethod,
                googlePayConfiguration,
                object : ComponentAvailableCallback {
                    override fun onAvailabilityResult(isAvailable: Boolean, method: PaymentMethod) {
                        cont.resume(isAvailable)
                    }
                }
            )
        }

        emit(available)
    }
}
