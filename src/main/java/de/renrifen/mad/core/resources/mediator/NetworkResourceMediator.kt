package de.renrifen.mad.core.resources.mediator

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.firstValue
import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Base abstract class for fetching data from network. Everything is handled automatically just implement [createApiCall]
 *
 * Emits as [LiveData] [ResultType] wrapped in a [DataResource].
 */
@Suppress("PropertyName")
abstract class NetworkResourceMediator<ResultType, RequestType> : RemoteResourceMediator<ResultType, RequestType>() {

    // Called to create the API call.
    @MainThread
    protected abstract fun createApiCall(): LiveData<ApiResponse<RequestType>>

    override suspend fun makeApiCall(): ApiResponse<RequestType> = GlobalScope.async(Dispatchers.Main) {
        // Only the first emitted response is returned.
        createApiCall().firstValue()
    }.await()
}
