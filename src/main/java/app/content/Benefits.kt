/*
 * Plain data holder for a benefit entry; every field is optional.
 */
package app.content

data class Benefits (
    val moduleName: String? = null,
    var icon: BenefitsIcon? = null,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var level: String? = null
)
