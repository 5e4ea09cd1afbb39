/*
 * Immutable check-in overlay content; header, sub-message and body are required, other fields
 * default to null.
 */
package app.content

data class CheckInOverlayState(
    val header: String,
    val headerSubMessage: String,
    val logoAlt: String? = null,
    val logoUrl: String? = null,
    val bodyText: String,
    val callToActionLink: String? = null,
    val callToActionText: String? = null,
    val callToActionAlt: String? = null
)
