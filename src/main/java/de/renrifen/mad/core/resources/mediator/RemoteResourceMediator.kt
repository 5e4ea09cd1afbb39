/*
 * Fetches a resource from the network only and publishes it as DataResource states. An IO
 * coroutine started at construction posts loading and then calls makeApiCall. A successful
 * response is turned into the success value by handleApiCallResult. On failure, onApiCallFailed
 * runs first and then an error is posted with no data.
 */
package de.renrifen.mad.core.resources.mediator

import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.ResourceError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class RemoteResourceMediator<ResultType, RequestType> : BaseMediatorLiveData<ResultType>() {

	init {
		// from the main looper, i.e. once a subclass's constructor has set its fields
		GlobalScope.launch(Dispatchers.Main) { launch(Dispatchers.IO) {
			load()
		} }
	}

	private suspend fun load() {
		postValue(DataResource.Factory.loading())

		val apiResponse = makeApiCall()

		if (apiResponse.isSuccessful) {
			postValue(DataResource.Factory.success(handleApiCallResult(apiResponse)))
		} else {
			onApiCallFailed(apiResponse)
			postValue(DataResource.Factory.error(ResourceError("networkTransactionError", apiResponse.error), null))
		}
	}

	protected abstract suspend fun makeApiCall(): ApiResponse<RequestType>

	protected open fun onApiCallFailed(apiResponse: ApiResponse<RequestType>) {
	}

	/**
	 * A null return is posted as the payload of a success.
	 */
	abstract fun handleApiCallResult(apiResponse: ApiResponse<RequestType>): ResultType?

}
