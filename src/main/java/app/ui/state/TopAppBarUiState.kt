/*
 * Holds the immutable top bar state: the loading and error flags plus optional back-navigation and
 * member ID texts.
 */
package app.ui.state

import be.BaseUiState

/**
 * Each text defaults to null, so copy() can fill them in one at a time.
 */
data class TopAppBarUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,

    // Navigate back text
    val dashboardNavigateBackText: String? = null,
    val benefitsNavigateBackText: String? = null,
    val memberIdDialogNavigateBackText: String? = null,

    // Member ID
    val memberIdActionText: String? = null
) : BaseUiState(loading, error, errorMessage)
