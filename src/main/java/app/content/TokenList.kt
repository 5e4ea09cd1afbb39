/*
 * Wrapper around one nullable string; defaults to null when omitted.
 */
package app.content

data class TokenList (
    var pastTokens: String? = null
)
