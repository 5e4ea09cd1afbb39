/*
 * Immutable state record carrying the loading and error flags passed up to BaseUiState, plus an
 * optional API environment and membership levels, all defaulting to false or null.
 */
package app.devoptions

import apiconfig.ApiEnvironment
import be.BaseUiState

data class DevUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val bffEnvironment: ApiEnvironment? = null,
    val maxMembershipLevel: Int? = null,
    val membershipLevel: Int? = null,
) : BaseUiState(loading, error, errorMessage)
