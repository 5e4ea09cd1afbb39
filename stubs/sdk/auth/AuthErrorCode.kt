// Stand-in for the evdedex messaging SDK's authentication failure codes (no registry serves the SDK).
package auth

enum class AuthErrorCode { USER_EXPIRED, TOKEN_EXPIRED, INVALID_CERTIFICATE }

/** The code an authentication failure carries. */
typealias AuthException = AuthErrorCode
