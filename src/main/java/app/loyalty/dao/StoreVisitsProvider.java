package app.loyalty.dao;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.customer.Customer;

import customer.CustomerIdentifier;

public interface StoreVisitsProvider {
    LiveData getActiveStoreVisits(boolean forceRefresh);

    LiveData getCancelledStoreVisits(boolean forceRefresh);

    LiveData getCompletedStoreVisits(boolean forceRefresh);

    /**
     * forceRefresh comes first here but last in getCustomerStoreVisitsPage, so check argument
     * order at call sites.
     */
    LiveData getCustomerStoreVisits(boolean forceRefresh, Customer customer, Integer page, Integer pageSize);

    LiveData getCustomerStoreVisitsPage(Customer customer, Integer page, Integer pageSize, boolean forceRefresh);

    LiveData getPendingStoreVisits(boolean forceRefresh);

    LiveData getRecentStoreVisits(boolean forceRefresh);

    LiveData getStoreVisitHistory();

    LiveData getStoreVisits(CustomerIdentifier customerIdentifier, Integer page, Integer pageSize, boolean forceRefresh);

    /**
     * Fills omitted arguments from mask: bit 2 nulls page, 4 nulls pageSize, 8 sets forceRefresh
     * false. Example: mask 6 nulls both paging values and keeps forceRefresh. A non-null handler
     * throws.
     */
    static LiveData getStoreVisitsWithDefaults(StoreVisitsProvider storeVisitsProvider, CustomerIdentifier customerIdentifier, Integer page, Integer pageSize, boolean forceRefresh, int mask, Object handler) {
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

    LiveData getStoreVisitsByCode(Customer customer, String code);

    LiveData getStoreVisitsByStore(boolean forceRefresh, String storeId);

    LiveData getStoreVisitsForRegion(CustomerIdentifier customerIdentifier, String region);

    LiveData getUpcomingStoreVisits(boolean forceRefresh);
}
