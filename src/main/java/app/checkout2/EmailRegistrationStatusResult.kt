/*
 * Holds a message and an optional process token; hasProcessToken checks whether the token is null.
 */
package app.checkout2

data class EmailRegistrationStatusResult(
        val processToken: String?,
        val message: String
) {
    val hasProcessToken get() = processToken != null
}
