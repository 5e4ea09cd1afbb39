// Stand-in for the evdedex messaging SDK's listener of the consumer's authentication state (no registry serves the SDK).
package listeners

import app.messages.AuthSession
import consumer.ConsumerManager

internal interface AuthStateListener {
    fun onStateChanged(oldState: ConsumerManager.AuthState, newState: ConsumerManager.AuthState, oldSession: AuthSession?, newSession: AuthSession?)
}
