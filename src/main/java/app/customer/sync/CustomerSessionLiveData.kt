package app.customer.sync

import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.successOrError
import de.renrifen.mad.core.resources.mediator.BaseMediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Live data that loads the current customer and then runs an API call for it.
 * On a 401 response the call is retried once without the cached token.
 */
abstract class CustomerSessionLiveData<T, R>(private val customerRepository: CustomerRepository) :
    BaseMediatorLiveData<T>() {

    open val isRetryAllowed: Boolean = true

    init {
        // Loading starts as soon as the object is constructed, on the IO dispatcher and before any
        // observer attaches. Results arrive through postValue.
        GlobalScope.launch(Dispatchers.IO) {
            load()
        }
    }

    /**
     * ignoreCachedToken is forwarded to fetchCustomer as force. Only the retry path sets it to true.
     */
    private suspend fun fetchWithFlags(ignoreCachedToken: Boolean, allowRetry: Boolean) {
        val customerLiveData = customerRepository.fetchCustomer(force = ignoreCachedToken)
        val customerResource = customerLiveData.successOrError()

        if (customerResource.status == DataResource.Status.SUCCESS) {

            // this is the customer OR Nothing - if nothing, we reject the request!
            val customer = customerResource.data

            if (customer != null) {

                // Seeing that from the POV this is the MediatorLiveData it should have only two states
                // LOADING -> Make API Request
                // SUCCESS/ERROR -> After API Request, either display data or an error
                val result = makeApiCall(customer)

                // Checking auth
                // If no authentication was present, retry!
                if (allowRetry && result.code == 401) {
                    // The retry passes allowRetry = false, so there are at most two API calls. A
                    // 401 on the second call is posted as a network error.
                    fetchWithFlags(ignoreCachedToken = true, allowRetry = false)
                    return
                }

                if (result.isSuccessful)
                    postValue(DataResource.Factory.success(handleApiCallResult(result)))
                else {
                    postValue(
                        DataResource.Factory.error(
                            DataResource.ResourceError(
                                "networkTransactionError",
                                result.error
                            )
                        )
                    )
                }
            } else {
                // A successful customer fetch that yields no customer is reported the same as a
                // failed fetch.
                postValue(DataResource.Factory.error("authenticationError"))
            }
        } else
            postValue(DataResource.Factory.error("authenticationError"))
    }

    private suspend fun load() {
        // LOADING is posted before the first fetch so observers see it ahead of the result.
        postValue(DataResource.Factory.loading())
        fetchWithFlags(ignoreCachedToken = false, allowRetry = isRetryAllowed)
    }

    protected abstract suspend fun makeApiCall(customer: Customer): ApiResponse<R>
    abstract fun handleApiCallResult(apiResponse: ApiResponse<R>): T?
}
