package loyalty2

/**
 * Entries in benefits may be null, so readers must skip them.
 */
data class LevelBenefits(
    val level: Int,
    val benefits: List<TransformedBenefit?>,
    val isLocked: Boolean
)
