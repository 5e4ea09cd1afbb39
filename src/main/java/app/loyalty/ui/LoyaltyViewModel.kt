/*
 * Loads the texts for the loyalty exception dialog into one StateFlow and keeps the set of reload
 * callbacks that the screen runs. Construction starts the load. Each repository emission updates
 * the loading, error and text fields. Screens register and unregister callbacks in the same state,
 * which is why the dialog shows only while some are registered.
 */
package app.loyalty.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.data.StoreDataSource
import app.locator.ServiceLocator
import app.resource.ResourceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class LoyaltyViewModel(
    private val loyaltyRepository: StoreDataSource
) : ViewModel() {

    /**
     * The state starts with loading set, so collectors treat the screen as loading before the
     * first emission.
     */
    private val stateFlow = MutableStateFlow(ExceptionMessageUiState(loading = true))

    val state: StateFlow<ExceptionMessageUiState> = stateFlow.asStateFlow()

    companion object {
        // Builds the view model with the repository held by ServiceLocator.
        private val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                LoyaltyViewModel(
                    loyaltyRepository = ServiceLocator.loyaltyRepository
                )
            }
        }
    }

    init {
        loadData()
    }

    private fun loadData() {
        stateFlow.update {
            it.copy(
                loading = true
            )
        }
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            loyaltyRepository.getProperties(false).collect { resource ->
                when (resource.status) {
                    ResourceState.Status.LOADING -> {
                        // Loading updates leave the state unchanged
                    }
                    // The error flag keeps BaseScreen from showing the dialog. Registered
                    // callbacks are kept.
                    ResourceState.Status.ERROR -> {
                        stateFlow.update {
                            it.copy(
                                loading = false,
                                error = true,
                                errorMessage = resource.error?.message
                            )
                        }
                    }
                    ResourceState.Status.SUCCESS -> {
                        val rewardDetails = resource.data
                        // Every dialog text comes from tint. A null tint sets each text to null,
                        // and the screen then shows empty strings.
                        val exception = rewardDetails?.tint
                        stateFlow.update {
                            it.copy(
                                loading = false,
                                error = false,
                                errorMessage = null,
                                title = exception?.title,
                                subtitle = exception?.subTitle,
                                message = exception?.message,
                                buttonReload = exception?.buttonReload,
                                buttonHomepage = exception?.buttonHomepage
                            )
                        }
                    }
                }
            }
        }
    }

    fun addRefreshCallback(refreshFunction: () -> Unit) {
        val currentStatesToReload = stateFlow.value.statesToReload
        // A new set is built instead of changing the old one, so the copied state differs and
        // StateFlow emits it. Adding the same function instance twice stores it once.
        val updatedStatesToReload = currentStatesToReload.toMutableSet()
        updatedStatesToReload.add(refreshFunction)
        stateFlow.update { it.copy(statesToReload = updatedStatesToReload) }
    }

    fun removeRefreshCallback(refreshFunction: () -> Unit) {
        val currentStatesToReload = stateFlow.value.statesToReload
        val updatedStatesToReload = currentStatesToReload.toMutableSet()
        // Removal works only with the same function instance that was added. If the function is
        // absent, the new state equals the old one and nothing is emitted.
        updatedStatesToReload.remove(refreshFunction)
        stateFlow.update { it.copy(statesToReload = updatedStatesToReload) }
    }
}
