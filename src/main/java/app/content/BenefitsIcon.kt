/*
 * Optional URL fields and alt texts for a benefit's icon.
 */
package app.content

data class BenefitsIcon (
    var url: String?     = null,
    var lurl: String?    = null,
    var altText: String? = null,
    var smallAltText: String? = null
)
