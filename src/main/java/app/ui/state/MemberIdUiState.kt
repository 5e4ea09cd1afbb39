/*
 * Immutable member-ID screen state whose loading and error fields are forwarded to BaseUiState;
 * every text field defaults to null.
 */
package app.ui.state

import be.BaseUiState

data class MemberIdUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val title: String? = null,
    val memberIdText: String? = null,
    val description: String? = null,
    val memberId: String? = null,
) : BaseUiState(loading,error,errorMessage)
