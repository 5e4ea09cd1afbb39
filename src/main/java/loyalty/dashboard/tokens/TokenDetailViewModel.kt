/*
 * Builds the state of the token detail screen. The token id is read from the navigation route, and
 * a snapshot flow on that id starts refreshTokenDetailUiState. That refresh combines the voucher
 * state stream, the loyalty properties and the brand code, and maps each emission into a
 * TokenDetailUiState copy exposed through uiState. An error emission registers the refresh as a
 * retry callback with the base view model, and a successful one removes it. claimRaffle calls the
 * repository for revealed tokens and, on success, starts a forced reload without the loading
 * indicator, while the companion factory wires every dependency from ServiceLocator.
 */
package loyalty.dashboard.tokens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.content.Brand
import app.content.RewardState
import app.content.TokenCollection
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.error.ErrorMapper
import app.loyalty.ui.LoyaltyViewModel
import app.locator.ServiceLocator
import app.model.provider.RewardSource
import app.resource.ResourceState
import app.rewards.TermsUrlBuilder
import app.util2.cancelScope
import app.util2.collectIn
import app.util2.combineFlows3
import app.util2.safeLet2
import com.brisadex.brisadex.loyalty.ui.NavigationScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loyalty.vouchers.VoucherCardMapper
import loyalty.vouchers.VoucherLinkBuilder
import loyalty.vouchers.VoucherStateObserver
import loyalty.vouchers.VoucherStatusDescriber
import loyalty.vouchers.VoucherSubtitleFormatter
import loyalty.vouchers.VoucherTitleFormatter

class TokenDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val loyaltyRepository: StoreDataSource,
    val settingsRepository: SettingsRepository2,
    val customerRepository: RewardSource,
    val getTokenDetailsUseCase: VoucherStateObserver,
    val getTokenTermsConditionsUrlUseCase: TermsUrlBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LoyaltyViewModel(loyaltyRepository) {

    /**
     * Starts with loading = true so the screen shows a loading state before the first emission
     * arrives. Later changes all go through update with copy, so any field a branch does not name
     * keeps its previous value.
     */
    private val _uiStateFlow: MutableStateFlow<TokenDetailUiState> =
        MutableStateFlow(TokenDetailUiState(loading = true))
    val uiState: StateFlow<TokenDetailUiState> = _uiStateFlow.asStateFlow()

    /**
     * Kept apart from the loading flag inside uiState; in the code shown, only claimRaffle writes
     * it.
     */
    private val _loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    /**
     * Compose snapshot state is used here so that snapshotFlow in init can observe the id.
     */
    private val tokenIdState: MutableState<String?> = mutableStateOf(null)
    /**
     * Holds the token from the latest successful emission. claimRaffle reads its id and state, so
     * claimRaffle returns early until a load has succeeded.
     */
    private val tokenDetailsState: MutableState<TokenCollection?> = mutableStateOf(null)

    /**
     * Each refresh cancels this job before launching a new one, so only one combined collection
     * writes the state at a time.
     */
    private var refreshJob: Job? = null

    init {
        // toRoute decodes the typed navigation arguments held in the saved state handle. The id
        // then becomes the tokenSymbol passed to the voucher observer.
        tokenIdState.value = savedStateHandle.toRoute<NavigationScreen.TokenDetailsScreen>().id

        // snapshotFlow emits the current value when collection starts and again when it changes to
        // a different value. The first refresh therefore starts as soon as this collector runs in
        // viewModelScope, and a null id starts nothing.
        snapshotFlow { tokenIdState.value }.onEach {
            if (tokenIdState.value != null) {
                refreshTokenDetailUiState()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The defaults (show loading, no forced refresh) are what the init collector and the retry
     * callback use. claimRaffle passes (false, true) to reload quietly with a forced loyalty
     * refresh.
     */
    private fun refreshTokenDetailUiState(showLoading: Boolean = true, forceRefresh: Boolean = false) {
        // Only the loading flag changes here. Earlier content and error flags stay until the next
        // emission overwrites them.
        if (showLoading) {
            _uiStateFlow.update {
                it.copy(loading = true)
            }
        }

        // Cancelling the old job before reassigning stops the previous combined collection, so two
        // collectors never race to update _uiStateFlow.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The id is read inside the coroutine, so it is the value current at launch. A null id
            // ends the job with no state change, which leaves loading true if it was just set.
            val tokenId = tokenIdState.value ?: return@launch
            // The combined flow emits again whenever any of the three sources emits. This
            // collection lasts until the next refresh or until viewModelScope is cancelled, and
            // every emission rebuilds the whole state.
            val responses = combineFlows3(
                getTokenDetailsUseCase.observeVoucherState(forceLoyaltyRefresh = forceRefresh, tokenSymbol = tokenId),
                loyaltyRepository.getProperties(false),
                settingsRepository.brandCodeFlow,
            )

            // The destructuring takes the three combined values in source order: voucher resource,
            // properties resource, then brand code.
            responses.collect { (tokenResponse, tokenDetailsResponse, brandCode) ->
                when {
                    // LOADING is checked before ERROR. If one source is loading and the other has
                    // failed, nothing changes until a later emission. The brand code has no status
                    // and never holds this back.
                    tokenResponse.status == ResourceState.Status.LOADING ||
                            tokenDetailsResponse.status == ResourceState.Status.LOADING -> {
                        // loading
                    }

                    // Only loading, error and errorMessage are replaced here, so content from an
                    // earlier success stays in the state behind the error. The message is built
                    // from both resources' errors.
                    tokenResponse.status == ResourceState.Status.ERROR ||
                            tokenDetailsResponse.status == ResourceState.Status.ERROR -> {
                        _uiStateFlow.update {
                            it.copy(
                                loading = false,
                                error = true,
                                errorMessage = ErrorMapper().map(
                                    tokenResponse.error,
                                    tokenDetailsResponse.error
                                )
                            )
                        }
                        // Registers this refresh with the base view model as the retry action,
                        // using its default arguments. The success branch removes the same
                        // function reference.
                        addRefreshCallback(::refreshTokenDetailUiState)
                    }

                    else -> {
                        // This branch is reached when neither resource is LOADING or ERROR. Data
                        // can still be null, so every field below is read with safe calls and many
                        // of them may end up null.
                        val token = tokenResponse.data
                        val tokenDetails = tokenDetailsResponse.data
                        tokenDetailsState.value = token

                        val tokenState = token?.tokenState

                        // The formatter results fall back to an empty string, so state,
                        // stateInformation and description are non-null after every success.
                        val title =
                            VoucherTitleFormatter().formatTitle(tokenState, tokenDetails?.border) ?: ""
                        val status = VoucherSubtitleFormatter().format(token, tokenDetails?.border, tokenDetails?.decoration) ?: ""
                        val status2 = VoucherStatusDescriber().describe(token) ?: ""
                        val card = VoucherCardMapper().buildVoucherCard(token, tokenDetails?.border, tokenDetails?.decoration)
                        // tokens that are not yet available or not yet revealed can't be acted on
                        val isActionableState = when (tokenState) {
                            RewardState.COMING_SOON,
                            RewardState.LOCKED_DEFAULT,
                            RewardState.LOCKED_STORE_CHECKINS,
                            RewardState.LOCKED_STORE_CHECKINS_WAITING,
                            RewardState.UNLOCKED_UNREVEALED_DEFAULT,
                            RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS -> false

                            else -> true
                        }
                        // Only CLAIMED_RAFFLE carries the entered flag. Every other state sets
                        // raffleAlreadyEntered to null rather than false.
                        val showRaffleEntered = if (tokenState == RewardState.CLAIMED_RAFFLE) {
                            token?.raffleEntered
                        } else null

                        val footerBlock = tokenDetails?.footer?.dashboard
                        // Without a mandator no terms URL is built, and termsAndConditionsUrl
                        // becomes null.
                        val termsUrl =  settingsRepository.mandator?.let {
                            getTokenTermsConditionsUrlUseCase.termsUrl(tokenId, it)
                        }
                        // The customer data is read once per emission. A change to it shows up
                        // only when one of the combined sources emits again.
                        val customerProfile = customerRepository.item

                        // The copy names nearly every field. A success therefore replaces stale
                        // content and clears error and errorMessage left by an earlier failure.
                        _uiStateFlow.update {
                            it.copy(
                                topBarNavigateBackText = footerBlock,
                                tokenState = tokenState,
                                state = title,
                                stateInformation = status,
                                description = status2,
                                label = card,
                                header = token?.name,
                                redeemOnlineDescription = token?.voucherOnlineDescription,
                                redeemOfflineDescription = token?.voucherOfflineDescription,
                                voucherPendingText = tokenDetails?.border?.claimedVoucherPending,
                                applyToBasketText = token?.voucherApplyToBagCtaText,
                                applyToBasketLink = safeLet2(
                                    token?.voucherApplyToBagCtaLink,
                                    token?.voucherOnlineCode
                                ) { link, code ->
                                    VoucherLinkBuilder().appendVoucherCode(link, code)
                                },
                                findStoreText = token?.voucherFindStoreCtaText,
                                findStoreLink = token?.voucherFindStoreCtaLink,
                                onlineVoucher = token?.voucherOnlineCode,
                                offlineVoucher = token?.voucherOfflineCode,
                                raffleUrl = token?.raffleCtaLink,
                                raffleEnter = token?.raffleCtaText,
                                expiryDate = token?.expiryDate,
                                lockedAvailability = tokenDetails?.border?.lockedAvailability,
                                unlockedTapToView = tokenDetails?.border?.unlockedTapToView,
                                raffleExit = tokenDetails?.border?.raffleExit,
                                raffleEnterTitle = tokenDetails?.border?.raffleEnterTitle,
                                raffleEnterDescription = tokenDetails?.border?.raffleEnterDescription,
                                raffleEnterAnnouncementTitle = tokenDetails?.border?.raffleAnnouncementTitle,
                                raffleEnterAnnouncementDescription = tokenDetails?.border?.raffleAnnouncementDescription,
                                brand = Brand.fromId(brandCode),
                                backgroundImageUrl = token?.animation,
                                revelationAnimationUrl = token?.revelationAnimation,
                                backToOverviewText = tokenDetails?.border?.detailsBackToOverview,
                                termsAndConditionsText = tokenDetails?.border?.tacLearnMore,
                                termsAndConditionsUrlText = tokenDetails?.border?.tacLinkText,
                                termsAndConditionsUrl = termsUrl?.toString(),
                                revelationAlreadyPlayed = isActionableState,
                                raffleAlreadyEntered = showRaffleEntered,
                                customerEmail = customerProfile.customerEmail,
                                customerFirstName = customerProfile.customerFirstName,
                                customerLastName = customerProfile.customerLastName,
                                checkIns = token?.checkIns,
                                loading = false,
                                error = false,
                                errorMessage = null
                            )
                        }
                        // Once content has loaded, the retry registered by the error branch is no
                        // longer kept.
                        removeRefreshCallback(::refreshTokenDetailUiState)
                    }
                }
            }
        }
    }

    /**
     * Launched on viewModelScope; nothing happens while the id is null.
     */
    fun addFavoriteToken() {
        viewModelScope.launch {
            tokenIdState.value?.let { settingsRepository.addFavoriteToken(it) }
        }
    }

    /**
     * Same pattern as addFavoriteToken: a null id skips the call.
     */
    fun markTokenSeen() {
        viewModelScope.launch {
            tokenIdState.value?.let { settingsRepository.markTokenSeen(it) }
        }
    }

    /**
     * Uses the id of the loaded token, not the route id. Only an UNLOCKED_REVEALED token reaches
     * the repository; any other state returns without doing anything.
     */
    fun claimRaffle() {
        val token = tokenDetailsState.value?.tokenId ?: return
        if (tokenDetailsState.value?.tokenState == RewardState.UNLOCKED_REVEALED) {
            _loadingFlow.value = false
            // Collected on the injected dispatcher, which defaults to Dispatchers.IO, so a test
            // can pass its own dispatcher.
            loyaltyRepository.getUserProfile(token).collectIn(
                dispatcher
            ) { resource ->
                when (resource.status) {
                    ResourceState.Status.LOADING -> _loadingFlow.value = false
                    // After a one-second pause, the refresh runs with showLoading false and
                    // forceRefresh true. The screen keeps its current content while the forced
                    // reload brings in the new token state.
                    ResourceState.Status.SUCCESS -> {
                        _loadingFlow.value = false
                        // refresh the state
                        delay(1000)
                        refreshTokenDetailUiState(false, true)
                        cancelScope()
                    }

                    ResourceState.Status.ERROR -> {
                        _loadingFlow.value = true
                        cancelScope()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Lets the provider pass in a SavedStateHandle, which the view model needs to decode its
         * route.
         */
        val factory: ViewModelProvider.Factory = object : AbstractSavedStateViewModelFactory() {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // Only classes that TokenDetailViewModel can be assigned to are accepted; any
                // other request throws.
                if (!modelClass.isAssignableFrom(TokenDetailViewModel::class.java)) {
                    throw IllegalArgumentException("Unable to construct viewmodel")
                }
                val loyaltyRepository = ServiceLocator.loyaltyRepository
                val settingsRepository = ServiceLocator.settingsRepository
                val customerRepository = ServiceLocator.customerRepository
                // The voucher observer is built from the same locator repositories that are passed
                // to the view model.
                val get = VoucherStateObserver(
                    loyaltyRepository = ServiceLocator.loyaltyRepository,
                    settingsRepository = ServiceLocator.settingsRepository
                )
                // The cast is needed because create is generic over T; the class check above makes
                // sure the instance fits the requested type.
                return TokenDetailViewModel(
                    savedStateHandle = handle,
                    loyaltyRepository = loyaltyRepository,
                    settingsRepository = settingsRepository,
                    customerRepository = customerRepository,
                    getTokenDetailsUseCase = get,
                    getTokenTermsConditionsUrlUseCase = TermsUrlBuilder(),
                ) as T
            }
        }
    }
}
