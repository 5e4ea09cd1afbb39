// Stand-in for the evdedex messaging SDK's consumer session (no registry serves the SDK): who the consumer is for a brand, and its token.
package app.messages

import auth.AuthParams

data class AuthSession(
    val authParams: AuthParams?,
    val brandId: String,
    val consumerId: String,
    val originalConsumerId: String,
    val token: String
)
