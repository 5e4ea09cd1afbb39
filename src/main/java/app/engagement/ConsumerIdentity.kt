/*
 * Holds a nullable consumer id and issuer, both defaulting to empty, and prints them in braces.
 */
package app.engagement

class ConsumerIdentity(val consumerId: String? = "",
                       val issuer: String? = "") {

    override fun toString(): String {
        return "{consumerId=$consumerId, issuer=$issuer}"
    }
}
