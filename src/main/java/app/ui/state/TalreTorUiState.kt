/*
 * Holds the screen state for a title and two description-and-badge-count pairs, on top of the
 * loading and error fields passed to BaseUiState.
 */
package app.ui.state

import be.BaseUiState

data class TalreTorUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val title: String? = null,
    val bossDescription: String? = null,
    val bossBadgeCount: Int? = null,
    val hugoDescription: String? = null,
    val hugoBadgeCount: Int? = null,
) : BaseUiState(loading, error, errorMessage)
