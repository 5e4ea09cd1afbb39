/*
 * Immutable FAQ screen state: the three status flags are passed to BaseUiState, and every content
 * field defaults to null.
 */
package app.ui.state

import app.content.FaqModel
import be.BaseUiState

internal data class FaqUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val title: String? = null,
    val linkUrl: String? = null,
    val linkText: String? = null,
    val faqs: List<FaqModel>? = null,
) : BaseUiState(loading, error, errorMessage)
