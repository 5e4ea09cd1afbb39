package app.store

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.store.Store
import java.util.Calendar

open class StoreRepository(
    private val storeDao: StoreDao,
    storesInfoDao: StoresInfoDao,
) {

    class StoresByIdsFetch(
        private val storeRepository: StoreRepository,
        private val ids: List<String>
    ) : NetworkBoundFetch<Store, List<Store>>() {
        override suspend fun loadFromDataSource(): LiveData<List<Store>> {
            return storeRepository.storeDao.loadStoresByIds(ids)
        }

        override fun shouldMakeApiCall(data: List<Store>?): Boolean {
            // A null or empty result triggers the API call. A non-empty list skips it, even if
            // some ids were not found.
            return data?.isEmpty() ?: true
        }
    }

    class AllStoresFetch(private val storeRepository: StoreRepository) :
        NetworkBoundFetch<Store, List<Store>>() {
        override suspend fun loadFromDataSource(): LiveData<List<Store>> {

            return storeRepository.storeDao.loadAllStores()
        }

        override fun shouldMakeApiCall(data: List<Store>?): Boolean {
            return isOlderThanOneDay(data)
        }

        /**
         * Checks if the saved stores are older than one day
         * Returns true (-> fetch from backend) if the data is older than one day
         */
        private fun isOlderThanOneDay(stores: List<Store>?): Boolean {
            val today: Calendar = Calendar.getInstance()
            val timestampNow: Long = today.timeInMillis
            // Staleness is judged from the stored update time in storesInfo, not from the stores
            // list passed in.
            val storeInfo: StoresInfo = storeRepository.storesInfo()

            val timestampLastUpdate: Long = storeInfo.updatedAt.getTime()
            // 24 × 60 × 60 × 1000 = 86,400,000, which fits in an Int.
            val millisecondsADay: Int = 1 * 24 * 60 * 60 * 1000 // days * hours * minutes * seconds * milliseconds
            val timeDifference: Long = timestampNow - timestampLastUpdate

            // The comparison is strictly greater, so data exactly one day old counts as fresh.
            if (timeDifference > millisecondsADay) {
                return true
            }
            return false
        }
    }

    class StoreSearchFetch(
        private val storeRepository: StoreRepository,
        private val query: String
    ) : NetworkBoundFetch<Store, List<Store>>() {
        override suspend fun loadFromDataSource(): LiveData<List<Store>> {

            // Example: the query "ber" becomes "%ber%", matching it anywhere in the searched text.
            return storeRepository.storeDao.searchStores("%$query%") // wrap the query in LIKE wildcards
        }

        override fun shouldMakeApiCall(data: List<Store>?): Boolean {
            return isSearchStale(data)
        }

        private fun isSearchStale(stores: List<Store>?): Boolean {
            return false
        }
    }

    class StoreByNameFetch(
        private val storeRepository: StoreRepository,
        private val name: String
    ) : NetworkBoundFetch<Store, Store>() {
        override suspend fun loadFromDataSource(): LiveData<Store?>? {
            return storeRepository.storeDao.loadStoreByName(name)
        }

        override fun shouldMakeApiCall(data: Store?): Boolean {
            return isStoreStale(data)
        }

        private fun isStoreStale(store: Store?): Boolean {
            return false
        }
    }

    /**
     * Both factories return a new Store on every call, as toBaseStore's factory requires.
     */
    object StoreFactoryAlt : () -> Store {
        override fun invoke(): Store {
            return Store()
        }
    }

    object StoreFactory : () -> Store {
        override fun invoke(): Store {
            return Store()
        }
    }
}
