/*
 * Drives the primary onboarding screen. Creation sets the state to loading, combines the store's
 * properties flow with its onboarding data flow, and folds each resulting pair into a single UI
 * state flow. A pair that is still loading changes nothing. An error in either source sets the
 * error fields and registers refreshUiState as a refresh callback. Success fills the media and
 * copy fields and removes that callback. walletAddress uses the same pattern for the
 * cache-clearing flow and opens the sheet only on success.
 */
package onboarding2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.content.OnboardingDataModel
import app.content.RewardDetails
import app.content.RewardEntry
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.loyalty.ui.LoyaltyViewModel
import app.locator.ServiceLocator
import app.model.provider.RewardSource
import app.resource.ResourceState
import app.error.ErrorMapper
import app.util2.combineFlows2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingPrimaryViewModel(
    private val loyaltyRepository: StoreDataSource,
    private val settingsRepository: SettingsRepository2,
    private val customerRepository: RewardSource
) : LoyaltyViewModel(loyaltyRepository) {
    val dialogOpen: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The state starts with loading = true so observers see a loading state before the first pair
     * arrives. Every write goes through update and copy, so fields that a branch does not mention
     * are kept.
     */
    private val uiStateFlow = MutableStateFlow(OnboardingPrimaryUiState(loading = true))
    val uiState: StateFlow<OnboardingPrimaryUiState> = uiStateFlow.asStateFlow()
    /**
     * This is private and exposed only as read-only sheetOpenState, so only WalletAddressCollector
     * decides whether the sheet is shown.
     */
    private val sheetOpen: MutableState<Boolean> = mutableStateOf(false)

    val sheetOpenState: State<Boolean>
        get() = sheetOpen

    companion object {
        /**
         * Pass this factory to ViewModelProvider so the instance is built from ServiceLocator's
         * repositories and survives configuration changes.
         */
        val FACTORY: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(OnboardingPrimaryViewModel::class) {
                OnboardingPrimaryViewModel(
                    loyaltyRepository = ServiceLocator.loyaltyRepository,
                    settingsRepository = ServiceLocator.settingsRepository,
                    customerRepository = ServiceLocator.customerRepository
                )
            }
        }.build()
    }

    /**
     * Initializers run in declaration order, so this block must stay below uiStateFlow. If it
     * moved above, refreshUiState would touch a field that is not yet initialized.
     */
    init {
        refreshUiState()
    }

    private inner class UiStateCollector :
        FlowCollector<Pair<ResourceState<RewardDetails>, ResourceState<OnboardingDataModel>>> {
        override suspend fun emit(value: Pair<ResourceState<RewardDetails>, ResourceState<OnboardingDataModel>>) {
            val (rewards, onboarding) = value
            // Handle Loading: only when ALL have finished
            if (rewards.status == ResourceState.Status.LOADING || onboarding.status == ResourceState.Status.LOADING) {
                return
            }

            // Handle Error: if ANY error, show error and retry on refresh
            if (rewards.status == ResourceState.Status.ERROR || onboarding.status == ResourceState.Status.ERROR) {
                uiStateFlow.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            rewards.error,
                            onboarding.error
                        )
                    )
                }
                // Removal at the end of the success path relies on ::refreshUiState references
                // comparing equal, which bound references to the same receiver do.
                addRefreshCallback(::refreshUiState)
                return
            }
            uiStateFlow.update {
                it.copy(
                    loading = false, error = false, errorMessage = null,
                    videoUrl = (onboarding.data?.pageResult?.items?.firstOrNull() as? RewardEntry)?.rewardType?.videoIdDynamicMedia,
                    fallbackImageUrl = (onboarding.data?.pageResult?.items?.firstOrNull() as? RewardEntry)?.rewardType?.largeFallbackImageUrl,
                    autoPlay = (onboarding.data?.pageResult?.items?.firstOrNull() as? RewardEntry)?.rewardType?.autoPlay,
                    muted = (onboarding.data?.pageResult?.items?.firstOrNull() as? RewardEntry)?.rewardType?.muted,
                    welcomeGreeting = rewards.data?.cardLayout?.welcomeGreeting,
                    title = (onboarding.data?.pageResult?.items?.firstOrNull() as? RewardEntry)?.title,
                    description = (onboarding.data?.pageResult?.items?.firstOrNull() as? RewardEntry)?.subtitle,
                    buttonText = rewards.data?.cardLayout?.primaryNavigationStart,
                    tacLinkText = rewards.data?.cardLayout?.primaryTacLinkText,
                    tacLinkUrl = rewards.data?.cardLayout?.primaryTacLinkUrl,
                    customerFirstName = customerRepository.getItem().customerFirstName
                )
            }
            removeRefreshCallback(::refreshUiState)
        }

    }

    private inner class WalletAddressCollector : FlowCollector<ResourceState<*>> {
        override suspend fun emit(value: ResourceState<*>) {
            if (value.status == ResourceState.Status.LOADING) {
                return
            }
            // On failure the sheet is forced closed and walletAddress is registered to run again
            // on refresh.
            if (value.status == ResourceState.Status.ERROR) {
                sheetOpen.value = false
                addRefreshCallback(::walletAddress)
                return
            }
            sheetOpen.value = true
            removeRefreshCallback(::walletAddress)
        }
    }

    private fun refreshUiState() {
        uiStateFlow.update { it.copy(loading = true) }
        // Each call starts a new collection in viewModelScope, and that collection ends when the
        // view model is cleared.
        viewModelScope.launch {
            combineFlows2(
                loyaltyRepository.getProperties(false),
                loyaltyRepository.getOnboardingData(true)
            ).collect(UiStateCollector())
        }
    }

    /**
     * This only persists the preference. uiState.muted keeps reflecting the reward data.
     */
    fun setMutedPreference(muted: Boolean) {
        viewModelScope.launch {
            settingsRepository.setMuted(muted = muted)
        }
    }

    fun walletAddress() {
        viewModelScope.launch {
            loyaltyRepository.clearCache().collect(WalletAddressCollector())
        }
    }
}
