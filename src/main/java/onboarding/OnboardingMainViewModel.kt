/*
 * Loads onboarding pages and navigation labels, and raises a flag once a fixed delay has passed.
 * On creation it marks the state as loading and collects two repository flows combined into pairs.
 * handleLoadResult checks each pair and waits until neither side is loading. It then publishes an
 * error state with a mapped message, or the pages and labels, and adds or removes refreshUiState
 * as a refresh callback to match. Separately, a DelayTimer sets delayElapsed after ten seconds,
 * and onCleared cancels that timer. The companion factory supplies the service-locator repository
 * and a Timer-backed DelayTimer, while the constructor accepts any DelayTimer.
 */
package onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.content.OnboardingDataModel
import app.content.RewardDetails
import app.content.RewardEntry
import app.data.StoreDataSource
import app.error.ErrorMapper
import app.locator.ServiceLocator
import app.loyalty.ui.LoyaltyViewModel
import app.resource.ResourceState
import app.util2.combineFlows2
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingMainViewModel(
    private val loyaltyRepository: StoreDataSource,
    private val onboardingDelayTimer: DelayTimer
) : LoyaltyViewModel(loyaltyRepository) {

    /**
     * Held as Compose state apart from uiState, and only ever set from false to true.
     */
    val delayElapsed = mutableStateOf(false)

    private val mutableUiState = MutableStateFlow(OnboardingMainUiState(loading = true))
    val uiState: StateFlow<OnboardingMainUiState> = mutableUiState.asStateFlow()

    init {
        // The load starts first, but the two are independent: the delay counts from view model
        // creation, not from when data arrives.
        refreshUiState()
        startDelayTimer()
    }

    private fun refreshUiState() {
        // Each refresh sets loading back to true, so the screen goes blank until a settled pair
        // arrives, even if error is still true.
        mutableUiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            combineFlows2(
                loyaltyRepository.getProperties(false),
                loyaltyRepository.getOnboardingData(false)
            ).collect(UiStateCollector())
        }
    }

    private inner class UiStateCollector :
        FlowCollector<Pair<ResourceState<RewardDetails?>, ResourceState<OnboardingDataModel?>>> {
        override suspend fun emit(value: Pair<ResourceState<RewardDetails?>, ResourceState<OnboardingDataModel?>>) {
            handleLoadResult(value)
        }
    }

    private suspend fun handleLoadResult(pair: Pair<ResourceState<RewardDetails?>, ResourceState<OnboardingDataModel?>>) {
        val rewardDetailsState = pair.first
        val onboardingDataState = pair.second

        when {
            // A pair is ignored while either side is loading, which leaves the current state
            // unchanged; for example, (SUCCESS, LOADING) changes nothing.
            rewardDetailsState.status == ResourceState.Status.LOADING -> return
            onboardingDataState.status == ResourceState.Status.LOADING -> return
            (rewardDetailsState.status == ResourceState.Status.ERROR ||
                    onboardingDataState.status == ResourceState.Status.ERROR) -> {
                // One failing side is enough for an error state even if the other side succeeded,
                // and ErrorMapper receives both error fields.
                mutableUiState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            rewardDetailsState.error,
                            onboardingDataState.error,
                        ),
                    )
                }
                // Registered only on the error path; the success branch below removes it again.
                addRefreshCallback(this::refreshUiState)
            }
            else -> {
                // Keeps only RewardEntry items, and a null anywhere in the chain gives an empty
                // list. For example, items [A, B, C] become [B, C] after the first entry is
                // dropped below.
                var onboardingPages = onboardingDataState.data?.pageResult?.items?.filterIsInstance<RewardEntry>()?.toMutableList()
                    ?: mutableListOf<RewardEntry>()
                if (onboardingPages.size > 0) {
                    // The first entry is never shown as a page, and the size check avoids calling
                    // removeAt on an empty list, which would throw.
                    onboardingPages.removeAt(0)
                }

                // A label stays null when the details or the card layout are absent, and the
                // screen turns null into empty text.
                var skipText = rewardDetailsState.data?.cardLayout?.navigationSkip
                var nextText = rewardDetailsState.data?.cardLayout?.navigationNext
                var dashboardText =
                    rewardDetailsState.data?.cardLayout?.finalNavigationDashboard

                mutableUiState.update {
                    it.copy(
                        loading = false,
                        error = false,
                        errorMessage = null,
                        pages = onboardingPages,
                        skipButtonText = skipText,
                        nextButtonText = nextText,
                        dashboardButtonText = dashboardText,
                    )
                }
                // Clears the retry callback that an earlier error may have registered.
                removeRefreshCallback(this::refreshUiState)
            }
        }
    }

    private fun startDelayTimer() {
        // The argument is in seconds; DefaultDelayTimer converts it to milliseconds.
        onboardingDelayTimer.schedule(10) {
            markDelayElapsed()
        }
    }

    private fun markDelayElapsed() {
        delayElapsed.value = true
    }

    override fun onCleared() {
        // Stops a pending delay so that its task does not run after the view model is cleared.
        onboardingDelayTimer.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Created once and shared, but each initializer call still builds a new view model with
         * its own DefaultDelayTimer.
         */
        private val factory = viewModelFactory {
            initializer {
                OnboardingMainViewModel(
                    ServiceLocator.loyaltyRepository,
                    DefaultDelayTimer()
                )
            }
        }
        fun createFactory() = factory
    }

    interface DelayTimer {
        /**
         * The task runs once, after the given number of whole seconds.
         */
        fun schedule(seconds: Long, task: () -> Unit)
        /**
         * The default does nothing, so an implementation that holds no resources need not override
         * it.
         */
        fun cancel() {}
    }

    private class DefaultDelayTimer : DelayTimer {
        /**
         * Holds only the latest Timer, so after a second schedule call, cancel stops only the
         * newest one.
         */
        private var timer: Timer? = null

        override fun schedule(seconds: Long, task: () -> Unit) {
            // Each call starts a new non-daemon Timer thread, and the task runs on that thread.
            // The thread ends after the task has run, or when cancel is called.
            val newTimer = Timer("OnboardingDelayTimer", false)
            timer = newTimer
            // The delay is seconds * 1000 milliseconds, so 10 seconds gives 10000 ms.
            newTimer.schedule(
                ActionTimerTask {
                    task()
                    newTimer.cancel()
                },
                seconds * 1000
            )
        }

        override fun cancel() {
            // Before any schedule call, timer is null and this does nothing.
            timer?.cancel()
        }
        /**
         * Wraps a Kotlin lambda in the TimerTask subclass that Timer.schedule requires.
         */
        private class ActionTimerTask(private val task: () -> Unit) : TimerTask() {
            override fun run() {
                task()
            }
        }
    }
}
