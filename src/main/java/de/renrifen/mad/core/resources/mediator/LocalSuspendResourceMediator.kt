package de.renrifen.mad.core.resources.mediator

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.addSourceOnMain
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Base abstract class for fetching data from local source.
 * Use this if you only want to load local data without any network requests.
 *
 * Emits as [LiveData] [ResultType] wrapped in a [DataResource].
 */
abstract class LocalSuspendResourceMediator<ResultType> : BaseMediatorLiveData<ResultType>() {

    init {
        // Loading starts once the object is constructed, on the IO dispatcher and tied to no
        // lifecycle. It starts from the main looper, i.e. once a subclass's constructor has set its
        // fields.
        GlobalScope.launch(Dispatchers.Main) { launch(Dispatchers.IO) { load() } }
    }

    private suspend fun load() {
        // postValue is used because this runs off the main thread, where setValue is not allowed.
        postValue(DataResource.loading())
        val source = loadFromDb()
        // Every later emission of the local source is forwarded as success.
        addSourceOnMain(source) { newData -> setValue(DataResource.success(newData)) }
    }

    // Called to get the cached data from the database
    @MainThread
    abstract suspend fun loadFromDb(): LiveData<ResultType>
}
