// Stand-in for the evdedex messaging SDK's listener of one authentication's outcome (no registry serves the SDK).
package listeners

import app.messages.AuthSession
import errors.AuthError

interface ConsumerListener {
    fun onAuthSuccess(consumer: AuthSession)

    fun onConsumerSwap(oldConsumer: AuthSession, newConsumer: AuthSession)

    fun onAuthFailure(error: AuthError)
}
