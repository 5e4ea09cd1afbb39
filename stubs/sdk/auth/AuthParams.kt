// Stand-in for the evdedex messaging SDK's authentication parameters (no registry serves the SDK).
package auth

class AuthParams(val authType: AuthType2) {
    var accountId: String? = null
    var authKey: String? = null
    var hostAppJwt: String? = null
    var hostAppRedirectUri: String? = null
    var linkedAccounts: List<String>? = null
    val pinningKeys = mutableListOf<String?>()

    /** The brand the parameters were given for. */
    val brandId: String?
        get() = accountId

    /** What the host app hands over to authenticate the consumer: its JWT, else its auth code. */
    val token: String?
        get() = hostAppJwt ?: authKey

    fun addPinningKey(key: String?) {
        pinningKeys.add(key)
    }
}
