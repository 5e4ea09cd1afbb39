package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.firstValue
import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Use this Mediator, if no data of the type [RequestType] should be persisted to an offline
 * storage.
 *
 * So the implementation of the Mediator consists in fact only of the implementations of the two
 * abstract methods for loading the data and the performing the API call.
 *
 * To implement the Mediator create an subclass of [LocalNetworkResourceMediator] and implement these two methods.
 * The access to the application via this Mediator occurs in a pattern similar to return the persisted local data
 *
 * ```
 * return object : LocalNetworkResourceMediator<List<CustomerListItem>, List<Customer>>(resourceTransactionHandler) {
 *
 *      override fun loadLocalData(): LiveData<List<CustomerListItem>> {
 *          return myDao.getAllCustomers()
 *      }
 *
 *      override fun createApiCall(localData: List<CustomerListItem>?): LiveData<ApiResponse<List<Customer>>> {
 *          return myAPIClient.loadAllCustomers()
 *      }
 *
 * }.asLiveData()
 * ```
 */
abstract class LocalNetworkResourceMediator<ResultType, RequestType>(
    resourceTransactionHandler: ResourceTransactionHandler
) : LocalRemoteResourceMediator<ResultType, RequestType>(resourceTransactionHandler) {

    /**
     * Called to create the API call to get the [RequestType] data.
     *
     * @param localData The current data in the local database, null when it holds none.
     * @return Returns a LiveData object that represents the API response.
     * This API response can be both, either Success, Error or Empty.
     */
    protected abstract fun createApiCall(localData: ResultType?) : LiveData<ApiResponse<RequestType>>

    /**
     * Load the local data to be stored in the mediator.
     */
    protected abstract fun loadLocalData(): LiveData<ResultType>

    /**
     * Implements [LocalRemoteResourceMediator.loadFromDb]
     *
     * Internally is uses [loadLocalData]
     */
    override suspend fun loadFromDb(): LiveData<ResultType> {
        // loadLocalData runs on the main thread. The caller suspends until it returns, whatever
        // dispatcher the caller is on.
        return GlobalScope.async(Dispatchers.Main) {
            loadLocalData()
        }.await()
    }

    /**
     * Implements [LocalRemoteResourceMediator.makeApiCall].
     *
     * Internally it uses [createApiCall] and waits for the first response.
     */
    override suspend fun makeApiCall(localData: ResultType?): ApiResponse<RequestType> {
        // createApiCall and the wait for its first value both run on the main thread. The caller
        // stays suspended until that value is produced, so a LiveData that never emits keeps it
        // suspended.
        return GlobalScope.async(Dispatchers.Main) {
            createApiCall(localData).firstValue()
        }.await()
    }

}
