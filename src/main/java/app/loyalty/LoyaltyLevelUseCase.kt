/*
 * Emits the loyalty level by combining a stored id flow with a token request. Any new value from
 * either source recomputes the result. A stored value is returned as-is. Otherwise the level is
 * read from the token with collection symbol HBXP, saved, and returned, or an error state is
 * produced.
 */
package app.loyalty

import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class LoyaltyLevelUseCase(
    private val loyaltyRepository: StoreDataSource,
    private val settingsRepository: SettingsRepository2
) {
    fun observeLoyaltyLevel(forceRefresh: Boolean = false): Flow<ResourceState<Int>> {
        return combine(settingsRepository.selectedIdFlow, loyaltyRepository.getTokens(forceRefresh, null, null)) { loyaltyLevel, tokensState ->
            loyaltyLevel?.let {
                return@combine ResourceState.success(it)
            }

            when (tokensState.status) {
                ResourceState.Status.ERROR -> ResourceState.error(tokensState.error, null)

                ResourceState.Status.LOADING -> ResourceState.loading(null)

                ResourceState.Status.SUCCESS -> {
                    val tokens =
                        tokensState.data ?: return@combine ResourceState.error("token with tokenCollectionSymbol HBXP is null", null)

                    val levelToken =
                        tokens.firstOrNull { it.tokenCollectionSymbol == "HBXP" }
                            ?: return@combine ResourceState.error("token with tokenCollectionSymbol HBXP is null", null)

                    // The level is held as text, so "3" yields 3, while a value that is not a
                    // number yields this error.
                    val level = levelToken.loyaltyLevel?.toIntOrNull()
                        ?: return@combine ResourceState.error("loyaltyLevel of level token is null", null)

                    // Saving happens on every successful token emission that reaches this branch.
                    settingsRepository.saveSelectedId(level)
                    ResourceState.success(level)
                }
            }
        }
    }
}
