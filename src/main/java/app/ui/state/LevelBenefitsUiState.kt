package app.ui.state

import app.content.Benefits
import be.BaseUiState

/**
 * The level benefits section of the loyalty dashboard: the benefits of every level (level order)
 * and the teaser texts.
 */
data class LevelBenefitsUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val levelBenefits: List<Benefits>? = null,
    val flagNew: String? = null,
    val levelTitle: String? = null,
    val tacLinkText: String? = null,
    val tacLinkUrl: String? = null,
    val learnMore: String? = null,
) : BaseUiState(loading, error, errorMessage)
