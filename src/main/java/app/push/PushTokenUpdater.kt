/*
 * Sends Firebase push tokens to Braze and to the customer repository, at most once per second. The
 * init block subscribes to the wrapper's token LiveData, so every non-null token passes through
 * sendToken. register and unregister only switch messaging on and off in the wrapper; the token
 * subscription stays in place.
 */
package app.push

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import braze.BrazeManager
import com.brisadex.brisadex.common.messaging.FirebaseMessagingServiceWrapper
import com.brisadex.repositories.repository.customer.CustomerRepository
import logging.Logger2

class PushTokenUpdater(
    private val customerRepository: CustomerRepository,
    private val firebaseMessagingServiceWrapper: FirebaseMessagingServiceWrapper,
    private val logger: Logger2
) : PushHandler {
    /**
     * Starts at zero, so the first token received is always forwarded.
     */
    private var lastUpdateMillis = 0L

    init {
        // observeForever has no lifecycle owner and must be called on the main thread, so this
        // updater has to be built there.
        firebaseMessagingServiceWrapper.tokenLiveData.observeForever(::handleToken)
    }

    private fun handleToken(token: String?) {
        token?.let { sendToken(it) }
    }

    /**
     * Returns the repository's LiveData, or null when the call is throttled or throws. Example:
     * with calls at 5000 and 5800 ms, the second is skipped because 800 ≤ 1000.
     */
    fun sendToken(token: String): LiveData<*>? {
        val newTimeMillis = System.currentTimeMillis()
        // Updates arriving within a second of the previous one are ignored
        return if (newTimeMillis - lastUpdateMillis > 1000) {
            try {
                // The timestamp is saved before the calls, so a failed attempt still blocks
                // retries for one second.
                lastUpdateMillis = newTimeMillis
                BrazeManager.getInstance().setPushToken(token)
                customerRepository.updatePushToken(token)
            } catch (e: Exception) {
                logger.error {
                    buildErrorMessage(e)
                }
                null
            }
        } else {
            null
        }
    }

    private fun buildErrorMessage(e: Exception) =
        "Error updating push token: ${e.message}"

    override fun register(lifecycleOwner: LifecycleOwner, context: Context?) {
        firebaseMessagingServiceWrapper.enableMessaging(lifecycleOwner, context)
    }

    override fun unregister() {
        firebaseMessagingServiceWrapper.disableMessaging()
    }
}
