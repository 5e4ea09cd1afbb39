/*
 * Serves a resource as LiveData from the local database, fetching from the network when the
 * subclass asks. One request runs per key: mediators given the same ongoingCalls map share its
 * Deferred. load runs once on IO, reads the database, may update it in a transaction, then either
 * emits the stored data as success or fetches. Saved responses trigger a fresh database read;
 * failed ones keep observing the old source but emit errors.
 */
package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.addSourceOnMain
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class LocalRemoteDeduplicationResourceMediator<ResultType, RequestType>(
    private val resourceTransactionHandler: ResourceTransactionHandler,
    val key: String,
    val ongoingCalls: MutableMap<String, Deferred<Any>>,
    val coroutineScope: CoroutineScope = GlobalScope
) : BaseMediatorLiveData<ResultType>() {

    init {
        // It starts from the main looper, i.e. once a subclass's constructor has set its fields.
        coroutineScope.launch(Dispatchers.Main) { launch(Dispatchers.IO) { load() } }
    }

    private suspend fun load() {
        postValue(DataResource.loading())

        // nullableFirstValue gives the source's first value or null, so localData may be null when
        // nothing is stored yet.
        var dbSource = loadFromDb()
        var localData = dbSource.nullableFirstValue()

        // A true result means the database changed, so the source is reloaded and later steps see
        // the updated data.
        val updatedDb = resourceTransactionHandler.makeTransaction { updateDbBeforeApiCall(localData) }
        if (updatedDb) {
            dbSource = loadFromDb()
            localData = dbSource.nullableFirstValue()
        }

        // By default this is always true, so every load fetches unless a subclass overrides it.
        if (!shouldMakeApiCall(localData)) {
            addSourceOnMain(dbSource) {
                setValue(DataResource.success(it))
            }
        } else {
            // Loading carries the cached data so observers can show it while the request runs.
            postValue(DataResource.loading(localData))
            fetchFromNetwork(dbSource, localData)
        }
    }

    protected abstract suspend fun loadFromDb(): LiveData<ResultType>

    protected open fun shouldMakeApiCall(localData: ResultType?): Boolean {
        return true
    }

    protected open fun updateDbBeforeApiCall(localData: ResultType?): Boolean {
        return false
    }

    protected abstract suspend fun makeApiCall(localData: ResultType?): ApiResponse<RequestType>

    private suspend fun fetchFromNetwork(dbSource: LiveData<ResultType>, localData: ResultType?) {

        val apiResponse = coroutineScope {
            // Reuse a request already running for the same key instead of starting another one
            var ownCall: Deferred<ApiResponse<RequestType>>? = null
            @Suppress("UNCHECKED_CAST")
            val call = synchronized(ongoingCalls) {
                (ongoingCalls[key] as? Deferred<ApiResponse<RequestType>>) ?: async {
                    makeApiCall(localData)
                }.also {
                    ongoingCalls[key] = it
                    ownCall = it
                }
            }
            try {
                call.await()
            } finally {
                // Only the mediator that started the call removes it, and only if the entry is
                // still that same Deferred, so a newer call under the key survives; finally
                // removes it even when await throws.
                ownCall?.let { synchronized(ongoingCalls) { if (ongoingCalls[key] === it) ongoingCalls.remove(key) } }
            }
        }

        if (apiResponse.isSuccessful) {
            saveResultAndReInit(apiResponse, localData)
        } else {
            // The handler's result is not checked here; the error is emitted either way.
            resourceTransactionHandler.makeTransaction {
                onApiCallFailed(apiResponse, localData)
            }

            addSourceOnMain(dbSource) {
                setValue(
                    DataResource.error(
                        DataResource.ResourceError("networkTransactionError", apiResponse.error),
                        it
                    )
                )
            }
        }
    }

    protected open fun onApiCallFailed(apiResponse: ApiResponse<RequestType>?, localData: ResultType?): Boolean {
        return false
    }

    private suspend fun saveResultAndReInit(apiResponse: ApiResponse<RequestType>, localData: ResultType?) {
        val dbResult = resourceTransactionHandler.makeTransaction {
            saveApiCallResult(apiResponse, localData)
        }

        // Both branches re-read the database; dbResult only chooses between success and a
        // dbTransactionError.
        if (dbResult) {
            val newDbSource = loadFromDb()
            addSourceOnMain(newDbSource) {
                setValue(DataResource.success(it))
            }
        } else {
            val newDbSource = loadFromDb()
            addSourceOnMain(newDbSource) {
                setValue(DataResource.error("dbTransactionError", it))
            }
        }
    }

    protected abstract fun saveApiCallResult(apiResponse: ApiResponse<RequestType>, localData: ResultType?): Boolean

    companion object {
        /**
         * For example, generateKey("user", 5, null) gives "user-5-null"; with no params it returns
         * just the function name.
         */
        fun generateKey(
            functionName: String, vararg params: Any?
        ): String {
            return functionName + params.joinToString("") {
                "-" + it.toString()
            }
        }
    }
}
