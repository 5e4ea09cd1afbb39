package app.ui.state

import errors.ErrorMapper
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Brand
import app.content.RewardDetails
import app.resource.ResourceState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingsRepository

/**
 * Subclasses supply the state flows and decide what the success and error refresh callbacks do;
 * the collectors below only write into those flows.
 */
abstract class LoyaltyViewModel(
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    abstract fun topAppBarStateFlow(): MutableStateFlow<TopAppBarUiState>
    abstract fun welcomeStateFlow(): MutableStateFlow<WelcomeUiState>

    abstract fun refreshWelcomeUiState()

    abstract fun addSuccessRefreshCallback(cb: () -> Unit)

    abstract fun addErrorRefreshCallback(cb: () -> Unit)

    /**
     * Brand selection state that persists every changed value through the settings repository.
     */
    class SelectedBrandState(
        private val state: MutableState<Brand>,
        private val loyaltyViewModel: LoyaltyViewModel,
    ) : MutableState<Brand> by state {
        override var value: Brand
            get() = state.value
            set(value) {
                // Skipping equal values means re-selecting the current brand launches no save.
                if (state.value == value) return
                state.value = value
                // The UI value changes at once; the save runs later in viewModelScope and is
                // cancelled if the ViewModel is cleared first.
                loyaltyViewModel.viewModelScope.launch { loyaltyViewModel.settingsRepository.saveSelectedBrand(value) }
            }
    }

    internal inner class WelcomeStateCollector : FlowCollector<ResourceState<*>> {

        override suspend fun emit(value: ResourceState<*>) {
            handleResource(value)
        }

        private suspend fun handleResource(resource: ResourceState<*>) {
            when (resource.status) {
                // Loading leaves the bar state untouched, so earlier texts stay visible.
                ResourceState.Status2.LOADING -> {}

                ResourceState.Status2.ERROR -> {
                    topAppBarStateFlow().update {
                        it.copy(
                            loading = false,
                            error = true,
                            errorMessage = ErrorMapper()(resource.error)
                        )
                    }
                    // Errors register the welcome refresh so a retry reloads the content.
                    addErrorRefreshCallback(::refreshWelcomeUiState)
                }

                else -> {
                    topAppBarStateFlow().update {
                        // Data must be RewardDetails or null; another type throws here. With null
                        // data, every text below becomes null.
                        val reward = resource.data as RewardDetails?
                        it.copy(
                            loading = false,
                            error = false,
                            errorMessage = null,
                            dashboardNavigateBackText = reward?.footer?.myAccount,
                            benefitsNavigateBackText = reward?.footer?.dashboard,
                            memberIdDialogNavigateBackText = reward?.footer?.dashboard,
                            memberIdActionText = reward?.banner?.memberId,
                        )
                    }
                    addSuccessRefreshCallback(::refreshWelcomeUiState)
                }
            }
        }
    }

    /**
     * Both resources must finish before welcome state changes; an error in either one fails the
     * whole screen.
     */
    internal inner class WelcomeBrandsCollector : FlowCollector<Pair<ResourceState<*>, ResourceState<*>>> {

        override suspend fun emit(value: Pair<ResourceState<*>, ResourceState<*>>) {
            handleResults(value)
        }

        private suspend fun handleResults(
            resource: Pair<ResourceState<*>, ResourceState<*>>,
        ) {
            val (content, badge) = resource

            when {
                content.status == ResourceState.Status2.LOADING -> {}
                badge.status == ResourceState.Status2.LOADING -> {}
                // A missing badge level counts as an error even when both statuses succeeded.
                content.status == ResourceState.Status2.ERROR || badge.status == ResourceState.Status2.ERROR || badge.data == null -> {
                    welcomeStateFlow().update {
                        it.copy(
                            loading = false,
                            error = true,
                            errorMessage = ErrorMapper()(content.error, badge.error),
                        )
                    }
                    addErrorRefreshCallback(::refreshWelcomeUiState)
                }

                else -> {
                    val reward = content.data as RewardDetails?
                    val badgeLevelInt = badge.data as Int?

                    val videoUrl = reward?.badge?.animationLevelUrlsMp4?.get(badgeLevelInt ?: 1)
                    // The badge level selects the animation for that level, in both MP4 and WebP
                    // form.
                    val videoUrlWebP = reward?.badge?.animationLevelUrlsWebP?.get(badgeLevelInt ?: 1)

                    welcomeStateFlow().update {
                        it.copy(
                            loading = false,
                            error = false,
                            errorMessage = null,
                            text = reward?.badge?.welcome,
                            customerFirstName = customerRepository.currentCustomer().firstName,
                            videoUrlMp4 = videoUrl,
                            videoUrlWebP = videoUrlWebP,
                        )
                    }
                    addSuccessRefreshCallback(::refreshWelcomeUiState)
                }
            }
        }
    }

}
