/*
 * Holds the UI state for an exception message screen: the loading and error flags go to
 * BaseUiState, together with optional texts and reload callbacks. Lambdas in the set compare by
 * identity.
 */
package app.loyalty.ui

import be.BaseUiState

data class ExceptionMessageUiState(
        override val loading: Boolean = false,
        override val error: Boolean = false,

        override val errorMessage: String? = null,
        val title: String? = null,
        val subtitle: String? = null,

        val message: String? = null,

        val buttonReload: String? = null,
        val buttonHomepage: String? = null,

        val statesToReload: Set<() -> Unit> = emptySet()
) : BaseUiState(loading, error, errorMessage)
