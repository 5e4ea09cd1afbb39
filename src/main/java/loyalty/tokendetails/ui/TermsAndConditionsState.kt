/*
 * Holds the terms text, optional link label and the URL the link opens.
 */
package loyalty.tokendetails.ui

data class TermsAndConditionsState(
    val text: String,
    val linkText: String?,
    val url: String
)
