package app.ui.state

import app.basket.BasketRepository
import app.content.RewardDetails
import app.content.UnlockLevelModel
import app.error.ErrorMapper
import app.loyalty.tokens.TokensList
import app.progress.LevelSeven
import app.resource.ResourceState
import app.util2.Quadruple
import app.util2.cancelScope
import tabSelector.TabData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoyaltyViewModel {

    /**
     * Relays reward details into the member-id part of the store-visits state. Errors register a
     * retry callback and successes remove it, so at most one pending retry exists for this
     * section.
     */
    private class MemberIdStateCollector(private val viewModel: LoyaltyViewModel) : FlowCollector<ResourceState<RewardDetails>> {
        override suspend fun emit(value: ResourceState<RewardDetails>) {
            val state = value
            // Loading emissions are dropped, so the last shown content stays until a final result
            // arrives.
            if (state.status == ResourceState.Status.LOADING) {
                return
            }
            if (state.status == ResourceState.Status.ERROR) {
                this.viewModel.storeVisitsStateFlow.update {
                    // Positional arguments: loading, error and errorMessage, in that order of the
                    // state class.
                    it.copy(false, true, ErrorMapper().map(state.error))
                }
                this.viewModel.addRefreshCallback(this.viewModel::refreshMemberIdUiState)
            } else {
                this.viewModel.storeVisitsStateFlow.update {
                    val title = state.data?.banner?.title
                    val memberIdText = state.data?.banner?.memberId
                    val description = state.data?.banner?.description
                    val memberId = this.viewModel.customerRepository.customer.memberId
                    // The member id shown comes from the customer repository, not from the banner
                    // data.
                    it.copy(false, false, null, title, memberIdText, description, memberId)
                }
                this.viewModel.removeRefreshCallback(this.viewModel::refreshMemberIdUiState)
            }
        }

    }

    /**
     * Combines the current level, the previously seen level, reward details and the level list
     * into the level-unlocked state.
     */
    private class LevelStateCollector(private val viewModel: LoyaltyViewModel) : FlowCollector<Quadruple<ResourceState<Int>, Int, ResourceState<RewardDetails>, ResourceState<List<UnlockLevelModel>>>> {
        override suspend fun emit(value: Quadruple<ResourceState<Int>, Int, ResourceState<RewardDetails>, ResourceState<List<UnlockLevelModel>>>) {
            val state = value.component1()
            val pastLevel = value.component2()
            val sensoState = value.component3()
            val levelsState = value.component4()
            val level = state.data
            if (level != null) {
                // The slot is selected before the equality check, so it is kept in sync even when
                // nothing else changes.
                this.viewModel.setSelectedSlot(level)
                // An unchanged level ends here without looking at the other three states, so their
                // later errors are not shown until the level changes.
                if (level == pastLevel) {
                    this.viewModel.storeVisitsState.update {
                        it.copy(loading = false, levelChanged = false)
                    }
                    return
                }
                this.viewModel.storeVisitsState.update {
                    it.copy(loading = true, levelChanged = true)
                }
            }
            // Nothing is written while any of the three sources is still loading.
            if (state.status != ResourceState.Status.LOADING && sensoState.status != ResourceState.Status.LOADING && levelsState.status != ResourceState.Status.LOADING) {
                if (state.status == ResourceState.Status.ERROR || sensoState.status == ResourceState.Status.ERROR || levelsState.status == ResourceState.Status.ERROR) {
                    this.viewModel.storeVisitsState.update {
                        it.copy(loading = false, error = true, errorMessage = ErrorMapper().map(state.error, sensoState.error, levelsState.error))
                    }
                    this.viewModel.addRefreshCallback(this.viewModel::refreshLevelUnlockedUiState)
                } else {
                    val levelsList = levelsState.data
                    // Level numbers are compared as strings. A null level becomes "null", matches
                    // nothing and is reported as an error below.
                    val currentLevel = (levelsList ?: emptyList()).firstOrNull {
                        it.levelNumber == state.data.toString()
                    }
                    if (currentLevel == null) {
                        this.viewModel.storeVisitsState.update {
                            it.copy(loading = false, error = true, errorMessage = "data for the current level is null")
                        }
                        this.viewModel.addRefreshCallback(this.viewModel::refreshLevelUnlockedUiState)
                    } else {
                        this.viewModel.storeVisitsState.update {
                            it.copy(
                                loading = false,
                                error = false,
                                errorMessage = null,
                                title = currentLevel.title,
                                subtitle = currentLevel.subtitle,
                                description = currentLevel.description,
                                upgradeButtonText = sensoState.data?.badge?.upgradeButtonText,
                                upgradeUnlocked = sensoState.data?.badge?.upgradeUnlocked,
                                levelNumber = currentLevel.levelNumber,
                            )
                        }
                        this.viewModel.removeRefreshCallback(this.viewModel::refreshLevelUnlockedUiState)
                    }
                }
            }
        }
    }

    /**
     * Maps reward details and the token list into the next-level state.
     */
    private class TokenStateCollector(private val viewModel: LoyaltyViewModel, private val scopes: CoroutineScope) : FlowCollector<Pair<ResourceState<RewardDetails>, ResourceState<TokensList>>?> {
        override suspend fun emit(value: Pair<ResourceState<RewardDetails>, ResourceState<TokensList>>?) {
            // A null pair counts as success with no data, so every field below is set to null
            // rather than left stale.
            val rewardsState: ResourceState<RewardDetails> = value?.first ?: ResourceState.success(null)
            val tokenListState: ResourceState<TokensList> = value?.second ?: ResourceState.success(null)
            if (rewardsState.status != ResourceState.Status.LOADING && tokenListState.status != ResourceState.Status.LOADING) {
                if (rewardsState.status != ResourceState.Status.ERROR && tokenListState.status != ResourceState.Status.ERROR) {
                    val rewardDetails = rewardsState.data
                    val tokensList = tokenListState.data
                    this.viewModel.nextLevelstate.update {
                        // Positional arguments, so this order must match the state class's
                        // constructor exactly.
                        it.copy(
                            false, // loading
                            false, // error
                            null, // errorMessage
                            rewardDetails?.borderDetails?.comingSoon,
                            rewardDetails?.borderDetails?.comingSoonStart,
                            rewardDetails?.borderDetails?.locked,
                            rewardDetails?.borderDetails?.lockedAvailability,
                            rewardDetails?.borderDetails?.unlocked,
                            rewardDetails?.borderDetails?.unlockedView,
                            rewardDetails?.borderDetails?.unlockedTapToView,
                            rewardDetails?.borderDetails?.unlockedClaim,
                            rewardDetails?.borderDetails?.claimed,
                            rewardDetails?.borderDetails?.claimedValid,
                            rewardDetails?.borderDetails?.claimedOn,
                            rewardDetails?.tokenDetails?.header,
                            rewardDetails?.tokenDetails?.body,
                            rewardDetails?.tokenDetails?.footer,
                            rewardDetails?.borderDetails?.claimedAvailability,
                            rewardDetails?.borderDetails?.claimedTimeframe,
                            rewardDetails?.borderDetails?.claimedCounter,
                            rewardDetails?.borderDetails?.claimedRedeemOnline,
                            rewardDetails?.borderDetails?.claimedApplyToBag,
                            rewardDetails?.borderDetails?.claimedRedeemOffline,
                            rewardDetails?.borderDetails?.claimedFindStore,
                            rewardDetails?.borderDetails?.expiredStatus,
                            rewardDetails?.action?.pastTokens,
                            tokensList?.comingSoonReward,
                            tokensList?.lockedReward,
                            tokensList?.unlockedReward,
                            tokensList?.claimedReward,
                            tokensList?.expiredReward,
                            tokensList?.let { tokens -> this.viewModel.formatTokenNameFor(tokens) },
                        )
                    }
                    this.viewModel.removeRefreshCallback(this.viewModel::refreshTokensUiState)
                    // Only the success path hands the scope to cancelScope. The error path leaves
                    // it untouched so a refresh can retry.
                    cancelScope(this.scopes)
                } else {
                    this.viewModel.nextLevelstate.update {
                        it.copy(
                            false, // loading
                            true, // error
                            ErrorMapper().map(rewardsState.error, tokenListState.error), // errorMessage
                        )
                    }
                    this.viewModel.addRefreshCallback(this.viewModel::refreshTokensUiState)
                }
            }
        }
    }

    /**
     * Builds the four-tab level carousel from the selected slot, the challenge and the profile
     * data.
     */
    private class BossXpStateCollector(private val viewModel: LoyaltyViewModel) :
        FlowCollector<BasketRepository<ResourceState<Int>, ResourceState<LevelSeven>, ResourceState<RewardDetails>>> {
        override suspend fun emit(value: BasketRepository<ResourceState<Int>, ResourceState<LevelSeven>, ResourceState<RewardDetails>>) {
            // Destructuring order is slot, challenge, profile, which differs from the order used
            // in the checks and the error mapping below.
            val (slotState, challengeState, profileState) = value
            if (slotState.status == ResourceState.Status.LOADING
                || profileState.status == ResourceState.Status.LOADING
                || challengeState.status == ResourceState.Status.LOADING
            ) return
            if (slotState.status == ResourceState.Status.ERROR
                || profileState.status == ResourceState.Status.ERROR
                || challengeState.status == ResourceState.Status.ERROR
            ) {
                viewModel.tokensStateFlow.update {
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
                viewModel.addRefreshCallback(viewModel::refreshLevelTabsCarouselUiState)
                return
            }
            // With no slot data, tab 1 is treated as selected.
            val selectedTabNumber = slotState.data ?: 1
            viewModel.slotSelector.select(selectedTabNumber)
            val challenge = challengeState.data
            val challengeFormat = profileState.data

            // update tokens state
            viewModel.tokensStateFlow.update { state ->
                val tabs = (1..4).toList().map { tab ->
                    // the label is a format string with a "{0}" placeholder for the tab number
                    val tabLabel = profileState.data?.label?.replace("{0}", tab.toString())
                        ?: tab.toString()

                    // With tab 3 selected, tabs 1 and 2 show progress 1f, tab 4 shows 0f and has
                    // state true, and tab 3 takes the challenge's progress. For a label "Level
                    // {0}", tab 2 reads "Level 2".
                    TabData(
                        index = tab,
                        label = tabLabel,
                        state = tab > selectedTabNumber,
                        selected = tab == selectedTabNumber,
                        progress = when {
                            tab < selectedTabNumber -> 1f
                            tab > selectedTabNumber -> 0f
                            // Only the selected tab uses the challenge progress. It is null when
                            // no challenge data arrived.
                            challenge != null -> challenge.progress
                            else -> null
                        },
                        missionObjective = "Boss XP",
                    )
                }
                // The background fields come from the profile data's cubeAnimation and stay null
                // when it is absent.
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
            viewModel.removeRefreshCallback(viewModel::refreshLevelTabsCarouselUiState)
        }
    }
}
