/*
 * Keeps the developer settings screen state in one StateFlow of DevUiState. On creation it
 * collects the loyalty level with a forced refresh and turns each finished emission into either a
 * filled or an error state. The public methods change that state at once and write the change
 * through the repositories, mostly inside viewModelScope. The companion factory builds the class
 * from ServiceLocator singletons.
 */
package app.devoptions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import apiconfig.ApiEnvironment
import app.data.prefs.SettingsRepository2
import app.loyalty.LoyaltyLevelUseCase
import app.locator.ServiceLocator
import app.resource.ResourceState
import app.config.ConfigRepository
import app.error.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val settingsRepository: SettingsRepository2,
    private val configRepository: ConfigRepository,
    private val getMembershipLevelUseCase: LoyaltyLevelUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts with loading true, so the first value collectors see is a loading state.
     */
    private val _state = MutableStateFlow(DevUiState(loading = true))
    val state: StateFlow<DevUiState> = _state.asStateFlow()

    init {
        loadMembership()
    }

    private fun loadMembership() {
        // Loading is set here before collecting, which is why LOADING emissions below can be
        // skipped.
        _state.update { it.copy(loading = true) }

        viewModelScope.launch {
            // The collection runs until viewModelScope is cancelled, and each later emission
            // replaces the state again.
            getMembershipLevelUseCase.observeLoyaltyLevel(forceRefresh = true)
                .collect { state ->
                    if (state.status == ResourceState.Status.LOADING) {
                        // Already set to loading above
                        return@collect
                    }
                    val level = state.data
                    // Success needs both a non-error status and non-null data, so a null level
                    // goes to the error branch.
                    if (state.status != ResourceState.Status.ERROR && level != null) {
                        _state.update {
                            it.copy(
                                loading = false,
                                error = false,
                                errorMessage = null,
                                bffEnvironment = configRepository.selectedMode,
                                maxMembershipLevel = 4,
                                membershipLevel = level
                            )
                        }
                    } else {
                        // Errors and successful results without data are both shown as an error
                        _state.update {
                            it.copy(
                                loading = false,
                                error = true,
                                errorMessage = ErrorMapper().map(state.error),
                                bffEnvironment = configRepository.selectedMode,
                                maxMembershipLevel = 4,
                                membershipLevel = null
                            )
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Each ViewModel gets its own LoyaltyLevelUseCase, while the repositories are shared from
         * ServiceLocator.
         */
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val savedStateHandle = this.createSavedStateHandle()
                SettingsViewModel(
                    settingsRepository = ServiceLocator.settingsRepository,
                    configRepository = ServiceLocator.configRepository,
                    getMembershipLevelUseCase = LoyaltyLevelUseCase(
                        loyaltyRepository = ServiceLocator.loyaltyRepository,
                        settingsRepository = ServiceLocator.settingsRepository
                    ),
                    savedStateHandle = savedStateHandle
                )
            }
        }
    }

    fun setColumnCount(count: Int) {
        // The state changes before the save finishes, so the screen shows the new level even while
        // it is still being stored.
        _state.update { it.copy(membershipLevel = count) }
        viewModelScope.launch {
            settingsRepository.saveSelectedId(count)
        }
    }

    fun syncSettings() {
        // This only clears the repository and does not change the state.
        viewModelScope.launch { settingsRepository.clear() }
    }

    fun clearSettings() {
        _state.update { it.copy(loading = true) }
        viewModelScope.launch {
            // The selection is cleared before the reload, so the reload runs without a stored id
            // and starts a new collection.
            settingsRepository.saveSelectedId(null)
            loadMembership()
        }
    }

    fun toggleSync() {
        viewModelScope.launch {
            // This always stores true and does not read the current value.
            settingsRepository.storeEnabled(true)
        }
    }

    fun setMembership(environment: ApiEnvironment?) {
        _state.update { it.copy(bffEnvironment = environment) }
        // This runs on the caller's thread right after the state update, with no coroutine.
        configRepository.selectedMode = environment
    }
}
