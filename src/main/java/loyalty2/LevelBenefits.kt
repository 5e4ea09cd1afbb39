/*
 * Pairs a level number with its nullable benefits and a locked flag.
 */
package loyalty2

import app.content.Benefits

data class LevelBenefits(
    val level: Int,
    val benefits: List<Benefits?>,
    val isLocked: Boolean
)
