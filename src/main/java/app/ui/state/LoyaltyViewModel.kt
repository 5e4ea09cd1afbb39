/*
 * Drives the loyalty dashboard by keeping one MutableStateFlow of UI state per screen section.
 * Each state starts with loading set and is exposed read-only through a getter. A refresh method
 * raises the section's loading flag, then launches, under its own key, a collection of combined
 * repository and use-case flows. The matching collector skips an emission while any watched
 * resource is LOADING. On ERROR it writes mapped error text and registers the section's refresh as
 * a retry callback; on success it fills the state and removes that callback. refreshAll starts
 * every section at once, reloadAll restarts only the tokens section, and the companion factory
 * assembles the instance with its dependencies.
 */
package app.ui.state

import app.content.RewardDetails
import app.content.UnlockLevelModel
import app.error.ErrorMapper
import app.loyalty.tokens.TokensList
import loyalty.progress.LoyaltyProgress
import app.resource.ResourceState
import app.util2.Combine4
import app.util2.cancelScope
import tabSelector.TabData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Brand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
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
import app.loyalty.tokens.TokensListUseCase
import app.model.provider.RewardSource
import app.rewards.RandomTokenPicker
import app.rewards.RewardsFlowProvider
import app.util2.combineFlows2
import app.util2.combineFlows3
import app.util2.combineFlows4
import di.koin.FactoryStrategyHolder.getService as createDI
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder as ViewModelFactoryBuilder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import loyalty.progress.LoyaltyProgressUseCase
import loyalty.progress.NextLevelThresholdUseCase
import loyalty.progress.PointsToGoUseCase
import app.content.Benefits
import app.content.FaqModel
import app.loyalty.ui.LoyaltyViewModel as LoyaltyViewModel5

/**
 * The constructor holds the repositories and use cases that the refresh methods combine.
 * loyaltyRepository is also passed to the base class. settingsRepository is reached from
 * SelectedBrandState through the instance, so brand saves use the same repository that
 * brandCodeFlow is read from.
 */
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
     * Holds the last non-null level seen by LevelStateCollector and stays null until the first one
     * arrives. applySelectedSlot and refreshBoss both read it and fall back to 1. It is written
     * even on emissions that later end in an error.
     */
    private var selectedSlot: Int? = null
    /**
     * Written by WelcomeStateCollector through topAppBarStateFlow() after refreshHeader starts it,
     * and exposed through getHeaderFlow().
     */
    private val headerState = MutableStateFlow(TopAppBarUiState(loading = true))
    private val headerStateFlow: StateFlow<TopAppBarUiState> = headerState.asStateFlow()

    /**
     * Written by refreshWelcome() and exposed through getWelcomeFlow().
     */
    private val welcomeState = MutableStateFlow(WelcomeUiState(loading = true))
    private val welcomeStateFlow: StateFlow<WelcomeUiState> = welcomeState.asStateFlow()

    /**
     * Written by refreshLevelUnlocked() and by refreshBoss(), which clears the title. Exposed through
     * getLevelFlow().
     */
    private val levelState =
        MutableStateFlow(LevelUnlockedUiState(loading = true))
    private val levelStateFlow: StateFlow<LevelUnlockedUiState> = levelState.asStateFlow()

    /**
     * Written by refreshLevelProgress() and exposed through getProgressFlow().
     */
    private val progressState = MutableStateFlow(LevelProgressUiState(loading = true))
    private val progressStateFlow: StateFlow<LevelProgressUiState> = progressState.asStateFlow()

    /**
     * Written by refreshLevelTabsCarousel() and exposed through getLevelTabsCarouselFlow().
     */
    private val levelTabsCarouselState = MutableStateFlow(LevelTabsCarouselUiState(loading = true))
    private val levelTabsCarouselStateFlow: StateFlow<LevelTabsCarouselUiState> = levelTabsCarouselState.asStateFlow()

    /**
     * Written by refreshGeneralBenefits() and exposed through getGeneralBenefitsFlow().
     */
    private val generalBenefitsState = MutableStateFlow(GeneralBenefitsUiState(loading = true))
    private val generalBenefitsStateFlow: StateFlow<GeneralBenefitsUiState> = generalBenefitsState.asStateFlow()

    /**
     * Written by refreshLevelBenefits() and exposed through getLevelBenefitsFlow().
     */
    private val levelBenefitsState =
        MutableStateFlow(LevelBenefitsUiState(loading = true))
    private val levelBenefitsStateFlow: StateFlow<LevelBenefitsUiState> = levelBenefitsState.asStateFlow()

    /**
     * Written by refreshTalreTor() and exposed through getTalreTorFlow().
     */
    private val talreTorState = MutableStateFlow(TalreTorUiState(loading = true))
    private val talreTorStateFlow: StateFlow<TalreTorUiState> = talreTorState.asStateFlow()

    /**
     * Written by loadData() and exposed through getTokensFlow().
     */
    private val tokensState = MutableStateFlow(TokensUiState(loading = true))
    private val tokensStateFlow: StateFlow<TokensUiState> = tokensState.asStateFlow()

    /**
     * Written by refreshMemberId() and exposed through getMemberIdFlow().
     */
    private val memberIdState = MutableStateFlow(MemberIdUiState(loading = true))
    private val memberIdStateFlow: StateFlow<MemberIdUiState> = memberIdState.asStateFlow()

    private val faqState = MutableStateFlow(FaqUiState(loading = true))
    /**
     * Written by refreshFaq() and exposed through getFaqFlow().
     */
    private val faqStateFlow: StateFlow<FaqUiState> = faqState.asStateFlow()

    /**
     * Holds the carousel tab number, starting at 1. BossXpStateCollector writes the loaded level
     * here, and applySelectedSlot writes selectedSlot. As Compose state, composition that reads
     * intValue is notified of each change.
     */
    private var slotSelector: MutableIntState = mutableIntStateOf(1)
    /**
     * Starts as Brand.BOSS in memory until TalreTorCollector copies in the stored brand code.
     * Because it is a SelectedBrandState, every change made through value is also saved.
     */
    private var selectedBrand: MutableState<Brand> = SelectedBrandState(mutableStateOf(Brand.BOSS), this)

    /**
     * Created on first use by loadData() without fromServer. Its value stays null until the first
     * combined emission.
     * With WhileSubscribed(5000) the upstream stays active for 5 seconds after the last collector
     * stops.
     */
    private val summaryStateFlow by lazy { createSummaryStateFlow() }

    /**
     * Maps a section key to the job now collecting for that section. It is read and written only
     * by launchSection, so it keeps at most one job per key.
     */
    private val sectionJobs = mutableMapOf<String, Job>()

    /**
     * Cancels the job stored under key, if there is one, then stores the new job launched in
     * viewModelScope. cancel does not wait, so the old collector may still emit until its next
     * suspension point. Each refresh method passes a key that no other method uses, so restarting
     * one section leaves the others running. For example, calling refreshFaq twice leaves one
     * "benefits" job, while the "collection" job of refreshLevelProgress is untouched.
     */
    private fun launchSection(key: String, block: suspend CoroutineScope.() -> Unit) {
        sectionJobs[key]?.cancel()
        sectionJobs[key] = viewModelScope.launch(block = block)
    }

    /**
     * factory registers a single initializer for LoyaltyViewModel, so a ViewModelProvider given
     * this factory builds the instance through createViewModel.
     */
    companion object {
        val factory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
            addInitializer(LoyaltyViewModel::class) {
                createViewModel()
            }
        }.build()


        /**
         * Builds the dependency graph by hand. Repositories come from ServiceLocator, mappers and
         * several use cases from createDI, and the rest are constructed here. One
         * LoyaltyLevelUseCase instance is shared by MembershipLevelFlow, LoyaltyTierFlow and the
         * view model itself.
         */
        private fun CreationExtras.createViewModel(): LoyaltyViewModel {
            val loyaltyRepository3 = ServiceLocator.loyaltyRepository
            val settingsRepository4 = ServiceLocator.settingsRepository

            val loyaltyLevelUseCase = LoyaltyLevelUseCase(
                loyaltyRepository3,
                settingsRepository4
            )
            val loyaltyRepository4 = ServiceLocator.loyaltyRepository
            val customerRepository = ServiceLocator.customerRepository
            val settingsRepository6 = ServiceLocator.settingsRepository
            // createDI is FactoryStrategyHolder.getService imported under another name, and it
            // resolves an instance from its type argument alone.
            val loyaltyProgressUseCase = createDI<LoyaltyProgressUseCase>()
            val nextLevelThresholdUseCase = createDI<NextLevelThresholdUseCase>()
            val pointsToGoUseCase = createDI<PointsToGoUseCase>()
            val storeDataSource5 = ServiceLocator.loyaltyRepository
            val settingsRepository5 = ServiceLocator.settingsRepository
            val tokenCollectionMapper = createDI<TokenCollectionMapper>()
            val lockedTokenMapper = createDI<LockedTokenMapper>()
            val tokenListMerger = createDI<TokenListMerger>()
            val claimedTokenMapper = createDI<ClaimedTokenMapper>()
            val collectionEventMapper = createDI<CollectionEventMapper>()

            // TokensListUseCase receives the store data source, settings, five token helpers and a
            // StoreVisitsSourceBase resolved inline. The view model gets its own
            // StoreVisitsSourceBase from a second createDI call below. Whether the two are the
            // same object depends on how that type is registered.
            val tokensListUseCase = TokensListUseCase(
                storeDataSource5,
                settingsRepository5,
                tokenCollectionMapper,
                lockedTokenMapper,
                tokenListMerger,
                claimedTokenMapper,
                collectionEventMapper,
                createDI<StoreVisitsSourceBase>()
            )

            // MembershipLevelFlow and LoyaltyTierFlow take the same two dependencies, but in
            // opposite parameter order.
            val benefitsForCurrentLevelUseCase = MembershipLevelFlow(
                loyaltyLevelUseCase,
                ServiceLocator.loyaltyRepository
            )
            val levelBenefitsUseCase = LoyaltyTierFlow(
                ServiceLocator.loyaltyRepository,
                loyaltyLevelUseCase
            )
            // RandomTokenPicker is built with no dependencies. Its pickRandomToken is reached only
            // through formatTokenName.
            val randomTokenCollectionUseCase = RandomTokenPicker()
            val unlockedUnrevealedTokenCountUseCase = RewardsFlowProvider(
                ServiceLocator.loyaltyRepository,
                ServiceLocator.settingsRepository
            )
            val storeVisitsUseCase = createDI<StoreVisitsSourceBase>()
            val loggedUserUseCase = createDI<GetLoggedUserUseCase>()

            // Named arguments bind each dependency to its parameter by name, so reordering the
            // constructor does not mix up the two repositories or the similar use cases.
            return LoyaltyViewModel(
                loyaltyRepository = loyaltyRepository4,
                customerRepository = customerRepository,
                settingsRepository = settingsRepository6,
                getMembershipLevelUseCase = loyaltyLevelUseCase,
                getLevelProgressPointsUseCase = loyaltyProgressUseCase,
                calculateNextLevelThresholdUseCase = nextLevelThresholdUseCase,
                calculatePointsToGoUseCase = pointsToGoUseCase,
                getTokensListUseCase = tokensListUseCase,
                getBenefitsForCurrentLevelUseCase = benefitsForCurrentLevelUseCase,
                getLevelBenefitsUseCase = levelBenefitsUseCase,
                randomTokenCollectionUseCase = randomTokenCollectionUseCase,
                getUnlockedUnrevealedTokenCountUseCase = unlockedUnrevealedTokenCountUseCase,
                getStoreVisitsUseCase = storeVisitsUseCase,
                getLoggedUserUseCase = loggedUserUseCase
            )
        }

    }

    // Emits only when the membership state or the token list state actually changes, its status
    // included, so an error that leaves the data as it was still arrives.
    private fun createSummaryStateFlow(scope: CoroutineScope = viewModelScope) = combineFlows2(
        loyaltyRepository.getProperties(false),
        getTokensListUseCase.observeTokensList(true)
    ).distinctUntilChanged { old, new ->
        old.first == new.first && old.second == new.second
    }
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Returns null when there is no token list. Otherwise it returns whatever pickRandomToken
     * gives for that list, and TokenStateCollector stores it as the last value of the tokens
     * state.
     */
    private fun formatTokenName(tokens: TokensList?): String? =
        tokens?.let { randomTokenCollectionUseCase.pickRandomToken(it) }


    /**
     * Reading summaryStateFlow here creates the lazy shared flow on the first call. Later calls
     * return the same instance.
     */
    private fun getSummaryStateValue() = summaryStateFlow
    /**
     * Returns the SelectedBrandState wrapper itself, so writes to its value go through the
     * wrapper's setter and are saved.
     */
    fun getSelectedBrand() = selectedBrand
    /**
     * Returns the live MutableIntState rather than its current number, so callers see later
     * changes and can also write to it.
     */
    fun getSlotSelector() = slotSelector
    fun getTokensFlow() = tokensStateFlow

    fun getTalreTorFlow() = talreTorStateFlow

    internal fun getFaqFlow() = faqStateFlow

    fun getGeneralBenefitsFlow() = generalBenefitsStateFlow

    fun getLevelBenefitsFlow() = levelBenefitsStateFlow

    fun getProgressFlow() = progressStateFlow

    fun getLevelTabsCarouselFlow() = levelTabsCarouselStateFlow

    fun getLevelFlow() = levelStateFlow

    fun getMemberIdFlow() = memberIdStateFlow

    fun getHeaderFlow() = headerStateFlow

    fun getWelcomeFlow() = welcomeStateFlow


    /**
     * Copies the last level from LevelStateCollector into the carousel tab selector. With no level
     * seen yet, it selects tab 1.
     */
    fun applySelectedSlot() {
        slotSelector.intValue = selectedSlot ?: 1
    }

    /**
     * refreshTalreTor() is called without waiting for the save in the coroutine above. It reads
     * the slot through observeSelectedSlot() rather than from selectedSlot.
     */
    fun refreshBoss() {
        // Hides the level-unlocked dialog right away, then saves selectedSlot, or 1, through
        // saveCount. The update and the save run in that order inside one coroutine.
        viewModelScope.launch {
            levelState.update {
                it.copy(showDialog = false)
            }
            // The slot is read inside the coroutine, so a level that arrives between launch and
            // this line is the one saved.
            val slot = selectedSlot ?: 1
            settingsRepository.saveCount(slot)
        }
        refreshTalreTor()
    }

    /**
     * Restarts the brand badge section under the key "nextLevel". The stored brand code is
     * combined with the other inputs, so a change of code runs TalreTorCollector again, and that
     * collector copies the code into selectedBrand.
     */
    private fun refreshTalreTor() {
        talreTorState.update {
            it.copy(loading = true)
        }
        launchSection("nextLevel") {
            combineFlows3(
                loyaltyRepository.getProperties(false),
                getUnlockedUnrevealedTokenCountUseCase.observeRewards(true),
                settingsRepository.brandCodeFlow
            ).collect(TalreTorCollector())
        }
    }

    /**
     * Restarts the FAQ section under the key "benefits". It pairs the FAQ list with the reward
     * details, whose header style supplies the title and link.
     */
    private fun refreshFaq() {
        faqState.update {
            it.copy(loading = true)
        }
        launchSection("benefits") {
            combineFlows2(
                loyaltyRepository.getFaq(false),
                loyaltyRepository.getProperties(false)
            ).collect(FaqCollector())
        }
    }

    /**
     * Restarts general benefits under the key "tokens". The brand code is combined in, so the
     * state's selectedBrand follows the stored code even when the benefits themselves do not
     * change.
     */
    private fun refreshGeneralBenefits() {
        generalBenefitsState.update {
            it.copy(loading = true)
        }
        launchSection("tokens") {
            combineFlows3(
                loyaltyRepository.getProperties(false),
                getBenefitsForCurrentLevelUseCase.observeMembership(true),
                settingsRepository.brandCodeFlow
            ).collect(GeneralBenefitsCollector())
        }
    }

    /**
     * Restarts level benefits under the key "storeVisits". It pairs the reward details with the
     * tier benefits list.
     */
    private fun refreshLevelBenefits() {
        levelBenefitsState.update {
            it.copy(loading = true)
        }
        launchSection("storeVisits") {
            combineFlows2(
                loyaltyRepository.getProperties(false),
                getLevelBenefitsUseCase.observeLoyaltyTiers(true)
            ).collect(LevelBenefitsCollector())
        }
    }

    /**
     * Restarts the tab carousel under the key "level". BossXpStateCollector receives the level,
     * the progress and the reward details in that order. The collector is a nested class, not an
     * inner one, so the instance is passed to it explicitly.
     */
    private fun refreshLevelTabsCarousel() {
        levelTabsCarouselState.update {
            it.copy(loading = true)
        }
        launchSection("level") {
            combineFlows3(
                getMembershipLevelUseCase.observeLoyaltyLevel(false),
                getLevelProgressPointsUseCase.observeProgress(
                    loyaltyRepository,
                    calculateNextLevelThresholdUseCase,
                    calculatePointsToGoUseCase,
                    true
                ),
                loyaltyRepository.getProperties(false)
            ).collect(BossXpStateCollector(this@LoyaltyViewModel))
        }
    }

    /**
     * Restarts the level-unlocked section under the key "progress". columnCountFlow supplies a
     * stored number, and LevelStateCollector compares it with the current level to decide whether
     * the dialog shows.
     */
    private fun refreshLevelUnlocked() {
        levelState.update {
            it.copy(loading = true)
        }
        launchSection("progress") {
            // The filter below compares only the data and the count as an Int, never the statuses.
            // An emission that changes only a status, such as LOADING to ERROR with the same data,
            // is therefore dropped before it reaches the collector.
            combineFlows4(
                getMembershipLevelUseCase.observeLoyaltyLevel(false),
                settingsRepository.columnCountFlow,
                loyaltyRepository.getProperties(false),
                loyaltyRepository.getUnlockLevels(false)
            ).distinctUntilChanged { old, new ->
                old.first.data == new.first.data && old.second.toInt() == new.second.toInt() &&
                        old.third.data == new.third.data && old.fourth.data == new.fourth.data
            }.collect(LevelStateCollector(this@LoyaltyViewModel))
        }
    }

    /**
     * Restarts the header section under the key "header". WelcomeStateCollector fills the top app
     * bar texts from the footer and banner of the reward details.
     */
    private fun refreshHeader() {
        headerState.update {
            it.copy(loading = true)
        }
        launchSection("header") {
            loyaltyRepository.getProperties(false).collect(WelcomeStateCollector())
        }
    }

    /**
     * Restarts the welcome section under the key "points". It pairs the reward details with the
     * loyalty level, which selects the badge animation.
     */
    private fun refreshWelcome() {
        welcomeState.update {
            it.copy(loading = true)
        }
        launchSection("points") {
            combineFlows2(
                loyaltyRepository.getProperties(false),
                getMembershipLevelUseCase.observeLoyaltyLevel(true)
            ).collect(WelcomeBrandsCollector())
        }
    }

    /**
     * Restarts level progress under the key "collection". Here observeLoyaltyLevel is called with
     * its default argument, while the other sections pass true or false explicitly.
     */
    fun refreshLevelProgress() {
        progressState.update {
            it.copy(loading = true)
        }
        launchSection("collection") {
            combineFlows3(
                loyaltyRepository.getProperties(false),
                getLevelProgressPointsUseCase.observeProgress(
                    loyaltyRepository,
                    calculateNextLevelThresholdUseCase,
                    calculatePointsToGoUseCase,
                    true
                ),
                getMembershipLevelUseCase.observeLoyaltyLevel()
            ).collect(LevelProgressCollector())
        }
    }

    /**
     * Restarts the member-id section under the key "balance". Only the reward details are watched;
     * the customer number is read from customerRepository on each emission.
     */
    private fun refreshMemberId() {
        memberIdState.update {
            it.copy(loading = true)
        }
        launchSection("balance") {
            loyaltyRepository.getProperties(false).collect(MemberIdStateCollector(this@LoyaltyViewModel))
        }
    }

    /**
     * Each call launches one new collector per section in viewModelScope and cancels the one that
     * section had before. The order only sets which loading flag
     * is raised first; no section waits for another.
     */
    fun refreshAll() {
        refreshHeader()
        refreshWelcome()
        refreshLevelUnlocked()
        refreshGeneralBenefits()
        refreshLevelBenefits()
        refreshLevelProgress()
        refreshLevelTabsCarousel()
        refreshMemberId()
        refreshTalreTor()
        refreshFaq()
        loadData()
    }

    /**
     * Reloads only the tokens section: it raises loading and collects a new summary flow.
     * TokenStateCollector registers this method as the retry after a failed load.
     */
    fun reloadAll() {
        loadData(true, true)
    }

    /**
     * isLoading only decides whether the tokens loading flag is raised first. fromServer chooses
     * between a new summary flow tied to the section's scope and the shared lazy one. Both callers
     * here pass true for both, with refreshAll doing so through the defaults.
     */
    private fun loadData(isLoading: Boolean = true, fromServer: Boolean = true) {
        if (isLoading) {
            tokensState.update {
                it.copy(loading = true)
            }
        }

        launchSection("page") {
            // Each call replaces the previous collector. fromServer collects a new summary flow
            // held by this section, so the repositories load again instead of the shared
            // summaryStateFlow replaying its last state, such as an error.
            (if (fromServer) createSummaryStateFlow(this) else getSummaryStateValue())
                .collect(TokenStateCollector(this@LoyaltyViewModel, this))
        }
    }

    /**
     * These accessors let the inner collectors write the mutable header and welcome states.
     */
    private fun topAppBarStateFlow(): MutableStateFlow<TopAppBarUiState> = headerState
    private fun welcomeStateFlow(): MutableStateFlow<WelcomeUiState> = welcomeState

    /**
     * The header and welcome collectors add and remove bound references to this method as their
     * retry callback. Kotlin treats bound references to the same function on the same receiver as
     * equal, which lets a later remove match an earlier add.
     */
    private fun refreshWelcomeUiState() = refreshWelcome()

    /**
     * These are thin wrappers over removeRefreshCallback and addRefreshCallback, taking the
     * callback unchanged.
     */
    private fun dropRefreshCallback(cb: () -> Unit) = removeRefreshCallback(cb)

    private fun addErrorRefreshCallback(cb: () -> Unit) = addRefreshCallback(cb)

    /**
     * Brand selection state that persists every changed value through the settings repository.
     */
    class SelectedBrandState(
        private val state: MutableState<Brand>,
        private val loyaltyViewModel: LoyaltyViewModel,
    ) : MutableState<Brand> by state {
        // Only value is overridden. Every other MutableState member, including component1 and
        // component2, goes straight to the wrapped state.
        override var value: Brand
            get() = state.value
            set(value) {
                // An equal brand returns early. Setting the same value twice therefore neither
                // writes the state again nor saves it again.
                if (state.value == value) return
                state.value = value
                // The save runs in viewModelScope after the in-memory value has changed, so
                // readers see the new brand before saveBrand finishes.
                loyaltyViewModel.viewModelScope.launch { loyaltyViewModel.settingsRepository.saveBrand(value) }
            }
    }

    /**
     * Fills the top app bar state from the reward details. LOADING is ignored, so the loading flag
     * raised by refreshHeader stays on until a result arrives.
     */
    internal inner class WelcomeStateCollector : FlowCollector<ResourceState<*>> {

        override suspend fun emit(value: ResourceState<*>) {
            handleResource(value)
        }

        private suspend fun handleResource(resource: ResourceState<*>) {
            when (resource.status) {
                ResourceState.Status.LOADING -> {}

                ResourceState.Status.ERROR -> {
                    // On error, the header keeps its previous texts and only gains the mapped
                    // message, and the welcome refresh is registered as its retry.
                    topAppBarStateFlow().update {
                        it.copy(
                            loading = false,
                            error = true,
                            errorMessage = ErrorMapper()(resource.error)
                        )
                    }
                    addErrorRefreshCallback(::refreshWelcomeUiState)
                }

                else -> {
                    topAppBarStateFlow().update {
                        // The payload is cast to RewardDetails?. Null data leaves every text null,
                        // and a non-null value of another type would throw ClassCastException.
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
                    dropRefreshCallback(::refreshWelcomeUiState)
                }
            }
        }
    }

    /**
     * Fills the welcome state from the reward details and the badge level, skipping any emission
     * where either input is still LOADING.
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
                content.status == ResourceState.Status.LOADING -> {}
                badge.status == ResourceState.Status.LOADING -> {}
                // A missing badge level counts as an error even when both statuses are fine.
                // ErrorMapper then receives both resources' errors.
                content.status == ResourceState.Status.ERROR || badge.status == ResourceState.Status.ERROR || badge.data == null -> {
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
                    // badge.data cannot be null here, because the branch above catches null. The
                    // level is therefore the key into both animation URL tables; for example,
                    // level 2 picks the entries at 2 for both MP4 and WebP.
                    val reward = content.data as RewardDetails?
                    val badgeLevelInt = badge.data as Int?

                    val videoUrl = reward?.badge?.animationLevelUrlsMp4?.get(badgeLevelInt ?: 1) as String?
                    val videoUrlWebP = reward?.badge?.animationLevelUrlsWebP?.get(badgeLevelInt ?: 1) as String?

                    welcomeStateFlow().update {
                        // customerFirstName is read from customerRepository.item when the emission
                        // arrives. It is not observed, so a later change appears only after the
                        // next emission.
                        it.copy(
                            loading = false,
                            error = false,
                            errorMessage = null,
                            text = reward?.badge?.welcome,
                            customerFirstName = customerRepository.item.customerFirstName,
                            videoUrlMp4 = videoUrl,
                            videoUrlWebP = videoUrlWebP,
                        )
                    }
                    dropRefreshCallback(::refreshWelcomeUiState)
                }
            }
        }
    }



    /**
     * Relays reward details into the member-id state. Errors register a
     * retry callback and successes remove it, so at most one pending retry exists for this
     * section.
     */
    private class MemberIdStateCollector(private val viewModel: LoyaltyViewModel) : FlowCollector<ResourceState<RewardDetails>> {
        /**
         * LOADING returns without a write, so the loading flag raised by refreshMemberId stays on
         * until a result arrives.
         */
        override suspend fun emit(value: ResourceState<RewardDetails>) {
            val state = value
            if (state.status == ResourceState.Status.LOADING) {
                return
            }
            if (state.status == ResourceState.Status.ERROR) {
                this.viewModel.memberIdState.update {
                    // copy is called positionally: loading false, error true, then the mapped
                    // message. The argument order must match the order of MemberIdUiState's
                    // constructor.
                    it.copy(false, true, ErrorMapper().map(state.error))
                }
                this.viewModel.addRefreshCallback(this.viewModel::refreshMemberId)
            } else {
                this.viewModel.memberIdState.update {
                    val title = state.data?.banner?.title
                    val memberIdText = state.data?.banner?.memberId
                    val description = state.data?.banner?.description
                    val memberId = this.viewModel.customerRepository.item.customerNumber
                    // The positional order is loading, error, errorMessage, title, member-id
                    // label, description and customer number, which must match MemberIdUiState's
                    // parameter order.
                    it.copy(false, false, null, title, memberIdText, description, memberId)
                }
                this.viewModel.removeRefreshCallback(this.viewModel::refreshMemberId)
            }
        }

    }

    /**
     * Decides the level-unlocked dialog and its texts from four inputs: the current level, a
     * stored count, the reward details and the list of unlock levels.
     */
    private class LevelStateCollector(private val viewModel: LoyaltyViewModel) : FlowCollector<Combine4<ResourceState<Int>, Int, ResourceState<RewardDetails>, ResourceState<List<UnlockLevelModel>>>> {
        override suspend fun emit(value: Combine4<ResourceState<Int>, Int, ResourceState<RewardDetails>, ResourceState<List<UnlockLevelModel>>>) {
            val state = value.component1()
            val pastLevel = value.component2()
            val sensoState = value.component3()
            val levelsState = value.component4()
            val level = state.data
            if (level != null) {
                // The level is recorded before any status check, so applySelectedSlot and
                // refreshBoss always use the newest level, even if this emission ends in an error.
                this.viewModel.selectedSlot = level
                // When the stored count equals the level, the dialog is hidden, loading is cleared
                // and nothing else is written for this emission. For example, level 3 with count 3
                // hides the dialog, while level 3 with count 2 shows it with loading on until the
                // lookup below finishes.
                if (level == pastLevel) {
                    this.viewModel.levelState.update {
                        it.copy(loading = false, showDialog = false)
                    }
                    return
                }
                this.viewModel.levelState.update {
                    it.copy(loading = true, showDialog = true)
                }
            }
            // Runs only once all three resources are past LOADING. With a null level, the dialog
            // flags set above are left as they were.
            if (state.status != ResourceState.Status.LOADING && sensoState.status != ResourceState.Status.LOADING && levelsState.status != ResourceState.Status.LOADING) {
                if (state.status == ResourceState.Status.ERROR || sensoState.status == ResourceState.Status.ERROR || levelsState.status == ResourceState.Status.ERROR) {
                    this.viewModel.levelState.update {
                        it.copy(loading = false, error = true, errorMessage = ErrorMapper().map(state.error, sensoState.error, levelsState.error))
                    }
                    // The retry registered here is removed only by a later emission that finds a
                    // matching level.
                    this.viewModel.addRefreshCallback(this.viewModel::refreshLevelUnlocked)
                } else {
                    val levelsList = levelsState.data
                    // Levels are matched as strings: level 3 finds the entry whose level is "3". A
                    // null level is compared as "null", and a missing entry leads to the error
                    // below.
                    val currentLevel = (levelsList ?: emptyList()).firstOrNull {
                        it.level == state.data.toString()
                    }
                    if (currentLevel == null) {
                        this.viewModel.levelState.update {
                            it.copy(loading = false, error = true, errorMessage = "data for the current level is null")
                        }
                        // A missing entry for the current level registers the same retry as a
                        // failed load.
                        this.viewModel.addRefreshCallback(this.viewModel::refreshLevelUnlocked)
                    } else {
                        this.viewModel.levelState.update {
                            it.copy(
                                loading = false,
                                error = false,
                                errorMessage = null,
                                title = currentLevel.title,
                                subtitle = currentLevel.bossDescription,
                                description = currentLevel.hugoDescription,
                                buttonText = sensoState.data?.badge?.upgradeButtonText,
                                unlockedText = sensoState.data?.badge?.upgradeUnlocked,
                                levelNumber = currentLevel.level,
                            )
                        }
                        this.viewModel.removeRefreshCallback(this.viewModel::refreshLevelUnlocked)
                    }
                }
            }
        }
    }

    /**
     * Maps reward details and the token list into the tokens state.
     */
    private class TokenStateCollector(private val viewModel: LoyaltyViewModel, private val scopes: CoroutineScope) : FlowCollector<Pair<ResourceState<RewardDetails>, ResourceState<TokensList>>?> {
        override suspend fun emit(value: Pair<ResourceState<RewardDetails>, ResourceState<TokensList>>?) {
            // The shared summary starts out empty until the first combined emission.
            if (value == null) return
            val rewardsState: ResourceState<RewardDetails> = value.first
            val tokenListState: ResourceState<TokensList> = value.second
            // Nothing is written until both resources are past LOADING; after that, exactly one of
            // the success or error branches runs.
            if (rewardsState.status != ResourceState.Status.LOADING && tokenListState.status != ResourceState.Status.LOADING) {
                if (rewardsState.status != ResourceState.Status.ERROR && tokenListState.status != ResourceState.Status.ERROR) {
                    val rewardDetails = rewardsState.data
                    val tokensList = tokenListState.data
                    this.viewModel.tokensState.update {
                        // The copy is positional. After the three commented flags come the border
                        // and decoration texts from the reward details, the past-tokens action
                        // text, the five token groups and the picked token name, all in
                        // TokensUiState's parameter order.
                        it.copy(
                            false, // loading
                            false, // error
                            null, // errorMessage
                            rewardDetails?.border?.comingSoonStatus,
                            rewardDetails?.border?.comingSoonStart,
                            rewardDetails?.border?.lockedStatus,
                            rewardDetails?.border?.lockedAvailability,
                            rewardDetails?.border?.unlockedStatus,
                            rewardDetails?.border?.unlockedView,
                            rewardDetails?.border?.unlockedTapToView,
                            rewardDetails?.border?.unlockedClaim,
                            rewardDetails?.border?.claimedStatus,
                            rewardDetails?.border?.claimedValid,
                            rewardDetails?.border?.claimedOn,
                            rewardDetails?.decoration?.availability,
                            rewardDetails?.decoration?.timeFrame,
                            rewardDetails?.decoration?.counter,
                            rewardDetails?.border?.claimedRedeemOnline,
                            rewardDetails?.border?.claimedApplyToBag,
                            rewardDetails?.border?.claimedRedeemOffline,
                            rewardDetails?.border?.claimedFindStore,
                            rewardDetails?.border?.expiredStatus,
                            rewardDetails?.border?.tacLinkUrl,
                            rewardDetails?.border?.tacLinkText,
                            rewardDetails?.border?.tacLearnMore,
                            rewardDetails?.action?.pastTokens,
                            tokensList?.comingSoon,
                            tokensList?.locked,
                            tokensList?.unlocked,
                            tokensList?.claimed,
                            tokensList?.past,
                            tokensList?.let { tokens -> this.viewModel.formatTokenName(tokens) },
                        )
                    }
                    // A success clears the reloadAll retry. It then calls cancelScope on the scope
                    // loadData passed in, which is the scope of the section's own collector.
                    this.viewModel.removeRefreshCallback(this.viewModel::reloadAll)
                    this.scopes.cancelScope()
                } else {
                    this.viewModel.tokensState.update {
                        it.copy(
                            false, // loading
                            true, // error
                            ErrorMapper().map(rewardsState.error, tokenListState.error), // errorMessage
                        )
                    }
                    // An error keeps the previous texts and token groups, because only the first
                    // three arguments are given, and registers reloadAll as the retry.
                    this.viewModel.addRefreshCallback(this.viewModel::reloadAll)
                }
            }
        }
    }

    /**
     * Builds four level tabs plus the carousel texts. The class is nested, so it reaches private
     * state through the view model it is given.
     */
    private class BossXpStateCollector(private val viewModel: LoyaltyViewModel) :
        FlowCollector<Triple<ResourceState<Int>, ResourceState<LoyaltyProgress>, ResourceState<RewardDetails>>> {
        override suspend fun emit(value: Triple<ResourceState<Int>, ResourceState<LoyaltyProgress>, ResourceState<RewardDetails>>) {
            val (slotState, challengeState, profileState) = value
            if (slotState.status == ResourceState.Status.LOADING
                || profileState.status == ResourceState.Status.LOADING
                || challengeState.status == ResourceState.Status.LOADING
            ) return
            // Any error clears loading and combines all three errors into one message. The tabs,
            // the carousel texts and slotSelector keep their earlier values.
            if (slotState.status == ResourceState.Status.ERROR
                || profileState.status == ResourceState.Status.ERROR
                || challengeState.status == ResourceState.Status.ERROR
            ) {
                viewModel.levelTabsCarouselState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            slotState.error,
                            profileState.error,
                            challengeState.error
                        )
                    )
                }
                viewModel.addRefreshCallback(viewModel::refreshLevelTabsCarousel)
                return
            }
            // A missing level falls back to tab 1. The value is also pushed into slotSelector, so
            // the selected tab follows the loaded level.
            val selectedTabNumber = slotState.data ?: 1
            viewModel.slotSelector.intValue = selectedTabNumber
            val challenge = challengeState.data
            val challengeFormat = profileState.data

            // update level tabs carousel state
            viewModel.levelTabsCarouselState.update { state ->
                val tabs = (1..4).toList().map { tab ->
                    // the label is a format string with a "{0}" placeholder for the tab number
                    val tabLabel = profileState.data?.label?.replace("{0}", tab.toString())
                        ?: tab.toString()

                    // Tabs before the current level are complete at progress 1, tabs after it are
                    // locked at 0, and the current tab shows progressToNextLevel, or null without
                    // progress data. For example, level 2 gives tab 1 at 1, tab 2 at its progress,
                    // and tabs 3 and 4 locked at 0. A level above 4 makes every tab complete and
                    // none current. A missing label falls back to the bare number.
                    TabData(
                        tab = tab,
                        title = tabLabel,
                        locked = tab > selectedTabNumber,
                        current = tab == selectedTabNumber,
                        levelProgress = when {
                            tab < selectedTabNumber -> 1f
                            tab > selectedTabNumber -> 0f
                            challenge != null -> challenge.progressToNextLevel
                            else -> null
                        },
                        stateDescription = "Boss XP",
                    )
                }
                // The carousel's locked, current-level, completed and title texts come from the
                // cube animation block. Without reward details, they are all null.
                val backgroundState = challengeFormat?.cubeAnimation
                state.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    tabs = tabs,
                    locked = backgroundState?.locked,
                    currentLevel = backgroundState?.currentLevel,
                    completed = backgroundState?.completed,
                    title = backgroundState?.title,
                )
            }
            viewModel.removeRefreshCallback(viewModel::refreshLevelTabsCarousel)
        }
    }

    /**
     * Fills the brand badge section. The brand code string has no status, so it never holds back
     * or fails an emission.
     */
    private inner class TalreTorCollector :
        FlowCollector<Triple<ResourceState<RewardDetails>, ResourceState<Map<Brand, Int>>, String>> {
        override suspend fun emit(value: Triple<ResourceState<RewardDetails>, ResourceState<Map<Brand, Int>>, String>) {
            handleTalreTorState(value)

        }

        private suspend fun handleTalreTorState(talreTorState: Triple<ResourceState<RewardDetails>, ResourceState<Map<Brand, Int>>, String>) {
            if (talreTorState.first.status == ResourceState.Status.LOADING
                || talreTorState.second.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (talreTorState.first.status == ResourceState.Status.ERROR
                || talreTorState.second.status == ResourceState.Status.ERROR
            ) {
                this@LoyaltyViewModel.talreTorState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            talreTorState.first.error,
                            talreTorState.second.error
                        )
                    )
                }
                addRefreshCallback(::refreshTalreTor)
                return
            }
            val title = talreTorState.first.data?.icon?.title
            val firstBrandDescription = talreTorState.first.data?.icon?.primaryBrandDescription
            // A brand missing from the count map shows 0 badges; the same applies to the second
            // brand below.
            val firstBrandBadgeCount = talreTorState.second.data?.get(Brand.BOSS) ?: 0
            val secondBrandDescription = talreTorState.first.data?.icon?.secondaryBrandDescription
            val secondBrandBadgeCount = talreTorState.second.data?.get(Brand.HUGO) ?: 0

            // This write goes through SelectedBrandState, so a code that maps to a different brand
            // is saved again, while one equal to the current brand is skipped.
            val brand = Brand.fromId(talreTorState.third)
            selectedBrand.value = brand

            this@LoyaltyViewModel.talreTorState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    title = title,
                    bossDescription = firstBrandDescription,
                    bossBadgeCount = firstBrandBadgeCount,
                    hugoDescription = secondBrandDescription,
                    hugoBadgeCount = secondBrandBadgeCount
                )
            }
            removeRefreshCallback(::refreshTalreTor)
        }


    }

    /**
     * Fills the FAQ section once both the FAQ list and the reward details are past LOADING. Either
     * error produces one combined message and registers refreshFaq.
     */
    private inner class FaqCollector :
        FlowCollector<Pair<ResourceState<List<FaqModel>>, ResourceState<RewardDetails>>> {
        override suspend fun emit(value: Pair<ResourceState<List<FaqModel>>, ResourceState<RewardDetails>>) {
            handleFaqState(value)
        }

        private suspend fun handleFaqState(faqState: Pair<ResourceState<List<FaqModel>>, ResourceState<RewardDetails>>) {
            if (faqState.first.status == ResourceState.Status.LOADING ||
                faqState.second.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (faqState.first.status == ResourceState.Status.ERROR || faqState.second.status == ResourceState.Status.ERROR) {
                this@LoyaltyViewModel.faqState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(faqState.first.error, faqState.second.error)
                    )
                }
                addRefreshCallback(::refreshFaq)
                return
            }
            // The header texts come from the headerStyle of the reward details and the questions
            // from the FAQ list. A null list is stored as it is.
            val linkText = faqState.second.data?.headerStyle?.linkText
            val linkUrl = faqState.second.data?.headerStyle?.linkUrl
            val faqTitle = faqState.second.data?.headerStyle?.title
            val essentialsFaqs = faqState.first.data

            this@LoyaltyViewModel.faqState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    linkText = linkText,
                    linkUrl = linkUrl,
                    title = faqTitle,
                    faqs = essentialsFaqs
                )
            }
            removeRefreshCallback(::refreshFaq)
        }
    }

    private inner class LevelBenefitsCollector :
        FlowCollector<Pair<ResourceState<RewardDetails>, ResourceState<List<Benefits>>>> {
        /**
         * Emissions are handed straight to handleLevelBenefitsState, which checks the benefits
         * list before the reward details.
         */
        override suspend fun emit(value: Pair<ResourceState<RewardDetails>, ResourceState<List<Benefits>>>) {
            handleLevelBenefitsState(value)
        }

        private suspend fun handleLevelBenefitsState(
            levelBenefitsState: Pair<ResourceState<RewardDetails>, ResourceState<List<Benefits>>>
        ) {
            if (levelBenefitsState.second.status == ResourceState.Status.LOADING
                || levelBenefitsState.first.status == ResourceState.Status.LOADING
            ) {
                return
            }

            // ErrorMapper receives the benefits error first and the reward details error second,
            // the reverse of the pair's order.
            if (levelBenefitsState.second.status == ResourceState.Status.ERROR || levelBenefitsState.first.status == ResourceState.Status.ERROR) {
                this@LoyaltyViewModel.levelBenefitsState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            levelBenefitsState.second.error,
                            levelBenefitsState.first.error
                        )
                    )
                }
                addRefreshCallback(::refreshLevelBenefits)
                return
            }

            // The benefits list is stored as it is. The title, the new flag and the terms texts
            // come from the shadow block of the reward details.
            val benefits = levelBenefitsState.second.data
            val flagNew = levelBenefitsState.first.data?.shadow?.flagNew
            val levelTitle = levelBenefitsState.first.data?.shadow?.title
            val tacLinkText = levelBenefitsState.first.data?.shadow?.tacLinkText
            val tacLinkUrl = levelBenefitsState.first.data?.shadow?.tacLinkUrl
            val learnMore = levelBenefitsState.first.data?.shadow?.learnMore

            this@LoyaltyViewModel.levelBenefitsState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    levelBenefits = benefits,
                    flagNew = flagNew,
                    levelTitle = levelTitle,
                    tacLinkText = tacLinkText,
                    tacLinkUrl = tacLinkUrl,
                    learnMore = learnMore
                )
            }
            removeRefreshCallback(::refreshLevelBenefits)
        }
    }

    /**
     * Fills the general benefits state. It waits for the reward details and the benefits list but
     * not for the brand code, which has no status.
     */
    private inner class GeneralBenefitsCollector :
        FlowCollector<Triple<ResourceState<RewardDetails>, ResourceState<List<Benefits>>, String>> {
        override suspend fun emit(value: Triple<ResourceState<RewardDetails>, ResourceState<List<Benefits>>, String>) {
            handleGeneralBenefitsState(value)
        }

        private suspend fun handleGeneralBenefitsState(
            generalBenefitsState: Triple<ResourceState<RewardDetails>, ResourceState<List<Benefits>>, String?>
        ) {
            if (generalBenefitsState.first.status == ResourceState.Status.LOADING
                || generalBenefitsState.second.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (generalBenefitsState.first.status == ResourceState.Status.ERROR || generalBenefitsState.second.status == ResourceState.Status.ERROR) {
                this@LoyaltyViewModel.generalBenefitsState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            generalBenefitsState.first.error,
                            generalBenefitsState.second.error
                        )
                    )
                }
                addRefreshCallback(::refreshGeneralBenefits)
                return
            }
            // Every text comes from the shadow block, so missing reward details leave all of them
            // null while the benefits list is still stored.
            val generalRewardDetails = generalBenefitsState.first.data?.shadow
            val learnMore = generalRewardDetails?.learnMore
            val flagNew = generalRewardDetails?.flagNew
            val levelTitle = generalRewardDetails?.title
            val additionalBenefits = generalRewardDetails?.additionalBenefits
            val generalDescription = generalRewardDetails?.description
            val showAllBenefits = generalRewardDetails?.navigationShowAllBenefits
            val detailTitle = generalRewardDetails?.detailTitle
            val tacLinkText = generalRewardDetails?.tacLinkText
            val tacLinkUrl = generalRewardDetails?.tacLinkUrl
            // The brand is worked out again from the code on each success, so the state's
            // selectedBrand follows whatever code was last stored.
            val brand = Brand.fromId(generalBenefitsState.third)

            this@LoyaltyViewModel.generalBenefitsState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    benefits = generalBenefitsState.second.data,
                    flagNew = flagNew,
                    title = levelTitle,
                    selectedBrand = brand,
                    tacLinkText = tacLinkText,
                    tacLinkUrl = tacLinkUrl,
                    learnMore = learnMore,
                    additionalBenefits = additionalBenefits,
                    description = generalDescription,
                    showAllButtonText = showAllBenefits,
                    detailTitle = detailTitle
                )
            }
            removeRefreshCallback(::refreshGeneralBenefits)
        }
    }

    /**
     * Turns the points progress and the count of active badges into the progress card, waiting
     * until all three inputs are past LOADING.
     */
    private inner class LevelProgressCollector :
        FlowCollector<Triple<ResourceState<RewardDetails>, ResourceState<LoyaltyProgress>, ResourceState<Int>>> {
        override suspend fun emit(value: Triple<ResourceState<RewardDetails>, ResourceState<LoyaltyProgress>, ResourceState<Int>>) {
            handleLevelProgressState(value)
        }

        private suspend fun handleLevelProgressState(
            levelProgressState: Triple<ResourceState<RewardDetails>, ResourceState<LoyaltyProgress>, ResourceState<Int>>
        ) {
            if (levelProgressState.first.status == ResourceState.Status.LOADING
                || levelProgressState.second.status == ResourceState.Status.LOADING
                || levelProgressState.third.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (levelProgressState.first.status == ResourceState.Status.ERROR
                || levelProgressState.second.status == ResourceState.Status.ERROR
                || levelProgressState.third.status == ResourceState.Status.ERROR
            ) {
                progressState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            levelProgressState.first.error,
                            levelProgressState.second.error,
                            levelProgressState.third.error
                        )
                    )
                }
                addRefreshCallback(::refreshLevelProgress)
                return
            }

            val loyaltyProgress = levelProgressState.second.data
            val levelProgress = levelProgressState.first.data?.overlay
            val levelProgressInfo = levelProgress?.info
            // A null badge count counts as 0, which gives level 1. For example, 2 badges give
            // level 3, while 3 or more give level 4.
            val numberOfActiveBadges = levelProgressState.third.data ?: 0
            // Levels are capped at 4
            val level = (numberOfActiveBadges + 1).coerceAtMost(4)
            // The points figures come straight from LoyaltyProgress. Without progress data they
            // are all null, but the level is still derived.
            val points = loyaltyProgress?.totalSpent
            val pointsToGo = loyaltyProgress?.pointsToGoToNextLevel
            val pending = loyaltyProgress?.pointsToValidate
            val totalPoints = loyaltyProgress?.grandTotalPointsForChallenges
            val finalLevelAchievementMessage = levelProgress?.finalLevelAchievementMessage

            progressState.update {
                // showConfirmation is true only for exactly 4 active badges, even though level
                // already reaches 4 at 3 badges. For example, 3 badges give level 4 without
                // confirmation, and 5 badges give level 4 without it too.
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    level = level,
                    points = points,
                    pointsToGo = pointsToGo,
                    pending = pending,
                    totalPoints = totalPoints,
                    title = levelProgress?.levelProgress,
                    pointsToGoText = levelProgress?.pointsToGo,
                    pointsText = levelProgress?.points,
                    levelText = levelProgress?.level,
                    finalLevelAchievementMessage = finalLevelAchievementMessage,
                    showConfirmation = numberOfActiveBadges == 4,
                    pendingText = levelProgress?.pending,
                    detailsText = levelProgress?.details,
                    pointsToGoTitle = levelProgressInfo?.pointsToGoTitle,
                    pointsToGoDescription = levelProgressInfo?.pointsToGoDescription,
                    pointsPendingTitle = levelProgressInfo?.pointsPendingTitle,
                    pointsPendingDescription = levelProgressInfo?.pointsPendingDescription,
                    finalLevelConfirmation = levelProgressInfo?.confirmation
                )
            }
            // Removing the callback only after the state is written means a retry stays registered
            // until a full success has been shown.
            removeRefreshCallback(::refreshLevelProgress)
        }
    }
}
