package de.renrifen.mad.core.resources.mediator

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.firstValue
import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Base abstract class for fetching paged data from local source and network.
 * Implement [createApiCall] and [loadLocalData] to get the whole loading just working.
 * @param resourceTransactionHandler This defines if the api response meets your requirements to write into the database
 *    or not.
 * @param maxPages This defines how many pages we add into our paged list.
 */
@Suppress("PropertyName")
abstract class PagedLocalNetworkResourceMediator<ResultType, RequestType>(
    resourceTransactionHandler: ResourceTransactionHandler,
    maxPages: Int = 20
) : PagedLocalRemoteResourceMediator<ResultType, RequestType>(resourceTransactionHandler, maxPages) {

    // Called to create the API call.
    @MainThread
    abstract fun createApiCall(page: Int, data: ApiResponse<@UnsafeVariance RequestType>?):
            LiveData<ApiResponse<@UnsafeVariance RequestType>>?

    @Suppress("DeferredResultUnused")
    override suspend fun loadFromDb(): LiveData<ResultType> = GlobalScope.async(Dispatchers.Main) {
        // loadLocalData is marked @MainThread, so it runs on Main while loadFromDb stays a suspend
        // call for the base class.
        loadLocalData()
    }.await()

    // Called to get the cached data from the database
    @MainThread
    protected abstract fun loadLocalData(): LiveData<ResultType>

    // Called to create the API call.
    @Suppress("DeferredResultUnused")
    override suspend fun makeApiCall(page: Int, data: ApiResponse<RequestType>?) = GlobalScope.async(Dispatchers.Main) {
        // When createApiCall returns null, firstValue is skipped and makeApiCall yields null.
        // Otherwise only the first emission of the page's call is returned.
        createApiCall(page, data)?.firstValue()
    }.await()
}
