/*
 * Adapts a store-visits provider and the customer repository to the StoreDataSource contract,
 * turning their LiveData of DataResource values into Flows of ResourceState that carry app content
 * models. Each public method picks one provider call and maps every DataResource through a private
 * Status extension that chooses loading, error or success. The extension converts entities with a
 * private list or entity mapper, and the method exposes the result with asFlow. Customer-scoped
 * methods need a customer first: getStoreVisits reads the cached one, while getTokens and
 * getUserProfile chain the provider call behind fetchCustomer with switchMap. getProductDetails
 * reuses getRewards and narrows its list to one symbol.
 */
package app.loyalty.repository

import app.content.Benefits
import app.content.BenefitsIcon
import app.content.BackgroundImageModel
import app.content.BackgroundVideoModel
import app.content.Brand
import app.content.TalreTor
import app.content.Coupon
import app.content.ExceptionMessage
import app.content.FaqModel
import app.content.FaqProperty
import app.content.LevelBenefitsTeaser
import app.content.MelteNix
import app.content.LevelProgress
import app.content.LevelProgressInfo
import app.content.LevelVisual
import app.content.NavigationBar
import app.content.Onboarding
import app.content.OnboardingDataModel
import app.content.PropertyToken
import app.content.QrCode
import app.content.RewardDetails
import app.content.RewardEntry
import app.content.RewardList
import app.content.RewardType
import app.content.StoreCheckIns
import app.content.Token
import app.content.TokenCollection
import app.content.TokenList
import app.content.TokenStatus
import app.content.UnlockLevelModel
import app.data.StoreDataSource
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity
import com.brisadex.repositories.repository.loyalty3.models.FaqEntity
import com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity
import com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenEntity
import com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps no fields beyond the three injected collaborators, so any caching or refresh handling
 * lives in them; every method here only wires and converts.
 */
class LoyaltyRepositoryImpl(
    private val customerRepository: CustomerRepository,
    private val loyalty3Repository: StoreVisitsProvider,
    private val settingsRepository: SettingsRepository
) : StoreDataSource {

    /**
     * Maps each DataResource from getCancelledStoreVisits to a token collection state and passes
     * refresh through untouched. asFlow starts observing the LiveData only once the returned Flow
     * is collected, so nothing is requested by calling this method alone.
     */
    override fun getRewards(refresh: Boolean): Flow<ResourceState<List<TokenCollection>>> {
        return loyalty3Repository.getCancelledStoreVisits(refresh).map { dataResource ->
            dataResource.status.tokenCollectionsState(data = dataResource.data, error = dataResource.error)
        }.asFlow()
    }

    /**
     * Same pattern as getRewards, fed by getUpcomingStoreVisits and converted with benefitsState,
     * so a LOADING value arrives as an empty benefits list rather than as null data.
     */
    override fun getOffers(refresh: Boolean): Flow<ResourceState<List<Benefits>>> {
        return loyalty3Repository.getUpcomingStoreVisits(refresh).map { dataResource ->
            dataResource.status.benefitsState(dataResource.data, dataResource.error)
        }.asFlow()
    }

    /**
     * Takes no refresh flag and keeps no payload. Only the status and error of
     * getStoreVisitHistory survive, so a SUCCESS becomes a data-less success, and collectors learn
     * only that the call finished or failed.
     */
    override fun clearCache(): Flow<ResourceState<Unit>> {
        return loyalty3Repository.getStoreVisitHistory().map { dataResource ->
            dataResource.status.unitState(dataResource.error)
        }.asFlow()
    }

    /**
     * Feeds getRecentStoreVisits into unlockLevelsState; the levels keep the order in which the
     * provider returns them.
     */
    override fun getUnlockLevels(refresh: Boolean): Flow<ResourceState<List<UnlockLevelModel>>> {
        return loyalty3Repository.getRecentStoreVisits(refresh).map { dataResource ->
            dataResource.status.unlockLevelsState(dataResource.data, dataResource.error)
        }.asFlow()
    }

    /**
     * Feeds getActiveStoreVisits into faqsState, with the same loading, error and success handling
     * as the other list methods.
     */
    override fun getFaq(refresh: Boolean): Flow<ResourceState<List<FaqModel>>> {
        return loyalty3Repository.getActiveStoreVisits(refresh).map { dataResource ->
            dataResource.status.faqsState(dataResource.data, dataResource.error)
        }.asFlow()
    }

    /**
     * page and size are forwarded as given, including null, so paging defaults are decided by the
     * provider.
     */
    override fun getStoreVisits(
        refresh: Boolean,
        page: Int?,
        size: Int?
    ): Flow<ResourceState<List<Coupon>>> {
        // Reads the customer held by customerRepository at call time, without fetching. When it is
        // null, the result is a MutableStateFlow holding a single error that never completes, so a
        // collector gets that error and then keeps waiting. A customer that appears later does not
        // reach a Flow already returned.
        return customerRepository.customer?.let { customer ->
                loyalty3Repository.getCustomerStoreVisitsPage(customer, page, size, refresh).map { dataResource ->
                    dataResource.status.storeVisitsState(dataResource.data, dataResource.error)
                }.asFlow()
            } ?: MutableStateFlow<ResourceState<List<Coupon>>>(ResourceState.error(message = "customer not found"))
    }

    /**
     * Feeds getPendingStoreVisits into propertiesState, which yields one RewardDetails rather than
     * a list.
     */
    override fun getProperties(refresh: Boolean): Flow<ResourceState<RewardDetails>> {
        return loyalty3Repository.getPendingStoreVisits(refresh).map { dataResource ->
            dataResource.status.propertiesState(dataResource.data, dataResource.error)
        }.asFlow()
    }


    override fun getProductDetails(
        refresh: Boolean,
        tokenSymbol: String
    ): Flow<ResourceState<TokenCollection?>> {
        // Wraps the Flow from getRewards(refresh) instead of issuing its own request, so the same
        // provider call backs both methods, and each rewards value yields exactly one filtered
        // value.
        return TokenSymbolFilterFlow(
            flow = getRewards(refresh),
            tokenSymbol = tokenSymbol
        )
    }


    override fun getOnboardingData(refresh: Boolean): Flow<ResourceState<OnboardingDataModel>> {
        // Feeds getCompletedStoreVisits into onboardingState; LOADING carries no data here.
        return loyalty3Repository.getCompletedStoreVisits(refresh).map { dataResource ->
            dataResource.status.onboardingState(dataResource.data, dataResource.error)
        }.asFlow()
    }

    override fun getTokens(
        refresh: Boolean,
        page: Int?,
        size: Int?
    ): Flow<ResourceState<List<Token>>> {
        // switchMap runs for every customer DataResource. A new emission drops the previous inner
        // LiveData and starts a new one, so a customer reload restarts the token request with the
        // same refresh, page and size.
        return customerRepository.fetchCustomer().switchMap { customerResource ->
            customerResource.status.customerWithTokensState(
                refresh = refresh,
                customer = customerResource.data,
                error = customerResource.error,
                page = page,
                size = size
            )
        }.asFlow()
    }

    override fun getUserProfile(tokenId: String): Flow<ResourceState<Unit>> {
        // Although the result type is Unit, the customer is needed first: switchMap hands each
        // customer resource to tokenByIdState, which looks up tokenId and reports only status and
        // error.
        return customerRepository.fetchCustomer().switchMap { customerResource ->
            customerResource.status.tokenByIdState(
                tokenId = tokenId,
                customer = customerResource.data,
                error = customerResource.error
            )
        }.asFlow()
    }

    /**
     * Shared shape of the Status mappers below. LOADING carries an empty list. ERROR keeps only
     * the message, falling back to an empty string when the error or its message is null. SUCCESS
     * converts the data and yields success with null data when the provider sent none.
     */
    private fun DataResource.Status.faqsState(
        data: List<FaqEntity>?,
        error: DataResource.ResourceError?
    ): ResourceState<List<FaqModel>> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading(data = emptyList())
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toFaqs())
    }

    /**
     * LOADING has no data here because a single RewardDetails has no empty form; a null entity on
     * SUCCESS yields success with null data.
     */
    private fun DataResource.Status.propertiesState(
        data: PropertiesEntity?,
        error: DataResource.ResourceError?
    ): ResourceState<RewardDetails> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading()
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toProperties())
    }

    private fun DataResource.Status.storeVisitsState(
        data: List<StoreVisitEntity>?,
        error: DataResource.ResourceError?
    ): ResourceState<List<Coupon>> {
        return when (this) {
            DataResource.Status.LOADING -> ResourceState.loading(data = emptyList())
            DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
            // Unlike the other list mappers, SUCCESS never carries null: missing data becomes an
            // empty list through orEmpty. Example: entities with ids 7, null and 9 give two
            // coupons, 7 and 9.
            DataResource.Status.SUCCESS -> ResourceState.success(
                data = data?.mapNotNull { it.toStoreVisit()}.orEmpty()
            )
        }
    }

    private fun DataResource.Status.onboardingState(
        data: OnboardingDataEntity?,
        error: DataResource.ResourceError?
    ): ResourceState<OnboardingDataModel> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading()
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toOnboardingData())
    }

    /**
     * Same branches as faqsState, converting through toTokenCollections.
     */
    private fun DataResource.Status.tokenCollectionsState(
        data: List<TokenCollectionEntity>?,
        error: DataResource.ResourceError?
    ): ResourceState<List<TokenCollection>> = when (this) {
            DataResource.Status.LOADING -> ResourceState.loading(data = emptyList())
            DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
            DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toTokenCollections())
    }

    /**
     * Returns LiveData rather than a plain state because switchMap in getTokens needs a source to
     * observe. LOADING and ERROR wrap a fixed state in MutableLiveData, and only SUCCESS with a
     * customer reaches the provider.
     */
    private fun DataResource.Status.customerWithTokensState(
        refresh: Boolean,
        customer: Customer?,
        error: DataResource.ResourceError?,
        page: Int? = null,
        size: Int? = null
    ): LiveData<ResourceState<List<Token>>> = when (this) {
        // The explicit emptyList<Token>() type fixes what MutableLiveData infers, so all three
        // branches agree on LiveData<ResourceState<List<Token>>>.
        DataResource.Status.LOADING -> MutableLiveData(ResourceState.loading(data = emptyList<Token>()))
        DataResource.Status.ERROR -> MutableLiveData(ResourceState.error<List<Token>>(message = error?.message ?: ""))
        DataResource.Status.SUCCESS -> {
            // A SUCCESS without customer data becomes an error. error?.message is tried first, and
            // otherwise the message is the type string of CUSTOMER_RESPONSE_MISSING_DATA.
            customer?.let {
                // Each inner token resource is mapped on its own through tokensState, so once the
                // customer is known, the outer chain emits loading, error or success for the
                // tokens themselves.
                loyalty3Repository.getCustomerStoreVisits(refresh, it, page, size).map { tokensResource ->
                    tokensResource.status.tokensState(data = tokensResource.data, error = tokensResource.error)
                }
            } ?: MutableLiveData(
                ResourceState.error<List<Token>>(
                    message = error?.message ?: ErrorReason.CUSTOMER_RESPONSE_MISSING_DATA.getType()
                )
            )
        }
    }

    /**
     * Same branches as faqsState, converting through toTokens.
     */
    private fun DataResource.Status.tokensState(
        data: List<TokenEntity>?,
        error: DataResource.ResourceError?
    ): ResourceState<List<Token>> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading(data = emptyList())
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toTokens())
    }

    /**
     * Used by both clearCache and tokenByIdState. On SUCCESS it emits a data-less success, so any
     * payload from the provider is discarded.
     */
    private fun DataResource.Status.unitState(error: DataResource.ResourceError?): ResourceState<Unit> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading()
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success()
    }

    /**
     * Same branches as faqsState, converting through toUnlockLevels.
     */
    private fun DataResource.Status.unlockLevelsState(
        data: List<UnlockLevelEntity>?,
        error: DataResource.ResourceError?
    ): ResourceState<List<UnlockLevelModel>> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading(data = emptyList())
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toUnlockLevels())
    }


    /**
     * Same branches as faqsState, converting through toBenefits.
     */
    private fun DataResource.Status.benefitsState(
        data: List<BenefitsEntity>?,
        error: DataResource.ResourceError?
    ): ResourceState<List<Benefits>> = when (this) {
        DataResource.Status.LOADING -> ResourceState.loading(data = emptyList())
        DataResource.Status.ERROR -> ResourceState.error(message = error?.message ?: "")
        DataResource.Status.SUCCESS -> ResourceState.success(data = data?.toBenefits())
    }

    /**
     * Mirrors customerWithTokensState for a single code lookup. LOADING and ERROR of the customer
     * resource become fixed states. SUCCESS with a customer asks getStoreVisitsByCode for tokenId
     * and maps its result through unitState, and a missing customer falls back to the same
     * missing-data error.
     */
    private fun DataResource.Status.tokenByIdState(
        tokenId: String,
        customer: Customer?,
        error: DataResource.ResourceError?
    ): LiveData<ResourceState<Unit>> = when (this) {
            // The explicit <Unit> type arguments let each MutableLiveData branch match the
            // declared LiveData<ResourceState<Unit>>.
            DataResource.Status.LOADING -> MutableLiveData(ResourceState.loading<Unit>())
            DataResource.Status.ERROR -> MutableLiveData(ResourceState.error<Unit>(message = error?.message ?: ""))
            DataResource.Status.SUCCESS -> {
                customer?.let {
                    loyalty3Repository.getStoreVisitsByCode(it, tokenId).map { result ->
                        result.status.unitState(result.error)
                    }
                } ?: MutableLiveData(
                    ResourceState.error<Unit>(
                        message = error?.message ?: ErrorReason.CUSTOMER_RESPONSE_MISSING_DATA.getType()
                    )
                )
            }
    }

    // Visits without an id are skipped.
    private fun StoreVisitEntity.toStoreVisit(): Coupon? {
        // Inside let the id is non-null and becomes the first Coupon argument. The other four
        // fields are passed by position, so their order must follow the Coupon constructor.
        return id?.let {
            Coupon(
                it,
                customerNumber,
                storeBrandType,
                visitDate,
                storeNumber
            )
        }
    }

    /** Emits the token collection whose symbol equals [tokenSymbol], or null if none matches. */
    private class TokenSymbolFilterFlow(
        private val flow: Flow<ResourceState<List<TokenCollection>>>,
        private val tokenSymbol: String
    ) : Flow<ResourceState<TokenCollection?>> {

        /**
         * Each collect re-collects the upstream rewards Flow and emits exactly one value per
         * upstream value, in order, in the collector's coroutine. LOADING drops the list and
         * carries null. ERROR rebuilds an error from the message alone, which is empty when
         * absent.
         */
        override suspend fun collect(collector: FlowCollector<ResourceState<TokenCollection?>>) {
            flow.collect(
                object : FlowCollector<ResourceState<List<TokenCollection>>> {
                    override suspend fun emit(value: ResourceState<List<TokenCollection>>) {
                        collector.emit(
                            when (value.status) {
                                ResourceState.Status.LOADING -> ResourceState.loading(null)
                                ResourceState.Status.ERROR -> ResourceState.error(message = value.error?.message ?: "")
                                ResourceState.Status.SUCCESS -> {
                                    // Picks the first collection whose symbol equals tokenSymbol,
                                    // using case-sensitive String equality. Example: symbols A, B,
                                    // A with tokenSymbol A give the first A. A symbol C or a null
                                    // list gives success with null data, not an error.
                                    ResourceState.success(value.data?.firstOrNull { it.symbol == tokenSymbol })
                                }
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Copies every field by name, one entity to one collection, in list order. Only rewardType and
     * brand are converted: RewardType.fromValue gets the raw value, or null when the entity has no
     * rewardType, and Brand.findById gets brand.
     */
    private fun List<TokenCollectionEntity>.toTokenCollections(): List<TokenCollection> {
        return map { entity ->
            entity.run {
                TokenCollection(
                    id = id,
                    animation = animation,
                    claimedDescription = claimedDescription,
                    description = description,
                    expiredDescription = expiredDescription,
                    image = image,
                    raffleDescription = raffleDescription,
                    raffleCtaText = raffleCtaText,
                    raffleCtaLink = raffleCtaLink,
                    voucherOnlineDescription = voucherOnlineDescription,
                    voucherApplyToBagCtaText = voucherApplyToBagCtaText,
                    voucherApplyToBagCtaLink = voucherApplyToBagCtaLink,
                    voucherOfflineDescription = voucherOfflineDescription,
                    voucherOfflineCode = voucherOfflineCode,
                    voucherFindStoreCtaText = voucherFindStoreCtaText,
                    voucherFindStoreCtaLink = voucherFindStoreCtaLink,
                    name = name,
                    revelationAnimation = revelationAnimation,
                    rewardDescription = rewardDescription,
                    rewardType = RewardType.fromValue(rewardType?.getValue()),
                    symbol = symbol,
                    termsAndConditions = termsAndConditions,
                    brand = Brand.findById(brand),
                    startDate = startDate,
                    expiryDate = expiryDate,
                    rewardExpiryDate = rewardExpiryDate,
                    voucherOnlineCode = voucherOnlineCode
                )
            }
        }
    }

    /**
     * Yields one Token per entity in the same order. statusCode is the only field converted,
     * through TokenStatus.fromValue; the rest are copied as they are.
     */
    private fun List<TokenEntity>.toTokens(): List<Token> {
        return map {
            Token(
                id = it.id,
                tokenId = it.tokenId,
                stateCode = it.stateCode,
                statusCode = TokenStatus.fromValue(value = it.statusCode),
                expiryDate = it.expiryDate,
                loyaltyLevel = it.loyaltyLevel,
                name = it.name,
                transactionCurrency = it.transactionCurrency,
                totalSpentInValidation = it.totalSpentInValidation,
                totalSpentValidated = it.totalSpentValidated,
                salesAmountToReachNextLevel = it.salesAmountToReachNextLevel,
                process = it.process,
                redemptionDate = it.redemptionDate,
                createdOn = it.createdOn,
                tokenCollectionSymbol = it.tokenCollectionSymbol,
                nftTokenId = it.nftTokenId,
                onlineVoucher = it.onlineVoucher
            )
        }
    }

    /**
     * Field names differ across this mapping: subtitle goes to bossDescription and description to
     * hugoDescription, while level and title copy straight across.
     */
    private fun List<UnlockLevelEntity>.toUnlockLevels(): List<UnlockLevelModel> {
        return map {
            UnlockLevelModel(
                level = it.level,
                title = it.title,
                bossDescription = it.subtitle,
                hugoDescription = it.description
            )
        }
    }

    /**
     * Plain one-to-one copy of moduleName, question and answer for each entry, keeping list order.
     */
    private fun List<FaqEntity>.toFaqs(): List<FaqModel> {
        return map {
            FaqModel(
                moduleName = it.moduleName,
                question = it.question,
                answer = it.answer
            )
        }
    }

    /**
     * BenefitsIcon is always built, even when the entity has no icon, in which case all four of
     * its fields are null. The resulting icon is therefore never null itself, and only its fields
     * can be checked.
     */
    private fun List<BenefitsEntity>.toBenefits(): List<Benefits> {
        return map {
            Benefits(
                moduleName = it.moduleName,
                icon = BenefitsIcon(
                    url = it.icon?.url,
                    lurl = it.icon?.lurl,
                    altText = it.icon?.altText,
                    smallAltText = it.icon?.smallAltText
                ),
                name = it.name,
                title = it.title,
                description = it.description,
                level = it.level
            )
        }
    }

    /**
     * RewardDetails is built by position, so the argument order here must match its constructor.
     * Each section object is created even when the matching entity section is null, leaving a
     * non-null object whose fields are all null. levelTabsLevel is passed through unchanged. In
     * TalreTor the boss fields feed the primary brand and the hugo fields feed the secondary
     * brand.
     */
    private fun PropertiesEntity.toProperties(): RewardDetails {
        return RewardDetails(
            Onboarding(
                welcomeGreeting = this.onboarding?.welcomeGreeting,
                primaryNavigationStart = this.onboarding?.primaryNavigationStart,
                primaryTacLinkText = this.onboarding?.primaryTacLinkText,
                primaryTacLinkUrl = this.onboarding?.primaryTacLinkUrl,
                navigationNext = this.onboarding?.navigationNext,
                navigationSkip = this.onboarding?.navigationSkip,
                finalNavigationDashboard = this.onboarding?.finalNavigationDashboard
            ),
            FaqProperty(
                title = this.faq?.title,
                linkUrl = this.faq?.linkUrl,
                linkText = this.faq?.linkText
            ),
            NavigationBar(
                myAccount = this.navigationBar?.myAccount,
                memberId = this.navigationBar?.memberId,
                dashboard = this.navigationBar?.dashboard,
            ),
            LevelVisual(
                welcome = this.levelVisual?.welcome,
                upgradeUnlocked = this.levelVisual?.upgradeUnlocked,
                upgradeButtonText = this.levelVisual?.upgradeButtonText,
                animationLevelUrlsMp4 = this.levelVisual?.animationLevelUrlsMp4,
                animationLevelUrlsWebP = this.levelVisual?.animationLevelUrlsWebP,
            ),
            TalreTor(
                title = this.talreTor?.title,
                primaryBrandDescription = this.talreTor?.bossDescription,
                primaryBrandName = this.talreTor?.bossName,
                secondaryBrandDescription = this.talreTor?.hugoDescription,
                secondaryBrandName = this.talreTor?.hugoName,
            ),
            QrCode(
                title = this.qrCode?.title,
                memberId = this.qrCode?.memberId,
                description = this.qrCode?.description,
            ),
            MelteNix(
                title = this.melteNix?.title,
                locked = this.melteNix?.locked,
                completed = this.melteNix?.completed,
                currentLevel = this.melteNix?.currentLevel,
            ),
            LevelProgress(
                levelProgress = this.levelProgress?.levelProgress,
                pointsToGo = this.levelProgress?.pointsToGo,
                points = this.levelProgress?.points,
                level = this.levelProgress?.level,
                finalLevelAchievementMessage = this.levelProgress?.finalLevelAchievementMessage,
                pending = this.levelProgress?.pending,
                details = this.levelProgress?.details,
                info = LevelProgressInfo(
                    pointsToGoTitle = this.levelProgress?.info?.pointsToGoTitle,
                    pointsToGoDescription = this.levelProgress?.info?.pointsToGoDescription,
                    pointsPendingTitle = this.levelProgress?.info?.pointsPendingTitle,
                    pointsPendingDescription = this.levelProgress?.info?.pointsPendingDescription,
                    confirmation = this.levelProgress?.info?.confirmation,
                )
            ),
            this.levelTabsLevel,
            ExceptionMessage(
                title = this.exceptionMessage?.title,
                subTitle = this.exceptionMessage?.subTitle,
                message = this.exceptionMessage?.message,
                buttonReload = this.exceptionMessage?.buttonReload,
                buttonHomepage = this.exceptionMessage?.buttonHomepage
            ),
            LevelBenefitsTeaser(
                tacLinkText = this.levelBenefitsTeaser?.tacLinkText,
                tacLinkUrl = this.levelBenefitsTeaser?.tacLinkUrl,
                learnMore = this.levelBenefitsTeaser?.learnMore,
                flagNew = this.levelBenefitsTeaser?.flagNew,
                title = this.levelBenefitsTeaser?.title,
                additionalBenefits = this.levelBenefitsTeaser?.additionalBenefits,
                description = this.levelBenefitsTeaser?.description,
                navigationShowAllBenefits = this.levelBenefitsTeaser?.navigationShowAllBenefits,
                detailTitle = this.levelBenefitsTeaser?.detailTitle
            ),
            PropertyToken(
                comingSoonStatus = this.token?.comingSoonStatus,
                comingSoonStart = this.token?.comingSoonStart,
                lockedStatus = this.token?.lockedStatus,
                lockedAvailability = this.token?.lockedAvailability,
                unlockedStatus = this.token?.unlockedStatus,
                unlockedView = this.token?.unlockedView,
                unlockedTapToView = this.token?.unlockedTapToView,
                unlockedClaim = this.token?.unlockedClaim,
                claimedStatus = this.token?.claimedStatus,
                claimedValid = this.token?.claimedValid,
                claimedOn = this.token?.claimedOn,
                claimedRedeemOnline = this.token?.claimedRedeemOnline,
                claimedApplyToBag = this.token?.claimedApplyToBag,
                claimedRedeemOffline = this.token?.claimedRedeemOffline,
                claimedFindStore = this.token?.claimedFindStore,
                claimedVoucherPending = this.token?.claimedVoucherPending,
                expiredStatus = this.token?.expiredStatus,
                tacLinkUrl = this.token?.tacLinkUrl,
                tacLinkText = this.token?.tacLinkText,
                tacLearnMore = this.token?.tacLearnMore,
                detailsBackToOverview = this.token?.detailsBackToOverview,
                animationsExplosion = this.token?.animationsExplosion,
                raffleEnterTitle = this.token?.raffleEnterTitle,
                raffleEnterDescription = this.token?.raffleEnterDescription,
                raffleAnnouncementTitle = this.token?.raffleAnnouncementTitle,
                raffleAnnouncementDescription = this.token?.raffleAnnouncementDescription,
                raffleEnter = this.token?.raffleEnter,
                raffleExit = this.token?.raffleExit,
                details = this.token?.details,
            ),
            TokenList(
                pastTokens = this.tokenList?.pastTokens
            ),
            StoreCheckIns(
                counter = this.storeCheckIns?.counter,
                availability = this.storeCheckIns?.availability,
                timeFrame = this.storeCheckIns?.timeFrame,
            )
        )
    }
    /**
     * name, path and lastReplicated are copied directly. pageResult is always a RewardList, but
     * that list receives null when pageResult or its items are null, whereas an empty items list
     * yields an empty list.
     */
    private fun OnboardingDataEntity.toOnboardingData(): OnboardingDataModel {
        return OnboardingDataModel(
            name = this.name,
            path = this.path,
            lastReplicated = this.lastReplicated,
            pageResult = RewardList(
                this.pageResult?.items?.map {
                    // RewardEntry takes its arguments by position: title, description, background
                    // image, background video, then moduleName. Both background models are created
                    // for every item, with null fields where the item has no image or video.
                    RewardEntry(
                        it.title,
                        it.description,
                        BackgroundImageModel(
                            moduleName = it.backgroundImage?.moduleName,
                            altText = it.backgroundImage?.altText,
                            lurl = it.backgroundImage?.lurl,
                            murl = it.backgroundImage?.murl,
                            surl = it.backgroundImage?.surl,
                            url = it.backgroundImage?.url,
                            xlurl = it.backgroundImage?.xlurl,
                            xxlurl = it.backgroundImage?.xxlurl,
                            xsurl = it.backgroundImage?.xsurl,
                            xxsurl = it.backgroundImage?.xxsurl,
                            appsLargeUrl = it.backgroundImage?.appsLargeUrl,
                            appsXLargeUrl = it.backgroundImage?.appsXLargeUrl,
                            smallAltText = it.backgroundImage?.smallAltText,
                        ),
                        BackgroundVideoModel(
                            moduleName = it.backgroundVideo?.moduleName,
                            autoPlay = it.backgroundVideo?.autoPlay,
                            largeFallbackImageUrl = it.backgroundVideo?.largeFallbackImageUrl,
                            muted = it.backgroundVideo?.muted,
                            previewImageSet = it.backgroundVideo?.previewImageSet,
                            smallFallbackImageUrl = it.backgroundVideo?.smallFallbackImageUrl,
                            smallVideoIdDynamicMedia = it.backgroundVideo?.smallVideoIdDynamicMedia,
                            videoIdDynamicMedia = it.backgroundVideo?.videoIdDynamicMedia,
                            transparent = it.backgroundVideo?.transparent,
                            vertical = it.backgroundVideo?.vertical,
                        ),
                        it.moduleName
                    )
                }
            )
        )
    }
}
