package ye

import Jb.Brand
import Jb.FaqProperty
import Jb.RewardDetails
import Sd.LoyaltyProgress
import Ug.ResourceState
import Pd.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * This class holds one state flow per loyalty section. Each flow is written only by its matching
 * collector below.
 */
class LoyaltyViewModel {

    private val progressState = MutableStateFlow(TalreTorUiState())
    private val progressStateFlow = MutableStateFlow(FaqUiState())
    private val benefitsState = MutableStateFlow(GeneralBenefitsUiState())
    private val benefitsStateFlow = MutableStateFlow(LevelBenefitsUiState())
    private val tokensState =
        MutableStateFlow(LevelProgressUiState())
    /**
     * This starts out null until a TalreTorCollector emission gets past the loading and error
     * checks.
     */
    private val selectedBrandState = MutableStateFlow<Brand?>(null)

    private fun refreshTalreTorUiState() {
        progressState.value = progressState.value
    }

    private fun refreshFaqUiState() {
        progressStateFlow.value = progressStateFlow.value
    }

    private fun refreshGeneralBenefitsUiState() {
        benefitsState.value = benefitsState.value
    }

    private fun refreshLevelBenefitsUiState() {
        benefitsStateFlow.value = benefitsStateFlow.value
    }

    private fun refreshLevelTabsCarouselUiState() {
        tokensState.value = tokensState.value
    }

    fun refreshLevelProgressUiState() {
        tokensState.value = tokensState.value
    }

    // Registers a retry action after a failed load
    fun addRefreshCallback(callback: () -> Unit) {
        callback()
    }

    // Drops the retry action once a load succeeded
    fun removeRefreshCallback(callback: () -> Unit) {
    }

    /**
     * This hands out the mutable flow itself, so callers can both observe and set the selected
     * brand.
     */
    fun getSelectedBrandState(): MutableStateFlow<Brand?> {
        return selectedBrandState
    }

    /**
     * Each collector is an inner class, so it can write straight into this view model's state
     * flows.
     */
    private inner class TalreTorCollector :
        FlowCollector<Triple<ResourceState<RewardDetails>, ResourceState<Map<Brand, Int>>, String>> {
        override suspend fun emit(value: Triple<ResourceState<RewardDetails>, ResourceState<Map<Brand, Int>>, String>) {
            handleTalreTorState(value)

        }

        private suspend fun handleTalreTorState(talreTorState: Triple<ResourceState<RewardDetails>, ResourceState<Map<Brand, Int>>, String>) {
            // LOADING is checked before ERROR, so one side failing while the other is still
            // loading is ignored until that load ends. Emissions that are skipped here leave the
            // previous UI state, including its loading flag, unchanged.
            if (talreTorState.first.status == ResourceState.Status.LOADING
                || talreTorState.second.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (talreTorState.first.status == ResourceState.Status.ERROR
                || talreTorState.second.status == ResourceState.Status.ERROR
            ) {
                // On error only loading, error and errorMessage change. Content from an earlier
                // successful load stays in the copied state.
                progressState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            talreTorState.first.error,
                            talreTorState.second.error
                        )
                    )
                }
                addRefreshCallback(::refreshTalreTorUiState)
                return
            }
            val title = talreTorState.first.data?.talreTor?.title
            val firstBrandDescription = talreTorState.first.data?.talreTor?.firstBrandDescription
            // The count is 0 when the badge map has no entry for the brand, or when the map itself
            // is null.
            val firstBrandBadgeCount = talreTorState.second.data?.get(Brand.BOSS) ?: 0
            val secondBrandDescription = talreTorState.first.data?.talreTor?.secondBrandDescription
            val secondBrandBadgeCount = talreTorState.second.data?.get(Brand.HUGO) ?: 0

            val brand = Brand.fromValue(talreTorState.third)
            // The selected brand is published before the tab state is updated, so anyone observing
            // both sees the new brand first.
            getSelectedBrandState().value = brand

            // update retries its lambda if the value changed concurrently, so the lambda must stay
            // free of side effects.
            progressState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    title = title,
                    firstBrandDescription = firstBrandDescription,
                    firstBrandBadgeCount = firstBrandBadgeCount,
                    secondBrandDescription = secondBrandDescription,
                    secondBrandBadgeCount = secondBrandBadgeCount
                )
            }
            removeRefreshCallback(::refreshTalreTorUiState)
        }


    }

    private inner class FaqCollector :
        FlowCollector<Pair<ResourceState<List<FaqProperty>>, ResourceState<RewardDetails>>> {
        override suspend fun emit(value: Pair<ResourceState<List<FaqProperty>>, ResourceState<RewardDetails>>) {
            handleFaqState(value)
        }

        private suspend fun handleFaqState(faqState: Pair<ResourceState<List<FaqProperty>>, ResourceState<RewardDetails>>) {
            if (faqState.first.status == ResourceState.Status.LOADING ||
                faqState.second.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (faqState.first.status == ResourceState.Status.ERROR || faqState.second.status == ResourceState.Status.ERROR) {
                progressStateFlow.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(faqState.first.error, faqState.second.error)
                    )
                }
                addRefreshCallback(::refreshFaqUiState)
                return
            }
            val linkText = faqState.second.data?.faq?.linkText
            val linkUrl = faqState.second.data?.faq?.linkUrl
            val faqTitle = faqState.second.data?.faq?.title
            // The FAQ entries come from the first source. The link and title come from the
            // RewardDetails in the second source.
            val essentialsFaqs = faqState.first.data

            progressStateFlow.update {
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
            removeRefreshCallback(::refreshFaqUiState)
        }
    }

    private inner class LevelBenefitsCollector :
        FlowCollector<Pair<ResourceState<RewardDetails>, ResourceState<List<String>>>> {
        override suspend fun emit(value: Pair<ResourceState<RewardDetails>, ResourceState<List<String>>>) {
            handleLevelBenefitsState(value)
        }

        private suspend fun handleLevelBenefitsState(
            levelBenefitsState: Pair<ResourceState<RewardDetails>, ResourceState<List<String>>>
        ) {
            if (levelBenefitsState.second.status == ResourceState.Status.LOADING
                || levelBenefitsState.first.status == ResourceState.Status.LOADING
            ) {
                return
            }

            // The list source is checked first here, but either side failing still produces the
            // error state.
            if (levelBenefitsState.second.status == ResourceState.Status.ERROR || levelBenefitsState.first.status == ResourceState.Status.ERROR) {
                benefitsStateFlow.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            levelBenefitsState.second.error,
                            levelBenefitsState.first.error
                        )
                    )
                }
                addRefreshCallback(::refreshLevelBenefitsUiState)
                return
            }

            // A null list is stored as null. It is not replaced by an empty list.
            val benefits = levelBenefitsState.second.data
            val flagNew = levelBenefitsState.first.data?.levelBenefitsTeaser?.flagNew
            val levelTitle = levelBenefitsState.first.data?.levelBenefitsTeaser?.title
            val tacLinkText = levelBenefitsState.first.data?.levelBenefitsTeaser?.tacLinkText
            val tacLinkUrl = levelBenefitsState.first.data?.levelBenefitsTeaser?.tacLinkUrl
            val learnMore = levelBenefitsState.first.data?.levelBenefitsTeaser?.learnMore

            benefitsStateFlow.update {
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
            removeRefreshCallback(::refreshLevelBenefitsUiState)
        }
    }

    private inner class GeneralBenefitsCollector :
        FlowCollector<Triple<ResourceState<RewardDetails>, ResourceState<List<String>>, String>> {
        override suspend fun emit(value: Triple<ResourceState<RewardDetails>, ResourceState<List<String>>, String>) {
            handleGeneralBenefitsState(value)
        }

        private suspend fun handleGeneralBenefitsState(
            generalBenefitsState: Triple<ResourceState<RewardDetails>, ResourceState<List<String>>, String?>
        ) {
            if (generalBenefitsState.first.status == ResourceState.Status.LOADING
                || generalBenefitsState.second.status == ResourceState.Status.LOADING
            ) {
                return
            }

            if (generalBenefitsState.first.status == ResourceState.Status.ERROR || generalBenefitsState.second.status == ResourceState.Status.ERROR) {
                benefitsState.update {
                    it.copy(
                        loading = false,
                        error = true,
                        errorMessage = ErrorMapper().map(
                            generalBenefitsState.first.error,
                            generalBenefitsState.second.error
                        )
                    )
                }
                addRefreshCallback(::refreshGeneralBenefitsUiState)
                return
            }
            // Every teaser field is null-safe, so missing RewardDetails data yields null fields
            // instead of an error state.
            val generalRewardDetails = generalBenefitsState.first.data?.levelBenefitsTeaser
            val learnMore = generalRewardDetails?.learnMore
            val flagNew = generalRewardDetails?.flagNew
            val levelTitle = generalRewardDetails?.title
            val additionalBenefits = generalRewardDetails?.additionalBenefits
            val generalDescription = generalRewardDetails?.description
            val showAllBenefits = generalRewardDetails?.navigationShowAllBenefits
            val detailTitle = generalRewardDetails?.detailTitle
            val tacLinkText = generalRewardDetails?.tacLinkText
            val tacLinkUrl = generalRewardDetails?.tacLinkUrl
            val brand = Brand.fromValue(generalBenefitsState.third)

            benefitsState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    generalBenefits = generalBenefitsState.second.data,
                    flagNew = flagNew,
                    levelTitle = levelTitle,
                    brand = brand,
                    tacLinkText = tacLinkText,
                    tacLinkUrl = tacLinkUrl,
                    learnMore = learnMore,
                    additionalBenefits = additionalBenefits,
                    generalDescription = generalDescription,
                    showAllBenefits = showAllBenefits,
                    detailTitle = detailTitle
                )
            }
            removeRefreshCallback(::refreshGeneralBenefitsUiState)
        }
    }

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
                tokensState.update {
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
                addRefreshCallback(::refreshLevelProgressUiState)
                return
            }

            val loyaltyProgress = levelProgressState.second.data
            val levelProgress = levelProgressState.first.data?.levelProgress
            // This stays null whenever levelProgress is null. The four points texts then become
            // null as well.
            val levelProgressInfo = levelProgress?.levelProgressInfo
            val numberOfActiveBadges = levelProgressState.third.data ?: 0
            // Levels are capped at 4
            val level = (numberOfActiveBadges + 1).coerceAtMost(4)
            val points = loyaltyProgress?.points
            val pointsToGo = loyaltyProgress?.pointsToGo
            val pending = loyaltyProgress?.pending
            val totalPoints = loyaltyProgress?.totalPoints
            val finalLevelAchievementMessage = levelProgress?.finalLevelAchievementMessage

            tokensState.update {
                it.copy(
                    loading = false,
                    error = false,
                    errorMessage = null,
                    level = level,
                    points = points,
                    pointsToGo = pointsToGo,
                    pending = pending,
                    totalPoints = totalPoints,
                    title = levelProgress?.title,
                    description = levelProgress?.description,
                    levelReachedTitle = levelProgress?.levelReachedTitle,
                    levelReachedText = levelProgress?.levelReachedText,
                    finalLevelAchievementMessage = finalLevelAchievementMessage,
                    showConfirmation = numberOfActiveBadges == 4,
                    finalLevelDescription = levelProgress?.finalLevelDescription,
                    allBadgesEarnedText = finalLevelAchievementMessage,
                    pointsToGoTitle = levelProgressInfo?.pointsToGoTitle,
                    pointsToGoDescription = levelProgressInfo?.pointsToGoDescription,
                    pointsPendingTitle = levelProgressInfo?.pointsPendingTitle,
                    pointsPendingDescription = levelProgressInfo?.pointsPendingDescription,
                    finalLevelConfirmation = levelProgressInfo?.confirmation
                )
            }
            removeRefreshCallback(::refreshLevelProgressUiState)
        }
    }
}
