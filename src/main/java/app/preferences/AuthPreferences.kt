/*
 * Stores per-brand authentication data in one private SharedPreferences file, passing every string
 * value through CipherUtils VERSION_1 encryption on write and decryption on read, while auth types
 * are kept as plain ints. Every key joins a field name to the brand id, so several brands share
 * the file without colliding. saveSession writes a brand's session, or removes it when given null,
 * in a single editor, and getSession rebuilds an AuthSession from those entries. getInstance hands
 * out one shared instance, built from the first Context it receives.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.chat2.CipherUtils
import app.messages.AuthSession
import app.util4.EncryptionVersion
import auth.AuthParams
import auth.AuthType2
import app.logging.Logger2

internal class AuthPreferences private constructor(context: Context) {

    private var preferences: SharedPreferences? = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * For example, key "lp_token" and brand "b1" give "lp_token$$b1"; a null brandId becomes the
     * text "null", so every null-brand call shares one "$$null" slot.
     */
    private fun buildKey(key: String, brandId: String?): String {
        return "$key\$\$$brandId"
    }


    fun getToken(brandId: String?, default: String?): String? {
        // The default passes through decrypt as well, so it is handled like a stored ciphertext.
        return CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(LP_TOKEN, brandId), default))
    }

    fun setToken(brandId: String?, token: String?) {
        preferences?.edit()?.putString(buildKey(LP_TOKEN, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, token))?.apply()
    }

    /**
     * All puts and removes go into one editor that is applied once at the end, so a brand's
     * entries change together; apply saves to disk in the background.
     */
    fun saveSession(brandId: String, session: AuthSession?) {
        val editor = preferences?.edit()

        if (session == null) {
            editor?.remove(buildKey(CONSUMER_ID, brandId))
                ?.remove(buildKey(ORIGINAL_CONSUMER_ID, brandId))
                ?.remove(buildKey(LP_TOKEN, brandId))
                ?.remove(buildKey(AUTH_TYPE, brandId))
                ?.remove(buildKey(AUTH_KEY, brandId))
                ?.remove(buildKey(HOST_APP_JWT, brandId))
                ?.remove(buildKey(HOST_APP_REDIRECT_URI, brandId))
                ?.remove(buildKey(PINNING_KEYS, brandId))
        } else {
            editor?.putString(buildKey(CONSUMER_ID, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, session.consumerId))
                ?.putString(buildKey(ORIGINAL_CONSUMER_ID, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, session.originalConsumerId))
                ?.putString(buildKey(LP_TOKEN, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, session.token))

            // Without authParams, any auth type, key, JWT, redirect URI and pins already stored
            // for this brand stay as they were.
            if (session.authParams != null) {
                // AUTH_TYPE and CURRENT_AUTH_TYPE get the same value here. getSession rebuilds
                // authParams only when AUTH_TYPE exists, while CURRENT_AUTH_TYPE is left in place
                // by the null branch above.
                editor?.putInt(buildKey(AUTH_TYPE, brandId), session.authParams.authType.value)
                    ?.putInt(buildKey(CURRENT_AUTH_TYPE, brandId), session.authParams.authType.value)
                    ?.putString(buildKey(AUTH_KEY, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, session.authParams.authKey))
                    ?.putString(buildKey(HOST_APP_JWT, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, session.authParams.hostAppJwt))
                    ?.putString(buildKey(HOST_APP_REDIRECT_URI, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, session.authParams.hostAppRedirectUri))
                // Pins are encrypted one at a time into a set, so their original order is lost and
                // equal encrypted values collapse into one.
                val pins = HashSet<String?>()
                for (pin in session.authParams.pinningKeys) {
                    pins.add(CipherUtils.encrypt(EncryptionVersion.VERSION_1, pin))
                }
                editor?.putStringSet(buildKey(PINNING_KEYS, brandId), pins)
            }
        }

        editor?.apply()
    }


    /**
     * Wipes every key in the file for all brands, including the unauthenticated tokens and current
     * auth types that saveSession(null) keeps.
     */
    fun clearAll() {
        Logger2.instance.debug(TAG, "clearAll: Clearing all data of Auth preferences")
        preferences?.edit()?.clear()?.apply()
    }

    fun getSession(brandId: String?): AuthSession? {
        // Unlike the setters, this returns null before reading storage, so it never reaches the
        // "$$null" slot.
        if (brandId.isNullOrBlank()) {
            return null
        }

        val authParams: AuthParams? =
            if (preferences?.contains(buildKey(AUTH_TYPE, brandId)) == true) {
                val authParams: AuthParams = AuthParams(
                    authType = AuthType2.fromValue(
                        preferences?.getInt(
                            buildKey(AUTH_TYPE, brandId),
                            AuthType2.SIGN_UP.value
                        ) ?: AuthType2.SIGN_UP.value
                    )
                )
                // Missing strings are read as "" before decryption.
                authParams.authKey = CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(AUTH_KEY, brandId), ""))
                authParams.hostAppJwt = CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(HOST_APP_JWT, brandId), ""))
                authParams.hostAppRedirectUri = CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(HOST_APP_REDIRECT_URI, brandId), ""))
                preferences?.getStringSet(buildKey(PINNING_KEYS, brandId), setOf())?.forEach { pin ->
                    authParams.addPinningKey(CipherUtils.decrypt(EncryptionVersion.VERSION_1, pin))
                }
                authParams
            } else {
                null
            }

        // Consumer id and token fall back to "" when decryption yields null; an empty
        // originalConsumerId is still accepted.
        val consumerId = CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(CONSUMER_ID, brandId), "")) ?: ""
        val originalConsumerId = CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(ORIGINAL_CONSUMER_ID, brandId), "")) ?: ""
        val token = CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(LP_TOKEN, brandId), "")) ?: ""

        // For example, a stored consumer id with an empty token takes the else branch, so the
        // brand's entries are cleared and null is returned.
        return if (consumerId.isNotEmpty() && token.isNotEmpty()) {
            AuthSession(
                authParams = authParams,
                brandId = brandId,
                consumerId = consumerId,
                originalConsumerId = originalConsumerId,
                token = token
            )
        } else {
            // A missing id or token removes this brand's session entries, leaving other brands,
            // unauthenticated tokens and the current auth type untouched.
            saveSession(brandId, null)
            null
        }
    }

    fun getAccountUnAuthToken(brandId: String?, default: String?) : String? {
        return CipherUtils.decrypt(EncryptionVersion.VERSION_1, preferences?.getString(buildKey(ACCOUNT_UN_AUTH_TOKEN, brandId), default))
    }

    fun setAccountUnAuthToken(brandId: String?, token: String?) {
        preferences?.edit()?.putString(buildKey(ACCOUNT_UN_AUTH_TOKEN, brandId), CipherUtils.encrypt(EncryptionVersion.VERSION_1, token))?.apply()
    }

    /**
     * Returns SIGN_UP when no current auth type was ever stored for the brand.
     */
    fun getCurrentAuthType(brandId: String?) : AuthType2 {
        return AuthType2.fromValue(preferences?.getInt(buildKey(CURRENT_AUTH_TYPE, brandId), AuthType2.SIGN_UP.value) ?: AuthType2.SIGN_UP.value)
    }

    companion object {
        private var INSTANCE: AuthPreferences? = null

        private const val SHARED_PREF_NAME = "lp_auth_shared_pref"

        private const val ACCOUNT_UN_AUTH_TOKEN = "account_un_auth_token"

        private const val LP_TOKEN = "lp_token"

        private const val AUTH_TYPE = "auth_type"

        private const val CURRENT_AUTH_TYPE = "current_auth_type"

        private const val CONSUMER_ID = "consumer_id"

        private const val ORIGINAL_CONSUMER_ID = "original_consumer_id"

        private const val AUTH_KEY = "auth_key"

        private const val HOST_APP_JWT = "host_app_jwt"

        private const val HOST_APP_REDIRECT_URI = "host_app_redirect_uri"

        private const val PINNING_KEYS = "pinning_keys"

        private const val TAG = "AuthPreferences"

        /**
         * The Context is only used on the first call; Contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): AuthPreferences {
            if (INSTANCE == null) {
                INSTANCE = AuthPreferences(context)
            }

            return INSTANCE as AuthPreferences
        }
    }
}
