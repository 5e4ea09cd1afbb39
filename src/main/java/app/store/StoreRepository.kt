package app.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import app.network.api.DraleLorApi
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.NetworkStoresDraleLorDTO
import com.brisadex.repositories.repository.store.Store
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import store.toBaseStore
import java.util.Calendar

/**
 * The market's stores: stored in the Store table and fetched from the shop's store list when missing
 * or a day old (the store finder, the store detail).
 */
open class StoreRepository(
    private val dralelorService: DraleLorApi,
    private val appDatabase: AppDatabase,
) : store.StoreRepository {
    private val storeDao = appDatabase.getStoreDao()

    /**
     * When the stores were last fetched.
     */
    @Volatile
    private var updatedAt = 0L

    override fun loadStores(): LiveData<DataResource<List<Store>>> = AllStoresFetch(this)

    override fun getStores(): LiveData<DataResource<List<Store>>> = AllStoresFetch(this)

    override fun getStoresByIds(ids: List<String>): LiveData<DataResource<List<Store>>> = StoresByIdsFetch(this, ids)

    override fun searchStores(query: String): LiveData<DataResource<List<Store>>> = StoreSearchFetch(this, query)

    override fun getStore(id: String): LiveData<DataResource<Store>> =
        StoresByIdsFetch(this, listOf(id)).map { resource ->
            val store = resource.data?.firstOrNull()
            when (resource.status) {
                DataResource.Status.SUCCESS -> DataResource.success(store)
                DataResource.Status.ERROR -> DataResource.error(resource.error, store)
                DataResource.Status.LOADING -> DataResource.loading(store)
            }
        }

    /**
     * Loads the stores from the stored ones, and from the shop's store list when [shouldMakeApiCall]
     * says so; the fetched list replaces the stored one.
     */
    abstract class NetworkBoundFetch(private val storeRepository: StoreRepository) :
        LocalRemoteResourceMediator<List<Store>, NetworkStoresDraleLorDTO>(storeRepository.appDatabase) {

        abstract suspend fun loadFromDataSource(): LiveData<List<Store>>

        override suspend fun loadFromDb(): LiveData<List<Store>> = loadFromDataSource()

        override suspend fun makeApiCall(localData: List<Store>?): ApiResponse<NetworkStoresDraleLorDTO> =
            storeRepository.dralelorService.getStores(0, 200, 0.0, 0.0)

        override fun saveApiCallResult(apiResponse: ApiResponse<NetworkStoresDraleLorDTO>, localData: List<Store>?): Boolean {
            val stores = apiResponse.body?.data ?: return false
            storeRepository.storeDao.clearStores()
            storeRepository.storeDao.clearCache()
            storeRepository.storeDao.saveStoreList(stores.map { toBaseStore(it, StoreFactory) as Store })
            storeRepository.updatedAt = System.currentTimeMillis()
            RepositoryLocator.settingsRepository.setStoreLocatorEnabled(stores.any { it.store_locator_enabled == true })
            return true
        }
    }

    class StoresByIdsFetch(
        private val storeRepository: StoreRepository,
        private val ids: List<String>
    ) : NetworkBoundFetch(storeRepository) {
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
        NetworkBoundFetch(storeRepository) {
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
            // Staleness is judged from the time of the last fetch, not from the stores list passed
            // in.
            val timestampLastUpdate: Long = storeRepository.updatedAt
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
    ) : NetworkBoundFetch(storeRepository) {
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
    ) : NetworkBoundFetch(storeRepository) {
        // The store of that exact name among the stores the search finds.
        override suspend fun loadFromDataSource(): LiveData<List<Store>> {
            return storeRepository.storeDao.searchStores("%$name%").map { stores -> stores.filter { it.name == name } }
        }

        override fun shouldMakeApiCall(data: List<Store>?): Boolean {
            return isStoreStale(data?.firstOrNull())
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
