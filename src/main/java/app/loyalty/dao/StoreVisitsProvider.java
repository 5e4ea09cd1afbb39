/*
 * Declares loyalty data lookups, each returning LiveData that emits a DataResource wrapping
 * loyalty entities, or Unit where only completion matters. Most methods take a forceRefresh flag.
 * Paged lookups also take nullable page and pageSize values. The static helper
 * getStoreVisitsWithDefaults fills in omitted arguments from a bitmask and then delegates to
 * getStoreVisits on the given provider. The declared return type of each method, not its name,
 * decides which entity a caller receives.
 */
package app.loyalty.dao;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity;
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity;
import com.brisadex.repositories.repository.loyalty3.models.FaqEntity;
import com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity;
import com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity;
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity;
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity;
import com.brisadex.repositories.repository.loyalty3.models.TokenEntity;
import com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity;
import de.renrifen.mad.core.resources.DataResource;
import java.util.List;
import kotlin.Unit;

import com.brisadex.repositories.repository.customer.Customer;

import customer.CustomerIdentifier;

public interface StoreVisitsProvider {
    LiveData<DataResource<List<FaqEntity>>> getActiveStoreVisits(boolean forceRefresh);

    LiveData<DataResource<List<TokenCollectionEntity>>> getCancelledStoreVisits(boolean forceRefresh);

    LiveData<DataResource<OnboardingDataEntity>> getCompletedStoreVisits(boolean forceRefresh);

    /**
     * Takes forceRefresh first, while getCustomerStoreVisitsPage below takes the same kinds of
     * arguments with forceRefresh last, so argument order matters when switching between them.
     */
    LiveData<DataResource<List<TokenEntity>>> getCustomerStoreVisits(boolean forceRefresh, Customer customer, Integer page, Integer pageSize);

    LiveData<DataResource<List<StoreVisitEntity>>> getCustomerStoreVisitsPage(Customer customer, Integer page, Integer pageSize, boolean forceRefresh);

    LiveData<DataResource<PropertiesEntity>> getPendingStoreVisits(boolean forceRefresh);

    LiveData<DataResource<List<UnlockLevelEntity>>> getRecentStoreVisits(boolean forceRefresh);

    /**
     * Emits Unit, so observers learn only the load state and get no data.
     */
    LiveData<DataResource<Unit>> getStoreVisitHistory();

    LiveData<DataResource<List<StoreVisitEntity>>> getStoreVisits(CustomerIdentifier customerIdentifier, Integer page, Integer pageSize, boolean forceRefresh);

    /**
     * Bit 2 of mask resets page, bit 4 resets pageSize and bit 8 resets forceRefresh; no bit
     * touches customerIdentifier, so it always passes through unchanged. For example, mask 12
     * keeps the caller's page but sends a null pageSize and forceRefresh false.
     */
    static LiveData<DataResource<List<StoreVisitEntity>>> getStoreVisitsWithDefaults(StoreVisitsProvider storeVisitsProvider, CustomerIdentifier customerIdentifier, Integer page, Integer pageSize, boolean forceRefresh, int mask, Object handler) {
        // Any non-null handler fails here, before the provider is called.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoreVisits");
        }
        if ((mask & 2) != 0) {
            page = null;
        }
        if ((mask & 4) != 0) {
            pageSize = null;
        }
        if ((mask & 8) != 0) {
            forceRefresh = false;
        }
        return storeVisitsProvider.getStoreVisits(customerIdentifier, page, pageSize, forceRefresh);
    }

    LiveData<DataResource<Unit>> getStoreVisitsByCode(Customer customer, String code);

    LiveData<DataResource<List<EngagementMessageEntity>>> getStoreVisitsByStore(boolean forceRefresh, String storeId);

    LiveData<DataResource<Unit>> getStoreVisitsForRegion(CustomerIdentifier customerIdentifier, String region);

    LiveData<DataResource<List<BenefitsEntity>>> getUpcomingStoreVisits(boolean forceRefresh);
}
