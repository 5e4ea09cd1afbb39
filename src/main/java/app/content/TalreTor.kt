/*
 * Mutable, nullable title plus a name and description for two brands.
 */
package app.content

data class TalreTor(
    var title: String?,
    var primaryBrandDescription: String?,
    var primaryBrandName: String?,
    var secondaryBrandDescription: String?,
    var secondaryBrandName: String?
)
