/*
 * Tracks one brand's authentication state and current session, runs a single ConsumerAuthRequest
 * at a time and reports the outcome. startAuthentication marks the state in progress and registers
 * a one-shot ConsumerListener. It starts a request whose wrapper listener routes the result to
 * handleAuthSuccess, handleConsumerSwap or handleAuthFailure. Each handler updates state, session
 * and error under the instance lock, writes the session to AuthPreferences, and notifies the
 * persistent state listeners. The handlers then notify and clear the one-shot consumer listeners.
 * The expiring flag ensures that only one expiry handler block runs until the next outcome resets
 * it.
 */
package consumer

import android.content.Context
import app.evdedex.connectors.ConsumerAuthRequest
import errors.AuthError
import errortypes.AuthErrorType
import listeners.AuthStateListener
import listeners.ConsumerListener
import app.logging.Logger2
import auth.AuthParams
import auth.AuthType2
import app.preferences.AuthPreferences
import app.messages.AuthSession
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal open class ConsumerManager(private val appContext: Context, private val brandId: String) {

    /**
     * Describes the various phases of authentication that [ConsumerManager] can be in.
     */
    enum class AuthState {
        /**
         * User is not authenticated.
         */
        NOT_AUTHENTICATED,

        /**
         * Auth is in progress.
         */
        AUTH_IN_PROGRESS,

        /**
         * User is authenticated.
         */
        AUTHENTICATED,

        /**
         * Auth has failed; user is not authenticated.
         */
        AUTH_FAILED,

        /**
         * Auth has expired.
         */
        EXPIRED
    }

    /**
     * Holds the in-flight request, if any. A new startAuthentication cancels it first.
     */
    private var authRequest: ConsumerAuthRequest? = null
    /**
     * One-shot listeners that are cleared after every success, swap, failure or expiry report. The
     * concurrent set lets them be added while being iterated.
     */
    private val consumerListeners = Collections.newSetFromMap(ConcurrentHashMap<ConsumerListener, Boolean>())
    /**
     * Persistent listeners that are notified of every transition until removeStateListener is
     * called.
     */
    private val stateListeners = Collections.newSetFromMap(ConcurrentHashMap<AuthStateListener, Boolean>())

    private val store = AuthPreferences.getInstance(appContext)
    private var state: AuthState = AuthState.NOT_AUTHENTICATED
    private var authError: AuthError? = null
    /**
     * Set by the first handleExpiry call, and cleared by every success, swap or failure.
     */
    private val expiring = AtomicBoolean(false)

    @get: Synchronized
    /**
     * Reads are synchronized. Writes happen only in init and inside the synchronized handlers.
     */
    var consumer: AuthSession? = null
        private set

    // Restore the persisted consumer on instantiation.
    init {
        // With an empty brandId, no session is loaded and consumer starts null.
        if (brandId.isNotEmpty()) {
            consumer = store.getSession(brandId)
        }
    }

    private fun handleAuthSuccess(consumer: AuthSession) {
        Logger2.debug("ConsumerManager", "Successfully logged in ${Logger2.describe(consumer)}")
        expiring.set(false)

        synchronized(this) {
            val lastState = state
            val lastConsumer = this.consumer

            state = AuthState.AUTHENTICATED
            this.consumer = consumer
            this.authError = null

            // The session is persisted only when KeyValueStore holds values for the brand. Otherwise it
            // lives in memory only.
            val hasConsumerId = KeyValueStore.getInstance().hasBrand(brandId)
            if (hasConsumerId) {
                store.saveSession(brandId, consumer)
            }

            // State listeners are notified before consumer listeners, and both calls run while the
            // lock is held.
            stateListeners.forEach { it.onStateChanged(lastState, state, lastConsumer, consumer) }
            consumerListeners.forEach { it.onAuthSuccess(consumer) }
            consumerListeners.clear()
        }
    }

    private fun handleConsumerSwap(newConsumer: AuthSession) {
        Logger2.debug("ConsumerManager", "Encountered unexpected consumerId; performing consumer swap from ${Logger2.describe(consumer)} to ${Logger2.describe(newConsumer)}.")
        expiring.set(false)

        synchronized(this) {
            val lastConsumer = this.consumer

            state = AuthState.AUTHENTICATED
            this.consumer = newConsumer
            authError = null

            val hasConsumerId = KeyValueStore.getInstance().hasBrand(brandId)
            if (hasConsumerId) {
                store.saveSession(brandId, newConsumer)
            }

            // Reported as a transition from AUTHENTICATED to AUTHENTICATED, with only the session
            // changing.
            stateListeners.forEach { it.onStateChanged(AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, lastConsumer, newConsumer) }
            consumerListeners.forEach { it.onConsumerSwap(lastConsumer!!, newConsumer) }
            consumerListeners.clear()
        }
    }

    private fun handleAuthFailure(error: AuthError, authParams: AuthParams?) {
        Logger2.error("ConsumerManager", "Auth failed. Reason: $error")
        expiring.set(false)
        synchronized(this) {
            val lastState = state
            val lastConsumer = this.consumer

            // True only for an AUTH-type request that carried a non-blank token and failed with
            // status 401. For example, an AUTH request with token "t" and status 401 keeps the
            // previous session in memory, while the stored one is cleared.
            val tokenExpired = authParams?.run {
                this.authType == AuthType2.AUTH && !token.isNullOrBlank()
            }?.takeIf {
                error.statusCode == 401
            } ?: false

            state = AuthState.AUTH_FAILED
            consumer = if (lastConsumer != null && tokenExpired) lastConsumer else null
            authError = error

            // Clear the persisted session.
            store.saveSession(brandId, null)

            // Listeners always receive null as the new session, even when the in-memory session
            // was kept.
            stateListeners.forEach { it.onStateChanged(lastState, state, lastConsumer, null) }
            consumerListeners.forEach { it.onAuthFailure(error) }
            consumerListeners.clear()
        }
    }

    fun getAuthType(brandId: String) = store.getCurrentAuthType(brandId)

    fun handleExpiry(exception: Exception, block: () -> Unit) {
        // Only the first caller runs block until a success, swap or failure resets the flag. Later
        // callers still notify listeners.
        if (expiring.compareAndSet(false, true)) {
            block()
        }

        synchronized(this) {
            val lastState = state
            val lastConsumer = consumer

            // EXPIRED is passed as the new state to listeners. The state field itself is not
            // assigned here.
            stateListeners.forEach { it.onStateChanged(lastState, AuthState.EXPIRED, lastConsumer, null) }
            // Consumer listeners receive a TOKEN_EXPIRED error with status 401 that wraps the
            // given exception.
            consumerListeners.forEach { it.onAuthFailure(AuthError(AuthErrorType.TOKEN_EXPIRED, exception, 401)) }
            consumerListeners.clear()
        }
    }

    /**
     * Returns whether the auth manager has consumer info.
     */
    @Synchronized
    open fun hasConsumer(): Boolean {
        return consumer != null
    }

    /**
     * Returns whether the auth manager is authenticated.
     */
    @Synchronized
    fun isAuthenticated(): Boolean {
        return state == AuthState.AUTHENTICATED && consumer != null
    }


    /**
     * Starts the authentication process.
     * A [ConsumerAuthRequest] will be created and started, and the [listener] will be invoked with relevant information
     * on its success or failure.
     */
    @Synchronized
    fun startAuthentication(
        authParams: AuthParams?,
        userId: String?,
        accessToken: String?,
        scopes: List<String>?,
        idToken: String?,
        deviceId: String?,
        isSilent: Boolean,
        listener: ConsumerListener?
    ) {
        // Cancels the previous request so that its result does not reach the handlers.
        authRequest?.let {
            it.cancel()
            authRequest = null
        }

        val lastState = state
        state = AuthState.AUTH_IN_PROGRESS

        listener?.let {
            consumerListeners.add(it)
        }

        // The wrapper locks on the manager again. This works because JVM monitors are reentrant
        // when it is called from within the handlers' own locks.
        val listenerWrapper = object : ConsumerListener {
            override fun onAuthSuccess(consumer: AuthSession) {
                synchronized(this@ConsumerManager) {
                    // Swap only when the known consumer has an id and differs from the new one.
                    val noConsumerId = this@ConsumerManager.consumer?.consumerId.isNullOrEmpty()
                    // Compares only the consumerId values of the two sessions.
                    val consumerIdsDiffer = this@ConsumerManager.consumer?.consumerId != consumer.consumerId
                    // Consider a known consumerId "a". A new session "b" is treated as a swap,
                    // while a new session "a", or a known session with no id, is treated as an
                    // ordinary success.
                    val shouldSwap = !noConsumerId && consumerIdsDiffer

                    if (this@ConsumerManager.consumer != null && shouldSwap) {
                        // This is a consumer swap!
                        handleConsumerSwap(consumer)
                    } else {
                        handleAuthSuccess(consumer)
                    }
                }
            }

            override fun onConsumerSwap(oldConsumer: AuthSession, newConsumer: AuthSession) {
                // Nothing to do here.
            }

            override fun onAuthFailure(error: AuthError) {
                handleAuthFailure(error, authParams)
            }
        }

        authRequest = ConsumerAuthRequest(
                appContext,
                brandId,
                userId,
                authParams,
                accessToken,
                scopes,
                idToken,
                deviceId,
                isSilent,
                listenerWrapper)

        authRequest?.start()

        // Notifies the state listeners of the move to AUTH_IN_PROGRESS, passing the current
        // session as both the old and the new value.
        stateListeners.forEach { it.onStateChanged(lastState, state, consumer, consumer) }
    }

    /**
     * Only the state field changes. The session, error and listeners are left as they are.
     */
    @Synchronized
    fun reset() {
        state = AuthState.NOT_AUTHENTICATED
    }

    /**
     * Sets AUTHENTICATED without changing the session, so isAuthenticated stays false while
     * consumer is null.
     */
    @Synchronized
    fun markAuthenticated() {
        state = AuthState.AUTHENTICATED
    }

    @Synchronized
    open fun addStateListener(subscription: AuthStateListener) {
        stateListeners.add(subscription)
    }

    @Synchronized
    fun removeStateListener(subscription: AuthStateListener): Boolean {
        return stateListeners.remove(subscription)
    }

    companion object {
        /**
         * Yields the session's brandId only for AUTH-type params. Any other type, or a missing
         * session or params, gives null.
         */
        @JvmStatic
        fun brandIdOf(consumer: AuthSession?) = consumer?.authParams?.takeIf { it.authType == AuthType2.AUTH }?.brandId
    }
}
