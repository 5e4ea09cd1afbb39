package app.content

/**
 * Model class for level benefits teaser section
 */
data class LevelBenefitsTeaser(
        var tacLinkText: String?,
        var tacLinkUrl: String?,
        var learnMore: String?,
        var flagNew: String?,
        var title: String?,
        var additionalBenefits: String?,
        var description: String?,
        var navigationShowAllBenefits: String?,
        var detailTitle: String?
)
