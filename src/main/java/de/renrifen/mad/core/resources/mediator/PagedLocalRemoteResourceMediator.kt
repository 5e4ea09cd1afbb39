/*
 * Loads a resource from a local database LiveData, can refresh it from the network one page at a
 * time, and then exposes the database contents as DataResource states. Construction starts load on
 * an IO coroutine, which posts loading, reads the first database value and lets the subclass
 * adjust the database inside a transaction before deciding whether to fetch. fetchFromNetwork
 * recurses page by page and keeps each response in apiResponses. The call whose next page comes
 * back empty saves all responses in one transaction and attaches a fresh database source. A failed
 * page stops the recursion and emits an error along with the database data.
 */
package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.addSourceOnMain
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.ResourceError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class PagedLocalRemoteResourceMediator<ResultType, RequestType>(
	private val resourceTransactionHandler: ResourceTransactionHandler,
	val maxPages: Int = 20
) : BaseMediatorLiveData<ResultType>() {

	/**
	 * Number of pages fetched so far; it is also the index passed to makeApiCall and is checked
	 * against maxPages.
	 */
	private var page = 0
	private val apiResponses = mutableListOf<ApiResponse<RequestType>>()

	init {
		// It starts from the main looper, i.e. once a subclass's constructor has set its fields.
		GlobalScope.launch(Dispatchers.Main) { launch(Dispatchers.IO) { load() } }
	}

	protected abstract suspend fun makeApiCall(page: Int, lastApiResponse: ApiResponse<RequestType>?): ApiResponse<RequestType>?

	protected open fun onApiCallFailed(apiResponse: ApiResponse<RequestType>, localData: ResultType): Boolean {
		return true
	}

	abstract suspend fun loadFromDb(): LiveData<ResultType>

	open fun shouldMakeApiCall(data: ResultType): Boolean {
		return true
	}

	protected open fun updateDbBeforeApiCall(localData: ResultType): Boolean {
		return false
	}

	abstract fun saveApiCallResult(apiResponse: List<ApiResponse<RequestType>>, localData: ResultType): Boolean

	private suspend fun load() {
		postValue(DataResource.Factory.loading())

		var dbSource = loadFromDb()
		var localData = dbSource.nullableFirstValue()

		// If the transaction reports a change, the source is reloaded so shouldMakeApiCall sees
		// the updated data.
		if (resourceTransactionHandler.makeTransaction { updateDbBeforeApiCall(localData as ResultType) }) {
			dbSource = loadFromDb()
			localData = dbSource.nullableFirstValue()
		}

		if (shouldMakeApiCall(localData as ResultType)) {
			postValue(DataResource.Factory.loading(localData))
			// True means a page was fetched and the fetch has attached its own source.
			if (fetchFromNetwork(dbSource, localData as ResultType)) return
		}
		this.addSourceOnMain(dbSource) { newData ->
			setValue(DataResource.Factory.success(newData))
		}
	}

	private suspend fun fetchFromNetwork(dbSource: LiveData<ResultType>, localData: ResultType): Boolean {
		// With maxPages 20, pages 0 to 19 are fetched and the next call returns false, so the
		// caller saves.
		if (page >= maxPages) return false

		// Null means there is no further page; at the first call this makes load show dbSource as
		// success without saving.
		val apiResponse = makeApiCall(page, apiResponses.lastOrNull()) ?: return false

		page++
		apiResponses.add(apiResponse)

		// Returning true here means no caller up the chain saves, so earlier pages are not stored.
		if (!apiResponse.isSuccessful) {
			resourceTransactionHandler.makeTransaction { onApiCallFailed(apiResponse, localData) }
			this.addSourceOnMain(dbSource) { newData ->
				setValue(DataResource.Factory.error(ResourceError("networkTransactionError", apiResponse.error), newData))
			}
			return true
		}

		// Fetch the next page; the call that gets no further page saves all collected responses
		if (!fetchFromNetwork(dbSource, localData)) {
			saveResultAndReInit(localData)
		}

		return true
	}

	private suspend fun saveResultAndReInit(localData: ResultType) {
		val resultSaved = resourceTransactionHandler.makeTransaction { saveApiCallResult(apiResponses, localData) }

		// The source is reloaded in both branches so observers see what the save transaction left
		// in the database.
		val newDbSource = loadFromDb()
		if (resultSaved) {
			this.addSourceOnMain(newDbSource) { newData ->
				setValue(DataResource.Factory.success(newData))
			}
		} else {
			this.addSourceOnMain(newDbSource) { newData ->
				setValue(DataResource.Factory.error("dbTransactionError", newData))
			}
		}
	}
}
