// Stand-in for the evdedex messaging SDK's authentication error kinds (no registry serves the SDK).
package errortypes

enum class AuthErrorType {
    TOKEN_EXPIRED,
    /** The identity service refused or could not be reached. */
    SERVER_ERROR
}
