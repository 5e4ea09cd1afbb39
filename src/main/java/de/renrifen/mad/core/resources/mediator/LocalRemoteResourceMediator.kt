package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.LiveData

import de.renrifen.mad.core.livedata.addSourceOnMain
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * An observable class for retrieving resources from a local database and/or a remote API.
 *
 * @param <ResultType> the data type accessed from the local database
 * @param <RequestType> the data type accessed from the remote API.
 *
 *
 * @param resourceTransactionHandler handles transactions of all necessary resources.
 *
 */
abstract class LocalRemoteResourceMediator<ResultType, RequestType>(
    private val resourceTransactionHandler: ResourceTransactionHandler
) : BaseMediatorLiveData<ResultType>() {

    init {
        // load() runs on an IO thread, so it uses postValue and attaches database sources through
        // addSourceOnMain rather than addSource. It starts from the main looper, i.e. once a subclass's
        // constructor has set its fields.
        GlobalScope.launch(Dispatchers.Main) { launch(Dispatchers.IO) { load() } }
    }

    private suspend fun fetchFromNetwork(
        dbSource: LiveData<ResultType>,
        localData: ResultType?
    ) {
        val response = makeApiCall(localData)
        if (response.isSuccessful) {
            saveResultAndReInit(response, localData)
        } else {
            resourceTransactionHandler.makeTransaction {
                onApiCallFailed(response, localData)
            }
            // On API failure, every database emission is paired with the network error, so
            // observers still receive the stored data.
            addSourceOnMain(dbSource) { result ->
                setValue(DataResource.Factory.error(DataResource.ResourceError("networkTransactionError", response.error), result))
            }
        }
    }

    private suspend fun load() {
        postValue(DataResource.Factory.loading())
        var dbSource = loadFromDb()

        var localData = dbSource.nullableFirstValue()
        val updateDbFlag = resourceTransactionHandler.makeTransaction {
            updateDbBeforeApiCall(localData)
        }
        // Re-read the local data if it was changed before the API call
        if (updateDbFlag) {
            // Rows may have changed in the transaction, so re-read them; otherwise
            // shouldMakeApiCall and makeApiCall would see stale data.
            dbSource = loadFromDb()
            localData = dbSource.nullableFirstValue()
        }

        if (shouldMakeApiCall(localData)) {
            // Emitting loading with the local data lets observers show cached rows while the
            // network call runs.
            postValue(DataResource.Factory.loading(localData))
            fetchFromNetwork(dbSource, localData)
        } else addSourceOnMain(dbSource) { result -> setValue(DataResource.Factory.success(result)) }
    }

    private suspend fun saveResultAndReInit(
        apiResponse: ApiResponse<RequestType>,
        localData: ResultType?
    ) {
        // saveApiCallResult's Boolean picks success or dbTransactionError; both branches reload
        // from the database so observers see what was actually stored.
        if (resourceTransactionHandler.makeTransaction { saveApiCallResult(apiResponse, localData) }) {
            val dbSource = loadFromDb()
            addSourceOnMain(dbSource) { result ->
                setValue(DataResource.Factory.success(result))
            }
        } else {
            val dbSource = loadFromDb()
            addSourceOnMain(dbSource) { result ->
                setValue(DataResource.Factory.error("dbTransactionError", result))
            }
        }
    }

    protected abstract suspend fun loadFromDb(): LiveData<ResultType>

    protected abstract suspend fun makeApiCall(localData: ResultType?): ApiResponse<RequestType>

    protected open fun onApiCallFailed(
        apiResponse: ApiResponse<RequestType>,
        localData: ResultType?
    ): Boolean {
        return false
    }

    protected abstract fun saveApiCallResult(
        apiResponse: ApiResponse<RequestType>,
        localData: ResultType?
    ): Boolean

    /**
     * By default the API is called every time, even when local data exists.
     */
    protected open fun shouldMakeApiCall(localData: ResultType?) = true

    protected open fun updateDbBeforeApiCall(localData: ResultType?): Boolean {
        return false
    }
}
