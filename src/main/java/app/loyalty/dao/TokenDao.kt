/*
 * Declares the clear, insert and observe operations over the loyalty tables. clearAll is the only
 * method with a body, and it calls the ten per-table clears in turn. Inserts take whole lists,
 * except onboarding data and properties, which take one entity each. Observers return LiveData,
 * and the two single-entity observers are typed nullable, so they may deliver null.
 */
package app.loyalty.dao

import androidx.lifecycle.LiveData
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

/**
 * The loyalty (loyalty3*) tables; LoyaltyDao is Room's implementation.
 */
interface TokenDao {
    /**
     * Empties every loyalty table.
     */
    fun clearAll() {
        // Covers ten tables, including translations, which this interface can only clear; it
        // declares no insert or observe method for them.
        clearBenefits()
        clearEngagementMessages()
        clearFaqs()
        clearOnboardingData()
        clearProperties()
        clearStoreVisits()
        clearTokenCollections()
        clearTokens()
        clearTranslations()
        clearUnlocks()
    }
    /**
     * Each clear empties a single table, so a caller can reset one part of the loyalty data
     * without touching the rest.
     */
    fun clearBenefits()
    fun clearEngagementMessages()
    fun clearFaqs()
    fun clearOnboardingData()
    fun clearProperties()
    fun clearStoreVisits()
    fun clearTokenCollections()
    fun clearTokens()
    fun clearTranslations()
    fun clearUnlocks()
    /**
     * The inserts take mapped entities, for example those from TokenMapper and StoreVisitMapper.
     * How a conflicting key is handled is left to the implementation.
     */
    fun insertBenefits(benefits: List<BenefitsEntity>)
    fun insertEngagementMessages(engagementMessages: List<EngagementMessageEntity>)
    fun insertFaqs(faqs: List<FaqEntity>)
    fun insertOnboardingData(onboardingData: OnboardingDataEntity)
    fun insertProperties(properties: PropertiesEntity)
    fun insertStoreVisits(storeVisits: List<StoreVisitEntity>)
    fun insertTokenCollections(tokenCollections: List<TokenCollectionEntity>)
    fun insertTokens(tokens: List<TokenEntity>)
    fun insertUnlocks(unlocks: List<UnlockLevelEntity>)
    /**
     * Readers see inserts and clears only through these LiveData streams, which the implementation
     * re-emits.
     */
    fun observeBenefits(): LiveData<List<BenefitsEntity>>
    fun observeFaqs(): LiveData<List<FaqEntity>>
    /**
     * Typed nullable because these two observers return a single entity rather than a list.
     */
    fun observeOnboardingData(): LiveData<OnboardingDataEntity?>
    fun observeProperties(): LiveData<PropertiesEntity?>
    fun observeStoreVisits(): LiveData<List<StoreVisitEntity>>
    fun observeTokenCollections(): LiveData<List<TokenCollectionEntity>>
    /**
     * Token collections joined with their related rows, as TokenCollectionWithRelationships holds
     * them, alongside the plain list above.
     */
    fun observeTokenCollectionsWithRelationships(): LiveData<List<TokenCollectionWithRelationships>>
    fun observeTokens(): LiveData<List<TokenEntity>>
    fun observeUnlocks(): LiveData<List<UnlockLevelEntity>>
}
