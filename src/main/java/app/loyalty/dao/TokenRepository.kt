/*
 * Keeps CMS content and loyalty backend data for the store-visit provider, either cached in local
 * tables or fetched directly on demand. Most methods build a mediator object. The deduplication
 * mediators observe a table through tokenDao, use the stored value and a force flag to decide
 * whether to call aemService or bffService, and on a usable response clear the table and insert
 * the mapped rows. The remote-only mediators make a single backend call and pass its body on. All
 * deduplication mediators share requestCache through their key strings. CMS calls are addressed
 * only by brandSlug, while backend calls carry bffHost, siteName and the customer's auth token.
 */
package app.loyalty.dao

import app.aem.AemContentApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.aem.mapping.toTokenCollectionEntity
import app.aem.mapping.BenefitsMapper
import app.aem.mapping.FaqMapper
import app.aem.mapping.OnboardingDataMapper
import app.aem.mapping.toPropertiesEntity
import app.aem.mapping.toUnlockLevelEntities
import app.loyalty.mapping.StoreVisitMapper
import app.loyalty.mapping.TokenMapper
import api.loyalty.LoyaltyApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.aem.dto.AemTokenCollectionsItemResponse
import com.brisadex.repositories.network.aem.dto.AemTokenCollectionsResponse
import com.brisadex.repositories.network.aem.dto.BenefitsResponse
import com.brisadex.repositories.network.aem.dto.FaqResponse
import com.brisadex.repositories.network.aem.dto.OnboardingDataResponse
import com.brisadex.repositories.network.aem.dto.PropertiesAEMResponse
import com.brisadex.repositories.network.aem.dto.UnlockResponse
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity
import com.brisadex.repositories.repository.loyalty3.models.FaqEntity
import com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity
import com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionWithRelationships
import com.brisadex.repositories.repository.loyalty3.models.TokenEntity
import com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity
import com.brisadex.repositories.repository.loyalty3.requests.RedeemTokenRequest
import com.brisadex.repositories.repository.loyalty3.requests.StoreVisitRequest
import com.brisadex.repositories.repository.loyalty3.requests.WalletAddressRequest
import com.brisadex.repositories.repository.loyalty3.responses.StoreVisitPageResponse
import com.brisadex.repositories.repository.loyalty3.responses.TokensResponse
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.successOrError
import de.renrifen.mad.core.resources.mediator.LocalRemoteDeduplicationResourceMediator
import de.renrifen.mad.core.resources.mediator.LocalRemoteDeduplicationResourceMediator.Companion.generateKey
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator
import app.aem.mapping.toTokenCollectionWithRelationships
import customer.CustomerIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Deferred

/**
 * Implements StoreVisitsProvider, but the return types of its overrides show what each one
 * actually serves: FAQs, properties, onboarding data, token collections, benefits and unlock
 * levels from aemService, and tokens and store visits from bffService.
 */
class TokenRepository(
    private val bffService: LoyaltyApi,
    private val aemService: AemContentApi,
    private val appDatabase: AppDatabase,
    val mandator: Mandator,
    val customerRepository: CustomerRepository,
    val settingsRepository: SettingsRepository
): StoreVisitsProvider {

    /**
     * Public DAO, obtained once at construction; every table read, clear and insert in this class
     * goes through it.
     */
    val tokenDao = appDatabase.getTokenDao()

    /**
     * Computed once, on first use, from the mandator's locale string. For example, "de-DE" becomes
     * "de_de". It is the only argument to each aemService call, so a later change to the mandator
     * setting does not reach this instance.
     */
    private val brandSlug by lazy {
        settingsRepository.getMandator()
            .localeString
            .replace("-", "_")
            .lowercase()
    }

    /**
     * Passed to every LocalRemoteDeduplicationResourceMediator created here and keyed by their key
     * strings. Mediators built with equal keys therefore share one entry, as the two that both use
     * the literal "getTokenCollections" do.
     */
    private val requestCache = mutableMapOf<String, Deferred<Any>>()
    /**
     * Combines the IO dispatcher with a SupervisorJob, so one failing child does not cancel the
     * others; only the properties mediator is given this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val bffHost by lazy {
        // Resolved once from the server config of the current environment. If there is no entry,
        // the ?. chain yields null and toString() turns it into the text "null", which is then
        // sent as the host.
        mandator.serverConfig[settingsRepository.getServerEnvironment()]?.bffHost.toString()
    }

    /**
     * For example, a dralelorServerCountry of "DE" gives "Sites-DE-Site", which is sent with
     * every BFF request.
     */
    val siteName = "Sites-${mandator.dralelorServerCountry}-Site"

    /* === LIVEDATA & MEDIATION === */

    override fun getActiveStoreVisits(forceRefresh: Boolean): LiveData<DataResource<List<FaqEntity>>> =
        object: LocalRemoteDeduplicationResourceMediator<List<FaqEntity>, FaqResponse>(
            appDatabase, key = generateKey("getFaq"), requestCache) {
            override suspend fun loadFromDb(): LiveData<List<FaqEntity>> = tokenDao.observeFaqs()

            // An empty stored list counts as missing. So an empty list with forceRefresh false
            // still triggers a fetch, unlike the null-only checks used for properties, token
            // collections and store visits.
            override fun shouldMakeApiCall(data: List<FaqEntity>?): Boolean = data.isNullOrEmpty() || forceRefresh

            override suspend fun makeApiCall(data: List<FaqEntity>?): ApiResponse<FaqResponse> =
                aemService.getFaq(brandSlug)


            override fun saveApiCallResult(apiResponse: ApiResponse<FaqResponse>, data: List<FaqEntity>?): Boolean {
                // A missing body, or a null result from FaqMapper, returns false before anything
                // is cleared, so the FAQs already stored remain.
                val faqResponse = apiResponse.body ?: return false
                val faqEntities = FaqMapper.toFaqEntities(faqResponse) ?: return false
                // Clearing before inserting replaces the whole FAQ set rather than merging it, so
                // entries the CMS no longer returns disappear locally.
                tokenDao.clearFaqs()
                tokenDao.insertFaqs(faqEntities)
                return true
            }
        }

    /**
     * Keeps a single PropertiesEntity built from aemService.getTranslations; it is the only
     * mediator here that is also given scope.
     */
    override fun getPendingStoreVisits(forceRefresh: Boolean): LiveData<DataResource<PropertiesEntity?>> =
        object: LocalRemoteDeduplicationResourceMediator<PropertiesEntity?, PropertiesAEMResponse>(
            appDatabase, key = generateKey("getProperties"), requestCache, scope) {
            override suspend fun loadFromDb(): LiveData<PropertiesEntity?> = tokenDao.observeProperties()

            // Only a missing row or forceRefresh leads to a call; once a row exists, it is reused
            // until a refresh is forced.
            override fun shouldMakeApiCall(data: PropertiesEntity?): Boolean = data == null || forceRefresh

            override suspend fun makeApiCall(data: PropertiesEntity?): ApiResponse<PropertiesAEMResponse> =
                aemService.getTranslations(brandSlug)


            override fun saveApiCallResult(apiResponse: ApiResponse<PropertiesAEMResponse>, data: PropertiesEntity?): Boolean {
                val propertiesResponse = apiResponse.body ?: return false
                val propertiesEntity = propertiesResponse.toPropertiesEntity()
                // The old row is cleared only after the body is known to be present.
                tokenDao.clearProperties()
                tokenDao.insertProperties(propertiesEntity)
                return true
            }
        }

    /**
     * Keeps a single OnboardingDataEntity from the CMS, replaced as a whole on each successful
     * fetch.
     */
    override fun getCompletedStoreVisits(forceRefresh: Boolean): LiveData<DataResource<OnboardingDataEntity?>> =
        object: LocalRemoteDeduplicationResourceMediator<OnboardingDataEntity?, OnboardingDataResponse>(
            appDatabase, key = generateKey("getOnboardingData"), requestCache) {
            override suspend fun loadFromDb(): LiveData<OnboardingDataEntity?> = tokenDao.observeOnboardingData()

            override fun shouldMakeApiCall(data: OnboardingDataEntity?): Boolean = data == null || forceRefresh

            override suspend fun makeApiCall(data: OnboardingDataEntity?): ApiResponse<OnboardingDataResponse> =
                aemService.getOnboardingData(brandSlug)

            override fun saveApiCallResult(
                apiResponse: ApiResponse<OnboardingDataResponse>,
                data: OnboardingDataEntity?
            ): Boolean {
                val onboardingDataResponse = apiResponse.body ?: return false
                // A missing body or a null mapping both return false before the clear, leaving
                // stored onboarding data untouched.
                val onboardingDataEntity = OnboardingDataMapper.toOnboardingDataEntity(onboardingDataResponse) ?: return false
                tokenDao.clearOnboardingData()
                tokenDao.insertOnboardingData(onboardingDataEntity)
                return true
            }
        }

    /**
     * Stores plain TokenCollectionEntity rows without engagement messages. It passes the literal
     * key "getTokenCollections" rather than a generateKey result, which is the same key
     * createTokenCollectionsMediator uses.
     */
    override fun getCancelledStoreVisits(forceRefresh: Boolean): LiveData<DataResource<List<TokenCollectionEntity>>> =
        object: LocalRemoteDeduplicationResourceMediator<List<TokenCollectionEntity>, AemTokenCollectionsResponse>(
            appDatabase, key = "getTokenCollections", requestCache) {
            override suspend fun loadFromDb(): LiveData<List<TokenCollectionEntity>> = tokenDao.observeTokenCollections()

            // Only null counts as missing here. A stored empty list is kept, with no call, unless
            // forceRefresh is set.
            override fun shouldMakeApiCall(data: List<TokenCollectionEntity>?): Boolean = data == null || forceRefresh

            override suspend fun makeApiCall(data: List<TokenCollectionEntity>?): ApiResponse<AemTokenCollectionsResponse> =
                aemService.getTokenCollections(brandSlug)

            override fun saveApiCallResult(
                apiResponse: ApiResponse<AemTokenCollectionsResponse>,
                data: List<TokenCollectionEntity>?
            ): Boolean {
                // toTokenCollectionEntities returns an empty list when the body or its results are
                // null, so that case returns false before the stored collections are cleared.
                if (apiResponse.body?.results == null) return false
                // Flattens the page items of every result and drops any item that does not map.
                // Unlike createTokenCollectionsMediator, it writes no engagement messages.
                val tokenCollectionList = toTokenCollectionEntities(apiResponse)
                tokenDao.clearTokenCollections()
                tokenDao.insertTokenCollections(tokenCollectionList)
                return true
            }
        }

    /**
     * Keeps the CMS benefits list, fetching when it is empty or a refresh is forced.
     */
    override fun getUpcomingStoreVisits(forceRefresh: Boolean): LiveData<DataResource<List<BenefitsEntity>>> =
        object: LocalRemoteDeduplicationResourceMediator<List<BenefitsEntity>, BenefitsResponse>(
            appDatabase, key = generateKey("getBenefits"), requestCache) {
            override suspend fun loadFromDb(): LiveData<List<BenefitsEntity>> = tokenDao.observeBenefits()

            override fun shouldMakeApiCall(data: List<BenefitsEntity>?): Boolean = data.isNullOrEmpty() || forceRefresh

            override suspend fun makeApiCall(data: List<BenefitsEntity>?): ApiResponse<BenefitsResponse> =
                aemService.getBenefits(brandSlug)


            override fun saveApiCallResult(apiResponse: ApiResponse<BenefitsResponse>, data: List<BenefitsEntity>?): Boolean {
                val benefitsResponse = apiResponse.body ?: return false
                // A null mapping from BenefitsMapper is treated like a missing body: nothing is
                // cleared and false is returned.
                val benefitsList = BenefitsMapper.toBenefitsEntities(benefitsResponse) ?: return false
                tokenDao.clearBenefits()
                tokenDao.insertBenefits(benefitsList)
                return true
            }
        }

    /**
     * Remote-only: registers a wallet address for the current customer and stores nothing locally;
     * the LiveData only reports how the call ended.
     */
    override fun getStoreVisitHistory(): LiveData<DataResource<Unit>> =
        object: RemoteResourceMediator<Unit, Unit>() {
            override fun handleApiCallResult(apiResponse: ApiResponse<Unit>): Unit? = apiResponse.body

            override suspend fun makeApiCall(): ApiResponse<Unit> {
                // If fetching the customer yields no data, an error response is built locally and
                // returned, so no backend request is sent.
                val customer = customerRepository.fetchCustomer().successOrError().data
                    ?: return ApiResponse.Factory.fromError("Customer auth Token unavailable")
                // The body carries only host and site; the customer is identified by the
                // authorization argument.
                val postWalletRequest = WalletAddressRequest(bffHost, siteName)
                return bffService.postWalletAddress(
                    authorization = customer.authToken,
                    body = postWalletRequest
                )
            }
        }

    /**
     * Keeps the CMS unlock levels, fetching when the stored list is empty or a refresh is forced.
     */
    override fun getRecentStoreVisits(forceRefresh: Boolean): LiveData<DataResource<List<UnlockLevelEntity>>> =
        object: LocalRemoteDeduplicationResourceMediator<List<UnlockLevelEntity>, UnlockResponse>(
            appDatabase, generateKey("getUnlocks"), requestCache) {
            override suspend fun loadFromDb(): LiveData<List<UnlockLevelEntity>> = tokenDao.observeUnlocks()

            override fun shouldMakeApiCall(data: List<UnlockLevelEntity>?): Boolean = data.isNullOrEmpty() || forceRefresh

            override suspend fun makeApiCall(data: List<UnlockLevelEntity>?): ApiResponse<UnlockResponse> =
                aemService.getUnlockLevels(brandSlug)


            override fun saveApiCallResult(apiResponse: ApiResponse<UnlockResponse>, data: List<UnlockLevelEntity>?): Boolean {
                val unlockResponse = apiResponse.body ?: return false
                // The mapping result is inserted after a full clear, so the stored levels always
                // match the latest successful response.
                val unlockLevelEntityList = unlockResponse.toUnlockLevelEntities()
                tokenDao.clearUnlocks()
                tokenDao.insertUnlocks(unlockLevelEntityList)
                return true
            }
        }

    /**
     * A derived view of createTokenCollectionsMediator: it shares that mediator's fetch, storage
     * and forceRefresh handling, and only reshapes each emitted value.
     */
    override fun getStoreVisitsByStore(forceRefresh: Boolean, registrationCode: String?): LiveData<DataResource<List<EngagementMessageEntity>>> {
        return createTokenCollectionsMediator(forceRefresh)
            .map { dataResource ->
                // Keeps the collections with the given symbol (all of them when it is null) and flattens their messages
                when (dataResource.status) {
                    // The loading value is created anew, without passing on any data the source
                    // emission carried.
                    DataResource.Status.LOADING -> DataResource.Factory.loading()

                    DataResource.Status.SUCCESS -> {
                        // For example, with registrationCode "ABC", only collections whose symbol
                        // is "ABC" contribute messages. Null source data stays null and is still
                        // emitted as a success.
                        val messages = dataResource.data
                            ?.filter { it.tokenCollection.symbol == registrationCode || registrationCode == null }
                            ?.flatMap { it.engagementMessages }

                        DataResource.Factory.success(messages)
                    }

                    else -> {
                        // Every other status becomes an error with a fixed prefix. For example, a
                        // source message "timeout" becomes "Error fetching
                        // TokenCollectionWithRelationship messages: timeout", and a missing
                        // message becomes "Unknown error".
                        val errorMessage = dataResource.error?.message ?: "Unknown error"
                        DataResource.Factory.error(
                            "Error fetching TokenCollectionWithRelationship messages: $errorMessage"
                        )
                    }
                }
            }
    }


    /**
     * Resolves the customer from local data by id. If none is found, it returns a LiveData that
     * emits one error and never calls the backend. Otherwise it posts a store visit with code as
     * the store number.
     */
    override fun getStoreVisitsForRegion(customer: CustomerIdentifier, code: String?): LiveData<DataResource<Unit>> {
        val customerData = customerRepository.getCustomerById(customer.customerId) ?: return liveData {
            emit(DataResource.Factory.error("Customer not found"))
        }
        return submitStoreVisit(customerData, code)
    }

    /**
     * The key includes customerId, page and pageSize, so different customers or pages get separate
     * requestCache entries, but all of them read from and write to the same token table.
     */
    override fun getCustomerStoreVisits(
        forceRefresh: Boolean,
        customer: Customer,
        page: Int?,
        pageSize: Int?
    ): LiveData<DataResource<List<TokenEntity>>> =
        object: LocalRemoteDeduplicationResourceMediator<List<TokenEntity>, TokensResponse>(
            appDatabase, generateKey("getTokens", customer.customerId, page, pageSize), requestCache) {
            override suspend fun loadFromDb(): LiveData<List<TokenEntity>> = tokenDao.observeTokens()

            // An empty stored token list triggers a fetch, as does forceRefresh.
            override fun shouldMakeApiCall(data: List<TokenEntity>?): Boolean = data.isNullOrEmpty() || forceRefresh

            override suspend fun makeApiCall(data: List<TokenEntity>?): ApiResponse<TokensResponse> =
                bffService.getTokens(customer.authToken, bffHost, siteName, page, pageSize)


            override fun saveApiCallResult(apiResponse: ApiResponse<TokensResponse>, data: List<TokenEntity>?): Boolean {
                // A missing body or a null tokens list returns false before clearing; each token
                // is mapped with toTokenEntityCustom.
                val tokenList = apiResponse.body?.tokens?.map { TokenMapper.toTokenEntityCustom(it) } ?: return false
                // Because clearTokens runs before every insert, the stored rows are those of the
                // latest successful response, whichever page it was for.
                tokenDao.clearTokens()
                tokenDao.insertTokens(tokenList)
                return true
            }
        }

    override fun getStoreVisits(
        customer: CustomerIdentifier,
        page: Int?,
        pageSize: Int?,
        forceRemote: Boolean
    ): LiveData<DataResource<List<StoreVisitEntity>>> {
        // Same lookup as getStoreVisitsForRegion; a missing customer yields a single error
        // emission without any request.
        val customerData = customerRepository.getCustomerById(customer.customerId) ?: return liveData {
            emit(DataResource.Factory.error("Customer not found"))
        }
        // Delegates with forceRemote, so a stored list, even an empty one, is only bypassed when
        // that flag is set.
        return getCustomerStoreVisitsPage(customerData, page, pageSize, forceRemote)
    }

    /**
     * Redeems tokenId for the given customer. There is no lookup or local storage, and the
     * response body is passed through as the result.
     */
    override fun getStoreVisitsByCode(customer: Customer, tokenId: String): LiveData<DataResource<Unit>> {
        return object : RemoteResourceMediator<Unit, Unit>() {
            override fun handleApiCallResult(apiResponse: ApiResponse<Unit>): Unit? = apiResponse.body

            override suspend fun makeApiCall(): ApiResponse<Unit> {

                return bffService.redeemToken(
                    authorization = customer.authToken,
                    body = RedeemTokenRequest(
                        tokenId = tokenId,
                        host = bffHost,
                        site = siteName
                    )
                )
            }
        }
    }


    /**
     * The key holds page and pageSize but not the customer, so two customers asking for the same
     * page use the same requestCache entry.
     */
    override fun getCustomerStoreVisitsPage(
        customer: Customer,
        page: Int?,
        pageSize: Int?,
        forceRemote: Boolean
    ): LiveData<DataResource<List<StoreVisitEntity>>> =
        object: LocalRemoteDeduplicationResourceMediator<List<StoreVisitEntity>, StoreVisitPageResponse>(
            appDatabase, generateKey("getStoreVisits", page, pageSize), requestCache) {
            override suspend fun loadFromDb() = tokenDao.observeStoreVisits()

            // Only null counts as missing; an empty stored list is reused unless forceRemote is
            // set.
            override fun shouldMakeApiCall(data: List<StoreVisitEntity>?) = data == null || forceRemote

            // storeBrandType is the fixed string "Boss" here, and also in submitStoreVisit.
            override suspend fun makeApiCall(data: List<StoreVisitEntity>?): ApiResponse<StoreVisitPageResponse>
                = bffService.getStoreVisits(
                    authorization =  customer.authToken,
                    host = bffHost,
                    site = siteName,
                    page = page,
                    pageSize = pageSize,
                    storeBrandType = "Boss"
                )


            override fun saveApiCallResult(apiResponse: ApiResponse<StoreVisitPageResponse>, data: List<StoreVisitEntity>?): Boolean {
                val response = apiResponse.body ?: return false
                // If hits is null, the let block is skipped and false is returned, leaving stored
                // visits in place. Otherwise every hit is mapped and the table is replaced.
                response.hits?.let { storeVisit ->
                    val visits = storeVisit.map { StoreVisitMapper.toStoreVisitEntity(it) }
                    tokenDao.clearStoreVisits()
                    tokenDao.insertStoreVisits(visits)
                } ?: return false
                return true
            }
        }

    /**
     * Public, remote-only post of a store visit; code may be null and is passed unchanged as
     * storeNumber.
     */
    fun submitStoreVisit(customer: Customer, code: String?): LiveData<DataResource<Unit>> = object : RemoteResourceMediator<Unit, Unit>() {
        override fun handleApiCallResult(apiResponse: ApiResponse<Unit>): Unit? = apiResponse.body

        override suspend fun makeApiCall(): ApiResponse<Unit> {
            return bffService.postStoreVisit(
                authorization = customer.authToken,
                body = StoreVisitRequest(
                    host = bffHost,
                    site = siteName,
                    storeNumber = code,
                    storeBrandType = "Boss"
                )
            )
        }
    }

    /**
     * For example, two results with 3 and 2 items, where one item maps to null, give 4 entities. A
     * result with a null pageResult adds nothing, and a null body or results list gives an empty
     * list.
     */
    private fun toTokenCollectionEntities(apiResponse: ApiResponse<AemTokenCollectionsResponse>): List<TokenCollectionEntity> {
        val responseBody = apiResponse.body
        val resultsList = responseBody?.results

        val rawItems = mutableListOf<AemTokenCollectionsItemResponse>()
        if (responseBody != null && resultsList != null) {
            resultsList.forEach { result ->
                val items = result.pageResult?.items ?: emptyList()
                rawItems.addAll(items)
            }
        }

        return rawItems.mapNotNull { it.toTokenCollectionEntity() }
    }

    /**
     * Uses the same flattening as toTokenCollectionEntities, but maps each item to a collection
     * together with its engagement messages; items that map to null are dropped.
     */
    private fun toTokenCollectionsWithRelationships(apiResponse: ApiResponse<AemTokenCollectionsResponse>): List<TokenCollectionWithRelationships> {
        val responseBody = apiResponse.body
        val resultsList = responseBody?.results

        val rawItems = mutableListOf<AemTokenCollectionsItemResponse>()
        if (responseBody != null && resultsList != null) {
            resultsList.forEach { result ->
                val items = result.pageResult?.items ?: emptyList()
                rawItems.addAll(items)
            }
        }

        return rawItems.mapNotNull { it.toTokenCollectionWithRelationships() }
    }

    /**
     * Creates a mediator for fetching and persisting token collections
     *
     * @param forceRefresh Whether to force a network refresh
     * @return Live data of token collections with relationships
     */
    fun createTokenCollectionsMediator(forceRefresh: Boolean):
            LiveData<DataResource<List<TokenCollectionWithRelationships>>> {
        // Stores the collections and their engagement messages from one CMS response;
        // getStoreVisitsByStore reads through this mediator.
        return object : LocalRemoteDeduplicationResourceMediator<List<TokenCollectionWithRelationships>, AemTokenCollectionsResponse>(
            resourceTransactionHandler = appDatabase,
            key = "getTokenCollections",
            ongoingCalls = requestCache
        ) {
            override suspend fun loadFromDb(): LiveData<List<TokenCollectionWithRelationships>> {
                // Reads collections joined with their messages, so both tables must be written for
                // the relationships to be complete.
                return tokenDao.observeTokenCollectionsWithRelationships()
            }

            /**
             * Only null counts as missing, so a stored empty list is kept unless forceRefresh is
             * set.
             */
            override fun shouldMakeApiCall(data: List<TokenCollectionWithRelationships>?): Boolean = data == null || forceRefresh

            override suspend fun makeApiCall(data: List<TokenCollectionWithRelationships>?):
                    ApiResponse<AemTokenCollectionsResponse> {
                return aemService.getTokenCollections(brandSlug)
            }

            override fun saveApiCallResult(
                apiResponse: ApiResponse<AemTokenCollectionsResponse>,
                data: List<TokenCollectionWithRelationships>?
            ): Boolean {
                // Convert API response to entities
                if (apiResponse.body?.results == null) return false
                // Reached only with a non-null results list. That list may still be empty, in
                // which case both tables end up empty.
                val tokenCollections = toTokenCollectionsWithRelationships(apiResponse)

                // Clear existing data
                tokenDao.clearTokenCollections()

                // Extract token collections for storage
                val tokenCollectionEntities = tokenCollections.map { it.tokenCollection }
                // Only the collection part of each relationship is stored in the collections
                // table; the messages go in separately below.
                tokenDao.insertTokenCollections(tokenCollectionEntities)

                // Collect and insert engagement messages
                val emEntities = tokenCollections.flatMap { it.engagementMessages }
                // Messages are cleared only after the collections are inserted, and are then
                // replaced as a whole with every message from the response.
                tokenDao.clearEngagementMessages()
                tokenDao.insertEngagementMessages(emEntities)

                // True tells the mediator the response was stored, even when it contained no
                // collections.
                return true
            }
        }
    }
}
