// Stand-in for the evdedex messaging SDK's authentication error (no registry serves the SDK): its kind, cause and HTTP status.
package errors

import errortypes.AuthErrorType

class AuthError(val type: AuthErrorType, val exception: Exception?, val statusCode: Int) {
    override fun toString() = "AuthError($type, $statusCode, ${exception?.message})"
}
