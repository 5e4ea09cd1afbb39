/*
 * Immutable benefits screen state: the status flags go to BaseUiState, alongside optional text,
 * link and benefit-list fields.
 */
package app.ui.state

import app.content.Benefits
import app.content.Brand
import be.BaseUiState

data class GeneralBenefitsUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val selectedBrand: Brand = Brand.BOSS,
    val tacLinkText: String? = null,
    val tacLinkUrl: String? = null,
    val learnMore: String? = null,
    val flagNew: String? = null,
    val title: String? = null,
    val additionalBenefits: String? = null,
    val description: String? = null,
    val showAllButtonText: String? = null,
    val detailTitle: String? = null,
    val benefits: List<Benefits>? = null,
) : BaseUiState(loading, error, errorMessage)
