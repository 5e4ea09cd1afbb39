package app.ui.state

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.content.Brand
import app.customer.GetLoggedUserUseCase
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.locator.ServiceLocator
import app.loyalty.LoyaltyLevelUseCase
import app.loyalty.checkin.StoreVisitsSourceBase
import app.loyalty.membership.LoyaltyTierFlow
import app.loyalty.membership.MembershipLevelFlow
import app.loyalty.tokens.ClaimedTokenMapper
import app.loyalty.tokens.CollectionEventMapper
import app.loyalty.tokens.LockedTokenMapper
import app.loyalty.tokens.TokenCollectionMapper
import app.loyalty.tokens.TokenListMerger
import app.loyalty.tokens.TokensList
import app.loyalty.tokens.TokensListUseCase
import app.model.provider.RewardSource
import app.resource.ResourceState
import app.rewards.RandomTokenPicker
import app.rewards.RewardsFlowProvider
import app.util2.combineFlows2
import app.util2.combineFlows3
import app.util2.combineFlows4
import di.koin.FactoryStrategyHolder.createDI
import f2.ViewModelFactoryBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loyalty.progress.LoyaltyProgressUseCase
import loyalty.progress.NextLevelThresholdUseCase
import loyalty.progress.PointsToGoUseCase

class LoyaltyViewModel(
    private val loyaltyRepository: StoreDataSource,
    private val customerRepository: RewardSource,
    private val settingsRepository: SettingsRepository2,
    private val getMembershipLevelUseCase: LoyaltyLevelUseCase,
    private val getLevelProgressPointsUseCase: LoyaltyProgressUseCase,
    private val calculateNextLevelThresholdUseCase: NextLevelThresholdUseCase,
    private val calculatePointsToGoUseCase: PointsToGoUseCase,
    private val getTokensListUseCase: TokensListUseCase,
    private val getBenefitsForCurrentLevelUseCase: MembershipLevelFlow,
    private val getLevelBenefitsUseCase: LoyaltyTierFlow,
    private val randomTokenCollectionUseCase: RandomTokenPicker,
    private val getUnlockedUnrevealedTokenCountUseCase: RewardsFlowProvider,
    private val getStoreVisitsUseCase: StoreVisitsSourceBase,
    private val getLoggedUserUseCase: GetLoggedUserUseCase
) : LoyaltyViewModel5(loyaltyRepository) {

    /**
     * Null means no slot has been chosen yet. Every reader falls back to slot 1.
     */
    private var selectedSlot: Int? = null
    /**
     * Written by refreshHeader() and exposed through getHeaderFlow().
     */
    private val headerState = MutableStateFlow(TopAppBarUiState(loading = true))
    private val headerStateFlow: StateFlow<TopAppBarUiState> = headerState.asStateFlow()

    /**
     * Written by refreshPoints() and exposed through getBalanceFlow().
     */
    private val balanceState = MutableStateFlow(WelcomeUiState(loading = true))
    private val balanceStateFlow: StateFlow<WelcomeUiState> = balanceState.asStateFlow()

    /**
     * Written by refreshProgress() and by refreshBoss(), which clears the title. Exposed through
     * getLevelFlow().
     */
    private val levelState =
        MutableStateFlow(LevelUnlockedUiState(loading = true))
    private val levelStateFlow: StateFlow<LevelUnlockedUiState> = levelState.asStateFlow()

    /**
     * Written by refreshCollection() and exposed through getProgressFlow().
     */
    private val progressState = MutableStateFlow(ProgressUiState(loading = true))
    private val progressStateFlow: StateFlow<ProgressUiState> = progressState.asStateFlow()

    /**
     * Written by refreshLevel() and exposed through getBenefitsFlow().
     */
    private val benefitsState = MutableStateFlow(BenefitsUiState(loading = true))
    private val benefitsStateFlow: StateFlow<BenefitsUiState> = benefitsState.asStateFlow()

    /**
     * Written by refreshTokens() and exposed through getTokensFlow().
     */
    private val tokensState = MutableStateFlow(GeneralBenefitsUiState(loading = true))
    private val tokensStateFlow: StateFlow<GeneralBenefitsUiState> = tokensState.asStateFlow()

    /**
     * Written by refreshStoreVisits() and exposed through getStoreVisitsFlow().
     */
    private val storeVisitsState =
        MutableStateFlow(StoreVisitsUiState(loading = true))
    private val storeVisitsStateFlow: StateFlow<StoreVisitsUiState> = storeVisitsState.asStateFlow()

    /**
     * Written by refreshNextLevel() and exposed through getNextLevelFlow().
     */
    private val nextLevelState = MutableStateFlow(TalreTorUiState(loading = true))
    private val nextLevelStateFlow: StateFlow<TalreTorUiState> = nextLevelState.asStateFlow()

    /**
     * Written by loadData() and exposed through getPageStateFlow().
     */
    private val pageState = MutableStateFlow(TokensUiState(loading = true))
    private val pageStateFlow: StateFlow<TokensUiState> = pageState.asStateFlow()

    /**
     * Written by refreshBalance() and exposed through getUnlockFlow().
     */
    private val unlockState = MutableStateFlow(MemberIdUiState(loading = true))
    private val unlockStateFlow: StateFlow<MemberIdUiState> = unlockState.asStateFlow()

    private val faqState = MutableStateFlow(FaqUiState(loading = true))
    /**
     * Written by refreshBenefits() and exposed through getPageFlow(), not getPageStateFlow().
     */
    private val collectionStateFlow: StateFlow<FaqUiState> = faqState.asStateFlow()

    /**
     * Starts at 1, the same slot the null fallback of selectedSlot uses.
     */
    private var slotSelector: MutableIntState = mutableIntStateOf(1)
    /**
     * Starts at Brand.BOSS.
     */
    private var bossState: MutableState<Brand> = SelectedBrandState(mutableStateOf(Brand.BOSS), this)

    /**
     * Created on first use by loadData(). Its value stays null until the first combined emission.
     * With WhileSubscribed(5000) the upstream stays active for 5 seconds after the last collector
     * stops.
     */
    private val summaryStateFlow by lazy { createSummaryStateFlow() }

    companion object {
        val factory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
            addInitializer(LoyaltyViewModel::class) {
                createViewModel()
            }
        }.build()


        /**
         * No creation extras are read. Every dependency comes from ServiceLocator or createDI.
         */
        private fun CreationExtras.createViewModel(): LoyaltyViewModel {
            val loyaltyRepository3 = ServiceLocator.loyaltyRepository
            val settingsRepository4 = ServiceLocator.settingsRepository

            // This one LoyaltyLevelUseCase instance is shared by MembershipLevelFlow,
            // LoyaltyTierFlow and the view model.
            val loyaltyLevelUseCase2 = LoyaltyLevelUseCase(
                loyaltyRepository3,
                settingsRepository4
            )
            val loyaltyRepository4 = ServiceLocator.loyaltyRepository
            val customerRepository4 = ServiceLocator.customerRepository
            val settingsRepository6 = ServiceLocator.settingsRepository
            val loyaltyProgressUseCase2 = createDI<LoyaltyProgressUseCase>()
            val nextLevelThresholdUseCase2 = createDI<NextLevelThresholdUseCase>()
            val pointsToGoUseCase2 = createDI<PointsToGoUseCase>()
            val storeDataSource5 = ServiceLocator.loyaltyRepository
            val settingsRepository5 = ServiceLocator.settingsRepository
            val tokenCollectionMapper = createDI<TokenCollectionMapper>()
            val lockedTokenMapper = createDI<LockedTokenMapper>()
            val tokenListMerger = createDI<TokenListMerger>()
            val claimedTokenMapper = createDI<ClaimedTokenMapper>()
            val collectionEventMapper = createDI<CollectionEventMapper>()

            val tokensListUseCase2 = TokensListUseCase(
                storeDataSource5,
                settingsRepository5,
                tokenCollectionMapper,
                lockedTokenMapper,
                tokenListMerger,
                claimedTokenMapper,
                collectionEventMapper,
                createDI<StoreVisitsSourceBase>()
            )

            val benefitsForCurrentLevelUseCase2 = MembershipLevelFlow(
                loyaltyLevelUseCase2,
                ServiceLocator.loyaltyRepository
            )
            val levelBenefitsUseCase2 = LoyaltyTierFlow(
                ServiceLocator.loyaltyRepository,
                loyaltyLevelUseCase2
            )
            val randomTokenCollectionUseCase2 = RandomTokenPicker()
            val unlockedUnrevealedTokenCountUseCase2 = RewardsFlowProvider(
                ServiceLocator.loyaltyRepository,
                ServiceLocator.settingsRepository
            )
            val storeVisitsUseCase2 = createDI<StoreVisitsSourceBase>()
            val loggedUserUseCase2 = createDI<GetLoggedUserUseCase>()

            return LoyaltyViewModel(
                loyaltyRepository = loyaltyRepository4,
                customerRepository = customerRepository4,
                settingsRepository = settingsRepository6,
                getMembershipLevelUseCase = loyaltyLevelUseCase2,
                getLevelProgressPointsUseCase = loyaltyProgressUseCase2,
                calculateNextLevelThresholdUseCase = nextLevelThresholdUseCase2,
                calculatePointsToGoUseCase = pointsToGoUseCase2,
                getTokensListUseCase = tokensListUseCase2,
                getBenefitsForCurrentLevelUseCase = benefitsForCurrentLevelUseCase2,
                getLevelBenefitsUseCase = levelBenefitsUseCase2,
                randomTokenCollectionUseCase = randomTokenCollectionUseCase2,
                getUnlockedUnrevealedTokenCountUseCase = unlockedUnrevealedTokenCountUseCase2,
                getStoreVisitsUseCase = storeVisitsUseCase2,
                getLoggedUserUseCase = loggedUserUseCase2
            )
        }

    }

    // Emits only when the membership data or the token list data actually changes.
    private fun createSummaryStateFlow() = combineFlows2(
        loyaltyRepository.getMembership(),
        getTokensListUseCase.observeTokensList(true)
    ).distinctUntilChanged { old, new ->
        old.first.data == new.first.data && old.second.data == new.second.data
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Null tokens give null without calling the picker.
     */
    private fun formatTokenName(tokens: TokensList?): String? =
        tokens?.let { randomTokenCollectionUseCase.pickRandomToken(it) }


    private fun getSummaryStateValue() = summaryStateFlow
    fun getBossState() = bossState
    fun getSlotSelector() = slotSelector
    fun getPageStateFlow() = pageStateFlow

    fun getNextLevelFlow() = nextLevelStateFlow

    fun getPageFlow() = collectionStateFlow

    fun getTokensFlow() = tokensStateFlow

    fun getStoreVisitsFlow() = storeVisitsStateFlow

    fun getProgressFlow() = progressStateFlow

    fun getBenefitsFlow() = benefitsStateFlow

    fun getLevelFlow() = levelStateFlow

    fun getUnlockFlow() = unlockStateFlow

    fun getHeaderFlow() = headerStateFlow

    fun getBalanceFlow() = balanceStateFlow


    fun applySelectedSlot() {
        slotSelector.intValue = selectedSlot ?: 1
    }

    /**
     * refreshNextLevel() is called without waiting for the save in the coroutine above. It reads
     * the slot through observeSelectedSlot() rather than from selectedSlot.
     */
    fun refreshBoss() {
        viewModelScope.launch {
            levelState.update {
                it.copy(title = false)
            }
            // Same fallback to 1 as applySelectedSlot(), so an unset selection saves slot 1.
            val slot = selectedSlot ?: 1
            settingsRepository.saveSelectedSlot(slot)
        }
        refreshNextLevel()
    }

    private fun refreshNextLevel() {
        // The loading flag is raised before the collector starts, so the section shows loading
        // until the first combined emission.
        nextLevelState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            combineFlows3(
                loyaltyRepository.getMembership(),
                getUnlockedUnrevealedTokenCountUseCase.observeRewards(true),
                settingsRepository.observeSelectedSlot()
            ).collect { (membershipState, rewardsState, slotState) ->
                nextLevelState.update { currentState ->
                    when {
                        // The success pair is tested first, so a membership error is ignored while
                        // slot and rewards both succeed. An error from observeRewards has no
                        // branch of its own and shows as loading.
                        slotState is ResourceState.Success && rewardsState is ResourceState.Success ->
                            currentState.update(
                                rewardsState.data,
                                membershipState.data,
                                slotState.data
                            )

                        // Reached only when the slot or the rewards have not succeeded. Membership
                        // is checked before the slot, but both errors produce the same state.
                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        slotState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshBenefits() {
        faqState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            combineFlows2(
                loyaltyRepository.getLevels(),
                loyaltyRepository.getMembership()
            ).collect { (levelsState, membershipState) ->
                faqState.update { currentState ->
                    when {
                        levelsState is ResourceState.Success && membershipState is ResourceState.Success ->
                            currentState.update(
                                levelsState.data,
                                membershipState.data
                            )

                        // Reached only when levels or membership have not succeeded. Either error
                        // ends loading with error = true.
                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        levelsState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshTokens() {
        tokensState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            combineFlows3(
                loyaltyRepository.getMembership(),
                getBenefitsForCurrentLevelUseCase.observeMembership(true),
                settingsRepository.observeSelectedSlot()
            ).collect { (membershipState, tierFlowState, slotState) ->
                tokensState.update { currentState ->
                    when {
                        // A tier error has no branch of its own and shows as loading. The slot is
                        // passed as the whole ResourceState, not its data.
                        slotState is ResourceState.Success && tierFlowState is ResourceState.Success ->
                            currentState.update(
                                slotState,
                                membershipState.data,
                                tierFlowState.data
                            )

                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        slotState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshStoreVisits() {
        storeVisitsState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            combineFlows2(
                loyaltyRepository.getMembership(),
                getLevelBenefitsUseCase.observeLoyaltyTiers(true)
            ).collect { (membershipState, benefitsFlowState) ->
                storeVisitsState.update { currentState ->
                    when {
                        // Success depends on the tiers alone. membershipState.data is passed
                        // whatever the membership status, so it can be absent here.
                        benefitsFlowState is ResourceState.Success ->
                            currentState.update(
                                membershipState.data,
                                benefitsFlowState.data,
                                benefitsFlowState
                            )

                        // Reached only when the tiers have not succeeded, so a membership error
                        // never overrides tier data.
                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        benefitsFlowState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshLevel() {
        benefitsState.update {
            it.copy(loading = true)
        }
        // The lambda parameters levelState and progressState shadow the fields of the same name.
        // Inside this collector they are the emissions, and only benefitsState is written.
        viewModelScope.launch {
            combineFlows3(
                getMembershipLevelUseCase.observeLoyaltyLevel(false),
                getLevelProgressPointsUseCase.observeProgress(
                    loyaltyRepository,
                    calculateNextLevelThresholdUseCase,
                    calculatePointsToGoUseCase,
                    true
                ),
                loyaltyRepository.getMembership()
            ).collect { (levelState, progressState, membershipState) ->
                benefitsState.update { currentState ->
                    when {
                        // An error from observeProgress has no branch of its own and shows as
                        // loading. Membership is passed as the whole ResourceState.
                        levelState is ResourceState.Success && progressState is ResourceState.Success ->
                            currentState.update(
                                levelState.data,
                                progressState.data,
                                membershipState
                            )

                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        levelState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshProgress() {
        levelState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            // Duplicates are judged on each source's data and on the id as an Int. A change of
            // status alone with the same data, such as Loading to Error over cached data, never
            // reaches the collector.
            combineFlows4(
                getMembershipLevelUseCase.observeLoyaltyLevel(false),
                settingsRepository.observeId(),
                loyaltyRepository.getMembership(),
                loyaltyRepository.getBalance()
            ).distinctUntilChanged { old, new ->
                old.first.data == new.first.data && old.second.toInt() == new.second.toInt() &&
                        old.third.data == new.third.data && old.fourth.data == new.fourth.data
            }.collect { (loyaltyLevelState, slotState, membershipState, rewardsState) ->
                loyaltyLevelState.data?.let { label ->
                    val slotLabel = slotState.toInt()
                    // Reached only when the level emission carries data. A null level skips the
                    // update entirely, so levelState keeps the loading = true set above, even when
                    // membership or balance reports an error.
                    levelState.update { currentState ->
                        when {
                            membershipState is ResourceState.Success && rewardsState is ResourceState.Success ->
                                currentState.update(
                                    label,
                                    slotLabel,
                                    membershipState,
                                    rewardsState
                                )

                            // Reached only when membership and balance have not both succeeded.
                            // Either error ends loading with error = true.
                            membershipState is ResourceState.Error -> currentState.copy(
                                loading = false,
                                error = true
                            )

                            rewardsState is ResourceState.Error -> currentState.copy(
                                loading = false,
                                error = true
                            )

                            else -> currentState.copy(loading = true, error = false)
                        }
                    }
                }
            }
        }
    }

    private fun refreshHeader() {
        headerState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            loyaltyRepository.getMembership().collect { membershipState ->
                headerState.update { currentState ->
                    when {
                        // Every status other than success, Error included, shows as loading. The
                        // header never sets error = true.
                        membershipState is ResourceState.Success -> currentState.copy(
                            loading = false,
                            error = false,
                            isMember = membershipState.data.cardholder
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshPoints() {
        balanceState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            combineFlows2(
                loyaltyRepository.getMembership(),
                getMembershipLevelUseCase.observeLoyaltyLevel(true)
            ).collect { (membershipState, loyaltyLevelState) ->
                balanceState.update { currentState ->
                    when {
                        // Both level and membership must succeed before any data is shown. Either
                        // error ends loading with error = true.
                        loyaltyLevelState is ResourceState.Success && membershipState is ResourceState.Success ->
                            currentState.update(
                                loyaltyLevelState.data,
                                membershipState.data
                            )

                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        loyaltyLevelState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    fun refreshCollection() {
        progressState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            combineFlows3(
                loyaltyRepository.getMembership(),
                getLevelProgressPointsUseCase.observeProgress(
                    loyaltyRepository,
                    calculateNextLevelThresholdUseCase,
                    calculatePointsToGoUseCase,
                    true
                ),
                getMembershipLevelUseCase.observeLoyaltyLevel()
            ).collect { (membershipState, progressPointsState, loyaltyLevelState) ->
                progressState.update { currentState ->
                    when {
                        // progressPointsState.data is passed whatever its status. A membership
                        // error has no branch of its own and shows as loading.
                        membershipState is ResourceState.Success && loyaltyLevelState is ResourceState.Success ->
                            currentState.update(
                                membershipState.data,
                                loyaltyLevelState.data,
                                progressPointsState.data
                            )

                        loyaltyLevelState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        progressPointsState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    private fun refreshBalance() {
        unlockState.update {
            it.copy(loading = true)
        }
        viewModelScope.launch {
            loyaltyRepository.getMembership().collect { membershipState ->
                unlockState.update { currentState ->
                    when {
                        // Only the member id is taken from the membership. Other membership fields
                        // do not reach this state.
                        membershipState is ResourceState.Success -> currentState.update(
                            membershipState.data.memberId
                        )

                        membershipState is ResourceState.Error -> currentState.copy(
                            loading = false,
                            error = true
                        )

                        else -> currentState.copy(loading = true, error = false)
                    }
                }
            }
        }
    }

    /**
     * Each call launches one new collector per section in viewModelScope. Collectors from earlier
     * calls keep running until the view model is cleared. The order only sets which loading flag
     * is raised first; no section waits for another.
     */
    fun refreshAll() {
        refreshHeader()
        refreshPoints()
        refreshProgress()
        refreshTokens()
        refreshStoreVisits()
        refreshCollection()
        refreshLevel()
        refreshBalance()
        refreshNextLevel()
        refreshBenefits()
        loadData()
    }

    /**
     * Only the token page is reloaded here. The section collectors started by refreshAll() are not
     * restarted.
     */
    fun reloadAll() {
        loadData(true, true)
    }

    private fun loadData(isLoading: Boolean = true, fromServer: Boolean = true) {
        // With isLoading false, the page keeps its current loading flag until the next summary
        // arrives.
        if (isLoading) {
            pageState.update {
                it.copy(loading = true)
            }
        }

        viewModelScope.launch {
            // Each call adds another collector of the same shared summaryStateFlow.
            getSummaryStateValue().collect { summary ->
                // The shared summary starts out empty until the first combined emission.
                if (summary == null) return@collect
                // Only the membership status picks the branch. The token list is passed with
                // whatever status it has, and both casts are unchecked.
                pageState.update { current ->
                    when (summary.first) {
                        is ResourceState.Success -> current.update(
                            tokens = summary.second as ResourceState<TokensList?>,
                            summary = summary.first as ResourceState<MembershipResource?>
                        )

                        is ResourceState.Error -> current.copy(loading = false, error = true)
                        else -> current.copy(loading = true, error = false)
                    }
                }
            }
        }
    }
}
