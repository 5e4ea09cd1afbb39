package app.customer.sync

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import de.renrifen.mad.core.livedata.addSourceOnMain
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.successOrError
import de.renrifen.mad.core.resources.mediator.BaseMediatorLiveData
import de.renrifen.mad.core.resources.mediator.ResourceTransactionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Mediator for network bound resources that require a valid customer model
 *
 * Populates the [de.renrifen.mad.core.resources.DataResource] LiveData with data posted from [fetchLocalSource] and [fetchFromApi].
 * [Response] is the external API response type.
 */
abstract class CustomerResourceLiveData<T, R>(
    private val resourceTransactionHandler: ResourceTransactionHandler,
    private val customerRepository: CustomerRepository
) : BaseMediatorLiveData<T>() {

    // Declared before init, so it is set before the IO coroutine started there can read it.
    open val isRetryOnUnauthorized: Boolean = true

    init {
        // Loading starts once, at construction, on the IO dispatcher; off-main-thread updates
        // therefore use postValue.
        GlobalScope.launch(Dispatchers.IO) {
            load()
        }
    }

    private suspend fun load() {
        // The first state is loading without data.
        postValue(DataResource.loading())
        loadData(false, isRetryOnUnauthorized)
    }

    private suspend fun loadData(forceRefresh: Boolean, allowRetryOnUnauthorized: Boolean) {
        val updatedCustomer = customerRepository.fetchCustomer(force = forceRefresh).successOrError()
        val customer = updatedCustomer.data

        // A failed customer fetch or a missing customer ends as authenticationError; local data is
        // attached only when a customer exists to look it up.
        if (updatedCustomer.status != DataResource.Status.SUCCESS || customer == null) {
            val localSource = if (customer != null) loadFromDb(customer) else null
            when {
                localSource != null -> addSourceOnMain(localSource) {
                    value = DataResource.error("authenticationError", it)
                }
                else -> postValue(DataResource.error("authenticationError"))
            }
            return
        }

        val sourceLiveData = loadFromDb(customer)
        val dbDataBeforeNetworkCall = sourceLiveData.nullableFirstValue()

        // Returning true here marks the local data as changed and causes the re-read below.
        val doDbTransactionBeforeApiCall = resourceTransactionHandler.makeTransaction {
            updateDbBeforeApiCall(dbDataBeforeNetworkCall)
        }

        // Local data is re-read only when the pre-call update reports a change, so fetchFromApi
        // and shouldPostResult see the current state.
        val currentDbData = if (doDbTransactionBeforeApiCall) {
            sourceLiveData.nullableFirstValue()
        } else {
            dbDataBeforeNetworkCall
        }

        // When shouldPostResult returns false, the cached data is emitted as success and no API
        // call is made.
        if (!shouldPostResult(customer, currentDbData)) {
            addSourceOnMain(sourceLiveData) {
                value = DataResource.success(it)
            }
            return
        }

        // Loading carries the current local data so observers can show the cache during the call.
        postValue(DataResource.loading(currentDbData))

        val apiResponse = makeApiCall(customer, currentDbData)

        // A 401 triggers exactly one retry that forces a customer refresh; the retry passes false,
        // so a second 401 falls through to the failure path instead of looping.
        if (allowRetryOnUnauthorized && apiResponse.code == HTTP_STATUS_UNAUTHORIZED) {
            loadData(true, false)
            return
        }

        if (apiResponse.isSuccessful) {
            saveApiResponse(customer, apiResponse, currentDbData)
        } else {
            onApiCallFailed(apiResponse, currentDbData)
            // On failure the local source stays observed, so every later local change is emitted
            // together with the same network error.
            addSourceOnMain(sourceLiveData) {
                value = DataResource.error(DataResource.ResourceError("networkTransactionError", apiResponse.error), it)
            }
        }
    }

    /**
     * Stores the successful response via [handleResponse] inside a transaction and
     * posts the local data either as success or as database transaction error.
     */
    private suspend fun saveApiResponse(customer: Customer, response: ApiResponse<R>, dbDataBeforeNetworkCall: T?) {
        val transactionSucceeded = resourceTransactionHandler.makeTransaction {
            saveApiCallResult(customer, response, dbDataBeforeNetworkCall)
        }

        if (transactionSucceeded) {
            addSourceOnMain(loadFromDb(customer)) {
                value = DataResource.success(it)
            }
        } else {
            addSourceOnMain(loadFromDb(customer)) {
                value = DataResource.error(DataResource.ResourceError("dbTransactionError"), it)
            }
        }
    }

    /**
     * Handles the network call.
     * Override this to parse the response, tranfer it to your database entity and insert it into the database.
     *
     * In case the data is valid return `true` and return `false` otherwise.
     */
    protected abstract fun saveApiCallResult(customer: Customer, apiResponse: ApiResponse<R>, local: T?): Boolean

    /**
     * Gets called before the actual network call is made.
     *
     * Override this to modify or insert data into the local storage and return `true` or
     * do nothing and return `false` (default)
     */
    protected open fun updateDbBeforeApiCall(dbDataBeforeNetworkCall: T?) = false

    /**
     * Gets the local data before the network call and checks if a network call needs to be done
     *
     * Override this to return `false` if e.g. the data cached in the database suffices and no api call is needed.
     * If an api call needs to be made return `true` (default).
     */
    protected open fun shouldPostResult(customer: Customer, dbDataBeforeNetworkCall: T?) = true

    /**
     * Gets called if the network call was unsuccessful, before the network error is posted.
     */
    protected open fun onApiCallFailed(response: ApiResponse<R>, dbDataBeforeNetworkCall: T?) = false

    protected abstract suspend fun loadFromDb(customer: Customer): LiveData<T>
    protected abstract suspend fun makeApiCall(customer: Customer, local: T?): ApiResponse<R>

    companion object {
        private const val HTTP_STATUS_UNAUTHORIZED = 401
    }
}
