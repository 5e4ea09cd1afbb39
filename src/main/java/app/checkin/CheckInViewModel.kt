/*
 * Keeps the check-in state for the screen in a StateFlow that starts as loading. loadCheckIn
 * collects the flow that doCheckInUseCase returns for a store id and writes each emission into
 * that state, replacing the previous value.
 */
package app.checkin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.content.CheckInResult
import app.loyalty.checkin.EngagementMessagesSource
import app.resource.ResourceState
import di.koin.FactoryStrategyHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CheckInViewModel(
    private val doCheckInUseCase: EngagementMessagesSource
) : ViewModel() {

    private val _state: MutableStateFlow<ResourceState<CheckInResult>> =
        MutableStateFlow(ResourceState.loading())

    val state = _state.asStateFlow()

    /**
     * Holds the running collection so that a later loadCheckIn can cancel it, which leaves one
     * collection per view model.
     */
    private var checkInJob: Job? = null

    fun loadCheckIn(storeId: String) {
        // Each call starts a new collection. The earlier one is cancelled first.
        checkInJob?.cancel()
        checkInJob = viewModelScope.launch {
            doCheckInUseCase(storeId).collect {
                println("CheckInViewModel: onCheckInScreenStart: $it")
                _state.value = it
            }
        }
    }

    companion object {
        /**
         * Builds the view model with its source from FactoryStrategyHolder, for use with the
         * ViewModelProvider APIs.
         */
        val factory = viewModelFactory {
            initializer<CheckInViewModel> { CheckInViewModel(FactoryStrategyHolder.getService()) }
        }
    }

}
